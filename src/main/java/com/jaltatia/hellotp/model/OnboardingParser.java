/*
 * Turns onboarding settings into a list of dotted address strings for multicast sending, using
 * parameters read from a JSON asset. The constructor loads the asset once, setting the prefix from
 * "block" along with the port, gap and repeat. buildPackets then encodes ssid, passphrase, port
 * and ip_address as entries of the form prefix.field.index.value and ends with a checksum entry.
 * The port, gap and repeat getters give the sender its socket port and pacing.
 */
package com.jaltatia.hellotp.model;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OnboardingParser {
    /**
     * Reset by each buildPackets call and appended to by encodeField.
     */
    private List packets;
    private String prefix;
    private int packets2g;
    private int packets5g;
    private int port;
    private String[][] payload;
    private String[][] payloadIntMapping;
    private double sendDelay;
    private int sendRepeat;
    private Context context;

    /**
     * Adds a length entry prefix.field.0.N, then one entry per encoded byte with a 1-based index
     * and the unsigned value 0–255. Returns the XOR of all encoded bytes for the checksum. The
     * value must be non-empty, because encoded[0] is read. Example: field 73 with "A" (0x41)
     * encodes to 0xEA, giving prefix.73.0.1 and prefix.73.1.234, and returns 0xEA.
     */
    private byte encodeField(int field, String value) {
        byte[] encoded = xorEncrypt(value.getBytes());
        String afterHeader = this.prefix + ".";
        this.packets.add(afterHeader + field + ".0." + encoded.length);
        for (int i = 0; i < encoded.length; i++) {
            this.packets.add(afterHeader + field + "." + (i + 1) + "." + (encoded[i] & 255));
        }
        Byte xor = Byte.valueOf(encoded[0]);
        for (int i2 = 1; i2 < encoded.length; i2++) {
            xor = Byte.valueOf((byte) (xor.byteValue() ^ encoded[i2]));
        }
        return xor.byteValue();
    }

    /**
     * Chained XOR in place: each output byte is the input byte XORed with the previous output
     * byte, starting from the seed -85, and the same array is returned. Example: "AA" becomes 234
     * and then 0x41 ^ 0xEA = 171.
     */
    private byte[] xorEncrypt(byte[] data) {
        byte last = (byte) -85;
        for (int i = 0; i < data.length; i++) {
            byte tmp = (byte) (last ^ data[i]);
            data[i] = tmp;
            last = tmp;
        }
        return data;
    }

    /**
     * Sizes the buffer from available() and fills it with a single read; returns null for an empty
     * asset or on IOException.
     */
    private String readAsset(String fileName) {
        try {
            InputStream is = this.context.getAssets().open(fileName);
            int size = is.available();
            if (size > 0) {
                byte[] buffer = new byte[size];
                is.read(buffer);
                is.close();
                return new String(buffer, "UTF-8");
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Requires "block", "2g_packets", "port", "payload" and "payload_int_mapping" under
     * "multicast", plus top-level "gap" and "repeat"; "5g_packets" is optional. A missing key
     * throws JSONException, which is only printed, so fields after the failing key keep their
     * defaults.
     */
    private void loadConfig(String fileName) {
        String data = readAsset(fileName);
        try {
            JSONObject jsonData = new JSONObject(data);
            JSONObject multicast = (JSONObject) jsonData.get("multicast");
            this.prefix = multicast.get("block").toString();
            this.packets2g = Integer.parseInt(multicast.get("2g_packets").toString());
            String value5gPackets = multicast.optString("5g_packets");
            if (!TextUtils.isEmpty(value5gPackets)) {
                this.packets5g = Integer.parseInt(value5gPackets);
            }
            this.port = Integer.parseInt(multicast.get("port").toString());
            JSONArray jsonPayloads = multicast.getJSONArray("payload");
            // One row per payload entry: column 0 holds the element name and column 1 its type.
            this.payload = (String[][]) Array.newInstance(String.class, new int[]{jsonPayloads.length(), 2});
            for (int i = 0; i < jsonPayloads.length(); i++) {
                JSONObject payloadItem = (JSONObject) jsonPayloads.get(i);
                this.payload[i][0] = payloadItem.get("element").toString();
                this.payload[i][1] = payloadItem.get("type").toString();
            }
            JSONObject plMappings = multicast.getJSONObject("payload_int_mapping");
            // Each row holds the key followed by that key's array values; row order follows
            // JSONObject.keys().
            this.payloadIntMapping = new String[plMappings.length()][];
            Iterator<String> keys = plMappings.keys();
            int pos = 0;
            while (keys.hasNext()) {
                String key = (String) keys.next();
                JSONArray plPayload = plMappings.getJSONArray(key);
                this.payloadIntMapping[pos] = new String[(plPayload.length() + 1)];
                this.payloadIntMapping[pos][0] = key;
                for (int i2 = 0; i2 < plPayload.length(); i2++) {
                    this.payloadIntMapping[pos][i2 + 1] = plPayload.get(i2).toString();
                }
                pos++;
            }
            this.sendDelay = Double.parseDouble(jsonData.get("gap").toString());
            this.sendRepeat = Integer.parseInt(jsonData.get("repeat").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public OnboardingParser(Context context, String fileName) {
        this.context = context;
        loadConfig(fileName);
    }

    /**
     * Entries are added in this order: field 73 (ssid); field 74 (passphrase), or prefix.74.0.0
     * when it is empty; a fixed prefix.75.0.0; field 70 (port bytes); fields 71 and 72 (IP octet
     * pairs); and field 80 (checksum).
     */
    public List buildPackets(JSONObject config, WirelessBand band) {
        this.packets = new ArrayList();
        String ipAddress;
        byte xor = encodeField(73, config.optString("ssid"));
        if (TextUtils.isEmpty(config.optString("passphrase"))) {
            this.packets.add(this.prefix + ".74.0.0");
        } else {
            xor = (byte) (xor ^ encodeField(74, config.optString("passphrase")));
        }
        this.packets.add(this.prefix + ".75.0.0");
        // The port must be a decimal integer string. Port 80 gives "0050", so value is 0 and
        // value2 is 80, producing prefix.70.0.80.
        String hex = String.format("%04x", Integer.parseInt(config.optString("port")));
        int value = Integer.parseInt(hex.substring(0, 2), 16);
        int value2 = Integer.parseInt(hex.substring(2, 4), 16);
        String str = ".";
        this.packets.add(this.prefix + ".70." + Integer.parseInt(hex.substring(0, 2), 16) + str + Integer.parseInt(hex.substring(2, 4), 16));
        ipAddress = config.optString("ip_address");
        int dot1Pos = ipAddress.indexOf(str);
        int dot2Pos = ipAddress.indexOf(str, dot1Pos + 1);
        int dot3Pos = ipAddress.indexOf(str, dot2Pos + 1);
        this.packets.add(this.prefix + ".71." + ipAddress.substring(0, dot2Pos));
        this.packets.add(this.prefix + ".72" + ipAddress.substring(dot2Pos));
        // The checksum is the XOR of the field results, both port bytes and all four IP octets,
        // cut to a byte and emitted unsigned.
        byte checksum = (byte) ((((((xor ^ value) ^ value2) ^ Integer.parseInt(ipAddress.substring(0, dot1Pos))) ^ Integer.parseInt(ipAddress.substring(dot1Pos + 1, dot2Pos))) ^ Integer.parseInt(ipAddress.substring(dot2Pos + 1, dot3Pos))) ^ Integer.parseInt(ipAddress.substring(dot3Pos + 1)));
        this.packets.add(this.prefix + ".80.0." + (checksum & 255));
        return this.packets;
    }

    public int getPort() {
        return this.port;
    }

    public double getSendDelay() {
        return this.sendDelay;
    }

    public int getSendRepeat() {
        return this.sendRepeat;
    }
}
