/*
 * Builds the sets of built-in portrait icon names offered for a device and saves or loads the
 * portrait a user chose for it. getIconsForDevice resolves a device type and a filtered model into
 * a key, looks up an icon-name array in DefaultIconHolder, and falls back to a choice by type
 * alone when no array matches. Every add helper appends PortraitItems with circular set to true to
 * the caller's list, and that flag is what saveIconInfo writes as "isSysFile". Instances come only
 * from create, which stores the application context that the SharedPreferences methods need; the
 * file-name and path helpers are static and need no instance.
 */
package com.jaltatia.smarthome.model;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.jaltatia.common.NameValidator;
import com.jaltatia.hellotp.features.device.DeviceKey;
import com.jaltatia.hellotp.model.DeviceType;
import com.midetec.common.utils.TextUtils;
import com.midetec.iot.devices.DeviceContext;

import app.ixretix.PortraitGridAdapter;
import app.ixretix.PortraitGridAdapter.PortraitItem;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@Deprecated
public final class PortraitManager {

    /**
     * Resolved once, when the class is first loaded, from the external storage root;
     * getCropFilePath puts crop file names under this directory.
     */
    public static final String portraitDir = Environment
            .getExternalStorageDirectory().getAbsolutePath()
            + "/TPLINK/Portrait/";

    /**
     * Set only by create, and always to the application context, so getPreferences on an instance
     * never sees null here.
     */
    private Context context;

    private PortraitManager() {
    }

    /**
     * As a nested holder, its arrays, map and set are built on first access to any of them, not
     * when PortraitManager loads. Each array lists portraitKey values in the order they are
     * appended to the grid list.
     */
    private static class DefaultIconHolder {
        private static final String smartPlugIcons[] = {
                "icon_sp",
                "icon_bulb",
                "icon_cfl", "icon_fllamp", "icon_desklamp", "icon_lamp", "icon_heater", "icon_radiator",
                "icon_humidifier", "icon_ac", "icon_fan", "icon_boxfan", "icon_powercord",
                "icon_kettle", "icon_cooker", "icon_fishtank", "icon_radio",
                "icon_curlingiron",
                "icon_xmastree", "icon_xmaslites", "icon_xmasgnome" };

        private static final String smartPlugMiniIcons[] = {
                "icon_sp_mini",
                "icon_bulb",
                "icon_cfl", "icon_fllamp", "icon_desklamp", "icon_lamp", "icon_heater", "icon_radiator",
                "icon_humidifier", "icon_ac", "icon_fan", "icon_boxfan", "icon_powercord",
                "icon_kettle", "icon_cooker", "icon_fishtank", "icon_radio",
                "icon_curlingiron",
                "icon_xmastree", "icon_xmaslites", "icon_xmasgnome" };

        private static final String smartSwitchIcons[] = { "icon_sw", "icon_bulb",
                "icon_cfl",
                "icon_fllamp", "icon_fllamp_modern_1", "icon_fllamp_modern_2",
                "icon_desklamp", "icon_desklamp_modern",
                "icon_lamp", "icon_lamp_modern", "icon_lamp_traditional",
                "icon_pendant_light", "icon_track_light",
                "icon_pendant_light_triplet",
                "icon_flourescent_ballast", "icon_heater",
                "icon_radiator", "icon_humidifier", "icon_ceiling_fan", "icon_ceiling_fan_modern",
                "icon_fan", "icon_boxfan", "icon_powercord",
                "icon_fishtank" };

        private static final String smartBulbIcons[] = { "icon_tws", "icon_bulb", "icon_cfl",
                "icon_fllamp", "icon_fllamp_modern_1", "icon_fllamp_modern_2",
                "icon_desklamp", "icon_desklamp_modern",
                "icon_lamp", "icon_lamp_modern", "icon_lamp_traditional",
                "icon_pendant_light", "icon_track_light",
                "icon_pendant_light_triplet",
                "icon_flourescent_ballast", "icon_heater",
                "icon_radiator", "icon_humidifier", "icon_ceiling_fan", "icon_ceiling_fan_modern",
                "icon_fan", "icon_boxfan", "icon_powercord",
                "icon_fishtank" };

