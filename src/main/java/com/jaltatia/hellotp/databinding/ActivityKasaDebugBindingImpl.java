/*
 * Binds six buttons of a layout to two listener variables. setClickListener and
 * setLongClickListener store their listener, raise their own dirty bit and request a rebind.
 * executeBindings then snapshots and clears the bits and pushes the stored listeners onto the
 * buttons whose bits are set. The click listener goes to five buttons and the long-click listener
 * only to the third, while invalidateAll's bit 0x4 forces both assignments.
 */
package com.jaltatia.hellotp.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import resources.BR;
import app.resources4.ViewIds;

public class ActivityKasaDebugBindingImpl extends ActivityKasaDebugBinding{

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 7 to 18 are found by view id; the root (0) and the six buttons (1 to 6) are found
        // by layout tag, so they are not listed here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.tv_header_switch_cloud_env, 7);
        sViewsWithIds.put(ViewIds.ll_tp_cloud_env, 8);
        sViewsWithIds.put(ViewIds.tv_tp_cloud_env, 9);
        sViewsWithIds.put(ViewIds.ll_iot_cloud_env, 10);
        sViewsWithIds.put(ViewIds.tv_iot_cloud_env, 11);
        sViewsWithIds.put(ViewIds.ll_tapo_care_env, 12);
        sViewsWithIds.put(ViewIds.tv_tapo_care_env, 13);
        sViewsWithIds.put(ViewIds.tv_header_save_log, 14);
        sViewsWithIds.put(ViewIds.ll_log_path, 15);
        sViewsWithIds.put(ViewIds.tv_log_path, 16);
        sViewsWithIds.put(ViewIds.group_navigation, 17);
        sViewsWithIds.put(ViewIds.tv_header_navigation, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public ActivityKasaDebugBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots, indices 0 to 18.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityKasaDebugBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[6]
            , (android.widget.Button) bindings[3]
            , (android.widget.Button) bindings[1]
            , (android.widget.Button) bindings[2]
            , (androidx.constraintlayout.widget.Group) bindings[17]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            );
        // The tag-located buttons have their binding tags cleared after capture.
        this.fourthButton.setTag(null);
        this.fifthButton.setTag(null);
        this.sixthButton.setTag(null);
        this.thirdButton.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit. Assigning it replaces the all-ones start value,
                // and although it sets neither listener bit it satisfies both masks in
                // executeBindings, so the next pass assigns both listeners, even null ones.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    /**
     * Matches the id against the two BR ids and routes to the matching setter; any other id
     * returns false. The cast throws ClassCastException if the value is not the expected listener
     * type.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            if (BR.longClickListener == variableId) {
                setLongClickListener((android.view.View.OnLongClickListener) variable);
            }
            else if (BR.clickListener == variableId) {
                setClickListener((android.view.View.OnClickListener) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The field is written before the bit is raised under the lock, so a pass that sees bit 0x1
     * also reads the new listener.
     */
    public void setLongClickListener(@Nullable android.view.View.OnLongClickListener LongClickListener) {
        this.longClickListener = LongClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // notifyPropertyChanged informs observers of this binding, and requestRebind schedules
        // executeBindings instead of running it now.
        notifyPropertyChanged(BR.longClickListener);
        super.requestRebind();
    }
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners are read after the flags are cleared, so a setter that runs during this pass
        // sets its bit again and causes another pass.
        android.view.View.OnLongClickListener LongClickListener = longClickListener;
        android.view.View.OnClickListener ClickListener = clickListener;

        // 0x6 means clickListener (0x2) or invalidate-all (0x4). Example: after setClickListener
        // alone dirtyFlags is 0x2, so 0x2 & 0x6 rebinds these five buttons, while 0x2 & 0x5 is 0
        // and the third button is left alone.
        if ((dirtyFlags & 0x6L) != 0) {
            this.fourthButton.setOnClickListener(ClickListener);
            this.fifthButton.setOnClickListener(ClickListener);
            this.sixthButton.setOnClickListener(ClickListener);
            this.firstButton.setOnClickListener(ClickListener);
            this.secondButton.setOnClickListener(ClickListener);
        }
        // 0x5 means longClickListener (0x1) or invalidate-all (0x4). Only thirdButton receives the
        // long-click listener, and it is never given the click listener here.
        if ((dirtyFlags & 0x5L) != 0) {
            this.thirdButton.setOnLongClickListener(LongClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): longClickListener
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): null
    flag mapping end*/
}
