package com.jalvavia.mobile.ui.Activity.WAIE.WaieMenu.VerificationForgetPassword;

/**
 * Contract between the forgot-password screen and its presenter. The presenter reports every
 * request back through View.
 */
public interface IVerificationForgetPasswordContract {
    interface UserActionsListener {
        /*---------
         * forget password call api *** */
        public void prepareVerificationForgetPassword(String email, int requestType);

    }
    /** VIEW TALK TO ACTIVITY*/
    interface View{


        /**
         * when call api success ..
         * */
        void onLoadedSuccess();

        /**
         * when call api failure ..
         * */
        void onLoadedFailure(String message);
    }
}
