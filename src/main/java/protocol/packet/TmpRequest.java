/*
 * Keeps the four header fields exactly as given and lays them out as bytes on demand.
 */
package protocol.packet;

/**
 * Four-byte TMP header: local id, remote id, message type and version.
 */
public class TmpRequest {
    private final byte localId;
    private final byte remoteId;
    private final byte messageType;
    private final byte version;

    public TmpRequest(byte localId, byte remoteId, byte messageType, byte version) {
        this.localId = localId;
        this.remoteId = remoteId;
        this.messageType = messageType;
        this.version = version;
    }

    public byte getMessageType() {
        return messageType;
    }

    /**
     * Returns a new array on each call, in the order localId, remoteId, messageType, version.
     */
    public byte[] toBytes() {
        return new byte[]{localId, remoteId, messageType, version};
    }
}
