/*
 * Wraps one device, group or scene for a picker row. Each create method sets exactly one of the
 * three references, along with the name, icon and detail string id. The static isSupportedFor maps
 * a rule building step to the device types it accepts. deviceKindRes picks a device's label from
 * AddDeviceViewType and prefers a model prefix match over a type-only entry. The id getters use
 * whichever reference is set, and isActive combines selected with the selectable and supported
 * flags that callers set.
 */
package picker;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.rules.builder.rulebuildingsteps.RuleBuildingType;
import com.jaltatia.hellotp.features.scene.SceneImageResolver;
import com.jaltatia.hellotp.model.DeviceType;
import com.midetec.devicegroups.model.DeviceGroup;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.scenes.impl.IOTScene;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

/** One row of a device, group or scene picker: what it wraps, its name, icon and detail text. */
public class DevicePickerItem {

    /**
     * Only one of these three is non-null per item; the id getters test them to tell the kinds
     * apart.
     */
    private DeviceContext deviceContext;
    private DeviceGroup deviceGroup;
    private IOTScene scene;
    private String name;
    private Drawable icon;
    /**
     * A scene item leaves this 0, so scene rows carry no detail string id.
     */
    private int detailRes;
    private boolean selected;
    /**
     * Both start true, so a new item's isActive follows selected alone until a caller clears one
     * of them.
     */
    private boolean selectable = true;
    private boolean supported = true;

    /**
     * create, from and createForNotification all build exactly what createForDevice builds.
     */
    public static DevicePickerItem create(DeviceContext deviceContext, DeviceImageResolver imageResolver) {
        return createForDevice(deviceContext, imageResolver);
    }

    public static DevicePickerItem from(DeviceContext deviceContext, DeviceImageResolver imageResolver) {
        return createForDevice(deviceContext, imageResolver);
    }

    public static DevicePickerItem createForNotification(DeviceContext deviceContext, DeviceImageResolver imageResolver) {
        return createForDevice(deviceContext, imageResolver);
    }

    public static DevicePickerItem createForDevice(DeviceContext deviceContext, DeviceImageResolver imageResolver) {
        DevicePickerItem item = new DevicePickerItem();
        item.deviceContext = deviceContext;
        // The alias is copied once. A null deviceContext throws NullPointerException here.
        item.name = deviceContext.getDeviceAlias();
        item.icon = imageResolver.getIcon(deviceContext);
        item.detailRes = deviceKindRes(deviceContext);
        return item;
    }

    public static DevicePickerItem createForGroup(DeviceGroup group, Context context) {
        DevicePickerItem item = new DevicePickerItem();
        item.deviceGroup = group;
        item.name = group.getAlias();
        // Every group gets the same icon, and its detail is always groups_type.
        item.icon = ContextCompat.getDrawable(context, DrawableIds.ic_groups_icon);
        item.detailRes = StringIds.groups_type;
        return item;
    }

    public static DevicePickerItem createForScene(IOTScene scene, Context context) {
        DevicePickerItem item = new DevicePickerItem();
        item.scene = scene;
        item.name = scene.getAlias();
        // The scene's icon comes from its image through SceneImageResolver; detailRes is not set.
        item.icon = ContextCompat.getDrawable(context, SceneImageResolver.resolveSceneIcon(scene.getImage()));
        return item;
    }

