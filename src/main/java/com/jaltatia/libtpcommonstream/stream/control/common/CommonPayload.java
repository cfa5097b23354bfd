package com.jaltatia.libtpcommonstream.stream.control.common;

import com.google.gson.annotations.SerializedName;

/**
 * A JSON payload of the stream control channel read before its kind is known: its type
 * ("error", "notification", "response") and, for an error, the message and error code.
 */
public class CommonPayload {

    private String type;

    private String message;

    @SerializedName("error_code")
    private int errorCode;

    public String getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
