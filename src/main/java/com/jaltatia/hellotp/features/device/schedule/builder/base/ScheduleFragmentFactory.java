/*
 * Chooses and builds the schedule-builder fragment for a device. buildFragment packs the device
 * id, an optional schedule and an optional firmware version into an arguments bundle.
 * createFragment then picks a fragment class by device type, model, action and trait, falling back
 * to the default builder. The action is not put into the bundle; it only steers the camera branch.
 */
package com.jaltatia.hellotp.features.device.schedule.builder.base;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.features.device.schedule.builder.camera.CameraPatrolScheduleBuilderFragment;
import com.jaltatia.hellotp.features.device.schedule.builder.camera.CameraScheduleBuilderFragment;
import com.jaltatia.hellotp.features.device.schedule.builder.common.DefaultDeviceScheduleBuilderFragment;
import com.jaltatia.hellotp.features.device.schedule.builder.dimmer.SmartDimmerScheduleBuilderFragment;
import com.jaltatia.hellotp.features.device.schedule.builder.light.SmartBulbScheduleBuilderFragment;
import com.jaltatia.hellotp.features.device.schedule.builder.velderix.VeldeRixScheduleBuilderFragment;
import com.jaltatia.hellotp.features.device.schedule.builder.plug.SmartPlugScheduleBuilderFragment;
import com.jaltatia.hellotp.model.DeviceType;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.Action;
import com.midetec.iot.devices.common.Schedule;

import app.device.util.DeviceUtils;

abstract class ScheduleFragmentFactory {

    private static Fragment createFragment(DeviceContext deviceContext, Bundle args, Action action) {
        if (deviceContext == null) {
            return DefaultDeviceScheduleBuilderFragment.newInstance(args);
        }
        DeviceType deviceType = DeviceType.getDeviceTypeFrom(deviceContext);
        // The dimmer test comes first, so a device whose model is "KP405" gets the dimmer builder
        // whatever DeviceType it resolves to.
        if (DeviceType.SMART_DIMMER.equals(deviceType) || "KP405".equals(deviceContext.getModel())) {
            return SmartDimmerScheduleBuilderFragment.Companion.newInstance(args);
        } else if (DeviceType.IP_CAMERA.equals(deviceType)) {
            // PATROL_ON and PATROL_OFF select the patrol builder; every other camera action gets
            // the plain camera builder.
            if (isPatrolAction(action)) {
                return CameraPatrolScheduleBuilderFragment.Companion.newInstance(args);
            } else {
                return CameraScheduleBuilderFragment.Companion.newInstance(args);
            }
        } else if (DeviceType.SMART_BULB.equals(deviceType)) {
            // Bulbs carrying the VeldeRix trait get the effects builder instead of the plain bulb
            // one.
            if (!hasVeldeRixEffects(deviceContext)) {
                return SmartBulbScheduleBuilderFragment.Companion.newInstance(args);
            } else {
                return VeldeRixScheduleBuilderFragment.Factory.newInstance(args);
            }
        } else if(DeviceType.SMART_PLUG.equals(deviceType) || DeviceType.SMART_PLUG_MINI.equals(deviceType) || DeviceType.SMART_SWITCH.equals(deviceType)) {
            return SmartPlugScheduleBuilderFragment.Companion.newInstance(args);

        } else {
            return DefaultDeviceScheduleBuilderFragment.newInstance(args);
        }
    }

    private static boolean isPatrolAction(Action action) {
        return action == Action.PATROL_OFF || action == Action.PATROL_ON;
    }

    /**
     * deviceContext must be non-null, because getDeviceId is called on it before createFragment.
     * rule and fwVersion are optional and are left out of the bundle when null.
     */
    public static Fragment buildFragment(
            DeviceContext deviceContext,
            Schedule rule,
            Action action,
            Integer fwVersion) {
        final Bundle args = new Bundle();
        args.putString("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
        if (rule != null) {
            args.putSerializable("EXTRA_KEY_SCHEDULE_RULE", rule);
        }
        if (fwVersion != null) {
            args.putInt("EXTRA_KEY_FW_VERSION", fwVersion);
        }
        return createFragment(deviceContext, args, action);
    }

    private static boolean hasVeldeRixEffects(DeviceContext deviceContext) {
        return DeviceUtils.hasTrait(deviceContext, "traits.devices.VeldeRixLorleTec");
    }
}
