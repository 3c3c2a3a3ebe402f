/*
 * Holds one card record that Gson parses from JSON. Each field is bound by @SerializedName to a
 * payload key and stays null when that key is absent. The public fields and their getters and
 * setters read and write the same values, so code may use either. The static CALLBACK lets a
 * DiffUtil-based list compare old and new lists of these records. Rows match by id, and a matched
 * row is redrawn only when status or seen differs.
 */
package com.evronia.model;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class LichSuCard {

    /**
     * Server-side id under the key _id, which DiffUtil uses as the row identity; two records with
     * null ids count as the same item, because Objects.equals treats null as equal to null.
     */
    @SerializedName("_id")
    @Expose
    public String id;
    @SerializedName("idNormalUser")
    @Expose
    public String idNormalUser;
    @SerializedName("code")
    @Expose
    public String code;
    @SerializedName("serial")
    @Expose
    public String serial;
    @SerializedName("requestDate")
    @Expose
    public String requestDate;
    /**
     * Boxed Integer, so it is null rather than 0 when the payload omits status; CALLBACK compares
     * it with Objects.equals, so null against null reads as unchanged.
     */
    @SerializedName("status")
    @Expose
    public Integer status;
    @SerializedName("responseDate")
    @Expose
    public String responseDate;
    @SerializedName("phone")
    @Expose
    public String phone;
    @SerializedName("__v")
    @Expose
    public Integer v;
    @SerializedName("telecom")
    @Expose
    public String telecom;
    @SerializedName("cardType")
    @Expose
    public Integer cardType;
    @SerializedName("seen")
    @Expose
    public Boolean seen;
    @SerializedName("isAppCoin")
    @Expose
    public Integer isAppCoin;

    public Integer getCardType() {
        return cardType;
    }

    public void setCardType(Integer cardType) {
        this.cardType = cardType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIdNormalUser() {
        return idNormalUser;
    }

    public void setIdNormalUser(String idNormalUser) {
        this.idNormalUser = idNormalUser;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getRequestDate() {
        return requestDate;
    }

    public void setRequestDate(String requestDate) {
        this.requestDate = requestDate;
    }

    public String getResponseDate() {
        return responseDate;
    }

    public void setResponseDate(String responseDate) {
        this.responseDate = responseDate;
    }

    public String getSerial() {
        return serial;
    }

    public void setSerial(String serial) {
        this.serial = serial;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getTelecom() {
        return telecom;
    }

    public void setTelecom(String telecom) {
        this.telecom = telecom;
    }

    public Integer getV() {
        return v;
    }

    public void setV(Integer v) {
        this.v = v;
    }

    public Boolean getSeen() {
        return seen;
    }

    public void setSeen(Boolean seen) {
        this.seen = seen;
    }

    public Integer getIsAppCoin() {
        return isAppCoin;
    }

    public void setIsAppCoin(Integer isAppCoin) {
        this.isAppCoin = isAppCoin;
    }

    /**
     * The comparison ignores fields other than id, status and seen, such as code or serial, so a
     * change to only those leaves the row as it was drawn.
     */
    public static final DiffUtil.ItemCallback<LichSuCard> CALLBACK = new DiffUtil.ItemCallback<LichSuCard>() {
        @Override
        public boolean areItemsTheSame(@NonNull LichSuCard oldItem, @NonNull LichSuCard newItem) {
            // same item when the ids match
            return Objects.equals(oldItem.id, newItem.id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull LichSuCard oldItem, @NonNull LichSuCard newItem) {
            // the status and seen flag are what change on a card, and what its row shows
            return Objects.equals(oldItem.status, newItem.status) && Objects.equals(oldItem.seen, newItem.seen);
        }
    };
}
