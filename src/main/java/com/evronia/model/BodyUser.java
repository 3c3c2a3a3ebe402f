/*
 * Gson fills status, message and data from a server reply, parsing data as a UserProfile object.
 */
package com.evronia.model;

import app.model.UserProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BodyUser {

@SerializedName("status")
@Expose
public Boolean status;
/**
 * Unlike status and data, message has no setter; only Gson or direct field writes change it.
 */
@SerializedName("message")
@Expose
public String message;
@SerializedName("data")
@Expose
public UserProfile data;

public UserProfile getData() {
return data;
}

public String getMessage() {
return message;
}

public Boolean getStatus() {
return status;
}

public void setData(UserProfile data) {
this.data = data;
}

public void setStatus(Boolean status) {
this.status = status;
}

}
