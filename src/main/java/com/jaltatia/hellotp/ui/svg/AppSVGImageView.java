package com.jaltatia.hellotp.ui.svg;

import android.content.Context;
import android.util.AttributeSet;

import com.caverock.androidsvg.SVGImageView;

/**
 * Image view that draws SVG illustrations from the app's assets or resources through AndroidSVG.
 */
public class AppSVGImageView extends SVGImageView {

    public AppSVGImageView(Context context) {
        super(context);
    }

    public AppSVGImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AppSVGImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
