/*
 * Drives the time zone screen's binding. The constructor takes the root LinearLayout and three
 * tagged views from a four-slot array, clears their layout tags and marks everything dirty. Each
 * setter stores its variable, sets its dirty bit under the object lock, notifies listeners with
 * the same id that setVariable dispatches on, and requests a rebind. executeBindings takes and
 * clears the bits in one locked step. It reapplies the save button's click listener only when the
 * click handler bit or the full invalidation bit is set.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.TimezoneViewModel;

/**
 * The save button takes the click handler. No observable fields. Dirty bits: 0x1 click handler,
 * 0x2 view model, 0x4 full invalidation.
 */
public class ActivityTimeZoneNewIpcBindingImpl extends ActivityTimeZoneNewIpcBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private final android.widget.LinearLayout mRootLayout;
    private long mDirtyFlags = -1L;

    static {
        sIncludedLayouts = null;
        sViewsWithIds = null;
    }

    public ActivityTimeZoneNewIpcBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // sViewsWithIds is null, so mapBindings fills the four slots (root, toolbar, list, save)
        // from their layout tags alone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }

    private ActivityTimeZoneNewIpcBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root, 0, (androidx.appcompat.widget.Toolbar) bindings[1],
                (androidx.recyclerview.widget.RecyclerView) bindings[2], (android.widget.Button) bindings[3]);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.toolbar.setTag(null);
        this.timezoneList.setTag(null);
        this.save.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs, so pending 0x1 or 0x2 bits are dropped. Because 0x4 lies
            // in the 0x5 mask, the listener is still reapplied.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // The cast throws ClassCastException if a value of the wrong type is passed for either id.
        // Any other id returns false.
        if (163 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else if (221 == variableId) {
            setViewModel((TimezoneViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
        // The field is written before the bit is set under the lock, so a rebind that sees the bit
        // also reads the new listener.
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TimezoneViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener clickHandler = mClickHandler;
        // 0x5 is 0x1 | 0x4. After only setViewModel the flags are 0x2, and 0x2 & 0x5 is 0, so the
        // button is left alone. After construction, 0x4 & 0x5 is 4, so the listener, possibly
        // null, is set.
        if ((dirtyFlags & 0x5L) != 0) {
            this.save.setOnClickListener(clickHandler);
        }
    }
}
