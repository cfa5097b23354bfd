/*
 * Gson adapter that maps a JSON array of "deviceId:messageType" strings to a list of per-device
 * subscription items and back. Reading groups every string by its device id, so one item collects
 * all message types for that device; writing flattens each item into one string per message type.
 */
package com.jaltatia.cloud.bean.push;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.jaltatia.cloud.bean.push.params.SubscribeItemParams;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SubscribeMessageAdapter extends TypeAdapter<List<SubscribeItemParams>> {

    private final static String SUBSCRIBE_MESSAGE_SEPARATOR = ":";

    @Override
    public List<SubscribeItemParams> read(JsonReader in) throws IOException {
        Map<String, SubscribeItemParams> map = new HashMap<>();
        in.beginArray();
        while (in.hasNext()) {
            String string = in.nextString();
            // Entries without a colon are skipped silently rather than failing the whole read.
            if (!string.contains(SUBSCRIBE_MESSAGE_SEPARATOR)) {
                continue;
            }
            // Example: "d1:alarm" splits to ["d1", "alarm"]; for "d1:alarm:x" only "alarm" is used
            // as the message type and the rest is dropped.
            String[] msg = string.split(SUBSCRIBE_MESSAGE_SEPARATOR);
            // The map merges repeats: ["d1:a", "d2:b", "d1:c"] yields two items, d1 with types a
            // and c, d2 with type b.
            SubscribeItemParams param = map.get(msg[0]);
            if (param == null) {
                param = new SubscribeItemParams();
                param.setDeviceId(msg[0]);
                map.put(msg[0], param);
            }
            param.addMessageType(msg[1]);
        }
        in.endArray();

        // Values come from a HashMap, so the order of devices in the result does not follow the
        // order in the JSON array.
        return new ArrayList<>(map.values());
    }

    @Override
    public void write(JsonWriter out, List<SubscribeItemParams> value) throws IOException {
        out.beginArray();
        for (SubscribeItemParams param : value) {
            List<String> msgTypeList = param.getMessageTypeList();
            for (String msgType : msgTypeList) {
                out.value(param.getDeviceId() + SUBSCRIBE_MESSAGE_SEPARATOR + msgType);
            }
        }
        out.endArray();
    }
}
