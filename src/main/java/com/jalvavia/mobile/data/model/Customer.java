/*
 * Holds the customer profile. Gson maps it from the server's JSON through each @SerializedName
 * key, and the same keys are used when serialising it for sign-up. checkButtonAuthorize first
 * calls checkPageAuthorize and then narrows the result by control, and both read the pages list.
 * getLookCity builds a city lookup row from city and cityCode when no row was picked. The class is
 * Serializable, and so are the Lookups rows it holds.
 */
package com.jalvavia.mobile.data.model;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.Toast;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in WAIE customer (CUSTOMER). The same JSON names make the sign-up request body. The
 * look* slots hold the lookup rows picked on the forms; pages holds the role's rights.
 */
public class Customer implements Serializable {

    /**
     * Customer id as text. Gson also accepts a JSON number here and stores its digits.
     */
    @SerializedName("CUSTID")
    private String id;

    @SerializedName("EMAILID")
    private String email;

    @SerializedName("PASSWORD")
    private String password;

    @SerializedName("ROLE")
    private String role;

    @SerializedName("REGACTIVATED")
    private String regActivated;

    @SerializedName("RESETPASS")
    private String resetPass;

    @SerializedName("REGTYPE")
    private String regType;

    /**
     * REGTYPENAME is the display name that goes with the REGTYPE code in regType. The two fields
     * are independent, so setting one leaves the other as it was.
     */
    @SerializedName("REGTYPENAME")
    private String registrationType;

    @SerializedName("ACCTYPE")
    private String accountType;

    /**
     * ACCTYPENAME maps to cusAccountType, while ACCTYPE maps to accountType. The accessor names
     * follow the Java fields, not the JSON keys.
     */
    @SerializedName("ACCTYPENAME")
    private String cusAccountType;

    @SerializedName("COMPTYPE")
    private String companyType;

    /**
     * The date is kept as the server's text. No parsing happens here, so its format is whatever
     * the JSON carries.
     */
    @SerializedName("REGDATE")
    private String regDate;

    @SerializedName("FIRSTNAME")
    private String firstName;

    @SerializedName("MIDNAME")
    private String midName;

    @SerializedName("LASTNAME")
    private String lastName;

    @SerializedName("FIRSTNAMEAR")
    private String firstNameAr;

    @SerializedName("MIDDLENAMEAR")
    private String midNameAr;

    @SerializedName("LASTNAMEAR")
    private String lastNameAr;

    /**
     * MOBILENO is held in the field gsm and is read and written through getGsm and setGsm.
     */
    @SerializedName("MOBILENO")
    private String gsm;

    @SerializedName("TEL")
    private String tel;

    @SerializedName("LANG")
    private String lang;

    @SerializedName("SERVICEKNOWN")
    private String serviceKnown;

    @SerializedName("COMPANYNAME")
    private String companyName;

    @SerializedName("COMPANYNAMEAR")
    private String companyNameAr;

    @SerializedName("CONTACTPERSON")
    private String contactPerson;

    @SerializedName("DESIGNATION")
    private String designation;

    @SerializedName("COMPANYFAX")
    private String companyFax;

    @SerializedName("CRNO")
    private String crNo;

    @SerializedName("REGION")
    private String region;

    @SerializedName("REGION_CODE")
    private String regionCode;

    /**
     * city and cityCode supply getLookCity's fallback row. setLookCity does not change them, and
     * changing them does not touch a lookCity that is already set.
     */
    @SerializedName("CITY")
    private String city;

    @SerializedName("CITY_CODE")
    private String cityCode;

    @SerializedName("DISTRICT")
    private String district;

    /**
     * The field and its accessors are spelled dictrictCode. Only the key DISTRICT_CODE decides
     * what Gson reads and writes.
     */
    @SerializedName("DISTRICT_CODE")
    private String dictrictCode;

    @SerializedName("HOUSE_NO")
    private String houseNo;

    @SerializedName("STREET")
    private String street;

    @SerializedName("POBOX")
    private String poBox;

    @SerializedName("ZIPCODE")
    private String zipCode;

    /**
     * The position is kept as one string. Nothing here splits it into latitude and longitude.
     */
    @SerializedName("GPS")
    private String gps;

    /**
     * ID_TYPE holds the code, while the picked lookup row sits separately in lookIDType. Nothing
     * here keeps the two in step.
     */
    @SerializedName("ID_TYPE")
    private String id_type;

    @SerializedName("ID_NUMBER")
    private String id_number;

    @SerializedName("VAT_NO")
    private String vatNo;

    @SerializedName("PREMIUM")
    private String premium;

