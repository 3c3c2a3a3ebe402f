package com.evronia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson-mapped list of app campaigns. Null, not empty, when the response omits "data".
 */
public class ResponseAdsModel {

    @SerializedName("data")
    @Expose
    public List<AdsModel> data;

    public List<AdsModel> getData() {
        return data;
    }
}
