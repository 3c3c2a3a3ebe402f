/*
 * Gson fills the two language fields from the "english" and "vietnamese" keys. The getters return
 * them unchanged, null when a key is missing.
 */
package com.evronia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped notification title in both app languages.
 */
public class NotificationTitle {

    @SerializedName("english")
    @Expose
    public String english;
    @SerializedName("vietnamese")
    @Expose
    public String vietnamese;

    public String getEnglish() {
        return english;
    }

    public String getVietnamese() {
        return vietnamese;
    }
}
