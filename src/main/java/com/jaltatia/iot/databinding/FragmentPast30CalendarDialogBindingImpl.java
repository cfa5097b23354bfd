/*
 * Binds the calendar dialog layout, which has no variables and no observables. A static table maps
 * eighteen view ids to array slots, the constructor hands those views to the base class and keeps
 * the root LinearLayout from slot 0, and the binding pass only clears the dirty flag. Any data for
 * the month lists has to be supplied outside this binding.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.kasa_android.R;

public class FragmentPast30CalendarDialogBindingImpl extends FragmentPast30CalendarDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.tv_title, 1);
        sViewsWithIds.put(R.id.iv_close, 2);
        sViewsWithIds.put(R.id.ll_week_bar, 3);
        sViewsWithIds.put(R.id.tv_week_sun, 4);
        sViewsWithIds.put(R.id.tv_week_mon, 5);
        sViewsWithIds.put(R.id.tv_week_tue, 6);
        sViewsWithIds.put(R.id.tv_week_wed, 7);
        sViewsWithIds.put(R.id.tv_week_thu, 8);
        sViewsWithIds.put(R.id.tv_week_fri, 9);
        sViewsWithIds.put(R.id.tv_week_sat, 10);
        sViewsWithIds.put(R.id.calendar_view, 11);
        sViewsWithIds.put(R.id.pre_last_month_tv, 12);
        sViewsWithIds.put(R.id.pre_last_month_rcv, 13);
        sViewsWithIds.put(R.id.last_month_tv, 14);
        sViewsWithIds.put(R.id.last_month_rcv, 15);
        sViewsWithIds.put(R.id.current_month_tv, 16);
        sViewsWithIds.put(R.id.current_month_rcv, 17);
        sViewsWithIds.put(R.id.button_done, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // dirty flag
    private long mDirtyFlags = -1L;

    /**
     * Nineteen slots: the eighteen ids from the table plus the root at slot 0.
     */
    public FragmentPast30CalendarDialogBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private FragmentPast30CalendarDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, so updateRegistration is never used and onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
                , (TextViewPlus) bindings[18]
                , (LinearLayout) bindings[11]
                , (RecyclerView) bindings[17]
                , (TextViewPlus) bindings[16]
                , (ImageView) bindings[2]
                , (RecyclerView) bindings[15]
                , (TextViewPlus) bindings[14]
                , (LinearLayout) bindings[3]
                , (RecyclerView) bindings[13]
                , (TextViewPlus) bindings[12]
                , (TextViewPlus) bindings[1]
                , (TextViewPlus) bindings[9]
                , (TextViewPlus) bindings[5]
                , (TextViewPlus) bindings[10]
                , (TextViewPlus) bindings[4]
                , (TextViewPlus) bindings[8]
                , (TextViewPlus) bindings[6]
                , (TextViewPlus) bindings[7]
        );
        // The root holds no id entry in the table and is taken from slot 0; its tag is cleared, as
        // in the other bindings.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the single dirty bit and schedules a pass, which only resets the flag, because
        // nothing is bound.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    /**
     * No observable is registered, so no change can ever trigger a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flag is the only work here; it makes hasPendingBindings report false after the
     * first pass.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
