package com.jaltatia.iot.Utils.extension;

import android.text.SpannableString;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jaltatia.iot.kasahome.widget.PointKasaTextView;
import com.jaltatia.iot.widget.OrderTextView;
import com.jaltatia.libbaseui.base.widget.PointTextView;

public abstract class SeekBarExtKt {
    /**
     * Views that are null or not ImageView are left untouched.
     */
    public static final void setImageResource(View view, int resId) {
        if (view != null && (view instanceof ImageView)) {
            ((ImageView) view).setImageResource(resId);
        }
    }

    public static final void setProgressAnimated(SeekBar seekBar, int progress) {
        if (seekBar == null) {
            return;
        }
        // The two-argument overload animates the change and needs API level 24 or higher.
        seekBar.setProgress(progress, true);
    }

    public static final void setSpannableText(View view, SpannableString spannableString) {
        // Null becomes an empty string for the custom views that take setContent.
        CharSequence text = spannableString != null ? spannableString : "";
        // Branches are tried in order, so only the first matching type is updated.
        if (view instanceof TextView) {
            ((TextView) view).setText(spannableString);
        } else if (view instanceof PointTextView) {
            ((PointTextView) view).setContent(text);
        } else if (view instanceof OrderTextView) {
            ((OrderTextView) view).setContent(text);
        } else if (view instanceof PointKasaTextView) {
            ((PointKasaTextView) view).setContent(text);
        }
    }

    public static final void setText(View view, String str) {
        // Same null-to-empty rule and branch order as setSpannableText.
        String text = str != null ? str : "";
        if (view instanceof TextView) {
            ((TextView) view).setText(str);
        } else if (view instanceof PointTextView) {
            ((PointTextView) view).setContent(text);
        } else if (view instanceof OrderTextView) {
            ((OrderTextView) view).setContent(text);
        } else if (view instanceof PointKasaTextView) {
            ((PointKasaTextView) view).setContent(text);
        }
    }

    public static final void setTextSizePx(View view, float textSize) {
        if (view != null) {
            // PointTextView is checked before TextView so it gets its own sizing call; unit 0
            // means the TextView size is raw pixels.
            if (view instanceof PointTextView) {
                ((PointTextView) view).setPointTextSize(textSize);
            } else if (view instanceof TextView) {
                ((TextView) view).setTextSize(0, textSize);
            }
        }
    }

    public static final void setVisible(View view, boolean visible) {
        if (view == null) {
            return;
        }
        // 0 is VISIBLE and 8 is GONE, so a hidden view also gives up its layout space.
        view.setVisibility(visible ? 0 : 8);
    }
}
