package com.jalvavia.mobile.ui.Activity.DigitalCoupon.PreQR;

/**
 * The interface Pre qr contract.
 */
public interface IPreQRContract {
    /**
     * The interface View.
     */
    interface View {
        /**
         * On loaded success.
         *
         * @param trnstatus the trnstatus
         */
        void onLoadedSuccess(String trnstatus);

        /**
         * On loaded failure.
         *
         * @param error the error
         */
        void onLoadedFailure(String error);

    }
    /**
     * The interface User actions listener.
     */
    interface UserActionsListener {
        /**
         * Qr validate.
         *
         * @param TrxId  the trx id
         * @param appid  the appid
         */
        void QRValidate(String TrxId,String appid);
    }
}
