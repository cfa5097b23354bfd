package com.jaltatia.libbaseui.appwidget;

import com.alibaba.android.arouter.facade.template.IProvider;

/** Router service that starts (init) and stops (release) the app widgets' work with the app. */
public interface iWidgetAppLifecycleProvider extends IProvider {
    void release();
}
