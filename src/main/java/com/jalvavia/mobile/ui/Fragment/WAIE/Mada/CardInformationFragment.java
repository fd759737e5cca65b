/*
 * Takes a card's holder name, number, expiry and CVC, while four text watchers mirror each field
 * onto a preview card, with placeholder strings shown for blank fields. The number is shown in
 * groups of four and the expiry as MM/YY. The expiry watcher removes digits that cannot form an
 * accepted month or year, and once four digits are entered it compares them with the current month
 * and year, recording the outcome in dateControl. Next checks the lengths and dateControl, then
 * passes the values, with the expiry split into month and year, to the host activity.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Mada;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.style.ReplacementSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Mada;
import com.jalvavia.mobile.ui.Activity.WAIE.Mada.CardInformationActivity;
import com.jalvavia.mobile.utility.CustomToast;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CardInformationFragment extends Fragment implements View.OnClickListener {
    View parentView;
    private Unbinder unbinder;
    @BindView(R.id.et_cardholder_name)
    TextView etCardholderName;
    @BindView(R.id.et_card_number)
    TextView etCardNumber;
    @BindView(R.id.et_expire)
    TextView etExpire;
    @BindView(R.id.et_cvc)
    TextView etCVC;

    @BindView(R.id.card_name)
    TextView tvCardholderName;
    @BindView(R.id.card_number)
    TextView tvCardNumber;
    @BindView(R.id.card_expire)
    TextView tvExpire;
    @BindView(R.id.card_cvv)
    TextView tvCardCVC;

    Mada mada;
    /**
     * formatExpiryDate cuts the expiry text to at most this many characters.
     */
    int maxLength = 5;
    /**
     * Set while formatExpiryDate edits the expiry text, so the change events those edits raise
     * return at once instead of formatting again.
     */
    boolean internalStopFormatFlag;
    /**
     * 1 when the expiry has been accepted and 0 otherwise; Next goes on only when it is 1.
     */
    int dateControl = 0;
    CustomToast toast = new CustomToast();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_card_information, container, false);
        unbinder = ButterKnife.bind(this, parentView);

        // Watchers are attached before prefilling, so the setText calls below run them and fill
        // the preview card.
        setupWidgetEventListener();

        // Throws if no arguments bundle was set; a missing "mada" entry gives null and leaves the
        // fields empty.
        mada = (Mada) getArguments().getSerializable("mada");
        if (mada != null){
            // Set before the fields are filled; the watchers run by the setText calls below can
            // reset it, and the expiry watcher checks the stored date again.
            dateControl = 1;
            etCardholderName.setText(mada.getHolderName());
            etCardNumber.setText(mada.getCardNumber());
            etExpire.setText(mada.getExpireDate());
            etCVC.setText(mada.getCvv());
        }

        return parentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinds at most once and drops the unbinder, so a later call does nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        parentView = null;
    }

    class cardNumberMask implements TextWatcher{

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: "1234567812345678" is shown as "1234 5678 1234 5678"; blank input shows the
            // placeholder.
            String cardNumber = s.toString().trim().length() != 0 ? insertPeriodically(s.toString().trim(), " ", 4) : getResources().getString(R.string.card_number_star);
            tvCardNumber.setText(cardNumber);

            // Clearing the number also clears the expiry flag, so the expiry has to be checked
            // again before Next accepts it.
            if (s.toString().trim().length() == 0)
                dateControl = 0;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    class cvcMask implements TextWatcher{

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String cvc = s.toString().trim().length() != 0 ? s.toString().trim() : getResources().getString(R.string.card_star);
            tvCardCVC.setText(cvc);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    class expiryDateMask implements TextWatcher{

        @Override
        public void afterTextChanged(Editable s) {
            if (internalStopFormatFlag) {
                return;
            }
            internalStopFormatFlag = true;

            formatExpiryDate(s, maxLength);

            internalStopFormatFlag = false;

            // Reset before every check, so an edit that does not end in a full, accepted date
            // leaves the flag at 0.
            dateControl = 0;

            // validate the MMYY digits one by one and check the date once all four are in
            String str = String.valueOf(s);
            int control1 = 0;
            int control2 = 0;
            int control3 = 0;
            for (int i = 0; i < str.length(); i++) {
                try {
                    // A non-digit makes parseInt throw, and the catch below deletes it.
                    int val = Integer.parseInt(str.substring(i, i + 1));
                    if (i == 0) {
                        control1 = val;
                        // The first month digit must be 0 or 1; any other digit is removed and the
                        // preview goes back to its placeholder.
                        if (val < 0 || val > 1) {
                            s.replace(0, 1, "");
                            tvExpire.setText(getResources().getString(R.string.card_date));
                            break;
                        }
                    }
                    if (i == 1) {
                        // After a 0, a second 0 is removed, leaving 1-9; after a 1 only 0-2 is
                        // kept, so "13" loses its 3.
                        if (control1 == 0) {
                            if (val == 0)
                                s.replace(1, 2, "");
                        } else if (control1 == 1) {
                            if (val < 0 || val > 2) {
                                s.replace(1, 2, "");
                                tvExpire.setText(insertPeriodically(s.toString().trim(), "/", 2));
                                break;
                            }
                        }
                    }
                    if (i == 2) {
                        control2 = val;
                        // A 0 as the first year digit is removed; 1-9 is kept.
                        if (val < 1) {
                            s.replace(2, 3, "");
                            break;
                        }
                    }
                    if (i == 3) {
                        // When the year starts with 1, the second digit must be 9, so 10-18 are
                        // removed and control3 stays 0.
                        if (control2 == 1) {
                            if (val < 9) {
                                s.replace(3, 4, "");
                                break;
                            }
                        }
                        control3 = 1;
                    }
                    // Runs only in the iteration for the fourth digit, after it has passed its
                    // check, because control3 is set only at index 3.
                    if (str.length() == 4 && control3 == 1) {
                        Date currentTime = new Date();
                        SimpleDateFormat ft = new SimpleDateFormat("dd/MM/yyyy");

                        // Formatting the current time as dd/MM/yyyy puts the month at characters
                        // 3-5 and the last two year digits at 8-10.
                        String month = ft.format(currentTime).substring(3, 5);
                        String year = ft.format(currentTime).substring(8, 10);
                        // Reads the field directly: its text holds only the MMYY digits, because
                        // the slash is just a drawn span.
                        String month_mask = etExpire.getText().toString().substring(0, 2);
                        String year_mask = etExpire.getText().toString().substring(2, 4);

                        // A year earlier than the current two-digit year fails; in the current
                        // year the month must not be earlier than the current month; later years
                        // need only a month of 1 to 12.
                        if (Integer.valueOf(year_mask) < Integer.valueOf(year))
                            toast.toastIconMessage(getActivity(), getResources().getString(R.string.invalid_expire_date));
                        else {
                            boolean control = false;
                            if (Integer.valueOf(year_mask) == Integer.valueOf(year)){
                                if (Integer.valueOf(month_mask) < Integer.valueOf(month) || Integer.valueOf(month_mask) < 1 || Integer.valueOf(month_mask) > 12)
                                    toast.toastIconMessage(getActivity(), getResources().getString(R.string.invalid_expire_date));
                                else
                                    control = true;
                            }else{
                                if (Integer.valueOf(month_mask) > 0 && Integer.valueOf(month_mask) < 13)
                                    control = true;
                                else
                                    toast.toastIconMessage(getActivity(), getResources().getString(R.string.invalid_expire_date));
                            }

                            if (control)
                                dateControl = 1;
                        }
                    }
                } catch (Exception e) {
                    // Deletes the non-digit at position i; the loop goes on over str, the text as
                    // it was read before these edits.
                    s.replace(i, i + 1, "");
                }
            }
        }


        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: "1234" is shown as "12/34"; blank input shows the date placeholder.
            String expiryDate = s.toString().trim().length() != 0 ? insertPeriodically(s.toString().trim(), "/", 2) : getResources().getString(R.string.card_date);
            tvExpire.setText(expiryDate);
        }
    }

    class cardHolderMask implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            String cardHolder = s.toString().trim().length() != 0 ? s.toString().trim() : getResources().getString(R.string.cardholder_name);
            tvCardholderName.setText(cardHolder);
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    /**
     * Shows a slash before the third character without inserting a character, so the text itself
     * stays MMYY digits and "1234" is displayed as 12/34. Slash spans left by an earlier call are
     * removed first, and any text past maxLength characters is cut.
     */
    public static void formatExpiryDate(Editable s, int maxLength) {
        int orginalLength = s.length();
        int s_lenghts = 0;
        s_lenghts = orginalLength;

        SlashSpan[] spans = s.getSpans(0, s.length(), SlashSpan.class);
        for (int i = 0; i < spans.length; i++) {
            s.removeSpan(spans[i]);
        }

        boolean addSlash = true;
        // With more than maxLength-1 characters, everything from index maxLength on is removed,
        // and a slash is added only if exactly maxLength characters remain.
        if (maxLength > 0 && orginalLength > maxLength - 1) {
            addSlash = false;
            s.replace(maxLength, orginalLength, "");
            s_lenghts = s_lenghts - 1;
        }
        for (int i = 1; i <= (s_lenghts - 1) / 2; i++) {
            int index = i * 2 + 1;
            if (addSlash || s.length() == maxLength) {
                // A span at indices 2 to 3 covers the third character; 33 is
                // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge does not join the
                // span.
                s.setSpan(new SlashSpan(), index - 1, index, 33);
            }
        }
    }

    // Draws a slash in front of the spanned characters
    public static class SlashSpan extends ReplacementSpan {
        @Override
        public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
            float[] w = new float[end - start];
            paint.getTextWidths(text, start, end, w);
            String slash = "/";
            float[] slash_w = new float[1];
            paint.getTextWidths(slash, slash_w);
            int total = (int) slash_w[0];
            int i = 0;
            for (int sz = w.length; i < sz; i++) {
                total = (int) (total + w[i]);
            }
            return total;
        }

        @Override
        public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
            String spannedText = text.subSequence(start, end).toString();
            String slash = "/" + spannedText;
            // Draws the slash and the covered text as one string, starting at the span's position.
            canvas.drawText(slash, 0, slash.length(), x, y, paint);
        }
    }

    /**
     * Splits text into chunks of period characters joined by insert, with no insert before the
     * first chunk or after the last; ("12345", " ", 4) gives "1234 5". Period must be positive.
     */
    public static String insertPeriodically(String text, String insert, int period) {
        StringBuilder builder = new StringBuilder(text.length() + insert.length() * (text.length() / period) + 1);
        int index = 0;
        String prefix = "";
        while (index < text.length()) {
            builder.append(prefix);
            prefix = insert;
            builder.append(text.substring(index, Math.min(index + period, text.length())));
            index += period;
        }
        return builder.toString();
    }

    private void setupWidgetEventListener() {
        etCardNumber.addTextChangedListener(new cardNumberMask());
        etExpire.addTextChangedListener(new expiryDateMask());
        etCVC.addTextChangedListener(new cvcMask());
        etCardholderName.addTextChangedListener(new cardHolderMask());
    }

    @Override
    @OnClick({R.id.bt_cancel, R.id.bt_next})
    @Optional
    public void onClick(View view) {
        CardInformationActivity activity = (CardInformationActivity)getActivity();
        switch (view.getId()) {
            case R.id.bt_cancel:
                activity.onBackPressed();
                break;
            case R.id.bt_next:
                if (etCardholderName.getText() != null && etCardNumber.getText() != null && etExpire.getText() != null && etCVC.getText() != null){
                    if (activity != null){
                        // Checks run in order and only the first failure is shown: a 16-character
                        // number, an accepted expiry, a 3-character CVC, then a non-empty name.
                        if (etCardNumber.length() != 16) {
                            toast.toastIconMessage(getActivity(), getResources().getString(R.string.weak_card_number));
                        }
                        else if (dateControl != 1)
                            toast.toastIconMessage(getActivity(), getResources().getString(R.string.weak_expire_date));
                        else if (etCVC.length() != 3)
                            toast.toastIconMessage(getActivity(), getResources().getString(R.string.weak_security_code));
                        else if (etCardholderName.length() < 1){
                            toast.toastIconMessage(getActivity(), getResources().getString(R.string.weak_cardholder_name));
                        }else{
                            // Splits the MMYY expiry text into its month (characters 0-2) and its
                            // year (characters 2-4).
                            activity.updateCardInfo(etCardholderName.getText().toString(), etCardNumber.getText().toString(), etExpire.getText().toString().substring(0, 2) , etExpire.getText().toString().substring(2, 4), etCVC.getText().toString());
                        }
                    }
                }
                break;
        }
    }
}
