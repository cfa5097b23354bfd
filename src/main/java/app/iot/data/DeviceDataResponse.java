/*
 * Response holding a device's raw payload bytes, an optional sequence number and the device id,
 * each set and read through plain accessors.
 */
package app.iot.data;

import com.midetec.iot.common.Response;

public final class DeviceDataResponse extends Response {

    private byte[] payload;

    private Long sequence;

    private String deviceId;

    /**
     * The array itself is handed out, so callers share the stored bytes and can change them.
     */
    public final byte[] getPayload() {
        return this.payload;
    }

    public final Long getSequence() {
        return this.sequence;
    }

    public final void setPayload(byte[] payload) {
        this.payload = payload;
    }

    public final void setSequence(Long sequence) {
        this.sequence = sequence;
    }

    public final String getDeviceId() {
        return this.deviceId;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }
}
