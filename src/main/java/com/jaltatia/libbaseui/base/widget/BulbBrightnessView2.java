/*
 * Combines a brightness seek bar with a group of preset buttons, both inflated from one layout,
 * and keeps the two in step. Checking a preset moves the bar to that value. A user drag on the bar
 * clears the preset selection, and so does a call to setBrightness. Every bar change is passed to
 * the one registered OnProgressBarChangeListener, whatever caused it.
 */
package com.jaltatia.libbaseui.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.Nullable;

import app.resources.LayoutIds;
import app.resources.ResourceIds;
import app.resources.StringIds;

import java.util.List;

public class BulbBrightnessView2 extends LinearLayout {

    private BrightnessSeekBar2 seekBar;
    private BulbPresetsView presetsView;

    /**
     * Null until setOnProgressBarChangeListener is called. Replacing it drops the previous
     * listener, since only one is held.
     */
    private OnProgressBarChangeListener progressListener;

    public interface OnProgressBarChangeListener {
        void onChange();
    }

    public BulbBrightnessView2(Context context) {
        this(context, null);
    }

    public BulbBrightnessView2(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BulbBrightnessView2(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(LayoutIds.view_bulb_brightness_setting_kasa_style, this, true);
        seekBar = findViewById(ResourceIds.brightness_seekbar);
        presetsView = findViewById(ResourceIds.preset_view);

        // The preset's integer tag becomes the bar's progress, so checking the 50% preset sets
        // progress to 50.
        presetsView.setOnPresetItemCheckListener(value -> seekBar.setProgress(value));

        seekBar.setOnSeekbarChangeListener(new BrightnessSeekBar2.OnSeekbarChangeListener() {
            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onProgressChanged(boolean whetherFromUser) { //设置亮度的滑到事件
                // This runs before the preset check below, so the outer listener hears every
                // change, whether it came from the user or from code.
                if (progressListener != null) {
                    progressListener.onChange();
                }
                // Only user changes clear the highlight, because a dragged value may no longer
                // equal the checked preset.
                if (whetherFromUser) {
                    presetsView.clearSelection();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        seekBar.setLabelDesc(context.getString(StringIds.brightness));
    }

    public int getBrightness() {
        // Reads the bar directly, so the result is the same whether the value came from a drag, a
        // preset or setBrightness.
        return seekBar.getProgress();
    }

    /**
     * 为SeekBar设置亮度值
     *
     * @param progress 亮度值
     */
    public void setBrightness(int progress) {
        seekBar.setProgress(progress);
        // A value set from code is not compared with the presets, so any checked preset is cleared
        // even when the value equals one of them.
        presetsView.clearSelection();
    }

    public void setDefaultPresets() {
        presetsView.setDefaultPresets();
    }

    /**
     * 设置亮度滑动条上监听事件
     *
     * @param listener 监听事件
     */
    public void setOnProgressBarChangeListener(OnProgressBarChangeListener listener) {
        progressListener = listener;
    }

    public void setPresets(List<Integer> presets) {
        presetsView.setPresets(presets);
    }
}
