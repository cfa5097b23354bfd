/*
 * Tells whether an outlet counts as configured: it is not null, its alias is neither null nor
 * empty, and DeviceNameUtils.matchesDeviceAlias reports no match. isAnyConfigured and
 * areAllConfigured apply that test to raw lists whose items are cast to DeviceContext.
 * withDefaultNames writes a numbered alias into each outlet that fails the test and returns the
 * same list.
 */
package outlet;

import android.content.res.Resources;
import android.text.TextUtils;

import com.jaltatia.hellotp.features.device.setdevicename.DeviceNameUtils;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.StringIds;

import java.util.List;

/**
 * Tells which outlets of a multi-outlet plug the user has named, and names the others.
 */
public class OutletListUtils {

    public static boolean isConfigured(DeviceContext outlet) {
        // TextUtils.isEmpty treats null and "" alike, so both leave the outlet unconfigured.
        return outlet != null && !TextUtils.isEmpty(outlet.getDeviceAlias())
                && !DeviceNameUtils.matchesDeviceAlias(outlet);
    }

    public static boolean shouldUseAlias(DeviceContext outlet) {
        return isConfigured(outlet);
    }

    /**
     * Null and empty lists both give false; the first configured outlet ends the loop.
     */
    public static boolean isAnyConfigured(List outlets) {
        if (outlets == null) {
            return false;
        }
        for (Object outlet : outlets) {
            if (isConfigured((DeviceContext) outlet)) {
                return true;
            }
        }
        return false;
    }

    public static boolean areAllConfigured(List outlets) {
        // An empty list gives false here, not true, so no outlets never count as all configured.
        if (outlets == null || outlets.isEmpty()) {
            return false;
        }
        for (Object outlet : outlets) {
            if (!isConfigured((DeviceContext) outlet)) {
                return false;
            }
        }
        return true;
    }

    /**
     * Changes the list's own items in place; the number is position plus one, so the outlet at
     * index 2 is named with 3.
     */
    public static List withDefaultNames(List outlets, Resources resources) {
        if (outlets == null) {
            return null;
        }
        for (int i = 0; i < outlets.size(); i++) {
            // Every item must be a DeviceContext, and any unconfigured one must also be a
            // DeviceContextImpl, or the cast throws ClassCastException.
            DeviceContext outlet = (DeviceContext) outlets.get(i);
            if (!isConfigured(outlet)) {
                ((DeviceContextImpl) outlet).setDeviceAlias(
                        resources.getString(StringIds.device_settings_plug_n, i + 1));
            }
        }
        return outlets;
    }
}
