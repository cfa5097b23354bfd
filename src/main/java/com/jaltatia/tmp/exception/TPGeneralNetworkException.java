/*
 * Checked exception that carries a numeric error code and a message. The message is either passed
 * in or looked up in ErrorMessages.messages by code. The static helpers test whether a Throwable
 * is this type with code -1010 (isCancelException) or -1008 (isClientException). toString renders
 * both fields as a JSON object.
 */
package com.jaltatia.tmp.exception;

import org.json.JSONException;
import org.json.JSONObject;

import errors.ErrorMessages;

public class TPGeneralNetworkException extends Exception {
    private int errCode;
    private String errMsg;

    public TPGeneralNetworkException(int err, String msg) {
        this.errCode = err;
        this.errMsg = msg;
    }

    public TPGeneralNetworkException(int errCode) {
        this.errCode = errCode;
        // The message is whatever ErrorMessages.messages holds for this code, cast to String.
        this.errMsg = (String) ErrorMessages.messages.get(errCode);
    }

    public static boolean isCancelException(Throwable e) {
        // A null or foreign Throwable yields false, because instanceof is false for both.
        return e instanceof TPGeneralNetworkException && -1010 == ((TPGeneralNetworkException) e).getErrCode();
    }

    public static boolean isClientException(Throwable e) {
        return e instanceof TPGeneralNetworkException && -1008 == ((TPGeneralNetworkException) e).getErrCode();
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    @Override
    public String toString() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("errCode", errCode);
            jsonObject.put("errMsg", errMsg);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
