package com.jalvavia.mobile.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A code/description row of a lookup group (LOOKUPS); TYPEID is the group, PARENTID the code of
 * the parent row (e.g. a city's region).
 */
public class Lookups implements Serializable {

    @SerializedName("TYPEID")
    private String type;

    @SerializedName("TYPECODE")
    private String code;

    @SerializedName("TYPEDESC")
    private String desc;

    @SerializedName("PARENTID")
    private String parent_Id;

    /**
     * UI flags: picked in a list, swiped open in a list.
     */
    public boolean selected;
    public boolean swiped;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getParent_Id() {
        return parent_Id;
    }

    public void setParent_Id(String parent_Id) {
        this.parent_Id = parent_Id;
    }

    public boolean isSelected() {
        return selected;
    }
}
