/*
 * Binds a device-info screen's layout to an IoTDeviceInfoCommonViewModel, and only the loading
 * view reacts to the model, through its ObservableBoolean loading flag. Setting the model, or a
 * change in that flag, sets a bit in mDirtyFlags and asks for a rebind. executeBindings later
 * takes and clears those bits under the object lock and passes the current flag to
 * BindingAdapters.setLoading. Bits in use are 0x1 for a loading change, 0x2 for a replaced view
 * model and 0x4 for a full invalidate. The other views are only looked up by id and handed to the
 * superclass.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.devicecommon.viewmodel.IoTDeviceInfoCommonViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.CameraLoadingView;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

import app.bindings.BindingAdapters;

public class ActivityBaseIotDeviceInfoBindingImpl extends ActivityBaseIotDeviceInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the 18-entry bindings array. Slots 0 and 1 are not
        // listed because they hold the root layout and the loading view, which the constructor
        // takes directly.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.item_switch_button, 2);
        sViewsWithIds.put(R.id.item_timezone, 3);
        sViewsWithIds.put(R.id.item_wifi_network, 4);
        sViewsWithIds.put(R.id.item_model, 5);
        sViewsWithIds.put(R.id.item_ip_address, 6);
        sViewsWithIds.put(R.id.item_mac_address, 7);
        sViewsWithIds.put(R.id.item_connect_type, 8);
        sViewsWithIds.put(R.id.item_signal_strength, 9);
        sViewsWithIds.put(R.id.tv_signal_strength_title, 10);
        sViewsWithIds.put(R.id.iv_signal_strength_help, 11);
        sViewsWithIds.put(R.id.tv_signal_strength, 12);
        sViewsWithIds.put(R.id.divider, 13);
        sViewsWithIds.put(R.id.item_signal_interference, 14);
        sViewsWithIds.put(R.id.divide_line, 15);
        sViewsWithIds.put(R.id.item_hardware, 16);
        sViewsWithIds.put(R.id.item_fw_version, 17);
    }
    @NonNull
    private final LinearLayout rootLayout3;
    @NonNull
    private final CameraLoadingView loadingView;

    public ActivityBaseIotDeviceInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActivityBaseIotDeviceInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast reads a fixed slot, so the order here must match the superclass constructor's
        // parameters. The 1 is the number of observed fields: the loading flag, at local field id
        // 0.
        super(bindingComponent, root, 1
            , (View) bindings[15]
            , (View) bindings[13]
            , (ItemSettingLayout) bindings[8]
            , (ItemSettingLayout) bindings[17]
            , (ItemSettingLayout) bindings[16]
            , (ItemSettingLayout) bindings[6]
            , (ItemSettingLayout) bindings[7]
            , (ItemSettingLayout) bindings[5]
            , (ItemSettingLayout) bindings[14]
            , (ConstraintLayout) bindings[9]
            , (ImageView) bindings[2]
            , (ItemSettingLayout) bindings[3]
            , (ItemSettingLayout) bindings[4]
            , (ImageView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[10]
            );
        this.rootLayout3 = (LinearLayout) bindings[0];
        // Tags on the root and loading view are cleared once their slots have been read.
        this.rootLayout3.setTag(null);
        this.loadingView = (CameraLoadingView) bindings[1];
        this.loadingView.setTag(null);
        setRootTag(root);
        // Schedules the first binding pass and replaces the all-ones starting value of mDirtyFlags
        // with 0x4.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x4 lies inside the 0x7 mask that executeBindings
                // tests, so every value is re-read anyway.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 221 is the only id this binding accepts. Any other id returns false, telling the caller
        // the variable is not part of this layout.
        if (221 == variableId) {
            setViewModel((IoTDeviceInfoCommonViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable IoTDeviceInfoCommonViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onLoadingChanged(ObservableBoolean ViewModelLoading, int fieldId) {
        // fieldId 0 means the whole observable changed, which is how ObservableBoolean reports
        // set(). Other field ids return false and request no rebind.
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
        // The flags are copied and cleared under the lock. A change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelLoadingGet = false;
        IoTDeviceInfoCommonViewModel viewModel = this.mViewModel;
        ObservableBoolean viewModelLoading = null;

        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelLoading = viewModel.getLoading();
                }
                // Points local field 0's listener at the current flag and drops any earlier one.
                // With a null view model, null is registered, so the old flag no longer triggers
                // rebinds.
                updateRegistration(0, viewModelLoading);


                // If the view model or its flag is null, viewModelLoadingGet stays false, so
                // setLoading receives false.
                if (viewModelLoading != null) {
                    // read viewModel.loading.get()
                    viewModelLoadingGet = viewModelLoading.get();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            BindingAdapters.setLoading(this.loadingView, viewModelLoadingGet);
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll overwrites it with 0x4. Every
     * read and write in the methods above happens inside synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