        private static final String lbBulbIcons[] = { "icon_lb", "icon_lamp", "icon_lamp_modern",
                "icon_lamp_traditional",
                "icon_desklamp", "icon_desklamp_modern",
                "icon_fllamp", "icon_fllamp_modern_1", "icon_fllamp_modern_2",
                "icon_pendant_light", "icon_track_light",
                "icon_pendant_light_triplet" };

        private static final String routerBulbIcons[] = { "icon_zdevice_lb", "icon_lamp",
                "icon_lamp_modern",
                "icon_lamp_traditional",
                "icon_desklamp", "icon_desklamp_modern",
                "icon_fllamp", "icon_fllamp_modern_1", "icon_fllamp_modern_2",
                "icon_pendant_light", "icon_track_light",
                "icon_pendant_light_triplet" };

        private static final String lb200Icons[] = { "icon_lb_200_series", "icon_lamp",
                "icon_lamp_modern",
                "icon_lamp_traditional",
                "icon_desklamp", "icon_desklamp_modern",
                "icon_fllamp", "icon_fllamp_modern_1", "icon_fllamp_modern_2",
                "icon_pendant_light", "icon_track_light",
                "icon_pendant_light_triplet" };

        private static final String contactSensorIcons[] = { "icon_generic_sensor_big",
                "icon_generic_sensor", "icon_garage_door", "icon_sliding_door", "icon_slab_door",
                "icon_shaker_door", "icon_paneled_door", "icon_sash_window",
                "icon_casement_window", "icon_sliding_window",
                "icon_gate", "icon_cupboard", "icon_safe" };

        private static final String motionSensorIcons[] = { "icon_motion_sensor" };

        private static final String extenderPlugIcons[] = { "re270",
                "icon_bulb",
                "icon_cfl", "icon_fllamp", "icon_desklamp", "icon_lamp", "icon_heater", "icon_radiator",
                "icon_humidifier", "icon_ac", "icon_fan", "icon_boxfan", "icon_powercord",
                "icon_kettle", "icon_cooker", "icon_fishtank", "icon_radio",
                "icon_curlingiron",
                "icon_xmastree", "icon_xmaslites", "icon_xmasgnome" };

        private static final String doorLockIcons[] = { "icon_door_lock" };

        private static final String contactSensorCs100Icons[] = { "icon_generic_sensor_big",
                "icon_generic_sensor", "icon_garage_door", "icon_sliding_door", "icon_slab_door",
                "icon_shaker_door", "icon_paneled_door", "icon_sash_window",
                "icon_casement_window", "icon_sliding_window",
                "icon_gate", "icon_cupboard", "icon_safe" };

        private static final String smartDimmerIcons[] = { "icon_sd", "icon_bulb", "icon_cfl",
                "icon_fllamp", "icon_fllamp_modern_1", "icon_fllamp_modern_2",
                "icon_desklamp", "icon_desklamp_modern",
                "icon_lamp", "icon_lamp_modern", "icon_lamp_traditional",
                "icon_pendant_light", "icon_track_light",
                "icon_pendant_light_triplet",
                "icon_flourescent_ballast", "icon_heater",
                "icon_radiator", "icon_humidifier", "icon_ceiling_fan", "icon_ceiling_fan_modern",
                "icon_fan", "icon_boxfan", "icon_powercord",
                "icon_fishtank" };

