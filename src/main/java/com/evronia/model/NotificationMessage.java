package com.evronia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped notification message in both app languages; it may hold placeholders for the params.
 */
public class NotificationMessage {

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
