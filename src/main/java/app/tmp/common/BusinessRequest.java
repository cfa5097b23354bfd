package app.tmp.common;

/**
 * One business-layer request: its packet type and payload bytes.
 */
public class BusinessRequest {
    private final short type;
    private final byte[] payload;

    public BusinessRequest(short type, byte[] payload) {
        this.type = type;
        this.payload = payload;
    }

    public short getType() {
        return type;
    }

    public byte[] getPayload() {
        return payload;
    }
}
