/*
 * Represents an authentication response: an error code, error info, a message and a JSON result,
 * all read and written with the shared Gson. buildPacket serializes the object into a plain packet
 * whose last flag is true. fromResult maps the result tree onto a caller's class. The sequence
 * field is transient, so it stays out of the JSON body and travels only as the packet's sequence.
 */
package com.jaltatia.tls.codec.tslp.bo;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.jaltatia.tls.session.CryptoUtils;

import net.cyviren.Packet;

/**
 * tslp鉴权响应
 */
public class TslpAuthResponse implements TslpResponse {
    /**
     * When reading, Gson accepts either "error_code" or "err_code"; when writing, it always uses
     * "error_code". If neither key is present, the code stays 0.
     */
    @SerializedName(value = "error_code", alternate = {"err_code"})
    private int errorCode;

    /**
     * When reading, Gson accepts either "error_info" or "err_msg", so errorInfo may be an object
     * or a plain string element.
     */
    @SerializedName(value = "error_info", alternate = {"err_msg"})
    private JsonElement errorInfo;

    private String msg;

    private JsonElement result;

    private transient int sequence;

    public TslpAuthResponse() {
    }

    @Override
    public Packet buildPacket() {
        final String body = CryptoUtils.GSON.toJson(this);
        return Packet.createPlain(sequence, body.getBytes(), true);
    }

    public <T> T fromResult(Class<T> clazz) {
        // Gson's fromJson returns null for a null tree, so a response without a result yields null
        // rather than an exception.
        return CryptoUtils.GSON.fromJson(result, clazz);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public JsonElement getErrorInfo() {
        return errorInfo;
    }

    public String getMsg() {
        return msg;
    }

    public JsonElement getResult() {
        return result;
    }

    public int getSequence() {
        return sequence;
    }


    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorInfo(JsonElement errorInfo) {
        this.errorInfo = errorInfo;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(JsonElement result) {
        this.result = result;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }


    public TslpAuthResponse(int errorCode, JsonElement errorInfo, String msg, int sequence, JsonElement result) {
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
        this.msg = msg;
        this.result = result;
        this.sequence = sequence;
    }

    public TslpAuthResponse(int errorCode, Object errorInfo, String msg, int sequence, Object result) {
        // Turns errorInfo and result into JSON trees with the same Gson before delegating to the
        // main constructor. A null argument becomes JsonNull instead of a Java null.
        this(errorCode, CryptoUtils.GSON.toJsonTree(errorInfo), msg, sequence, CryptoUtils.GSON.toJsonTree(result));
    }

}
