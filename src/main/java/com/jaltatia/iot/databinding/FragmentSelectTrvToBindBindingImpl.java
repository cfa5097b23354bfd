/*
 * Binds a layout with a title bar, a group section, a tabs list, a scrolling device list, a note
 * and a bottom button, and it has no variables or bound values. It exposes these views as fields.
 * Its bind cycle only tracks whether a pass is pending: invalidateAll marks one bit, and
 * executeBindings clears that bit without touching any view.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.ui.titlebar.TitleBarView;
import com.jaltatia.kasa_android.R;

public class FragmentSelectTrvToBindBindingImpl extends FragmentSelectTrvToBindBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Seven views are found by id at slots 2 to 8. Slot 0, the top LinearLayout, and slot 1,
        // the title bar, come from binding tags.
        sViewsWithIds.put(R.id.ll_group, 2);
        sViewsWithIds.put(R.id.tabs, 3);
        sViewsWithIds.put(R.id.ll_device_list, 4);
        sViewsWithIds.put(R.id.recycler_view_available_device, 5);
        sViewsWithIds.put(R.id.tv_note, 6);
        sViewsWithIds.put(R.id.layout_bottom, 7);
        sViewsWithIds.put(R.id.btn_bottom, 8);
    }

    public FragmentSelectTrvToBindBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentSelectTrvToBindBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatButton) bindings[8]
                , (LinearLayout) bindings[7]
                , (NestedScrollView) bindings[4]
                , (LinearLayout) bindings[2]
                , (RecyclerView) bindings[5]
                , (RecyclerView) bindings[3]
                , (TitleBarView) bindings[1]
                , (TextView) bindings[6]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Clears the tags that only marked these views for mapBindings. Views found by id keep
        // their own tags.
        this.titleBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                // Returns true from construction until the first executeBindings, because
                // invalidateAll leaves the flags at 1.
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing is bound, so clearing the flags is the whole pass. hasPendingBindings then
            // reports false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
