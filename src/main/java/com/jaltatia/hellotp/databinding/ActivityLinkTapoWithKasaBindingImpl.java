/*
 * Fills ActivityLinkTapoWithKasaBinding from an inflated LinearLayout. Five views are found by id
 * and the title bar by its binding tag, and each is then cast into the superclass constructor. A
 * single dirty bit tracks rebinding, and executeBindings only clears it because no view receives a
 * bound value.
 */
package com.jaltatia.hellotp.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.resources4.ViewIds;

public class ActivityLinkTapoWithKasaBindingImpl extends ActivityLinkTapoWithKasaBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIdMap;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The title bar is not listed here; mapBindings finds it through its binding tag and puts
        // it in slot 1, while these five ids fill slots 2 to 6.
        viewIdMap.put(ViewIds.content1, 2);
        viewIdMap.put(ViewIds.content2, 3);
        viewIdMap.put(ViewIds.point_textview_2, 4);
        viewIdMap.put(ViewIds.btn_authorize, 5);
        viewIdMap.put(ViewIds.tv_bottom_learn_more, 6);
    }
    // views
    private final LinearLayout rootLayout;

    public ActivityLinkTapoWithKasaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The array has 7 slots: the root at 0, the title bar at 1 and the five id-mapped views at
        // 2 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    private ActivityLinkTapoWithKasaBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so slot 5 (the authorize button) is
        // passed first and slot 1 (the title bar) fifth.
        super(bindingComponent, root, 0
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[5]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[4]
            , (com.jaltatia.hellotp.ui.titlebar.TitleBarView) bindings[1]
            , (TextView) bindings[6]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The title bar was located by its tag, so that tag is cleared once the view sits in the
        // array.
        this.titleBar.setTag(null);
        setRootTag(root);
        // Sets bit 0 and requests the first binding pass.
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
            // This stays true between invalidateAll and the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // No variables are declared, so every id returns true and nothing is kept.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the only effect of a pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
