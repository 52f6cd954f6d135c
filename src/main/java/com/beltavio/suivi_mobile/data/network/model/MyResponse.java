package com.beltavio.suivi_mobile.data.network.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Common envelope of the main API: code 0 carries the data in message (object or array), code 1
 * an error text in message.
 */
public class MyResponse {

    @Expose
    @SerializedName("code")
    private Integer code;

    @Expose
    @SerializedName("message")
    private Object message;

    public Integer getCode() {
        return code;
    }

    public Object getMessage() {
        return message;
    }
}
