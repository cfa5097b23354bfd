/*
 * Builds or reads the 16-byte header of a discovery packet. The building constructors set every
 * header field and lay them into data in network order through fillHeader. They then append the
 * payload and finally replace the checksum slot with a CRC32 of the whole buffer, so the bytes are
 * ready to send. The ByteBuffer constructor only parses the header fields and leaves data empty.
 * The static read helpers decode fields from raw bytes.
 */
package com.midetec.tpcommon.discovery.tdp;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Random;
import java.util.zip.CRC32;

public class TDPPacket {

    private byte version;
    private byte reserved;
    private short operationCode;
    private short payloadLen;
    private byte flags;
    private byte result;
    private int sn;
    private int checksum;

    /**
     * The opcode follows the version: version 1 uses the V1 discovery code, and any other version
     * uses the V2 code.
     */
    public TDPPacket(byte version, byte flags, String payload) {
        this.version = version;
        reserved = TDPDefine.TDP_RESERVED_DEFAULT;
        if (version == TDPDefine.TDP_VERSION_V1) {
            operationCode = TDPDefine.TDP_V1_OP_DISCOVERY;
        }
        else {
            operationCode = TDPDefine.TDP_V2_OP_DISCOVERY;
        }

        byte[] payloadBytes = null;
        if (payload != null) {
            // Encoded with the platform default charset, so payloadLen counts encoded bytes, not
            // characters.
            payloadBytes = payload.getBytes();
            payloadLen = (short) payloadBytes.length;
        }
        else {
            payloadLen = TDPDefine.TDP_RESERVED_DEFAULT;
        }
        this.flags = flags;
        result = TDPDefine.TDP_RET_DEFAULT;
        sn = generateSN();
        checksum = TDPDefine.TDP_CHECKSUM_DEFAULT;
        // The header must be written before the payload is copied, and the checksum must come
        // last, because the CRC covers the header, the payload and the placeholder checksum.
        data = new byte[TDPDefine.TDP_HDR_SIZE + payloadLen];
        fillHeader();
        if (payloadBytes != null) {
            System.arraycopy(payloadBytes, 0, data, TDPDefine.TDP_HDR_SIZE, payloadLen);
        }
        fillChecksum();
    }

    public TDPPacket(ByteBuffer byteBuffer) {
        // Reads exactly 16 bytes from the buffer's current position and leaves the position at the
        // payload. The payload itself is not read.
        version = byteBuffer.get();
        reserved = byteBuffer.get();
        operationCode = readShortField(byteBuffer);
        payloadLen = readShortField(byteBuffer);
        flags = byteBuffer.get();
        result = byteBuffer.get();
        sn = readIntField(byteBuffer);
        checksum = readIntField(byteBuffer);
    }

    /**
     * Field initializers run before any constructor body, so this empty array is what the
     * ByteBuffer constructor leaves in place and what the other constructors replace.
     */
    protected byte[] data = new byte[0];

    public TDPPacket(byte version, byte flags) {
        this.version = version;
        reserved = TDPDefine.TDP_RESERVED_DEFAULT;
        if (version == TDPDefine.TDP_VERSION_V1) {
            operationCode = TDPDefine.TDP_V1_OP_DISCOVERY;
        }
        else {
            operationCode = TDPDefine.TDP_V2_OP_DISCOVERY;
        }
        payloadLen = TDPDefine.TDP_RESERVED_DEFAULT;
        this.flags = flags;
        result = TDPDefine.TDP_RET_DEFAULT;
        sn = generateSN();
        checksum = TDPDefine.TDP_CHECKSUM_DEFAULT;
        data = new byte[TDPDefine.TDP_HDR_SIZE];
        fillHeader();
        fillChecksum();
    }

    /**
     * The CRC is taken while bytes 12 to 15 still hold TDP_CHECKSUM_DEFAULT, so checking it means
     * putting that value back there before recomputing.
     */
    private void fillChecksum() {
        CRC32 crc32 = new CRC32();
        crc32.update(data);
        // Casting the CRC's long value to int keeps its low 32 bits.
        checksum = (int) crc32.getValue();
        System.arraycopy(ByteOrderUtils.htonl(checksum), 0, data, 12, 4);
    }