    /** Whether the device can be picked for a step of the given rule type (any device when no type is given). */
    public static boolean isSupportedFor(DeviceContext deviceContext, RuleBuildingType type) {
        // Without a step type or a device, everything counts as supported.
        if (type == null || deviceContext == null) {
            return true;
        }
        DeviceType deviceType = DeviceType.getDeviceTypeFrom(deviceContext);
        switch (type) {
            case RULE_BUILDING_STEP_CAMERA_DEVICE:
                return deviceType == DeviceType.IP_CAMERA;
            case RULE_BUILDING_STEP_SENSOR:
                return deviceType == DeviceType.MOTION_SENSOR || deviceType == DeviceType.CONTACT_SENSOR;
            case RULE_BUILDING_STEP_SWITCH_DEVICE:
                return deviceType == DeviceType.SMART_PLUG || deviceType == DeviceType.SMART_PLUG_MINI
                        || deviceType == DeviceType.SMART_SWITCH || deviceType == DeviceType.SMART_DIMMER
                        || deviceType == DeviceType.EXTENDER_SMART_PLUG;
            case RULE_BUILDING_STEP_DEVICE:
            // Both steps accept the switch-step types plus both bulb types. A SMART_BULB passes
            // RULE_BUILDING_STEP_DEVICE but fails RULE_BUILDING_STEP_SWITCH_DEVICE.
            case RULE_BUILDING_STEP_DEVICE_OR_GROUP:
                return deviceType == DeviceType.SMART_PLUG || deviceType == DeviceType.SMART_PLUG_MINI
                        || deviceType == DeviceType.SMART_SWITCH || deviceType == DeviceType.SMART_DIMMER
                        || deviceType == DeviceType.EXTENDER_SMART_PLUG || deviceType == DeviceType.SMART_BULB
                        || deviceType == DeviceType.IOT_ROUTER_SMART_BULB;
            // Any other step type accepts every device.
            default:
                return true;
        }
    }

    public static boolean isSelectable(DeviceContext deviceContext, RuleBuildingType type) {
        // Gives the same answer as isSupportedFor; nothing else is considered.
        return isSupportedFor(deviceContext, type);
    }

    private static int deviceKindRes(DeviceContext deviceContext) {
        DeviceType deviceType = DeviceType.getDeviceTypeFrom(deviceContext);
        String model = deviceContext.getModel();
        AddDeviceViewType kind = null;
        // Enum order matters. Take a device of model "AB12" with entries (its type, no model) and
        // then (its type, "AB"). The first entry is kept as a fallback until "AB" matches and ends
        // the loop. A model "CD34" would get the fallback's label. A null model can match only
        // type-only entries.
        for (AddDeviceViewType viewType : AddDeviceViewType.values()) {
            if (viewType.getDeviceType() != deviceType) {
                continue;
            }
            if (viewType.getModel() == null) {
                if (kind == null) {
                    kind = viewType;
                }
            } else if (model != null && model.startsWith(viewType.getModel())) {
                kind = viewType;
                break;
            }
        }
        // With no entry for the device's type at all, the label falls back to smart_device.
        return kind != null ? kind.getPrimaryDisplayStringResId() : StringIds.smart_device;
    }

    public DeviceContext getDeviceContext() {
        return deviceContext;
    }

    public DeviceContext getDevice() {
        return deviceContext;
    }

    public DeviceGroup getDeviceGroup() {
        return deviceGroup;
    }

    public IOTScene getScene() {
        return scene;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return name;
    }

    public String getDeviceAlias() {
        // For a device, this reads the live alias, while getName keeps the alias from creation;
        // groups and scenes return the stored name.
        return deviceContext != null ? deviceContext.getDeviceAlias() : name;
    }

    public Drawable getIcon() {
        return icon;
    }

    public int getDetail() {
        return detailRes;
    }

    public int getDetailRes() {
        return detailRes;
    }

    public int getLabel() {
        return detailRes;
    }

    public String getItemId() {
        // The group id is tried first, then the device id; a scene item gives null and is
        // identified through getNumericId.
        if (deviceGroup != null) {
            return deviceGroup.getId();
        }
        return deviceContext != null ? deviceContext.getDeviceId() : null;
    }

    public Long getNumericId() {
        // The scene id is tried first, then the device's numeric id; a group item gives null.
        if (scene != null) {
            return scene.getId();
        }
        return deviceContext != null ? deviceContext.getId() : null;
    }

    public Long getSceneId() {
        return scene != null ? scene.getId() : null;
    }

    public String getGroupId() {
        return deviceGroup != null ? deviceGroup.getId() : null;
    }

    public int getDevices() {
        // Counts the scene's controls; the result is 0 for non-scene items and for a scene whose
        // controls are null.
        return scene != null && scene.getControls() != null ? scene.getControls().size() : 0;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setSupported(boolean supported) {
        this.supported = supported;
    }

    public boolean isActive() {
        // All three must hold; a selected but unsupported item is not active.
        return selected && selectable && supported;
    }
}
