/*
 * Holds the discovery protocol's constants: the server port, header size, version and opcode
 * numbers, flag and result byte values, defaults used while building packets, broadcast timing and
 * target, and TLV field type codes.
 */
package com.midetec.tpcommon.discovery.tdp;

public final class TDPDefine {

    /**
     * 0x4E22 is port 20002.
     */
    public static final int TDP_SERVER_PORT = 0x4E22;
    /**
     * Size of the fixed header that TDPPacket lays out before the payload.
     */
    public static final int TDP_HDR_SIZE = 0x10;

    public static final byte TDP_VERSION_V1 = 0x01;
    public static final byte TDP_VERSION_V2 = 0x02;

    public static final short TDP_V1_OP_DISCOVERY = 0x02;
    public static final short TDP_V2_OP_DISCOVERY = 0x01;

    /**
     * Apart from NONE and ALL, each flag is a single bit, so flags combine with OR; for example,
     * REQUEST | BROADCAST is 0x11.
     */
    public static final byte TDP_FLAG_NONE = 0x0;
    public static final byte TDP_FLAG_REQUEST = 0x1;
    public static final byte TDP_FLAG_REPLY = 0x2;
    public static final byte TDP_FLAG_COMPRESS = 0x4;
    public static final byte TDP_FLAG_ENCRYPT = 0x8;
    public static final byte TDP_FLAG_BROADCAST = 0x10;
    public static final byte TDP_FLAG_UNICAST = 0x20;
    public static final byte TDP_FLAG_ALL = (byte) 0xFF;

    public static final byte TDP_RET_OK = 0x1;
    public static final byte TDP_RET_FAILED = (byte) 0xFF;

    public static final byte TDP_RESERVED_DEFAULT = 0x0;
    public static final byte TDP_RET_DEFAULT = 0x0;
    /**
     * Written into the checksum slot before the CRC32 is computed, then replaced by the CRC.
     */
    public static final int TDP_CHECKSUM_DEFAULT = 0x5A6B7C8D;

    public static final int TDP_SN_MIN = 0x0;
    /**
     * Serial numbers are drawn from 0 to 0xFFFFFFF (268435455), which is 28 bits.
     */
    public static final int TDP_SN_MAX = 0xFFFFFFF;

    public static final int TDP_BROADCAST_DEFAULT_INTERVAL_MILLIS = 300;
    public static final int TDP_BROADCAST_DEFAULT_COUNT = 8;

    public static final int TDP_BROADCAST_DEFAULT_END_WAIT_TIMEOUT_MILLIS = 900;

    /**
     * Can be overridden with the device.broadcast.address system property, which is read once when
     * the class loads.
     */
    public static final String TDP_BROADCAST_DEFAULT_SERVER_IP = System.getProperty("device.broadcast.address", "255.255.255.255");

    public static final String TDP_DEVICE_ID_ENCRYPTED_FORMAT = "TETHER_KEY_V1_(%s)";

    public static final byte TDP_TLV_TYPE_IP = 0x01;
    public static final byte TDP_TLV_TYPE_MAC = 0x02;
    public static final byte TDP_TLV_TYPE_SSID = 0x03;
    public static final byte TDP_TLV_TYPE_PRODUCT_ID = 0x04;
    public static final byte TDP_TLV_TYPE_HOSTNAME = 0x05;
    public static final byte TDP_TLV_TYPE_SUBNET_MASK = 0x06;
    public static final byte TDP_TLV_TYPE_LOGIN_MODE = 0x08;
    public static final byte TDP_TLV_TYPE_DEVICE_TYPE = 0x09;
    public static final byte TDP_TLV_TYPE_TP_FILE_ENABLE = 0x0A;
    public static final byte TDP_TLV_TYPE_DEVICE_ID = 0x10;
    public static final byte TDP_TLV_TYPE_IS_ENCRYPTED = 0x11;
}
