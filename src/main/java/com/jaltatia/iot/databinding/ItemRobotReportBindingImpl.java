/*
 * Binds one Boolean to a report row's visibility. setDustCollection or setVariable stores the
 * value, marks bit 1 and requests a rebind. executeBindings copies and clears the dirty mask under
 * the lock, computes one visibility value and applies it to all three bound views at once. The ten
 * views found by id are only exposed through the base class fields and get no bindings here.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Report row whose extra icon, text and divider are shown only while dustCollection is true.
 */
public class ItemRobotReportBindingImpl
        extends ItemRobotReportBinding {

    private static final IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray;
    /**
     * Bit 1 means dustCollection changed, 2 means invalidateAll, and 4 and 8 record the branch; it starts
     * with all bits set to force a full first bind.
     */
    private long mDirtyFlags = -1L;
    private final FrameLayout mboundView0;

    static {
        includedLayouts = null;
        // Views without binding tags are found by id. Each id maps to its slot in the array that
        // mapBindings fills, so slots 4 to 13 line up with the super constructor arguments.
        sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.iv_task_type, 4);
        sparseIntArray.put(R.id.iv_error, 5);
        sparseIntArray.put(R.id.tv_task_type, 6);
        sparseIntArray.put(R.id.iv_arrow, 7);
        sparseIntArray.put(R.id.tv_time, 8);
        sparseIntArray.put(R.id.iv_cleaning_area, 9);
        sparseIntArray.put(R.id.tv_cleaning_area, 10);
        sparseIntArray.put(R.id.view_divider1, 11);
        sparseIntArray.put(R.id.iv_cleaning_time, 12);
        sparseIntArray.put(R.id.tv_cleaning_time, 13);
    }

    public ItemRobotReportBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // 14 is the slot count: the root at 0, three tagged views at 1 to 3 and ten id-mapped
        // views at 4 to 13.
        this(dataBindingComponent, view, ItemRobotReportBindingImpl.mapBindings(dataBindingComponent, view, 14, includedLayouts, sparseIntArray));
    }

    private ItemRobotReportBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        // Only the four views located by binding tag have their tags cleared below.
        super(dataBindingComponent, view, 0, (AppCompatImageView) objectArray[7], (AppCompatImageView) objectArray[9], (AppCompatImageView) objectArray[12], (AppCompatImageView) objectArray[2], (AppCompatImageView) objectArray[5], (AppCompatImageView) objectArray[4], (AppCompatTextView) objectArray[10], (AppCompatTextView) objectArray[13], (AppCompatTextView) objectArray[3], (AppCompatTextView) objectArray[6], (AppCompatTextView) objectArray[8], (View) objectArray[11], (View) objectArray[1]);
        this.extraIcon.setTag((Object) null);
        this.mboundView0 = (FrameLayout) objectArray[0];
        this.mboundView0.setTag((Object) null);
        this.extraText.setTag((Object) null);
        this.extraDivider.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void setDustCollection(Boolean bl2) {
        this.dustCollection = bl2;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        // 45 is the id setVariable maps to dustCollection.
        this.notifyPropertyChanged(45);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long l10;
        long l11;
        long l12;
        synchronized (this) {
            l11 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean bl3 = this.dustCollection;
        // Bits 1 and 2 together form mask 3, so either a new value or invalidateAll triggers the
        // visibility pass.
        l10 = 3L & l11;
        int i10 = 0;
        if (l10 != 0L) {
            // safeUnbox turns a null Boolean into false, so a null dustCollection hides the extras.
            boolean bl4 = ViewDataBinding.safeUnbox((Boolean) bl3);
            if (l10 != 0L) {
                if (bl4) {
                    l12 = 8L;
                    // Bits 8 and 4 only record the branch in the local copy, and nothing later in
                    // this method reads them.
                    l11 |= l12;
                } else {
                    l12 = 4L;
                    l11 |= l12;
                }
            }
            // Visibility is 0 (VISIBLE) when dustCollection is true and 8 (GONE) otherwise.
            if (!bl4) {
                i10 = 8;
            }
        }
        // All three views share the one computed value, so they always change together. With
        // neither bit set, nothing is touched.
        if ((l11 & 3L) != 0L) {
            this.extraIcon.setVisibility(i10);
            this.extraText.setVisibility(i10);
            this.extraDivider.setVisibility(i10);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, counts as pending.
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This replaces rather than ORs the mask, so earlier bits are dropped, but bit 2 alone
            // still passes the mask-3 check and rebinds everything.
            this.mDirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is nothing to react
        // to.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id is reported as unhandled by returning false.
        if (45 == variableId) {
            this.setDustCollection((Boolean) variable);
            return true;
        }
        return false;
    }
}
