package com.evronia.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Gson model for one campaign record, plus a static CALLBACK that matches two instances by id. A
 * key missing from the JSON leaves its field null.
 */
public class DataCampaignSubModel {

    @SerializedName("amount")
    @Expose
    public Integer amount;
    @SerializedName("campaignName")
    @Expose
    public String campaignName;
    @SerializedName("career")
    @Expose
    public String career;
    /**
     * Object fields take any JSON shape. A number such as 30 arrives as the Double 30.0, and a
     * JSON object arrives as a map.
     */
    @SerializedName("endAge")
    @Expose
    public Object endAge;
    @SerializedName("endTime")
    @Expose
    public Object endTime;
    /**
     * Maps the JSON key "_id". This is the only field CALLBACK compares, so it must be set on
     * every instance passed to it.
     */
    @SerializedName("_id")
    @Expose
    public String id;
    @SerializedName("idNormalUser")
    @Expose
    public String idNormalUser;
    @SerializedName("idYoutube")
    @Expose
    public String idYoutube;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("isDeleted")
    @Expose
    public Boolean isDeleted;
    @SerializedName("isPriority")
    @Expose
    public Boolean isPriority;
    /**
     * isSearch and isSticky are Boolean here, whereas CampainVideoYT keeps them as Object. A JSON
     * number under these keys parses there but fails here with JsonSyntaxException, while a string
     * is read with Boolean.parseBoolean.
     */
    @SerializedName("isSearch")
    @Expose
    public Boolean isSearch;
    @SerializedName("isSticky")
    @Expose
    public Boolean isSticky;
    @SerializedName("keyword")
    @Expose
    public String keyword;
    @SerializedName("kind")
    @Expose
    public Integer kind;
    @SerializedName("link")
    @Expose
    public String link;
    /**
     * Maps the key "package", which is a reserved word in Java and so cannot be the field name.
     */
    @SerializedName("package")
    @Expose
    public String _package;
    @SerializedName("pauseStt")
    @Expose
    public Boolean pauseStt;
    @SerializedName("price")
    @Expose
    public Integer price;
    /**
     * A value outside the int range, or a fractional one, fails the whole parse instead of being
     * clamped.
     */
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
     * Maps the JSON key "__v".
     */
    @SerializedName("__v")
    @Expose
    public Integer v;

    /**
     * 
     * @return
     *     The amount
     */
    public Integer getAmount() {
        return amount;
    }

    /**
     * 
     * @param amount
     *     The amount
     */
    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    /**
     * 
     * @return
     *     The campaignName
     */
    public String getCampaignName() {
        return campaignName;
    }

    /**
     * 
     * @param campaignName
     *     The campaignName
     */
    public void setCampaignName(String campaignName) {
        this.campaignName = campaignName;
    }

    /**
     * 
     * @return
     *     The career
     */
    public String getCareer() {
        return career;
    }

    /**
     * 
     * @param career
     *     The career
     */
    public void setCareer(String career) {
        this.career = career;
    }

    /**
     * 
     * @return
     *     The endAge
     */
    public Object getEndAge() {
        return endAge;
    }

    /**
     * 
     * @param endAge
     *     The endAge
     */
    public void setEndAge(Object endAge) {
        this.endAge = endAge;
    }

    /**
     * 
     * @return
     *     The endTime
     */
    public Object getEndTime() {
        return endTime;
    }

    /**
     * 
     * @param endTime
     *     The endTime
     */
    public void setEndTime(Object endTime) {
        this.endTime = endTime;
    }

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
     *     The idYoutube
     */
    public String getIdYoutube() {
        return idYoutube;
    }

    /**
     * 
     * @param idYoutube
     *     The idYoutube
     */
    public void setIdYoutube(String idYoutube) {
        this.idYoutube = idYoutube;
    }

    /**
     * 
     * @return
     *     The image
     */
    public String getImage() {
        return image;
    }

    /**
     * 
     * @param image
     *     The image
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * 
     * @return
     *     The isDeleted
     */
    public Boolean getIsDeleted() {
        return isDeleted;
    }

