/*
 * Holds the outcome of one SOAP call as built by SoapHelper.executeSoap; it has no setters.
 */
package app.soap;

import org.json.JSONObject;

public class SoapResult {

    /**
     * -1 when no HTTP status was received, 200 for any call that completed.
     */
    private int statusCode;
    private String message;
    private Object data;
    /**
     * Reply body as JSON, or null when no reply was captured or its XML could not be parsed.
     */
    private JSONObject body;
    /**
     * Null when the call succeeded.
     */
    private Exception exception;

    public SoapResult(int statusCode, String message, Object data, JSONObject body, Exception exception) {
        this.statusCode = statusCode;
        this.message = message;
        this.data = data;
        this.body = body;
        this.exception = exception;
    }

    public int getStatusCode() {
        return this.statusCode;
    }

    public String getMessage() {
        return this.message;
    }

    public JSONObject getBody() {
        return this.body;
    }

    public Exception getException() {
        return exception;
    }
}
