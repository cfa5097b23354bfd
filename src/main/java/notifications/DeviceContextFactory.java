/*
 * Builds a DeviceContextImpl for a whole device category rather than a single device, for use with
 * notifications. Each supported category gets no device id, a localized alias from the string
 * resources, a fixed device type string, its category, and both the local and remote flags set.
 * Any other category yields null.
 */
package notifications;

import android.content.Context;

import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.DeviceCategory;

import app.resources4.StringIds;

public class DeviceContextFactory {

    /**
     * The Android context is used only to look up the alias string, and callers must handle the
     * null returned for unlisted categories.
     */
    public static DeviceContext createDeviceContext(DeviceCategory category, Context context) {
        DeviceContextImpl ctx;
        switch (category) {
            case DEVICE_LOCK:
            // Both lock categories fall through to the same context, whose category is always
            // DEVICE_LOCK, so a DEVICE_DOOR_LOCK input comes back as DEVICE_LOCK.
            case DEVICE_DOOR_LOCK:
                ctx = new DeviceContextImpl();
                // No branch sets a device id, so only alias, type and category tell the returned
                // contexts apart.
                ctx.setDeviceId(null);
                ctx.setDeviceAlias(context.getString(StringIds.notification_any_lock));
                ctx.setDeviceType("IOT.ROUTER.DEVICE_DOOR_LOCK");
                ctx.setDeviceCategory(DeviceCategory.DEVICE_LOCK);
                ctx.setIsLocal(true);
                ctx.setIsRemote(true);
                return ctx;
            case DEVICE_CAMERA:
                ctx = new DeviceContextImpl();
                ctx.setDeviceId(null);
                ctx.setDeviceAlias(context.getString(StringIds.notification_any_camera));
                ctx.setDeviceType("IOT.IPCAMERA");
                ctx.setDeviceCategory(DeviceCategory.DEVICE_CAMERA);
                ctx.setIsLocal(true);
                ctx.setIsRemote(true);
                return ctx;
            case DEVICE_MOTION_SENSOR:
                ctx = new DeviceContextImpl();
                ctx.setDeviceId(null);
                ctx.setDeviceAlias(context.getString(StringIds.notification_any_motion));
                ctx.setDeviceType("IOT.ROUTER.DEVICE_MOTION_SENSOR");
                ctx.setDeviceCategory(DeviceCategory.DEVICE_MOTION_SENSOR);
                ctx.setIsLocal(true);
                ctx.setIsRemote(true);
                return ctx;
            case DEVICE_CONTACT_SENSOR:
                ctx = new DeviceContextImpl();
                ctx.setDeviceId(null);
                ctx.setDeviceAlias(context.getString(StringIds.notification_any_contact));
                ctx.setDeviceType("IOT.ROUTER.DEVICE_CONTACT_SENSOR");
                ctx.setDeviceCategory(DeviceCategory.DEVICE_CONTACT_SENSOR);
                ctx.setIsLocal(true);
                ctx.setIsRemote(true);
                return ctx;
            default:
                return null;
        }
    }
}
