package com.evronia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Gson model for one app's details. It is Serializable and declares no serialVersionUID, so the
 * JVM derives one from the class shape. Adding or removing a field or a non-private method changes
 * that value, and previously serialized instances then fail to read with InvalidClassException.
 */
public class InfoApp implements Serializable {
    /**
     * Every field is a String, Boolean, Long or Double, all of which are Serializable, so no field
     * blocks Java serialization. A key missing from the JSON leaves its field null.
     */
    @SerializedName("adSupported")
    @Expose
    public Boolean adSupported;
    /**
     * Being a String, a JSON number under this key is kept as its literal text, so 5 becomes "5"
     * and 5.0 becomes "5.0". A JSON object under it fails the parse.
     */
    @SerializedName("androidVersion")
    @Expose
    public String androidVersion;
    @SerializedName("androidVersionText")
    @Expose
    public String androidVersionText;
    @SerializedName("appId")
    @Expose
    public String appId;
    @SerializedName("contentRating")
    @Expose
    public String contentRating;
    @SerializedName("currency")
    @Expose
    public String currency;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("descriptionHTML")
    @Expose
    public String descriptionHTML;
    @SerializedName("developer")
    @Expose
    public String developer;
    @SerializedName("developerAddress")
    @Expose
    public String developerAddress;
    @SerializedName("developerEmail")
    @Expose
    public String developerEmail;
    @SerializedName("developerId")
    @Expose
    public String developerId;
    @SerializedName("developerInternalID")
    @Expose
    public String developerInternalID;
    /**
     * For Boolean fields, a JSON string is read with Boolean.parseBoolean, so "yes" becomes false.
     * A JSON number fails the parse with JsonSyntaxException.
     */
    @SerializedName("free")
    @Expose
    public Boolean free;
    @SerializedName("genre")
    @Expose
    public String genre;
    @SerializedName("genreId")
    @Expose
    public String genreId;
    @SerializedName("headerImage")
    @Expose
    public String headerImage;
    @SerializedName("icon")
    @Expose
    public String icon;
    /**
     * installs is text and minInstalls is a number. Each is filled from its own key, and nothing
     * here keeps them consistent with each other.
     */
    @SerializedName("installs")
    @Expose
    public String installs;
    /**
     * A Long, as install counts pass 2147483647.
     */
    @SerializedName("minInstalls")
    @Expose
    public Long minInstalls;
    @SerializedName("offersIAP")
    @Expose
    public Boolean offersIAP;
    /**
     * A Double, as prices such as 0.99 have a fraction. The priceText string is separate.
     */
    @SerializedName("price")
    @Expose
    public Double price;
    @SerializedName("priceText")
    @Expose
    public String priceText;
    @SerializedName("privacyPolicy")
    @Expose
    public String privacyPolicy;
    @SerializedName("released")
    @Expose
    public String released;
    @SerializedName("size")
    @Expose
    public String size;
    @SerializedName("summary")
    @Expose
    public String summary;
    @SerializedName("title")
    @Expose
    public String title;
    /**
     * Milliseconds since the epoch, so a Long.
     */
    @SerializedName("updated")
    @Expose
    public Long updated;
    @SerializedName("url")
    @Expose
    public String url;
    @SerializedName("version")
    @Expose
    public String version;
    @SerializedName("video")
    @Expose
    public String video;
    @SerializedName("videoImage")
    @Expose
    public String videoImage;

    /**
     * 
     * @return
     *     The adSupported
     */
    public Boolean getAdSupported() {
        return adSupported;
    }

    /**
     * 
     * @param adSupported
     *     The adSupported
     */
    public void setAdSupported(Boolean adSupported) {
        this.adSupported = adSupported;
    }

    /**
     * 
     * @return
     *     The androidVersion
     */
    public String getAndroidVersion() {
        return androidVersion;
    }

    /**
     * 
     * @param androidVersion
     *     The androidVersion
     */
    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    /**
     * 
     * @return
     *     The androidVersionText
     */
    public String getAndroidVersionText() {
        return androidVersionText;
    }

    /**
     * 
     * @param androidVersionText
     *     The androidVersionText
     */
    public void setAndroidVersionText(String androidVersionText) {
        this.androidVersionText = androidVersionText;
    }

    /**
     * 
     * @return
     *     The appId
     */
    public String getAppId() {
        return appId;
    }

    /**
     * 
     * @param appId
     *     The appId
     */
    public void setAppId(String appId) {
        this.appId = appId;
    }

    /**
     * 
     * @return
     *     The contentRating
     */
    public String getContentRating() {
        return contentRating;
    }

    /**
     * 
     * @param contentRating
     *     The contentRating
     */
    public void setContentRating(String contentRating) {
        this.contentRating = contentRating;
    }

    /**
     * 
     * @return
     *     The currency
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * 
     * @param currency
     *     The currency
     */
    public void setCurrency(String currency) {
        this.currency = currency;
    }

    /**
     * 
     * @return
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @param description
     *     The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 
     * @return
     *     The descriptionHTML
     */
    public String getDescriptionHTML() {
        return descriptionHTML;
    }

    /**
     * 
     * @param descriptionHTML
     *     The descriptionHTML
     */
    public void setDescriptionHTML(String descriptionHTML) {
        this.descriptionHTML = descriptionHTML;
    }

    /**
     * 
     * @return
     *     The developer
     */
    public String getDeveloper() {
        return developer;
    }

    /**
     * 
     * @param developer
     *     The developer
     */
    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    /**
     * 
     * @return
     *     The developerAddress
     */
    public String getDeveloperAddress() {
        return developerAddress;
    }

    /**
     * 
     * @param developerAddress
     *     The developerAddress
     */
    public void setDeveloperAddress(String developerAddress) {
        this.developerAddress = developerAddress;
    }

