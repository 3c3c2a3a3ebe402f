/*
 * Holds one campaign record that Gson reads from JSON and writes back to JSON. Each field's
 * @SerializedName names its JSON key, and @Expose keeps the field when Gson is built to skip
 * fields without that annotation. The getters and setters read and write the same public fields
 * directly, with no checks, copies or conversions, so callers can use either. Every field is a
 * boxed or reference type, so a key missing from the JSON leaves its field null.
 */
package com.evronia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson creates instances through the implicit no-argument constructor, so the field initializers
 * run first and any keys present in the JSON then overwrite them.
 */
public class CampainVideoYT {
    /**
     * This is an Integer rather than an int, so an absent key stays null. A JSON number with a
     * fraction, such as 2.5, makes Gson fail the parse, because the Integer adapter accepts only
     * whole numbers.
     */
    @SerializedName("amount")
    @Expose
    public Integer amount;
    @SerializedName("appCode")
    @Expose
    public Integer appCode;
    /**
     * The elements are untyped. Gson turns a JSON string into a String, a number into a Double and
     * an object into a map, so callers must check each element's type before casting.
     */
    @SerializedName("bannedDevice")
    @Expose
    public List<Object> bannedDevice = null;
    @SerializedName("bannedUser")
    @Expose
    public List<Object> bannedUser = null;
    @SerializedName("bonus")
    @Expose
    public Integer bonus;
    @SerializedName("bonusPercent")
    @Expose
    public Integer bonusPercent;
    @SerializedName("campaignName")
    @Expose
    public String campaignName;
    @SerializedName("career")
    @Expose
    public String career;
    @SerializedName("countryName")
    @Expose
    public String countryName;
    @SerializedName("createPrice")
    @Expose
    public Integer createPrice;
    /**
     * Because the field is declared as Object, Gson keeps whatever JSON type arrives. A number
     * such as 30 comes back as the Double 30.0, not as an Integer.
     */
    @SerializedName("endAge")
    @Expose
    public Object endAge;
    @SerializedName("endTime")
    @Expose
    public Object endTime;
    @SerializedName("endingStt")
    @Expose
    public Boolean endingStt;
    /**
     * The JSON key "_id" cannot be guessed from the Java field name, so the annotation maps it to
     * id.
     */
    @SerializedName("_id")
    @Expose
    public String id;
    @SerializedName("idNormalUser")
    @Expose
    public String idNormalUser;
    /**
     * The elements are typed as String, so Gson reads them with its String adapter instead of
     * leaving them untyped like the List<Object> fields.
     */
    @SerializedName("idUserActivation")
    @Expose
    public List<String> idUserActivation = null;
    @SerializedName("idUserSub")
    @Expose
    public List<Object> idUserSub = null;
    @SerializedName("idYoutube")
    @Expose
    public String idYoutube;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("isAppCoin")
    @Expose
    public Object isAppCoin;
    @SerializedName("isDeleted")
    @Expose
    public Boolean isDeleted;
    @SerializedName("isPriority")
    @Expose
    public Boolean isPriority;
    @SerializedName("isSearch")
    @Expose
    public Object isSearch;
    @SerializedName("isSticky")
    @Expose
    public Object isSticky;
    @SerializedName("kind")
    @Expose
    public Integer kind;
    /**
     * "package" is a Java keyword, so the field is named _package and the annotation maps it back
     * to the JSON key.
     */
    @SerializedName("package")
    @Expose
    public String _package;
    @SerializedName("pauseStt")
    @Expose
    public Boolean pauseStt;
    @SerializedName("pendingStt")
    @Expose
    public Boolean pendingStt;
    @SerializedName("price")
    @Expose
    public Integer price;
    @SerializedName("remain")
    @Expose
    public Integer remain;
    @SerializedName("sex")
    @Expose
    public Object sex;
    @SerializedName("startAge")
    @Expose
    public Object startAge;
    @SerializedName("startTime")
    @Expose
    public String startTime;
    @SerializedName("time")
    @Expose
    public Integer time;
    @SerializedName("totalPerday")
    @Expose
    public Object totalPerday;
    /**
     * The JSON key "__v" maps to the field v.
     */
    @SerializedName("__v")
    @Expose
    public Integer v;


    /**
     * Each getter returns its field as stored, which may be null. Unboxing a null result, as in
     * int a = getAmount(), throws NullPointerException.
     */
    public Integer getAmount() {
        return amount;
    }

    public Integer getAppCode() {
        return appCode;
    }

    /**
     * This returns the stored list itself rather than a copy, so changes made through it show in
     * this object. It returns null when the key was absent.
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

    public List<String> getIdUserActivation() {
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

    /**
     * Returns the value of the JSON key "package" through the renamed _package field.
     */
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

    public Integer getTime() {
        return time;
    }

    public Object getTotalPerday() {
        return totalPerday;
    }

    public Integer getV() {
        return v;
    }

    /**
     * Each setter stores its argument as given, null included, with no range or consistency
     * checks. Gson leaves null fields out of its output unless serializeNulls is enabled.
     */
    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setAppCode(Integer appCode) {
        this.appCode = appCode;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show here.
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

    public void setIdUserActivation(List<String> idUserActivation) {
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

    /**
     * Writes the field that Gson serializes under the JSON key "package".
     */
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

    public void setTime(Integer time) {
        this.time = time;
    }

    public void setTotalPerday(Object totalPerday) {
        this.totalPerday = totalPerday;
    }

    /**
     * Writes the field that Gson serializes under the JSON key "__v".
     */
    public void setV(Integer v) {
        this.v = v;
    }
}
