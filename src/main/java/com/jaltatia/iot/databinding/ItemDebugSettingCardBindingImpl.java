/*
 * Keeps the debug setting card's switch in step with a boolean. setChecked stores the value, sets
 * dirty bit 0x1, notifies id 182 and requests a rebind, while invalidateAll sets bit 0x2.
 * executeBindings snapshots and clears the flags under the lock, and when either bit is present it
 * applies mChecked to the switch through CompoundButtonBindingAdapter.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.jaltatia.kasa_android.R;

public class ItemDebugSettingCardBindingImpl extends ItemDebugSettingCardBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the title is listed. The switch in slot 1 is absent from this table, and the
        // constructor clears its tag after mapping.
        sViewsWithIds.put(R.id.tv_title, 2);
    }
    // views
    private final CardView mboundView0;
    private long mDirtyFlags = -1L;

    public ItemDebugSettingCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 3 is the slot count: the root card, the switch and the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemDebugSettingCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (SwitchCompat) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.switchView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, kept apart from setChecked's 0x1, and the 0x3
                // mask in executeBindings covers both.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // The Boolean is unboxed for setChecked(boolean), so a null variable for id 182 throws
        // NullPointerException.
        if (182 == variableId) {
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChecked(boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(182);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reads and zeroes the flags together so a concurrent setChecked is kept for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // For example, setChecked(true) leaves the flags at 0x1, and 0x1 & 0x3 is nonzero, so the
        // switch is set to checked.
        boolean checked = mChecked;
        if ((dirtyFlags & 0x3L) != 0) {
            // The adapter only calls setChecked on the switch when the switch's current state
            // differs, so an unchanged value does not re-trigger its change listener.
            CompoundButtonBindingAdapter.setChecked(this.switchView, checked);
        }
    }
}
