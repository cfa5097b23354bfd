package com.jaltatia.hellotp.features.devicesettings.settingitem.config;

import android.view.View;

/**
 * What a setting row shows: its title, an optional detail text and the listener for a tap on the row.
 */
public class SettingItemConfig {

    private final String title;
    private final String detail;
    private final View.OnClickListener onClickListener;

    SettingItemConfig(String title, String detail, View.OnClickListener onClickListener) {
        this.title = title;
        this.detail = detail;
        this.onClickListener = onClickListener;
    }

    public String getTitle() {
        return title;
    }

    public String getDetail() {
        return detail;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