    private void fillHeader() {
        // Offsets: 0 version, 1 reserved, 2-3 opcode, 4-5 payload length, 6 flags, 7 result, 8-11
        // serial number, 12-15 checksum placeholder.
        System.arraycopy(new byte[]{version}, 0, data, 0, 1);
        System.arraycopy(new byte[]{reserved}, 0, data, 1, 1);
        System.arraycopy(ByteOrderUtils.htons(operationCode), 0, data, 2, 2);
        System.arraycopy(ByteOrderUtils.htons(payloadLen), 0, data, 4, 2);
        System.arraycopy(new byte[]{flags}, 0, data, 6, 1);
        System.arraycopy(new byte[]{result}, 0, data, 7, 1);
        System.arraycopy(ByteOrderUtils.htonl(sn), 0, data, 8, 4);
        System.arraycopy(ByteOrderUtils.htonl(TDPDefine.TDP_CHECKSUM_DEFAULT), 0, data, 12, 4);
    }

    private int generateSN() {
        // nextInt's bound is exclusive, so adding 1 lets TDP_SN_MAX itself be drawn.
        return new Random().nextInt(TDPDefine.TDP_SN_MAX + 1);
    }

    public static int readIntField(ByteBuffer byteBuffer) {
        byte[] buf = new byte[4];
        byteBuffer.get(buf);
        return ByteOrderUtils.ntohl(buf);
    }

    /**
     * Copies the four bytes at offset and decodes them with ntohl; offset + 4 must lie within
     * data.
     */
    public static int readIntField(byte[] data, int offset) {
        byte[] buf = new byte[4];
        System.arraycopy(data, offset, buf, 0, 4);
        return ByteOrderUtils.ntohl(buf);
    }

    public static short readShortField(ByteBuffer byteBuffer) {
        byte[] buf = new byte[2];
        byteBuffer.get(buf);
        return ByteOrderUtils.ntohs(buf);
    }

    public static short readShortField(byte[] data, int offset) {
        byte[] buf = new byte[2];
        System.arraycopy(data, offset, buf, 0, 2);
        return ByteOrderUtils.ntohs(buf);
    }

    /**
     * Every JVM must support UTF-8, so the catch exists only to satisfy the checked exception.
     */
    public static String readStringField(byte[] data, int offset, int length) {
        String v = "";
        byte[] buf = new byte[length];
        System.arraycopy(data, offset, buf, 0, length);
        try {
            v = new String(buf, "UTF-8");
        }
        catch (UnsupportedEncodingException ignored) {
        }
        return v;
    }

    public int getChecksum() {
        return checksum;
    }

    public byte[] getData() {
        return data;
    }

    public byte getFlags() {
        return flags;
    }

    public short getOperationCode() {
        return operationCode;
    }

    public short getPayloadLen() {
        return payloadLen;
    }

    public byte getReserved() {
        return reserved;
    }

    public byte getResult() {
        return result;
    }

    public int getSn() {
        return sn;
    }

    public byte getVersion() {
        return version;
    }

    /**
     * The setters change only the fields or the buffer reference; none of them rewrites the header
     * bytes or the checksum in data.
     */
    public void setChecksum(int checksum) {
        this.checksum = checksum;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setFlags(byte flags) {
        this.flags = flags;
    }

    public void setOperationCode(short operationCode) {
        this.operationCode = operationCode;
    }

    public void setPayloadLen(short payloadLen) {
        this.payloadLen = payloadLen;
    }

    public void setReserved(byte reserved) {
        this.reserved = reserved;
    }

    public void setResult(byte result) {
        this.result = result;
    }

    public void setSn(int sn) {
        this.sn = sn;
    }

    public void setVersion(byte version) {
        this.version = version;
    }
}
