/*
 * The caller fills the fields one by one through the setters before the object is sent. Gson then
 * writes each field under its serialized name. There are no getters, and nothing is checked on
 * set.
 */
package com.evronia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of the subscribe/view reward call.
 */
public class SubYTModel {

    @SerializedName("idYoutubeSubView")
    @Expose
    public String idYoutubeSubView;
    @SerializedName("idNormalUser")
    @Expose
    public String idNormalUser;
    /**
     * Kept as text like the other fields; this class sets no value or range for it.
     */
    @SerializedName("kind")
    @Expose
    public String kind;
    @SerializedName("androidId")
    @Expose
    public String androidId;

    public void setIdYoutubeSubView(String idYoutubeSubView) {
        this.idYoutubeSubView = idYoutubeSubView;
    }

    public void setIdNormalUser(String idNormalUser) {
        this.idNormalUser = idNormalUser;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public void setAndroidId(String androidId) {
        this.androidId = androidId;
    }
}
