/*
 * Holds one campaign record, including a value bound to the key idYoutube, with each field mapped
 * to a JSON key by Gson. Several values (startAge, endAge, endTime, sex, time, totalPerday,
 * isSearch, isSticky, isAppCoin) are typed Object, so Gson stores whatever JSON type arrives and
 * callers must check the runtime type before use. Four list fields hold untyped elements. The
 * getters and setters only read or assign fields, with no checks.
 */
package com.evronia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CampainChannelYT {

    @SerializedName("amount")
    @Expose
    public Integer amount;
    @SerializedName("bonusPercent")
    @Expose
    public Integer bonusPercent;
    /**
     * package is a reserved word in Java, so the field is named _package while the annotation
     * keeps the JSON key package; getPackage and setPackage expose it under the plain name.
     */
    @SerializedName("package")
    @Expose
    public String _package;
    @SerializedName("pendingStt")
    @Expose
    public Boolean pendingStt;
    @SerializedName("isPriority")
    @Expose
    public Boolean isPriority;
    @SerializedName("pauseStt")
    @Expose
    public Boolean pauseStt;
    @SerializedName("appCode")
    @Expose
    public Integer appCode;
    /**
     * The JSON key _id lands in id.
     */
    @SerializedName("_id")
    @Expose
    public String id;
    @SerializedName("idNormalUser")
    @Expose
    public String idNormalUser;
    @SerializedName("countryName")
    @Expose
    public String countryName;
    @SerializedName("career")
    @Expose
    public String career;
    @SerializedName("createPrice")
    @Expose
    public Integer createPrice;
    @SerializedName("bonus")
    @Expose
    public Integer bonus;
    /**
     * Because startAge is Object, a JSON 18 arrives as Double 18.0, a JSON "18" as String, and a
     * missing key as null; casting straight to Integer throws ClassCastException.
     */
    @SerializedName("startAge")
    @Expose
    public Object startAge;
    /**
     * startTime is a String but endTime is Object, so the two ends of the range may arrive with
     * different runtime types.
     */
    @SerializedName("startTime")
    @Expose
    public String startTime;
    @SerializedName("kind")
    @Expose
    public Integer kind;
    @SerializedName("price")
    @Expose
    public Integer price;
    @SerializedName("time")
    @Expose
    public Object time;
    /**
     * A JSON 1 here becomes Double 1.0, not Integer 1, so an equals check against an Integer fails
     * unless the number is converted first.
     */
    @SerializedName("sex")
    @Expose
    public Object sex;
    @SerializedName("__v")
    @Expose
    public Integer v;
    @SerializedName("isDeleted")
    @Expose
    public Boolean isDeleted;

    @SerializedName("campaignName")
    @Expose
    public String campaignName;
    @SerializedName("endingStt")
    @Expose
    public Boolean endingStt;
    @SerializedName("endAge")
    @Expose
    public Object endAge;
    @SerializedName("endTime")
    @Expose
    public Object endTime;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("idYoutube")
    @Expose
    public String idYoutube;
    /**
     * totalPerday is Object while remain is Integer; a numeric totalPerday arrives as Double and
     * must be cast to Number and converted with intValue() before integer arithmetic with remain.
     */
    @SerializedName("totalPerday")
    @Expose
    public Object totalPerday;
    @SerializedName("remain")
    @Expose
    public Integer remain;
    @SerializedName("isSearch")
    @Expose
    public Object isSearch;
    /**
     * isSticky and isAppCoin are Object, so a JSON true arrives as Boolean.TRUE but a JSON 1 or
     * "true" arrives as Double or String; test with instanceof before casting.
     */
    @SerializedName("isSticky")
    @Expose
    public Object isSticky;
    @SerializedName("isAppCoin")
    @Expose
    public Object isAppCoin;
    /**
     * The list fields start as null and stay null when their keys are missing; their elements are
     * built from plain JSON types, an object element becoming a LinkedTreeMap and a number a
     * Double.
     */
    @SerializedName("idUserSub")
    @Expose
    public List<Object> idUserSub = null;
    @SerializedName("idUserActivation")
    @Expose
    public List<Object> idUserActivation = null;
    @SerializedName("bannedDevice")
    @Expose
    public List<Object> bannedDevice = null;
    @SerializedName("bannedUser")
    @Expose
    public List<Object> bannedUser = null;

    public Integer getAmount() {
        return amount;
    }

    public Integer getAppCode() {
        return appCode;
    }

    /**
     * List getters return the stored reference, so callers that modify the result change this
     * object.
     */
    public List<Object> getBannedDevice() {
        return bannedDevice;
    }

    public List<Object> getBannedUser() {
        return bannedUser;
    }

    public Integer getBonus() {
        return bonus;
    }

    public Integer getBonusPercent() {
        return bonusPercent;
    }

    public String getCampaignName() {
        return campaignName;
    }

    public String getCareer() {
        return career;
    }

    public String getCountryName() {
        return countryName;
    }

    public Integer getCreatePrice() {
        return createPrice;
    }

    /**
     * Object getters hand back whatever runtime type Gson chose, leaving the conversion to the
     * caller.
     */
    public Object getEndAge() {
        return endAge;
    }

    public Object getEndTime() {
        return endTime;
    }

    public Boolean getEndingStt() {
        return endingStt;
    }

    public String getId() {
        return id;
    }

    public String getIdNormalUser() {
        return idNormalUser;
    }

    public List<Object> getIdUserActivation() {
        return idUserActivation;
    }

    public List<Object> getIdUserSub() {
        return idUserSub;
    }

    public String getIdYoutube() {
        return idYoutube;
    }

    public String getImage() {
        return image;
    }

    public Object getIsAppCoin() {
        return isAppCoin;
    }

    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public Boolean getIsPriority() {
        return isPriority;
    }

    public Object getIsSearch() {
        return isSearch;
    }

    public Object getIsSticky() {
        return isSticky;
    }

    public Integer getKind() {
        return kind;
    }

    public String getPackage() {
        return _package;
    }

    public Boolean getPauseStt() {
        return pauseStt;
    }

    public Boolean getPendingStt() {
        return pendingStt;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getRemain() {
        return remain;
    }

    public Object getSex() {
        return sex;
    }

    public Object getStartAge() {
        return startAge;
    }

    public String getStartTime() {
        return startTime;
    }

    public Object getTime() {
        return time;
    }

    public Object getTotalPerday() {
        return totalPerday;
    }

    public Integer getV() {
        return v;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setAppCode(Integer appCode) {
        this.appCode = appCode;
    }

    /**
     * List setters keep the caller's list by reference rather than copying it.
     */
    public void setBannedDevice(List<Object> bannedDevice) {
        this.bannedDevice = bannedDevice;
    }

    public void setBannedUser(List<Object> bannedUser) {
        this.bannedUser = bannedUser;
    }

    public void setBonus(Integer bonus) {
        this.bonus = bonus;
    }

    public void setBonusPercent(Integer bonusPercent) {
        this.bonusPercent = bonusPercent;
    }

    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    public void setCareer(String career) {
        this.career = career;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCreatePrice(Integer createPrice) {
        this.createPrice = createPrice;
    }

    /**
     * Object setters accept any value, and Gson writes it back using that value's own runtime
     * type, so setting a String here yields a JSON string under endAge.
     */
    public void setEndAge(Object endAge) {
        this.endAge = endAge;
    }

    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

    public void setEndingStt(Boolean endingStt) {
        this.endingStt = endingStt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdNormalUser(String idNormalUser) {
        this.idNormalUser = idNormalUser;
    }

    public void setIdUserActivation(List<Object> idUserActivation) {
        this.idUserActivation = idUserActivation;
    }

    public void setIdUserSub(List<Object> idUserSub) {
        this.idUserSub = idUserSub;
    }

    public void setIdYoutube(String idYoutube) {
        this.idYoutube = idYoutube;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsAppCoin(Object isAppCoin) {
        this.isAppCoin = isAppCoin;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsPriority(Boolean isPriority) {
        this.isPriority = isPriority;
    }

    public void setIsSearch(Object isSearch) {
        this.isSearch = isSearch;
    }

    public void setIsSticky(Object isSticky) {
        this.isSticky = isSticky;
    }

    public void setKind(Integer kind) {
        this.kind = kind;
    }

    public void setPackage(String _package) {
        this._package = _package;
    }

    public void setPauseStt(Boolean pauseStt) {
        this.pauseStt = pauseStt;
    }

    public void setPendingStt(Boolean pendingStt) {
        this.pendingStt = pendingStt;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setRemain(Integer remain) {
        this.remain = remain;
    }

    public void setSex(Object sex) {
        this.sex = sex;
    }

    public void setStartAge(Object startAge) {
        this.startAge = startAge;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTime(Object time) {
        this.time = time;
    }

    public void setTotalPerday(Object totalPerday) {
        this.totalPerday = totalPerday;
    }

    /**
     * Assigns the value written under the JSON key __v on serialization.
     */
    public void setV(Integer v) {
        this.v = v;
    }
}
