package com.jalvavia.mobile.utility;

import com.jalvavia.mobile.data.model.Authorization;
import com.jalvavia.mobile.data.model.Customer;
import com.jalvavia.mobile.data.model.Fleet;
import com.jalvavia.mobile.eventbus.WAIE.Refund.DebitNoteEvent;
import com.jalvavia.mobile.ui.Fragment.WAIE.Order.CardOrder.CardOrderPresenter;
import com.jalvavia.mobile.ui.Fragment.WAIE.Order.TagOrder.TagOrderPresenter;
import com.jalvavia.mobile.ui.Fragment.WAIE.TopUp.TopUpOrderPresenter;

/** Process-wide state shared between screens. */
public class ConstantData {

    /** Backend connection asked of CONFIG: "Y" live, "N" test. */
    public static String CONNECTION = System.getProperty("backend.connection", "Y");
    public static Authorization AUTHORIZASION;
    public static Customer CUSTOMER;
    public static Fleet FLEET;
    public static DebitNoteEvent debitNoteEvent;

    /** "Y" while the order screens run in the promotion mode. */
    public static String ALRAJHIPRO = "N";
    public static String PAYREFNO;
    public static String DEPOSIT_TO;
    /** The order screens' presenters, kept while a points payment is in progress. */
    public static CardOrderPresenter CardOrderPresenter;
    public static TagOrderPresenter TagOrderPresenter;
    public static TopUpOrderPresenter TopUpPresenter;

    /** The station's scan of a coupon, filled from its push message for ScanConfirmation. */
    public static String AMOUNT;
    public static String PRODUCT;
    public static String TRX_ID;
    /** "Y" when the station withdrew the scan (push message) while the confirmation is open. */
    public static String DC_DIALOG_CANCEL = "N";
}
