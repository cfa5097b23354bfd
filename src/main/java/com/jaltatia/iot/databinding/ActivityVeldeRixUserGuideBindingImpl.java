/*
 * Binds the user-guide layout with one variable, a click listener applied to btnGuide. The
 * constructor gathers views through mapBindings: slots 2 to 8 are placed by viewIdMap, and slot 1,
 * the button that takes the binding, is found by its tag. It then marks everything dirty.
 * setClickListener stores the listener, sets a bit and requests a rebind; executeBindings takes
 * and clears the bits under the lock and reapplies the listener when either bit is set.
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

public class ActivityVeldeRixUserGuideBindingImpl extends ActivityVeldeRixUserGuideBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

    @NonNull
    private final LinearLayout rootLayout;
    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.iv_back, 2);
        viewIdMap.put(R.id.tv_guide1, 3);
        viewIdMap.put(R.id.tv_guide2, 4);
        viewIdMap.put(R.id.tv_guide3, 5);
        viewIdMap.put(R.id.tv_guide4, 6);
        viewIdMap.put(R.id.tv_guide5, 7);
        viewIdMap.put(R.id.iv_bg, 8);
    }


    // bit 0x1: clickListener changed, bit 0x2: full rebind
    private long dirtyFlags = -1L;
    public ActivityVeldeRixUserGuideBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: root 0, guide button 1 and the seven mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }

    private ActivityVeldeRixUserGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[8]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[3]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[4]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[5]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[6]
            , (com.jaltatia.libbaseui.base.widget.PointTextView) bindings[7]
            );
        // The button's tag is cleared once captured, as is the root's below.
        this.btnGuide.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit. It replaces the initial -1 and falls inside mask
                // 0x3, so the first pass applies the listener even when none was set, in which
                // case null is applied.
                dirtyFlags = 2L;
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
        // The id matches the one setClickListener reports through notifyPropertyChanged; any other
        // id returns false.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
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
            // Snapshot and reset happen under the lock, so a listener set during this pass marks a
            // new pass rather than being cleared.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;

        // Example: after setClickListener alone the flags are 0x1, 0x1 & 0x3 is nonzero, and the
        // button gets the new listener.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnGuide.setOnClickListener(clickListener);
        }
    }
}
