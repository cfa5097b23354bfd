/*
 * Applies fixed accessibility settings to the title and description text after the layout is
 * mapped and on every full invalidation. There are no variables or observed values, so the only
 * dirty bit is bit 0, set by invalidateAll and cleared by executeBindings.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.accessibility.AccessibilityViewUtils;

import com.jaltatia.kasa_android.R;

public class ActivityWifiSwitchCalibrationCompleteBindingImpl extends ActivityWifiSwitchCalibrationCompleteBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The back image and the PAGView have no binding expression, so they are found by id at
        // indices 3 and 4.
        sViewsWithIds.put(R.id.iv_nav_back, 3);
        sViewsWithIds.put(R.id.pag_calibration_complete, 4);
    }
    // views
    private final android.widget.LinearLayout mboundView0;

    public ActivityWifiSwitchCalibrationCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityWifiSwitchCalibrationCompleteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observable slots. The two texts sit at indices 1 and 2, and the private
        // LinearLayout is at 0.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (org.libpag.PAGView) bindings[4]
            , (android.widget.TextView) bindings[1]
            );
        this.descriptionText.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is the only bit this binding uses.
                mDirtyFlags = 0x1L;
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
        // No slots are registered, so no change can arrive here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both setters receive constant TRUE, so they only need to run when everything is
        // rewritten.
        if ((dirtyFlags & 0x1L) != 0) {
            AccessibilityViewUtils.setButtonClickLabel(this.descriptionText, java.lang.Boolean.TRUE);
            AccessibilityViewUtils.setDelegateHeading(this.titleText, java.lang.Boolean.TRUE);
        }
    }
    // dirty flag
    // bit 0: all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
