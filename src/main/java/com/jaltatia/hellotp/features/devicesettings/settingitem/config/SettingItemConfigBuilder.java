/*
 * Collects the parts of a setting row's config through chained setters and passes them to the
 * SettingItemConfig constructor in build. Setters can be called in any order or repeated, and the
 * last value wins. Parts left unset stay null. Each build call makes a new config from the current
 * values, so one builder can produce several.
 */
package com.jaltatia.hellotp.features.devicesettings.settingitem.config;

import android.view.View;
import android.widget.CompoundButton;

/**
 * Builds the SettingItemConfig of a setting row.
 */
public class SettingItemConfigBuilder {

    private String title;
    private String detail;
    private View.OnClickListener onClickListener;
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener;

    public SettingItemConfigBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public SettingItemConfigBuilder setDetail(String detail) {
        this.detail = detail;
        return this;
    }

    public SettingItemConfigBuilder setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        return this;
    }

    public SettingItemConfigBuilder onCheckedChangeListener(CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.onCheckedChangeListener = onCheckedChangeListener;
        return this;
    }

    public SettingItemConfig build() {
        return new SettingItemConfig(title, detail, onClickListener, onCheckedChangeListener);
    }
}
