/*
 * Chooses the detail screen fragment for a device from its model, type string, device type and
 * traits, and gives it a bundle holding the device ID. Dimmer models are checked first, then smart
 * plugs by raw type string, then bulbs and hubs by DeviceType. Anything else gets null.
 */
package app.devicedetail;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.device.util.DeviceUtils;
import com.jaltatia.hellotp.features.device.detail.dimmer.SmartDimmerDetailFragment;
import com.jaltatia.hellotp.features.device.detail.hubdevice.camera.DorviDorDetailFragment;
import com.jaltatia.hellotp.features.device.detail.hubdevice.hublite.DorviDorLiteDetailFragment;
import com.jaltatia.hellotp.features.device.detail.light.SmartBulbDetailFragment;
import com.jaltatia.hellotp.features.device.detail.light.zdevice.IOTRouterSmartBulbDetailFragment;
import com.jaltatia.hellotp.features.device.detail.smartplug.ClassASmartPlugDetailFragment;
import com.jaltatia.hellotp.features.device.detail.smartplug.SmartPlugDetailFragment;
import com.jaltatia.hellotp.features.device.detail.smartplug.smartmode.SmartPlugSmartModeDetailFragment;
import com.jaltatia.hellotp.model.DeviceType;
import com.midetec.iot.devices.DeviceContext;

public class DeviceDetailFragmentFactory {

    private static Fragment buildDetailFragment(DeviceContext deviceContext, Bundle args) {
        Fragment fragment = null;
        String deviceType = deviceContext.getDeviceType();
        DeviceType type = DeviceType.getDeviceTypeFrom(deviceContext);
        // Checked before the type, so a dimmer model gets the dimmer screen whatever its type
        // string says.
        if(DeviceUtils.isDimmerModel(deviceContext)){
            return SmartDimmerDetailFragment.Companion.newInstance(deviceContext);
        }
        // Case-insensitive match on the raw type string, unlike the later branches, which compare
        // DeviceType values.
        if ("IOT.SMARTPLUGSWITCH".equalsIgnoreCase(deviceType)) {
            if(DeviceUtils.isClassADevice(deviceContext)) {
                fragment = ClassASmartPlugDetailFragment.of(args);
            } else {
                // Only this model gets the smart-mode plug screen; other plugs that are not class
                // A get the plain one.
                if("KS200M".equals(deviceContext.getModel())) {
                    return SmartPlugSmartModeDetailFragment.newInstance(args);
                } else {
                    return SmartPlugDetailFragment.of(args);
                }
            }

        } else if (DeviceType.IOT_ROUTER_SMART_BULB.equals(type)) {
            fragment = IOTRouterSmartBulbDetailFragment.newInstance(deviceContext);
        } else if (DeviceType.SMART_BULB.equals(type)) {
            fragment = SmartBulbDetailFragment.Companion.newInstance(deviceContext);
        } else if (DeviceType.HUB.equals(type)) {
            // A hub with the siren trait gets the full hub screen; any other hub gets the lite
            // one.
            if (hasSirenTrait(deviceContext)) {
                fragment = DorviDorDetailFragment.newInstance(deviceContext);
            }
            else{
                fragment = DorviDorLiteDetailFragment.Companion.newInstance(deviceContext);
            }
        }


        return fragment;
    }

    private static boolean hasSirenTrait(DeviceContext deviceContext) {
       return DeviceUtils.hasTrait(deviceContext,"traits.devices.Siren");
    }

    public static Fragment getDetailFragment(DeviceContext deviceContext) {
        return getDetailFragment(deviceContext, null);
    }

    public static Fragment getDetailFragment(DeviceContext deviceContext, Bundle args) {
        // If the caller passes a bundle, the device ID is written into it before building, so
        // fragments built from args already see it. A null result gets no arguments and is
        // returned as null.
        if(args == null) {
            args = new Bundle();
        }
        args.putString("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
        Fragment fragment = buildDetailFragment(deviceContext, args);
        if(fragment != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }
}
