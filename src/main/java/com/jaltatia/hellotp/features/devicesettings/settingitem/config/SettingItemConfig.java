/*
 * Immutable value holding what a setting row shows and the two listeners it reacts with.
 * SettingItemConfigBuilder creates it and SettingItemPresenter.bind reads it. Any field may be
 * null: the presenter hides a null detail and treats a null listener as none.
 */
package com.jaltatia.hellotp.features.devicesettings.settingitem.config;

import android.view.View;
import android.widget.CompoundButton;

/**
 * What a setting row shows: its title, an optional detail text and the listener for a tap on the row.
 */
public class SettingItemConfig {

    private final String title;
    private final String detail;
    private final View.OnClickListener onClickListener;
    /**
     * Used by rows that have a switch; the presenter also keeps it to restore after silent
     * updates.
     */
    private final CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    /**
     * Package-private: code outside this package gets configs from SettingItemConfigBuilder.
     */
    SettingItemConfig(String title, String detail, View.OnClickListener onClickListener,
            CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.title = title;
        this.detail = detail;
        this.onClickListener = onClickListener;
        this.onCheckedChangeListener = onCheckedChangeListener;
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

    public CompoundButton.OnCheckedChangeListener getOnCheckedChangeListener() {
        return onCheckedChangeListener;
    }
}
