/*
 * Applies a click listener to the remove button and icon of the device removal layout. The
 * listener setter ORs bit 0x1 into mDirtyFlags, invalidateAll sets 0x2, and executeBindings clears
 * both and reassigns the listener when either was set. No observables are registered, so field
 * changes never trigger work.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.PointTextView;

public class FragmentDeviceRemoveBindingImpl extends FragmentDeviceRemoveBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 10 are found by id. Slots 1 and 2, the icon and the button, come from tags
        // and are cleared below.
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tv_instr, 4);
        sViewsWithIds.put(R.id.tips_device, 5);
        sViewsWithIds.put(R.id.tips_hub_child_remove, 6);
        sViewsWithIds.put(R.id.tips_third_party, 7);
        sViewsWithIds.put(R.id.tips_configure, 8);
        sViewsWithIds.put(R.id.tips_camera_subscription, 9);
        sViewsWithIds.put(R.id.tips_from_owner, 10);
    }

    private final RelativeLayout mboundView0;
    // pending rebind bits: the click listener and the full rebind
    private long mDirtyFlags = -1L;

    public FragmentDeviceRemoveBindingImpl(DataBindingComponent bindingComponent,
            View root) {
        // Eleven slots hold indices 0 to 10, the highest used in the table and the casts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentDeviceRemoveBindingImpl(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // Zero observed fields: nothing is registered, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (ImageView) bindings[1]
                , (PointTextView) bindings[9]
                , (PointTextView) bindings[8]
                , (PointTextView) bindings[5]
                , (PointTextView) bindings[10]
                , (PointTextView) bindings[6]
                , (PointTextView) bindings[7]
                , (TextView) bindings[4]
                , (TextView) bindings[3]
                );
        this.removeButton.setTag(null);
        this.iconImage.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the initial -1 so only the full-rebind bit is pending after
                // construction.
                mDirtyFlags = 0x2L;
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
        // Here the listener's variable id is 151, unlike the password bindings. Any other id
        // returns false and is not stored.
        if (151 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are ever registered, so no change can be reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;

        // 0x3 is the listener bit or full rebind; either reapplies the listener, a null one
        // included, to both views.
        if ((dirtyFlags & 0x3L) != 0) {
            this.removeButton.setOnClickListener(clickListener);
            this.iconImage.setOnClickListener(clickListener);
        }
    }
}
