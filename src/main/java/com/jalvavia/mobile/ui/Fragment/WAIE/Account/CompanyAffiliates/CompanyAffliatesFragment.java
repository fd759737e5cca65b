/*
 * Collects a reason and a picked image for a company affiliation request and submits them through
 * the presenter, whose replies come back to onLoadedSuccess and onLoadedFailure. The image comes
 * from the system content picker and returns in onActivityResult under request code 0. There it is
 * decoded and stored in imgDoc as Base64 JPEG, and its file name labels the upload button. A
 * successful submit clears the form, and the two history links open their activities when the
 * network is up.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Account.CompanyAffiliates;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.ui.Activity.WAIE.Account.Affiliates.AffiliatesRequest.CompanyAffiliatesHistoryActivity;
import com.jalvavia.mobile.ui.Activity.WAIE.Account.Affiliates.CurrentAffliates.CurrentAffiliatesHistoryActivity;
import com.jalvavia.mobile.utility.ConstantData;
import com.jalvavia.mobile.utility.CustomToast;
import com.jalvavia.mobile.utility.Utils;
import com.google.android.material.textfield.TextInputEditText;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Affiliation request: a reason and a supporting document are sent for the signed-in company. The
 * two links open the request history and the current affiliates.
 */
public class CompanyAffliatesFragment extends Fragment implements View.OnClickListener, ICompanyAffiliatesFragmentContract.View {

    @BindView(R.id.et_reason)
    TextInputEditText etReason;
    @BindView(R.id.btnSubmit)
    Button btSubmit;
    @BindView(R.id.bt_affiliates_history)
    TextView tvAffiliatesHistory;
    @BindView(R.id.bt_current_affiliates)
    TextView tvCurrentAffiliates;
    @BindView(R.id.bt_supported_doc)
    Button btSupportedDoc;

    /**
     * Read once when the fragment is constructed, so a later change to ConstantData.CUSTOMER is
     * not seen by this instance.
     */
    Customer customer = ConstantData.CUSTOMER;
    CompanyAffiliatesFragmentPresenter mPresenter;
    CustomToast toast = new CustomToast();
    /**
     * Base64 JPEG of the picked supporting document; null until one is picked.
     */
    String imgDoc;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View parentView = inflater.inflate(R.layout.fragment_company_affiliates, container, false);
        ButterKnife.bind(this, parentView);
        // The presenter is created after binding, once per view creation, and takes the fragment's
        // activity for its dialog.
        mPresenter = new CompanyAffiliatesFragmentPresenter(this);
        tvAffiliatesHistory.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        tvCurrentAffiliates.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        return parentView;
    }

    @OnClick({R.id.btnSubmit, R.id.bt_affiliates_history, R.id.bt_current_affiliates, R.id.bt_supported_doc})
    @Optional
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSubmit:
                // Checks run in order: network, the customer's AFFILIATE permission, a non-blank
                // reason, then a picked document. A missing reason or document shows a toast and
                // sends nothing.
                if (Utils.isNetworkAvailable(getActivity())) {
                    if (customer.checkButtonAuthorize(getContext(), "AFFILIATE", v)) {
                        if (etReason.getText().toString().trim().equals("")) {
                            toast.toastIconMessage(getActivity(), getResources().getString(R.string.edittext_field_info));
                        } else if (imgDoc == null) {
                            toast.toastIconMessage(getActivity(), getResources().getString(R.string.upload_file));
                        } else {
                            // trackInt 0 and operationType 1 go to the presenter, which echoes 1
                            // back to onLoadedSuccess.
                            mPresenter.prepareAffiliates(customer, imgDoc, customer.getEmail(), etReason.getText().toString().trim(), 0, 1);
                        }
                    }
                } else
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                break;
            case R.id.bt_affiliates_history:
            case R.id.bt_current_affiliates:
                if (Utils.isNetworkAvailable(getActivity())) {
                    Intent intent = new Intent(getActivity(), v.getId() == R.id.bt_affiliates_history
                            ? CompanyAffiliatesHistoryActivity.class : CurrentAffiliatesHistoryActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the target activity
                    // in the task to the front and closes those above it, instead of stacking
                    // another.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                } else
                    CustomToast.toastIconErrorOptional(getActivity(), getResources().getString(R.string.connection_error));
                break;
            case R.id.bt_supported_doc:
                // The picker asks for any openable image but narrows it to JPEG and PNG through
                // EXTRA_MIME_TYPES; request code 0 is what onActivityResult checks.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                String[] mimeTypes = {"image/jpeg", "image/png"};
                intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
                intent.addCategory(Intent.CATEGORY_OPENABLE);
                try {
                    startActivityForResult(Intent.createChooser(intent, "Select File"), 0);
                } catch (ActivityNotFoundException e) {
                    // When no app can pick content, the user sees an error toast and imgDoc is
                    // unchanged.
                    Toast.makeText(getActivity(), getResources().getString(R.string.errorr), Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            Uri uri = data.getData();
            // For example, the 27-character name commercial_registration.png is labelled
            // commercial_registrat, its first 20 characters, while a 19-character name is shown
            // whole.
            String name = getFileName(uri);
            // Labels show at most 20 characters of the file name.
            btSupportedDoc.setText(name.length() < 20 ? name : name.substring(0, 20));
            // imgDoc is cleared before decoding, so if the new file cannot be read or decoded,
            // submit is blocked with the upload prompt instead of sending the previous document.
            imgDoc = null;
            try (InputStream in = getActivity().getContentResolver().openInputStream(uri)) {
                // Every document is re-encoded as JPEG, the format the presenter declares.
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    // A file BitmapFactory cannot decode is handled like a read error and leaves
                    // imgDoc null.
                    throw new IOException("Unable to decode image");
                }
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // Quality 100 keeps the most detail and gives the largest Base64 string;
                // Base64.DEFAULT inserts line breaks into the encoded text.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                imgDoc = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The provider's display name for content URIs, else the last path segment.
     */
    public String getFileName(Uri uri) {
        String result = null;
        // Only content URIs are queried for DISPLAY_NAME; a file URI, or a content URI whose
        // cursor is empty, falls back to the path.
        if ("content".equals(uri.getScheme())) {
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
            // For example, a path ending in /Pictures/scan.jpg yields scan.jpg; a path with no
            // slash is returned whole.
            result = uri.getPath();
            int cut = result.lastIndexOf('/');
            if (cut != -1) {
                result = result.substring(cut + 1);
            }
        }
        return result;
    }

    @Override
    public void onLoadedSuccess(int operationType) {
        // After success the form returns to its empty state, so the next submit needs a new reason
        // and document.
        CustomToast.toastIconSuccess(getActivity());
        etReason.setText("");
        imgDoc = null;
        btSupportedDoc.setText(R.string.upload_file);
    }

    @Override
    public void onLoadedFailure(String message) {
        // Failures, including server rejections passed on by the presenter, are shown in a dialog
        // with the message and an OK button.
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.warning));
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, null);
        builder.show();
    }
}
