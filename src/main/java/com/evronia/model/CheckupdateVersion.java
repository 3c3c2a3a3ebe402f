package com.evronia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped version reply; data holds the current version name of the app.
 */
public class CheckupdateVersion {

    @SerializedName("data")
    @Expose
    public String data;

    public String getData() {
        return data;
    }
}
