/*
 * Implements the settings interface over one private Android SharedPreferences file, which the
 * constructor opens once and keeps in mPrefs. Each save method opens an editor, puts a single
 * value under a constant key and calls apply(). apply() updates the in-memory copy at once and
 * writes to disk asynchronously, so a later getter in the same process already sees the new value.
 * Getters read under the same key and fall back to a fixed default when nothing is stored: null
 * for the first group of keys, false for the remember flag, "N" for offer status and an empty
 * string for the rest.
 */
package com.jalvavia.mobile.data.pref;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefHelper implements ISharedPrefHelper {

    /**
     * Every accessor uses this one handle. It is final and set in the constructor, so an instance
     * stays tied to the same preferences file for its whole life.
     */
    private final SharedPreferences mPrefs;
    private final String PREF_LANGUAGE = "lang";
    private final String PREF_BASE_URL = "https://wsapi.jalvavia.com";
    private final String PREF_TOP_DATE = "top_date";
    private final String PREF_BOTTOM_DATE = "bottom_date";
    private final String PREF_TOP_IMAGE = "top_image";
    private final String PREF_BOTTOM_IMAGE = "bottom_image";
    private final String PREF_CUSTOMER = "customer";
    private final String PREF_CONTROL = "control";
    private final String PREF_IS_REMEMBER = "isremember";
    /**
     * Name of the preferences file. Changing it makes every previously stored value unreachable,
     * because getSharedPreferences would then open a different file.
     */
    private final String prefFileName = "mypf";

    /**
     * Key for the offer status; unlike the keys above, its getter has a non-null default.
     */
    private final String OFFER_STATUS = "offer_status";
    // The keys below are all empty, so their values share one preference entry.
    private final String PREF_WAIE_URL = "";
    private final String PRE_BASE_URL = "";
    private final String CUSTID = "";
    private final String DRIVERNO = "";
    private final String PLATENO = "";
    private final String DCCUSTID = "";
    private final String QRDATA = "";
    private final String OTP_TOKEN = "";



    public SharedPrefHelper(Context context) {
        // MODE_PRIVATE limits the file to this app's own user ID.
        mPrefs =  context.getSharedPreferences(prefFileName, Context.MODE_PRIVATE);
    }

    @Override
    public void saveLanguage(String lang) {
        mPrefs.edit().putString(PREF_LANGUAGE, lang).apply();
    }

    @Override
    public String getLanguage() {
        // Returns null when no language has ever been saved, so callers must handle the unset
        // case.
        return mPrefs.getString(PREF_LANGUAGE, null);
    }

    @Override
    public void saveBaseUrl(String baseUrl) {
        mPrefs.edit().putString(PREF_BASE_URL, baseUrl).apply();
    }

    @Override
    public String getBaseUrl() {
        // Returns null until saveBaseUrl has stored a value.
        return mPrefs.getString(PREF_BASE_URL, null);
    }

    @Override
    public void saveTopDate(String topDate) {
        mPrefs.edit().putString(PREF_TOP_DATE, topDate).apply();
    }

    @Override
    public String getTopDate() {
        return mPrefs.getString(PREF_TOP_DATE, null);
    }

    @Override
    public void saveControl(String control) {
        mPrefs.edit().putString(PREF_CONTROL, control).apply();
    }

    @Override
    public String getControl() {
        return mPrefs.getString(PREF_CONTROL, null);
    }

    @Override
    public void saveBottomDate(String bottomDate) {
        mPrefs.edit().putString(PREF_BOTTOM_DATE, bottomDate).apply();
    }

    @Override
    public String getBottomDate() {
        return mPrefs.getString(PREF_BOTTOM_DATE, null);
    }

    @Override
    public void saveTopImage(String topImage) {
        mPrefs.edit().putString(PREF_TOP_IMAGE, topImage).apply();
    }

    @Override
    public String getTopImage() {
        return mPrefs.getString(PREF_TOP_IMAGE, null);
    }

    @Override
    public void saveBottomImage(String imageUrl) {
        mPrefs.edit().putString(PREF_BOTTOM_IMAGE, imageUrl).apply();
    }

    @Override
    public String getBottomImage() {
        return mPrefs.getString(PREF_BOTTOM_IMAGE, null);
    }

    @Override
    public void saveCustomer(String customer) {
        mPrefs.edit().putString(PREF_CUSTOMER, customer).apply();
    }

    @Override
    public String getCustomer() {
        // Like the other getters in this first group, this one yields null rather than an empty
        // string when unset.
        return mPrefs.getString(PREF_CUSTOMER, null);
    }

    @Override
    public void saveIsRemember(Boolean isremember) {
        // putBoolean takes a primitive boolean, so passing a null Boolean unboxes it and throws
        // NullPointerException.
        mPrefs.edit().putBoolean(PREF_IS_REMEMBER, isremember).apply();
    }

    @Override
    public Boolean getIsRemember() {
        // Reads back false when the flag has never been stored.
        return mPrefs.getBoolean(PREF_IS_REMEMBER, false);
    }

    @Override
    public void getWAIEUrl() {
    }

    // Only reads the stored value; the argument is not stored.
    @Override
    public String saveWAIEUrl(String record) {
        return mPrefs.getString(PREF_WAIE_URL, "");
    }

    @Override
    public void saveOfferStatus(String url) {
        mPrefs.edit().putString(OFFER_STATUS, url).apply();
    }

    @Override
    public String getOfferStatus() {
        // Defaults to "N" when no status has been saved, so callers get a non-null value even on
        // first launch.
        return mPrefs.getString(OFFER_STATUS, "N");
    }

    @Override
    public void saveMobUrl(String mobUrl) {
        mPrefs.edit().putString(PRE_BASE_URL, mobUrl).apply();
    }

    @Override
    public String getmobUrl() {
        return mPrefs.getString(PRE_BASE_URL, "");
    }

    @Override
    public void saveCustId(String custId) {
        mPrefs.edit().putString(CUSTID, custId).apply();
    }

    @Override
    public String getCustId() {
        return mPrefs.getString(CUSTID, "");
    }

    @Override
    public void saveDriverNumber(String drivernumber) {
        mPrefs.edit().putString(DRIVERNO, drivernumber).apply();
    }

    @Override
    public String getDriverNumber() {
        return mPrefs.getString(DRIVERNO, "");
    }

    @Override
    public void saveDCPlate(String plate) {
        mPrefs.edit().putString(PLATENO, plate).apply();
    }

    @Override
    public String getDCPlate() {
        return mPrefs.getString(PLATENO, "");
    }

    @Override
    public void saveDCCustid(String custid) {
        mPrefs.edit().putString(DCCUSTID, custid).apply();
    }

    @Override
    public String getDCCustid() {
        return mPrefs.getString(DCCUSTID, "");
    }

    @Override
    public void saveQRData(String QRData) {
        mPrefs.edit().putString(QRDATA, QRData).apply();
    }

    @Override
    public String getQRData() {
        return mPrefs.getString(QRDATA, "");
    }

    @Override
    public void saveOtpToken(String otpToken) {
        mPrefs.edit().putString(OTP_TOKEN, otpToken).apply();
    }

    @Override
    public String getOtpToken() {
        return mPrefs.getString(OTP_TOKEN, "");
    }

}
