package com.jaltatia.libtapocameranetwork.util;

import com.jaltatia.hellotp.util.AssetUtils;
import com.jaltatia.libbaseui.base.core.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** The time zones a camera can be set to, read from the bundled timezone_id.json in its order. */
public class TimezoneParser {

    /** One time zone: its id and its UTC offset text ("UTC-08:00"), as the camera takes them. */
    public static class Timezone {
        private final String zoneId;
        private final String utcOffset;

        public Timezone(String zoneId, String utcOffset) {
            this.zoneId = zoneId;
            this.utcOffset = utcOffset;
        }

        public String getZoneId() {
            return zoneId;
        }

        public String getUtcOffset() {
            return utcOffset;
        }
    }

    public static List<Timezone> getTimezones() {
        List<Timezone> timezones = new ArrayList<>();
        try {
            JSONObject index = new JSONObject(
                    AssetUtils.readAssetAsString(AppContext.getInstance().getAssets(), "timezone_id.json"));
            Iterator<String> ids = index.keys();
            while (ids.hasNext()) {
                String id = ids.next();
                timezones.add(new Timezone(id, index.getJSONObject(id).optString("offset")));
            }
        } catch (IOException | JSONException e) {
            e.printStackTrace();
        }
        return timezones;
    }
}
