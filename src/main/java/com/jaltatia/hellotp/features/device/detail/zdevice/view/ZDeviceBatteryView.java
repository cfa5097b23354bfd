/*
 * Shows a battery icon chosen from the device state's battery level, in steps of ten percent. The
 * image view is found in onFinishInflate, so updateBattery must be called after inflation. A
 * missing context, state or level leaves the current icon in place.
 */
package com.jaltatia.hellotp.features.device.detail.zdevice.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.midetec.iot.devices.DeviceContext;

import app.resources4.DrawableIds;
import app.resources4.ViewIds;

public class ZDeviceBatteryView extends LinearLayout {

    ImageView batteryImage;

    public ZDeviceBatteryView(Context context) {
        super(context);
    }

    public ZDeviceBatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ZDeviceBatteryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Levels are matched from the top down. 95 and above gives the full icon, then there is one
     * icon for each ten-point band from 90 down to 10. For example, 85 fails the first two checks
     * and falls into the 80 to 89 band, giving the 80 icon. 9, 0 or any negative value reaches the
     * final else and gives the empty icon. Values above 100 still map to the full icon.
     */
    private Drawable getBatteryIcon(int batteryLevel) {
        Resources resources = getResources();
        if (batteryLevel >= 95) {
            return resources.getDrawable(DrawableIds.icon_kasa_battery_100);
        } else if (batteryLevel >= 90 && batteryLevel < 95) {
            return resources.getDrawable(DrawableIds.icon_battery_90);
        } else if (batteryLevel >= 80 && batteryLevel < 90) {
            return resources.getDrawable(DrawableIds.icon_kasa_battery_80);
        } else if (batteryLevel >= 70 && batteryLevel < 80) {
            return resources.getDrawable(DrawableIds.icon_battery_70);
        } else if (batteryLevel >= 60 && batteryLevel < 70) {
            return resources.getDrawable(DrawableIds.icon_battery_60);
        } else if (batteryLevel >= 50 && batteryLevel < 60) {
            return resources.getDrawable(DrawableIds.icon_kasa_battery_50);
        } else if (batteryLevel >= 40 && batteryLevel < 50) {
            return resources.getDrawable(DrawableIds.icon_battery_40);
        } else if (batteryLevel >= 30 && batteryLevel < 40) {
            return resources.getDrawable(DrawableIds.icon_battery_30);
        } else if (batteryLevel >= 20 && batteryLevel < 30) {
            return resources.getDrawable(DrawableIds.icon_kasa_battery_20);
        } else if (batteryLevel >= 10 && batteryLevel < 20) {
            return resources.getDrawable(DrawableIds.icon_battery_10);
        } else {
            return resources.getDrawable(DrawableIds.icon_battery_0);
        }
    }

    public void updateBattery(DeviceContext context) {
        // Each check guards the next one, because the level is read through the state, which is
        // read through the context.
        if (context != null && context.getDeviceState() != null && context.getDeviceState()
                .getBatteryLevel() != null) {
            batteryImage.setImageDrawable(getBatteryIcon(context.getDeviceState().getBatteryLevel()));
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        batteryImage = (ImageView) findViewById(ViewIds.battery_status);
    }

}
