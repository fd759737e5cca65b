/*
 * Defines the coupon home screen's two-sided contract: UserActionsListener starts requests for
 * details, driver data, products, QR validation and quota cancellation, and View receives their
 * outcomes.
 */
package com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home;

import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.Model.DCDetails;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Home.Model.DCItems;
import com.jalvavia.mobile.ui.Activity.DigitalCoupon.Verification.Model.DCDriver;

import java.util.List;

public interface IDCHomeContract {

    /**
     * Callbacks come in success and failure pairs: success carries a result object or list,
     * failure only a String message.
     */
    interface View{

        void onLoadedSuccess(DCDetails result);
        void onLoadedFailure(String message);

        void onLoadedcancelFailure(String message);
        void onLoadedCancelSuccess(DCDetails result);

        void onLoadedSuccessDriver(DCDriver result);
        void onLoadedFailureDriver(String message);

        void onLoadedProductSuccess(List<DCItems> result);
        void onLoadedProductFailure(String message);

        void onLoadedQRValidateSuccess(String result);
        void onLoadedQRValidateFailure(String message);

    }

    interface UserActionsListener{

        void getData(DCDriver result, String template);
        void getDataDriver(String ID, String Plate);
        void QRValidate(String result,String template);

        void LoadProducts(String AgentCode);

        void cancelreservedQuota(DCDetails result,String template);
    }
}
