/*
 * Wires the privacy screen's click listener onto the reverse-privacy hint row. Views go into six
 * slots: the root at 0, the tag-marked hint row at 1, and the radio group and three radio buttons,
 * found by id, at 2 to 5. setClickListener and invalidateAll set dirty bits 0x1 and 0x2 and
 * request a rebind. executeBindings takes and clears the bits under the lock and, if either bit is
 * set, applies the listener, null included.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class FragmentCameraPrivacyModeControlBindingImpl extends FragmentCameraPrivacyModeControlBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These slot numbers must match the indexes the private constructor reads from bindings.
        sViewsWithIds.put(R.id.radio_group, 2);
        sViewsWithIds.put(R.id.rb_enable_privacy, 3);
        sViewsWithIds.put(R.id.rb_disable_privacy, 4);
        sViewsWithIds.put(R.id.rb_reverse_privacy, 5);
    }
    private final android.widget.LinearLayout mboundView0;

    public FragmentCameraPrivacyModeControlBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentCameraPrivacyModeControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The super constructor takes disable before enable, so slot 4 (disable) is passed ahead
        // of slot 3 (enable).
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.RadioGroup) bindings[2]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[5]
            );
        this.layoutReversePrivacyHint.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Only id 151 is accepted; any other id returns false and leaves the binding unchanged.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases because the binding observes no fields.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the bits inside the lock lets a setter call made during this bind mark the
        // binding dirty again for the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        // Either the setter bit 0x1 or the invalidateAll bit 0x2 triggers the update.
        if ((dirtyFlags & 0x3L) != 0) {

            this.layoutReversePrivacyHint.setOnClickListener(clickListener);
        }
    }
    // bits of bindings waiting to be re-evaluated; all set until the first bind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