    /**
     * 
     * @param isDeleted
     *     The isDeleted
     */
    public void setIsDeleted(Boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    /**
     * 
     * @return
     *     The isPriority
     */
    public Boolean getIsPriority() {
        return isPriority;
    }

    /**
     * 
     * @param isPriority
     *     The isPriority
     */
    public void setIsPriority(Boolean isPriority) {
        this.isPriority = isPriority;
    }

    /**
     * 
     * @return
     *     The isSearch
     */
    public Boolean getIsSearch() {
        return isSearch;
    }

    /**
     * 
     * @param isSearch
     *     The isSearch
     */
    public void setIsSearch(Boolean isSearch) {
        this.isSearch = isSearch;
    }

    /**
     * 
     * @return
     *     The isSticky
     */
    public Boolean getIsSticky() {
        return isSticky;
    }

    /**
     * 
     * @param isSticky
     *     The isSticky
     */
    public void setIsSticky(Boolean isSticky) {
        this.isSticky = isSticky;
    }

    /**
     * 
     * @return
     *     The keyword
     */
    public String getKeyword() {
        return keyword;
    }

    /**
     * 
     * @param keyword
     *     The keyword
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 
     * @return
     *     The kind
     */
    public Integer getKind() {
        return kind;
    }

    /**
     * 
     * @param kind
     *     The kind
     */
    public void setKind(Integer kind) {
        this.kind = kind;
    }

    /**
     * 
     * @return
     *     The link
     */
    public String getLink() {
        return link;
    }

    /**
     * 
     * @param link
     *     The link
     */
    public void setLink(String link) {
        this.link = link;
    }

    /**
     * 
     * @return
     *     The _package
     */
    public String getPackage() {
        return _package;
    }

    /**
     * 
     * @param _package
     *     The package
     */
    public void setPackage(String _package) {
        this._package = _package;
    }

    /**
     * 
     * @return
     *     The pauseStt
     */
    public Boolean getPauseStt() {
        return pauseStt;
    }

    /**
     * 
     * @param pauseStt
     *     The pauseStt
     */
    public void setPauseStt(Boolean pauseStt) {
        this.pauseStt = pauseStt;
    }

    /**
     * 
     * @return
     *     The price
     */
    public Integer getPrice() {
        return price;
    }

    /**
     * 
     * @param price
     *     The price
     */
    public void setPrice(Integer price) {
        this.price = price;
    }

    /**
     * 
     * @return
     *     The remain
     */
    public Integer getRemain() {
        return remain;
    }

    /**
     * 
     * @param remain
     *     The remain
     */
    public void setRemain(Integer remain) {
        this.remain = remain;
    }

    /**
     * 
     * @return
     *     The sex
     */
    public Object getSex() {
        return sex;
    }

    /**
     * 
     * @param sex
     *     The sex
     */
    public void setSex(Object sex) {
        this.sex = sex;
    }

    /**
     * 
     * @return
     *     The startAge
     */
    public Object getStartAge() {
        return startAge;
    }

    /**
     * 
     * @param startAge
     *     The startAge
     */
    public void setStartAge(Object startAge) {
        this.startAge = startAge;
    }

    /**
     * 
     * @return
     *     The startTime
     */
    public String getStartTime() {
        return startTime;
    }

    /**
     * 
     * @param startTime
     *     The startTime
     */
    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    /**
     * 
     * @return
     *     The time
     */
    public Integer getTime() {
        return time;
    }

    /**
     * 
     * @param time
     *     The time
     */
    public void setTime(Integer time) {
        this.time = time;
    }

    /**
     * 
     * @return
     *     The totalPerday
     */
    public Object getTotalPerday() {
        return totalPerday;
    }

    /**
     * 
     * @param totalPerday
     *     The totalPerday
     */
    public void setTotalPerday(Object totalPerday) {
        this.totalPerday = totalPerday;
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
     * A single static instance shared by every caller. It holds no state, so sharing it across
     * lists has no side effects.
     */
    public static final DiffUtil.ItemCallback<DataCampaignSubModel> CALLBACK = new DiffUtil.ItemCallback<DataCampaignSubModel>() {
        @Override
        public boolean areItemsTheSame(@NonNull DataCampaignSubModel oldItem, @NonNull DataCampaignSubModel newItem) {
            // Compares ids with equals, so the match is case-sensitive and exact. A null id on
            // oldItem throws NullPointerException, while a null id on newItem just yields false.
            // getId() and the id field read the same value.
            return oldItem.getId().equals(newItem.id);
        }

        @Override
        public boolean areContentsTheSame(@NonNull DataCampaignSubModel oldItem, @NonNull DataCampaignSubModel newItem) {
            // Returns true for every pair, whatever fields differ between the two items.
            return true;
        }
    };
}
