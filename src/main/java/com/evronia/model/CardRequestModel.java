package com.evronia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson model in which every numeric field is a boxed Integer. Each one is null when its key is
 * absent, and unboxing that null into an int throws NullPointerException.
 */
public class CardRequestModel {
    /**
     * The JSON key "_id" lands in id and "__v" lands in v. The Java names can change, but the key
     * strings must stay as they are.
     */
    @SerializedName("_id")
    @Expose
    public String id;
    /**
     * A count above 2147483647, or a fractional value, makes Gson fail the whole parse with
     * JsonSyntaxException rather than truncate the number.
     */
    @SerializedName("activeCoin")
    @Expose
    public Integer activeCoin;
    @SerializedName("bonusCoin")
    @Expose
    public Integer bonusCoin;
    @SerializedName("idNormalUser")
    @Expose
    public String idNormalUser;
    @SerializedName("subCount")
    @Expose
    public Integer subCount;
    @SerializedName("__v")
    @Expose
    public Integer v;
    @SerializedName("viewCount")
    @Expose
    public Integer viewCount;
    /**
     * walletCode is an Integer, so a code with leading zeros sent as a JSON string such as "007"
     * is read as 7.
     */
    @SerializedName("walletCode")
    @Expose
    public Integer walletCode;

    /**
     * 
     * @return
     *     The id
     */
    public String getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The _id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The activeCoin
     */
    public Integer getActiveCoin() {
        return activeCoin;
    }

    /**
     * 
     * @param activeCoin
     *     The activeCoin
     */
    public void setActiveCoin(Integer activeCoin) {
        this.activeCoin = activeCoin;
    }

    /**
     * 
     * @return
     *     The bonusCoin
     */
    public Integer getBonusCoin() {
        return bonusCoin;
    }

    /**
     * 
     * @param bonusCoin
     *     The bonusCoin
     */
    public void setBonusCoin(Integer bonusCoin) {
        this.bonusCoin = bonusCoin;
    }

    /**
     * 
     * @return
     *     The idNormalUser
     */
    public String getIdNormalUser() {
        return idNormalUser;
    }

    /**
     * 
     * @param idNormalUser
     *     The idNormalUser
     */
    public void setIdNormalUser(String idNormalUser) {
        this.idNormalUser = idNormalUser;
    }

    /**
     * 
     * @return
     *     The subCount
     */
    public Integer getSubCount() {
        return subCount;
    }

    /**
     * 
     * @param subCount
     *     The subCount
     */
    public void setSubCount(Integer subCount) {
        this.subCount = subCount;
    }

    /**
     * 
     * @return
     *     The v
     */
    public Integer getV() {
        return v;
    }

    /**
     * 
     * @param v
     *     The __v
     */
    public void setV(Integer v) {
        this.v = v;
    }

    /**
     * 
     * @return
     *     The viewCount
     */
    public Integer getViewCount() {
        return viewCount;
    }

    /**
     * 
     * @param viewCount
     *     The viewCount
     */
    public void setViewCount(Integer viewCount) {
        this.viewCount = viewCount;
    }

    /**
     * 
     * @return
     *     The walletCode
     */
    public Integer getWalletCode() {
        return walletCode;
    }

    /**
     * 
     * @param walletCode
     *     The walletCode
     */
    public void setWalletCode(Integer walletCode) {
        this.walletCode = walletCode;
    }

}
