package com.jaltatia.iot.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.jaltatia.libbaseui.base.widget.DiffuseView;

/** The diffuse rings of the device detail screens' power button. */
public class DiffuseViewV2 extends DiffuseView {

    public DiffuseViewV2(Context context) {
        super(context);
    }

    public DiffuseViewV2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
