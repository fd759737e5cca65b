/*
 * Inflates the e-mail and password step, binds its three fields, fills them from the shared
 * customer and the host activity, then copies each later edit back into them, so the values
 * outlive this fragment's views. It must run inside SignUpActivity and only after
 * ConstantData.CUSTOMER is set, since both are read without null checks.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.SignUp.UserInfo;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.ui.Activity.WAIE.SignUp.SignUpActivity;
import com.jalvavia.mobile.utility.ConstantData;

/**
 * Sign-up step 2: e-mail, password and its confirmation. Every edit goes straight to
 * ConstantData.CUSTOMER and SignUpActivity.passwordConfirm, which the wizard's Next button checks.
 */
public class UserInfoFragment extends Fragment {

    @BindView(R.id.et_email)
    EditText etEmail;
    @BindView(R.id.et_password)
    EditText etPassword;
    @BindView(R.id.et_password_confirm)
    EditText etPasswordConfirm;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_user_info, container, false);
        // Fields are null until this bind, so it must come before any use of them.
        ButterKnife.bind(this, parentView);
        // The cast throws ClassCastException if another activity hosts this fragment.
        final SignUpActivity activity = (SignUpActivity) getActivity();

        // Coming back from the last step shows what was entered before.
        etEmail.setText(ConstantData.CUSTOMER.getEmail() != null ? ConstantData.CUSTOMER.getEmail() : "");
        etPassword.setText(ConstantData.CUSTOMER.getPassword() != null ? ConstantData.CUSTOMER.getPassword() : "");
        etPasswordConfirm.setText(activity.passwordConfirm != null ? activity.passwordConfirm : "");

        // Listeners are added after the fields are filled, so the setText calls above write
        // nothing back.
        etEmail.addTextChangedListener(new Watcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed, so typing "  x  " stores "x" while the field still shows the spaces.
                ConstantData.CUSTOMER.setEmail(s.toString().trim());
            }
        });
        etPassword.addTextChangedListener(new Watcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ConstantData.CUSTOMER.setPassword(s.toString().trim());
            }
        });
        etPasswordConfirm.addTextChangedListener(new Watcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                activity.passwordConfirm = s.toString().trim();
            }
        });
        return parentView;
    }

    /**
     * Empty before and after callbacks, leaving each listener above to supply only onTextChanged.
     */
    private abstract static class Watcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    }
}
