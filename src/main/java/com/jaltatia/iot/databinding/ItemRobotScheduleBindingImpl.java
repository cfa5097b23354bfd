/*
 * Shows the schedule row's icon only while switchOn is true. setSwitchOn stores the value, marks
 * bit 1 and requests a rebind. executeBindings copies and clears the dirty mask under the lock
 * before setting the icon's visibility. The switch, its container and the three text views are
 * found by id and left unbound here.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class ItemRobotScheduleBindingImpl
        extends ItemRobotScheduleBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray;
    /**
     * Bit 1 is switchOn, bit 2 is invalidateAll, and bits 4 and 8 record the branch taken. The
     * initial -1 forces a full first bind.
     */
    private long mDirtyFlags = -1L;

    static {
        sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.layout_switch_button, 2);
        sparseIntArray.put(R.id.switch_button, 3);
        sparseIntArray.put(R.id.tv_time, 4);
        sparseIntArray.put(R.id.tv_days, 5);
        sparseIntArray.put(R.id.tv_map, 6);
        includedLayouts = null;
    }

    public ItemRobotScheduleBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Seven slots: the root at 0, the icon at 1 by tag, and the id-mapped views at 2 to 6.
        this(dataBindingComponent, view, ItemRobotScheduleBindingImpl.mapBindings(dataBindingComponent, view, 7, includedLayouts, sparseIntArray));
    }

    private ItemRobotScheduleBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        super(dataBindingComponent, view, 0, (AppCompatImageView) objectArray[1], (ConstraintLayout) objectArray[0], (FrameLayout) objectArray[2], (SwitchCompat) objectArray[3], (AppCompatTextView) objectArray[5], (AppCompatTextView) objectArray[6], (AppCompatTextView) objectArray[4]);
        // Only the root and the icon are located by binding tag, so only their tags are cleared.
        this.iconView.setTag((Object) null);
        this.rootLayout.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void setSwitchOn(Boolean bl2) {
        this.switchOn = bl2;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long l10;
        long l11;
        long l12;
        boolean bl2;
        synchronized (this) {
            l11 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Boolean bl3 = this.switchOn;
        l10 = l11 & 3L;
        int i10 = 0;
        if (l10 != 0L) {
            // safeUnbox maps null to false, so an unset switchOn hides the icon.
            bl2 = ViewDataBinding.safeUnbox((Boolean) bl3);
            if (l10 != 0L) {
                if (bl2) {
                    l12 = 8L;
                    l11 |= l12;
                } else {
                    l12 = 4L;
                    l11 |= l12;
                }
            }
            // 8 is View.GONE and 0 is View.VISIBLE. For example, setSwitchOn(false) leaves i10 at
            // 8, and the icon disappears without holding layout space.
            if (!bl2) {
                i10 = 8;
            }
        }
        // Bits 4 and 8 set above play no part in this check.
        if ((l11 & 3L) != 0L) {
            this.iconView.setVisibility(i10);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone passes the mask-3 check, so the icon visibility is recomputed from the
            // current switchOn.
            this.mDirtyFlags = 2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (107 == variableId) {
            this.setSwitchOn((Boolean) variable);
            return true;
        }
        return false;
    }
}
