/*
 * Holds a set of string settings read from JSON by Gson, with each field matched to an upper-case
 * key through @SerializedName and reached through plain getters and setters that have no logic
 * between them. Ten fields also carry @Expose and the rest do not. This matters only when the Gson
 * instance is built with excludeFieldsWithoutExposeAnnotation: then only those ten fields are read
 * or written, and the others stay null. The class implements Serializable, so a filled instance
 * can be written and restored with Java serialization.
 */
package com.jalvavia.mobile.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class's shape. Adding, removing
 * or retyping a field changes that id, and an instance serialized before the change can no longer
 * be read back.
 */
public class Authorization implements Serializable {

    /**
     * A key missing from the JSON leaves its field null, so every getter in this class can return
     * null and callers must check before use.
     */
    @Expose
    @SerializedName("MOKAFA_CLIENT_ID")
    private String mokafaClientId;

    @Expose
    @SerializedName("MOKAFA_CLIENT_SECRET")
    private String mokafaClientSecret;

    @Expose
    @SerializedName("MOKAFA_MERCHANT_TOKEN")
    private String mokafaMerchantToken;


    @Expose
    @SerializedName("ANB_CLIENT_ID")
    private String ANB_CLIENT_ID;

    @Expose
    @SerializedName("ANB_CLIENT_SECRET")
    private String ANB_CLIENT_SECRET;

    @Expose
    @SerializedName("ANB_ACCESS_TOKEN")
    private String ANB_ACCESS_TOKEN;

    @Expose
    @SerializedName("ANB_REDEMPTION_OTP")
    private String ANB_REDEMPTION_OTP;


    @Expose
    @SerializedName("MOKAFA_GENERATE_OAUTH_TOKEN")
    private String mokafaGenerateOauthToken;

    @Expose
    @SerializedName("MOKAFA_AUTHORIZE_BLU_CUSTOMER_MOBILE")
    private String mokafaAuthorizeBluCustomerMobile;


    @Expose
    @SerializedName("MOKAFA_REDEEM_BLU_CUSTOMER_AMOUNT")
    private String mokafaRedeemBluCustomerAmount;

    @SerializedName("WSMOB_URL")
    private String wsMobUrl;

    @SerializedName("WSMOB_USERNAME")
    private String wsMobUsername;

    @SerializedName("WSMOB_PASSWORD")
    private String wsMobPassword;

    @SerializedName("MADA_URL")
    private String wsMadaUrl;

    @SerializedName("MADA_MID")
    private String wsMadaMID;

    @SerializedName("MADA_VERSION")
    private String wsMadaVersion;

    @SerializedName("MADA_USERNAME")
    private String wsMadaUsername;

    @SerializedName("MADA_APIKEY")
    private String wsMadaApiKey;

    @SerializedName("PETROL_SERVICES_URL")
    private String petrolServicesUrl;

    @SerializedName("LOGISTIC_TRANSPORT_URL")
    private String logisticTransportUrl;

    @SerializedName("CONTACT_US_URL")
    private String contactUsUrl;

    @SerializedName("INVESTOR_RELATIONS_URL")
    private String investorRelationsUrl;

    @SerializedName("ABOUT_US_URL")
    private String aboutUsUrl;

    @SerializedName("WAIE_URL")
    private String waieUrl;

    /**
     * The explicit no-argument constructor lets Gson create instances through it instead of
     * allocating them without a constructor. It sets nothing, so every field starts null.
     */
    public Authorization() {
    }

    /**
     * Each accessor returns or stores the reference exactly as given, with no trimming, validation
     * or copying. Calling a setter with null clears the value.
     */
    public String getANB_ACCESS_TOKEN() {
        return ANB_ACCESS_TOKEN;
    }

    public void setANB_ACCESS_TOKEN(String ANB_ACCESS_TOKEN) {
        this.ANB_ACCESS_TOKEN = ANB_ACCESS_TOKEN;
    }

    public String getANB_CLIENT_ID() {
        return ANB_CLIENT_ID;
    }

    public void setANB_CLIENT_ID(String ANB_CLIENT_ID) {
        this.ANB_CLIENT_ID = ANB_CLIENT_ID;
    }

    public String getANB_CLIENT_SECRET() {
        return ANB_CLIENT_SECRET;
    }

    public void setANB_CLIENT_SECRET(String ANB_CLIENT_SECRET) {
        this.ANB_CLIENT_SECRET = ANB_CLIENT_SECRET;
    }

    public String getANB_REDEMPTION_OTP() {
        return ANB_REDEMPTION_OTP;
    }

    public void setANB_REDEMPTION_OTP(String ANB_REDEMPTION_OTP) {
        this.ANB_REDEMPTION_OTP = ANB_REDEMPTION_OTP;
    }

