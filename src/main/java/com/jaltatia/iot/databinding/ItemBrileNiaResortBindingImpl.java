/*
 * Binds the reorder row from its SmartInfo only. setSmartInfo sets 0x1 and requests a rebind, and
 * invalidateAll sets 0x4. executeBindings applies the avatar and name whenever either bit is
 * pending (mask 0x5). The view model is accepted and stored, but no view reads it, so storing it
 * marks nothing.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.iot.viewmodel.smart.LormeLorViewModel;
import com.jaltatia.kasa_android.R;

public class ItemBrileNiaResortBindingImpl extends ItemBrileNiaResortBinding {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;

    private static final SparseIntArray sViewsWithIds;

    private long mDirtyFlags = -1L;

    /**
     * Root layout from slot 0, kept here because the base class has no field for it.
     */
    private final ConstraintLayout mboundView0;

    static {

        INCLUDES = null;

        sViewsWithIds = new SparseIntArray();

        // Only the container and the sort image are found by id, at slots 3 and 4; slots 1 and 2,
        // the icon and the name, receive data.
        sViewsWithIds.put(R.id.cl_item_content, 3);

        sViewsWithIds.put(R.id.iv_shortcut_sort_point, 4);

    }


    public ItemBrileNiaResortBindingImpl(DataBindingComponent bindingComponent, View root) {

        // Builds a 5-slot array for indexes 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, sViewsWithIds));

    }


    private ItemBrileNiaResortBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {

        super(bindingComponent, root, 0

                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3], (android.widget.ImageView) bindings[1], (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[2]

                );

        this.ivShortcutIcon.setTag(null);

        // The root's tag is cleared along with the tags of the bound icon and name.
        this.mboundView0 = (ConstraintLayout) bindings[0];

        this.mboundView0.setTag(null);

        this.tvShortcutName.setTag(null);


        setRootTag(root);

        invalidateAll();

    }


    @Override

    public void invalidateAll() {

        synchronized (this) {

            // 0x4 satisfies mask 0x5, so the first pass fills the avatar and the name.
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

    public boolean setVariable(int variableId, Object variable) {

        boolean variableSet = true;


        // Uses the same ids as the card binding: 187 reaches setSmartInfo, 3 reaches setViewModel,
        // and any other id returns false.
        if (187 == variableId) {

            setSmartInfo((SmartInfo) variable);

        }

        else if (3 == variableId) {

            setViewModel((LormeLorViewModel) variable);

        }

        else {

            variableSet = false;

        }

        return variableSet;

    }


    @Override

    public void setSmartInfo(SmartInfo SmartInfo) {

        this.mSmartInfo = SmartInfo;

        synchronized(this) {

            mDirtyFlags |= 0x1L;

        }

        notifyPropertyChanged(187);

        super.requestRebind();

    }

    @Override

    public void setViewModel(LormeLorViewModel ViewModel) {

        // Only stores the value. executeBindings never reads it, so no dirty bit, notification or
        // rebind is involved.
        this.mViewModel = ViewModel;

    }


    @Override

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {

        return false;

    }


    @Override

    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized (this) {

            // Taken and cleared under the lock, so a concurrent setSmartInfo is kept for the
            // following pass.
            dirtyFlags = mDirtyFlags;

            mDirtyFlags = 0;

        }

        com.jaltatia.iot.cloud.bean.smart.common.SmartInfo smartInfo = mSmartInfo;
        java.lang.String smartInfoName = null;

        // For a null SmartInfo the name stays null and the avatar binder receives null.
        if ((dirtyFlags & 0x5L) != 0) {


                if (smartInfo != null) {
                    // read smartInfo.getName()
                    smartInfoName = smartInfo.getName();
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            com.jaltatia.iot.view.smart.utils.SmartAvatarBinder.setAvatar(this.ivShortcutIcon, smartInfo);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvShortcutName, smartInfoName);
        }
    }

}
