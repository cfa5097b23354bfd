/*
 * Checked exception that carries a cloud error code, a message, optional JSON data and the server
 * URL the error came from. getMessage returns the class's own message field, so setMessage changes
 * what callers see, while the Throwable's own message stays as it was given to the constructor.
 */
package com.jaltatia.iot.cloud.exception;

import com.google.gson.JsonElement;

public class IoTCloudException extends Exception {
    public static final int NBU_CLOUD_DATA_PARTITION_ISOLATION_REFRESH = 20000;
    private int code;
    private String message;
    private JsonElement data;
    private String serverUrl;

    /**
     * Leaves code at 0 and the message, data and server URL null, so getMessage returns null until
     * setMessage is called.
     */
    public IoTCloudException() {
    }

    public IoTCloudException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public IoTCloudException(int code, String message, JsonElement data) {
        super(message);
        this.code = code;
        this.message = message;
        this.data = data;
    }

    public int getCode() {
        return code;
    }

    public JsonElement getData() {
        return data;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public String getServerUrl() {
        return serverUrl;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(JsonElement data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * No constructor sets the server URL; it is only filled in through this setter.
     */
    public void setServerUrl(String serverUrl) {
        this.serverUrl = serverUrl;
    }
}
