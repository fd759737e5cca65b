/*
 * Shows a list of users as swipeable rows and tracks which rows are swiped. setData supplies the
 * list, and setCustomer supplies the customer whose permission check guards deletion. The swipe
 * helper calls onItemDismiss, which flips a row's swiped flag and its membership in items_swiped,
 * then rebinds that row. onBindViewHolder fills the text fields, hides the main layout of swiped
 * rows, and wires the delete and cancel controls, handing deletion to the listener.
 */
package com.jalvavia.mobile.ui.Adapter.Settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.User;
import com.jalvavia.mobile.listener.UserProcessListener;
import com.jalvavia.mobile.utility.SwipeItemTouchHelper;

import java.util.ArrayList;
import java.util.List;

public class UserAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements SwipeItemTouchHelper.SwipeHelperAdapter {

  /**
   * Users currently in the swiped state, kept in step with each User's swiped flag; removals match
   * by equals.
   */
  public List<User> items_swiped = new ArrayList<>();
  private final Context ctx;
  UserProcessListener listener;
  public List<User> items = new ArrayList<>();
  private Customer customer;


  public UserAdapter(Context ctx, UserProcessListener listener) {
    this.ctx = ctx;
    this.listener = listener;}

  public void setData(List<User> list) {
    // Holds the caller's list itself rather than a copy, so later changes to it show up on the
    // next bind.
    items = list;
    notifyDataSetChanged();
  }

  public void setCustomer(Customer customer) {

    this.customer = customer;

  }

  @Override
  public void onItemDismiss(int position) {
    // This is a toggle: swiping row 2 once sets its flag, adds it to items_swiped and rebinds it
    // with the main layout hidden, and swiping it again undoes all three.
    if (items.get(position).swiped) {
      items.get(position).swiped = false;
      items_swiped.remove(items.get(position));
      notifyItemChanged(position);
    } else {
      items.get(position).swiped = true;
      items_swiped.add(items.get(position));
      notifyItemChanged(position);
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
      int viewType) {
    // There is a single row type, and the row is inflated without attaching so RecyclerView can
    // attach it itself.
    return new OriginalViewHolder(LayoutInflater
        .from(parent.getContext())
        .inflate(R.layout.item_user, parent, false));
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    if (holder instanceof OriginalViewHolder) {
      final OriginalViewHolder view = (OriginalViewHolder) holder;
      final User    obj  = items.get(position);
      view.tvEmail.setText(obj.getEmail());
      view.tvRole.setText(obj.getUser_role());
      view.tvPrimary.setText(obj.getPrimary());
      view.tvStatus.setText(obj.getStatus());
      view.bt_delete.setOnClickListener(new View.OnClickListener() {
        @Override public void onClick(View v) {
          // Deletion reaches the listener only when the customer passes the check for "USERS" on
          // this button.
          if (customer.checkButtonAuthorize(ctx, "USERS", view.bt_delete)) {
            listener.getDeleteItem(obj, position);
          }
        }
      });

      // Both cancel controls undo a swipe the same way a second swipe does.
      view.ly_cancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          items.get(position).swiped = false;
          items_swiped.remove(items.get(position));

          notifyItemChanged(position);
        }
      });
      view.bt_cancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          items.get(position).swiped = false;
          items_swiped.remove(items.get(position));
          notifyItemChanged(position);
        }
      });

      // Rows are reused, so visibility is set in both branches; otherwise a reused row would keep
      // the previous user's hidden or shown state.
      if (obj.swiped) {
        view.lyt_parent.setVisibility(View.GONE);
      } else {
        view.lyt_parent.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override public int getItemCount() {
    return items.size();
  }

  public class OriginalViewHolder
      extends RecyclerView.ViewHolder
      implements SwipeItemTouchHelper.TouchViewHolder {
    @BindView(R.id.tv_email) TextView tvEmail;
    @BindView(R.id.tv_get_role) TextView tvRole;
    @BindView(R.id.tv_get_primary) TextView tvPrimary;
    @BindView(R.id.tv_get_status) TextView tvStatus;
    @BindView(R.id.lbnDel) Button bt_delete;
    @BindView(R.id.bt_cancel) ImageButton bt_cancel;
    @BindView(R.id.ly_cancel) LinearLayout ly_cancel;
    @BindView(R.id.lyt_parent) View lyt_parent;
    public OriginalViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }

    /**
     * Called while the row is dragged or swiped and shades it grey; onItemClear resets the
     * background to 0, which is transparent.
     */
    @Override
    public void onItemSelected() {
      itemView.setBackgroundColor(ctx.getResources().getColor(R.color.grey_5));
    }

    @Override
    public void onItemClear() {
      itemView.setBackgroundColor(0);
    }
  }
}
