package com.jaltatia.libbaseui.base.utils;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.View;

/**
 * White backgrounds for the rows of a grouped list: the first row rounds its top corners, the last its bottom ones.
 */
public class ButtonBackgroundUtils {

    private static final float CORNER_RADIUS_DP = 12f;

    public static void setButtonTopBottomRoundedBackground(View view) {
        setBackground(view, true, true);
    }

    public static void setButtonTopRoundedBackground(View view) {
        setBackground(view, true, false);
    }

    public static void setButtonBottomRoundedBackground(View view) {
        setBackground(view, false, true);
    }

    public static void setButtonWhiteBackground(View view) {
        setBackground(view, false, false);
    }

    private static void setBackground(View view, boolean roundTop, boolean roundBottom) {
        float radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, CORNER_RADIUS_DP, view.getResources().getDisplayMetrics());
        float top = roundTop ? radius : 0f;
        float bottom = roundBottom ? radius : 0f;
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(Color.WHITE);
        // top-left, top-right, bottom-right, bottom-left, each as an x/y pair
        drawable.setCornerRadii(new float[]{top, top, top, top, bottom, bottom, bottom, bottom});
        view.setBackground(drawable);
    }
}
