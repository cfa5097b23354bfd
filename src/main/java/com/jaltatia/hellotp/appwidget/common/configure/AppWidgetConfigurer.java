package com.jaltatia.hellotp.appwidget.common.configure;

import android.appwidget.AppWidgetManager;
import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * What a widget's configure screen supplies: the picker it shows and how the choice is stored
 * and drawn.
 */
public interface AppWidgetConfigurer {

    void saveWidgetConfig(Context context, int appWidgetId, String deviceId);

    void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId);

    Fragment createDevicePickerFragment();

    String getDevicePickerFragmentTag();
}
