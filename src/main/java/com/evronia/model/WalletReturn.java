package com.evronia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson-mapped wallet part of a reward reply: the new balances and the session token.
 */
public class WalletReturn {

    @SerializedName("activeCoin")
    @Expose
    public Double activeCoin;
    @SerializedName("tokenApp")
    @Expose
    public Integer tokenApp;
    @SerializedName("bonusCoin")
    @Expose
    public Double bonusCoin;

    public Double getActiveCoin() {
        return activeCoin;
    }

    public Double getBonusCoin() {
        return bonusCoin;
    }

    public Integer getTokenApp() {
        return tokenApp;
    }
}
