/*
 * Binds the add-or-edit schedule layout to the abstract binding's view fields, with no data
 * expressions to evaluate. The public constructor calls mapBindings to collect views from the
 * inflated tree into a 20-slot array. The private constructor then casts each slot into the base
 * constructor's positional parameters. Slot 0 is the root LinearLayout, slot 1 is the time picker
 * panel found by its binding tag, and slots 2 to 19 are views found by the ids in the static
 * table. The dirty flag only records whether a queued pass is still outstanding.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ActivityScheduleAddOrEditKasaStyleBindingImpl extends ActivityScheduleAddOrEditKasaStyleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a view id to its slot index, for views that carry an id but no binding tag. It is
     * filled once in the static block.
     */
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout rootLayout;

    /**
     * The constructor's invalidateAll replaces this all-bits start value with 1 before any pass
     * runs.
     */
    private long dirtyFlags = -1L;

    public ActivityScheduleAddOrEditKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 20 is the slot count: the root, one tagged view and eighteen id-mapped views. An index
        // above 19 in the id table would fall outside the array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ActivityScheduleAddOrEditKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot indices come from the static id table. For example, brightness_setting_kasa_view is
        // put at 9, so bindings[9] becomes the first view parameter. Changing either side without
        // the other misplaces views or throws ClassCastException.
        super(bindingComponent, root, 0, (com.jaltatia.libbaseui.base.widget.BulbBrightnessView2) bindings[9], (com.jaltatia.libbaseui.base.widget.BulbBrightnessView) bindings[7], (android.widget.Button) bindings[17], (android.view.View) bindings[11], (android.widget.FrameLayout) bindings[6], (android.widget.LinearLayout) bindings[13], (android.widget.ImageView) bindings[18], (com.jaltatia.iot.devices.velderix.widget.LightingEffectPresetStatusView) bindings[10], (android.widget.RadioGroup) bindings[4], (android.widget.ImageView) bindings[15], (android.widget.TextView) bindings[3], (android.widget.TextView) bindings[2], (com.jaltatia.iot.widget.trv.TemperatureSeekBarLayout) bindings[8], (com.jaltatia.hellotp.features.device.schedule.builder.ui.timepicker.TimePickerSlidingPanelTapoStyle) bindings[1], (android.widget.RadioButton) bindings[12], (android.widget.RadioButton) bindings[5], (android.widget.TextView) bindings[14], (android.view.View) bindings[19], (com.jaltatia.libbaseui.base.widget.WeekdayPickerView) bindings[16]);
        rootLayout = (LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to locate the root and the time picker panel.
        rootLayout.setTag(null);
        timePickerPanel.setTag(null);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables to store, so the id and value are ignored and true is returned
        // for any id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag used. It stays set until executeBindings clears it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True from invalidateAll until the next executeBindings. No observables exist that
            // could set it otherwise.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No view takes a bound value, so a pass only resets the dirty state.
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base constructor was given 0 observable slots, so no field change ever asks for a
        // rebind.
        return false;
    }

    static {
        sIncludes = null;
        // Slot 1 has no entry here because the time picker panel is located by its tag instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.selected_time_option_display, 2);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.selected_time_display, 3);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.rg_turn_radio, 4);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.turn_on_rb, 5);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.fl_desire, 6);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.brightness_setting_view, 7);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.temperature_seekbar_layout, 8);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.brightness_setting_kasa_view, 9);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.lighting_effect_preset_view, 10);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.divider_rb_off_above, 11);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.turn_off_rb, 12);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.item_light_settings, 13);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.tv_light_settings_title, 14);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.right_arrow, 15);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.weekday_picker_view, 16);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.btn_delete, 17);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.iv_delete_loading, 18);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.view_delete_cover, 19);
    }
}
