/*
 * Binds a static help layout with no variables and no listeners. The constructor maps eleven
 * slots: the root at 0 and ten views found by ID at 1 to 10. It hands them to the superclass and
 * calls invalidateAll. The flag word only records that a pass is pending, and executeBindings just
 * clears it.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import com.jaltatia.kasa_android.R;

public class FragmentSubgLedNotBlinkingHelpBindingImpl extends FragmentSubgLedNotBlinkingHelpBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.img_close, 1);
        sViewsWithIds.put(R.id.ll_content, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ll_help_container, 4);
        sViewsWithIds.put(R.id.tv_tip1, 5);
        sViewsWithIds.put(R.id.tv_tip2, 6);
        sViewsWithIds.put(R.id.tv_tip3, 7);
        sViewsWithIds.put(R.id.tv_tip4, 8);
        sViewsWithIds.put(R.id.tv_reset_hint, 9);
        sViewsWithIds.put(R.id.iv_reset, 10);
    }
    private final android.widget.LinearLayout mboundView0;

    public FragmentSubgLedNotBlinkingHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots cover index 0 for the root and indexes 1 to 10 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private FragmentSubgLedNotBlinkingHelpBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Example: bindings[10], from R.id.iv_reset, becomes ivReset, the second argument, and
        // bindings[3] from R.id.tv_title becomes tvTitle, the last.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (com.jaltatia.iot.devicecommon.widget.VariousImageViewLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[5]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[6]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[7]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[8]
            , (android.widget.TextView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1, so hasPendingBindings reports true until the first pass clears it.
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

    /**
     * No variables exist for this layout: the value is ignored and true is returned for any id.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing every bit is the whole pass, since no view takes a bound value.
     */
    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // pending rebind flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
