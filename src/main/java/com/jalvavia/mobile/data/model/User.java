/*
 * Gson maps one sub-user from the customer answer, binding e-mail, role, primary marker and status
 * to their keys as strings. The public swiped flag has no accessors and no upper-case key; it
 * starts false on each parsed object, and list code reads and writes it directly.
 */
package com.jalvavia.mobile.data.model;

import com.google.gson.annotations.SerializedName;

/**
 * A portal sub-user of a company customer (CUSTOMER, list of users).
 */
public class User {

    @SerializedName("EMAILID")
    private String email;

    @SerializedName("USER_ROLE")
    private String user_role;

    /**
     * A string rather than a boolean, so callers compare its text; it is null when the key is
     * absent.
     */
    @SerializedName("PRIMARY")
    private String primary;

    @SerializedName("STATUS")
    private String status;

    /**
     * UI flag: the row is swiped open.
     */
    public boolean swiped;

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getUser_role() {
        return user_role;
    }

    public void setUser_role(String user_role) {
        this.user_role = user_role;
    }

    public String getPrimary() {
        return primary;
    }

    public void setPrimary(String primary) {
        this.primary = primary;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
