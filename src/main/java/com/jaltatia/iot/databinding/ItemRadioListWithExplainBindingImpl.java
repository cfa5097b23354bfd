/*
 * Applies the dimmed flag and the click listener to the radio row with explanation, using dirty
 * bits 1 for the listener, 2 for dimmed and 4 for a full refresh. Dimming sets the alpha of the
 * left image, title and subtitle to 0.5, and undimming sets it back to 1.0; the right image keeps
 * its alpha. The same listener goes to both the root layout and the right image, so a tap on
 * either one reaches it.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemRadioListWithExplainBindingImpl extends ItemRadioListWithExplainBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    private ItemRadioListWithExplainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // sViewsWithIds is null, so all five views, including the root at index 0, are found by
        // binding tags. The base constructor takes them in its own parameter order, not in index
        // order.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3], (ConstraintLayout) bindings[0], (AppCompatTextView) bindings[4], (AppCompatTextView) bindings[1]);
        this.mDirtyFlags = -1L;
        this.ivLeft.setTag(null);
        this.ivRight.setTag(null);
        this.rootLayout.setTag(null);
        this.tvSubtitle.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ItemRadioListWithExplainBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void setDimmed(@Nullable Boolean bool) {
        // There is no observable registration, so a new value takes effect only when setDimmed is
        // called again.
        this.dimmed = bool;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        this.notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        View.OnClickListener clickListener;
        float fl;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        clickListener = this.clickListener;
        Boolean dimmed = this.dimmed;

        // Mask 6 means dimmed or full refresh. When neither is dirty, fl stays 0.0f but is never
        // applied, because the alpha step uses the same mask.
        if ((dirtyFlags & 6) == 0) {
            fl = 0.0f;
        } else {
            // safeUnbox turns a null Boolean into false, so an unset flag gives full opacity: null
            // becomes false, which gives fl 1.0f.
            boolean dimmedToBool = ViewDataBinding.safeUnbox(dimmed);
            if ((dirtyFlags & 6) != 0) {
                if (dimmedToBool) {
                    // Bits 8 and 16 only record which branch was taken; nothing later reads them.
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            if (dimmedToBool) {
                fl = 0.5f;
            } else {
                fl = 1.0f;
            }
        }

        // View.setAlpha is not available below API 11, hence the SDK check.
        if ((dirtyFlags & 6) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {
            this.ivLeft.setAlpha(fl);
            this.tvTitle.setAlpha(fl);
            this.tvSubtitle.setAlpha(fl);
        }
        // Mask 5 means listener or full refresh. A null listener clears tap handling on both
        // views.
        if ((dirtyFlags & 5) != 0) {
            this.ivRight.setOnClickListener(clickListener);
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        this.notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only the full-refresh bit, which both masks in executeBindings include.
            this.mDirtyFlags = 4;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each id matches the one its setter passes to notifyPropertyChanged, and any other id
        // returns false.
        if (151 == variableId) {
            this.setClickListener((View.OnClickListener) variable);
            return true;
        } else if (40 == variableId) {
            this.setDimmed((Boolean) variable);
            return true;
        }
        return false;
    }

    static {
        sIncludes = null;
        SparseIntArray sparseIntArray = null;
        sViewsWithIds = sparseIntArray;
    }
}
