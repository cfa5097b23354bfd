/*
 * Carries an int error code and a message, filling the message from ErrorMessages.MESSAGES when
 * only a code is given, and prints both as JSON.
 */
package app.response;

import com.google.gson.JsonObject;

import error.ErrorMessages;

public class ErrorResponse {

    private int errCode;
    private String errMsg;

    public ErrorResponse() {
        this.errCode = 0;
        // errCode is assigned first, so the message lookup uses code 0.
        this.errMsg = (String) ErrorMessages.MESSAGES.get(errCode);
    }

    public ErrorResponse(int errCode, String errMsg) {
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public ErrorResponse(int errCode) {
        this.errCode = errCode;
        this.errMsg = (String) ErrorMessages.MESSAGES.get(errCode);
    }

    public int getErrCode() {
        return ErrorResponse.this.errCode;
    }

    public String getErrMsg() {
        return ErrorResponse.this.errMsg;
    }

    public void setErrCode(int errCode) {
        ErrorResponse.this.errCode = errCode;
    }

    public void setErrMsg(String errMsg) {
        ErrorResponse.this.errMsg = errMsg;
    }

    @Override
    public String toString() {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("errCode", ErrorResponse.this.errCode);
        jsonObject.addProperty("errMsg", ErrorResponse.this.errMsg);
        // For code 5 and message x this yields {"errCode":5,"errMsg":"x"}, with the fields in this
        // order.
        return jsonObject.toString();
    }
}
