/*
 * Shows organization-level Lookups rows in a RecyclerView and routes row actions to the hosting
 * screen. A swipe toggles a row's swiped flag and records it in items_swiped. Binding hides
 * lyt_parent for swiped rows, and the cancel controls undo the swipe. Tapping a row asks the
 * parent OrganizationLevelFragment to step down one level, chosen by the type of the fragment
 * given to setFragment. Edit and delete first check the customer's "ORGANIZATIONAL" button
 * authorization for that level and then call the OrganizationProcessListener. Clicks read fragment
 * and customer when they happen, so setFragment and setCustomer can be called after binding.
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

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Lookups;
import com.jalvavia.mobile.data.model.State;
import com.jalvavia.mobile.listener.OrganizationProcessListener;
import com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel.Branch.BranchFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel.Departmant.DepartmentFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel.Division.DivisionFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel.Operation.OperationFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel.OrganizationLevelFragment;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.SwipeItemTouchHelper;

import java.util.ArrayList;
import java.util.List;

public class OrganizationLevelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SwipeItemTouchHelper.SwipeHelperAdapter {

    /**
     * Rows currently in the swiped state. onItemDismiss and unswipe keep it in step with each
     * Lookups.swiped flag.
     */
    public List<Lookups> items_swiped = new ArrayList<>();

    /**
     * Holds one row's views, filled by ButterKnife.bind in the constructor. The touch-helper
     * callbacks highlight the row and clear the highlight.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder implements SwipeItemTouchHelper.TouchViewHolder {
        @BindView(R.id.tv_code) TextView tv_code;
        @BindView(R.id.tv_description) TextView tv_description;
        @BindView(R.id.lyt_parent) View lyt_parent;
        @BindView(R.id.btnDivDel) Button bt_delete;
        @BindView(R.id.btnBraDel) Button bt_bradelete;
        @BindView(R.id.btnDptDel) Button bt_depdelete;
        @BindView(R.id.btnOptDel) Button bt_opdelete;
        @BindView(R.id.btnDivEdit) Button bt_edit;
        @BindView(R.id.btnBraEdit) Button bt_braedit;
        @BindView(R.id.btnDptEdit) Button bt_depedit;
        @BindView(R.id.btnOptEdit) Button bt_opedit;
        @BindView(R.id.bt_cancel) ImageButton bt_cancel;
        @BindView(R.id.ly_cancel) LinearLayout ly_cancel;
        public OriginalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onItemSelected() {
            // Uses the adapter's ctx for the color. The highlight lasts while the touch helper has
            // the row selected.
            itemView.setBackgroundColor(ctx.getResources().getColor(R.color.grey_5));
        }

        @Override
        public void onItemClear() {
            // Colour 0 is fully transparent, so this replaces any background with a transparent
            // one rather than restoring the layout's own.
            itemView.setBackgroundColor(0);
        }
    }


    private final OrganizationProcessListener listener;
    private Fragment fragment;
    /**
     * Starts as ConstantData.CUSTOMER as read when the adapter is built; setCustomer replaces it
     * for later clicks.
     */
    private Customer customer = ConstantData.CUSTOMER;
    public List<Lookups> items = new ArrayList<>();
    private final Context ctx;
    public OrganizationLevelAdapter(Context ctx, OrganizationProcessListener listener) {
        this.ctx = ctx;
        this.listener = listener;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
    public void setData(List<Lookups> items) {
        // Keeps the caller's list itself rather than a copy, and redraws every row.
        this.items = items;
        notifyDataSetChanged();
    }
    /**
     * Puts a swiped row back: clears its flag, drops it from items_swiped and redraws its position.
     */
    public void unswipe(Lookups lookups, int position) {
        lookups.swiped = false;
        items_swiped.remove(lookups);
        notifyItemChanged(position);
    }
    public void setCustomer(Customer customer) {
        this.customer = customer;
    }
    @Override
    public void onItemDismiss(int position) {
        // Each swipe toggles the row. For example, swiping row 3 once sets swiped true and adds it
        // to items_swiped; swiping it again sets false and removes it. Only that position is
        // redrawn.
        if(this.items.get(position).swiped){
            this.items.get(position).swiped = false;
            items_swiped.remove(items.get(position));
            notifyItemChanged(position);
        }else{
            this.items.get(position).swiped = true;
            items_swiped.add(items.get(position));
            notifyItemChanged(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_organization_level, parent, false);
        return new OriginalViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof OriginalViewHolder) {
            final OriginalViewHolder originalViewHolder = (OriginalViewHolder) holder;
            // The click listeners below capture this position and lookups. They are replaced on
            // each rebind, for example after notifyItemChanged.
            final Lookups lookups = items.get(position);

            originalViewHolder.tv_code.setText(lookups.getCode());
            originalViewHolder.tv_description.setText(lookups.getDesc());
            originalViewHolder.lyt_parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Maps the hosting level to the next step: Division to BRANCH, Branch to
                    // DEPARTMANT, Department to OPERATION. An OperationFragment, or a null
                    // fragment, matches none, so the click does nothing. The cast requires the
                    // parent fragment to be an OrganizationLevelFragment.
                    if(fragment instanceof  DivisionFragment){
                        ((OrganizationLevelFragment)fragment.getParentFragment()).changeStep(State.BRANCH
                                ,lookups);
                    }else if(fragment instanceof  BranchFragment){
                        ((OrganizationLevelFragment)fragment.getParentFragment()).changeStep(State.DEPARTMANT
                                ,lookups);
                    }else if(fragment instanceof  DepartmentFragment){
                        ((OrganizationLevelFragment)fragment.getParentFragment()).changeStep(State.OPERATION
                                ,lookups);
                    }
                }
            });
            originalViewHolder.bt_edit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Only bt_edit gets this listener; the branch, department and operation edit
                    // buttons are passed only to the authorization check for their level. When the
                    // fragment matches no level, no check runs and the listener is called
                    // directly.
                    if(fragment instanceof  DivisionFragment){
                        if(!customer.checkButtonAuthorize(ctx, "ORGANIZATIONAL"
                                ,originalViewHolder.bt_edit))
                            return;
                    }else if(fragment instanceof  BranchFragment){
                        if(!customer.checkButtonAuthorize(ctx, "ORGANIZATIONAL"
                                ,originalViewHolder.bt_braedit))
                            return;
                    }else if(fragment instanceof  DepartmentFragment){
                        if(!customer.checkButtonAuthorize(ctx, "ORGANIZATIONAL"
                                ,originalViewHolder.bt_depedit))
                            return;
                    }else if(fragment instanceof  OperationFragment){
                        if(!customer.checkButtonAuthorize(ctx, "ORGANIZATIONAL"
                                ,originalViewHolder.bt_opedit))
                            return;
                    }
                    // Reached only when authorization passed or no level matched. It hands over
                    // the bound lookup and position.
                    listener.getEditItem(lookups,position);
                }
            });
            originalViewHolder.bt_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same level dispatch as edit, checking the level's delete button. Only
                    // bt_delete carries this listener.
                    if(fragment instanceof  DivisionFragment){
                        if(!customer.checkButtonAuthorize(ctx, "ORGANIZATIONAL"
                                ,originalViewHolder.bt_delete))
                            return;
                    }else if(fragment instanceof  BranchFragment){
                        if(!customer.checkButtonAuthorize(ctx, "ORGANIZATIONAL"
                                ,originalViewHolder.bt_bradelete))
                            return;
                    }else if(fragment instanceof  DepartmentFragment){
                        if(!customer.checkButtonAuthorize(ctx, "ORGANIZATIONAL"
                                ,originalViewHolder.bt_depdelete))
                            return;
                    }else if(fragment instanceof  OperationFragment){
                        if(!customer.checkButtonAuthorize(ctx, "ORGANIZATIONAL"
                                ,originalViewHolder.bt_opdelete))
                            return;
                    }
                    listener.getDeleteItem(lookups,position);
                }
            });
            originalViewHolder.ly_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reads items at the bound position, which is the same object as lookups
                    // unless items was replaced without a rebind.
                    unswipe(items.get(position), position);
                }
            });
            originalViewHolder.bt_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The image button and its surrounding layout both undo the swipe, so a tap on
                    // either one restores the row.
                    unswipe(items.get(position), position);
                }
            });
            // Both branches are needed because holders are recycled. Without the VISIBLE branch, a
            // holder reused from a swiped row would stay hidden.
            if (lookups.swiped) {
                originalViewHolder.lyt_parent.setVisibility(View.GONE);
            } else {
                originalViewHolder.lyt_parent.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
