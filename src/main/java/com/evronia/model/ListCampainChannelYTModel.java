/*
 * Wraps the list that Gson reads from the data key of a channel campaign response; data stays null
 * when the key is missing.
 */
package com.evronia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ListCampainChannelYTModel {

    @SerializedName("data")
    @Expose
    public List<CampainChannelYT> data = null;

    public List<CampainChannelYT> getData() {
        return data;
    }

    public void setData(List<CampainChannelYT> data) {
        this.data = data;
    }

}
