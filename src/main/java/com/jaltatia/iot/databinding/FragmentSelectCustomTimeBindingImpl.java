/*
 * Wires one click listener onto five views of the custom-time layout: the start, end and timer
 * setting items and the start and end icons. setClickListener, or setVariable with id 151, stores
 * the listener, sets dirty bit 0x1 and requests a rebind. invalidateAll sets bit 0x2 instead.
 * executeBindings takes and clears the bits under the lock, then puts the current listener on all
 * five views when either bit is set.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.widget.ItemSunriseSunsetSetting;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.InnerTimePicker;

public class FragmentSelectCustomTimeBindingImpl extends FragmentSelectCustomTimeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The toolbar, title and picker are found by id at slots 6 to 8. Slots 0 to 5 come from
        // binding tags, and their tags are cleared below.
        sViewsWithIds.put(R.id.ll_toolbar, 6);
        sViewsWithIds.put(R.id.tv_title, 7);
        sViewsWithIds.put(R.id.inner_time_select_view, 8);
    }

    public FragmentSelectCustomTimeBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentSelectCustomTimeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (InnerTimePicker) bindings[8]
                , (ItemSunriseSunsetSetting) bindings[5]
                , (ItemSunriseSunsetSetting) bindings[3]
                , (ItemSunriseSunsetSetting) bindings[4]
                , (ImageView) bindings[1]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[6]
                , (TextView) bindings[7]
        );
        this.itemEndSetting.setTag(null);
        this.itemStartSetting.setTag(null);
        this.itemTimerSetting.setTag(null);
        this.ivEnd.setTag(null);
        this.ivStart.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites the flags, including the -1 from construction, with only the rebuild-all
            // bit.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any other id leaves the listener unchanged and returns false. A value that is not an
        // OnClickListener throws ClassCastException at the cast.
        if (151 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
        // The listener is stored before the bit is set, so the rebind this schedules reads the new
        // value.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = mClickListener;
        // Example: a new listener after the first pass leaves the flags at 0x1, and 0x1 & 0x3 is
        // 1, so all five views get it. A null listener is passed on as null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.itemEndSetting.setOnClickListener(clickListener);
            this.itemStartSetting.setOnClickListener(clickListener);
            this.itemTimerSetting.setOnClickListener(clickListener);
            this.ivEnd.setOnClickListener(clickListener);
            this.ivStart.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