    public String getMokafaGenerateOauthToken() {
        return mokafaGenerateOauthToken;
    }

    public void setMokafaGenerateOauthToken(String mokafaGenerateOauthToken) {
        this.mokafaGenerateOauthToken = mokafaGenerateOauthToken;
    }

    public String getMokafaAuthorizeBluCustomerMobile() {
        return mokafaAuthorizeBluCustomerMobile;
    }

    public void setMokafaAuthorizeBluCustomerMobile(String mokafaAuthorizeBluCustomerMobile) {
        this.mokafaAuthorizeBluCustomerMobile = mokafaAuthorizeBluCustomerMobile;
    }

    public String getMokafaRedeemBluCustomerAmount() {
        return mokafaRedeemBluCustomerAmount;
    }

    public void setMokafaRedeemBluCustomerAmount(String mokafaRedeemBluCustomerAmount) {
        this.mokafaRedeemBluCustomerAmount = mokafaRedeemBluCustomerAmount;
    }

    public String getWsMobUrl() {
        return wsMobUrl;
    }

    public void setWsMobUrl(String wsMobUrl) {
        this.wsMobUrl = wsMobUrl;
    }

    public String getWsMobUsername() {
        return wsMobUsername;
    }

    public void setWsMobUsername(String wsMobUsername) {
        this.wsMobUsername = wsMobUsername;
    }

    public String getWsMobPassword() {
        return wsMobPassword;
    }

    public void setWsMobPassword(String wsMobPassword) {
        this.wsMobPassword = wsMobPassword;
    }

    public String getWsMadaUrl() {
        return wsMadaUrl;
    }

    public void setWsMadaUrl(String wsMadaUrl) {
        this.wsMadaUrl = wsMadaUrl;
    }

    public String getWsMadaMID() {
        return wsMadaMID;
    }

    public void setWsMadaMID(String wsMadaMID) {
        this.wsMadaMID = wsMadaMID;
    }

    public String getWsMadaVersion() {
        return wsMadaVersion;
    }

    public void setWsMadaVersion(String wsMadaVersion) {
        this.wsMadaVersion = wsMadaVersion;
    }

    public String getWsMadaUsername() {
        return wsMadaUsername;
    }

    public void setWsMadaUsername(String wsMadaUsername) {
        this.wsMadaUsername = wsMadaUsername;
    }

    public String getWsMadaApiKey() {
        return wsMadaApiKey;
    }

    public void setWsMadaApiKey(String wsMadaApiKey) {
        this.wsMadaApiKey = wsMadaApiKey;
    }

    public String getPetrolServicesUrl() {
        return petrolServicesUrl;
    }

    public void setPetrolServicesUrl(String petrolServicesUrl) {
        this.petrolServicesUrl = petrolServicesUrl;
    }

    public String getLogisticTransportUrl() {
        return logisticTransportUrl;
    }

    public void setLogisticTransportUrl(String logisticTransportUrl) {
        this.logisticTransportUrl = logisticTransportUrl;
    }

    public String getContactUsUrl() {
        return contactUsUrl;
    }

    public void setContactUsUrl(String contactUsUrl) {
        this.contactUsUrl = contactUsUrl;
    }

    public String getInvestorRelationsUrl() {
        return investorRelationsUrl;
    }

    public void setInvestorRelationsUrl(String investorRelationsUrl) {
        this.investorRelationsUrl = investorRelationsUrl;
    }

    public String getAboutUsUrl() {
        return aboutUsUrl;
    }

    public void setAboutUsUrl(String aboutUsUrl) {
        this.aboutUsUrl = aboutUsUrl;
    }

    public String getWaieUrl() {
        return waieUrl;
    }

    public void setWaieUrl(String waieUrl) {
        this.waieUrl = waieUrl;
    }

    /**
     * The accessors for the first three fields come last even though those fields are declared
     * first. Position in the source has no effect on Gson, which matches fields by their
     * annotation.
     */
    public String getMokafaClientId() {
        return mokafaClientId;
    }

    public void setMokafaClientId(String mokafaClientId) {
        this.mokafaClientId = mokafaClientId;
    }

    public String getMokafaClientSecret() {
        return mokafaClientSecret;
    }

    public void setMokafaClientSecret(String mokafaClientSecret) {
        this.mokafaClientSecret = mokafaClientSecret;
    }

    public String getMokafaMerchantToken() {
        return mokafaMerchantToken;
    }

    public void setMokafaMerchantToken(String mokafaMerchantToken) {
        this.mokafaMerchantToken = mokafaMerchantToken;
    }

}
