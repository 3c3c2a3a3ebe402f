/*
 * Holds one notification that Gson parses from JSON. Each field is bound by @SerializedName to a
 * payload key and left null when that key is absent. The message and title keys map to nested
 * NotificationMessage and NotificationTitle objects rather than plain strings, and params is a
 * list of strings. Getters and setters expose the same public fields.
 */
package com.evronia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Notification {

    /**
     * Starts as null, so an absent params key leaves it null rather than an empty list, and
     * callers must check it before iterating.
     */
    @SerializedName("params")
    @Expose
    public List<String> params = null;
    @SerializedName("_id")
    @Expose
    public String id;
    @SerializedName("kind")
    @Expose
    public String kind;
    /**
     * Boxed Boolean, so a missing isSeen key yields null, and unboxing it directly in a condition
     * throws NullPointerException.
     */
    @SerializedName("isSeen")
    @Expose
    public Boolean isSeen;
    @SerializedName("isAppCoin")
    @Expose
    public Integer isAppCoin;
    @SerializedName("createDate")
    @Expose
    public String createDate;
    @SerializedName("message")
    @Expose
    public NotificationMessage message;
    @SerializedName("title")
    @Expose
    public NotificationTitle title;

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Integer getIsAppCoin() {
        return isAppCoin;
    }

    public void setIsAppCoin(Integer isAppCoin) {
        this.isAppCoin = isAppCoin;
    }

    public Boolean getIsSeen() {
        return isSeen;
    }

    public void setIsSeen(Boolean isSeen) {
        this.isSeen = isSeen;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public List<String> getParams() {
        return params;
    }

    public void setParams(List<String> params) {
        this.params = params;
    }

    public NotificationMessage getMessage() {
        return message;
    }

    public void setMessage(NotificationMessage message) {
        this.message = message;
    }

    public NotificationTitle getTitle() {
        return title;
    }

    public void setTitle(NotificationTitle title) {
        this.title = title;
    }

}
