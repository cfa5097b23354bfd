/*
 * Connects the month calendar layout to its four views and keeps a single dirty bit that only
 * toggles between pending and clear. The public constructor has mapBindings fill a five-slot array
 * from the view tree. The private constructor casts the slots into the base class fields, tags the
 * root and calls invalidateAll, which schedules a pass whose executeBindings only clears the flag.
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
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.kasa_android.R;

/**
 * Binding implementation for one month of the classic-style energy calendar; its rebind only clears the
 * dirty flag.
 */
public class ViewEnergyCalendarKasaStyleBindingImpl extends ViewEnergyCalendarKasaStyleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mRootLayout;
    /**
     * Java runs this initializer after super returns and before the rest of the constructor body,
     * so the invalidateAll call at the end narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludedLayouts = null;
        // Maps each view id to its slot in the array mapBindings returns; the private constructor
        // reads the base class views from these slots.
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.recycler_view, 1);
        sViewsWithIds.put(R.id.tv_bill, 2);
        sViewsWithIds.put(R.id.tv_date, 3);
        sViewsWithIds.put(R.id.tv_total, 4);
    }

    public ViewEnergyCalendarKasaStyleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }

    private ViewEnergyCalendarKasaStyleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (RecyclerView) bindings[1],
                (TextView) bindings[2],
                (TextView) bindings[3],
                (TextView) bindings[4]);
        // Slot 0 holds the root view; a root of another type in the layout would fail this cast.
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Stores this binding on the root, so a later lookup of the binding from that view returns
        // this object.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Reads the flag under the same lock that executeBindings clears it under, so a clear made on
     * another thread is seen here.
     */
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * No observable fields are bound, so a change report never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * Writes no view; the pass only resets the flag so hasPendingBindings turns false.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
