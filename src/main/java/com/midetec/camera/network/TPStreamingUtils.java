/*
 * Static helpers for reading the local HTTP media streams. They cover exact-length reads from a
 * DataInputStream and parsing of header blocks. Others map part content types to video or audio,
 * detect H.264 data that begins with a sequence parameter set, and check whether a device can be
 * reached locally. The methods keep no state and can be called in any order.
 */
package com.midetec.camera.network;

import com.midetec.common.utils.TextUtils;
import com.midetec.common.utils.Utils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.StreamType;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class TPStreamingUtils {
    private static final String CONTENT_TYPE_H264 = "video/x-h264";
    private static final String CONTENT_TYPE_AAC = "audio/x-aac";
    private static final String CONTENT_TYPE_G711A = "audio/g711a";
    private static final String CONTENT_TYPE_G711U = "audio/g711u";

    /**
     * Loops because read may return fewer bytes than asked. Returns length once all bytes arrive,
     * -2 for bad arguments, and -1 if the stream ends early, leaving the bytes read so far in
     * data. For length 100 with reads of 60 and 40 it returns 100; length 0 returns 0 without
     * reading.
     */
    public static int getData(DataInputStream inputStream, byte[] data, int length) throws IOException {
        if (inputStream == null || data == null || length < 0 || length > data.length) {
            return -2;
        }
        int offset = 0;
        while (offset < length) {
            int read = inputStream.read(data, offset, length - offset);
            if (read < 0) {
                return -1;
            }
            offset += read;
        }
        return offset;
    }

    /**
     * Uses an exact, case-sensitive match. video/x-h264 gives VIDEO, the AAC type and both G711
     * types give AUDIO, and anything else gives null.
     */
    public static StreamType getStreamType(String contentType) {
        if (TextUtils.isEmpty(contentType)) {
            return null;
        }

        if (CONTENT_TYPE_H264.equals(contentType)) {
            return StreamType.VIDEO;
        } else if (CONTENT_TYPE_AAC.equals(contentType)) {
            return StreamType.AUDIO;
        } else if (CONTENT_TYPE_G711A.equals(contentType)) {
            return StreamType.AUDIO;
        } else if (CONTENT_TYPE_G711U.equals(contentType)) {
            return StreamType.AUDIO;
        }
        return null;
    }

    /**
     * True when the frame starts with the start code 00 00 00 01 and the next byte's low five bits
     * equal 7. Those bits are the H.264 NAL unit type, and 7 marks a sequence parameter set.
     */
    public static boolean isIFrame(byte[] frame) {
        return (frame != null &&
                frame.length > 4 &&
                frame[0] == 0x00 &&
                frame[1] == 0x00 &&
                frame[2] == 0x00 &&
                0x01 == frame[3] &&
                (frame[4] & 0x1F) == 7);
    }

    /**
     * Checks whether the device, or the parent of a class B child device,
     * is local and has an IP address.
     */
    public static boolean isLocalReachable(DeviceContext deviceContext) {
        if (deviceContext == null) {
            return false;
        }
        // A class B child counts as reachable if its parent is; otherwise the child's own local
        // flag and IP address decide.
        if (DeviceFactory.isClassBChildDevice(deviceContext)) {
            if (isLocalReachable(deviceContext.getParentDeviceContext())) {
                return true;
            }
        }
        return Utils.get(deviceContext.isLocal(), false) &&
                !TextUtils.isEmpty(deviceContext.getIPAddress());
    }

    /**
     * Reads lines up to the first empty or blank line, splitting each at its first colon so values
     * keep any later colons: "Host: h:8080" gives key Host and value h:8080. Lines without a colon
     * are skipped, and a repeated key keeps its last value. A null stream returns null, not an
     * empty map.
     */
    public static Map<String, String> parseHeaders(DataInputStream inputStream) throws IOException {
        Map<String, String> headers = new HashMap<>();
        if (inputStream == null) {
            return null;
        }

        while (true) {
            String line = inputStream.readLine();
            if (TextUtils.isEmpty(line) || line.trim().isEmpty()) {
                break;
            }
            String[] keyPair = line.split(":", 2);
            if (keyPair.length >= 2) {
                headers.put(keyPair[0].trim(), keyPair[1].trim());
            }
        }

        return headers;
    }
}
