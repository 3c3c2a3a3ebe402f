/*
 * Gson model for one role's bonus entry of a user, parsed in HomeViewModel from the "9" key of
 * bonusField. Every field carries @Expose, so a Gson built to require that annotation still reads
 * them all. Several Java names drop the JSON "is" prefix, such as isNotify becoming notify.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserBonus {

    @Expose
    @SerializedName("referral")
    public String referral;

    @Expose
    @SerializedName("shareCode")
    public String shareCode;

    @Expose
    @SerializedName("isNotify")
    public Boolean notify;

    @Expose
    @SerializedName("isReceiveCoinLuckyDay")
    public Boolean receiveCoinLuckyDay;

    /**
     * Despite the "is" prefix in its JSON name, this value is a number rather than a boolean.
     */
    @Expose
    @SerializedName("isReceiveCoinDay")
    public Integer receiveCoinDay;

    @Expose
    @SerializedName("isBlocked")
    public Boolean blocked;

    @Expose
    @SerializedName("isAuto")
    public Boolean auto;

    @Expose
    @SerializedName("punishCount")
    public Integer punishCount;

    /**
     * HomeViewModel writes this value to the int preference "SESSION" after sign-in.
     */
    @Expose
    @SerializedName("tokenApp")
    public Integer tokenApp;

    /**
     * Primitive long, so a missing JSON value leaves it at 0 rather than null.
     */
    @Expose
    @SerializedName("lastseen")
    public long lastseen;

    public void setReferral(String referral) {
        this.referral = referral;
    }

    public void setShareCode(String shareCode) {
        this.shareCode = shareCode;
    }

    public void setNotify(Boolean notify) {
        this.notify = notify;
    }

    public void setReceiveCoinLuckyDay(Boolean receiveCoinLuckyDay) {
        this.receiveCoinLuckyDay = receiveCoinLuckyDay;
    }

    public void setReceiveCoinDay(Integer receiveCoinDay) {
        this.receiveCoinDay = receiveCoinDay;
    }

    public void setBlocked(Boolean blocked) {
        this.blocked = blocked;
    }

    public void setAuto(Boolean auto) {
        this.auto = auto;
    }

    public void setPunishCount(Integer punishCount) {
        this.punishCount = punishCount;
    }

    public long getLastseen() {
        return lastseen;
    }

    public void setLastseen(long lastseen) {
        this.lastseen = lastseen;
    }
}
