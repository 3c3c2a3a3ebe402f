/*
 * Gson model for a user: it is sent when registering and parsed from the registration response.
 * With a Gson that requires @Expose, the serialize and deserialize flags make some fields one-way.
 * JSON "_id" maps to userId.
 */
package app.model;

import androidx.annotation.NonNull;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserProfile {

    /**
     * Filled only by parsing a server response; a profile built for registration leaves it null.
     */
    @Expose
    @SerializedName("_id")
    @NonNull
    public String userId;

    @Expose
    @SerializedName("phone")
    public String phone;

    @Expose
    @SerializedName("address")
    public String address;

    @Expose
    @SerializedName("email")
    public String email;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("avatar")
    public String avatar;

    @Expose
    @SerializedName("sex")
    public Integer sex;

    @Expose
    @SerializedName("token")
    public String token;

    /**
     * In the registration response this is an object keyed by role, so HomeViewModel overwrites it
     * with the entry for role 9.
     */
    @Expose
    @SerializedName("bonusField")
    public UserBonus bonusField;

    @Expose
    @SerializedName("bonusCoin")
    public Double bonusCoin;

    @Expose
    @SerializedName("activeCoin")
    public Double activeCoin;

    /**
     * Parsed from responses but never sent, since serialization is off; elements stay untyped
     * Objects.
     */
    @Expose(serialize = false)
    @SerializedName("idSubChannel")
    public List<Object> subChannelIds;


    @Expose
    @SerializedName("subPerday")
    public Integer subPerDay;

    @Expose
    @SerializedName("birthDay")
    public String birthDay;

    /**
     * Primitive, so a missing JSON value leaves it false.
     */
    @Expose
    @SerializedName("acceptPolicy")
    public boolean acceptPolicy;


    /**
     * Sent when registering (HomeViewModel sets 9) but never read back, so parsed profiles keep it
     * null.
     */
    @Expose(deserialize = false)
    @SerializedName("codeRole")
    public Integer codeRole;



    public void setUserId(@NonNull String userId) {
        this.userId = userId;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public List<Object> getSubChannelIds() {
        return subChannelIds;
    }

    public void setSubChannelIds(List<Object> subChannelIds) {
        this.subChannelIds = subChannelIds;
    }

    public void setSubPerDay(Integer subPerDay) {
        this.subPerDay = subPerDay;
    }

    public void setAcceptPolicy(boolean acceptPolicy) {
        this.acceptPolicy = acceptPolicy;
    }
}
