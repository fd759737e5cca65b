/*
 * Lists fixed message kinds as bare constants with no fields or methods; each constant's ordinal
 * follows its declared position.
 */
package com.jalvavia.mobile.data.model;

public enum MessageType {

    NOTIFICATION,
    FLEET,
    IMAGES,
    CUSTOMER,
    STN_LOCATOR,
    LOOKUPS,
    ORDERS,
    REFUND,
    SALES,
    AFFILIATE,
    REPORTS,
    TRANSFER,
    LOCATIONS,
    CLOSING,
    INIT,
    ROLEACCESS,
    TERMS,
    DICTIONARY,
    CONFIG,
    EMAILSETTING,
    APPUPDATE,

    DC_DRIVER,
    DC_APPUPDATE,

    CONFIRMATION,
    LOADPRODUCTS
}
