/*
 * Declares read and write operations for the app's small persisted settings: language, base URL,
 * banner dates and images, customer and control strings, a remember flag, offer status, customer,
 * driver and plate identifiers, QR data and an OTP token. Most values come as a save/get pair over
 * one String, so callers write with the save method and read the value back with its getter.
 */
package com.jalvavia.mobile.data.pref;

public interface ISharedPrefHelper {

    void saveLanguage(String lang);
    String getLanguage();

    void saveBaseUrl(String baseUrl);
    String getBaseUrl();

    void saveTopDate(String topDate);
    String getTopDate();

    void saveControl(String control);
    String getControl();

    void saveBottomDate(String bottomDate);
    String getBottomDate();

    void saveTopImage(String topImage);
    String getTopImage();

    void saveBottomImage(String imageUrl);
    String getBottomImage();

    void saveCustomer(String customer);
    String getCustomer();

    /**
     * This is the only pair typed as a Boolean rather than a String.
     */
    void saveIsRemember(Boolean isremember);
    Boolean getIsRemember();

    void getWAIEUrl();
    String saveWAIEUrl(String url);

    void saveOfferStatus(String status);
    String getOfferStatus();

    void saveMobUrl(String mobUrl);
    String getmobUrl();

    void saveCustId(String custId);
    String getCustId();

    void saveDriverNumber(String drivernumber);
    String getDriverNumber();

    void saveDCPlate(String plate);
    String getDCPlate();

    void saveDCCustid(String custid);
    String getDCCustid();

    void saveQRData(String QRData);
    String getQRData();

    void saveOtpToken(String otpToken);
    String getOtpToken();
}