    @SerializedName("SALESMAN")
    private String salesman;

    @SerializedName("SALESREP")
    private String salesrep;

    @SerializedName("ALRAJHI_PROMOTION")
    private String alrajhi_promotion;

    /**
     * TAGS and CARDS are the only int fields. A missing key leaves 0, and a value Gson cannot read
     * as a number makes the whole parse fail.
     */
    @SerializedName("TAGS")
    private int tags;

    @SerializedName("CARDS")
    private int cards;

    /**
     * Balances and amounts from here on stay text. Any arithmetic on them needs the caller to
     * parse them first, and a missing key leaves null rather than zero.
     */
    @SerializedName("BALAMT")
    private String balamt;

    @SerializedName("B2B_BAL")
    private String b2b_bal;

    @SerializedName("RES_AMT")
    private String res_amt;

    @SerializedName("OTHER_BAL")
    private String other_bal;

    @SerializedName("B2B_IBAN")
    private String b2b_iban;

    @SerializedName("MINTOPUP")
    private String minTopUp;

    @SerializedName("CLOSEREQID")
    private String closingReQid;

    @SerializedName("TRANSFERREQID")
    private String transferReQid;

    /**
     * Both verification flags arrive as strings, unlike the two boolean keys further down, so
     * callers compare their text.
     */
    @SerializedName("IS_VERIFIED")
    private String is_verified;

    @SerializedName("IS_CUST_VERIFIED")
    private String is_cust_verified;

    @SerializedName("PRO_UPDATE_REASON")
    private String pro_update_reason;

    /**
     * A JSON boolean read into a field literally named MUST_UPDATE_PROFILE. A missing key leaves
     * false.
     */
    @SerializedName("MUST_UPDATE_PROFILE")
    private boolean MUST_UPDATE_PROFILE;

    /**
     * Also a primitive boolean, so a response without this key reads as false.
     */
    @SerializedName("ZATCA_MAND_UPDATE")
    private boolean zatca_mand_update;

    /**
     * The deadline is kept as raw text. No date parsing or comparison happens in this class.
     */
    @SerializedName("ZATCA_DEADLINE")
    private String zatca_deadline;

    private Lookups lookReg;

    private Lookups lookCompany;

    private Lookups lookCity;

    private Lookups lookWaie;

    private Lookups lookIDType;

    private Lookups lookLang;

    private Lookups lookSalesman;

    /**
     * The access rows read by both check methods. A null list and an empty list both cause every
     * page to be refused.
     */
    private List<Page> pages;

