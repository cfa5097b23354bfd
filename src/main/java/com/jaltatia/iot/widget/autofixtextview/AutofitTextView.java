/*
 * An AppCompatTextView that adds no behaviour. The one- and two-argument constructors chain to the
 * three-argument one, passing a null attribute set and a default style attribute of 0.
 */
package com.jaltatia.iot.widget.autofixtextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * The confirm text of the camera's "configured before" onboarding page (tv_confirm).
 */
public class AutofitTextView extends AppCompatTextView {

    public AutofitTextView(Context context) {
        this(context, null);
    }

    public AutofitTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutofitTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
