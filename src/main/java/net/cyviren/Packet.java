/*
 * Builds and parses a framed binary message: a 24-byte header holding version, type, flag,
 * reserved byte, payload length, 8-byte name, sequence and CRC32 checksum, followed by the
 * payload. toBytes runs CRC32 over the whole serialized buffer, then writes the result into both
 * the buffer and the checksum field. The ByteBuf constructor reads the same layout back, and
 * isChecksumValid restores the seed and re-serializes to compare against the received checksum.
 */
package net.cyviren;

import io.netty.buffer.ByteBuf;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.zip.CRC32;

public class Packet {

    private byte type;
    private byte version = 1;

    private byte flag;
    private byte reserved = 0;
    private byte[] payload;
    private int payloadLength;
    /**
     * Holds the seed until toBytes runs; after that it holds the last computed CRC, which the next
     * toBytes would hash in place of the seed.
     */
    private int checksum;
    private String name;
    private int sequence;


    public Packet(
            byte type,
            byte flag,
            String name,
            int sequence,
            byte[] payload
    ) {
        this.type = type;
        this.flag = flag;
        this.sequence = sequence;
        if (payload == null) {
            this.payloadLength = 0;
        } else {
            this.payloadLength = payload.length;
        }
        this.name = name;
        this.checksum = -1832963859;
        this.payload = payload;
    }

    /**
     * Keeps only the low 32 bits of a random long.
     */
    public static int randomNonce() {
        SecureRandom s = new SecureRandom();
        return (int) s.nextLong();
    }

    /**
     * Ping requests get type 0x02 and all others get 0x01; plain packets carry flag 0x01 and an
     * empty name, which serializes as eight zero bytes.
     */
    public static Packet createPlain(int sequence, byte[] payload, boolean isPingRequest) {
        byte type = 0x01;
        if (isPingRequest) {
            type = 0x02;
        }
        return new Packet(type, (byte) 0x01, "", sequence, payload);
    }

    public static Packet createNamed(String name, int sequence, byte[] payload, boolean isPingRequest) {
        byte type = 0x01;
        if (isPingRequest) {
            type = 0x02;
        }
        return new Packet(
                type,
                (byte) 0x02,
                name,
                sequence,
                payload
        );
    }

    public byte[] toBytes() {
        // 24 header bytes plus the payload; for example, a 10-byte payload gives a 34-byte packet.
        byte[] packet = new byte[24 + this.payloadLength];
        //0-1 : 版本
        System.arraycopy(new byte[]{this.version}, 0, packet, 0, 1);
        //1-1 : 类型
        System.arraycopy(new byte[]{this.type}, 0, packet, 1, 1);
        //2-1 : 标志
        System.arraycopy(new byte[]{this.flag}, 0, packet, 2, 1);
        //3-1 : 备用
        System.arraycopy(new byte[]{this.reserved}, 0, packet, 3, 1);
        //4-4 : payload长度
        byte[] payloadLengthBytes = ByteBuffer.allocate(4).putInt(payloadLength).order(ByteOrder.BIG_ENDIAN).array();
        // ByteBuffer writes big-endian by default, so a length of 5 lands as 00 00 00 05 at
        // offsets 4 to 7.
        System.arraycopy(payloadLengthBytes, 0, packet, 4, payloadLengthBytes.length);
        int pos = 4 + payloadLengthBytes.length;
        //8-8 : 名称
        byte[] bName = name.getBytes(StandardCharsets.UTF_8);
        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
        // The UTF-8 name is cut to its first 8 bytes or zero-padded; for example, "abc" becomes 61
        // 62 63 followed by five zeros.
        if (bName.length >= 8) {
            byteBuffer.put(bName, 0, 8);
        } else {
            byteBuffer.put(bName);
            for (int qty = 8 - bName.length; qty > 0; qty--) {
                byteBuffer.put((byte) 0);
            }
        }
        bName = byteBuffer.order(ByteOrder.BIG_ENDIAN).array();
        System.arraycopy(bName, 0, packet, pos, bName.length);
        pos += bName.length;
        //16-4 : Sequence
        byte[] seqBytes = ByteBuffer.allocate(4).putInt(this.sequence).order(ByteOrder.BIG_ENDIAN).array();
        System.arraycopy(seqBytes, 0, packet, pos, seqBytes.length);
        pos += seqBytes.length;
        //20-4 : 校验和
        byte[] checksumBytes = ByteBuffer.allocate(4).putInt(this.checksum).order(ByteOrder.BIG_ENDIAN).array();
        System.arraycopy(checksumBytes, 0, packet, pos, checksumBytes.length);
        pos += checksumBytes.length;
        //24-eof : payload
        if (this.payload != null && this.payload.length > 0) {
            System.arraycopy(this.payload, 0, packet, pos, payload.length);
        }
        // The CRC covers every byte, including the checksum slot as it stood, which is why
        // isChecksumValid puts the seed back before re-serializing.
        CRC32 crc = new CRC32();
        crc.update(packet);
        this.checksum = (int) crc.getValue();
        byte[] realChecksumBytes = ByteBuffer.allocate(4).putInt(this.checksum).order(ByteOrder.BIG_ENDIAN).array();
        // pos is now 24, so the real checksum overwrites offsets 20 to 23.
        System.arraycopy(realChecksumBytes, 0, packet, pos - checksumBytes.length, realChecksumBytes.length);
        return packet;
    }

    public String getName() {
        return this.name;
    }

    public byte[] getPayload() {
        return this.payload;
    }

    public int getSequence() {
        return this.sequence;
    }

    public boolean isFlagSet() {
        return this.flag == 0x01;
    }

    /**
     * A positive declared length without a matching payload array counts as invalid, as happens
     * after a short read in the ByteBuf constructor.
     */
    public boolean isPayloadInvalid() {
        if (this.payloadLength > 0 && (this.payload == null || this.payloadLength != this.payload.length)) {
            return true;
        }
        return false;
    }

    public boolean isChecksumValid() {
        if (this.payloadLength < 0) {
            return false;
        }
        if (this.isPayloadInvalid()) {
            return false;
        }
        // Serializing with the seed in place recomputes the checksum into the field, which is then
        // compared with the received value.
        int storedChecksum = this.checksum;
        this.checksum = -1832963859;
        this.toBytes();
        return this.checksum == storedChecksum;
    }

    public Packet(ByteBuf in) {
        this.type = 0x01;
        this.reserved = 0;
        //1个字节的头部
        this.version = in.readByte();
        this.type = in.readByte();
        this.flag = in.readByte();
        this.reserved = in.readByte();
        //4个字节的payload长度
        this.payloadLength = in.readInt();
        //8个字节的名称
        // Zero padding stays in the decoded name, so a short name does not compare equal to the
        // string that was sent.
        this.name = in.readCharSequence(8, StandardCharsets.UTF_8).toString();
        //4个字节的sequence
        this.sequence = in.readInt();
        this.checksum = in.readInt();
        if (this.payloadLength > 0) {
            // When fewer bytes remain than the declared length, the reader index is rewound to the
            // buffer's mark and the payload stays null.
            if (this.payloadLength > in.readableBytes()) {
                in.resetReaderIndex();
                return;
            }
            //如果payload不为空
            this.payload = new byte[this.payloadLength];
            in.readBytes(this.payload);
        }
    }

}
