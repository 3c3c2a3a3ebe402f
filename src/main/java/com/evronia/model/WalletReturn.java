package com.evronia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped wallet part of a reward reply: the new balance and the session token.
 */
public class WalletReturn {

    @SerializedName("activeCoin")
    @Expose
    public Double activeCoin;
    @SerializedName("tokenApp")
    @Expose
    public Integer tokenApp;

    public Double getActiveCoin() {
        return activeCoin;
    }

    public Integer getTokenApp() {
        return tokenApp;
    }
}
