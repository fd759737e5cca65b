/*
 * A form screen where the user enters an email, a password twice and a role to create a user. On
 * start it asks the presenter for the role lookups, keeping their descriptions and codes in two
 * parallel lists. Tapping the role field opens a single-choice dialog built from those lists.
 * Submit validates the fields locally before handing them to the presenter. Success closes the
 * screen with RESULT_OK; failures show a warning dialog.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Settings;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Lookups;
import com.jalvavia.mobile.eventbus.CustomerEvent;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class NewUserActivity extends AppCompatActivity implements View.OnClickListener, INewUserFragmentContract.View {


  @BindView(R.id.et_email_id)
  EditText etEmail;
  @BindView(R.id.et_password)
  EditText etPassword;
  @BindView(R.id.et_password_confirm)
  EditText etPasswordConfirm;
  @BindView(R.id.et_role)
  EditText etRole;

  CustomToast toast;
  Customer customer;

  /**
   * Requires at least one letter, at least one digit and no whitespace, with six or more
   * characters. For example "abc123" matches, "abcdef" fails for lacking a digit, and "abc 123"
   * fails on the space.
   */
  private static final Pattern PASSWORD_PATTERN = Pattern.compile("^(?=.*[a-zA-Z])(?=.*?[0-9])(?=\\S+$).{6,}$");



  NewUserPresenter mPresenter;
  List<Lookups> listOfRole;
  /**
   * Kept index-aligned with listOfRole, so a dialog position picks both the label and its Lookups
   * entry.
   */
  List<String> listOfRoleName;
  String selectedRoles;
  String selectedRolesCode;

  /**
   * The customer starts as the global ConstantData.CUSTOMER and is replaced if a sticky
   * CustomerEvent is delivered after onStart.
   */
  public NewUserActivity() {
    this.customer = ConstantData.CUSTOMER;
    this.toast = new CustomToast();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_new_user);
    ButterKnife.bind(this);
    mPresenter = new NewUserPresenter(NewUserActivity.this);

    listOfRoleName = new ArrayList<>();
    listOfRole = new ArrayList<>();

    // Without a network the role lists stay empty, so the role dialog opens with no choices.
    if (Utils.isNetworkAvailable(NewUserActivity.this)) {
      mPresenter.getLookups();
    } else {
      CustomToast.toastIconErrorOptional(NewUserActivity.this, getResources().getString(R.string.connection_error));
    }


  }


  @OnClick({R.id.bt_submit, R.id.bt_close,  R.id.et_role})
  @Optional
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      default:
        break;
      case R.id.bt_submit:
        if (Utils.isNetworkAvailable(NewUserActivity.this)) {
          setNewUser();
        } else {
          CustomToast.toastIconErrorOptional(NewUserActivity.this, getResources().getString(R.string.connection_error));
        }
        break;
      case R.id.bt_close:
        finish();
        break;
      case R.id.et_role:
        showRoleDialog(v);
        break;
    }
  }


  private void setNewUser() {

    // Emptiness is checked on the trimmed email and the untrimmed passwords, while the comparison
    // and pattern below use trimmed values.
    if (etEmail.getText().toString() != null && !etEmail.getText().toString().trim().equals("") && etPassword.getText().toString() != null && !etPassword.getText().toString().equals("") && etPasswordConfirm.getText().toString() != null && !etPasswordConfirm.getText().toString().equals("")) {

      // Both passwords are trimmed before comparing, so "abc123 " and "abc123" count as equal and
      // the trimmed value is what gets sent.
      if (!etPassword.getText().toString().trim().equals(etPasswordConfirm.getText().toString().trim())) {

        toast.toastIconMessage(NewUserActivity.this, getResources().getString(R.string.password_confirm_message));

      } else if (!PASSWORD_PATTERN.matcher(etPassword.getText().toString().trim()).matches()) {

        toast.toastIconInfo(NewUserActivity.this, getResources().getString(R.string.password_message));

      } else {

        // The role sent is the code picked last in the dialog, and stays null if none was picked.
        // The empty processType selects no special handling in the presenter.
        mPresenter.addUser(customer, etEmail.getText().toString().trim(), etPassword.getText().toString().trim(), selectedRolesCode, "");


      }
    } else {
      toast.toastIconMessage(NewUserActivity.this, getResources().getString(R.string.edittext_field_info));
    }

  }


  private void showRoleDialog(View view) {

    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getResources().getString(R.string.role));
    // Passing -1 as the checked item opens the dialog with nothing preselected.
    builder.setSingleChoiceItems(listOfRoleName.toArray(new String[listOfRoleName.size()]), -1, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        ((EditText) view).setText(listOfRoleName.get(which));
        selectedRoles = listOfRoleName.get(which);
        // Works only because onLoadedSuccessLookups fills both lists in step, so position "which"
        // means the same role in each.
        selectedRolesCode = listOfRole.get(which).getCode();
        dialog.dismiss();
      }
    });
    builder.show();
  }

  @Override
  public void onLoadedSuccess(String stringError) {

    CustomToast.toastIconSuccess(NewUserActivity.this);
    // Tells the caller that the add succeeded before this screen closes.
    setResult(Activity.RESULT_OK, new Intent());
    finish();
  }

  @Override
  public void onLoadedSuccessLookups(List<Lookups> listOfLookup, int operationType) {

    // Deduplicates by description while keeping the first match. For descriptions [Admin, User,
    // Admin], the lists end up with the first two entries only.
    listOfRoleName.clear();
    listOfRole.clear();

    for (Lookups poslist1 : listOfLookup) {

      if (!listOfRoleName.contains(poslist1.getDesc())) {
        listOfRoleName.add(poslist1.getDesc());
        listOfRole.add(poslist1);
      }
    }
  }


  @Override
  public void onLoadedFailure(String stringError) {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle(getResources().getString(R.string.warning));
    builder.setMessage(stringError);
    builder.setPositiveButton(R.string.ok, null);
    builder.show();
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Registering here delivers any already-posted sticky CustomerEvent at once. Unregistering in
    // onStop keeps the bus from calling a stopped activity.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Subscribe(sticky = true)
  public void onCustomerEvent(CustomerEvent customerEvent) {
    this.customer = customerEvent.getCustomer();

  }


}
