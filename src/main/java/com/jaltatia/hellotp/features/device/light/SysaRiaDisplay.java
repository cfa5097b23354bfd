package com.jaltatia.hellotp.features.device.light;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.core.content.res.ResourcesCompat;

import com.jaltatia.kasa_android.R;

/**
 * Icons and texts of the light states shown as a named preset rather than as a brightness: off
 * and auto white.
 */
public class SysaRiaDisplay {

    private final Resources resources;

    public SysaRiaDisplay(Resources resources) {
        this.resources = resources;
    }

    public Drawable getOffIcon() {
        return ResourcesCompat.getDrawable(resources, R.drawable.off_unselected, null);
    }

    public String getOffText() {
        return resources.getString(R.string.button_off_uppercase);
    }

    public Drawable getAutoWhiteIcon() {
        return ResourcesCompat.getDrawable(resources, R.drawable.button_auto_white, null);
    }

    public String getAutoWhiteText() {
        return resources.getString(R.string.picker_white_auto_white);
    }
}
