/*
 * Extends ErrorResponse with one untyped data payload; the data-only constructor runs the
 * no-argument ErrorResponse constructor, so it carries errCode 0.
 */
package app.response;

public class DataResponse extends ErrorResponse {

    private Object data;

    public DataResponse(int errCode) {
        super(errCode);
    }

    public Object getData() {
        return DataResponse.this.data;
    }

    public void setData(Object data) {
        DataResponse.this.data = data;
    }

    public DataResponse(int errCode, String errMsg) {
        super(errCode, errMsg);
    }

    public DataResponse(Object data) {
        this.data = data;
    }

}
