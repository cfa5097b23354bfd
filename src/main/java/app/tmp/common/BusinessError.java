package app.tmp.common;

import app.response.ErrorResponse;

/**
 * The result of a business-layer request: error code and message, and the reply payload.
 */
public class BusinessError extends ErrorResponse {
    private byte[] data;

    public BusinessError(int errCode) {
        super(errCode);
    }

    public BusinessError(int errCode, String errMsg) {
        super(errCode, errMsg);
    }

    public BusinessError(int errCode, String errMsg, byte[] data) {
        super(errCode, errMsg);
        this.data = data;
    }

    public byte[] getData() {
        return data;
    }
}
