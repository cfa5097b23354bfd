/*
 * Connects the empty-state layout to its abstract binding without any data. mapBindings collects
 * the root and five id-tagged views into an array, the constructor hands them to the base class,
 * and no binding pass changes a view. The root LinearLayout is kept privately because the base
 * class has no field for it.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

import org.libpag.PAGView;

public class ActivityCameraPreviewEmptyBindingImpl extends ActivityCameraPreviewEmptyBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 0 is left for the root, so the five ids take indices 1 to 5 and mapBindings is
        // asked for an array of 6.
        sViewsWithIds.put(R.id.camera_preview_iac, 1);
        sViewsWithIds.put(R.id.camera_preview_empty_image, 2);
        sViewsWithIds.put(R.id.camera_preview_empty, 3);
        sViewsWithIds.put(R.id.camera_preview_empty_hint, 4);
        sViewsWithIds.put(R.id.camera_preview_add_device, 5);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityCameraPreviewEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityCameraPreviewEmptyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, since nothing is observed; onFieldChange accordingly returns
        // false for every slot.
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (PAGView) bindings[2]
            , (LinearLayout) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only one dirty bit exists, and nothing reads it: executeBindings just clears the
                // flags.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Nothing is stored; the result is true whatever id is given.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flags
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
