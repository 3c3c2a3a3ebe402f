package com.evronia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped PayPal payout package: its coin price and the dollar amount paid out.
 */
public class PaypalPriceModel {

    @SerializedName("_id")
    @Expose
    public String id;
    @SerializedName("coin")
    @Expose
    public Double coin;
    @SerializedName("amount")
    @Expose
    public String amount;

    public String getId() {
        return id;
    }

    public Double getCoin() {
        return coin;
    }

    public String getAmount() {
        return amount;
    }
}
