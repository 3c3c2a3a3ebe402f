/*
 * Carries per-user flags and counters that Gson binds by JSON key; the getters and setters only
 * copy values and apply no rules between fields.
 */
package com.evronia.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BonusFieldModel {

@SerializedName("isNotify")
@Expose
public Boolean isNotify;
/**
 * This key is typed Integer while isReceiveCoinLuckyDay is Boolean, so a JSON true here, or a
 * number there, makes Gson fail to parse the object.
 */
@SerializedName("isReceiveCoinDay")
@Expose
public Integer isReceiveCoinDay;
@SerializedName("isReceiveCoinLuckyDay")
@Expose
public Boolean isReceiveCoinLuckyDay;
@SerializedName("tokenApp")
@Expose
public Integer tokenApp;
@SerializedName("shareCode")
@Expose
public String shareCode;
@SerializedName("isBlocked")
@Expose
public Boolean isBlocked;
@SerializedName("isAuto")
@Expose
public Boolean isAuto;

@SerializedName("punishCount")
@Expose
public Integer punishCount;

@SerializedName("referral")
@Expose
public String referral;

/**
 * Accessor names drop the is prefix (getAuto, setBlocked, getNotify), so bean-style tools see
 * auto, blocked and notify, while Gson still uses the annotated keys isAuto, isBlocked and
 * isNotify.
 */
public Boolean getAuto() {
return isAuto;
}

public Boolean getBlocked() {
return isBlocked;
}

public Integer getIsReceiveCoinDay() {
return isReceiveCoinDay;
}

public Boolean getIsReceiveCoinLuckyDay() {
return isReceiveCoinLuckyDay;
}

public Boolean getNotify() {
return isNotify;
}

public Integer getPunishCount() {
    return punishCount;
}

public String getReferral() {
    return referral;
}

public String getShareCode() {
    return shareCode;
}

public Integer getTokenApp() {
    return tokenApp;
}

public void setAuto(Boolean auto) {
    isAuto = auto;
}

public void setBlocked(Boolean blocked) {
    isBlocked = blocked;
}

public void setIsReceiveCoinDay(Integer isReceiveCoinDay) {
this.isReceiveCoinDay = isReceiveCoinDay;
}

public void setIsReceiveCoinLuckyDay(Boolean isReceiveCoinLuckyDay) {
this.isReceiveCoinLuckyDay = isReceiveCoinLuckyDay;
}

public void setNotify(Boolean notify) {
    isNotify = notify;
}

public void setPunishCount(Integer punishCount) {
    this.punishCount = punishCount;
}

public void setReferral(String referral) {
    this.referral = referral;
}

public void setShareCode(String shareCode) {
    this.shareCode = shareCode;
}

public void setTokenApp(Integer tokenApp) {
    this.tokenApp = tokenApp;
}
}
