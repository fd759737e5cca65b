/*
 * Carries one page-and-control access record decoded from JSON by Gson, whose @SerializedName keys
 * map upper-case names such as PAGE_ACCESS onto these fields. Being Serializable, a record can
 * travel whole through Java serialization.
 */
package com.jalvavia.mobile.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Page implements Serializable {

    /**
     * All four fields are strings, and a key absent from the JSON leaves its field null.
     */
    @SerializedName("PAGE")
    private String name;

    @SerializedName("PAGE_ACCESS")
    private String pageAccess;

    @SerializedName("MOB_CTRL_ID")
    private String controlId;

    @SerializedName("CTRL_ACCESS")
    private String controlAccess;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPageAccess() {
        return pageAccess;
    }

    public void setPageAccess(String pageAccess) {
        this.pageAccess = pageAccess;
    }

    public String getControlId() {
        return controlId;
    }

    public void setControlId(String controlId) {
        this.controlId = controlId;
    }

    public String getControlAccess() {
        return controlAccess;
    }

    public void setControlAccess(String controlAccess) {
        this.controlAccess = controlAccess;
    }
}
