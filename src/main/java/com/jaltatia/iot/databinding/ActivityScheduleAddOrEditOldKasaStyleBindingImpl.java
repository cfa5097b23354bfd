/*
 * Fills the schedule add-or-edit binding from a 25-slot array that mapBindings builds from the
 * inflated layout. Slot 0 is the root LinearLayout, found by its tag. Slots 1 to 24 are views
 * found by the ids in the static table, so no child view needs its tag cleared. The private
 * constructor hands the slots to the base constructor by position, including a fan speed level
 * view at slot 11 and an AtTimePicker at slot 20. No expressions are bound, so the dirty flag only
 * tracks whether a queued pass has run.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityScheduleAddOrEditOldKasaStyleBindingImpl extends ActivityScheduleAddOrEditOldKasaStyleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;

    /**
     * Overwritten with 1 by invalidateAll in the constructor, before any pass can read it.
     */
    private long dirtyFlags = -1L;

    public ActivityScheduleAddOrEditOldKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 25 slots: index 0 for the root and 1 to 24 for the id table. An id mapped past 24 would
        // not fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private ActivityScheduleAddOrEditOldKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Each cast must match the base constructor parameter at the same position. For example,
        // slot 22 holds btn_delete and is cast to AppCompatButton, so a class change of that view
        // in the layout would fail here during construction.
        super(bindingComponent, root, 0, (com.jaltatia.libbaseui.base.widget.BulbBrightnessView2) bindings[8], (com.jaltatia.libbaseui.base.widget.BulbBrightnessView) bindings[6], (androidx.appcompat.widget.AppCompatButton) bindings[22], (android.view.View) bindings[3], (android.view.View) bindings[14], (android.view.View) bindings[12], (com.jaltatia.iot.devices.switches.widget.FanSpeedLevelView) bindings[11], (android.widget.FrameLayout) bindings[5], (android.widget.LinearLayout) bindings[15], (android.widget.ImageView) bindings[23], (com.jaltatia.iot.devices.velderix.widget.LightingEffectPresetStatusView) bindings[9], (android.widget.RadioGroup) bindings[1], (android.widget.ImageView) bindings[17], (android.widget.TextView) bindings[19], (android.widget.TextView) bindings[18], (android.widget.RadioButton) bindings[13], (android.widget.RadioButton) bindings[10], (com.jaltatia.iot.widget.trv.TemperatureSeekBarLayout) bindings[7], (com.jaltatia.hellotp.features.device.schedule.builder.ui.timepicker.AtTimePicker) bindings[20], (android.widget.RadioButton) bindings[2], (android.widget.RadioButton) bindings[4], (android.widget.TextView) bindings[16], (android.view.View) bindings[24], (com.jaltatia.libbaseui.base.widget.WeekdayPickerView) bindings[21]);
        rootLayout = (LinearLayout) bindings[0];
        // Only the root was found by tag, so only its tag is cleared.
        rootLayout.setTag(null);
        // Lets the binding be looked up later from the root view.
        setRootTag(root);
        // Queues an initial pass, which only resets the flag.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist in this binding. Every id is answered with true and the value is
        // dropped.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Reports pending work only between invalidateAll and the next executeBindings.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view takes a bound value, so the pass just marks the binding clean.
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Zero observable slots were passed to the base constructor, so there is no field to react
        // to.
        return false;
    }

    static {
        sIncludes = null;
        // Every child slot is listed here, from rg_turn_radio at 1 to view_delete_cover at 24.
        // mapBindings uses this table to place views that have ids but no binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.rg_turn_radio, 1);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.turn_off_rb, 2);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.divider_rb_off_above, 3);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.turn_on_rb, 4);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.fl_desire, 5);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.brightness_setting_view, 6);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.temperature_seekbar_layout, 7);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.brightness_setting_kasa_view, 8);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.lighting_effect_preset_view, 9);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.speed_level_rb, 10);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.fan_speed_level_view, 11);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.divider_speed, 12);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.sleep_mode_rb, 13);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.divider_sleep, 14);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.item_light_settings, 15);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_light_settings_title, 16);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.right_arrow, 17);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.selected_time_option_display, 18);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.selected_time_display, 19);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.time_picker_panel, 20);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.weekday_picker_view, 21);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.btn_delete, 22);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.iv_delete_loading, 23);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.view_delete_cover, 24);
    }
}
