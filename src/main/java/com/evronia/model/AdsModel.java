/*
 * Holds one advertising campaign record as read from or written to JSON by Gson, with each public
 * field bound to a JSON key through its SerializedName annotation. Gson fills the fields directly
 * by reflection, so the getters and setters below are a Java-side access path only and are not
 * used during parsing. The fields use boxed types, so a key missing from the JSON leaves its field
 * null rather than zero or false. Nothing here checks the values or links one field to another.
 */
package com.evronia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implementing Serializable lets instances go through Java object serialization, which succeeds
 * only if the objects held in idUserActivation are serializable too.
 */
public class AdsModel implements Serializable {

    /**
     * Gson reads an Integer field from a whole-number token: JSON 500 gives 500, while 500.5 or a
     * value beyond the int range makes parsing fail with a JsonSyntaxException instead of
     * rounding.
     */
    @SerializedName("amount")
    @Expose
    public Integer amount;

    @SerializedName("bonusPercent")
    @Expose
    public Integer bonusPercent;

    @SerializedName("appName")
    @Expose
    public String appName;

    /**
     * A Boolean field like this stays null when its key is absent, which is a different state from
     * an explicit false.
     */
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

    @SerializedName("isSticky")
    @Expose
    public Boolean isSticky;

    /**
     * The JSON key _id is bound to the Java name id; renaming the field keeps the key, but
     * changing the annotation value changes what Gson reads and writes.
     */
    @SerializedName("_id")
    @Expose
    public String id;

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
     * startAge and endAge are stored exactly as received; nothing here relates one to the other.
     */
    @SerializedName("startAge")
    @Expose
    public Integer startAge;

    /**
     * startTime and endTime keep the raw JSON strings with no parsing into a date type, so their
     * format is whatever the sender used.
     */
    @SerializedName("startTime")
    @Expose
    public String startTime;

    @SerializedName("kind")
    @Expose
    public Integer kind;

    @SerializedName("appId")
    @Expose
    public String appId;

    @SerializedName("cityName")
    @Expose
    public String cityName;

    @SerializedName("idSuperUser")
    @Expose
    public String idSuperUser;

    @SerializedName("image")
    @Expose
    public String image;

    @SerializedName("platform")
    @Expose
    public Integer platform;

    @SerializedName("price")
    @Expose
    public Integer price;

    @SerializedName("keyword")
    @Expose
    public String keyword;

    @SerializedName("sex")
    @Expose
    public Integer sex;

    /**
     * Gson binds by the annotation value, so the key __v must stay spelled that way in the
     * annotation even though the field is v.
     */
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
    public Integer endAge;

    @SerializedName("endTime")
    @Expose
    public String endTime;

    /**
     * remainPerDay, remain and totalPerday are independent stored values; no code here
     * recalculates one from another.
     */
    @SerializedName("remainPerDay")
    @Expose
    public Integer remainPerDay;


    @SerializedName("remain")
    @Expose
    public Integer remain;


    @SerializedName("totalPerday")
    @Expose
    public Integer totalPerday;


    /**
     * Gson builds List<Object> elements from plain JSON types: a string becomes String, a number
     * Double, an object a LinkedTreeMap, so an element 7 arrives as 7.0. The explicit null means
     * the field stays null when the key is missing.
     */
    @SerializedName("idUserActivation")
    @Expose
    public List<Object> idUserActivation = null;

    /**
     * The getters return the field as stored, including null for any key that was absent from the
     * JSON.
     */
    public Integer getAmount() {
        return amount;
    }

    public Integer getAppCode() {
        return appCode;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppName() {
        return appName;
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

    public String getCityName() {
        return cityName;
    }

    public String getCountryName() {
        return countryName;
    }

    public Integer getCreatePrice() {
        return createPrice;
    }

    public Integer getEndAge() {
        return endAge;
    }

    public String getEndTime() {
        return endTime;
    }

    public Boolean getEndingStt() {
        return endingStt;
    }

    public String getId() {
        return id;
    }

    public String getIdSuperUser() {
        return idSuperUser;
    }

    /**
     * Returns the stored list itself, so changes made through the returned reference show up in
     * this object.
     */
    public List<Object> getIdUserActivation() {
        return idUserActivation;
    }

    public String getImage() {
        return image;
    }

    /**
     * Unboxing the result into a primitive boolean, as in if (model.getIsDeleted()), throws
     * NullPointerException when the key was absent.
     */
    public Boolean getIsDeleted() {
        return isDeleted;
    }

    public Boolean getIsPriority() {
        return isPriority;
    }

    public Boolean getIsSticky() {
        return isSticky;
    }

    public String getKeyword() {
        return keyword;
    }

    public Integer getKind() {
        return kind;
    }

    public Boolean getPauseStt() {
        return pauseStt;
    }

    public Boolean getPendingStt() {
        return pendingStt;
    }

    public Integer getPlatform() {
        return platform;
    }

    public Integer getPrice() {
        return price;
    }

    public Integer getRemain() {
        return remain;
    }

    public Integer getRemainPerDay() {
        return remainPerDay;
    }

    public Integer getSex() {
        return sex;
    }

    public Integer getStartAge() {
        return startAge;
    }

    public String getStartTime() {
        return startTime;
    }

    public Integer getTotalPerday() {
        return totalPerday;
    }

    public Integer getV() {
        return v;
    }

    /**
     * Setters assign without validation; when Gson later serializes the object, a field left null
     * is omitted unless the Gson instance was built with serializeNulls.
     */
    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setAppCode(Integer appCode) {
        this.appCode = appCode;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppName(String appName) {
        this.appName = appName;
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

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCountryName(String countryName) {
        this.countryName = countryName;
    }

    public void setCreatePrice(Integer createPrice) {
        this.createPrice = createPrice;
    }

    public void setEndAge(Integer endAge) {
        this.endAge = endAge;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setEndingStt(Boolean endingStt) {
        this.endingStt = endingStt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIdSuperUser(String idSuperUser) {
        this.idSuperUser = idSuperUser;
    }

    /**
     * Stores the caller's list by reference, so later changes the caller makes to that list also
     * change this object.
     */
    public void setIdUserActivation(List<Object> idUserActivation) {
        this.idUserActivation = idUserActivation;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    public void setIsPriority(Boolean isPriority) {
        this.isPriority = isPriority;
    }

    public void setIsSticky(Boolean isSticky) {
        this.isSticky = isSticky;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setKind(Integer kind) {
        this.kind = kind;
    }

    public void setPauseStt(Boolean pauseStt) {
        this.pauseStt = pauseStt;
    }

    public void setPendingStt(Boolean pendingStt) {
        this.pendingStt = pendingStt;
    }

    public void setPlatform(Integer platform) {
        this.platform = platform;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setRemain(Integer remain) {
        this.remain = remain;
    }

    public void setRemainPerDay(Integer remainPerDay) {
        this.remainPerDay = remainPerDay;
    }

    public void setSex(Integer sex) {
        this.sex = sex;
    }

    public void setStartAge(Integer startAge) {
        this.startAge = startAge;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTotalPerday(Integer totalPerday) {
        this.totalPerday = totalPerday;
    }

    public void setV(Integer v) {
        this.v = v;
    }
}
