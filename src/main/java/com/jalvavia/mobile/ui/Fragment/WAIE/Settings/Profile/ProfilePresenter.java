/*
 * Connects the profile screen to the server through ApiService. One path fetches lookup lists and
 * the other sends the customer's profile fields. Both paths share one progress dialog, shown
 * before the request and dismissed in whichever callback runs. Each path parses the response JSON
 * with Gson into a list for the view, or reports a message through onLoadedFailure.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.Settings.Profile;

import android.app.Dialog;

import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Lookups;
import com.jalvavia.mobile.data.model.MessageType;
import com.jalvavia.mobile.data.model.TransactionResult;
import com.jalvavia.mobile.data.network.ApiService;
import com.jalvavia.mobile.data.network.LoadCallback;
import com.jalvavia.mobile.utility.Utils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

public class ProfilePresenter implements IProfileFragmentContract.UserActionsListener {
    ApiService apiService;
    IProfileFragmentContract.View initialView;
    /**
     * Created once in the constructor and reused by every request. show is called at the start of
     * each request and dismiss in each callback, so overlapping requests share this one dialog.
     */
    Dialog progressDialog;


    /**
     * Takes the concrete ProfileFragment rather than the contract View because it needs
     * getActivity and getContext. The same object is then stored as the callback target.
     */
    ProfilePresenter(ProfileFragment view) {
        progressDialog = Utils.showLoadingDialog(view.getActivity());
        apiService = new ApiService(view.getContext());
        this.initialView = view;
    }

    /**
     * Posts one LOOKUPS request that covers several lookup groups at once. On success the response
     * is parsed as a list of Lookups.
     */
    private void processLookups() {
        progressDialog.show();
        final JsonObject param = new JsonObject();

        // TYPEID carries a comma-separated list of group codes, so all groups arrive in a single
        // response list rather than one request per group.
        param.addProperty("TYPEID", "COMPTYPE,SALESMAN,ORIGIN,LANG,CITY,PROVINCE,DIST,IDTYPE");

        // The number 4 goes both to the request's process argument and to the second argument of
        // onLoadedSuccessLookups.
        apiService.processPostData(MessageType.LOOKUPS, param, 4, new LoadCallback() {

            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (initialView != null) {
                    // A result above zero counts as success. Zero or a negative result sends the
                    // raw response text to the view as the error message.
                    if (transactionResult.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            // The anonymous TypeToken subclass keeps the generic List<Lookups>
                            // type, which a plain class literal would lose to erasure.
                            Type type = new TypeToken<List<Lookups>>() {
                            }.getType();
                            List<Lookups> lookups = gson.fromJson(transactionResult.getResponse(), type);
                            initialView.onLoadedSuccessLookups(lookups, 4);
                        } catch (Exception e) {
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else
                        initialView.onLoadedFailure(transactionResult.getResponse());
                }
            }

            // A failed request also dismisses the dialog first, so it does not stay on screen.
            @Override
            public void onFailure(String errorMessage) {
                progressDialog.dismiss();
                if (initialView != null)
                    initialView.onLoadedFailure(errorMessage);
            }
        });
    }

    /**
     * Builds one flat JSON object from the arguments and posts it as a CUSTOMER request. process
     * is the mode handed to ApiService, while processType is only echoed back to the view after
     * success. customer must be non-null, because its id is read first.
     */
    private void processCustomer(Customer customer, String email,
                                 String mobileNo, String firstName, String middleName, String lastName, String tel,
                                 String POBOX, String zipCode, String GPS, String APDDR, String serviceKnown,
                                 String CRNO, String companyName, String companyNameAR, String contactPerson, String designation,
                                 String companyTel, String fax, String buildingNo, String street, String district, String city,
                                 String region, String firstNameAR, String midNameAR, String lastNameAR, String idType, String idNumber,
                                 String vatNo, String vatFile, String idFile, String LANG, String cardService,
                                 String salesman, String salesRep, String SCProcess, String regType,
                                 String processType, final int process) {
        progressDialog.show();
        final JsonObject param = new JsonObject();

        param.addProperty("CUSTID", customer.getId());
        param.addProperty("EMAILID", email);
        param.addProperty("MOBILENO", mobileNo);
        param.addProperty("FIRSTNAME", firstName);
        param.addProperty("MIDNAME", middleName);
        param.addProperty("LASTNAME", lastName);
        param.addProperty("TEL", tel);
        param.addProperty("POBOX", POBOX);
        param.addProperty("ZIPCODE", zipCode);
        param.addProperty("GPS", GPS);
        // Some values go out under keys that differ from the parameter names. For example, APDDR
        // is sent as ADDR and midNameAR as MIDDLENAMEAR.
        param.addProperty("ADDR", APDDR);
        param.addProperty("SERVICEKNOWN", serviceKnown);
        param.addProperty("CRNO", "");
        param.addProperty("COMPANYNAME", companyName);
        param.addProperty("COMPANYNAMEAR", companyNameAR);
        param.addProperty("CONTACTPERSON", contactPerson);
        param.addProperty("DESIGNATION", designation);
        param.addProperty("COMPANYTEL", companyTel);
        param.addProperty("COMPANYFAX", fax);
        param.addProperty("BUILDING_NO", buildingNo);
        // buildingNo is sent twice, under BUILDING_NO and under HOUSE_NO, so both keys carry the
        // same value.
        param.addProperty("HOUSE_NO", buildingNo);
        param.addProperty("STREET", street);
        param.addProperty("DISTRICT_CODE", district);
        param.addProperty("CITY_CODE", city);
        param.addProperty("REGION_CODE", region);
        param.addProperty("FIRSTNAMEAR", firstNameAR);
        param.addProperty("MIDDLENAMEAR", midNameAR);
        param.addProperty("LASTNAMEAR", lastNameAR);
        param.addProperty("ID_TYPE", idType);
        param.addProperty("ID_NUMBER", idNumber);
        // COUNTRY is fixed to a literal rather than taken from an argument.
        param.addProperty("COUNTRY", "SA");
        param.addProperty("VAT_NO", vatNo);
        param.addProperty("VAT_FILE", vatFile);
        param.addProperty("ID_FILE", idFile);
        param.addProperty("LANG", LANG);
        param.addProperty("CARD_SC_FLAG", cardService);
        param.addProperty("SALESMAN", salesman);
        param.addProperty("SC_PROCESS", SCProcess);
        param.addProperty("SALESREP", salesRep);
        param.addProperty("REGTYPE", regType);

        apiService.processPostData(MessageType.CUSTOMER, param, process, new LoadCallback() {

            @Override
            public void onSuccess(TransactionResult transactionResult) {
                progressDialog.dismiss();
                if (initialView != null) {
                    // Same success rule as the lookup path: a result above zero means the response
                    // holds a JSON customer list.
                    if (transactionResult.getResult() > 0) {
                        try {
                            Gson gson = new Gson();
                            Type type = new TypeToken<List<Customer>>() {
                            }.getType();

                            // This local list shadows the enclosing method's customer parameter,
                            // so only the parsed list is used from here on.
                            List<Customer> customer = gson.fromJson(transactionResult.getResponse(), type);

                            // An empty processType reports code 0; any other value must be
                            // numeric. For example, "2" from updateCustomer becomes 2, while a
                            // non-numeric value throws NumberFormatException into the catch below.
                            if (processType.equals("")) {
                                initialView.onLoadedSuccessCustomer(customer, 0);
                            } else {
                                initialView.onLoadedSuccessCustomer(customer, Integer.parseInt(processType));
                            }
                        } catch (Exception e) {
                            initialView.onLoadedFailure(e.getMessage());
                        }
                    } else
                        initialView.onLoadedFailure(transactionResult.getResponse());
                }
            }

            @Override
            public void onFailure(String errorMessage) {
                progressDialog.dismiss();
                if (initialView != null)
                    initialView.onLoadedFailure(errorMessage);
            }
        });
    }

    /**
     * Takes no arguments because the requested lookup groups are fixed in processLookups.
     */
    @Override
    public void getLookups() {
        processLookups();
    }

    /**
     * Forwards every argument unchanged to processCustomer and adds processType "2" and process 1.
     * Each profile update therefore runs in the same mode and reports back with code 2.
     */
    @Override
    public void updateCustomer(Customer customer, String email,
                               String mobileNo, String firstName, String middleName, String lastName, String tel,
                               String POBOX, String zipCode, String GPS, String APDDR, String serviceKnown,
                               String CRNO, String companyName, String companyNameAR, String contactPerson, String designation,
                               String companyTel, String fax, String buildingNo, String street, String district, String city,
                               String region, String firstNameAR, String midNameAR, String lastNameAR, String idType, String idNumber,
                               String vatNo, String vatFile, String idFile, String LANG, String cardService,
                               String salesman, String salesRep, String SCProcess, String regType,
                               String processType) {
        processCustomer(customer, email, mobileNo, firstName, middleName, lastName, tel, POBOX, zipCode, GPS, APDDR, serviceKnown,
                CRNO, companyName, companyNameAR, contactPerson, designation,
                companyTel, fax, buildingNo, street, district, city,
                region, firstNameAR, midNameAR, lastNameAR, idType, idNumber,
                vatNo, vatFile, idFile, LANG, cardService,
                salesman, salesRep, SCProcess, regType,
                "2", 1);
    }


}
