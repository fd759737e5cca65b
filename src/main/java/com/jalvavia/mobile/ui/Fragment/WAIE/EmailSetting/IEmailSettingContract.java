/*
 * Links the email-setting presenter, which loads and saves a customer's selected type codes, to
 * the view that receives the parsed settings or a failure text.
 */
package com.jalvavia.mobile.ui.Fragment.WAIE.EmailSetting;

import com.jalvavia.mobile.data.model.EmailSettingM;

public interface IEmailSettingContract {

    interface UserActionsListener {
        void prepareEmailSetting(String customerID);

        void updateEmailSetting(String customerID, String selectedID);
    }

    interface View {
        void onLoadedSuccess(EmailSettingM responseModel);

        void onLoadedFailure(String response);
    }


}