        /**
         * Keys pair a type value with either null, for the type's generic set, or a model name. A
         * model entry is reachable only if that model is also in supportedModels, because
         * getIconsForDevice turns any other model into null first. LB200 and LB230 share
         * lb200Icons, and HS210, though a SMART_SWITCH, gets smartBulbIcons.
         */
        private static final Map<DeviceKey, String[]> iconsByDevice = new HashMap<DeviceKey, String[]>()
        {
            {
                put(new DeviceKey(DeviceType.SMART_PLUG.getValue(), null), smartPlugIcons);
                put(new DeviceKey(DeviceType.SMART_PLUG_MINI.getValue(), null), smartPlugMiniIcons);
                put(new DeviceKey(DeviceType.SMART_SWITCH.getValue(), null), smartSwitchIcons);
                put(new DeviceKey(DeviceType.SMART_SWITCH.getValue(), "HS210"),
                        smartBulbIcons);
                put(new DeviceKey(DeviceType.SMART_DIMMER.getValue(), null), smartDimmerIcons);
                put(new DeviceKey(DeviceType.SMART_BULB.getValue(), null), lbBulbIcons);
                put(new DeviceKey(DeviceType.SMART_BULB.getValue(), "LB200"), lb200Icons);
                put(new DeviceKey(DeviceType.SMART_BULB.getValue(), "LB230"), lb200Icons);
                put(new DeviceKey(DeviceType.EXTENDER_SMART_PLUG.getValue(),
                        null), extenderPlugIcons);
                put(new DeviceKey(DeviceType.MOTION_SENSOR.getValue(), null), motionSensorIcons);
                put(new DeviceKey(DeviceType.CONTACT_SENSOR.getValue(), null), contactSensorIcons);
                put(new DeviceKey(DeviceType.DOOR_LOCK.getValue(), null), doorLockIcons);
                put(new DeviceKey(DeviceType.CONTACT_SENSOR.getValue(), "CS100"),
                        contactSensorCs100Icons);
                put(new DeviceKey(DeviceType.IOT_ROUTER_SMART_BULB.getValue(), null),
                        routerBulbIcons);
            }
        };

        /**
         * Models that may keep their own key in the lookup. MS100 is listed, but the map has no
         * entry built from it, so a motion sensor reporting MS100 gets its icons from
         * addIconsForType when the lookup finds nothing.
         */
        private static final Set<String> supportedModels = new HashSet<String>()
        {
            {
                add("HS210");
                add("LB200");
                add("LB230");
                add("CS100");
                add("MS100");
            }
        };
    }

    /**
     * Appends to and returns the same list, which must be non-null and accept add. For an UNKNOWN
     * type the list comes back untouched.
     */
    public static List getIconsForDevice(List list, DeviceContext deviceContext)
    {
        DeviceType type = DeviceType.getDeviceTypeFrom(deviceContext);

        if (DeviceType.UNKNOWN == type)
        {
            return list;
        }

        final String deviceType = type.getValue();
        // Prefers getModel and uses getDeviceModel only when getModel is null or empty.
        String model = TextUtils.isEmpty(deviceContext.getModel()) ? deviceContext.getDeviceModel() : deviceContext.getModel();
        // Collapses unsupported models to null. For example, a SMART_SWITCH reporting HS200
        // becomes key (switch value, null) and gets smartSwitchIcons, while HS210 keeps its model
        // and gets smartBulbIcons.
        model = filterSupportedModel(model);

        String[] icons = DefaultIconHolder.iconsByDevice.get(new DeviceKey(deviceType, model));

        if (null == icons)
        {
            // Reached when no map entry matches the key, so the icons are chosen from the type
            // alone.
            return addIconsForType(list, type);
        }

        return addIcons(list, icons);

    }

    private static String filterSupportedModel(String model)
    {
        if (DefaultIconHolder.supportedModels.contains(model))
        {
            return model;
        }

        return null;
    }

    /**
     * Takes a full path; loadIconInfo uses it to check that a user-chosen file is still there.
     */
    public static boolean _fileExists(String file) {
        File f = new File(file);
        return f.exists();
    }

    public static PortraitManager create(Context context) {
        PortraitManager sd = new PortraitManager();
        sd.context = context.getApplicationContext();

        return sd;
    }

    /**
     * These getters return the holder's array itself. Writing into a returned array changes what
     * every later lookup appends.
     */
    static String[] getContactSensorIcons() {
        return DefaultIconHolder.contactSensorIcons;
    }

    static String[] getContactSensorCs100Icons() {
        return DefaultIconHolder.contactSensorCs100Icons;
    }

    static String[] getDoorLockIcons() {
        return DefaultIconHolder.doorLockIcons;
    }

    static String[] getLb200Icons() {
        return DefaultIconHolder.lb200Icons;
    }

    static String[] getLbBulbIcons() {
        return DefaultIconHolder.lbBulbIcons;
    }

