package com.jaltatia.iot.Utils;

import android.content.Context;
import android.hardware.SensorManager;
import android.provider.Settings;
import android.view.OrientationEventListener;

/**
 * Follows the device's physical orientation through the orientation sensor while enabled, and
 * tells its listener each time the orientation it reads changes: portrait, landscape (the device
 * turned to the left, its top at 270 degrees) or reverse landscape (its top at 90 degrees); a
 * device lying flat or held upside down reports null. The first argument says whether the helper
 * is listening.
 */
public class ScreenOrientationListenHelper {

    public enum Orientation {
        PORTRAIT,
        LANDSCAPE,
        REVERSE_LANDSCAPE
    }

    public interface OrientationListener {
        void onOrientationChanged(boolean isEnable, Orientation orientation);
    }

    private final OrientationEventListener sensorListener;
    private OrientationListener orientationListener;
    private Orientation lastOrientation;
    private boolean enabled;

    public ScreenOrientationListenHelper(Context context) {
        sensorListener = new OrientationEventListener(context, SensorManager.SENSOR_DELAY_NORMAL) {
            @Override
            public void onOrientationChanged(int angle) {
                Orientation orientation = toOrientation(angle);
                // Only a change is reported, so the listener is not called for every sensor
                // reading.
                if (orientation != lastOrientation) {
                    lastOrientation = orientation;
                    if (orientationListener != null) {
                        orientationListener.onOrientationChanged(enabled, orientation);
                    }
                }
            }
        };
    }

    public void setOrientationListener(OrientationListener listener) {
        this.orientationListener = listener;
    }

    public void enable() {
        if (sensorListener.canDetectOrientation()) {
            enabled = true;
            lastOrientation = null;
            sensorListener.enable();
        }
    }

    public void disable() {
        enabled = false;
        sensorListener.disable();
    }

    /**
     * Whether the system's auto-rotate setting is on.
     */
    public static boolean isAutoRotateEnabled(Context context) {
        try {
            return Settings.System.getInt(context.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION) == 1;
        } catch (Settings.SettingNotFoundException e) {
            return false;
        }
    }

    private static Orientation toOrientation(int angle) {
        if (angle == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return null;
        }
        if (angle > 315 || angle < 45) {
            return Orientation.PORTRAIT;
        }
        if (angle > 225 && angle < 315) {
            return Orientation.LANDSCAPE;
        }
        if (angle > 45 && angle < 135) {
            return Orientation.REVERSE_LANDSCAPE;
        }
        return null;
    }
}
