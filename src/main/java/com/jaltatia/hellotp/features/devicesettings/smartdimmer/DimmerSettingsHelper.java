/*
 * Turns raw dimmer values into display strings. Fade times in milliseconds are sorted into four
 * speed buckets, light modes are mapped to label ids, and durations are split into minutes and
 * seconds. Two static maps hold the bucket and mode labels, and each method is a stateless static
 * lookup over them.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer;

import android.content.res.Resources;

import com.midetec.iot.devices.common.LightMode;
import com.midetec.iot.devices.common.LightState;

import app.resources4.StringIds;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class DimmerSettingsHelper {

    /**
     * Keys are the bucket upper bounds in milliseconds that getFadeSpeedText computes before the
     * lookup.
     */
    private static Map FADE_TIME_BUCKETS = new HashMap<Integer, Integer>() {
        {
            put(0, StringIds.dimmer_settings_fade_on_off_instant);
            put(1000, StringIds.dimmer_settings_fade_on_off_fast);
            put(2000, StringIds.dimmer_settings_fade_on_off_medium);
            put(3000, StringIds.dimmer_settings_fade_on_off_slow);
        }
    };

    /**
     * Keyed by LightMode.getValue(). A mode without an entry yields no label, and callers then
     * fall back to the none text.
     */
    private static Map LIGHT_MODE_LABELS = new HashMap<String,Integer>() {
        {
            put(LightMode.INSTANT_ON_OFF.getValue(), StringIds.dimmer_settings_instant_on_off);
            put(LightMode.GENTLE_ON_OFF.getValue(), StringIds.device_settings_gentle_off);
            put(LightMode.NONE.getValue(), StringIds.text_none);
            put(LightMode.CUSTOMIZE_PRESET.getValue(), StringIds.text_preset);
        }
    };

    /**
     * Rounds up to the next bucket: 0 stays 0, 1 to 1000 gives 1000, 1001 to 2000 gives 2000, and
     * 2001 to 3000 gives 3000. Negative times and times above 3000 fall through to 1000, e.g. 4500
     * returns 1000.
     */
    public static int roundToFadeBucket(Integer time) {
        // Both bounds at 0 make this an equality test for zero.
        if (time >= 0 && time <=0) {
            return 0;
        }
        else if( time > 0 && time <= 1000) {
            return 1000;
        }
        else if( time > 1000 && time <= 2000) {
            return 2000;
        }
        else if( time > 2000 && time <= 3000) {
            return 3000;
        }
        return 1000;
    }

    public static String getLightModeText(Resources resources, LightMode lightMode) {
        String retVal = resources.getString(StringIds.text_none);
        if(lightMode != null) {
            Integer lightModeLabel = (Integer) LIGHT_MODE_LABELS.get(lightMode.getValue());
            if(lightModeLabel != null) {
                retVal = resources.getString(lightModeLabel);
            }
        }
        return retVal;
    }

    public static String getLightStateText(Resources resources, LightState lightState) {
        String retVal = resources.getString(StringIds.text_none);
        if(lightState != null && lightState.getMode() != null) {
            Integer lightModeLabel = (Integer) LIGHT_MODE_LABELS.get(lightState.getMode().getValue());
            if(lightModeLabel != null) {
                retVal = resources.getString(lightModeLabel);
            }
        }
        return retVal;
    }

    /**
     * Null gives an empty string. Times are bucketed as in roundToFadeBucket, except that negative
     * values and values above 3000 keep label 0 and so show the instant text; e.g. 4500 shows
     * instant, while roundToFadeBucket(4500) returns 1000.
     */
    public static String getFadeSpeedText(Resources resources, Integer fadeTime) {
        if(fadeTime == null) {
            return "";
        }
        Integer fadeLabel = 0;
        if (fadeTime >= 0 && fadeTime <=0) {
            fadeLabel = 0;
        }
        else if (fadeTime > 0 && fadeTime <= 1000) {
            fadeLabel = 1000;
        }
        else if (fadeTime > 1000 && fadeTime <= 2000) {
            fadeLabel = 2000;
        }
        else if (fadeTime > 2000 && fadeTime <= 3000) {
            fadeLabel = 3000;
        }
        String retVal = resources.getString(StringIds.dimmer_settings_fade_on_off_instant);

        Integer lightModeLabel = (Integer) FADE_TIME_BUCKETS.get(fadeLabel);
        if(lightModeLabel != null) {
            retVal = resources.getString(lightModeLabel);
        }
        return retVal;
    }

    /**
     * Milliseconds are truncated to whole seconds and then split. 90500 gives 1 and 30 via the
     * min_sec string, 120000 gives 2 via the minute-only string, and anything under a minute shows
     * seconds only, so 500 shows 0 seconds. Null gives an empty string.
     */
    public static String getDurationText(Resources resources, Integer time) {
        if(time == null) {
            return "";
        }
        long timeInSec = TimeUnit.SECONDS.convert(time, TimeUnit.MILLISECONDS);
        long minutes = (timeInSec / 60);
        long seconds = (timeInSec % 60);

        String retVal = "";
        if(minutes > 0 && seconds > 0) {
            retVal = resources.getString(StringIds.dimmer_settings_min_sec, String.valueOf(minutes), String.valueOf(seconds));
        }
        else if(minutes > 0 && seconds == 0) {
            retVal = resources.getString(StringIds.dimmer_settings_min, String.valueOf(minutes));
        }
        else {
            retVal = resources.getString(StringIds.dimmer_settings_sec, String.valueOf(seconds));
        }
        return retVal;
    }
}
