/*
 * Carries a connection status plus optional detail and value strings; status is final, detail
 * comes only from the two-argument constructor, and value can be set later.
 */
package app.notify;

import com.jaltatia.hellotp.shared.ConnectionStatusEnum;

public class ConnectionInfo {
    public final ConnectionStatusEnum status;
    private String detail;
    private String value;

    /**
     * Leaves detail and value null, and no setter can fill detail afterwards.
     */
    public ConnectionInfo(ConnectionStatusEnum status) {
        this.status = status;
    }

    public String getDetail() { return detail; }
    public String getValue() { return value; }

    public void setValue(String value) {
        this.value = value;
    }

    public ConnectionInfo(ConnectionStatusEnum status, String detail) {
        this.status = status;
        this.detail = detail;
    }
}
