package com.jaltatia.hellotp.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.github.lzyzsd.circleprogress.DonutProgress;

/** Donut progress view of the app: the circleprogress DonutProgress, also taking progress as a float. */
public class AppDonutProgress extends DonutProgress {

    public AppDonutProgress(Context context) {
        super(context);
    }

    public AppDonutProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppDonutProgress(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setProgress(float progress) {
        setProgress(Math.round(progress));
    }
}
