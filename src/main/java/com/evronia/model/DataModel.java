package com.evronia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped server configuration (the "data" of GET ytsub/getscriptyoutube/9): the YouTube base
 * link and the rule texts (HTML) in Vietnamese and English.
 */
public class DataModel {

    @SerializedName("LINK_VIEW")
    @Expose
    public String LINK_VIEW;
    @SerializedName("RULE_VI")
    @Expose
    public String RULE_VI;
    @SerializedName("RULE_EN")
    @Expose
    public String RULE_EN;

    public String getLINK_VIEW() {
        return LINK_VIEW;
    }

    public String getRULE_VI() {
        return RULE_VI;
    }

    public String getRULE_EN() {
        return RULE_EN;
    }
}
