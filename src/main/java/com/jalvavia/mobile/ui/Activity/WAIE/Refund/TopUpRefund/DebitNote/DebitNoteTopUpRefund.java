/*
 * Collects a bank refund request for top-up debit notes. It reads the customer, totals and
 * reference numbers from a DebitNoteEvent and shows the totals. It lets the user pick a bank from
 * lookups fetched by DebitNoteTopUpRefundPresenter, attach document images, and enter a reason, an
 * account holder and an IBAN. The account type decides which document section stays visible and
 * which image setValue requires. On submit, setValue validates the inputs and hands them to the
 * presenter, whose callbacks either finish the activity with a result or show an alert.
 */
package com.jalvavia.mobile.ui.Activity.WAIE.Refund.TopUpRefund.DebitNote;

import android.app.AlertDialog;
import android.app.Dialog;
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

public class DebitNoteTopUpRefund extends AppCompatActivity implements View.OnClickListener,
        IRefundDebitNoteContract.View, MaterialSearchBar.OnSearchActionListener {
    Intent intent;
    String totVat, totAmount, refnos, selectedBank, accType;
    @BindView(R.id.tv_total_vat)
    TextView tvVat;
    @BindView(R.id.tv_total_amount)
    TextView tvTotal;
    @BindView(R.id.edt_select_bank)
    EditText edtBank;
    @BindView(R.id.ly_comReg)
    LinearLayout lyComReg;
    @BindView(R.id.ly_iqama)
    LinearLayout lyIqama;
    @BindView(R.id.edt_iban_no)
    EditText etIbanNumber;
    @BindView(R.id.edt_account_holder)
    EditText etAccountHolder;
    @BindView(R.id.et_reason)
    EditText etReason;
    @BindView(R.id.bt_comReg)
    Button btComReg;
    @BindView(R.id.bt_banklt)
    Button btBanklt;
    @BindView(R.id.bt_iqama)
    Button btIqama;
    /**
     * Set before each picker starts: 1 marks commercial registration, 2 the bank letter and 3 the
     * iqama upload, so onActivityResult and getFileName know which field and button to fill; it
     * stays 0 until an upload button is pressed.
     */
    int btResult = 0;
    /**
     * Starts from ConstantData but is replaced in onCreate by the event's customer.
     */
    Customer customer = ConstantData.CUSTOMER;
    List<Lookups> listOfBank;
    List<String> listOfBankName;
    Integer selection = -1;
    /**
     * Base64 JPEG text of each picked image; each stays null until picked, which setValue checks
     * before sending.
     */
    String imgComReg, imgBank, imgIqama;
    RefundBankDialogAdapter refundBankDialogAdapter;
    CustomToast toast = new CustomToast();
    /**
     * Display names of the picked files, set by getFileName and shown on the upload buttons.
     */
    String iqmResult = null;
    String bnkResult = null;
    String cmrResult = null;
    Context context;
    /**
     * Read once when the activity is created; onCreate passes it to onDebitNoteEvent directly.
     */
    DebitNoteEvent debitNoteEvent = ConstantData.debitNoteEvent;
    DebitNoteTopUpRefundPresenter mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debit_note_top_up);
        ButterKnife.bind(this);
        context = this;
        accType = customer.getAccountType();
        mPresenter = new DebitNoteTopUpRefundPresenter(this);
        refundBankDialogAdapter = new RefundBankDialogAdapter(this);
        // Called directly rather than through the event bus, so totVat, totAmount and refnos are
        // set before the two text views are filled. It also replaces customer and accType.
        onDebitNoteEvent(debitNoteEvent);
        tvVat.setText(totVat);
        tvTotal.setText(totAmount);
        listOfBank = new ArrayList<>();
        listOfBankName = new ArrayList<>();
        // Must run after onDebitNoteEvent because it switches on the accType set there.
        requiredType();
        // Asynchronous; the banks arrive later in onLoadedSuccessLookups.
        mPresenter.getLookups();

    }

    /**
     * Hides the document section the account type does not need: "C" keeps commercial registration
     * and "I" keeps iqama, while any other value hides neither. A null accType would throw, since
     * Java's string switch does not accept null.
     */
    private void requiredType() {
        switch (accType) {
            case "C":
                lyIqama.setVisibility(View.GONE);
                break;
            case "I":
                lyComReg.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Rebuilds listOfBankName from listOfBank and keeps each description once, in first-seen
     * order; for example, descriptions A, B, A give [A, B].
     */
    public void initBankName() {
        listOfBankName.clear();
        for (Lookups bank : listOfBank) {
            if (!listOfBankName.contains(bank.getDesc())) {
                listOfBankName.add(bank.getDesc());
            }
        }
    }

    /**
     * Builds a new searchable dialog on each call, backed by the shared adapter and listOfBank.
     * Typing re-filters the adapter, and a tap puts the chosen bank's description in the field and
     * its code in selectedBank.
     */
    private void showBankDialog() {
        final Dialog dialogIssueType = new Dialog(this);
        dialogIssueType.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialogIssueType.setContentView(R.layout.dialog_search_radiobutton_filter);
        dialogIssueType.setCancelable(true);
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialogIssueType.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialogIssueType.getWindow().setAttributes(lp);
        ListView listView = dialogIssueType.findViewById(R.id.list_filter);
        final MaterialSearchBar searchBar = dialogIssueType.findViewById(R.id.searchBar);
        searchBar.setHint(getResources().getString(R.string.bank));
        searchBar.setOnSearchActionListener(this);
        searchBar.setCardViewElevation(10);
        refundBankDialogAdapter.setData(listOfBank);
        listView.setAdapter(refundBankDialogAdapter);
        // Applies the search bar's current text once before any typing, so the adapter's filtered
        // list is set up when the dialog opens.
        refundBankDialogAdapter.getFilter().filter(searchBar.getText());
        TextView tvTitle = dialogIssueType.findViewById(R.id.tv_filter_name);
        tvTitle.setText(getResources().getString(R.string.select_bank));
        // Marks the first bank whose code matches the previous choice. Before any choice,
        // selectedBank is null, so no entry matches.
        for (int i = 0; i < listOfBank.size(); i++) {
            if (listOfBank.get(i).getCode().equals(selectedBank)) {
                listOfBank.get(i).selected = true;
                break;
            }
        }
        searchBar.addTextChangeListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                refundBankDialogAdapter.getFilter().filter(searchBar.getText());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // Every entry's selected flag ends false before the new choice is read.
                for (int i = 0; i < listOfBank.size(); i++) {
                    listOfBank.get(i).selected = true;
                    listOfBank.get(i).selected = false;
                }
                // Position indexes the filtered list on screen, not listOfBank, so the right bank
                // is taken even while a search is active.
                edtBank.setText(refundBankDialogAdapter.getFilterList().get(position).getDesc());
                selectedBank = refundBankDialogAdapter.getFilterList().get(position).getCode();
                dialogIssueType.dismiss();
            }
        });
        dialogIssueType.show();

    }


    /**
     * Handles the picker started with request code 0. It decodes the picked image, re-encodes it
     * as JPEG at quality 100 and stores the Base64 text in the field chosen by btResult.
     * getFileName runs first, so the button label changes even if decoding then fails. Failures
     * are only logged, and the earlier image for that field is kept.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0) {
            if (resultCode == RESULT_OK) {
                Uri selectedfile = data.getData();
                getFileName(selectedfile);
                try {
                    Bitmap bm;
                    try (InputStream in = getContentResolver().openInputStream(selectedfile)) {
                        bm = BitmapFactory.decodeStream(in);
                    }
                    // decodeStream returns null for content it cannot read as a bitmap; throwing
                    // sends that case to the same catch as a stream error.
                    if (bm == null) {
                        throw new IOException("Unable to decode image");
                    }
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    bm.compress(Bitmap.CompressFormat.JPEG, 100, bos);
                    String base64 = Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT);
                    switch (btResult) {
                        case 1:
                            imgComReg = base64;
                            break;
                        case 2:
                            imgBank = base64;
                            break;
                        case 3:
                            imgIqama = base64;
                            break;
                    }
                } catch (IOException e) {
                    e.printStackTrace();

                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Uses the provider's display name for content URIs and falls back to the last path segment.
     * The name is stored for the document picked by btResult and shown on its button, cut to 20
     * characters: a 25-character name shows its first 20, and a 12-character name shows whole.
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
            // For example, "/docs/scan.jpg" gives "scan.jpg"; a path with no slash is kept whole.
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        if (btResult == 1) {
            cmrResult = result;
            if (cmrResult.length() < 20) {
                btComReg.setText(cmrResult);
            } else {
                btComReg.setText(cmrResult.substring(0, 20));
            }
        } else if (btResult == 2) {
            bnkResult = result;
            if (bnkResult.length() < 20) {
                btBanklt.setText(bnkResult);
            } else {
                btBanklt.setText(bnkResult.substring(0, 20));
            }
        } else if (btResult == 3) {
            iqmResult = result;
            if (iqmResult.length() < 20) {
                btIqama.setText(iqmResult);
            } else {
                btIqama.setText(iqmResult.substring(0, 20));
            }
        }
        return result;
    }

    /**
     * Checks in a fixed order and shows only the first failing message. The order is: an empty
     * reason, holder or IBAN or no bank; then the required document image; then the bank letter;
     * then an IBAN shorter than 16 trimmed characters (15 fails, 16 passes). The request is sent
     * only when all checks pass, and an accType other than "C" or "I" does nothing.
     */
    public void setValue() {
        switch (accType) {
            case "C":
                if (etReason.getText().toString().trim().equals("") || etAccountHolder.getText().toString().trim().equals("")
                        || etIbanNumber.getText().toString().trim().equals("") || selectedBank == null) {
                    toast.toastIconMessage(context, getResources().getString(R.string.edittext_field_info));
                } else if (imgComReg == null) {
                    toast.toastIconMessage(context, getResources().getString(R.string.upload_file) + " - Commercial Registration");
                } else if (imgBank == null) {
                    toast.toastIconMessage(context, getResources().getString(R.string.upload_file) + " - Bank Letter");
                } else if (etIbanNumber.getText().toString().trim().length() < 16) {
                    toast.toastIconMessage(context, getResources().getString(R.string.iban_validate));
                } else {
                    // The two account types differ only in which image slot gets a value; the
                    // other slot and the last argument are empty strings.
                    mPresenter.debitNote(customer, "3", etReason.getText().toString().trim(), "Q", selectedBank, etAccountHolder.getText().toString().trim(),
                            etIbanNumber.getText().toString().trim(), refnos, imgComReg, "", imgBank, "");
                }
                break;
            case "I":
                if (etReason.getText().toString().trim().equals("") || etAccountHolder.getText().toString().trim().equals("")
                        || etIbanNumber.getText().toString().trim().equals("") || selectedBank == null) {
                    toast.toastIconMessage(context, getResources().getString(R.string.edittext_field_info));
                } else if (imgIqama == null) {
                    toast.toastIconMessage(context, getResources().getString(R.string.upload_file) + " - Iqama/National ID");
                } else if (imgBank == null) {
                    toast.toastIconMessage(context, getResources().getString(R.string.upload_file) + " - Bank Letter");
                } else if (etIbanNumber.getText().toString().trim().length() < 16) {
                    toast.toastIconMessage(context, getResources().getString(R.string.iban_validate));
                } else {
                    mPresenter.debitNote(customer, "3", etReason.getText().toString().trim(), "Q", selectedBank, etAccountHolder.getText().toString().trim(),
                            etIbanNumber.getText().toString().trim(), refnos, "", imgIqama, imgBank, "");
                }
                break;
        }
    }

    @Override
    @OnClick({R.id.bt_comReg, R.id.bt_banklt, R.id.bt_iqama, R.id.bt_submit, R.id.bt_close, R.id.edt_select_bank})
    @Optional
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_close:
                // Hides the keyboard for the focused view, if there is one, before the activity
                // closes.
                View view = getCurrentFocus();
                if (view != null) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                finish();
                break;
            case R.id.edt_select_bank:
                showBankDialog();
                break;
            case R.id.bt_comReg:
            case R.id.bt_banklt:
            case R.id.bt_iqama:
                // btResult tells onActivityResult which document the picked image belongs to
                if (R.id.bt_comReg == v.getId()) {
                    btResult = 1;
                } else if (R.id.bt_banklt == v.getId()) {
                    btResult = 2;
                } else {
                    btResult = 3;
                }
                // Limits the picker to openable JPEG and PNG images; request code 0 matches the
                // check in onActivityResult.
                intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                String[] mimetypes = {"image/jpeg", "image/png"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(Intent.createChooser(intent, "Select File"), 0);
                } catch (ActivityNotFoundException ex) {
                    Toast.makeText(getApplicationContext(), getResources().getString(R.string.errorr), Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.bt_submit:
                // Validation and sending run only when a network is available; otherwise only a
                // connection error is shown.
                if (Utils.isNetworkAvailable(this)) {
                    setValue();
                } else {
                    CustomToast.toastIconErrorOptional(this, getResources().getString(R.string.connection_error));
                }
                break;
        }
    }

    /**
     * Returns RESULT_OK with a boolean "result" extra to the caller and closes; the response text
     * is not used.
     */
    @Override
    public void onLoadedSuccessDebitNote(String response) {
        CustomToast.toastIconSuccess(context);
        Intent output = new Intent();
        output.putExtra("result", true);
        setResult(RESULT_OK, output);
        finish();
    }

    /**
     * Shows the server or exception message in a warning dialog and leaves the activity open, so
     * the user can correct and resubmit.
     */
    @Override
    public void onLoadedFailure(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }

    /**
     * Appends the received banks to listOfBank, which the bank dialog reads, and rebuilds
     * listOfBankName with each description once.
     */
    @Override
    public void onLoadedSuccessLookups(List<Lookups> data) {
        listOfBankName.clear();
        listOfBank.addAll(data);
        for (Lookups bank : listOfBank) {
            if (!listOfBankName.contains(bank.getDesc())) {
                listOfBankName.add(bank.getDesc());
            }
        }

    }

    /**
     * The search bar callbacks do nothing; filtering is done by the text watcher added in
     * showBankDialog.
     */
    @Override
    public void onButtonClicked(int buttonCode) {

    }

    @Override
    public void onSearchConfirmed(CharSequence text) {

    }

    @Override
    public void onSearchStateChanged(boolean enabled) {

    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Copies the customer, totals and reference numbers from the event. accType here comes from
     * the registration type, which the presenter also switches on when it adds the document image.
     */
    @Subscribe(sticky = true)
    public void onDebitNoteEvent(DebitNoteEvent event) {
        this.customer = event.getCustomer();
        this.accType = customer.getRegType();
        this.totVat = event.getTotalVat();
        this.totAmount = event.getTotalAmount();
        this.refnos = event.getRefNos();
    }
}
