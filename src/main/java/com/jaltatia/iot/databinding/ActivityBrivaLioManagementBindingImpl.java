/*
 * Binds the management screen by first mapping the inflated views into an array, then turning each
 * variable change into dirty bits that are applied in one pass. Setters and the observed busy flag
 * only OR a bit into mDirtyFlags and ask for a rebind. executeBindings later copies and clears the
 * bits under the lock and updates only the views whose bits are set. Bit 0x1 marks a busy-flag
 * change, 0x2 the click handler, 0x4 the view model and 0x8 a full refresh.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.robot.setting.base.SwipeRecyclerView;
import com.jaltatia.iot.robot.setting.viewmodel.RobotGeneralSettingViewModel;
import com.jaltatia.iot.robot.setting.viewmodel.BrivaLioViewModel;
import com.jaltatia.iot.widget.ItemSettingLayoutNew;
import com.jaltatia.iot.widget.ToolBar;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;

import app.bindings.BindingAdapters;

public class ActivityBrivaLioManagementBindingImpl extends ActivityBrivaLioManagementBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have an id but no binding expression go to fixed slots 4 to 7 of the bindings
     * array; slots 0 to 3 hold the root and the bound views.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_toolbar, 4);
        sViewsWithIds.put(R.id.tv_saved_networks, 5);
        sViewsWithIds.put(R.id.layout_networks, 6);
        sViewsWithIds.put(R.id.rv_wireless, 7);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    // state flags for inflation
    private long mDirtyFlags = -1;

    public ActivityBrivaLioManagementBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight is the number of slots, 0 through 7, that the private constructor reads back.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityBrivaLioManagementBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is reserved: slot 0, for the view model's busy flag.
        super(bindingComponent, root, 1
            , (ItemSettingLayoutNew) bindings[1]
            , (ItemSettingLayoutNew) bindings[2]
            , (FrameLayout) bindings[6]
            , (ToolBar) bindings[4]
            , (CameraLoadingView) bindings[3]
            , (SwipeRecyclerView) bindings[7]
            , (AppCompatTextView) bindings[5]
            );
        // Clears the tags that were used to locate these views during mapping; setRootTag then
        // links the root view to this binding.
        this.itemAddWifiNetwork.setTag(null);
        this.itemSettingSecond.setTag(null);
        this.loadingView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with only the full-refresh bit, which every
                // mask tested in executeBindings includes.
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 151 and 221 are the variable ids this layout accepts; any other id returns false so the
        // caller can tell the variable was not taken.
        if (151 == variableId) {
            setClickHandler((View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((BrivaLioViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Property listeners hear of the change at once, but the views change only when the
        // scheduled rebind runs executeBindings.
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable BrivaLioViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the busy flag registered in executeBindings; a fieldId of 0 means the
                // whole value changed, which is how ObservableBoolean reports a set.
                return onBusyChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onBusyChanged(ObservableBoolean Busy, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits under the lock means a setter racing with this pass
            // sets a fresh bit that the next rebind still sees.
            mDirtyFlags = 0;
        }
        View.OnClickListener clickHandler = mClickHandler;
        RobotGeneralSettingViewModel viewModel = mViewModel;
        boolean busy = false;
        ObservableBoolean busyGet = null;

        // 0xd is busy change, view-model change or full refresh. Example: setViewModel alone
        // leaves 0x4, and 0x4 & 0xd is nonzero, so the new model's flag is read.
        if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        busyGet = viewModel.getLoadingObservable();
                    }

                    // Re-registering each pass moves the slot 0 listener onto the current model's
                    // flag; with no model busyGet is null, the slot is cleared and busy stays
                    // false.
                    updateRegistration(0, busyGet);

                    if (busyGet != null) {
                        busy = busyGet.get();
                    }
        }
        // 0xa is click-handler change or full refresh; both setting items receive the same
        // listener.
        if ((dirtyFlags & 0xaL) != 0) {
            this.itemAddWifiNetwork.setOnClickListener(clickHandler);
            this.itemSettingSecond.setOnClickListener(clickHandler);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.setLoading(this.loadingView, busy);
        }
    }
}
