/*
 * Chooses power strip artwork by model: a KP303 device gets the mini strip's top, middle and
 * bottom images, and any other model gets the full strip's. The top and bottom pieces are static
 * look-ups. The middle piece needs an instance because its resource id first goes through the form
 * factors held since construction.
 */
package com.jaltatia.hellotp.features.devicesettings.smartplug.multioutlet.swap.powerstrip;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import com.jaltatia.hellotp.features.device.region.KasaUserFormFactors;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.DrawableIds;

/**
 * Top, middle and bottom artwork of a power strip (the KP303 mini strip or the full strip); the middle follows the user's form factor.
 */
public class PowerStripDrawables {

    private final KasaUserFormFactors formFactors;

    public PowerStripDrawables(KasaUserFormFactors formFactors) {
        this.formFactors = formFactors;
    }

    public Drawable getImageDrawable(Context context, DeviceContext deviceContext) {
        int resId = isMiniPowerStrip(deviceContext)
                ? DrawableIds.ic_middle_of_mini_power_strip
                : DrawableIds.ic_middle_of_power_strip;
        // The chosen id goes to formFactors.getImageResourceId, and the drawable is loaded from
        // whatever id that returns.
        return ContextCompat.getDrawable(context, formFactors.getImageResourceId(resId, context));
    }

    public static Drawable getTopDrawable(Context context, DeviceContext deviceContext) {
        return ContextCompat.getDrawable(context, isMiniPowerStrip(deviceContext)
                ? DrawableIds.ic_top_of_mini_power_strip
                : DrawableIds.ic_top_of_power_strip);
    }

    public static Drawable getBottomDrawable(Context context, DeviceContext deviceContext) {
        return ContextCompat.getDrawable(context, isMiniPowerStrip(deviceContext)
                ? DrawableIds.ic_bottom_of_mini_power_strip
                : DrawableIds.ic_bottom_of_power_strip);
    }

    private static boolean isMiniPowerStrip(DeviceContext deviceContext) {
        // With the constant first, a null model gives false (full strip). The match ignores case,
        // so kp303 also counts as mini.
        return "KP303".equalsIgnoreCase(deviceContext.getModel());
    }
}
