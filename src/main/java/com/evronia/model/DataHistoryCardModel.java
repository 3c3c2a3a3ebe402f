/*
 * Gson fills the public fields by their serialized names and the getters return them unchanged, so
 * any key missing from the JSON reads back as null.
 */
package com.evronia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped PayPal payout request, one row of the payout history.
 */
public class DataHistoryCardModel {

    @SerializedName("email")
    @Expose
    public String email;
    @SerializedName("amount")
    @Expose
    public String amount;
    /**
     * A number here while amount is text, so callers format the two differently.
     */
    @SerializedName("coin")
    @Expose
    public Double coin;
    @SerializedName("requestDate")
    @Expose
    public String requestDate;
    /**
     * Boxed, so a missing status is null rather than 0.
     */
    @SerializedName("status")
    @Expose
    public Integer status;

    public String getEmail() {
        return email;
    }

    public String getAmount() {
        return amount;
    }

    public Double getCoin() {
        return coin;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public Integer getStatus() {
        return status;
    }
}
