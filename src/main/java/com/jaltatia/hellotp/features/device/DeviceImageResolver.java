/*
 * Resolves what to show for a device: a StateListDrawable, a map of power-state drawable ids, a
 * single resource id, or a descriptive string, by trying sources in a fixed order. A local
 * portrait from DevicePortraitRepository comes first, then the cloud item PortraitManager returns
 * for the device address with colons removed and lowercased, and last a built-in icon named in
 * ICON_NAMES_BY_KEY for the device type and normalized model. Custom-only local portraits and
 * non-circular cloud items are image URLs, drawn in colour when activated and in grayscale when
 * not. Other sources are icon names that DeviceIconResolver maps to a resource per state, and at
 * the model step a zero id or a wrong drawable type falls back to the powercord icons.
 */
package com.jaltatia.hellotp.features.device;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.core.AppController;
import app.icons.DeviceIconResolver;
import app.ixretix.PortraitGridAdapter;
import app.resources4.AttrIds;
import app.resources4.DrawableIds;
import app.util.sparse.SparseIntMap;
import app.device.util.AppIotUtils;

import com.jaltatia.common.BitmapUtils;
import com.jaltatia.hellotp.features.device.deviceportrait.DevicePortrait;
import com.jaltatia.hellotp.features.device.deviceportrait.DevicePortraitRepository;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.AvatarIconMapper;
import com.jaltatia.smarthome.model.PortraitManager;
import com.midetec.iot.devices.DeviceContext;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Resolves the icons shown for devices, from local portraits, cloud portraits or the device model.
 */
public class DeviceImageResolver implements IconProvider {
    /**
     * Used only to tag the trace log written when a model drawable can't be loaded as a
     * StateListDrawable.
     */
    private static final String TAG = DeviceImageResolver.class.getSimpleName();

    /**
     * Substituted whenever the model-table lookup resolves to resource id 0.
     */
    private static final int DEFAULT_ICON_RES = DrawableIds.icon_powercord;
    /**
     * This pair is the last-resort on/off images, used both as a drawable and as a power-state id
     * map.
     */
    private static final int POWER_ON_ICON_RES = DrawableIds.icon_powercord_on;
    private static final int POWER_OFF_ICON_RES = DrawableIds.icon_powercord_off;

