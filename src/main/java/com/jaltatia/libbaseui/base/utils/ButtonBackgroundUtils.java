package com.jaltatia.libbaseui.base.utils;

import android.view.View;

import app.resources4.DrawableIds;

/**
 * Gives a row of a white button list its background: rounded at the top, the bottom, both, or square.
 */
public final class ButtonBackgroundUtils {

    private ButtonBackgroundUtils() {
    }

    public static void setButtonTopRoundedBackground(View view) {
        view.setBackgroundResource(DrawableIds.button_white_bg_top_conner_pressed_ripple);
    }

    public static void setButtonBottomRoundedBackground(View view) {
        view.setBackgroundResource(DrawableIds.button_white_bg_bottom_conner_pressed_ripple);
    }

    public static void setButtonTopBottomRoundedBackground(View view) {
        view.setBackgroundResource(DrawableIds.button_white_bg_top_bottom_conner_pressed_ripple);
    }

    public static void setButtonWhiteBackground(View view) {
        view.setBackgroundResource(DrawableIds.button_white_bgd_pressed_ripple);
    }
}
