/*
 * Connects the camera control layout to its binding: eighteen views are located by id and handed
 * to the superclass, among them the radio group with its radio buttons, the brightness views, the
 * dividers and the duration picker. The layout declares no variables and no observables. The
 * binding therefore keeps only view references and a pending flag, and executeBindings has nothing
 * to write to the views.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.widget.time.TimeMinSecSelectView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.BulbBrightnessView;

public class FragmentCameraControlBindingImpl extends FragmentCameraControlBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every non-root view is mapped by id into slots 1 to 18; only the root in slot 0 is found
        // by its tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.rg_turn_radio, 1);
        sViewsWithIds.put(R.id.rb_turn_on, 2);
        sViewsWithIds.put(R.id.layout_turn_on_hint, 3);
        sViewsWithIds.put(R.id.rb_turn_off, 4);
        sViewsWithIds.put(R.id.rb_turn_reverse, 5);
        sViewsWithIds.put(R.id.layout_turn_reverse_hint, 6);
        sViewsWithIds.put(R.id.divider_lighting, 7);
        sViewsWithIds.put(R.id.rb_set_lighting, 8);
        sViewsWithIds.put(R.id.set_lighting_brightness_view, 9);
        sViewsWithIds.put(R.id.rb_custom_on_duration, 10);
        sViewsWithIds.put(R.id.time_min_sec_select, 11);
        sViewsWithIds.put(R.id.on_duration_brightness_view, 12);
        sViewsWithIds.put(R.id.divider_brightness, 13);
        sViewsWithIds.put(R.id.rb_increase_brightness, 14);
        sViewsWithIds.put(R.id.rb_decrease_brightness, 15);
        sViewsWithIds.put(R.id.divider_privacy_mode, 16);
        sViewsWithIds.put(R.id.rb_enable_privacy, 17);
        sViewsWithIds.put(R.id.rb_disable_privacy, 18);
    }
    private final NestedScrollView rootLayout;

    public FragmentCameraControlBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 19 slots: the root plus the eighteen ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentCameraControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields. Slots are cast and passed in the superclass parameter order,
        // which differs from slot order; for example the first view argument is slot 13 and the
        // radio group is slot 1.
        super(bindingComponent, root, 0
            , (View) bindings[13]
            , (View) bindings[7]
            , (View) bindings[16]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[6]
            , (BulbBrightnessView) bindings[12]
            , (RadioButton) bindings[10]
            , (RadioButton) bindings[15]
            , (RadioButton) bindings[18]
            , (RadioButton) bindings[17]
            , (RadioButton) bindings[14]
            , (RadioButton) bindings[8]
            , (RadioButton) bindings[4]
            , (RadioButton) bindings[2]
            , (RadioButton) bindings[5]
            , (RadioGroup) bindings[1]
            , (BulbBrightnessView) bindings[9]
            , (TimeMinSecSelectView) bindings[11]
            );
        this.rootLayout = (NestedScrollView) bindings[0];
        // Clears the root's binding tag; setRootTag then ties this binding to the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules a pass whose only effect is clearing that bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction or invalidateAll until the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false, since no observable is ever registered.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing under the lock is the whole pass; it makes hasPendingBindings return false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    /**
     * Replaced with 0x1 by invalidateAll in the constructor.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
