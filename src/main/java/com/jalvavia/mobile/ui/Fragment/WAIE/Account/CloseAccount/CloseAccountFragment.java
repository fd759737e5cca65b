/*
 * Collects an account-closing request (effective date, reason, refund bank, IBAN, account holder
 * name and uploaded document images) and hands it to the presenter. Reason and bank choices come
 * from lookups the presenter loads on resume; the view callback sorts them into the two lists the
 * pick dialogs read. Each upload button records which document is being chosen in btResult before
 * launching an image picker, and onActivityResult uses that value to store the Base64 image and
 * label the button. Submit validates by registration type and calls the presenter. Its success
 * callback swaps the activity's main frame to the dashboard, and its failure callback shows a
 * warning.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Account.CloseAccount;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Lookups;
import com.jalvavia.mobile.eventbus.WAIE.DashboardEvent;
import com.jalvavia.mobile.ui.Adapter.Account.CloseAccountBankAdapter;
import com.jalvavia.mobile.ui.Fragment.WAIE.Dashboard.DashboardFragment;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CloseAccountFragment extends Fragment implements MaterialSearchBar.OnSearchActionListener, View.OnClickListener, ICloseAccountFragmentContract.View {
  @BindView(R.id.edt_effective_date)
  EditText etEffectiveDate;
  @BindView(R.id.bt_comReg)
  Button btComReg;
  @BindView(R.id.bt_banklt)
  Button btBank;
  @BindView(R.id.edt_select_bank)
  EditText etBank;
  @BindView(R.id.edt_iban_no)
  EditText etIbanNo;
  @BindView(R.id.edt_account_holder)
  EditText etAccountName;
  @BindView(R.id.bt_iqama)
  Button btIqama;
  @BindView(R.id.ly_iqama)
  LinearLayout lyIqama;
  @BindView(R.id.ly_comReg)
  LinearLayout lyComReg;

  List<Lookups> listOfBank;
  List<Lookups> listOfReason;
  CloseAccountBankAdapter closeAccountBankAdapter;
  Intent intent;
  /**
   * 0 until an upload button is pressed; 1 is the commercial registration, 2 the bank letter and 3
   * the Iqama button, and the picker result is routed by this value.
   */
  int btResult = 0;

  CloseAccountPresenter mPresenter;
  Customer customer = ConstantData.CUSTOMER;
  /**
   * Checked index for the reason dialog, where -1 means no item is preselected. It persists
   * between dialogs, so if selectedReason is not found the previous index is reused.
   */
  Integer selection = -1;
  CustomToast toast = new CustomToast();
  /**
   * The img fields hold the Base64 uploads and stay null until a file is picked, which submit
   * checks; the Result fields hold the chosen file names. selectedRemark and selectedReason store
   * the reason's description and code, and selectedBank stores the bank code.
   */
  String cmrResult = null, bnkResult = null, iqmResult = null, imgComReg, imgBank, imgIqama, selectedBank, selectedRemark, selectedReason;
  DashboardEvent dashboardEvent;
  static BottomNavigationView navBar;
  @Override
  public void onResume() {
    super.onResume();
    // Lookups are requested only while both lists are empty, so returning after a successful load
    // does not fetch again. A response with neither type leaves them empty, and the next resume
    // retries. The lists are created in onCreateView, which runs before onResume.
    if (Utils.isNetworkAvailable(getActivity())) {

      if (listOfReason.size() == 0 && listOfBank.size() == 0)
        mPresenter.getLookups();
    } else {
      CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
    }
  }

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState
  ) {
    View view = inflater.inflate(R.layout.fragment_close_account, container, false);
    ButterKnife.bind(this, view);
    mPresenter = new CloseAccountPresenter(this);
    closeAccountBankAdapter = new CloseAccountBankAdapter(this);
    dashboardEvent = new DashboardEvent();
    navBar = getActivity().findViewById(R.id.bottomNavigationView);
    // Prefilled with today's date as zero-padded day/month/year text.
    String mInputDate = new SimpleDateFormat("dd/MM/yyyy").format(new Date());
    etEffectiveDate.setText(mInputDate);
    listOfBank = new ArrayList<>();
    listOfReason = new ArrayList<>();
    // Keeps the keyboard hidden on entry and resizes the window content when it opens.
    getActivity().getWindow().setSoftInputMode(
        WindowManager.
            LayoutParams.SOFT_INPUT_STATE_HIDDEN
            | WindowManager.
            LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    requiredType();
    return view;
  }

  private void requiredType() {


    // Type "C" hides the Iqama upload row and type "I" hides the commercial registration row; any
    // other value leaves both visible.
    switch (customer.getRegType()) {
      case "C":
        lyIqama.setVisibility(View.GONE);
        break;
      case "I":
        lyComReg.setVisibility(View.GONE);
        break;
    }
  }

  private void showReasonDialog(View view) {
    // Finds the stored reason code so the dialog opens with it checked; a null selectedReason
    // matches nothing.
    for (int i = 0; i < listOfReason.size(); i++) {
      if (listOfReason.get(i).getCode().equals(selectedReason)) {

        selection = i;
        break;
      }
    }
    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setTitle(getResources().getString(R.string.select_reason));

    builder.setSingleChoiceItems(toArray(listOfReason), selection, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int item) {

        ((EditText) view).setText(listOfReason.get(item).getDesc());
        selectedRemark = listOfReason.get(item).getDesc();
        selectedReason = listOfReason.get(item).getCode();
        dialog.dismiss();
      }
    });

    builder.show();
  }

  /**
   * Builds dialog labels from each lookup's description in list order, so dialog index i is
   * listOfReason.get(i); a null description becomes the text "null".
   */
  public CharSequence[] toArray(List<Lookups> textArray) {
    CharSequence[] mList = new CharSequence[textArray.size()];

    for (int i = 0, l = textArray.size(); i < l; i++)
      mList[i] = String.valueOf(textArray.get(i).getDesc());

    return mList;
  }


  private void showBankDialog() {
    final Dialog dialog = new Dialog(getActivity());
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    dialog.setContentView(R.layout.dialog_search_radiobutton_filter);
    dialog.setCancelable(true);
    WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
    lp.copyFrom(dialog.getWindow().getAttributes());
    lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    ListView mList = (ListView) dialog.findViewById(R.id.list_filter);
    final MaterialSearchBar searchBar = (MaterialSearchBar) dialog.findViewById(R.id.searchBar);
    searchBar.setHint(getResources().getString(R.string.bank));
    searchBar.setOnSearchActionListener(this);
    searchBar.setCardViewElevation(10);

    TextView tvFilterName = (TextView) dialog.findViewById(R.id.tv_filter_name);
    tvFilterName.setText(getResources().getString(R.string.select_bank));
    // The adapter gets the full bank list and is then filtered by the current search text; the
    // watcher below refilters on every keystroke.
    closeAccountBankAdapter.setData(listOfBank);
    mList.setAdapter(closeAccountBankAdapter);

    closeAccountBankAdapter.getFilter().filter(searchBar.getText());
    // Marks the currently chosen bank so the list can show it as selected.
    for (int i = 0; i < listOfBank.size(); i++) {
      if (listOfBank.get(i).getCode().equals(selectedBank)) {
        listOfBank.get(i).selected = true;
        break;
      }
    }
    searchBar.addTextChangeListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        closeAccountBankAdapter.getFilter().filter(searchBar.getText());

      }

      @Override
      public void afterTextChanged(Editable editable) {

      }
    });


    mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Leaves the selected flag false on every bank; the new choice is kept only in
        // selectedBank.
        for (int i = 0; i < listOfBank.size(); i++) {
          listOfBank.get(i).selected = true;
          listOfBank.get(i).selected = false;
        }
        // Position refers to the filtered rows, so the bank is read from the filter list. With two
        // matches shown, position 1 is the second match, not listOfBank.get(1).
        etBank.setText(closeAccountBankAdapter.getFilterList().get(position).getDesc());
        selectedBank = closeAccountBankAdapter.getFilterList().get(position).getCode();
        dialog.dismiss();
      }
    });
    dialog.show();
  }

  public void datePicker() {

    final Calendar calendar = Calendar.getInstance();
    int year = calendar.get(Calendar.YEAR);
    int month = calendar.get(Calendar.MONTH);
    int day = calendar.get(Calendar.DAY_OF_MONTH);


    // The picker opens on today's date.
    DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(), android.R.style.Theme_Holo_Light_Dialog_MinWidth, new DatePickerDialog.OnDateSetListener() {

      @Override
      public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {


        // The picker's month is zero-based, so index 2 is written as 3. Day and month are not
        // zero-padded here, unlike the prefilled text.
        etEffectiveDate.setText(dayOfMonth + "/" + (month + 1) + "/" + year);


      }

    }, year, month, day);
    // Passing the dialog as the click listener keeps its own button handling, which reports the
    // chosen date to onDateSet on the positive button.
    datePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, getResources().getString(R.string.select), datePickerDialog);
    datePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getResources().getString(R.string.cancel), datePickerDialog);
    datePickerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    datePickerDialog.show();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Request code 0 is the one the upload buttons use; cancelled picks are ignored.
    if (requestCode == 0 && resultCode == Activity.RESULT_OK) {

      Uri pathSelectedImage = data.getData();

      try (InputStream inputStream = getActivity().getContentResolver().openInputStream(pathSelectedImage)) {

        // The image is decoded and re-encoded as JPEG at quality 100, so PNG picks are converted
        // and the stored bytes differ from the picked file.
        Bitmap bitmapImage = BitmapFactory.decodeStream(inputStream);
        if (bitmapImage == null) {
          throw new IOException("Unable to decode image");
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmapImage.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        byte[] byteArray = stream.toByteArray();

        // DEFAULT encoding inserts line breaks into the output string.
        String imageB64 = Base64.encodeToString(byteArray, Base64.DEFAULT);
        switch (btResult) {
          case 1:
            imgComReg = imageB64;
            break;
          case 2:
            imgBank = imageB64;
            break;
          case 3:
            imgIqama = imageB64;
            break;
        }
        // Called only to label the button; the returned name is not used here.
        getFileName(pathSelectedImage);

      } catch (IOException e) {
        e.printStackTrace();
        CustomToast.toastIconError(getActivity());
      }


    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Prefers the provider's display name for content URIs and otherwise falls back to the last path
   * segment.
   */
  public String getFileName(Uri uri) {

    String result = null;
    if (uri.getScheme().equals("content")) {
      Cursor cursor = getActivity().getContentResolver().query(uri, null, null, null, null);
      try {
        if (cursor != null && cursor.moveToFirst()) {
          result = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
        }
      } finally {
        if (cursor != null) {
          cursor.close();
        }
      }
    }
    if (result == null) {
      result = uri.getPath();
      // Example: a path ending in "/docs/letter.jpg" yields "letter.jpg"; a path with no slash is
      // used whole.
      int cut = result.lastIndexOf('/');
      if (cut != -1) {
        result = result.substring(cut + 1);
      }
    }
    if (btResult == 1) {
      cmrResult = result;
      // Names shorter than 20 characters are shown whole and longer ones are cut to their first
      // 20, so a 25-character name shows 20.
      if (cmrResult.length() < 20)

        btComReg.setText(cmrResult);

      else
        btComReg.setText(cmrResult.substring(0, 20));
    } else if (btResult == 2) {
      bnkResult = result;
      if (bnkResult.length() < 20)
        btBank.setText(bnkResult);
      else
        btBank.setText(bnkResult.substring(0, 20));
    } else if (btResult == 3) {
      iqmResult = result;
      if (iqmResult.length() < 20)
        btIqama.setText(iqmResult);
      else
        btIqama.setText(iqmResult.substring(0, 20));
    }
    return result;
  }

  @Override
  public void onButtonClicked(int buttonCode) {

  }

  @Override
  public void onSearchStateChanged(boolean enabled) {

  }

  @Override
  public void onSearchConfirmed(CharSequence text) {

  }

  /**
   * Optional lets binding succeed when one of the listed views is absent from the layout.
   */
  @OnClick({R.id.btnSubmit, R.id.bt_iqama, R.id.edt_reason, R.id.edt_effective_date, R.id.bt_comReg, R.id.bt_banklt, R.id.edt_select_bank})
  @Optional
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btnSubmit:
        if (Utils.isNetworkAvailable(getActivity())) {
          // The request goes ahead only when the customer is authorized for the CLOSING action.
          if (customer.checkButtonAuthorize(getContext(), "CLOSING", v)) {
            // Checks run in order, and the first failure shows one message and stops: required
            // fields and selections first, then the type's two documents, then IBAN length. Type
            // "C" needs the commercial registration and bank letter, type "I" the bank letter and
            // Iqama; other types do nothing.
            if (customer.getRegType().equals("C")) {
              if (selectedReason == null || etEffectiveDate.getText().toString().trim().equals("") || etIbanNo.getText().toString().trim().equals("") || etAccountName.getText().toString().trim().equals("") || selectedBank == null) {
                toast.toastIconMessage(getActivity(), getResources().getString(R.string.edittext_field_info));
                return;
              } else {
                if (imgComReg == null) {
                  toast.toastIconMessage(getActivity(), getResources().getString(R.string.upload_file) + " - Commercial Registration");
                } else if (imgBank == null) {
                  toast.toastIconMessage(getActivity(), getResources().getString(R.string.upload_file) + " - Bank Letter");
                } else if (etIbanNo.getText().toString().trim().length() < 16) {
                  toast.toastIconMessage(getActivity(), getResources().getString(R.string.iban_validate));
                } else {
                  // All three image fields are passed, even when one is null for this type.
                  mPresenter.closeAccount(customer, selectedRemark, selectedReason, selectedBank, etAccountName.getText().toString().trim(), etIbanNo.getText().toString().trim(), imgBank, imgComReg, imgIqama);
                }
              }

            } else if (customer.getRegType().equals("I")) {

              if (selectedReason == null || etEffectiveDate.getText().toString().trim().equals("") || etIbanNo.getText().toString().trim().equals("") || etAccountName.getText().toString().trim().equals("") || selectedBank == null) {
                toast.toastIconMessage(getActivity(), getResources().getString(R.string.edittext_field_info));
                return;
              } else if (imgBank == null) {
                toast.toastIconMessage(getActivity(), getResources().getString(R.string.upload_file) + " - Bank Letter");
              } else if (imgIqama == null) {
                toast.toastIconMessage(getActivity(), getResources().getString(R.string.upload_file) + " - Iqama/National ID");
              } else if (etIbanNo.getText().toString().trim().length() < 16) {
                toast.toastIconMessage(getActivity(), getResources().getString(R.string.iban_validate));
              } else {
                mPresenter.closeAccount(customer, selectedRemark, selectedReason, selectedBank, etAccountName.getText().toString().trim(), etIbanNo.getText().toString().trim(), imgBank, imgComReg, imgIqama);
              }
            }
          }
        } else {
          CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
        }


        break;
      case R.id.edt_effective_date:
        datePicker();
        break;
      case R.id.edt_reason:
        showReasonDialog(v);
        break;
      case R.id.edt_select_bank:
        showBankDialog();
        break;
      case R.id.bt_comReg:
      case R.id.bt_banklt:
      case R.id.bt_iqama:
        // One case block serves three buttons, so the id is checked again to pick which slot the
        // result fills.
        if (R.id.bt_comReg == v.getId()) {
          btResult = 1;
        } else if (R.id.bt_banklt == v.getId()) {
          btResult = 2;
        } else {
          btResult = 3;
        }
        intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");

        String[] mimeTypes = {"image/jpeg", "image/png"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.addCategory(Intent.CATEGORY_OPENABLE);

        try {
          startActivityForResult(Intent.createChooser(intent, "Select File"), 0);
        } catch (ActivityNotFoundException e) {
          Toast.makeText(getActivity(), "ERROR!",
              Toast.LENGTH_LONG).show();
        }


        break;
    }


  }


  /**
   * Works on the activity's fragment manager and its mainFrame container rather than a child
   * manager.
   */
  public void changeFragment(Fragment fragment) {
    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.mainFrame, fragment, "fragment").setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE).commit();
  }

  @Override
  public void onLoadedSuccessClosing(String value) {
    CustomToast.toastIconSuccess(getActivity());
    Fragment dashboardFragment = new DashboardFragment();

    // The event created in onCreateView is updated with first set to false and the current
    // customer before the switch.
    dashboardEvent.setFirst(false);
    dashboardEvent.setCustomer(customer);
    changeFragment(dashboardFragment);


  }

  @Override
  public void onLoadedFailure(String value) {
    // Shows the presenter's message as is under a warning title, with a single OK button that only
    // dismisses.
    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(getActivity());
    String Title = getResources().getString(R.string.warning);
    alertDialogBuilder.setTitle(Title);
    alertDialogBuilder.setMessage(value);
    alertDialogBuilder.setPositiveButton(R.string.ok, null);
    alertDialogBuilder.show();
  }

  @Override
  public void onLoadedSuccessLookups(List<Lookups> lookups, int pos) {

    // Entries are appended, not replaced: WAIEBANK entries feed the bank dialog, ACCTCLOS entries
    // the reason dialog, and other types are dropped; pos is not used.
    for (Lookups e : lookups) {

      if (e.getType().equals("WAIEBANK")) {
        listOfBank.add(e);
      } else if (e.getType().equals("ACCTCLOS")) {
        listOfReason.add(e);
      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clears the static bar reference so it does not outlive this fragment.
    navBar = null;
    EventBus.getDefault().unregister(this);
  }
}