    /**
     * 
     * @return
     *     The developerEmail
     */
    public String getDeveloperEmail() {
        return developerEmail;
    }

    /**
     * 
     * @param developerEmail
     *     The developerEmail
     */
    public void setDeveloperEmail(String developerEmail) {
        this.developerEmail = developerEmail;
    }

    /**
     * 
     * @return
     *     The developerId
     */
    public String getDeveloperId() {
        return developerId;
    }

    /**
     * 
     * @param developerId
     *     The developerId
     */
    public void setDeveloperId(String developerId) {
        this.developerId = developerId;
    }

    /**
     * 
     * @return
     *     The developerInternalID
     */
    public String getDeveloperInternalID() {
        return developerInternalID;
    }

    /**
     * 
     * @param developerInternalID
     *     The developerInternalID
     */
    public void setDeveloperInternalID(String developerInternalID) {
        this.developerInternalID = developerInternalID;
    }

    /**
     * 
     * @return
     *     The free
     */
    public Boolean getFree() {
        return free;
    }

    /**
     * 
     * @param free
     *     The free
     */
    public void setFree(Boolean free) {
        this.free = free;
    }

    /**
     * 
     * @return
     *     The genre
     */
    public String getGenre() {
        return genre;
    }

    /**
     * 
     * @param genre
     *     The genre
     */
    public void setGenre(String genre) {
        this.genre = genre;
    }

    /**
     * 
     * @return
     *     The genreId
     */
    public String getGenreId() {
        return genreId;
    }

    /**
     * 
     * @param genreId
     *     The genreId
     */
    public void setGenreId(String genreId) {
        this.genreId = genreId;
    }

    /**
     * 
     * @return
     *     The headerImage
     */
    public String getHeaderImage() {
        return headerImage;
    }

    /**
     * 
     * @param headerImage
     *     The headerImage
     */
    public void setHeaderImage(String headerImage) {
        this.headerImage = headerImage;
    }

    /**
     * 
     * @return
     *     The icon
     */
    public String getIcon() {
        return icon;
    }

    /**
     * 
     * @param icon
     *     The icon
     */
    public void setIcon(String icon) {
        this.icon = icon;
    }

    /**
     * 
     * @return
     *     The installs
     */
    public String getInstalls() {
        return installs;
    }

    /**
     * 
     * @param installs
     *     The installs
     */
    public void setInstalls(String installs) {
        this.installs = installs;
    }

    /**
     * 
     * @return
     *     The minInstalls
     */
    public Long getMinInstalls() {
        return minInstalls;
    }

    /**
     * 
     * @param minInstalls
     *     The minInstalls
     */
    public void setMinInstalls(Long minInstalls) {
        this.minInstalls = minInstalls;
    }

    /**
     * 
     * @return
     *     The offersIAP
     */
    public Boolean getOffersIAP() {
        return offersIAP;
    }

    /**
     * 
     * @param offersIAP
     *     The offersIAP
     */
    public void setOffersIAP(Boolean offersIAP) {
        this.offersIAP = offersIAP;
    }

    /**
     * 
     * @return
     *     The price
     */
    public Double getPrice() {
        return price;
    }

    /**
     * 
     * @param price
     *     The price
     */
    public void setPrice(Double price) {
        // Stores the value unchecked, so null, zero and negative numbers are all kept as given.
        this.price = price;
    }

    /**
     * 
     * @return
     *     The priceText
     */
    public String getPriceText() {
        return priceText;
    }

    /**
     * 
     * @param priceText
     *     The priceText
     */
    public void setPriceText(String priceText) {
        this.priceText = priceText;
    }

    /**
     * 
     * @return
     *     The privacyPolicy
     */
    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    /**
     * 
     * @param privacyPolicy
     *     The privacyPolicy
     */
    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    /**
     * 
     * @return
     *     The released
     */
    public String getReleased() {
        return released;
    }

    /**
     * 
     * @param released
     *     The released
     */
    public void setReleased(String released) {
        this.released = released;
    }

    /**
     * 
     * @return
     *     The size
     */
    public String getSize() {
        return size;
    }

    /**
     * 
     * @param size
     *     The size
     */
    public void setSize(String size) {
        this.size = size;
    }

    /**
     * 
     * @return
     *     The summary
     */
    public String getSummary() {
        return summary;
    }

    /**
     * 
     * @param summary
     *     The summary
     */
    public void setSummary(String summary) {
        this.summary = summary;
    }

    /**
     * 
     * @return
     *     The title
     */
    public String getTitle() {
        return title;
    }

    /**
     * 
     * @param title
     *     The title
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * 
     * @return
     *     The updated
     */
    public Long getUpdated() {
        return updated;
    }

    /**
     * 
     * @param updated
     *     The updated
     */
    public void setUpdated(Long updated) {
        this.updated = updated;
    }

    /**
     * 
     * @return
     *     The url
     */
    public String getUrl() {
        return url;
    }

    /**
     * 
     * @param url
     *     The url
     */
    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * 
     * @return
     *     The version
     */
    public String getVersion() {
        return version;
    }

    /**
     * 
     * @param version
     *     The version
     */
    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * 
     * @return
     *     The video
     */
    public String getVideo() {
        return video;
    }

    /**
     * 
     * @param video
     *     The video
     */
    public void setVideo(String video) {
        this.video = video;
    }

    /**
     * 
     * @return
     *     The videoImage
     */
    public String getVideoImage() {
        return videoImage;
    }

    /**
     * 
     * @param videoImage
     *     The videoImage
     */
    public void setVideoImage(String videoImage) {
        this.videoImage = videoImage;
    }
}
