/*
 * Holds the notification screen's views and binds no data to them. It maps 28 view slots from the
 * inflated layout, registers no observables and accepts no variables. Its update pass only clears
 * the dirty bits. Every view keeps the state it had from inflation until other code changes it
 * through the fields the base class exposes.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityKasaModeNotificationBindingImpl extends ActivityKasaModeNotificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Slots 2 to 27 come from these id entries, while slots 0 and 1, the root and the day
        // picker, are found by binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toolbar_divider, 2);
        sViewsWithIds.put(R.id.rl_person_detected, 3);
        sViewsWithIds.put(R.id.human_recognition_switch, 4);
        sViewsWithIds.put(R.id.rl_baby_cry_detected, 5);
        sViewsWithIds.put(R.id.baby_cry_switch, 6);
        sViewsWithIds.put(R.id.rl_doorbell_is_pressed_detected, 7);
        sViewsWithIds.put(R.id.doorbell_is_pressed_switch, 8);
        sViewsWithIds.put(R.id.all_other_motion_sound_switch, 9);
        sViewsWithIds.put(R.id.ll_rest_view, 10);
        sViewsWithIds.put(R.id.cl_always, 11);
        sViewsWithIds.put(R.id.always_item, 12);
        sViewsWithIds.put(R.id.iv_always_selected, 13);
        sViewsWithIds.put(R.id.cl_custom, 14);
        sViewsWithIds.put(R.id.custom_item, 15);
        sViewsWithIds.put(R.id.iv_custom_selected, 16);
        sViewsWithIds.put(R.id.ll_custom_time, 17);
        sViewsWithIds.put(R.id.cl_start_time_custom, 18);
        sViewsWithIds.put(R.id.start_time_item, 19);
        sViewsWithIds.put(R.id.start_time_str, 20);
        sViewsWithIds.put(R.id.cl_end_time, 21);
        sViewsWithIds.put(R.id.end_time_item, 22);
        sViewsWithIds.put(R.id.ll_end_time_str, 23);
        sViewsWithIds.put(R.id.end_time_str, 24);
        sViewsWithIds.put(R.id.end_time_str_next_day, 25);
        sViewsWithIds.put(R.id.auto_limit_notifications_switch, 26);
        sViewsWithIds.put(R.id.tv_kasa_home_away_mode_notification_tips, 27);
    }

    // views
    @NonNull
    private final LinearLayout mboundView0;
    // bit set of bindings waiting to be executed
    private long mDirtyFlags = -1L;

    public ActivityKasaModeNotificationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 slots cover indices 0 through 27, the highest index in the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }

    private ActivityKasaModeNotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable is ever registered, so onFieldChange has
        // nothing to report.
        super(bindingComponent, root, 0
                , (com.jaltatia.iot.widget.NoninteractiveCheckBox) bindings[9]
                , (android.widget.TextView) bindings[12]
                , (com.jaltatia.iot.widget.NoninteractiveCheckBox) bindings[26]
                , (com.jaltatia.iot.widget.NoninteractiveCheckBox) bindings[6]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (android.widget.TextView) bindings[15]
                , (com.jaltatia.iot.widget.NoninteractiveCheckBox) bindings[8]
                , (android.widget.TextView) bindings[22]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[24]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[25]
                , (com.jaltatia.iot.widget.NoninteractiveCheckBox) bindings[4]
                , (android.widget.ImageView) bindings[13]
                , (android.widget.ImageView) bindings[16]
                , (android.widget.LinearLayout) bindings[17]
                , (android.widget.LinearLayout) bindings[23]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[5]
                , (android.widget.RelativeLayout) bindings[7]
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.TextView) bindings[19]
                , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[20]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[27]
                , (com.jaltatia.hellotp.ui.datetime.picker.day.DayPickerView) bindings[1]

        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The two tagged views lose their binding tags once they are held as fields.
        this.mboundView0.setTag(null);
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This leaves bit 0x1 set, so hasPendingBindings reports true until the first pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x1 is the only flag this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // After executeBindings has run once, this stays false until invalidateAll is called
            // again.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Every id is reported as set, yet the value is not stored or applied to any view.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots exist, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The pass does no view work; it clears the bits under the lock the other methods use, so
        // hasPendingBindings turns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
