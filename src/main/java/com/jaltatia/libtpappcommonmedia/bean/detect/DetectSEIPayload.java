/*
 * Parses a detection payload in place from a slice of a byte array. The caller must call
 * readHeader, then readUUID, then readUnit, because each read advances the one shared buffer
 * position and readUnit relies on the count that readHeader sets.
 */
package com.jaltatia.libtpappcommonmedia.bean.detect;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * SEI 检测负载：4 字节头（版本、检测框数量），16 字节 UUID，随后每个检测框 9 字节。
 */
public class DetectSEIPayload {

    public byte[] UUID = new byte[16];
    public byte[] header = new byte[4];
    public int version;
    // 即检测框数量
    public int size;
    public List<DetectUnit> rectUnits = new ArrayList<>();

    public ByteBuffer payload;

    public DetectSEIPayload(byte[] raw, int position, int remaining) {
        // The buffer starts at position and its limit is position + remaining, so a read past that
        // limit throws BufferUnderflowException.
        payload = ByteBuffer.wrap(raw, position, remaining);
    }

    public void readHeader() {
        payload.get(header);
        // Only the first two header bytes are used, and masking with 0xFF keeps them unsigned,
        // from 0 to 255.
        version = header[0] & 0xFF;
        size = header[1] & 0xFF;
    }

    public void readUUID() {
        payload.get(UUID);
    }

    public void readUnit() {
        // If fewer than size * 9 bytes remain (for size 3, fewer than 27), nothing is read and
        // rectUnits stays empty.
        if (payload.remaining() >= size * 9) {
            for (int i = 0; i < size; i++) {
                DetectUnit unit = new DetectUnit();
                payload.get(unit.rectUnit);
                unit.readDetectUnit();
                rectUnits.add(unit);
            }
        }
    }
}
