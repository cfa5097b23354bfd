/*
 * Wires one click listener to the icon and the four radio buttons of the custom-brightness screen.
 * The listener arrives through setVariable (id 151) or setClickListener, sets bit 0x1, and is
 * applied in executeBindings. invalidateAll (0x2) re-applies it. No observables are registered.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.widget.viewgroup.RangeableLabelSeekbar;
import com.jaltatia.kasa_android.R;

public class ActivityAutoLightControlCustomBrightnessBindingImpl extends ActivityAutoLightControlCustomBrightnessBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps ids of views that carry no binding expressions to slots 6 to 9; slots 1 to 5 are the
     * listener targets and slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radio_group, 6);
        sViewsWithIds.put(R.id.seekbar_luminance, 7);
        sViewsWithIds.put(R.id.tv_luminance_title, 8);
        sViewsWithIds.put(R.id.tv_current_luminance, 9);
    }

    // views
    private final LinearLayout rootLayout;

    public ActivityAutoLightControlCustomBrightnessBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 10 slots, indexes 0 to 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ActivityAutoLightControlCustomBrightnessBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order does not follow the names: radioOne is slot 3, radioTwo slot 2, radioThree
        // slot 1 and radioFour slot 4.
        super(bindingComponent, root, 0
                , (ImageView) bindings[5]
                , (RadioGroup) bindings[6]
                , (RadioButton) bindings[4]
                , (RadioButton) bindings[3]
                , (RadioButton) bindings[1]
                , (RadioButton) bindings[2]
                , (RangeableLabelSeekbar) bindings[7]
                , (TextView) bindings[9]
                , (TextView) bindings[8]
        );
        this.iconView.setTag(null);
        // The root LinearLayout comes from slot 0 and is not exposed through the base class.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.radioFour.setTag(null);
        this.radioOne.setTag(null);
        this.radioThree.setTag(null);
        this.radioTwo.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 (0x2) is inside mask 0x3, so a full invalidation re-applies the listener.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 151: click listener
        if (151 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            // Any id other than 151 is reported as not handled.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 0 is inside mask 0x3, so the next executeBindings re-applies the new listener.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so field changes never trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        // Only the icon and the radio buttons receive the listener; the radio group, seek bar and
        // text views are left alone.
        if ((dirtyFlags & 0x3L) != 0) {

            this.iconView.setOnClickListener(clickListener);
            this.radioFour.setOnClickListener(clickListener);
            this.radioOne.setOnClickListener(clickListener);
            this.radioThree.setOnClickListener(clickListener);
            this.radioTwo.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
}
