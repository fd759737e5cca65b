package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.Profile;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Lookups;

import java.util.List;

/**
 * Pairs the profile screen's callbacks (View) with its requests (UserActionsListener): the lookup
 * lists to choose from and the profile update.
 */
public interface IProfileFragmentContract {
    interface View {

        void onLoadedSuccessCustomer(List<Customer> customers, int type);

        void onLoadedFailure(String message);

        void onLoadedSuccessLookups(List<Lookups> lookups, int type);
    }

    interface UserActionsListener {

        void getLookups();

        /**
         * Every field goes as a String, in exactly this order.
         */
        void updateCustomer(Customer customer, String email, String mobileNo, String firstName, String middleName, String lastName, String tel,
                            String POBOX, String zipCode, String GPS, String APDDR, String serviceKnown, String CRNO, String companyName,
                            String companyNameAR, String contactPerson, String designation, String companyTel, String fax, String buildingNo,
                            String street, String district, String city, String region, String firstNameAR, String midNameAR, String lastNameAR,
                            String idType, String idNumber, String vatNo, String vatFile, String idFile, String LANG, String cardService,
                            String salesman, String salesRep, String SCProcess, String regType, String processType);
    }
}
