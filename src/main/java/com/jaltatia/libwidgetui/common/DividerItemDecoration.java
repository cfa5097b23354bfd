/*
 * Draws list dividers with a drawable chosen by resource id instead of the platform's default
 * divider.
 */
package com.jaltatia.libwidgetui.common;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * List divider drawn with the given drawable resource.
 */
public class DividerItemDecoration extends androidx.recyclerview.widget.DividerItemDecoration {

    public DividerItemDecoration(Context context, int orientation, int dividerRes) {
        super(context, orientation);
        // If the resource resolves to null, the drawable set by the base constructor stays.
        Drawable divider = ContextCompat.getDrawable(context, dividerRes);
        if (divider != null) {
            setDrawable(divider);
        }
    }
}
