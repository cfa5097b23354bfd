/*
 * Picks the settings fragment for a device and gives it the device id. `create` builds a Bundle
 * holding the id and passes it to `createFragment`, which tests the device in a fixed order: the
 * `DeviceType` enum, the raw device-type string, the model and traits. The first matching branch
 * chooses the fragment class. `create` then sets the same Bundle as that fragment's arguments. A
 * device that matches no branch yields null, and `create` passes that null back to its caller.
 */
package com.jaltatia.hellotp.features.devicesettings.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.features.devicesettings.camera.CameraDeviceSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.camera.SDCardCapableCameraDeviceSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.hub.DorviDorDeviceSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.smartbulb.SmartBulbDeviceSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.SmartDimmerSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.SmartDimmerWithSensorSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.SmartPlugDimmerSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.smartiotrouter.SRDeviceSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.smartplug.SmartPlugDeviceSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.smartplug.SmartPlugDeviceWithSensorSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.smartplug.multioutlet.MultiOutletPlugDeviceSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.smartre.SmartREDeviceSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.zdevice.ZDeviceSettingFragment;
import com.jaltatia.hellotp.features.devicesettings.zdevice.motion.TPMSMotionSensorDeviceSettingFragment;
import com.jaltatia.hellotp.model.DeviceType;
import com.midetec.iot.devices.DeviceContext;

import app.device.util.DeviceUtils;

abstract class DeviceSettingsFragmentFactory {
  /**
   * The first matching branch wins, so order matters. The MS100 motion-sensor check must stay
   * above the general router-sensor list, because that list also contains the motion-sensor type
   * and would otherwise catch MS100 devices.
   */
  private static Fragment createFragment(DeviceContext deviceContext, Bundle args) {
    // The enum result is used only by the dimmer and bulb branches. Every other branch compares
    // the raw string from `getDeviceType()`.
    DeviceType deviceType = DeviceType.getDeviceTypeFrom(deviceContext);
    if (DeviceType.SMART_DIMMER.equals(deviceType)) {
      if ("KS220M".equals(deviceContext.getModel()) ||
          "ES20M".equals(deviceContext.getModel())) {
        return SmartDimmerWithSensorSettingFragment.newInstance(args);
      } else {
        return SmartDimmerSettingFragment.newInstance(args);
      }
    } else if ("IOT.ROUTER".equals(deviceContext.getDeviceType())) {
      return SRDeviceSettingFragment.newInstance(args);
    } else if ("IOT.IPCAMERA".equals(deviceContext.getDeviceType())) {
      // Cameras that report the continuous-video-recording trait get the SD-card-capable fragment.
      // All other IP cameras get the plain camera fragment.
      if (DeviceUtils.hasTrait(deviceContext, "traits.devices.ContinuousVideoRecording")) {
        return SDCardCapableCameraDeviceSettingFragment.Companion.createFragment(args);
      } else {
        return CameraDeviceSettingFragment.Companion.newInstance(args);
      }
    } else if ("IOT.BRIVALOR.SMARTPLUG".equals(deviceContext.getDeviceType())) {
      return SmartREDeviceSettingFragment.newInstance(args);
    } else if ("IOT.ROUTER.DEVICE_MOTION_SENSOR".equals(deviceContext.getDeviceType())
        && ("MS100".equals(deviceContext.getDeviceModel())
        || "MS100".equals(deviceContext.getModel()))) {
      return TPMSMotionSensorDeviceSettingFragment.newInstance(args);
    } else if ("IOT.ROUTER.DEVICE_CONTACT_SENSOR".equals(deviceContext.getDeviceType())
            || "IOT.ROUTER.DEVICE_MOTION_SENSOR".equals(deviceContext.getDeviceType())
            || "IOT.ROUTER.DEVICE_DOOR_LOCK".equals(deviceContext.getDeviceType())
            || "IOT.ROUTER.DEVICE_TEMPERATURE_DIMMABLE_LIGHT".equals(deviceContext.getDeviceType())
            || "IOT.ROUTER.DEVICE_DIMMABLE_LIGHT".equals(deviceContext.getDeviceType())
            || "IOT.ROUTER.DEVICE_COLORED_DIMMABLE_LIGHT".equals(deviceContext.getDeviceType())) {
      return ZDeviceSettingFragment.newInstance(args);
    } else if ("IOT.SMARTPLUGSWITCH".equals(deviceContext.getDeviceType())) {
      // The class-A check runs before the model checks. A class-A device therefore gets the
      // multi-outlet fragment whatever its model string is.
      if (DeviceUtils.isClassADevice(deviceContext)) {
        return MultiOutletPlugDeviceSettingFragment.newInstance(args);
      } else if ("KP405".equals(deviceContext.getModel())) {
        return SmartPlugDimmerSettingFragment.newInstance(args);
      } else if ("KS200M".equals(deviceContext.getModel())) {
        return SmartPlugDeviceWithSensorSettingFragment.newInstance(args);
      }
      // Any smart-plug-switch model not matched above falls through to the plain plug fragment.
      return SmartPlugDeviceSettingFragment.newInstance(args);
    } else if (DeviceType.SMART_BULB.equals(deviceType)) {
      return SmartBulbDeviceSettingFragment.Factory.newInstance(args);
    } else if ("IOT.HUB".equals(deviceContext.getDeviceType())) {
      return DorviDorDeviceSettingFragment.newInstance(args);
    } else {
      // Unmatched devices get null. `create` skips `setArguments` for null and returns it
      // unchanged.
      return null;
    }
  }

  /**
   * Example: device id "abc" gives the Bundle {EXTRA_KEY_DEVICE_ID: "abc"}. This Bundle goes to
   * `newInstance` and is then set as the fragment's arguments. `AbstractDeviceSettingFragment`
   * reads this same key back.
   */
  public static Fragment create(DeviceContext deviceContext) {
    Bundle args = new Bundle();
    args.putString("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());

    final Fragment fragment = createFragment(deviceContext, args);
    if (fragment != null) {
      // After this call, this Bundle is the fragment's argument set, whatever `newInstance` did
      // with it.
      fragment.setArguments(args);
    }
    return fragment;
  }
}
