/*
 * Builds the tutorial screen binding over a ConstraintLayout root, finding the pager and indicator
 * by id and the two text views by binding tags. Unlike bindings that bind nothing, its
 * executeBindings calls two ViewThemeHelper methods with true on the title and description. Those
 * calls run on the first pass and after every invalidateAll.
 */
package com.jaltatia.hellotp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.accessibility.ViewThemeHelper;

import app.resources4.ViewIds;

public class ActivityPersonDetectionCylaVioBindingImpl extends ActivityPersonDetectionCylaVioBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // Slots 1 and 2 hold the title and description, which are found through binding tags; only
        // the pager and indicator are mapped by id.
        viewIdMap.put(ViewIds.view_pager, 3);
        viewIdMap.put(ViewIds.page_indicator, 4);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ActivityPersonDetectionCylaVioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The five slots are the root, two tagged text views, the pager and the indicator.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }
    private ActivityPersonDetectionCylaVioBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[1]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
            , (me.relex.circleindicator.CircleIndicator) bindings[4]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            );
        // The tags on the two text views are cleared once the views are in the array, and the root
        // gets the same step below.
        this.tvTutorialTitle.setTag(null);
        this.tvTutorialDesc.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0 so the first pass applies the theme calls.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a concurrent invalidateAll after this
            // point sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, after construction the flags are 0x1, so 0x1 & 0x1 is 1 and both helpers
        // run; a pass with no pending bit skips them.
        if ((dirtyFlags & 0x1L) != 0) {
            ViewThemeHelper.setTextColorWhenEnabled(this.tvTutorialTitle, true);
            ViewThemeHelper.setBackgroundTintByState(this.tvTutorialDesc, true);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
