/*
 * Binds a room entry and its position to a row: the room name goes to orderText, and the index, as
 * a string, goes to indexText. Each setter sets its own dirty bit and requests a rebind.
 * executeBindings copies and clears the mask under the lock, then updates only the text whose
 * inputs changed. The drag icon is found by id and left unbound.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.kasa_android.R;

import app.robotmap2.RobotRoomInfo;

public class ItemRobotRoomCleanOrderBindingImpl
        extends ItemRobotRoomCleanOrderBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray sparseIntArray;

    /**
     * Bit 1 is orderIndex, bit 2 is cleanOrder and bit 4 is invalidateAll. The initial -1 forces a
     * full first bind.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout mboundView0;

    static {
        sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.iv_robot_room_clean_order_drag, 3);
        includedLayouts = null;
    }

    public ItemRobotRoomCleanOrderBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Four slots: the root at 0, the two tagged text views at 1 and 2, and the drag icon at 3
        // by id.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, includedLayouts, sparseIntArray));
    }

    private ItemRobotRoomCleanOrderBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objectArray) {
        super(dataBindingComponent, view, 0, (ImageView) objectArray[3], (TextView) objectArray[2], (TextView) objectArray[1]);
        this.mboundView0 = (ConstraintLayout) objectArray[0];
        this.mboundView0.setTag((Object) null);
        this.orderText.setTag((Object) null);
        this.indexText.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void setCleanOrder(RobotRoomInfo cleanOrder) {
        this.cleanOrder = cleanOrder;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        String string2;
        String string3;
        long l11;
        boolean bl2;
        long l12;
        synchronized (this) {
            l12 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Integer index = this.orderIndex;
        Object object = this.cleanOrder;
        // Mask 5 is orderIndex or invalidateAll. For example, setOrderIndex(3) sets bit 1, so
        // indexText becomes "3" while orderText is left alone.
        long l13 = l12 & 5L;
        l11 = 0L;
        String string4 = null;
        if (l13 != 0L) {
            // A null index yields null text instead of calling toString on null.
            bl2 = l13 != l11 && index != null;
            if (bl2) {
                string3 = index.toString();
            } else {
                string3 = null;
            }
        } else {
            string3 = null;
        }
        // Mask 6 is cleanOrder or invalidateAll, and a null room gives null text.
        long l14 = 6L & l12;
        if (l14 != 0L) {
            bl2 = l14 != l11 && object != null;
            if (bl2) {
                string4 = ((RobotRoomInfo) object).getRoomName();
            }
            string2 = string4;
        } else {
            string2 = null;
        }
        // Each text view is written only when its own mask matched, so changing one variable never
        // rewrites the other view.
        if (l14 != l11) {
            TextViewBindingAdapter.setText((TextView) this.orderText, (CharSequence) string2);
        }
        if (l13 != l11) {
            TextViewBindingAdapter.setText((TextView) this.indexText, (CharSequence) string3);
        }
    }

    @Override
    public void setOrderIndex(Integer orderIndex) {
        this.orderIndex = orderIndex;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(161);
        super.requestRebind();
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
            // Bit 4 alone satisfies both masks, so invalidateAll refreshes both texts.
            this.mDirtyFlags = 4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 161 and 32 are the ids the setters pass to notifyPropertyChanged. The cast throws
        // ClassCastException if a value of another type is given.
        if (161 == variableId) {
            this.setOrderIndex((Integer) variable);
            return true;
        }
        if (32 == variableId) {
            this.setCleanOrder((RobotRoomInfo) variable);
            return true;
        }
        return false;
    }
}
