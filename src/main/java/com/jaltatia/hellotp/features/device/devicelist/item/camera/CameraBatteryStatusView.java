/*
 * Shows a camera's battery as an icon and a percentage text, choosing between a charging, a
 * charge-disabled, a full and a plain-level display from the camera state. bindDevice is the entry
 * point. It reads CameraDeviceState, switches on the charge mode and the power mode, and calls one
 * of the show methods. Every show method routes the children's visibility through
 * setContentVisible. The two child views are found in onFinishInflate, so bindDevice needs an
 * inflated view that is not an editor preview.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.camera;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.device.util.DeviceUtils;
import app.resources4.DrawableIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.camera.impl.CameraPowerMode;

public class CameraBatteryStatusView extends LinearLayout {

    /**
     * Both children stay null until onFinishInflate finds them, and they remain null in the layout
     * editor.
     */
    private ImageView batteryIcon;
    private TextView batteryText;

    public CameraBatteryStatusView(Context context) {
        super(context);
    }

    public CameraBatteryStatusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraBatteryStatusView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the icon and the text are shown or hidden here; the container's own visibility is left
     * to bindDevice. GONE also removes their space from the layout.
     */
    private void setContentVisible(boolean visible) {
        batteryIcon.setVisibility(visible ? VISIBLE : GONE);
        batteryText.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * A null level hides the content instead of showing an empty percentage. Any other level takes
     * its icon from getBatteryIcon, and its text is kc_battery_percent formatted with that level.
     */
    private void showBatteryLevel(Integer batteryLevel) {
        if (batteryLevel == null) {
            setContentVisible(false);
        } else {
            setContentVisible(true);
            batteryIcon.setImageDrawable(getBatteryIcon(batteryLevel));
            batteryText.setText(getResources().getString(StringIds.kc_battery_percent, batteryLevel));
        }
    }

    /**
     * Shows a fixed icon and text with no percentage, whatever the battery level is.
     */
    private void showChargeDisabled() {
        setContentVisible(true);
        batteryIcon.setImageDrawable(getResources().getDrawable(DrawableIds.ic_kasa_battery_charge_disabled));
        batteryText.setText(StringIds.kc_battery_charge_disable);
    }

    /**
     * A level below 100 gets the charging icon and its real percentage. A level of 100 or more
     * goes to showFullCharging, so a level of 120 would display as 100%.
     */
    private void showCharging(Integer batteryLevel) {
        if (batteryLevel == null) {
            setContentVisible(false);
        } else if (batteryLevel < 100) {
            setContentVisible(true);
            batteryIcon.setImageDrawable(getResources().getDrawable(DrawableIds.ic_kasa_battery_charging));
            batteryText.setText(getResources().getString(StringIds.kc_battery_percent, batteryLevel));
        } else {
            showFullCharging();
        }
    }

    private void showFullCharging() {
        setContentVisible(true);
        batteryIcon.setImageDrawable(getResources().getDrawable(DrawableIds.ic_kasa_battery_full_charging));
        batteryText.setText(getResources().getString(StringIds.kc_battery_percent, 100));
    }

    /**
     * Maps a level to one of four icons. 16 to 50 gives the _50 icon, 51 to 75 the _80 icon and 76
     * to 100 the _100 icon. Anything else, including 15 or below, negative values and values over
     * 100, gives the _20 icon. For a level of 60, the outer check passes, the first inner check
     * fails and the second inner check returns the _80 icon. Callers must not pass null, because
     * the comparisons unbox the level.
     */
    private Drawable getBatteryIcon(Integer batteryLevel) {
        Resources resources = getResources();
        if (15 < batteryLevel && batteryLevel <= 100) {
            if (15 < batteryLevel && batteryLevel <= 50) {
                return resources.getDrawable(DrawableIds.icon_kasa_battery_50);
            } else if (50 < batteryLevel && batteryLevel <= 75) {
                return resources.getDrawable(DrawableIds.icon_kasa_battery_80);
            }
            return resources.getDrawable(DrawableIds.icon_kasa_battery_100);
        }
        return resources.getDrawable(DrawableIds.icon_kasa_battery_20);
    }

    /**
     * With no camera state or no charge mode, only the children are hidden; the container keeps
     * whatever visibility it had before.
     */
    public void bindDevice(DeviceContext context) {
        CameraDeviceState deviceState = (CameraDeviceState) DeviceUtils.getStateOfClass(context, CameraDeviceState.class);
        if (deviceState != null && deviceState.getChargeMode() != null) {
            Integer batteryLevel = deviceState.getBatteryLevel();
            // The container becomes visible before the switch, so a branch that hides the children
            // still leaves the container VISIBLE.
            setVisibility(VISIBLE);
            switch (deviceState.getChargeMode()) {
                case CHARGING_QUICK:
                case CHARGING_NORMAL: {
                    showCharging(deviceState.getBatteryLevel());
                    break;
                }
                // Halted and disabled charging both use the disabled display and ignore the level.
                case CHARGING_HALT:
                case CHARGING_DISABLE: {
                    showChargeDisabled();
                    break;
                }
                case NOT_CHARGING: {
                    // A null battery level under NOT_CHARGING skips both checks and reaches
                    // showBatteryLevel's null check. A full battery on any mode
                    // other than BATTERY, null included, reads as full charging.
                    if (batteryLevel != null && batteryLevel == 100 && deviceState.getPowerMode() != CameraPowerMode.BATTERY) {
                        showFullCharging();
                        break;
                    } else if (batteryLevel != null && batteryLevel == 0 && deviceState.getPowerMode() != null && (deviceState.getPowerMode() == CameraPowerMode.ADAPTER || deviceState.getPowerMode() == CameraPowerMode.SOLAR)) {
                        setContentVisible(false);
                        break;
                    }
                    showBatteryLevel(deviceState.getBatteryLevel());
                    break;
                }
                // Modes not listed above show a level only when it is non-null and at least zero.
                // Otherwise the icon and the text keep whatever an earlier bind set.
                default:
                    if (batteryLevel != null && batteryLevel >= 0) {
                        // In this branch a full battery counts as full charging only on adapter or
                        // solar power. The NOT_CHARGING branch accepts any power mode except
                        // BATTERY.
                        if (batteryLevel == 100 && deviceState.getPowerMode() != null && (deviceState.getPowerMode() == CameraPowerMode.ADAPTER || deviceState.getPowerMode() == CameraPowerMode.SOLAR)) {
                            showFullCharging();
                        } else {
                            showBatteryLevel(deviceState.getBatteryLevel());
                        }
                    }
                    break;
            }
        } else {
            setContentVisible(false);
        }
    }

    @Override
    protected void onFinishInflate() {
        // In the layout editor the method returns before super.onFinishInflate and before the
        // child lookups, so both fields stay null.
        if (isInEditMode()) return;
        super.onFinishInflate();
        batteryIcon = findViewById(ViewIds.iv_battery);
        batteryText = findViewById(ViewIds.tv_battery_status);
    }
}
