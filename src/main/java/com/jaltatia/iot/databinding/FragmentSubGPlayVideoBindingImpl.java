/*
 * Binds the play-video layout: five views are placed once, and the single click-listener variable
 * is pushed onto both image views whenever it changes or a full rebind is requested. Setters set
 * dirty bits under the object's lock and request a rebind. executeBindings takes and clears the
 * bits, then applies the listener if either bit is set.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jaltatia.kasa_android.R;

public class FragmentSubGPlayVideoBindingImpl extends FragmentSubGPlayVideoBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 come from these ids; slots 1 and 2, the two images, are found by tag, and
        // slot 0 is the root.
        sViewsWithIds.put(R.id.palyer_view, 3);
        sViewsWithIds.put(R.id.rl_network_unstable, 4);
    }
    private final RelativeLayout rootLayout;

    public FragmentSubGPlayVideoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the bindings array size, covering slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSubGPlayVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (PlayerView) bindings[3]
            , (RelativeLayout) bindings[4]
            );
        this.imageFirst.setTag(null);
        this.imageSecond.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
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
        synchronized(this) {
                // 0x2 is the full-rebind bit; 0x1 marks a new click listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 151 is the only variable id accepted; the value must be a View.OnClickListener or the
        // cast fails.
        if (151 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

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
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is read after the flags are cleared, so a listener set after this point
        // raises its bit again and is applied on the next pass.
        View.OnClickListener clickListener = this.clickListener;
        // 0x3 matches either bit, a new listener or a full rebind. For example, flags 0x1 after
        // setClickListener(l) give 0x1 & 0x3 = 1, so both images get l; a null listener is passed
        // on unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            this.imageFirst.setOnClickListener(clickListener);
            this.imageSecond.setOnClickListener(clickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