    static String[] getMotionSensorIcons() {
        return DefaultIconHolder.motionSensorIcons;
    }

    static String[] getSmartDimmerIcons() {
        return DefaultIconHolder.smartDimmerIcons;
    }

    static String[] getExtenderPlugIcons() {
        return DefaultIconHolder.extenderPlugIcons;
    }

    static String[] getSmartPlugMiniIcons() {
        return DefaultIconHolder.smartPlugMiniIcons;
    }

    static String[] getSmartPlugIcons() {
        return DefaultIconHolder.smartPlugIcons;
    }

    static String[] getSmartSwitchIcons() {
        return DefaultIconHolder.smartSwitchIcons;
    }

    static String[] getSmartBulbIcons() {
        return DefaultIconHolder.smartBulbIcons;
    }

    static String[] getRouterBulbIcons() {
        return DefaultIconHolder.routerBulbIcons;
    }

    public static String generateCameraFileName() {
        // The timestamp is only accurate to the second, so two calls within the same second return
        // the same name.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        return "tp_camera_" + dateFormat.format(date) + ".jpg";
    }

    public static String generateCropFileName(String mac) {
        // A null or empty MAC gives an empty string instead of a name.
        if (mac == null || mac.equals("")) {
            return "";
        }

        // Upper-cases the MAC and turns each ':' into '_'. For example, "ab:cd" gives
        // "tp_crop_AB_CD.jpg".
        return "tp_crop_" + new String(mac).toUpperCase().replace(':', '_')
                + ".jpg";
    }

    /**
     * Each key gets its own preferences file, named after the key in lower case with ':' turned
     * into '_'. Keys that differ only in case, or in ':' versus '_', therefore share one file. A
     * blank key returns null, which both callers treat as failure.
     */
    private SharedPreferences getPreferences(String sharedPreferencesName) {
        if (!NameValidator.isBlank(sharedPreferencesName)) {
            sharedPreferencesName = sharedPreferencesName.replace(':', '_')
                    .toLowerCase();

            return this.context.getSharedPreferences(sharedPreferencesName,
                    Context.MODE_PRIVATE);
        }

        return null;
    }

    /*
     * key用于获取或创建SharedPreferences来保存图标信息
     */
    public boolean saveIconInfo(String key,
                                PortraitGridAdapter.PortraitItem portraifile) {
        // A blank key yields null preferences, which makes the method return false below.
        SharedPreferences pref = getPreferences(key);

        if (pref != null && portraifile != null) {
            // portraitKey goes to "fileName" and circular goes to "isSysFile". commit writes
            // synchronously and returns whether the write succeeded.
            return pref.edit()
                    .putString("fileName",
                            portraifile.portraitKey)
                    .putBoolean("isSysFile",
                            portraifile.circular).commit();
        }

        return false;
    }

    public static String getCropFilePath(String mac) {
        if (mac == null || mac.equals("")) {
            return "";
        }
        // Builds the same name as generateCropFileName and puts portraitDir in front. A null or
        // empty MAC gives "" rather than the bare directory.
        String temp = "tp_crop_" + new String(mac).toUpperCase().replace(':', '_')
                + ".jpg";
        return PortraitManager.portraitDir + temp;
    }

    /**
     * A blank name returns -1. A name with no matching drawable in this package returns 0 from
     * getIdentifier, so callers can see either value for "no icon".
     */
    public static int getDrawableId(Context context, String icon) {
        if (!NameValidator.isBlank(icon)) {
            return context.getResources().getIdentifier(
                    icon, "drawable", context.getPackageName());
        }
        return -1;
    }

    /*
     * 非系统文件时，文件不存在则返回null
     */
    public PortraitGridAdapter.PortraitItem loadIconInfo(String key) {
        SharedPreferences pref = getPreferences(key);

        if (pref != null) {
            // An empty default means a key with nothing saved, or a blank saved name, returns
            // null, the same as a blank key.
            String str_portraitKey = pref.getString("fileName", "");
            if (str_portraitKey.equals("")) {
                return null;
            }

            PortraitGridAdapter.PortraitItem item = new PortraitGridAdapter.PortraitItem();
            item.portraitKey = str_portraitKey;
            item.circular = pref.getBoolean("isSysFile", false);

            // Built-in icons are resource names and skip the file check. A user file whose path no
            // longer exists makes the saved choice count as absent.
            if (!item.circular && !PortraitManager._fileExists(str_portraitKey))
            {
                return null;
            }

            return item;

        }

        return null;
    }

