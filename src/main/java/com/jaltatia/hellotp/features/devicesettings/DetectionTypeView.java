/*
 * Compound view row that inflates a fixed layout holding an icon, a title and an alert badge, and
 * fills the icon and title from XML attributes when constructed. Afterwards callers can change the
 * icon, the title text and its opacity, and show or hide the alert badge.
 */
package com.jaltatia.hellotp.features.devicesettings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.resources4.DrawableIds;
import resources.LayoutIds;
import app.resources4.StyleableRes;
import app.resources4.ViewIds;

public class DetectionTypeView extends ConstraintLayout {

    private final Context context;
    private final ImageView iconView;
    private final TextView titleView;
    private final ImageView alertView;

    /**
     * Inflating with this view as root has to come before the findViewById calls, because the
     * child views exist only once the layout is attached. When the XML omits the image attribute,
     * the motion detection drawable is used; a missing text attribute yields null, which is passed
     * to setTitleText as is.
     */
    public DetectionTypeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, LayoutIds.detection_type_layout, this);
        this.context = context;
        iconView = findViewById(ViewIds.iv_detection_type);
        titleView = findViewById(ViewIds.tv_detection_type);
        alertView = findViewById(ViewIds.iv_alert);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, StyleableRes.DetectionTypeView);
        try {
            String text = typedArray.getString(StyleableRes.DetectionTypeView_detection_tag_text);
            int imageId = typedArray.getResourceId(StyleableRes.DetectionTypeView_detection_tag_image,
                    DrawableIds.detection_list_motion_detection);
            setTitleText(text);
            setImageView(imageId);
        } finally {
            // Recycling in finally returns the TypedArray even if reading or applying an attribute
            // throws.
            typedArray.recycle();
        }
    }

    public void setImageView(int imageId) {
        iconView.setImageResource(imageId);
    }

    public void setTitleText(CharSequence text) {
        titleView.setText(text);
    }

    public void setTitleTextAlpha(float alpha) {
        titleView.setAlpha(alpha);
    }

    public void setAlertVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden badge takes no space in the row.
        alertView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
