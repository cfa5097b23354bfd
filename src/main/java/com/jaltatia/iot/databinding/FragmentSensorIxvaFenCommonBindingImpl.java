/*
 * Binds the sensor guide step layout. One click listener goes to the confirm button and the icon,
 * and the icon also gets a button click label for accessibility. There are three dirty bits: 0x1
 * for the listener, 0x2 for the view model, and 0x4 for a full rebind, set by invalidateAll.
 * setVariable sends id 151 to setClickListener and id 221 to setViewModel. executeBindings takes
 * and clears the bits under the lock, and picks what to reapply by mask.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.accessibility.AccessibilityViewUtils;

import com.jaltatia.iot.devices.sensor.viewmodel.SensorIxvaFenSelectWayViewModel;
import com.jaltatia.kasa_android.R;

public class FragmentSensorIxvaFenCommonBindingImpl extends FragmentSensorIxvaFenCommonBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title_header, 3);
        sViewsWithIds.put(R.id.ll_content, 4);
        sViewsWithIds.put(R.id.ll_bottom, 5);
    }

    public FragmentSensorIxvaFenCommonBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentSensorIxvaFenCommonBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root LinearLayout at slot 0 doubles as llRootContent, so no separate root field is
        // kept.
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[4]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[3]
        );
        this.btnConfirm.setTag(null);
        this.ivIcon.setTag(null);
        this.llRootContent.setTag(null);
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
            // Bit 0x4, not 0x1, means everything here, because the lower bits belong to the two
            // variables.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (151 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (221 == variableId) {
            setViewModel((SensorIxvaFenSelectWayViewModel) variable);
        } else {
            // Other ids return false and change nothing.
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
        super.requestRebind();
    }

    @Override
    public void setViewModel(SensorIxvaFenSelectWayViewModel ViewModel) {
        // Only stores the reference. No dirty bit is set and no rebind is requested here.
        this.mViewModel = ViewModel;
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
        // Mask 0x5 reapplies the listener on either its own bit or a full rebind. Example:
        // setClickListener after the first pass leaves the flags at 0x1. 0x1 & 0x5 is 1, so both
        // views get the listener, while 0x1 & 0x4 is 0, so the label step below is skipped.
        if ((dirtyFlags & 0x5L) != 0) {
            this.btnConfirm.setOnClickListener(clickListener);
            this.ivIcon.setOnClickListener(clickListener);
        }
        // Runs only on a full rebind, such as the first pass after construction.
        if ((dirtyFlags & 0x4L) != 0) {
            AccessibilityViewUtils.setButtonClickLabel(this.ivIcon, Boolean.TRUE);
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}
