/*
 * Image view whose icon is tinted with one colour. setTintColor wraps the colour in a single-state
 * ColorStateList and applies it through ImageViewCompat, which also handles older platform
 * versions.
 */
package com.jaltatia.iot.widget.colorbulb;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

/** Small bulb icon tinted with the colour of a light state. */
public class SmallBulbTintView extends AppCompatImageView {

    public SmallBulbTintView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTintColor(int color) {
        ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(color));
    }
}
