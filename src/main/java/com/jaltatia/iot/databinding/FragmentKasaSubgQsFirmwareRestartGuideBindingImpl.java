/*
 * Binds the restart-guide layout and wires the click listener to restartButton and guideImage. The
 * constructor maps six slots, where slot 0 is the root passed in as contentLayout, clears the tags
 * on slots 0 to 2, and calls invalidateAll. Setters set bits in dirtyFlags and request a rebind.
 * executeBindings takes the bits under the lock and applies the listener when bit 0x1 or 0x2 is
 * set.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class FragmentKasaSubgQsFirmwareRestartGuideBindingImpl extends FragmentKasaSubgQsFirmwareRestartGuideBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Lists slots 3 to 5. The root at 0, guideImage at 1 and restartButton at 2 are the tagged
     * views.
     */
    private static final SparseIntArray viewIds;

    static {
        includedLayouts = null;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tv_title, 3);
        viewIds.put(R.id.fragment_container, 4);
        viewIds.put(R.id.tv_bottom_tip, 5);
    }

    /**
     * Unlike the other bindings, this class keeps no rootLayout field, because contentLayout
     * already holds slot 0.
     */
    private long dirtyFlags = -1;

    public FragmentKasaSubgQsFirmwareRestartGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 is one above the highest slot, 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewIds));
    }

    /**
     * The root at bindings[0] is cast to LinearLayout, so the layout's root must be a LinearLayout
     * or construction throws ClassCastException.
     */
    private FragmentKasaSubgQsFirmwareRestartGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.jaltatia.libbaseui.base.widget.TPRefreshableButton2) bindings[2]
                , (android.widget.FrameLayout) bindings[4]
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                );
        this.restartButton.setTag(null);
        this.guideImage.setTag(null);
        this.contentLayout.setTag(null);
        setRootTag(root);
        // Called after every tag is cleared, so the first pass sees the fields in their final
        // state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Sets only the 0x2 bit and drops any pending 0x1, which the 0x3 mask still covers.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 151 is handled; any other id returns false.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // ORing keeps a pending 0x2 bit.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist here, so it returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets a setter that runs during this pass queue
            // another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety
        View.OnClickListener listener = this.mClickListener;

        // Flags 0x2 after construction give 0x2 & 0x3 = 2, so both views receive the listener,
        // which is null if none was set.
        if ((dirtyFlags & 0x3L) != 0) {
            this.restartButton.setOnClickListener(listener);
            this.guideImage.setOnClickListener(listener);
        }
    }

    /* flag mapping
        flag 0 (0x1): clickListener
        flag 1 (0x2): invalidateAll
    flag mapping end*/
}
