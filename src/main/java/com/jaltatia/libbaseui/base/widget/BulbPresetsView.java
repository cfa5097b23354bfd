/*
 * Shows brightness percentages as a group of radio buttons built at run time from a list of
 * integers, and reports the integer of the button the user checks. setPresets rebuilds the buttons
 * and stores each value as its button's tag. The buttons run highest first in a vertical group and
 * lowest first otherwise. The checked-change callback reads the tag back. The checkedId field is
 * shared between clearSelection and that callback: clearSelection sets it to -1 so the callback
 * fired by the clear is swallowed rather than passed on.
 */
package com.jaltatia.libbaseui.base.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import app.resources.LayoutIds;

import com.jaltatia.libtapocameranetwork.util.DensityUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class BulbPresetsView extends RadioGroup {

    private OnPresetItemCheckListener presetListener;
    private List presetButtons = new ArrayList();
    /**
     * Holds the id of the last preset reported, 0 at first or after a clear has finished, and -1
     * while a clear from clearSelection is pending.
     */
    private int checkedId = 0;

    /**
     * 预设项改变监听接口
     */
    public interface OnPresetItemCheckListener {
        /**
         * 处理选中预设项
         *
         * @param preset 选中的预设值
         */
        void onPresetItemCheck(int preset);
    }

    public BulbPresetsView(Context context) {
        this(context, null);
    }

    public BulbPresetsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOnCheckedChangeListener(new OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The group passes -1 when its selection is cleared. A real check is forwarded
                // only when no clear is pending.
                if (presetListener != null && checkedId != -1 && BulbPresetsView.this.checkedId != -1) {
                    try {
                        View radioButton = (RadioButton) findViewById(checkedId);
                        if (radioButton != null && radioButton.getTag() != null) {
                            // setPresets stores int values as tags, so this unboxes the preset,
                            // for example 75 for the 75% button.
                            int tag = (Integer) radioButton.getTag();
                            BulbPresetsView.this.checkedId = checkedId;
                            presetListener.onPresetItemCheck(tag);
                        }
                    } catch (Exception e) {
                        // Any failure here, such as a tag of another type, is printed and the
                        // listener is not called.
                        e.printStackTrace();
                    }
                } else if (BulbPresetsView.this.checkedId == -1) {
                    // 选中状态被清除后的首次回调只重置标记，不通知监听器
                    BulbPresetsView.this.checkedId = 0;
                }
            }
        });
    }

    /**
     * Returns null or empty input as it is. Otherwise it sorts a copy and leaves the caller's list
     * unchanged.
     */
    private List sortAscending(List presets) {
        if (presets == null || presets.isEmpty()) {
            return presets;
        }

        List sortedList = new ArrayList();
        sortedList.addAll(presets);
        Collections.sort(sortedList);

        return sortedList;
    }

    /**
     * Copies before sorting, like sortAscending, and passes null or empty input back untouched.
     */
    private List sortDescending(List presets) {
        if (presets == null || presets.isEmpty()) {
            return presets;
        }

        List sortedList = new ArrayList();
        sortedList.addAll(presets);

        Collections.sort(sortedList, new Comparator<Integer>() {
            @Override
            public int compare(Integer obj1, Integer obj2) {
                // 降序排序
                return obj2.intValue() - obj1.intValue();
            }
        });

        return sortedList;
    }

    public void clearSelection() {
        // Returning early while a clear is pending avoids a second check(-1).
        if (checkedId == -1) {
            return;
        }
        // The flag must be set before check(-1). RadioGroup calls its checked-change listener with
        // -1 from inside that call, and the listener relies on the flag to skip the notification
        // and reset it to 0.
        checkedId = -1;
        check(-1);
    }

    public void setDefaultPresets() {
        // These values are already ascending. setPresets still sorts a copy to suit the group's
        // orientation.
        List presets = Arrays.asList(1, 25, 50, 75, 100);
        setPresets(presets);
    }

    public void setOnPresetItemCheckListener(OnPresetItemCheckListener listener) {
        presetListener = listener;
    }

    public void setPresets(List<Integer> presets) {
        // Old buttons are removed first, so a second call replaces the presets instead of adding
        // to them.
        removeAllViews();
        presetButtons.clear();

        if (presets == null || presets.isEmpty()) {
            // With no presets, the group shows no buttons and drops its top padding.
            setPadding(0, 0, 0, 0);
            return;
        }

        // The 20 dp top gap is applied only when there are buttons to show.
        setPadding(0, DensityUtils.dpToPx(20.0F, getContext()), 0, 0);

        if (getOrientation() == LinearLayout.VERTICAL) {
            presets = sortDescending(presets);
            for (int preset : presets) {
                // Inflated with no parent, the button has no layout params until addView gives it
                // the group's defaults, which is why the margins are set only after it is added.
                RadioButton presetButton = (RadioButton) LayoutInflater.from(getContext()).inflate(LayoutIds.view_radio_preset_item, null);
                // The label is the value followed by a percent sign, so 25 becomes "25%".
                presetButton.setText(String.format("%d%%", preset));
                presetButton.setTag(preset);
                addView(presetButton);

                LayoutParams params = (LayoutParams) presetButton.getLayoutParams();
                // 12 dp under each button spaces the vertical stack.
                params.bottomMargin = DensityUtils.dpToPx(12.0F, getContext());
                presetButton.setLayoutParams(params);
                presetButtons.add(presetButton);
            }
        } else {
            presets = sortAscending(presets);
            // Computed once for all buttons. Each button gets 6 dp on both sides, so neighbours
            // sit 12 dp apart.
            int marginHorizonal = DensityUtils.dpToPx(6.0F, getContext());
            for (int preset : presets) {
                RadioButton presetButton = (RadioButton) LayoutInflater.from(getContext()).inflate(LayoutIds.view_radio_brightness_preset_horizonal_item_kasa_style, null);
                presetButton.setText(String.format("%d%%", preset));
                presetButton.setTag(preset);
                addView(presetButton);

                LayoutParams params = (LayoutParams) presetButton.getLayoutParams();
                params.leftMargin = marginHorizonal;
                params.rightMargin = marginHorizonal;
                presetButton.setLayoutParams(params);
                presetButtons.add(presetButton);
            }
        }
    }

    /**
     * Called after the device reported its state: the brightness may no longer match a preset, so
     * the checked preset is cleared without a callback.
     */
    public void refresh() {
        // Behaves exactly like clearSelection, including doing nothing while a clear is already
        // pending.
        clearSelection();
    }
}
