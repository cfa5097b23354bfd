/*
 * Combines two number pickers into a duration chooser that reports and accepts a total number of
 * seconds and keeps the pair from resting at zero minutes and zero seconds. The constructor
 * inflates a right-to-left or left-to-right layout, fills both pickers from the same value list
 * and registers this view as their change listener. The pickers' own values are the only state:
 * getSecondOfTime reads them, setSecondOfTime writes them, and onValueChanged nudges the seconds
 * picker whenever a change leaves both at 0.
 */
package com.jaltatia.iot.widget.time;

import time.format.TimeFormatUtils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.NumberPickerView;
import com.jaltatia.libbaseui.base.widget.PickerOptions;

public class TimeMinSecSelectView extends FrameLayout implements NumberPickerView.OnValueChangedListener {
    private NumberPickerView minPicker;

    private NumberPickerView secPicker;

    public TimeMinSecSelectView(@NonNull Context context) {
        this(context, null);
    }

    public TimeMinSecSelectView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TimeMinSecSelectView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The layout is chosen once at construction, so a later change of layout direction does
        // not swap it.
        if (TimeFormatUtils.isRtlLayout(getContext())) {
            LayoutInflater.from(context).inflate(R.layout.view_time_min_sec_picker_rtl, this, true);
        } else {
            LayoutInflater.from(context).inflate(R.layout.view_time_min_sec_picker, this, true);
        }
        minPicker = findViewById(R.id.min_picker);
        secPicker = findViewById(R.id.sec_picker);

        minPicker.setWrapSelectorWheel(false);
        secPicker.setWrapSelectorWheel(false);

        minPicker.updateDisplayedValues(PickerOptions.getMinuteNumbers());
        // The seconds picker also takes the minute number list, so both pickers offer the same
        // values.
        secPicker.updateDisplayedValues(PickerOptions.getMinuteNumbers());

        minPicker.setOnValueChangedListener(this);
        secPicker.setOnValueChangedListener(this);

        // getSecondOfTime reports 1 when both pickers read 0, so the pickers are read directly and
        // 0:00 moves the seconds to 1.
        if (minPicker.getValue() == 0 && secPicker.getValue() == 0) {
            secPicker.setValue(1);
        }
    }

    /**
     * 获取选择的分钟，秒
     *
     * @return 根据选择的分钟，秒计算得出秒
     */
    public int getSecondOfTime() {
        // For example, 2 minutes and 5 seconds give 2 * 60 + 5 = 125; a 0:00 reading is reported
        // as 1.
        int second = minPicker.getValue() * 60 + secPicker.getValue();
        return second == 0 ? 1 : second;
    }

    @Override
    public void onValueChanged(NumberPickerView picker, int oldVal, int newVal) {
        // 不允许选择 0 分 0 秒
        if (newVal == 0) {
            if (minPicker.getValue() == 0 && secPicker.getValue() == 0) {
                secPicker.scrollToValue(1);
            }
        }
    }

    /**
     * 设置分、秒
     */
    public void setSecondOfTime(int second) {
        // A zero input is treated as 1 second. For example, 125 sets 2 minutes and 5 seconds,
        // while 3725 gives (3725 / 60) % 60 = 2 minutes, so whole hours are dropped.
        second = second != 0 ? second : 1;
        int min = (second / 60) % 60;
        int sec = second % 60;
        minPicker.setValue(min);
        secPicker.setValue(sec);
    }
}