    /**
     * Returns the same list the caller passed in. A null type falls to the smart-plug branch.
     * Types not tested here, such as SMART_DIMMER and DOOR_LOCK, leave the list unchanged.
     */
    private static List addIconsForType(List list, DeviceType type)
    {
        if (type != null && type != DeviceType.SMART_PLUG) {
            if (type == DeviceType.SMART_SWITCH) {
                list = addSmartSwitchIcons(list);
            } else if (type == DeviceType.SMART_BULB) {
                list = addSmartBulbIcons(list);
            } else if (type == DeviceType.IOT_ROUTER_SMART_BULB) {
                list = addIcons(list, DefaultIconHolder.routerBulbIcons);
            } else if (type == DeviceType.SMART_PLUG_MINI) {
                list = addSmartPlugMiniIcons(list);
            } else if (type == DeviceType.CONTACT_SENSOR) {
                list = addIcons(list, DefaultIconHolder.contactSensorIcons);
            } else if (type == DeviceType.MOTION_SENSOR) {
                list = addIcons(list, DefaultIconHolder.motionSensorIcons);
            } else if (type == DeviceType.EXTENDER_SMART_PLUG) {
                list = addExtenderPlugIcons(list);
            }
        } else {
            return addSmartPlugIcons(list);
        }

        return list;
    }

    private static List addSmartPlugIcons(List list) {
        for (int i = 0; i < DefaultIconHolder.smartPlugIcons.length; i++) {
            PortraitGridAdapter.PortraitItem item = new PortraitGridAdapter.PortraitItem();
            item.portraitKey = DefaultIconHolder.smartPlugIcons[i];
            item.circular = true;
            list.add(item);
        }
        return list;
    }

    private static List addSmartPlugMiniIcons(List list) {
        for (int i = 0; i < DefaultIconHolder.smartPlugMiniIcons.length; i++) {
            PortraitItem item = new PortraitItem();
            item.portraitKey = DefaultIconHolder.smartPlugMiniIcons[i];
            item.circular = true;
            list.add(item);
        }
        return list;
    }

    private static List addSmartSwitchIcons(List list) {
        for (int i = 0; i < DefaultIconHolder.smartSwitchIcons.length; i++) {
            PortraitItem item = new PortraitItem();
            item.portraitKey = DefaultIconHolder.smartSwitchIcons[i];
            item.circular = true;
            list.add(item);
        }
        return list;
    }

    /**
     * Appends lbBulbIcons, the SMART_BULB generic set, not smartBulbIcons.
     */
    private static List addSmartBulbIcons(List list) {
        for (int i = 0; i < DefaultIconHolder.lbBulbIcons.length; i++) {
            PortraitItem item = new PortraitItem();
            item.portraitKey = DefaultIconHolder.lbBulbIcons[i];
            item.circular = true;
            list.add(item);
        }
        return list;
    }

    /**
     * Marks each item circular, which saveIconInfo stores as "isSysFile", so loadIconInfo later
     * trusts the name without a file check. A null array throws; an empty one adds nothing.
     */
    private static List addIcons(List list, String[] icons)
    {
        for (int i = 0; i < icons.length; i++) {
            PortraitItem item = new PortraitItem();
            item.portraitKey = icons[i];
            item.circular = true;
            list.add(item);
        }
        return list;
    }

    /**
     * Unlike the other type helpers this one is public, so callers can add extender-plug icons
     * without a DeviceContext.
     */
    public static List addExtenderPlugIcons(List list) {
        for (int i = 0; i < DefaultIconHolder.extenderPlugIcons.length; i++) {
            PortraitItem item = new PortraitItem();
            item.portraitKey = DefaultIconHolder.extenderPlugIcons[i];
            item.circular = true;
            list.add(item);
        }
        return list;
    }
}
