/*
 * Collects an activation code and hands it, with the shared ConstantData.CUSTOMER, to
 * VerificationPresenter. onCreate sets the layout before binding, then builds the presenter with
 * this activity as its view. A verify tap checks the network and the field before anything is
 * sent. The presenter answers through onLoadedSuccess, which marks the customer activated and
 * closes the screen, or through onLoadedFailure, which shows a dialog and leaves the screen open.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.Verification;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Opened by LoginActivity when the signed-in customer's account is not activated yet. The
 * customer enters the activation code the backend issued; once it is accepted the screen closes
 * back to the sign-in, where the customer signs in again.
 */
public class VerificationActivity extends AppCompatActivity implements View.OnClickListener, IVerificationContract.View {

    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.til_code)
    TextInputLayout tilCode;
    VerificationPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification);
        ButterKnife.bind(this);
        mPresenter = new VerificationPresenter(this);
        // ConstantData.CUSTOMER must be set before this screen starts: its e-mail is read here,
        // and its id and e-mail are sent on verify.
        tvEmail.setText(ConstantData.CUSTOMER.getEmail());
    }

    @Override
    @OnClick({R.id.bt_verify, R.id.bt_cancel})
    @Optional
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_verify:
                // With no network the field is not checked and nothing is sent; only an error
                // toast appears.
                if (Utils.isNetworkAvailable(this)) {
                    // The input is trimmed, so a code of only spaces becomes "" and gets the
                    // empty-field error.
                    String code = tilCode.getEditText().getText().toString().trim();
                    if (code.isEmpty()) {
                        tilCode.setError(getResources().getString(R.string.edittext_empty_message));
                    } else {
                        tilCode.setError(null);
                        mPresenter.prepareVerification(ConstantData.CUSTOMER, code, 5);
                    }
                } else
                    CustomToast.toastIconErrorOptional(this, getResources().getString(R.string.connection_error));
                break;
            case R.id.bt_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onLoadedSuccess() {
        // The flag is set on the shared customer object, so code that reads ConstantData.CUSTOMER
        // later sees the account as activated.
        ConstantData.CUSTOMER.setRegActivated("Y");
        CustomToast.toastIconSuccessOptional(this, getResources().getString(R.string.account_activated_message));
        finish();
    }

    @Override
    public void onLoadedFailure(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        // OK only closes the dialog, and the screen stays open so the customer can correct the
        // code and try again.
        builder.show();
    }
}
