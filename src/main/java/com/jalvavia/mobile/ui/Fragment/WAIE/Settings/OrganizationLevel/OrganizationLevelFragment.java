/*
 * Runs a four-step drill-down from division to branch to department to operation. Each step shows
 * one child fragment in frame_organization, and a header of icons, titles and connector lines
 * tracks progress. changeStep records the row chosen at the parent level and updates header
 * titles, then displayFragment swaps in that step's fragment and sets currentState and
 * targetFragment together. Presenter results and adapter edit and delete callbacks all arrive here
 * and are forwarded to whichever child matches currentState, so those two fields must stay in
 * step. Header taps only move back to earlier steps, and they reuse the remembered selections.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Lookups;
import com.jalvavia.mobile.data.model.State;
import com.jalvavia.mobile.eventbus.WAIE.OrganizationLevel.OrganizationLevelEvent;
import com.jalvavia.mobile.listener.OrganizationProcessListener;
import com.jalvavia.mobile.ui.Adapter.Settings.OrganizationLevelAdapter;
import com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel.Branch.BranchFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel.Departmant.DepartmentFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel.Division.DivisionFragment;
import com.jalvavia.mobile.ui.Fragment.WAIE.Settings.OrganizationLevel.Operation.OperationFragment;
import com.jalvavia.mobile.utility.ConstantData;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrganizationLevelFragment extends Fragment implements View.OnClickListener, IOrganizationLevelFragmentContract.View, OrganizationProcessListener {

    View parentView;
    TabLayout tabLayout;
    View line_first, line_second, line_third;
    public ImageView image_division, image_branch, image_operation, image_departmant;
    TextView tv_division, tv_branch, tv_departmant, tv_operation;
    /**
     * Created in onCreateView with this fragment as its view, so its lookup results come back
     * through onLoadedSuccess and onLoadedFailure.
     */
    public OrganizationLevelPresenter mPresenter;
    /**
     * Built with this fragment as its OrganizationProcessListener, so its getDeleteItem and
     * getEditItem calls reach this class first and are then forwarded to the current step.
     */
    public OrganizationLevelAdapter adapter;
    /**
     * Read from ConstantData.CUSTOMER when the fragment instance is constructed, then attached to
     * organizationLevelEvent on every step after division.
     */
    Customer customer = ConstantData.CUSTOMER;
    /**
     * The child fragment last committed by displayFragment; the result and item callbacks cast it
     * according to currentState.
     */
    Fragment targetFragment = null;
    /**
     * Step now shown; null until the first displayFragment call. displayFragment compares it
     * before overwriting it, to know which step the user came from.
     */
    State currentState;
    /**
     * Choices remembered per level, so a step reopened from the header with a null selection still
     * knows its parent row.
     */
    Lookups selectedDivision, selectedBranch, selectedDepertmant;

    /**
     * Receives the parent selection and the customer whenever branch, department or operation is
     * displayed; the division step sets neither.
     */
    OrganizationLevelEvent organizationLevelEvent;
    /**
     * The selection the step opened by the last changeStep call lists the children of; a step
     * reopened by tapping its header gets the choice remembered for its parent level.
     */
    public static Lookups globallookups;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_organization_level, container, false);
        // Created here, where getActivity() is available, because the presenter constructor builds
        // its loading dialog from the activity.
        mPresenter = new OrganizationLevelPresenter(this);
        adapter = new OrganizationLevelAdapter(getActivity(), this);
        // Widgets must be bound before listeners are set, because setupWidgetEventListener
        // immediately displays the division step, which recolours these widgets.
        bindWidget();
        setupWidgetEventListener();
        return parentView;
    }

    private void bindWidget() {
        tabLayout = (TabLayout) parentView.findViewById(R.id.tab_ly);

        line_first = parentView.findViewById(R.id.line_first);
        line_second = parentView.findViewById(R.id.line_second);
        line_third = parentView.findViewById(R.id.line_third);

        image_division = (ImageView) parentView.findViewById(R.id.image_division);
        image_branch = (ImageView) parentView.findViewById(R.id.image_branch);
        image_operation = (ImageView) parentView.findViewById(R.id.image_operation);
        image_departmant = (ImageView) parentView.findViewById(R.id.image_departmant);


        tv_division = (TextView) parentView.findViewById(R.id.tv_division);
        tv_branch = (TextView) parentView.findViewById(R.id.tv_branch);
        tv_departmant = (TextView) parentView.findViewById(R.id.tv_departmant);
        tv_operation = (TextView) parentView.findViewById(R.id.tv_operation);

        // Steps not reached yet start with a light grey tint; only division starts untinted,
        // because it is the first step shown.
        image_branch.setColorFilter(getResources().getColor(R.color.grey_10), PorterDuff.Mode.SRC_ATOP);
        image_departmant.setColorFilter(getResources().getColor(R.color.grey_10), PorterDuff.Mode.SRC_ATOP);
        image_operation.setColorFilter(getResources().getColor(R.color.grey_10), PorterDuff.Mode.SRC_ATOP);

        organizationLevelEvent = new OrganizationLevelEvent();

    }

    private void setupWidgetEventListener() {
        // Opening the division step first leaves currentState at DIVISION before any tap can
        // arrive.
        displayFragment(State.DIVISION);
        image_division.setOnClickListener(this);
        image_branch.setOnClickListener(this);
        image_departmant.setOnClickListener(this);
        image_operation.setOnClickListener(this);

        tv_division.setOnClickListener(this);
        tv_branch.setOnClickListener(this);
        tv_departmant.setOnClickListener(this);
        tv_operation.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Taps only navigate backwards: to division from any later step, to branch from department
        // or operation, and to department from operation. A tap on the current step or a later one
        // does nothing, and the operation header has no case here. Passing null makes changeStep
        // reuse the selection remembered for that step's parent.
        switch (v.getId()) {
            case R.id.image_division:
            case R.id.tv_division:
                if (currentState != State.DIVISION) {
                    changeStep(State.DIVISION, null);
                }
                break;
            case R.id.image_branch:
            case R.id.tv_branch:
                if (currentState != State.DIVISION && currentState != State.BRANCH) {
                    changeStep(State.BRANCH, null);
                }
                break;
            case R.id.image_departmant:
            case R.id.tv_departmant:
                if (currentState == State.OPERATION) {
                    changeStep(State.DEPARTMANT, null);
                }
                break;
        }
    }

    /**
     * Called with the row picked in the current step to advance, or with null from a header tap.
     * globallookups first takes selectedData; for each step after division it is then replaced by
     * the remembered parent selection, which a non-null selectedData updates. The parent's header
     * shows that selection's description, and headers from the target step onward revert to
     * generic labels. Example: at operation, tapping the department header calls
     * changeStep(DEPARTMANT, null), so selectedBranch is kept, its description stays on the branch
     * title, and the department and operation titles reset.
     */
    public void changeStep(State change, Lookups selectedData) {
        globallookups = selectedData;
        switch (change) {
            // Going back to division resets every lower title; globallookups stays null when this
            // step is reached from a header tap.
            case DIVISION:
                tv_branch.setText(getResources().getString(R.string.branch));
                tv_departmant.setText(getResources().getString(R.string.department));
                tv_operation.setText(getResources().getString(R.string.operation));
                break;
            case BRANCH:
                // With a null selection, a division must have been chosen earlier, because its
                // description is read on the next line.
                selectedDivision = selectedData == null ? selectedDivision : selectedData;
                globallookups = selectedDivision;
                tv_division.setText(selectedDivision.getDesc());
                tv_branch.setText(getResources().getString(R.string.branch));
                tv_departmant.setText(getResources().getString(R.string.department));
                tv_operation.setText(getResources().getString(R.string.operation));
                break;
            case DEPARTMANT:
                selectedBranch = selectedData == null ? selectedBranch : selectedData;
                globallookups = selectedBranch;
                tv_branch.setText(selectedBranch.getDesc());
                tv_departmant.setText(getResources().getString(R.string.department));
                tv_operation.setText(getResources().getString(R.string.operation));
                break;
            case OPERATION:
                selectedDepertmant = selectedData == null ? selectedDepertmant : selectedData;
                globallookups = selectedDepertmant;
                tv_departmant.setText(selectedDepertmant.getDesc());
                tv_operation.setText(getResources().getString(R.string.operation));
                break;
        }
        displayFragment(change);
    }

    public void displayFragment(State fragment) {
        // All titles are greyed first, so only the step chosen below gets the dark text colour.
        refreshStepTitle();
        if (fragment.name().equalsIgnoreCase(State.DIVISION.name())) {
            targetFragment = new DivisionFragment();
            tv_division.setTextColor(getResources().getColor(R.color.grey_90));
            image_division.clearColorFilter();

            //clear color frome old fragments,
            if (currentState == State.DEPARTMANT) {
                image_branch.clearColorFilter();
            } else if (currentState == State.OPERATION) {
                image_departmant.clearColorFilter();
                image_branch.clearColorFilter();
            }
        } else if (fragment.name().equalsIgnoreCase(State.BRANCH.name())) {
            // Each later step hands its parent's selection and the customer to
            // organizationLevelEvent, colours the connector line and the parent icon with the
            // primary colour, and untints its own icon.
            targetFragment = new BranchFragment();
            organizationLevelEvent.setSelectedFragment(selectedDivision);
            organizationLevelEvent.setCustomer(customer);
            line_first.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            image_division.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            image_branch.clearColorFilter();
            tv_branch.setTextColor(getResources().getColor(R.color.grey_90));
            // Coming back from operation also clears the department icon's tint, which the
            // operation step had set to the primary colour.
            if (currentState == State.OPERATION) {
                image_departmant.clearColorFilter();
            }
        } else if (fragment.name().equalsIgnoreCase(State.DEPARTMANT.name())) {
            targetFragment = new DepartmentFragment();
            organizationLevelEvent.setSelectedFragment(selectedBranch);
            organizationLevelEvent.setCustomer(customer);
            line_second.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            image_branch.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            image_departmant.clearColorFilter();
            tv_departmant.setTextColor(getResources().getColor(R.color.grey_90));
        } else if (fragment.name().equalsIgnoreCase(State.OPERATION.name())) {
            targetFragment = new OperationFragment();
            organizationLevelEvent.setSelectedFragment(selectedDepertmant);
            organizationLevelEvent.setCustomer(customer);
            line_third.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
            image_departmant.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.SRC_ATOP);
            image_operation.clearColorFilter();
            tv_operation.setTextColor(getResources().getColor(R.color.grey_90));
        } else
            fragment = null;


        // Assigned only after the branches above, because they compare against the previous state
        // to decide which icons to clear; any unmatched state leaves it null.
        currentState = fragment;

        if (targetFragment != null) {
            // Replaces whatever child is in frame_organization, tagged "fragment", with a fade. A
            // fresh instance is made on every call, so a revisited step does not keep its earlier
            // fragment.
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.frame_organization, targetFragment, "fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
                    .commit();
        }
    }

    private void refreshStepTitle() {
        tv_division.setTextColor(getResources().getColor(R.color.grey_20));
        tv_branch.setTextColor(getResources().getColor(R.color.grey_20));
        tv_departmant.setTextColor(getResources().getColor(R.color.grey_20));
        tv_operation.setTextColor(getResources().getColor(R.color.grey_20));
    }

    @Override
    public void onLoadedSuccess(List<Lookups> list, int processType) {

        // Forwards to the child chosen by currentState when the callback runs, so a reply to a
        // request sent from an earlier step goes to whichever step is displayed when it arrives.
        switch (currentState) {
            case DIVISION:
                ((DivisionFragment) targetFragment).onLoadedSuccess(list, processType);
                break;
            case BRANCH:
                ((BranchFragment) targetFragment).onLoadedSuccess(list, processType);
                break;
            case DEPARTMANT:
                ((DepartmentFragment) targetFragment).onLoadedSuccess(list, processType);
                break;
            case OPERATION:
                ((OperationFragment) targetFragment).onLoadedSuccess(list, processType);
                break;
        }

    }

    @Override
    public void onLoadedFailure(String message, int processType) {
        // Same routing as onLoadedSuccess, for server messages, transport errors or parse failures
        // reported by the presenter.
        switch (currentState) {
            case DIVISION:
                ((DivisionFragment) targetFragment).onLoadedFailure(message, processType);
                break;
            case BRANCH:
                ((BranchFragment) targetFragment).onLoadedFailure(message, processType);
                break;
            case DEPARTMANT:
                ((DepartmentFragment) targetFragment).onLoadedFailure(message, processType);
                break;
            case OPERATION:
                ((OperationFragment) targetFragment).onLoadedFailure(message, processType);
                break;
        }
    }

    @Override
    public void getDeleteItem(Lookups model, int flag) {
        // Adapter row actions are passed on unchanged, flag included, to the current step's
        // fragment; getEditItem below routes the same way.
        switch (currentState) {
            case DIVISION:
                ((DivisionFragment) targetFragment).getDeleteItem(model, flag);
                break;
            case BRANCH:
                ((BranchFragment) targetFragment).getDeleteItem(model, flag);
                break;
            case DEPARTMANT:
                ((DepartmentFragment) targetFragment).getDeleteItem(model, flag);
                break;
            case OPERATION:
                ((OperationFragment) targetFragment).getDeleteItem(model, flag);
                break;
        }
    }

    @Override
    public void getEditItem(Lookups model, int flag) {
        switch (currentState) {
            case DIVISION:
                ((DivisionFragment) targetFragment).getEditItem(model, flag);
                break;
            case BRANCH:
                ((BranchFragment) targetFragment).getEditItem(model, flag);
                break;
            case DEPARTMANT:
                ((DepartmentFragment) targetFragment).getEditItem(model, flag);
                break;
            case OPERATION:
                ((OperationFragment) targetFragment).getEditItem(model, flag);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
