/*
 * Binds a linear layout holding an alarm-log settings row, a separator and a multi-features grid
 * to a HubDetailViewModel and a click listener. The setters and the LiveData callback only OR bits
 * into mDirtyFlags and then request a rebind. executeBindings later takes the flags under the
 * lock, clears them, and touches only the views whose inputs changed. The row and separator
 * visibility follow the view model's cloud-support LiveData, and the row receives the click
 * listener. The grid is exposed to callers but never bound here.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.jaltatia.iot.devices.iothub.viewmodel.HubDetailViewModel;
import com.jaltatia.iot.widget.viewgroup.MultiFeaturesGridView;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

public class LayoutHubDetailBottomExtBindingImpl extends LayoutHubDetailBottomExtBinding {

    /**
     * No layouts are included, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the grid's view id to binding slot 3; mapBindings finds the other slots through their
     * binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.multi_features_grid, 3);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * Slot 1; its visibility follows the cloud-support value in executeBindings.
     */
    @NonNull
    private final android.view.View separator;

    public LayoutHubDetailBottomExtBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 the separator, 2 the alarm-log row, and 3 the grid from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LayoutHubDetailBottomExtBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the one observable slot, which the cloud-support
        // LiveData uses.
        super(bindingComponent, root, 1, (ItemSettingLayout) bindings[2], (MultiFeaturesGridView) bindings[3]);
        // Clears the binding tags that mapBindings used to locate each view.
        this.itemAlarmLog.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.separator = (View) bindings[1];
        this.separator.setTag(null);
        // Ties this binding to the root view so it can be looked up from that view.
        setRootTag(root);
        // Replaces the all-ones initial flags with the invalidateAll bit 0x8, which every mask in
        // executeBindings includes, so the first pass sets every bound view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the setters write under. The result is true from
        // construction until the first executeBindings clears the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Routes by numeric variable id: 35 goes to setViewModel and 151 to setClickListener. Any
     * other id returns false so the caller knows the variable was not taken. A value of the wrong
     * type throws ClassCastException at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (35 == variableId) {
            setViewModel((HubDetailViewModel) variable);
        } else if (151 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x2 makes the next pass call getSupportCloudLiveData again and move the LiveData
     * registration to the new model. A null model is accepted; false is then passed to
     * setVisibleOrGone for both the row and the separator.
     */
    public void setViewModel(@Nullable HubDetailViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    /**
     * Bit 0x4 is the only input besides invalidateAll that re-applies the row's click listener.
     */
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void invalidateAll() {
        // Uses assignment rather than OR because bit 0x8 alone already selects every branch in
        // executeBindings.
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the cloud-support LiveData. Returning true tells the base class to schedule a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onLiveDataChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0, meaning the LiveData itself changed, sets bit 0x1; any other id leaves the
     * flags alone and returns false.
     */
    private boolean onLiveDataChanged(LiveData<Boolean> LiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshotting and clearing under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another pass, so it is not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelSupportCloudLiveData = null;
        com.jaltatia.iot.devices.iothub.viewmodel.HubDetailViewModel viewModel = this.viewModel;
        boolean viewModelSupportCloudValue = false;
        android.view.View.OnClickListener clickListener = this.clickListener;

        // 0xb is 0x1 | 0x2 | 0x8: a new LiveData value, a new view model or invalidateAll each
        // require the value to be read again.
        if ((dirtyFlags & 0xbL) != 0) {


                if (viewModel != null) {
                    // read viewModel.supportCloudLiveData
                    viewModelSupportCloudLiveData = viewModel.getSupportCloudLiveData();
                }
                // Registering a null LiveData drops any earlier observation, so a replaced view
                // model's LiveData no longer triggers rebinds.
                updateLiveDataRegistration(0, viewModelSupportCloudLiveData);


                // safeUnbox turns a missing (null) value into false.
                if (viewModelSupportCloudLiveData != null) {
                    // read viewModel.supportCloudLiveData.getValue()
                    viewModelSupportCloudValue = ViewDataBinding.safeUnbox(viewModelSupportCloudLiveData.getValue());
                }
        }
        // 0xc is 0x4 | 0x8, so only a new listener or invalidateAll re-applies it. For example,
        // dirtyFlags of 0x1 (a value change only) skips this branch.
        if ((dirtyFlags & 0xcL) != 0) {

            this.itemAlarmLog.setOnClickListener(clickListener);
        }
        // Uses the same mask as the read above, so the value passed here was always read in this
        // pass.
        if ((dirtyFlags & 0xbL) != 0) {

            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.itemAlarmLog, viewModelSupportCloudValue);
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.separator, viewModelSupportCloudValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.supportCloudLiveData
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): invalidateAll
    flag mapping end*/
}
