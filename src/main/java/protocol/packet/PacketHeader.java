/*
 * The smallest header: a packet type byte and a flags byte, written in that order as two bytes and
 * read back from the first two bytes of an array. The subclasses place their fields after these
 * two bytes.
 */
package protocol.packet;

public class PacketHeader {
    private byte packetType;
    private byte flags;

    public PacketHeader(byte packetType, byte flags) {
        this.packetType = packetType;
        this.flags = flags;
    }

    public byte getPacketType() {
        return packetType;
    }

    public byte getFlags() {
        return flags;
    }

    public byte[] toBytes() {
        byte[] data = new byte[2];
        data[0] = packetType;
        data[1] = flags;
        return data;
    }

    public PacketHeader(byte[] data) {
        packetType = data[0];
        flags = data[1];
    }
}
