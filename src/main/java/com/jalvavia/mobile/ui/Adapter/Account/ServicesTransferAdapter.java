package com.jalvavia.mobile.ui.Adapter.Account;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Transfer;
import com.jalvavia.mobile.listener.ServiceTransferListener;
import com.jalvavia.mobile.utility.SwipeItemTouchHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the plates chosen for a service transfer in rows that can be swiped aside. A swiped row
 * hides its content and shows cancel, which brings it back, and delete, which asks the listener.
 */
public class ServicesTransferAdapter
    extends RecyclerView.Adapter<RecyclerView.ViewHolder>
    implements SwipeItemTouchHelper.SwipeHelperAdapter {

  /**
   * Plates currently swiped, kept in step with each Transfer's swiped flag.
   */
  public List<Transfer> items_swiped = new ArrayList<>();
  private final Context ctx;
  ServiceTransferListener listener;
  List<Transfer> items = new ArrayList<>();

  public ServicesTransferAdapter(Context ctx, ServiceTransferListener listener) {
    this.ctx = ctx;
    this.listener = listener;
  }

  /**
   * Keeps the given list itself, not a copy.
   */
  public void setData(List<Transfer> list) {
    items = list;
    notifyDataSetChanged();
  }

  /**
   * Called by the swipe helper. Each swipe flips the row between normal and swiped.
   */
  @Override
  public void onItemDismiss(int position) {
    Transfer transfer = items.get(position);
    transfer.swiped = !transfer.swiped;
    if (transfer.swiped) {
      items_swiped.add(transfer);
    } else {
      items_swiped.remove(transfer);
    }
    notifyItemChanged(position);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new OriginalViewHolder(LayoutInflater
        .from(parent.getContext())
        .inflate(R.layout.item_services_transfer, parent, false));
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
    final OriginalViewHolder view = (OriginalViewHolder) holder;
    final Transfer obj = items.get(position);
    view.tvPlate.setText(obj.getPlateNo());
    view.tvSerial.setText(obj.getSerialId());
    view.tvTankNo.setText(obj.getTankNo());
    view.tvFuelType.setText(obj.getFuelType());

    view.bt_delete.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.getDeleteItem(obj, position);
      }
    });
    view.bt_cancel.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        obj.swiped = false;
        items_swiped.remove(obj);
        notifyItemChanged(position);
      }
    });

    // Both visibilities are set because a reused holder may still show the previous row's state.
    view.lyt_parent.setVisibility(obj.swiped ? View.GONE : View.VISIBLE);
    view.ly_cancel.setVisibility(obj.swiped ? View.VISIBLE : View.GONE);
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  public class OriginalViewHolder
      extends RecyclerView.ViewHolder
      implements SwipeItemTouchHelper.TouchViewHolder {
    TextView tvPlate;
    TextView tvSerial;
    TextView tvTankNo;
    TextView tvFuelType;
    Button bt_delete;
    Button bt_cancel;
    View ly_cancel;
    View lyt_parent;

    public OriginalViewHolder(View view) {
      super(view);
      tvPlate = view.findViewById(R.id.tv_get_plate);
      tvSerial = view.findViewById(R.id.tv_serial_id);
      tvTankNo = view.findViewById(R.id.tv_get_tank_no);
      tvFuelType = view.findViewById(R.id.tv_fuel_type);
      bt_delete = view.findViewById(R.id.lbnDel);
      bt_cancel = view.findViewById(R.id.bt_cancel);
      ly_cancel = view.findViewById(R.id.ly_cancel);
      lyt_parent = view.findViewById(R.id.lyt_parent);
    }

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
