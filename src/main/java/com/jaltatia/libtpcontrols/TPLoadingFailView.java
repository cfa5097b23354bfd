package com.jaltatia.libtpcontrols;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image that marks a failed load in the loading-fail dialog.
 */
public class TPLoadingFailView extends AppCompatImageView {

    public TPLoadingFailView(Context context) {
        super(context);
    }

    public TPLoadingFailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
