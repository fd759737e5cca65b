/*
 * Collects a card refund request for a debit note. The customer, totals and reference numbers come
 * from a DebitNoteEvent; the user picks a bank from a searchable dialog, types a reason, account
 * holder and IBAN, and attaches images. Each image is picked through the system chooser,
 * re-encoded as a Base64 JPEG and stored in the field chosen by btResult, which the tapped upload
 * button sets just before the chooser opens. The registration type decides which identity document
 * is shown and required: "C" needs the commercial registration, "I" the iqama. Validated input
 * goes to DebitNoteCardRefundPresenter, which answers through the contract's View callbacks.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Refund.CardRefund.DebitNote;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Lookups;
import com.jalvavia.mobile.eventbus.WAIE.Refund.DebitNoteEvent;
import com.jalvavia.mobile.ui.Activity.WAIE.Refund.IRefundDebitNoteContract;
import com.jalvavia.mobile.ui.Adapter.Refund.RefundBankDialogAdapter;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;
import com.mancj.materialsearchbar.MaterialSearchBar;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DebitNoteCardRefund extends AppCompatActivity implements View.OnClickListener,IRefundDebitNoteContract.View,
        MaterialSearchBar.OnSearchActionListener {



    @BindView(R.id.bt_comReg)
    Button btComReg;

    @BindView(R.id.bt_banklt)
    Button btBanklt;

    @BindView(R.id.bt_iqama)
    Button btIqama;

    @BindView(R.id.ly_iqama)
    LinearLayout lyIqama;

    @BindView(R.id.ly_comReg)
    LinearLayout lyComReg;

    @BindView(R.id.et_reason)
    EditText etReason;

    @BindView(R.id.edt_select_bank)
    EditText edtBank;

    @BindView(R.id.edt_account_holder)
    EditText etAccountHolder;

    @BindView(R.id.edt_iban_no)
    EditText etIbanNumber;

    /**
     * Registration type, "C" or "I"; it picks the hidden layout, the validation branch and the
     * document sent on submit.
     */
    String accType;
    /**
     * The three img fields hold Base64 JPEG text from onActivityResult; null means that document
     * has not been attached yet, and setValue blocks submission on it.
     */
    String imgComReg;
    String imgIqama;
    String imgBank;
    /**
     * Reference numbers taken from the event and passed through unchanged to the presenter.
     */
    String refnos;

    @BindView(R.id.tv_total_amount)
    TextView tvTotal;

    @BindView(R.id.tv_total_vat)
    TextView tvVat;

    ProgressDialog progressDialog;
    DebitNoteCardRefundPresenter mPresenter;
    DebitNoteEvent debitNoteEvent = ConstantData.debitNoteEvent;

    Context context;
    String totAmount;
    String totVat;


    String cusId;


    Intent intent;
    // Which upload was requested: 1 = commercial registration, 2 = bank letter, 3 = iqama
    int btResult = 0;


    List<Lookups> listOfBank;
    List<String> listOfBankName;

    /**
     * Code, not description, of the chosen bank; it stays null until a row in the bank dialog is
     * tapped.
     */
    String selectedBank;

    RefundBankDialogAdapter refundBankDialogAdapter;



    Customer customer = ConstantData.CUSTOMER;
    Integer selection = -1;
    CustomToast toast = new CustomToast();

    /**
     * Display names of the picked files, as resolved by getFileName for each upload button.
     */
    String  iqmResult = null , bnkResult = null , cmrResult = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debit_note_card_refund);
        ButterKnife.bind(this);
        context = this;
        // The presenter keeps this activity as its view, so lookup and submit results come back to
        // the onLoaded callbacks below.
        mPresenter = new DebitNoteCardRefundPresenter(this);

        refundBankDialogAdapter = new RefundBankDialogAdapter(this);
        accType = customer.getAccountType();

        // Must run before the totals are shown and before requiredType, because it fills totVat,
        // totAmount, refnos and replaces accType with the customer's registration type.
        onDebitNoteEvent(debitNoteEvent);

        tvVat.setText(totVat);
        tvTotal.setText(totAmount);


        listOfBank = new ArrayList<>();


        listOfBankName = new ArrayList<>();

        // Runs after the lists exist and after accType is final, so the right document row is
        // hidden.
        requiredType();


        // Bank list starts empty; it fills only when onLoadedSuccessLookups arrives, so the dialog
        // shows no banks before that.
        mPresenter.getLookups();


    }



    /**
     * Hides the document row the account type does not need; a type other than "C" or "I" leaves
     * both rows visible.
     */
    private void requiredType(){
        switch (accType){
            case "C":
                lyIqama.setVisibility(View.GONE);
                break;
            case "I":
                lyComReg.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Rebuilds the name list from listOfBank, keeping only the first of any duplicate
     * descriptions.
     */
    public void initBankName() {
        listOfBankName.clear();
        for (Lookups item : listOfBank) {
            if (!listOfBankName.contains(item.getDesc())) {
                listOfBankName.add(item.getDesc());
            }
        }
    }


    /**
     * Builds a fresh dialog on each call, backed by the shared adapter so the bank list and its
     * filter are reused.
     */
    private void showBankDialog() {

        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_search_radiobutton_filter);
        dialog.setCancelable(true);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);


        ListView filterListView = dialog.findViewById(R.id.list_filter);
        MaterialSearchBar searchBar = dialog.findViewById(R.id.searchBar);

        searchBar.setHint(getResources().getString(R.string.bank));
        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);

        refundBankDialogAdapter.setData(listOfBank);
        filterListView.setAdapter(refundBankDialogAdapter);

        // Applies the current search text at once so the list starts filtered the same way the
        // text watcher will filter it.
        refundBankDialogAdapter.getFilter().filter(searchBar.getText());



        TextView tv_title = dialog.findViewById(R.id.tv_filter_name);
        tv_title.setText(getResources().getString(R.string.select_bank));

        // Marks the previously chosen bank so the adapter can show it as selected; with no choice
        // yet, selectedBank is null and nothing matches.
        for (int r=0; r<listOfBank.size(); r++){
            if(listOfBank.get(r).getCode().equals(selectedBank)) {
                listOfBank.get(r).selected = true;
                break;
            }
        }


        searchBar.addTextChangeListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                refundBankDialogAdapter.getFilter().filter(searchBar.getText());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        filterListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Leaves every bank with selected false, so only the new pick is remembered,
                // through selectedBank.
                for(int i=0; i<listOfBank.size(); i++) {
                    listOfBank.get(i).selected = true;
                    listOfBank.get(i).selected = false;
                }

                // Reads from the adapter's filtered list because position counts rows as shown;
                // after typing "al", row 0 is the first matching bank, not listOfBank.get(0).
                edtBank.setText(((Lookups) refundBankDialogAdapter.getFilterList().get(position)).getDesc());
                selectedBank = ((Lookups) refundBankDialogAdapter.getFilterList().get(position)).getCode();

                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Handles the chooser opened by uplFile with request code 0; cancelled picks return something
     * other than RESULT_OK and change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == 0 && resultCode == RESULT_OK) {



            Uri uri = data.getData();
            // Called before decoding, so the button label shows the file name even if the image
            // later fails to decode.
            getFileName(uri);


            Bitmap bitmap = null;
            InputStream in = null;
            try {
                in = getContentResolver().openInputStream(uri);
                // A file that is not a decodable image gives null; the IOException thrown here
                // skips the assignment, so the matching img field keeps its old value.
                bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    throw new IOException("Unable to decode image");
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Re-encodes every pick as JPEG at quality 100, whatever the source format, which
                // matches the JPEG format tags the presenter sends.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                // Base64.DEFAULT breaks the text into lines; the resulting string is sent as is in
                // the request JSON.
                String imageBase64 = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                // btResult was set by the button that opened the chooser, so the image lands in
                // that document's field.
                switch (btResult){
                    case 3: imgIqama = imageBase64;
                        break;
                    case 2: imgBank = imageBase64;
                        break;
                    case 1: imgComReg = imageBase64;
                        break;
                }
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }



    /**
     * Resolves a display name: for content URIs it asks the provider for DISPLAY_NAME, otherwise
     * or when that is missing it takes the text after the last slash of the path, then stores it
     * and labels the tapped button.
     */
    public String getFileName(Uri uri) {
        String result = null;
        if (uri.getScheme().equals("content")) {
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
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
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }


            if(btResult == 1) {
                cmrResult = result;
                // Labels are cut to 20 characters: "commercial_registration_scan.jpg" (32) shows
                // as "commercial_registrat", while a 19-character name is shown whole.
                if(cmrResult.length()<20){
                    btComReg.setText(cmrResult);
                }else{
                    btComReg.setText(cmrResult.substring(0,20));
                }

            }else if(btResult == 2) {
                bnkResult = result;
                if(bnkResult.length()<20){
                    btBanklt.setText(bnkResult);
                }else{
                    btBanklt.setText(bnkResult.substring(0,20));
                }

            }else if(btResult == 3) {
                iqmResult = result;
                if(iqmResult.length()<20){
                    btIqama.setText(iqmResult);
                }else{
                    btIqama.setText(iqmResult.substring(0,20));
                }


            }


        return result;
    }





    /**
     * Checks in a fixed order and shows only the first problem: empty text fields or no bank, then
     * the identity document, then the bank letter, then an IBAN shorter than 16 characters after
     * trimming.
     */
    public void setValue() {

        switch (accType) {
            case "C":

                if(etReason.getText().toString().trim().equals("")||
                        etAccountHolder.getText().toString().trim().equals("") ||
                        etIbanNumber.getText().toString().trim().equals("") ||
                        selectedBank == null) {

                    toast.toastIconMessage(context, getResources().getString(R.string.edittext_field_info));

                    break;

                }else if (imgComReg == null){
                    toast.toastIconMessage(context, getResources().getString(R.string.upload_file) +" - Commercial Registration");

                    break;

                }else if (imgBank == null){
                    toast.toastIconMessage(context, getResources().getString(R.string.upload_file) +" - Bank Letter");

                    break;

                }else if(etIbanNumber.getText().toString().trim().length() < 16) {
                    toast.toastIconMessage(context, getResources().getString(R.string.iban_validate));
                }else{
                    // For "C" the commercial registration image goes in the comReg slot and the
                    // iqama slot is empty; the presenter only sends the slot that matches the
                    // registration type.
                    mPresenter.debitNote(customer, "2", etReason.getText().toString().trim(),"Q",
                        selectedBank, etAccountHolder.getText().toString().trim(),
                        etIbanNumber.getText().toString().trim(), refnos, imgComReg, "",
                        imgBank,"C");

                }



                break;

            case "I":
                if(etReason.getText().toString().trim().equals("")||
                        etAccountHolder.getText().toString().trim().equals("") ||
                        etIbanNumber.getText().toString().trim().equals("") ||
                        selectedBank == null) {

                    toast.toastIconMessage(context, getResources().getString(R.string.edittext_field_info));

                    break;

                }else if (imgIqama == null){
                    toast.toastIconMessage(context, getResources().getString(R.string.upload_file) +" - Iqama/National ID");

                    break;

                }else if (imgBank == null){
                    toast.toastIconMessage(context, getResources().getString(R.string.upload_file) +" - Bank Letter");

                    break;

                }else if(etIbanNumber.getText().toString().trim().length() < 16) {
                    toast.toastIconMessage(context, getResources().getString(R.string.iban_validate));
                }else{
                    // Mirror of the "C" call: the comReg slot is empty and the iqama image is sent
                    // instead.
                    mPresenter.debitNote(customer, "2", etReason.getText().toString().trim(),"Q",
                            selectedBank, etAccountHolder.getText().toString().trim(),
                            etIbanNumber.getText().toString().trim(), refnos, "", imgIqama, imgBank,"C");

                }

                break;
        }
    }


    /**
     * Shows a single OK button with no action, so it only reports the message.
     */
    private void showConfirmDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(msg);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }



    @OnClick({R.id.bt_close, R.id.bt_comReg,R.id.bt_submit,R.id.bt_iqama,
            R.id.bt_banklt,R.id.edt_select_bank})
    @Optional
    @Override
    public void onClick(View view) {

        switch (view.getId()){
            case R.id.edt_select_bank:
                showBankDialog();
                break;

            case R.id.bt_submit:
                // Checks connectivity before any validation, so an offline user sees the
                // connection error even if fields are empty.
                if(Utils.isNetworkAvailable(this)){
                    setValue();

                }else {
                    CustomToast.toastIconErrorOptional(this, getResources().getString(R.string.connection_error));
                }


                break;
            case R.id.bt_iqama:
            case R.id.bt_comReg:
            case R.id.bt_banklt:
                // All three upload buttons share one branch; btResult records which one was
                // tapped, for onActivityResult and getFileName to read.
                if(R.id.bt_comReg == view.getId())
                    btResult = 1;
                else if(R.id.bt_banklt == view.getId())
                    btResult = 2;
                else
                    btResult = 3;
                uplFile();
                break;

            case R.id.bt_close:
                // Hides the keyboard before closing so it does not remain over the previous
                // screen.
                View v = getCurrentFocus();
                if (v != null) {
                    InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                finish();
                break;
        }
    }

    /**
     * Opens a chooser limited to JPEG and PNG images with request code 0, which onActivityResult
     * checks; a device without a matching app gets an error toast.
     */
    private void uplFile() {
        intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        String[] mimeTypes = {"image/jpeg", "image/png"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        try {
            startActivityForResult(Intent.createChooser(intent, "Select File"), 0);

        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.errorr), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Returns RESULT_OK with "result" set to true to the caller, then closes.
     */
    @Override
    public void onLoadedSuccessDebitNote(String debitNote) {
        CustomToast.toastIconSuccess(context);
        Intent intent = new Intent();
        intent.putExtra("result", true);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onLoadedFailure(String errorMessage) {
        showConfirmDialog(errorMessage);
    }


    @Override
    public void onLoadedSuccessLookups(List<Lookups> lookupsList) {
        listOfBankName.clear();
        listOfBank.addAll(lookupsList);
        for (Lookups item : listOfBank) {
            if (!listOfBankName.contains(item.getDesc())) {
                listOfBankName.add(item.getDesc());
            }
        }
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

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);

    }

    @Subscribe(sticky = true)
    public void onDebitNoteEvent(DebitNoteEvent event){

        customer = event.getCustomer();
        accType = customer.getRegType();
        totVat = event.getTotalVat();
        totAmount = event.getTotalAmount();
        refnos = event.getRefNos();

    }
}
