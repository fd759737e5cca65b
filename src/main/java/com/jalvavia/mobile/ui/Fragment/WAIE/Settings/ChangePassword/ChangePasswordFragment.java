/*
 * Shows a change-password form for the customer held in ConstantData.CUSTOMER, with the email
 * filled in and locked. A submit click checks the network, then validate runs its checks and, if
 * all pass, hands the old and new password to ChangePasswordPresenter. The presenter answers
 * through onLoadedSuccess, which stores the new password on the shared customer, saves it to
 * preferences and closes the activity. On failure it calls onLoadedFailure, which shows the server
 * or parse message in a dialog.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.ChangePassword;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.pref.SharedPrefHelper;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class ChangePasswordFragment extends Fragment implements View.OnClickListener, IChangePasswordFragmentContract.View {
    /**
     * Needs at least one letter, at least one digit, no whitespace and six or more characters:
     * "abc123" matches, "abcdef" fails for lack of a digit and "ab 123x" fails on the space.
     */
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("^(?=.*[a-zA-Z])(?=.*?[0-9])(?=\\S+$).{6,}$");

    @BindView(R.id.et_email_id)
    EditText etEmailID;

    @BindView(R.id.et_new_password)
    TextInputEditText etNewPassword;

    @BindView(R.id.et_new_password_confirm)
    TextInputEditText etConfirmPassword;

    @BindView(R.id.et_old_password)
    TextInputEditText etOldPassword;

    ChangePasswordPresenter mPresenter;
    /**
     * Holds the object ConstantData.CUSTOMER refers to when the fragment is created, so setting
     * its password in onLoadedSuccess changes that shared customer.
     */
    Customer customer = ConstantData.CUSTOMER;
    CustomToast toast = new CustomToast();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_change_password, container, false);
        // ButterKnife fills the view fields here, so this has to come before the email field is
        // used below.
        ButterKnife.bind(this, view);
        // The presenter builds its loading dialog from getActivity(), so it is created here, where
        // the fragment is already attached.
        mPresenter = new ChangePasswordPresenter(this);
        etEmailID.setText(customer.getEmail());
        etEmailID.setEnabled(false);
        return view;
    }

    @SuppressWarnings("SimplifiableIfStatement")
    public boolean validate() {
        if (etNewPassword.getText().toString().trim().equals("") ||
                etConfirmPassword.getText().toString().trim().equals("") ||
                etOldPassword.getText().toString().equals("")) {
            toast.toastIconMessage(getActivity(), getResources().getString(R.string.edittext_empty_message));
            return false;
        }
        else if (!etNewPassword.getText().toString().trim().equals(etConfirmPassword.getText().toString().trim())) {
            toast.toastIconMessage(getActivity(), getResources().getString(R.string.password_confirm_message));
            return false;
        } else if (!etOldPassword.getText().toString().trim().equals(customer.getPassword())) {
            toast.toastIconMessage(getActivity(), getResources().getString(R.string.password_match));
            return false;
        } else if (!PASSWORD_PATTERN.matcher(etNewPassword.getText().toString().trim()).matches()) {
            toast.toastIconMessage(getActivity(), getResources().getString(R.string.password_message));
            return false;
        } else {
            // An empty processType makes the presenter report request type 0 to onLoadedSuccess.
            mPresenter.changePassword(customer, etOldPassword.getText().toString().trim(), etNewPassword.getText().toString().trim(), "");
            return true;
        }
    }

    @Override
    @Optional
    @OnClick(R.id.bt_submit)
    public void onClick(View view) {
        int viewId = view.getId();
        // Only the submit button is handled; with no network the form is not validated at all.
        if (viewId == R.id.bt_submit) {
            if (Utils.isNetworkAvailable(getActivity())) {
                validate();
            } else
                CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
        }

    }

    private void showConfirmDialog(String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setTitle(getResources().getString(R.string.warning));
        dialogBuilder.setMessage(message);
        dialogBuilder.setPositiveButton(R.string.ok, null);
        dialogBuilder.show();
    }

    @Override
    public void onLoadedSuccess(Customer customer, int requestType) {
        // "Remember me" fills the sign-in form from the saved customer, so it gets the new password.
        this.customer.setPassword(etNewPassword.getText().toString().trim());
        // The customer argument goes unused; the saved JSON is the shared customer with the
        // password read again from the new-password field.
        new SharedPrefHelper(getContext()).saveCustomer(new Gson().toJson(this.customer));
        CustomToast.toastIconSuccessOptional(getActivity(),
                getResources().getString(R.string.password_change_message));
        // Finishes the host activity rather than going back to another settings tab.
        getActivity().finish();
    }

    @Override
    public void onLoadedFailure(String msg) {
        showConfirmDialog(msg);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
