/*
 * Gson-mapped error body with type, message and error_code keys; the two-argument constructor
 * leaves errorCode at 0 until setErrorCode is called.
 */
package app.p2p.config;

import com.google.gson.annotations.SerializedName;

public class ErrorResponse {
    @SerializedName("type")
    private String type;

    @SerializedName("message")
    private String message;

    @SerializedName("error_code")
    private int errorCode;

    public ErrorResponse() {
    }

    public ErrorResponse(String type, String message) {
        this.type = type;
        this.message = message;
    }


    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

}
