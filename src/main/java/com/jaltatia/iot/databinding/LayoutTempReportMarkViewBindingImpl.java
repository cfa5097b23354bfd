/*
 * Binds the layout for a temperature-report mark view. The root is a CardView, and its eight child
 * views are located by id and handed to the superclass. The binding declares no variables and
 * registers no observables. Its only state is mDirtyFlags, whose single bit is cleared by the
 * first binding pass without any view being written.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class LayoutTempReportMarkViewBindingImpl extends LayoutTempReportMarkViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.time_tv, 1);
        sViewsWithIds.put(R.id.device_temp_tv, 2);
        sViewsWithIds.put(R.id.device_temp_unit_tv, 3);
        sViewsWithIds.put(R.id.ll_target_temp, 4);
        sViewsWithIds.put(R.id.heating_iv, 5);
        sViewsWithIds.put(R.id.target_temp_tv, 6);
        sViewsWithIds.put(R.id.device_state_tv, 7);
        sViewsWithIds.put(R.id.device_offline_no_data_tv, 8);
    }
    // views
    private final androidx.cardview.widget.CardView mboundView0;

    public LayoutTempReportMarkViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots: the root plus the eight id-mapped children.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private LayoutTempReportMarkViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, since nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[8]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[7]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[2]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.LinearLayout) bindings[4]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[6]
            , (com.jaltatia.hellotp.ui.TextViewPlus) bindings[1]
            );
        // The root CardView, taken from slot 0.
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the one flag bit so the framework still runs a first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * No variable is stored for any id, and the result is true whatever id is passed.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, so no change can be attributed to a slot.
        return false;
    }



    @Override
    protected void executeBindings() {
        // The only work is to clear the flags, which makes hasPendingBindings false after the
        // first pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
