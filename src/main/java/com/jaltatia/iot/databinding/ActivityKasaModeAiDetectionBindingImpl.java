/*
 * Binds an AI detection layout whose root is a LinearLayout and whose two ItemSettingLayout rows
 * are found by id. There are no variables and no observable fields. mapBindings fills a three-slot
 * array, with the root in slot 0 and the rows in slots 1 and 2. The private constructor casts the
 * two rows into the base class's handles, clears the root's tag and calls invalidateAll. The
 * resulting executeBindings pass only resets the dirty flag, since the layout holds no
 * expressions.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityKasaModeAiDetectionBindingImpl extends ActivityKasaModeAiDetectionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes=null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_ai_person, 1);
        // Person maps to slot 1 and sound to slot 2; the private constructor passes them to the
        // base class in that order.
        sViewsWithIds.put(R.id.item_ai_sound, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    /**
     * Every bit is set at construction; invalidateAll in the constructor then reduces it to bit 1.
     */
    private long dirtyFlags = -1L;
    public ActivityKasaModeAiDetectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityKasaModeAiDetectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[1]
            , (com.jaltatia.libbaseui.base.widget.ItemSettingLayout) bindings[2]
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
            // Bit 1 is the only flag used here, and any non-zero value counts as a pending
            // binding.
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
        // With no declared variables, every id is reported as set without storing anything.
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
            // Nothing is bound, so the pass consists only of clearing the flag under the same lock
            // the setters use.
            this.dirtyFlags = 0;
        }
    }
}
