/*
 * Attaches one View.OnClickListener straight to the action button and the back icon, with no
 * callback in between. The constructor maps a four-slot array, clears the tags and calls
 * invalidateAll, which sets bit 0x2. setClickListener sets bit 0x1 and requests a rebind.
 * executeBindings tests the mask 0x3, so both a full pass and a listener change reattach the
 * current listener. Passing null therefore removes the listener from both views on the next pass.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.jaltatia.kasa_android.R;

public class FragmentSubGCheckLedStatusBindingImpl extends FragmentSubGCheckLedStatusBinding  {

    private static final IncludedLayouts sIncludes = null;
    /**
     * Only the guide layout is mapped by id, to slot 3. Slots 0 to 2 are the root, the back icon
     * and the button.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_guide, 3);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;

    public FragmentSubGCheckLedStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 4 covers slot indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private FragmentSubGCheckLedStatusBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout) bindings[3]
            );
        this.btnAction.setTag(null);
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the full-pass bit; together with bit 0x1 it makes up the 0x3 mask tested in
                // executeBindings.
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
            // Unlike the handler-based screens, this bit is inside the tested mask, so a new
            // listener really reaches the views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so notices are ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and then zeroing under the lock keeps bits set concurrently for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once so that both views receive the same instance within this pass.
        android.view.View.OnClickListener clickListener = mClickListener;
        // For example, after the constructor the flags are 0x2, 0x2 & 0x3 = 0x2, and the listener
        // is set. After setClickListener alone the flags are 0x1, 0x1 & 0x3 = 0x1, and it is set
        // again.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btnAction.setOnClickListener(clickListener);
            this.ivBack.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
