/*
 * Creates the soft-AP reset hint binding from an inflated view tree. mapBindings uses viewIdMap to
 * place six views in slots 1 to 6, slot 0 is the LinearLayout root, and the base constructor
 * receives each slot cast to its widget type. With no variables and no observed fields, binding
 * work reduces to one dirty flag that invalidateAll sets and executeBindings clears.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ActivityVeldeRixSoftApResetHintBindingImpl extends ActivityVeldeRixSoftApResetHintBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final LinearLayout rootLayout;
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.tv_title_header, 1);
        viewIdMap.put(R.id.tv_tips_header, 2);
        viewIdMap.put(R.id.iv_connect_part, 3);
        viewIdMap.put(R.id.tv_reset_hint, 4);
        viewIdMap.put(R.id.iv_reset, 5);
        viewIdMap.put(R.id.lottie_animation_view, 6);
    }


    private long dirtyFlags = -1L;
    public ActivityVeldeRixSoftApResetHintBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }

    private ActivityVeldeRixSoftApResetHintBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are in the base constructor's field order, so the slot numbers appear out of
        // sequence; slot 3 comes first, as ivConnectPart.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (com.airbnb.lottie.LottieAnimationView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so the first pass runs and clears the
        // flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The empty switch matches the 0 observed fields passed to super, so any callback returns
        // false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is all the pass does, since no expression binds a value.
            this.dirtyFlags = 0;
        }
    }
}
