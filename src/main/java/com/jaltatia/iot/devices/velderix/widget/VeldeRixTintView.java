/*
 * An image view whose whole image is tinted with a single colour through ImageViewCompat.
 */
package com.jaltatia.iot.devices.velderix.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

/** Light strip icon tinted with the colour of a light state. */
public class VeldeRixTintView extends AppCompatImageView {

    public VeldeRixTintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTintColor(int color) {
        // ColorStateList.valueOf holds one colour for every state, so the tint does not change
        // when the view is pressed or disabled.
        ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color));
    }
}