    /**
     * True when the role's rights (ROLEACCESS, see setPages) grant the page.
     */
    public boolean checkPageAuthorize(String page) {
        // When the rights were never set, every page is refused instead of a NullPointerException
        // being thrown. page itself must not be null, because page.equals is called on it.
        if (pages == null) {
            return false;
        }
        // Any one matching row whose access is "Y" in any letter case grants the page, whatever
        // the row order, and other rows for the same page do not take it back. For example, rows
        // (Home, "N") and (Home, "y") grant Home.
        for (Page p : pages) {
            if (page.equals(p.getName()) && "Y".equalsIgnoreCase(p.getPageAccess())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True when the page is granted and so is the control: a right row of the page whose
     * MOB_CTRL_ID is the control's id name decides by its CTRL_ACCESS, a control without such a row
     * follows the page. A refused control is disabled and the user is told.
     */
    public boolean checkButtonAuthorize(Context context, String page, View control) {
        // The page is checked first. If it is refused, controlId stays null, the control loop is
        // skipped, and the result stays false.
        boolean granted = checkPageAuthorize(page);
        String controlId = null;
        // A null control, a control with View.NO_ID, or an id with no resource entry all leave
        // controlId null, so the page result stands.
        if (granted && control != null && control.getId() != View.NO_ID) {
            try {
                // getResourceEntryName returns the bare name, such as btn_pay for R.id.btn_pay,
                // and that bare name is compared with each row's control id.
                controlId = context.getResources().getResourceEntryName(control.getId());
            } catch (Resources.NotFoundException e) {
                controlId = null;
            }
        }
        if (controlId != null) {
            // pages is non-null here, because controlId is only set after checkPageAuthorize
            // returned true, which requires the list. The loop does not stop at a match, so the
            // last matching row decides: ("Pay", btn_pay, "Y") followed by ("Pay", btn_pay, "N")
            // refuses.
            for (Page p : pages) {
                if (page.equals(p.getName()) && controlId.equals(p.getControlId())) {
                    granted = "Y".equalsIgnoreCase(p.getControlAccess());
                }
            }
        }
        // A refusal disables the control, and this method never re-enables it. A short toast is
        // shown again on every refused call.
        if (!granted) {
            if (control != null) {
                control.setEnabled(false);
            }
            Toast.makeText(context, "Not authorized", Toast.LENGTH_SHORT).show();
        }
        return granted;
    }


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getRegActivated() {
        return regActivated;
    }

    public void setRegActivated(String regActivated) {
        this.regActivated = regActivated;
    }

    public String getResetPass() {
        return resetPass;
    }

    public void setResetPass(String resetPass) {
        this.resetPass = resetPass;
    }

    public String getRegType() {
        return regType;
    }

    public void setRegType(String regType) {
        this.regType = regType;
    }

    public String getRegistrationType() {
        return registrationType;
    }

    public void setRegistrationType(String registrationType) {
        this.registrationType = registrationType;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getCusAccountType() {
        return cusAccountType;
    }

    public void setCusAccountType(String cusAccountType) {
        this.cusAccountType = cusAccountType;
    }

    public String getCompanyType() {
        return companyType;
    }

    public void setCompanyType(String companyType) {
        this.companyType = companyType;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMidName() {
        return midName;
    }

    public void setMidName(String midName) {
        this.midName = midName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstNameAr() {
        return firstNameAr;
    }

    public void setFirstNameAr(String firstNameAr) {
        this.firstNameAr = firstNameAr;
    }

    public String getMidNameAr() {
        return midNameAr;
    }

    public void setMidNameAr(String midNameAr) {
        this.midNameAr = midNameAr;
    }

    public String getLastNameAr() {
        return lastNameAr;
    }

    public void setLastNameAr(String lastNameAr) {
        this.lastNameAr = lastNameAr;
    }

    public String getGsm() {
        return gsm;
    }

    public void setGsm(String gsm) {
        this.gsm = gsm;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getServiceKnown() {
        return serviceKnown;
    }

    public void setServiceKnown(String serviceKnown) {
        this.serviceKnown = serviceKnown;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getCompanyNameAr() {
        return companyNameAr;
    }

    public void setCompanyNameAr(String companyNameAr) {
        this.companyNameAr = companyNameAr;
    }

    public String getContactPerson() {
        return contactPerson;
    }

    public void setContactPerson(String contactPerson) {
        this.contactPerson = contactPerson;
    }

    public String getDesignation() {
        return designation;
    }

    public void setDesignation(String designation) {
        this.designation = designation;
    }

    public String getCompanyFax() {
        return companyFax;
    }

    public void setCompanyFax(String companyFax) {
        this.companyFax = companyFax;
    }

    public String getCrNo() {
        return crNo;
    }

    public void setCrNo(String crNo) {
        this.crNo = crNo;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getRegionCode() {
        return regionCode;
    }

    public void setRegionCode(String regionCode) {
        this.regionCode = regionCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getDictrictCode() {
        return dictrictCode;
    }

    public void setDictrictCode(String dictrictCode) {
        this.dictrictCode = dictrictCode;
    }

    public String getHouseNo() {
        return houseNo;
    }

    public void setHouseNo(String houseNo) {
        this.houseNo = houseNo;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getPoBox() {
        return poBox;
    }

    public void setPoBox(String poBox) {
        this.poBox = poBox;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getGps() {
        return gps;
    }

    public void setGps(String gps) {
        this.gps = gps;
    }

    public String getId_type() {
        return id_type;
    }

    public void setId_type(String id_type) {
        this.id_type = id_type;
    }

    public String getId_number() {
        return id_number;
    }

    public void setId_number(String id_number) {
        this.id_number = id_number;
    }

    public String getVatNo() {
        return vatNo;
    }

    public void setVatNo(String vatNo) {
        this.vatNo = vatNo;
    }

    public String getPremium() {
        return premium;
    }

    public void setPremium(String premium) {
        this.premium = premium;
    }

    public String getSalesman() {
        return salesman;
    }

    public void setSalesman(String salesman) {
        this.salesman = salesman;
    }

    public String getSalesrep() {
        return salesrep;
    }

    public void setSalesrep(String salesrep) {
        this.salesrep = salesrep;
    }

    public String getAlrajhi_promotion() {
        return alrajhi_promotion;
    }

    public void setAlrajhi_promotion(String alrajhi_promotion) {
        this.alrajhi_promotion = alrajhi_promotion;
    }

    public int getTags() {
        return tags;
    }

    public void setTags(int tags) {
        this.tags = tags;
    }

    public int getCards() {
        return cards;
    }

    public void setCards(int cards) {
        this.cards = cards;
    }

    public String getBalamt() {
        return balamt;
    }

    public void setBalamt(String balamt) {
        this.balamt = balamt;
    }

    public String getB2b_bal() {
        return b2b_bal;
    }

    public void setB2b_bal(String b2b_bal) {
        this.b2b_bal = b2b_bal;
    }

    public String getRes_amt() {
        return res_amt;
    }

    public void setRes_amt(String res_amt) {
        this.res_amt = res_amt;
    }

    public String getOther_bal() {
        return other_bal;
    }

    public void setOther_bal(String other_bal) {
        this.other_bal = other_bal;
    }

    public String getB2b_iban() {
        return b2b_iban;
    }

    public void setB2b_iban(String b2b_iban) {
        this.b2b_iban = b2b_iban;
    }

    public String getMinTopUp() {
        return minTopUp;
    }

    public void setMinTopUp(String minTopUp) {
        this.minTopUp = minTopUp;
    }

    public String getClosingReQid() {
        return closingReQid;
    }

    public void setClosingReQid(String closingReQid) {
        this.closingReQid = closingReQid;
    }

    public String getTransferReQid() {
        return transferReQid;
    }

    public void setTransferReQid(String transferReQid) {
        this.transferReQid = transferReQid;
    }

    public String getIs_verified() {
        return is_verified;
    }

    public void setIs_verified(String is_verified) {
        this.is_verified = is_verified;
    }

    public String getIs_cust_verified() {
        return is_cust_verified;
    }

    public void setIs_cust_verified(String is_cust_verified) {
        this.is_cust_verified = is_cust_verified;
    }

    public String getPro_update_reason() {
        return pro_update_reason;
    }

    public void setPro_update_reason(String pro_update_reason) {
        this.pro_update_reason = pro_update_reason;
    }

    public boolean isMUST_UPDATE_PROFILE() {
        return MUST_UPDATE_PROFILE;
    }

    public void setMUST_UPDATE_PROFILE(boolean MUST_UPDATE_PROFILE) {
        this.MUST_UPDATE_PROFILE = MUST_UPDATE_PROFILE;
    }

    public boolean isZatca_mand_update() {
        return zatca_mand_update;
    }

    public void setZatca_mand_update(boolean zatca_mand_update) {
        this.zatca_mand_update = zatca_mand_update;
    }

    public String getZatca_deadline() {
        return zatca_deadline;
    }

    public void setZatca_deadline(String zatca_deadline) {
        this.zatca_deadline = zatca_deadline;
    }

    public Lookups getLookReg() {
        return lookReg;
    }

    public void setLookReg(Lookups lookReg) {
        this.lookReg = lookReg;
    }

    public Lookups getLookCompany() {
        return lookCompany;
    }

    public void setLookCompany(Lookups lookCompany) {
        this.lookCompany = lookCompany;
    }

    /**
     * The picked city row, or for a customer read from the server one built from its city.
     */
    public Lookups getLookCity() {
        // Builds a new row on every call and does not store it in lookCity. Two calls therefore
        // return different objects, and edits to a returned row are lost. For example, city
        // "Jeddah" with cityCode "02" and lookCity null gives a row CITY/02/Jeddah.
        if (lookCity == null && city != null) {
            Lookups row = new Lookups();
            row.setType("CITY");
            row.setCode(cityCode);
            row.setDesc(city);
            return row;
        }
        // A lookCity that has been set always takes precedence over city. If both are null, the
        // result is null.
        return lookCity;
    }

    public void setLookCity(Lookups lookCity) {
        this.lookCity = lookCity;
    }

    public Lookups getLookWaie() {
        return lookWaie;
    }

    public void setLookWaie(Lookups lookWaie) {
        this.lookWaie = lookWaie;
    }

    public Lookups getLookIDType() {
        return lookIDType;
    }

    public void setLookIDType(Lookups lookIDType) {
        this.lookIDType = lookIDType;
    }

    public Lookups getLookLang() {
        return lookLang;
    }

    public void setLookLang(Lookups lookLang) {
        this.lookLang = lookLang;
    }

    public Lookups getLookSalesman() {
        return lookSalesman;
    }

    public void setLookSalesman(Lookups lookSalesman) {
        this.lookSalesman = lookSalesman;
    }

    public List<Page> getPages() {
        return pages;
    }

    /**
     * The list is held as given and is not copied, so any later changes the caller makes to it
     * show up in both check methods.
     */
    public void setPages(List<Page> pages) {
        this.pages = pages;
    }
}
