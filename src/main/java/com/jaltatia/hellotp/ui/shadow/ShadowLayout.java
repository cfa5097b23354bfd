/*
 * A FrameLayout that can put a ShadowDrawable behind its children, configured from XML attributes.
 * Each constructor calls init, which reads the attributes into a ShadowProperty and, when
 * auto-apply is set, turns the shadow on. setShadowEnabled swaps the background between the shadow
 * drawable and the background the view had before. Without an AttributeSet, no ShadowProperty is
 * made and autoApply stays false, so enabling the shadow does nothing.
 */
package com.jaltatia.hellotp.ui.shadow;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;

import com.jaltatia.hellotp.util.ScreenUtils;

import app.resources4.StyleableRes;

public class ShadowLayout extends FrameLayout {
    private ShadowProperty shadowProperty;
    private boolean autoApply;
    /**
     * Holds the background that was in place before the shadow, so disabling the shadow can
     * restore it.
     */
    private Drawable originalBackground = null;

    public ShadowLayout(@NonNull Context context) {
        super(context);
        init(context, null, 0);
    }

    public ShadowLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public ShadowLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private int dpToPx(float dp) {
        float px = ScreenUtils.dpToPx(dp, getContext());
        return (int) px;
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // recycle() runs in the finally block, so the TypedArray is released even when reading
        // fails.
        TypedArray a = context.obtainStyledAttributes(attrs, StyleableRes.ShadowLayout, defStyleAttr, 0); //You should recycle() it after use.
        try {
            this.shadowProperty = new ShadowProperty();
            // The defaults are a semi-transparent black color, no horizontal offset, a 0.5dp
            // downward offset and a 3dp blur radius.
            final int shadowColor = a.getColor(StyleableRes.ShadowLayout_sl_shadow_color, 0xAA000000);
            this.shadowProperty.setShadowColor(shadowColor);

            final int dx = a.getDimensionPixelSize(StyleableRes.ShadowLayout_sl_shadow_dx, dpToPx(0));
            this.shadowProperty.setShadowDx(dx);

            final int dy = a.getDimensionPixelSize(StyleableRes.ShadowLayout_sl_shadow_dy, dpToPx(0.5f));
            this.shadowProperty.setShadowDy(dy);

            final int radius = a.getDimensionPixelSize(StyleableRes.ShadowLayout_sl_shadow_radius, dpToPx(3.0f));
            this.shadowProperty.setShadowRadius(radius);

            // defaults to the bottom side only
            final int side = a.getInt(StyleableRes.ShadowLayout_sl_shadow_side, 0x1000);
            this.shadowProperty.setShadowSide(side);

            this.autoApply = a.getBoolean(StyleableRes.ShadowLayout_sl_auto_apply, true);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            a.recycle();
        }
    }

    private void init(Context context, AttributeSet attrs, int defStyle) {
        // Only the attribute path creates shadowProperty.
        if (attrs != null) {
            initAttributes(context, attrs, defStyle);
        }

        if (autoApply) {
            setShadowEnabled(true);
        }
    }

    public void setShadowEnabled(boolean enabled) {
        if (enabled) {
            // No property means nothing to draw, so the existing background is left untouched.
            if (shadowProperty == null) {
                return;
            }
            ShadowDrawable shadowDrawable = new ShadowDrawable(shadowProperty, Color.TRANSPARENT, 0, 0);
            Drawable oldDrawable = this.getBackground();

            // When the shadow is enabled twice, the current background is already a
            // ShadowDrawable. Skipping the save then keeps the real original background instead of
            // overwriting it with the shadow.
            if (!(oldDrawable instanceof ShadowDrawable)) {
                originalBackground = oldDrawable;
            }

            ViewCompat.setBackground(this, shadowDrawable);
        } else {
            // Guards against restoring a shadow drawable when turning the shadow off.
            if (originalBackground instanceof ShadowDrawable) {
                originalBackground = null;
            }

            ViewCompat.setBackground(this, originalBackground);
        }
        // Runs in both branches. Shadow layers on shapes are not rendered by hardware acceleration
        // on older Android versions, so the view is drawn in software.
        ViewCompat.setLayerType(this, ViewCompat.LAYER_TYPE_SOFTWARE, null);
    }
}
