/*
 * Binds the restart-guide layout and attaches its one variable, a click listener accepted under id
 * 151, to the close image. The close image and root are found by tag; the title, text and four
 * step images are found by id. Setting the listener ORs 0x1 into dirtyFlags, notifies observers
 * and requests a rebind. executeBindings then reads and clears the flags under the lock, and
 * applies the listener when 0x1 or the full-rebind bit 0x2 is set.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

public class FragmentWaterLeakSensorRestartGuideBindingImpl extends FragmentWaterLeakSensorRestartGuideBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slot 1, the close image, is absent because it is found by tag.
        viewIdMap.put(R.id.tv_title, 2);
        viewIdMap.put(R.id.iv_step1, 3);
        viewIdMap.put(R.id.tv_remove_battery, 4);
        viewIdMap.put(R.id.iv_step2, 5);
        viewIdMap.put(R.id.iv_step3, 6);
        viewIdMap.put(R.id.iv_step4, 7);
    }

    private final LinearLayout mboundView0;
    private long dirtyFlags = -1L;

    public FragmentWaterLeakSensorRestartGuideBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 8 slots: the root, the close image and the six ids in the map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }

    private FragmentWaterLeakSensorRestartGuideBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[2]
        );
        // Tags are cleared only on the two views found by tag.
        this.closeImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the full-rebind bit, kept apart from the listener bit 0x1.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Other ids return false so the caller knows the variable was not used.
        if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Observers of this binding hear about variable 151 before the rebind is queued.
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // localize variables for thread safety.
        android.view.View.OnClickListener clickListener = this.mClickListener;

        // A null listener is applied too, removing any earlier one from the close image.
        if ((dirtyFlags & 0x3L) != 0) {
            this.closeImage.setOnClickListener(clickListener);
        }
    }
}
