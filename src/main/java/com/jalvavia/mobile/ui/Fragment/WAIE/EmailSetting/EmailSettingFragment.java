/*
 * Shows a customer's email settings in a RecyclerView and sends the chosen ones back. onCreateView
 * binds the views, wires the adapter and asks the presenter to load settings for
 * ConstantData.CUSTOMER, and the presenter fills the static list through onLoadedSuccess. On
 * submit, onClick reads that list and posts the type codes whose CustAvail is "Y".
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.EmailSetting;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jalvavia.mobile.R;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.EmailSettingM;
import com.jalvavia.mobile.data.model.EmailSettingModel;
import com.jalvavia.mobile.data.pref.SharedPrefHelper;
import com.jalvavia.mobile.ui.Adapter.EmailSetting.EmailSettingListAdapter;
import com.jalvavia.mobile.utility.ConstantData;

import java.util.ArrayList;
import java.util.List;

public class EmailSettingFragment extends Fragment implements IEmailSettingContract.View, View.OnClickListener {

    public View parentView;
    @BindView(R.id.rcycV_EmailSetting)
    RecyclerView recyclerView;
    @BindView(R.id.emailsetting_submit)
    AppCompatButton emailSettSubmit;

    /**
     * Static, so it is shared by every instance of this fragment and keeps its contents after the
     * view is gone; it is passed to the adapter and read by onClick.
     */
    public static List<EmailSettingModel> emailSettingModelArrayList = new ArrayList<>();
    EmailSettingListAdapter adapter;
    EmailSettingPresenter presenter;
    SharedPrefHelper sharedPreference;

    /**
     * Read when the fragment object is built, so a customer set in ConstantData afterwards is not
     * seen by this instance.
     */
    Customer customer = ConstantData.CUSTOMER;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        parentView = inflater.inflate(R.layout.fragment_email_setting, container, false);
        // Must run before the RecyclerView is configured, because the @BindView fields stay null
        // until this call.
        ButterKnife.bind(this, parentView);
        presenter = new EmailSettingPresenter(this);
        adapter = new EmailSettingListAdapter(getContext());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);
        String customerID = customer.getId();

        presenter.prepareEmailSetting(customerID);
        emailSettSubmit.setOnClickListener(this);

        return parentView;
    }

    @Override
    public void onLoadedSuccess(EmailSettingM responseModel) {

        // Clearing first replaces the rows instead of appending, so a repeated load or the reply
        // to a save does not duplicate them.
        emailSettingModelArrayList.clear();
        emailSettingModelArrayList.addAll(responseModel.getEmailsetting());
        // An empty reply skips setData, so the adapter keeps whatever data it had before.
        if (!emailSettingModelArrayList.isEmpty()) {
            adapter.setData(emailSettingModelArrayList);
        }
    }

    @Override
    public void onLoadedFailure(String response) {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.emailsetting_submit) {
            if (!emailSettingModelArrayList.isEmpty()) {
                Log.d("Latest Data", emailSettingModelArrayList.get(0).getCustAvail());
            }
            String selectedID = "";
            String customerID = customer.getId();

            // Comma-separated type codes of the selected settings
            for (int i = 0; i < emailSettingModelArrayList.size(); i++) {
                if (emailSettingModelArrayList.get(i).getCustAvail().equals("Y")) {
                    // The comma goes in only before the second and later codes: codes A, B, C
                    // flagged Y, N, Y give "A,C", and with nothing flagged an empty string is
                    // sent.
                    if (!selectedID.isEmpty()) {
                        selectedID += ",";
                    }
                    selectedID += emailSettingModelArrayList.get(i).getTypecode();
                }
            }
            presenter.updateEmailSetting(customerID, selectedID);

        }

    }
}
