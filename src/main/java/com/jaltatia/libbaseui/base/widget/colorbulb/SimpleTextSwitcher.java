/*
 * Shows a light's brightness as a percentage while on and the off string while off. It does this
 * in a TextSwitcher whose two child TextViews come from the factory set in the constructor, and
 * switchText either fades the new text in or swaps it silently.
 */
package com.jaltatia.libbaseui.base.widget.colorbulb;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.animation.AnimationUtils;
import android.widget.TextSwitcher;
import android.widget.TextView;

import app.resources.StringIds;

/**
 * Text switcher for a light's brightness label: "N%" while on, the "off" text while off.
 */
public class SimpleTextSwitcher extends TextSwitcher {

    public SimpleTextSwitcher(Context context) {
        this(context, null);
    }

    public SimpleTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The factory must be set before any text is shown, because TextSwitcher builds its two
        // children from it; both children are centred.
        setFactory(() -> {
            TextView textView = new TextView(getContext());
            textView.setGravity(Gravity.CENTER);
            return textView;
        });
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
    }

    public void switchText(boolean isOn, int brightness, boolean animate) {
        String text = isOn ? brightness + "%" : getContext().getString(StringIds.common_off);
        // With animate false, setCurrentText replaces the shown text without the fade animations.
        if (animate) {
            setText(text);
        } else {
            setCurrentText(text);
        }
    }
}
