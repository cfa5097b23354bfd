package com.jaltatia.libbaseui.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.annotation.StringRes;

import com.jaltatia.iot.kasahome.widget.PointKasaTextView;

/**
 * Text with a leading point; the PointTextView styleable, the content and the "item of total"
 * description are handled by {@link PointKasaTextView}.
 */
public class PointTextView extends PointKasaTextView {

    public PointTextView(Context context) {
        super(context);
    }

    public PointTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PointTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setContent(@StringRes int textRes) {
        setContent(getContext().getString(textRes));
    }

    /**
     * The size is in pixels.
     */
    public void setPointTextSize(float textSize) {
        getContentTextView().setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }
}
