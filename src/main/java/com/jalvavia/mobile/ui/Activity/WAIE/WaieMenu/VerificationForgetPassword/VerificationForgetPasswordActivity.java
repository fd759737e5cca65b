/*
 * Collects an e-mail address, checks it, and hands it to VerificationForgetPasswordPresenter,
 * which reports back through onLoadedSuccess or onLoadedFailure. onCreate must bind the views and
 * create the presenter before any click arrives, since onClick uses both. On success the screen
 * shows a toast, returns to MenuActivity and closes; on failure it stays open and shows the
 * message in a warning dialog.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.VerificationForgetPassword;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.ui.Activity.Home.Menu.MenuActivity;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class VerificationForgetPasswordActivity extends AppCompatActivity implements View.OnClickListener, IVerificationForgetPasswordContract.View {

    @BindView(R.id.til_email)
    TextInputLayout textInputEditText;
    @BindView(R.id.et_email)
    TextInputEditText etEmail;
    VerificationForgetPasswordPresenter mPresenter;
    private Intent intent;
    /**
     * Trimmed e-mail text as last read by validateEmail.
     */
    private String etEmailText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verification_forget_password);
        ButterKnife.bind(this);

        mPresenter = new VerificationForgetPasswordPresenter(this);

    }

    /**
     * validate e-mail text ..
     */
    private boolean validateEmail() {
        etEmailText = textInputEditText.getEditText().getText().toString().trim();
        if (etEmailText.isEmpty()) {
            textInputEditText.setError(getResources().getString(R.string.edittext_empty_message));
            return false;
        } else if (!Patterns.EMAIL_ADDRESS.matcher(etEmailText).matches()) {
            textInputEditText.setError(getResources().getString(R.string.mail_message));
            return false;
        } else {
            // Clearing the error and turning error mode off removes a message left over from an
            // earlier failed attempt.
            textInputEditText.setError(null);
            textInputEditText.setErrorEnabled(false);
        }
        return true;
    }

    /**
     * InjectView click method ..
     */
    @Override
    @OnClick({R.id.bt_send, R.id.bt_cancel})
    @Optional
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.bt_send:
                // The network check comes first, so with no connection only the toast appears and
                // the field is neither validated nor marked.
                if (Utils.isNetworkAvailable(this)){
                    if (validateEmail()) {
                        // Sends the trimmed text of etEmail, not the stored etEmailText, together
                        // with request type 10.
                        mPresenter.prepareVerificationForgetPassword(etEmail.getText().toString().trim(), 10);
                    }
                }else {
                    CustomToast.toastIconErrorOptional(this,getResources().getString(R.string.connection_error));
                    return;
                }
                break;
            case R.id.bt_cancel:
                this.finish();
                break;
        }
    }

    /**
     * when api call succeeds
     * <p>
     * show message and go back to the menu ..
     */
    @Override
    public void onLoadedSuccess() {
        CustomToast.toastIconSuccessOptional(this, getResources().getString(R.string.temporary_password_message));
        intent = new Intent(this, MenuActivity.class);
        // CLEAR_TOP brings back an existing MenuActivity on the back stack by closing the
        // activities above it, instead of stacking a new menu on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        this.finish();
    }

    @Override
    public void onLoadedFailure(String message) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(message);
        // A null listener means OK only dismisses the dialog; the screen stays open so the user
        // can try again.
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

}
