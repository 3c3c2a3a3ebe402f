/*
 * Carries the four string values of a card request for Gson, each written under the JSON key named
 * in its @SerializedName. The getters and setters read and write those same public fields without
 * checks.
 */
package com.evronia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CardRequest {
    @SerializedName("cardType")
    @Expose
    public String cardType;
    @SerializedName("idNormalUser")
    @Expose
    public String idNormalUser;
    @SerializedName("phone")
    @Expose
    public String phone;
    @SerializedName("telecom")
    @Expose
    public String telecom;

    /**
     * 
     * @return
     *     The cardType
     */
    public String getCardType() {
        // Returns null when no value was set or when the JSON lacked the key.
        return cardType;
    }

    /**
     * 
     * @param cardType
     *     The cardType
     */
    public void setCardType(String cardType) {
        // Stores the value as given, null included; Gson omits a null field from its output unless
        // serializeNulls is enabled.
        this.cardType = cardType;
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
     *     The phone
     */
    public String getPhone() {
        return phone;
    }

    /**
     * 
     * @param phone
     *     The phone
     */
    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * 
     * @return
     *     The telecom
     */
    public String getTelecom() {
        return telecom;
    }

    /**
     * 
     * @param telecom
     *     The telecom
     */
    public void setTelecom(String telecom) {
        // Like the other setters, this stores the value without any format check.
        this.telecom = telecom;
    }
}
