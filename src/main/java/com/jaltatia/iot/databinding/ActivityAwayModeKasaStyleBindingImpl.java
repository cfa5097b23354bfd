/*
 * Binds the away-mode screen layout, which has no variables and no observed data, so binding it
 * only locates its views. The static table maps each view id to a slot in the array that
 * mapBindings fills. The private constructor casts those slots into the parent's view fields and
 * keeps the root layout from slot 0. After that, the dirty flag only records that a pass is
 * pending: invalidateAll sets it, requestRebind schedules executeBindings, and executeBindings
 * clears it without touching any view.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityAwayModeKasaStyleBindingImpl extends ActivityAwayModeKasaStyleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers 1 to 16 here must match the indexes cast in the private constructor; slot 0
        // holds the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_away_mode_instr, 1);
        sViewsWithIds.put(R.id.ll_period, 2);
        sViewsWithIds.put(R.id.ll_start_time, 3);
        sViewsWithIds.put(R.id.tv_period_start_time, 4);
        sViewsWithIds.put(R.id.tv_start_offset, 5);
        sViewsWithIds.put(R.id.iv_arrow, 6);
        sViewsWithIds.put(R.id.ll_end_time, 7);
        sViewsWithIds.put(R.id.tv_period_end_time, 8);
        sViewsWithIds.put(R.id.tv_end_offset, 9);
        sViewsWithIds.put(R.id.tv_next_day, 10);
        sViewsWithIds.put(R.id.layout_selected_weekday_display, 11);
        sViewsWithIds.put(R.id.selected_weekday_display, 12);
        sViewsWithIds.put(R.id.layout_weekday_repeat_display, 13);
        sViewsWithIds.put(R.id.weekday_picker_view, 14);
        sViewsWithIds.put(R.id.btn_start, 15);
        sViewsWithIds.put(R.id.btn_stop, 16);
    }
    private final android.widget.LinearLayout rootLayout;

    public ActivityAwayModeKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings is asked for 17 slots: slot 0 for the root plus the 16 views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityAwayModeKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's parameter order, not slot order, so slot 15
        // comes first. A new view needs both a table entry and a cast in the matching position.
        // The 0 is the count of observed fields, so onFieldChange never has a slot to report.
        super(bindingComponent, root, 0
            , (com.jaltatia.libtpcontrols.tprefreshablebutton.TPRefreshableButton) bindings[15]
            , (androidx.appcompat.widget.AppCompatButton) bindings[16]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (com.jaltatia.libbaseui.base.widget.WeekdayPickerView) bindings[14]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The constructor ends by marking everything dirty, so one executeBindings pass is
        // scheduled for the first frame.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit this class uses, and hasPendingBindings stays true until
                // executeBindings clears it.
                mDirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock that invalidateAll uses means a call that lands after
            // this sets the bit again and schedules another pass.
            mDirtyFlags = 0;
        }
    }
    // 0x1: invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
