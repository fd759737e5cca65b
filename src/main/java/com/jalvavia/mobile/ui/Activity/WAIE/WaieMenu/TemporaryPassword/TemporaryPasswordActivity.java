/*
 * Checks the two password fields and sends the new password to the presenter. On success it writes
 * the password into the shared ConstantData.CUSTOMER, saves that customer to preferences and opens
 * the menu. The presenter reports back through onLoadedSuccess or onLoadedFailure. A failure only
 * shows a dialog and leaves the form as it was.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.TemporaryPassword;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.pref.SharedPrefHelper;
import com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.WAIEMenuActivity;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;

import java.util.regex.Pattern;

/**
 * Opened by LoginActivity after a sign-in with a temporary password: the customer sets a new
 * password, then enters the WAIE menu.
 */
public class TemporaryPasswordActivity extends AppCompatActivity implements View.OnClickListener, ITemporaryPasswordContract.View {

    // The rule of LoginActivity and the sign-up: six or more characters, a letter and a digit.
    private static final Pattern PASSWORD_PATTERN = Pattern.compile("^(?=.*[a-zA-Z])(?=.*?[0-9])(?=\\S+$).{6,}$");

    @BindView(R.id.til_password)
    TextInputLayout tilPassword;
    @BindView(R.id.til_password_confirm)
    TextInputLayout tilPasswordConfirm;
    /**
     * Created in onCreate with this activity as its view, so the presenter's callbacks arrive
     * here.
     */
    TemporaryPasswordPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_temporary_password);
        ButterKnife.bind(this);
        mPresenter = new TemporaryPasswordPresenter(this);
    }

    /**
     * Checks in order: both filled, the password rule, the confirmation matches.
     */
    private boolean validate() {
        // Both values are trimmed before checking. For example, " abc123 " becomes "abc123" and
        // passes, "abcdef" fails because it has no digit, and "ab 123" fails because of the space
        // inside.
        String password = tilPassword.getEditText().getText().toString().trim();
        String confirm = tilPasswordConfirm.getEditText().getText().toString().trim();
        // Clears errors left from an earlier attempt, so only the current failure is shown.
        tilPassword.setError(null);
        tilPasswordConfirm.setError(null);
        if (password.isEmpty()) {
            tilPassword.setError(getResources().getString(R.string.edittext_empty_message));
            return false;
        } else if (!PASSWORD_PATTERN.matcher(password).matches()) {
            tilPassword.setError(getResources().getString(R.string.password_message));
            return false;
        } else if (!password.equals(confirm)) {
            tilPasswordConfirm.setError(getResources().getString(R.string.password_confirm_message));
            return false;
        }
        return true;
    }

    @Override
    @OnClick({R.id.bt_submit, R.id.bt_cancel})
    @Optional
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_submit:
                if (Utils.isNetworkAvailable(this)) {
                    // The sent value is read and trimmed the same way again, so it equals the one
                    // just validated. The 8 is passed through unchanged as the request type.
                    if (validate())
                        mPresenter.prepareTemporaryPassword(ConstantData.CUSTOMER, tilPassword.getEditText().getText().toString().trim(), 8);
                } else
                    CustomToast.toastIconErrorOptional(this, getResources().getString(R.string.connection_error));
                break;
            case R.id.bt_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onLoadedSuccess(String newPassword) {
        // Both changes go onto the shared customer before it is serialised below, so the saved
        // copy holds them.
        ConstantData.CUSTOMER.setPassword(newPassword);
        ConstantData.CUSTOMER.setResetPass("N");
        // "Remember me" fills the sign-in form from the saved customer, so it gets the new password.
        new SharedPrefHelper(getApplicationContext()).saveCustomer(new Gson().toJson(ConstantData.CUSTOMER));
        CustomToast.toastIconSuccessOptional(this, getResources().getString(R.string.password_change_message));
        Intent intent = new Intent(this, WAIEMenuActivity.class);
        // With CLEAR_TOP, if a menu instance already exists in the task, the activities above it
        // are removed. finish() also drops this screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    @Override
    public void onLoadedFailure(String message) {
        // The message is shown as given, and the screen stays open for another try.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }
}
