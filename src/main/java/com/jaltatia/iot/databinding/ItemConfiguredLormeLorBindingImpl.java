/*
 * Fills the configured LormeLor row from a SmartInfo. setSmartInfo stores it, sets dirty bit 0x1,
 * notifies id 187 and requests a rebind, while invalidateAll sets bit 0x4. executeBindings
 * snapshots and clears the flags under the lock, and when either bit is present it pushes the
 * avatar, the status-image visibility and the name into the views. The stored view model is not
 * read by executeBindings.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.jaltatia.hellotp.ui.TextViewPlus;
import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.iot.view.smart.utils.SmartAvatarBinder;
import com.jaltatia.iot.view.smart.utils.SmartDialogHelper;
import com.jaltatia.iot.viewmodel.smart.LormeLorViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libtpcontrols.materialnormalcompat.swicth.TPSwitchCompat;

public class ItemConfiguredLormeLorBindingImpl extends ItemConfiguredLormeLorBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the four views without bound values are listed here. Slots 1–3 hold the icon,
        // status image and name text, whose tags the constructor clears, and slot 0 holds the root
        // container.
        sViewsWithIds.put(R.id.tv_automation_description, 4);
        sViewsWithIds.put(R.id.switch_automation, 5);
        sViewsWithIds.put(R.id.divider, 6);
        sViewsWithIds.put(R.id.guideline, 7);
    }
    /**
     * Starts at -1 so every bit counts as dirty until the constructor's invalidateAll sets it to
     * 0x4.
     */
    private long mDirtyFlags = -1L;

    public ItemConfiguredLormeLorBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 8 is the slot count: the root, three bound views and four id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ItemConfiguredLormeLorBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (View) bindings[6]
            , (Guideline) bindings[7]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TPSwitchCompat) bindings[5]
            , (TextViewPlus) bindings[4]
            , (TextViewPlus) bindings[3]
            );
        this.iconView.setTag(null);
        this.statusImage.setTag(null);
        this.container.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views receive the null-SmartInfo values even if
        // setSmartInfo is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        // 187 is also the id that setSmartInfo notifies. Any id other than 187 or 3 returns false,
        // telling the caller that this binding holds no such variable.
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
        // The lock matches the one executeBindings uses to read and reset mDirtyFlags, so this bit
        // is not lost between its read and reset.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(187);
        super.requestRebind();
    }

    @Override
    public void setViewModel(LormeLorViewModel viewModel) {
        // Stores the reference only, with no dirty bit, notification or rebind, so setting a view
        // model does not by itself refresh any view.
        this.mViewModel = viewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and zeroes the flags in one locked step. A setter that runs after this point
            // re-marks the flags for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String smartInfoName = null;
        boolean isLocalEdge = false;
        // Taken once into a local, so all three views use the same SmartInfo even if setSmartInfo
        // runs during the bind.
        SmartInfo smartInfo = mSmartInfo;

        // The 0x5 mask is 0x1 from setSmartInfo combined with 0x4 from invalidateAll. For example,
        // after only setSmartInfo the flags are 0x1, and 0x1 & 0x5 = 1, so the values are
        // recomputed.
        if ((dirtyFlags & 0x5L) != 0) {
                    // Called even when smartInfo is null, so hasLocalEdgeThingName has to accept
                    // null.
                    isLocalEdge = SmartDialogHelper.hasLocalEdgeThingName(smartInfo);

                    if (smartInfo != null) {
                        // Stays null when smartInfo is null, and nameText then receives null.
                        smartInfoName = smartInfo.getName();
                    }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            SmartAvatarBinder.setAvatar(this.iconView, smartInfo);
            // setVisibleOrGone sets the status image's visibility from isLocalEdge, which comes
            // from hasLocalEdgeThingName.
            BindingAdaptersKt.setVisibleOrGone(this.statusImage, isLocalEdge);
            TextViewBindingAdapter.setText(this.nameText, smartInfoName);
        }
    }
}
