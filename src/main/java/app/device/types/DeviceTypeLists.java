/*
 * Builds four fixed arrays of device-type strings once, in the static initializer, each from
 * EnumDeviceType values, and hands them out as arrays, lists or comma-joined text. The full list
 * holds twelve types. The remodel list holds the four TAPO_REMODEL types plus TAPO_SENSOR. The
 * supported list is the full list without the range extender, RE plug and smart router. The
 * hub/plug/switch list keeps three of the remodel types.
 */
package app.device.types;

import android.text.TextUtils;

import com.jaltatia.libutility.enumerate.EnumDeviceType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DeviceTypeLists {
    private static final String[] deviceTypes;
    private static final String[] hubPlugSwitchTypes;
    private static final String[] remodelDeviceTypes;
    private static final String[] supportedDeviceTypes;

    /**
     * Returns the array built in the static block itself, not a copy.
     */
    public static String[] getRemodelDeviceTypes() {
        return remodelDeviceTypes;
    }

    static {
        ArrayList arrayList = new ArrayList();
        arrayList.addAll(Arrays.asList(EnumDeviceType.KASA_PLUG.getDeviceType(), EnumDeviceType.KASA_BULB.getDeviceType(), EnumDeviceType.KASA_CAMERA.getDeviceType(), EnumDeviceType.KASA_HUB.getDeviceType(), EnumDeviceType.KASA_RANGE_EXTENDER.getDeviceType(), EnumDeviceType.KASA_RE_PLUG.getDeviceType(), EnumDeviceType.KASA_SMART_ROUTER.getDeviceType(), EnumDeviceType.TAPO_REMODEL_KASA_HUB.getDeviceType(), EnumDeviceType.TAPO_REMODEL_KASA_ENERGY.getDeviceType(), EnumDeviceType.TAPO_REMODEL_KASA_PLUG.getDeviceType(), EnumDeviceType.TAPO_REMODEL_KASA_SWITCH.getDeviceType(), EnumDeviceType.TAPO_SENSOR.getDeviceType()));
        // Passing an empty String[] lets toArray allocate a String array of the right size; the
        // cast is needed because the list is raw.
        deviceTypes = (String[]) arrayList.toArray(new String[0]);
        ArrayList arrayList2 = new ArrayList();
        arrayList2.addAll(Arrays.asList(EnumDeviceType.TAPO_REMODEL_KASA_HUB.getDeviceType(), EnumDeviceType.TAPO_REMODEL_KASA_ENERGY.getDeviceType(), EnumDeviceType.TAPO_REMODEL_KASA_PLUG.getDeviceType(), EnumDeviceType.TAPO_REMODEL_KASA_SWITCH.getDeviceType(), EnumDeviceType.TAPO_SENSOR.getDeviceType()));
        remodelDeviceTypes = (String[]) arrayList2.toArray(new String[0]);
        ArrayList arrayList3 = new ArrayList();
        arrayList3.addAll(Arrays.asList(EnumDeviceType.KASA_PLUG.getDeviceType(), EnumDeviceType.KASA_BULB.getDeviceType(), EnumDeviceType.KASA_CAMERA.getDeviceType(), EnumDeviceType.KASA_HUB.getDeviceType(), EnumDeviceType.TAPO_REMODEL_KASA_HUB.getDeviceType(), EnumDeviceType.TAPO_REMODEL_KASA_ENERGY.getDeviceType(), EnumDeviceType.TAPO_REMODEL_KASA_PLUG.getDeviceType(), EnumDeviceType.TAPO_REMODEL_KASA_SWITCH.getDeviceType(), EnumDeviceType.TAPO_SENSOR.getDeviceType()));
        supportedDeviceTypes = (String[]) arrayList3.toArray(new String[0]);
        ArrayList arrayList4 = new ArrayList();
        arrayList4.addAll(Arrays.asList(EnumDeviceType.TAPO_REMODEL_KASA_HUB.getDeviceType(), EnumDeviceType.TAPO_REMODEL_KASA_PLUG.getDeviceType(), EnumDeviceType.TAPO_REMODEL_KASA_SWITCH.getDeviceType()));
        hubPlugSwitchTypes = (String[]) arrayList4.toArray(new String[0]);
    }

    /**
     * Joins the twelve full-list entries with bare commas, so two entries A and B give "A,B". The
     * empty check returns null rather than an empty string, but the static list always has
     * entries.
     */
    public static String joinDeviceTypes() {
        String[] strArr = deviceTypes;
        if (strArr.length == 0) {
            return null;
        }
        return StringUtils.join(strArr, ",");
    }

    /**
     * Applies the same joining rule to types the caller passes, using Android's TextUtils instead
     * of commons-lang; zero arguments give null.
     */
    public static String joinTypes(String... strArr) {
        if (strArr.length == 0) {
            return null;
        }
        return TextUtils.join(",", strArr);
    }

    /**
     * Arrays.asList wraps the backing array, so the list has a fixed size: add or remove throws
     * UnsupportedOperationException, and set writes through to the shared array.
     */
    public static List<String> getSupportedDeviceTypes() {
        return Arrays.asList(supportedDeviceTypes);
    }

    public static List<String> getHubPlugSwitchTypes() {
        return Arrays.asList(hubPlugSwitchTypes);
    }
}
