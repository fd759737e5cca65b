/*
 * Shows a summary of a Mada card payment read from the "mada" argument: the masked card number,
 * the holder name and the total amount with the sar string appended. It also routes the back, pay
 * and cancel buttons to the hosting CardInformationActivity. Views are bound in onCreateView and
 * released in onDestroyView. onClick casts getActivity(), so the fragment works only inside that
 * activity.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Mada;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Mada;
import com.jalvavia.mobile.ui.Activity.WAIE.Mada.CardInformationActivity;

public class PaymentConfirmFragment extends Fragment implements View.OnClickListener {

    View parentView;
    Mada mada;
    private Unbinder unbinder;

    @BindView(R.id.tv_card_number)
    TextView tvCardNumber;

    @BindView(R.id.tv_total_amount)
    TextView tvTotalAmount;

    @BindView(R.id.tv_cardholder_name)
    TextView tvHolderName;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_payment_confirm, container, false);
        unbinder = ButterKnife.bind(this, parentView);

        // getArguments() must not be null here or this line throws. If the bundle has no "mada"
        // entry, the text views keep their layout defaults.
        mada = (Mada) getArguments().getSerializable("mada");
        if (mada != null) {
            // Keeps characters 0-3 and 12-15 with two four_star strings between them. For example,
            // 4111222233334444 becomes "4111 X X 4444", where X is four_star. A card number
            // shorter than 16 characters makes substring throw.
            tvCardNumber.setText(mada.getCardNumber().substring(0, 4) + " " + getResources().getString(R.string.four_star) +
                    " " + getResources().getString(R.string.four_star) + " " + mada.getCardNumber().substring(12, 16));
            tvHolderName.setText(mada.getHolderName());
            tvTotalAmount.setText(mada.getTotalAmount() + " " + getResources().getString(R.string.sar));
        }

        return parentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        parentView = null;
    }

    @Optional
    @OnClick({R.id.bt_back, R.id.bt_payment, R.id.bt_cancel_payment})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_back:
                ((CardInformationActivity) getActivity()).stepNext(2);
                break;
            case R.id.bt_payment:
                ((CardInformationActivity) getActivity()).mPresenter.madaPay();
                break;
            case R.id.bt_cancel_payment:
                ((CardInformationActivity) getActivity()).onBackPressed();
                break;
        }
    }

}
