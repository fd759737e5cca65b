/*
 * Wraps the list found under the JSON key EMAILSETTING. The list stays null when that key is
 * missing or its JSON value is null.
 */
package com.jalvavia.mobile.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class EmailSettingM {

    @SerializedName("EMAILSETTING")
    @Expose
    private List<EmailSettingModel> emailsetting = null;

    public List<EmailSettingModel> getEmailsetting() {
        return emailsetting;
    }

    public void setEmailsetting(List<EmailSettingModel> emailsetting) {
        this.emailsetting = emailsetting;
    }
}