    /**
     * Keys pair a device type value with a normalized model, or null for the type's default icon.
     * normalizeModel returns null for any model outside SUPPORTED_MODELS, so such devices match
     * the null-model entry of their type. A type with no entry yields a null icon name, which is
     * still passed to iconResolver. Each lookup builds a fresh DeviceKey, so matching depends on
     * DeviceKey's equals and hashCode.
     */
    private static final Map<DeviceKey, String> ICON_NAMES_BY_KEY = new LinkedHashMap<DeviceKey, String>() {{
        put(new DeviceKey(DeviceType.UNKNOWN.getValue(), null), "icon_powercord");

        put(new DeviceKey(DeviceType.SMART_PLUG.getValue(), null), "icon_sp");
        put(new DeviceKey(DeviceType.SMART_PLUG_MINI.getValue(), null), "icon_sp_mini");
        put(new DeviceKey(DeviceType.SMART_PLUG_MINI.getValue(), "KP125"), "icon_sp_mini");
        put(new DeviceKey(DeviceType.SMART_PLUG_MINI.getValue(), "EP25"), "icon_sp_mini");
        put(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "HS107"), "icon_hs107");
        put(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "HS300"), "icon_hs300");
        put(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "KP200"), "icon_kp200");
        put(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "KP303"), "icon_kp303");
        put(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "KP400"), "icon_kp400");
        put(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "EP40A"), "icon_ep40a");
        put(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "EP40"), "icon_ep40");
        put(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "KP405"), "icon_kp401");
        put(new DeviceKey(DeviceType.SMART_PLUG.getValue(), "KP401"), "icon_kp401");

        put(new DeviceKey(DeviceType.SMART_SWITCH.getValue(), null), "icon_sw");
        put(new DeviceKey(DeviceType.SMART_SWITCH.getValue(), "HS200"), "icon_sw");
        put(new DeviceKey(DeviceType.SMART_SWITCH.getValue(), "KS200M"), "icon_ks200m");
        put(new DeviceKey(DeviceType.SMART_SWITCH.getValue(), "HS210"), "icon_tws");
        put(new DeviceKey(DeviceType.SMART_SWITCH.getValue(), "ES10"), "icon_sw");
        put(new DeviceKey(DeviceType.SMART_SWITCH.getValue(), "KS200"), "icon_ks200");

        put(new DeviceKey(DeviceType.SMART_DIMMER.getValue(), null), "icon_sd");
        put(new DeviceKey(DeviceType.SMART_DIMMER.getValue(), "KS220M"), "icon_ks220m");
        put(new DeviceKey(DeviceType.SMART_DIMMER.getValue(), "ES20M"), "icon_ks220m");
        put(new DeviceKey(DeviceType.SMART_DIMMER.getValue(), "KS230"), "icon_sd");
        put(new DeviceKey(DeviceType.SMART_DIMMER.getValue(), "KS220"), "icon_ks220");

        put(new DeviceKey(DeviceType.SMART_BULB.getValue(), null), "icon_lb");
        put(new DeviceKey(DeviceType.SMART_BULB.getValue(), "KL430"), "icon_light_strip");
        put(new DeviceKey(DeviceType.SMART_BULB.getValue(), "KL400L5"), "icon_light_strip");
        put(new DeviceKey(DeviceType.SMART_BULB.getValue(), "KL400L10"), "icon_light_strip");
        put(new DeviceKey(DeviceType.SMART_BULB.getValue(), "KL420L5"), "icon_light_strip");
        put(new DeviceKey(DeviceType.SMART_BULB.getValue(), "LB200"), "icon_lb_200_series");
        put(new DeviceKey(DeviceType.SMART_BULB.getValue(), "LB230"), "icon_lb_200_series");

        put(new DeviceKey(DeviceType.IP_CAMERA.getValue(), null), "icon_kc");
        put(new DeviceKey(DeviceType.IP_CAMERA.getValue(), "KC100"), "icon_spot_camera");
        put(new DeviceKey(DeviceType.IP_CAMERA.getValue(), "KC105"), "icon_spot_camera");
        put(new DeviceKey(DeviceType.IP_CAMERA.getValue(), "KC400"), "icon_spot_camera");
        put(new DeviceKey(DeviceType.IP_CAMERA.getValue(), "KC401"), "icon_spot_camera");
        put(new DeviceKey(DeviceType.IP_CAMERA.getValue(), "EC60"), "icon_spot_camera");
        put(new DeviceKey(DeviceType.IP_CAMERA.getValue(), "KC110"), "icon_pan_tilt_camera");
        put(new DeviceKey(DeviceType.IP_CAMERA.getValue(), "KC115"), "icon_pan_tilt_camera");
        put(new DeviceKey(DeviceType.IP_CAMERA.getValue(), "KD110"), "icon_doorbell_camera");
        put(new DeviceKey(DeviceType.IP_CAMERA.getValue(), "KC410S"), "icon_pan_tilt_camera");
        put(new DeviceKey(DeviceType.IP_CAMERA.getValue(), "KC411S"), "icon_pan_tilt_camera");
        put(new DeviceKey(DeviceType.IP_CAMERA.getValue(), "EC70"), "icon_pan_tilt_camera");
        put(new DeviceKey(DeviceType.IP_CAMERA.getValue(), "EC71"), "icon_pan_tilt_camera");
        put(new DeviceKey(DeviceType.IP_CAMERA.getValue(), "KC200"), "icon_outdoor_camera");
        put(new DeviceKey(DeviceType.IP_CAMERA.getValue(), "KC420WS"), "icon_outdoor_camera_420ws");
        put(new DeviceKey(DeviceType.IP_CAMERA.getValue(), "KC300"), "icon_battery_camera");
        put(new DeviceKey(DeviceType.IP_CAMERA.getValue(), "KC310"), "icon_battery_camera_lite");

        put(new DeviceKey(DeviceType.HUB.getValue(), null), "icon_camera_hub");
        put(new DeviceKey(DeviceType.HUB.getValue(), "KH310"), "icon_camera_hub_lite");

        put(new DeviceKey(DeviceType.RANGE_EXTENDER.getValue(), null), "icon_re");
        put(new DeviceKey(DeviceType.EXTENDER_SMART_PLUG.getValue(), null), "re270");
        put(new DeviceKey(DeviceType.SMART_ROUTER.getValue(), null), "icon_sr");
        put(new DeviceKey(DeviceType.IOT_ROUTER_SMART_BULB.getValue(), null), "icon_zdevice_lb");

        put(new DeviceKey(DeviceType.CONTACT_SENSOR.getValue(), null), "icon_generic_sensor_big");
        put(new DeviceKey(DeviceType.MOTION_SENSOR.getValue(), null), "icon_motion_sensor");
        put(new DeviceKey(DeviceType.CONTACT_SENSOR.getValue(), "CS100"), "icon_generic_sensor_big");
        put(new DeviceKey(DeviceType.MOTION_SENSOR.getValue(), "MS100"), "icon_ms_100");

        put(new DeviceKey(DeviceType.DOOR_LOCK.getValue(), null), "icon_door_lock");
    }};

    /**
     * Decides which models keep their own key in ICON_NAMES_BY_KEY. "HS200" is absent, so an HS200
     * switch normalizes to null and looks up (SMART_SWITCH, null), giving "icon_sw". A model needs
     * an entry in both collections to get its own icon.
     */
    private static final Set<String> SUPPORTED_MODELS = new HashSet<String>() {{
        add("HS107");
        add("HS210");
        add("HS300");
        add("KP200");
        add("KP303");
        add("KP400");
        add("EP40A");
        add("EP40");
        add("ES10");
        add("KP401");
        add("KP405");
        add("KS220M");
        add("ES20M");
        add("KS200M");
        add("KS220");
        add("KL430");
        add("KL400L5");
        add("KL400L10");
        add("KL420L5");
        add("LB200");
        add("LB230");
        add("KC100");
        add("KC105");
        add("KC400");
        add("KC401");
        add("EC60");
        add("KC110");
        add("KC200");
        add("KC420WS");
        add("KC300");
        add("KC310");
        add("KC115");
        add("KD110");
        add("KC410S");
        add("KC411S");
        add("EC70");
        add("EC71");
        add("KH310");
        add("CS100");
        add("MS100");
    }};

    /**
     * Used to load drawables by id and to wrap bitmaps in BitmapDrawable.
     */
    private final Resources resources;
    /**
     * Passed to iconResolver and ContextCompat for every resource lookup.
     */
    private final Context context;

    /**
     * Source of cloud portrait items, looked up by normalized device address.
     */
    private final PortraitManager portraitManager;

    private final DevicePortraitRepository portraitRepository;

    /**
     * Maps an icon name and a state attribute to a drawable resource id; every name-based lookup
     * here goes through it.
     */
    private final DeviceIconResolver iconResolver;

    /**
     * The portrait repository is created here from the context. The icon resolver comes from the
     * AppController dependency container, so that container must be ready before construction.
     */
    public DeviceImageResolver(PortraitManager portraitManager, Resources resources, Context context) {
        this.portraitManager = portraitManager;
        this.resources = resources;
        this.context= context;
        this.portraitRepository = new DevicePortraitRepository(context);
        this.iconResolver = AppController.getInstance().getDependencyContainer().get(DeviceIconResolver.class);
    }

    /**
     * Adds both states only when both ids are nonzero; if either id is 0, the drawable is left
     * unchanged. The off id is stored under the negated attribute, and the negated attribute in a
     * state set matches when the view is not activated.
     */
    private void addPowerStates(StateListDrawable drawable, SparseIntMap iconRes) {
        int onRes = iconRes.getValue(android.R.attr.state_activated);
        if (onRes != 0) {
            int offRes = iconRes.getValue(-android.R.attr.state_activated);
            if (offRes != 0) {
                drawable.addState(new int[] { android.R.attr.state_activated }, resources.getDrawable(onRes));
                drawable.addState(new int[] { -android.R.attr.state_activated }, resources.getDrawable(offRes));
            }
        }
    }

    /**
     * Accepts only a non-null id above -1, so the triggered entry is skipped when no id was found.
     */
    private void addTriggeredState(StateListDrawable drawable, Integer res) {
        if (res != null && res.intValue() > -1)
            drawable.addState(new int[] { AttrIds.state_triggered }, resources.getDrawable(res.intValue()));
    }

    /**
     * Builds a two-entry drawable: onDrawable while activated, offDrawable otherwise. The two
     * state sets are exclusive, so their order doesn't matter.
     */
    @NonNull
    private StateListDrawable createStateDrawable(Drawable onDrawable, Drawable offDrawable) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] { android.R.attr.state_activated }, onDrawable);
        drawable.addState(new int[] { -android.R.attr.state_activated }, offDrawable);
        return drawable;
    }

    /**
     * TextUtils.isEmpty also accepts null, so a null or empty model yields null. The stripped
     * model is kept only if it appears in SUPPORTED_MODELS; for example, "KP125" is absent, so it
     * becomes null and the type default is used.
     */
    private static String normalizeModel(@NonNull final String model) {
        if (TextUtils.isEmpty(model)) {
            return null;
        }
        final String fixedModel = AppIotUtils.stripFromParen(model);

        if (!SUPPORTED_MODELS.contains(fixedModel)) {
            return null;
        } else {
            return fixedModel;
        }
    }

    /**
     * Built directly from the powercord on/off resources, without consulting iconResolver, so it
     * serves as the fallback when the model drawable can't be used.
     */
    @NonNull
    private StateListDrawable getDefaultPowerDrawable() {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[] { android.R.attr.state_activated }, resources.getDrawable(POWER_ON_ICON_RES));
        drawable.addState(new int[] { -android.R.attr.state_activated }, resources.getDrawable(POWER_OFF_ICON_RES));
        return drawable;
    }

    /**
     * Has only the on and off entries and no triggered entry, even for sensor and lock types.
     */
    @NonNull
    private SparseIntMap getDefaultPowerStates() {
        SparseIntMap iconRes = new SparseIntMap();
        iconRes.putValue(android.R.attr.state_activated, POWER_ON_ICON_RES);
        iconRes.putValue(-android.R.attr.state_activated, POWER_OFF_ICON_RES);
        return iconRes;
    }

    /**
     * getDeviceModel is consulted only when getModel is empty. A non-empty getModel that isn't
     * supported gives a null model, and the type default is used even if getDeviceModel would have
     * matched.
     */
    @NonNull
    private StateListDrawable getDrawableForDevice(DeviceContext deviceContext) {
        DeviceType type = DeviceType.getDeviceTypeFrom(deviceContext, DeviceType.Query.getDefault());
        String model = null;
        if (deviceContext != null) {
            model = !TextUtils.isEmpty(deviceContext.getModel()) ? normalizeModel(deviceContext.getModel()) : normalizeModel(deviceContext.getDeviceModel());
        }
        return getDrawableForModel(type, model);
    }

    /**
     * Picks the model the same way as getDrawableForDevice, then passes the already-normalized
     * value to getPowerStatesForModel.
     */
    @NonNull
    private SparseIntMap getPowerStatesForDevice(DeviceContext deviceContext) {
        DeviceType type = DeviceType.getDeviceTypeFrom(deviceContext, DeviceType.Query.getDefault());
        String model = null;
        if (deviceContext != null) {
            model = !TextUtils.isEmpty(deviceContext.getModel()) ? normalizeModel(deviceContext.getModel()) : normalizeModel(deviceContext.getDeviceModel());
        }
        return getPowerStatesForModel(type, model);
    }

    /**
     * Returns null both when no portrait is stored and when the portrait's icon or image can't be
     * resolved, which lets getIcon move on to the cloud source.
     */
    @Nullable
    private StateListDrawable getLocalPortraitDrawable(DeviceContext deviceContext) {
        DevicePortrait localPortrait = portraitRepository.getPortrait(deviceContext);
        if (localPortrait != null) {
            return getDevicePortraitDrawable(localPortrait);
        }
        return null;
    }

    /**
     * A missing or empty device address becomes "", which is still passed to portraitManager.
     */
    @Nullable
    private StateListDrawable getCloudDrawable(DeviceContext deviceContext) {
        String bareAddr = normalizeAddress(deviceContext.getDeviceAddress());
        PortraitGridAdapter.PortraitItem item = portraitManager.loadIconInfo(bareAddr);
        if (item != null) {
            return getCloudDeviceDrawable(deviceContext, item);
        }
        return null;
    }

    /**
     * Repeats the model-table lookup of getDrawableForModel but returns the resource id itself,
     * replacing a 0 result with DEFAULT_ICON_RES.
     */
    private int getModelIconResId(DeviceContext deviceContext) {
        DeviceType type = DeviceType.getDeviceTypeFrom(deviceContext, DeviceType.Query.getDefault());
        String model = null;
        if (deviceContext != null) {
            model = !TextUtils.isEmpty(deviceContext.getModel()) ? normalizeModel(deviceContext.getModel()) : normalizeModel(deviceContext.getDeviceModel());
        }
        DeviceKey key = new DeviceKey(type.getValue(), model);
        String iconName = ICON_NAMES_BY_KEY.get(key);
        int resId = iconResolver.getIconResourceId(context, iconName, 0);
        if (resId == 0) {
            resId = DEFAULT_ICON_RES;
        }

        return resId;
    }

    /**
     * Removes every colon and lowercases the result, so "A1:B2" becomes "a1b2". A null or empty
     * address gives "".
     */
    @NonNull
    private String normalizeAddress(String address) {
        String bareAddress = "";
        if (!TextUtils.isEmpty(address)) {
            bareAddress = address.replaceAll(":", "").toLowerCase();
        }
        return bareAddress;
    }

    /**
     * The cloud item's portraitKey is treated here as an image location and loaded as a bitmap.
     */
    @Nullable
    private StateListDrawable getCloudIconDrawable(PortraitGridAdapter.PortraitItem deviceProfileIconInfo) {
        return getDrawableFromUrl(deviceProfileIconInfo.portraitKey);
    }

    /**
     * A portrait that isn't custom-only names a built-in icon. A custom-only portrait supplies an
     * image location through getCustomPortrait, which is loaded as a bitmap.
     */
    @NonNull
    private StateListDrawable getDevicePortraitDrawable(@NonNull DevicePortrait devicePortrait) {
        if (!devicePortrait.isCustomOnly()) {
            return getDevicePortraitStates(devicePortrait);
        }
        return getDrawableFromUrl(devicePortrait.getCustomPortrait());
    }

    /**
     * Circular items name built-in icons, so they get resource-based power and triggered states.
     * Non-circular items are loaded as images.
     */
    @Nullable
    private StateListDrawable getCloudDeviceDrawable(@NonNull DeviceContext deviceContext, @NonNull PortraitGridAdapter.PortraitItem deviceProfileIconInfo) {
        if (deviceProfileIconInfo.circular) {
           return getTriggeredDrawable(deviceContext, deviceProfileIconInfo);
        } else{
            return getCloudIconDrawable(deviceProfileIconInfo);
        }
    }

    /**
     * Prefers a ready-made StateListDrawable that iconResolver resolves from the portrait name.
     * Otherwise it builds one from the separate on and off ids, and returns null when either id is
     * missing.
     */
    @Nullable
    private StateListDrawable getDevicePortraitStates(@NonNull DevicePortrait localPortrait) {
        StateListDrawable drawable = iconResolver.getStateListDrawable(context, localPortrait.getPortraitName());
        if (drawable != null) {
            return drawable;
        }
        SparseIntMap iconRes = getPortraitPowerStates(localPortrait);
        if (iconRes == null) {
            return null;
        }
        drawable = new StateListDrawable();

        addPowerStates(drawable, iconRes);
        return drawable;
    }

    /**
     * Returns null when the cloud item lacks either the on or the off resource, which makes
     * getCloudDrawable and then getIcon fall through to the model icon.
     */
    @Nullable
    private StateListDrawable getTriggeredDrawable(@NonNull DeviceContext deviceContext, @NonNull PortraitGridAdapter.PortraitItem deviceProfileIconInfo) {
        StateListDrawable drawable = new StateListDrawable();
        SparseIntMap iconRes = getCloudPowerStates(deviceContext, deviceProfileIconInfo);
        if (iconRes == null) {
            return null;
        }
        // The triggered state is added before the power states because StateListDrawable uses the
        // first entry that matches. If it came after the not-activated entry, it would never show
        // while the device is off. Only nonzero ids are passed on.
        if (iconRes.containsKey(AttrIds.state_triggered)) {
            int res = iconRes.getValue(AttrIds.state_triggered);
            if (res != 0)
                addTriggeredState(drawable, res);
        }
        addPowerStates(drawable, iconRes);
        return drawable;
    }

    /**
     * Returns null unless both the on and the off ids resolve, so callers move on to the next
     * source. Unlike the cloud and model paths, it never adds a triggered entry.
     */
    @Nullable
    private SparseIntMap getPortraitPowerStates(@NonNull DevicePortrait localPortrait) {
        int onResId = iconResolver.getIconResourceId(context, localPortrait.getPortraitName(), android.R.attr.state_activated);
        int offId = iconResolver.getIconResourceId(context, localPortrait.getPortraitName(), -android.R.attr.state_activated);
        if (onResId == 0 || offId == 0) {
            return null;
        }
        SparseIntMap iconRes = new SparseIntMap();
        iconRes.putValue(android.R.attr.state_activated, onResId);
        iconRes.putValue(-android.R.attr.state_activated, offId);
        return iconRes;
    }

    /**
     * Requires both on and off ids; otherwise returns null. Contact sensors, motion sensors and
     * door locks also get a triggered entry, stored even when its id resolves to 0.
     */
    @Nullable
    private SparseIntMap getCloudPowerStates(@NonNull DeviceContext deviceContext, @NonNull PortraitGridAdapter.PortraitItem deviceProfileIconInfo) {
        SparseIntMap iconRes = new SparseIntMap();
        int onResId = iconResolver.getIconResourceId(context, deviceProfileIconInfo.portraitKey, android.R.attr.state_activated);
        int offId = iconResolver.getIconResourceId(context, deviceProfileIconInfo.portraitKey, -android.R.attr.state_activated);
        if (onResId == 0 || offId == 0) {
            return null;
        }
        iconRes.putValue(android.R.attr.state_activated, onResId);
        iconRes.putValue(-android.R.attr.state_activated, offId);
        DeviceType deviceType = DeviceType.getDeviceTypeFrom(deviceContext);
        if (deviceType == DeviceType.CONTACT_SENSOR || deviceType == DeviceType.MOTION_SENSOR || deviceType == DeviceType.DOOR_LOCK) {
            iconRes.putValue(AttrIds.state_triggered, iconResolver.getIconResourceId(context, deviceProfileIconInfo.portraitKey, AttrIds.state_triggered));
        }
        return iconRes;
    }

    /**
     * Parse {@link SparseIntMap} from the device context
     *
     * @param deviceContext which device the power states should be retrieved from
     * @return SparseIntMap containing the on/off drawable resource IDs
     */
    @NonNull
    public SparseIntMap getPowerStates(@NonNull DeviceContext deviceContext) {
        // Tries sources in order: the portrait-name resources of a local portrait that isn't
        // custom-only, then a circular cloud item, then the model table. Custom-only portraits and
        // non-circular items are skipped because they are images without resource ids. The result
        // is never null, since the model step falls back to the default powercord pair.
        SparseIntMap idMap;
        DevicePortrait localPortrait = portraitRepository.getPortrait(deviceContext);
        if (localPortrait != null && !localPortrait.isCustomOnly()) {
            idMap = getPortraitPowerStates(localPortrait);
            if (idMap != null) {
                return idMap;
            }
        }
        String bareAddr = normalizeAddress(deviceContext.getDeviceAddress());
        PortraitGridAdapter.PortraitItem deviceProfileIconInfo = portraitManager.loadIconInfo(bareAddr);
        if (deviceProfileIconInfo != null && deviceProfileIconInfo.circular) {
            idMap = getCloudPowerStates(deviceContext, deviceProfileIconInfo);
            if (idMap != null) {
                return idMap;
            }
        }
        return getPowerStatesForDevice(deviceContext);
    }

    /**
     * @param deviceContext the deviceContext
     * @return true if user sets cloud device image
     */
    // this method is used to determine if the device has a custom image
    public boolean hasCustomImage(@NonNull DeviceContext deviceContext){
        // Returns true in exactly the two cases that produce an image location: a custom-only
        // local portrait, or a non-circular cloud item. A local portrait that isn't custom-only
        // doesn't end the check, so the cloud item is still consulted.
        DevicePortrait localPortrait = portraitRepository.getPortrait(deviceContext);

        if (localPortrait != null && localPortrait.isCustomOnly()) {
            return true;
        }

        String bareAddr = normalizeAddress(deviceContext.getDeviceAddress());
        PortraitGridAdapter.PortraitItem deviceProfileIconInfo = portraitManager.loadIconInfo(bareAddr);

        if (deviceProfileIconInfo != null && !deviceProfileIconInfo.circular) {
            return true;
        }
        return false;
    }

    /**
     * Each source returns null when it can't produce a drawable, which passes control to the next
     * one. The model step ends at getDrawableForModel, which falls back to the default power
     * drawable.
     */
    @Override
    public StateListDrawable getIcon(DeviceContext deviceContext) {
        StateListDrawable drawable = getLocalPortraitDrawable(deviceContext);
        if (drawable != null) {
            return drawable;
        }
        drawable = getCloudDrawable(deviceContext);
        if (drawable != null) {
            return drawable;
        }
        return getDrawableForDevice(deviceContext);
    }

    /**
     * The model is used exactly as given, with no normalization. A raw value such as one with a
     * suffix finds no key, the icon name is null, and the result depends on iconResolver, with
     * DEFAULT_ICON_RES used if it returns 0.
     */
    @NonNull
    public StateListDrawable getDrawableForModel(@NonNull DeviceType deviceType, final String deviceModel) {
        DeviceKey key = new DeviceKey(deviceType.getValue(), deviceModel);
        String iconName = ICON_NAMES_BY_KEY.get(key);
        int resId = iconResolver.getIconResourceId(context, iconName, 0);

        if (resId == 0) {
            resId = DEFAULT_ICON_RES;
        }

        // The resource must inflate to a StateListDrawable. A missing resource or another drawable
        // type is logged at trace level and replaced by the default powercord pair.
        try {
            return ((StateListDrawable) ContextCompat.getDrawable(context, resId));
        } catch (Resources.NotFoundException | ClassCastException e) {
            AppLog.trace(TAG, AppLog.getStackTraceString(e));
            return getDefaultPowerDrawable();
        }
    }

    /**
     * Normalizes the model first: (SMART_SWITCH, "HS200") becomes (SMART_SWITCH, null), which maps
     * to "icon_sw". If either the on or the off id is 0, the whole map is replaced by the
     * powercord pair. Otherwise sensor and lock types also get a triggered id, which may be 0.
     */
    @NonNull
    public SparseIntMap getPowerStatesForModel(@NonNull DeviceType deviceType, String deviceModel) {
        String model = null;
        if (!TextUtils.isEmpty(deviceModel)) {
            model = normalizeModel(deviceModel);
        }

        DeviceKey key = new DeviceKey(deviceType.getValue(), model);
        String iconName = ICON_NAMES_BY_KEY.get(key);
        int onResId = iconResolver.getIconResourceId(context, iconName, android.R.attr.state_activated);
        int offId = iconResolver.getIconResourceId(context, iconName, -android.R.attr.state_activated);

        SparseIntMap idMap;
        if (onResId == 0 || offId == 0) {
            idMap = getDefaultPowerStates();
        } else {
            idMap = new SparseIntMap();
            idMap.putValue(android.R.attr.state_activated, onResId);
            idMap.putValue(-android.R.attr.state_activated, offId);
            if (deviceType == DeviceType.CONTACT_SENSOR || deviceType == DeviceType.MOTION_SENSOR || deviceType == DeviceType.DOOR_LOCK) {
                int triggeredResId = iconResolver.getIconResourceId(context, iconName, AttrIds.state_triggered);
                idMap.putValue(AttrIds.state_triggered, triggeredResId);
            }
        }
        return idMap;
    }

    /**
     * Checks only whether a local portrait name or a cloud portraitKey is present, ignoring the
     * custom-only and circular flags. It then turns the first non-empty one, or the model's icon
     * name, into a description through AvatarIconMapper. A null context or a device with no
     * matching entry gives "".
     */
    @Nullable
    public String getImageUrl(@NonNull DeviceContext deviceContext) {
        if (deviceContext == null) {
            return "";
        }

        // First try local portrait
        DevicePortrait localPortrait = portraitRepository.getPortrait(deviceContext);
        if (localPortrait != null && !TextUtils.isEmpty(localPortrait.getPortraitName())) {
            return AvatarIconMapper.resolveDescription(localPortrait.getPortraitName());
        }

        // Then try cloud portrait
        String bareAddr = normalizeAddress(deviceContext.getDeviceAddress());
        PortraitGridAdapter.PortraitItem deviceProfileIconInfo = portraitManager.loadIconInfo(bareAddr);
        if (deviceProfileIconInfo != null && !TextUtils.isEmpty(deviceProfileIconInfo.portraitKey)) {
            return AvatarIconMapper.resolveDescription(deviceProfileIconInfo.portraitKey);
        }

        // Fallback to model image
        DeviceType deviceType = DeviceType.getDeviceTypeFrom(deviceContext, DeviceType.Query.getDefault());
        // getDeviceModel is used only when getModel is empty, matching the choice made in
        // getDrawableForDevice.
        String deviceModel = null;
        if (!TextUtils.isEmpty(deviceContext.getModel())) {
            deviceModel = normalizeModel(deviceContext.getModel());
        } else {
            deviceModel = normalizeModel(deviceContext.getDeviceModel());
        }

        DeviceKey key = new DeviceKey(deviceType.getValue(), deviceModel);
        String iconName = ICON_NAMES_BY_KEY.get(key);
        // iconName is null when the type and model pair has no key in ICON_NAMES_BY_KEY.
        if (iconName != null && !TextUtils.isEmpty(iconName)) {
            return AvatarIconMapper.resolveDescription(iconName);
        }
        return "";

    }

    /**
     * Follows the same source order as getPowerStates, but asks iconResolver for a single id with
     * state 0. Custom-only portraits and non-circular items have no resource id and are skipped.
     * The last step replaces a 0 result with DEFAULT_ICON_RES.
     */
    public int getIconResIdForDevice(DeviceContext deviceContext) {
        int resId = 0;
        DevicePortrait localPortrait = portraitRepository.getPortrait(deviceContext);
        if (localPortrait != null && !localPortrait.isCustomOnly()) {
            resId = iconResolver.getIconResourceId(context, localPortrait.getPortraitName(), 0);
        }
        if (resId != 0) {
            return resId;
        }

        String bareAddr = normalizeAddress(deviceContext.getDeviceAddress());
        PortraitGridAdapter.PortraitItem deviceProfileIconInfo = portraitManager.loadIconInfo(bareAddr);
        if (deviceProfileIconInfo != null && deviceProfileIconInfo.circular) {
            resId = iconResolver.getIconResourceId(context, deviceProfileIconInfo.portraitKey, 0);
        }
        if (resId != 0) {
            return resId;
        }

        return getModelIconResId(deviceContext);
    }

    /**
     * The loaded bitmap is shown while activated and a grayscale copy of it while not. Returns
     * null if the bitmap can't be loaded, which callers treat as "try the next source".
     */
    public StateListDrawable getDrawableFromUrl(@NonNull String iconUrl) {
        Bitmap bmp = BitmapUtils.loadBitmap(iconUrl);
        if (bmp != null) {
            Bitmap grayBmp = BitmapUtils.toGrayscale(bmp);
            Drawable onDrawable = new BitmapDrawable(resources, bmp);
            Drawable offDrawable = new BitmapDrawable(resources, grayBmp);
            return createStateDrawable(onDrawable, offDrawable);
        }
        return null;
    }

    /**
     * Mirrors hasCustomImage: returns the custom portrait of a custom-only local portrait, or the
     * portraitKey of a non-circular cloud item, or null when neither exists.
     */
    public String getCloudIconUrl(DeviceContext deviceContext) {
        DevicePortrait localPortrait = portraitRepository.getPortrait(deviceContext);
        if (localPortrait != null && localPortrait.isCustomOnly()) {
            return localPortrait.getCustomPortrait();
        }

        String bareAddr = normalizeAddress(deviceContext.getDeviceAddress());
        PortraitGridAdapter.PortraitItem deviceProfileIconInfo = portraitManager.loadIconInfo(bareAddr);
        if (deviceProfileIconInfo != null && !deviceProfileIconInfo.circular) {
            return deviceProfileIconInfo.portraitKey;
        }
        return null;
    }
}
