package com.jaltatia.iot.view.ipcamera.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * The custom plan's area of the record and detection schedule pages
 * (record_plan_custom_setting_view), below the plan types.
 */
public class RecordCustomSettingView extends LinearLayout {

    public RecordCustomSettingView(Context context) {
        this(context, null);
    }

    public RecordCustomSettingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordCustomSettingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }
}
