package com.evronia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Request body of the bonus-coin call: the amount and the bonus kind, both as text.
 */
public class AddCoinModel {

    @SerializedName("coin")
    @Expose
    public String coin;
    @SerializedName("kind")
    @Expose
    public String kind;

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }
}
