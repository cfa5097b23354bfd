package com.jaltatia.iot.view.widget;

import android.os.Bundle;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;

/**
 * The widget guide, opened from the me page's widget row: how to put the app's widgets on the
 * home screen, its picture and the guide's sentences.
 */
public class WidgetGuideActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_widget_guide);
        setToolbarTitle(R.string.drawer_widget);
    }
}
