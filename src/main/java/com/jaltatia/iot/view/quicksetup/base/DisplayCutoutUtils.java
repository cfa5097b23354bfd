/*
 * Copies a caller-chosen cutout mode into window layout params, which take effect once applied to
 * a window.
 */
package com.jaltatia.iot.view.quicksetup.base;

import android.view.WindowManager;

/**
 * 刘海屏白视觉适配
 *
 */
public abstract class DisplayCutoutUtils {

    public static void setLayoutInDisplayCutoutMode(WindowManager.LayoutParams layoutParams, int mode) {
        layoutParams.layoutInDisplayCutoutMode = mode;
    }
}
