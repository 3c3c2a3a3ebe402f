/*
 * Gson fills the three boxed Boolean fields from their keys, and the getters return them as they
 * are. A switch whose key is absent reads back as null, not false.
 */
package com.evronia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped feature switches of the app. A missing key stays null.
 */
public class FeatureLockModel {

    @SerializedName("isAccessApplication")
    @Expose
    public Boolean isAccessApplication;
    @SerializedName("isAccessApp")
    @Expose
    public Boolean isAccessApp;
    @SerializedName("isAccessView")
    @Expose
    public Boolean isAccessView;

    public Boolean getIsAccessApplication() {
        return isAccessApplication;
    }

    public Boolean getIsAccessApp() {
        return isAccessApp;
    }

    /**
     * Unboxing a null result, as in a negation, throws NullPointerException.
     */
    public Boolean getIsAccessView() {
        return isAccessView;
    }
}
