/*
 * Binds a human detection layout whose root is a LinearLayout and whose photo and recognition
 * switch are found by id. The layout has no variables or observable fields. mapBindings fills a
 * three-slot array with the root in slot 0. The private constructor hands slot 2 to the base class
 * as the switch and slot 1 as the photo, clears the root's tag and calls invalidateAll, so a first
 * pass runs that only clears the dirty flag.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityKasaModeHumanDetectionBindingImpl extends ActivityKasaModeHumanDetectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes=null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_md_photo, 1);
        // The photo takes slot 1 and the switch slot 2; the base class's constructor expects them
        // in the reverse order, switch first.
        sViewsWithIds.put(R.id.human_recognition_switch, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * All bits start set; the constructor's invalidateAll lowers this to bit 1 before the first
     * pass.
     */
    private long dirtyFlags = -1L;
    public ActivityKasaModeHumanDetectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityKasaModeHumanDetectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.jaltatia.iot.widget.NoninteractiveCheckBox) bindings[2]
            , (android.widget.ImageView) bindings[1]
            );
        // views
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag; hasPendingBindings reports true until executeBindings clears
            // it.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variables are declared, so every id is accepted and nothing is stored.
        boolean variableSet = true;

        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no change reaches this method with a slot to
        // handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There are no expressions to apply, so the pass only resets the flag under the lock
            // that invalidateAll also takes.
            this.dirtyFlags = 0;
        }
    }
}
