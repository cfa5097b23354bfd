/*
 * Implements the robot information binding. Setters for deviceInfo, the listener and the view
 * model each set a dirty bit and request a rebind. The view model's ObservableDeviceName field is
 * also watched, so a change to it sets bit 0x1 through onFieldChange. executeBindings snapshots
 * and clears the flags, reads the device info getters and the observable name only when their
 * masks match, and then writes them into the rows. Bit 0x10 marks a full rebind and is part of
 * every mask.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo;

public class ActivityRobotInfoBindingImpl extends ActivityRobotInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 10 and 11 are reached by view id: 10 is the toolbar and 11 becomes extraItem.
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.layout_toolbar, 10);
        sViewsWithIds.put(com.jaltatia.kasa_android.R.id.item_signal_strength, 11);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityRobotInfoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Twelve slots: the root LinearLayout in 0, nine rows in 1 to 9, and the two id-located
        // views in 10 and 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityRobotInfoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, slot 0, holds the observable device name registered in executeBindings.
        // Rows come from slots in the parent's parameter order; for example, firmwareVersionItem
        // comes from 9 and nicknameItem from 1.
        super(bindingComponent, root, 1
            , (com.jaltatia.iot.widget.ItemSettingLayoutNew) bindings[9]
            , (com.jaltatia.iot.widget.ItemSettingLayoutNew) bindings[8]
            , (com.jaltatia.iot.widget.ItemSettingLayoutNew) bindings[5]
            , (com.jaltatia.iot.widget.ItemSettingLayoutNew) bindings[2]
            , (com.jaltatia.iot.widget.ItemSettingLayoutNew) bindings[6]
            , (com.jaltatia.iot.widget.ItemSettingLayoutNew) bindings[7]
            , (com.jaltatia.iot.widget.ItemSettingLayoutNew) bindings[1]
            , (com.jaltatia.iot.widget.ItemSettingLayoutNew) bindings[11]
            , (com.jaltatia.iot.widget.ItemSettingLayoutNew) bindings[3]
            , (com.jaltatia.iot.widget.ItemSettingLayoutNew) bindings[4]
            , (com.jaltatia.iot.widget.ToolBar) bindings[10]
            );
        // Tags are cleared only on the nine rows from slots 1 to 9; extraItem and the toolbar,
        // found by id, are skipped.
        this.firmwareVersionItem.setTag(null);
        this.hardwareVersionItem.setTag(null);
        this.ipAddressItem.setTag(null);
        this.statusItem.setTag(null);
        this.macAddressItem.setTag(null);
        this.modelItem.setTag(null);
        this.nicknameItem.setTag(null);
        this.regionItem.setTag(null);
        this.ssidItem.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This resets the flags to the full-rebind bit alone.
                mDirtyFlags = 0x10L;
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
        // An unknown id changes nothing and makes the method return false.
        if (63 == variableId) {
            setDeviceInfo((com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo) variable);
        }
        else if (151 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (221 == variableId) {
            setViewModel((com.jaltatia.iot.robot.setting.viewmodel.RobotSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDeviceInfo(@Nullable RobotBaseDeviceInfo DeviceInfo) {
        this.mDeviceInfo = DeviceInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable View.OnClickListener OnClickListener) {
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.robot.setting.viewmodel.RobotSettingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // A new view model matches mask 0x19 on the next pass, which moves the slot 0
            // registration to the new model's name field.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast relies on slot 0 being registered only with the view model's
                // ObservableField of String.
                return onChangeViewModelObservableDeviceName((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelObservableDeviceName(androidx.databinding.ObservableField<java.lang.String> ViewModelObservableDeviceName, int fieldId) {
        // Only field id 0 sets bit 0x1 and reports a change; any other id returns false and
        // schedules nothing.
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
            // Snapshotting and clearing under the lock means a change that arrives mid-pass sets a
            // bit for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelObservableDeviceName = null;
        com.jaltatia.libtpnetwork.brivalio.bean.RobotBaseDeviceInfo deviceInfo = mDeviceInfo;
        androidx.databinding.ObservableField<java.lang.String> viewModelObservableDeviceName1 = null;
        android.view.View.OnClickListener onClickListener = mOnClickListener;
        com.jaltatia.iot.robot.setting.viewmodel.RobotSettingViewModel viewModel = mViewModel;
        java.lang.String deviceInfoSsid = null;
        java.lang.String deviceInfoModel = null;
        java.lang.String deviceInfoIp = null;
        java.lang.String deviceInfoMac = null;
        java.lang.String deviceInfoFwVer = null;
        java.lang.String deviceInfoRegion = null;
        java.lang.String deviceInfoNickname = null;
        java.lang.String deviceInfoHwVer = null;

        // Mask 0x12 is the deviceInfo bit 0x2 plus the full-rebind bit 0x10. With a null
        // deviceInfo, every string stays null and null is still passed to each row below.
        if ((dirtyFlags & 0x12L) != 0) {



                if (deviceInfo != null) {
                    // read deviceInfo.ssid
                    deviceInfoSsid = deviceInfo.getSsid();
                    // read deviceInfo.model
                    deviceInfoModel = deviceInfo.getModel();
                    // read deviceInfo.ip
                    deviceInfoIp = deviceInfo.getIp();
                    // read deviceInfo.mac
                    deviceInfoMac = deviceInfo.getMac();
                    // read deviceInfo.fwVer
                    deviceInfoFwVer = deviceInfo.getFwVer();
                    // read deviceInfo.region
                    deviceInfoRegion = deviceInfo.getRegion();
                    // read deviceInfo.nickname
                    deviceInfoNickname = deviceInfo.getNickname();
                    // read deviceInfo.hwVer
                    deviceInfoHwVer = deviceInfo.getHwVer();
                }
        }
        // Mask 0x19 covers a change of the observable itself (0x1), a new view model (0x8) and a
        // full rebind (0x10).
        if ((dirtyFlags & 0x19L) != 0) {



                if (viewModel != null) {
                    // read viewModel.ObservableDeviceName
                    viewModelObservableDeviceName1 = viewModel.getObservableDeviceName();
                }
                // This runs even when the field is null, so a null view model, or one without the
                // field, drops any earlier listener in slot 0.
                updateRegistration(0, viewModelObservableDeviceName1);


                if (viewModelObservableDeviceName1 != null) {
                    // read viewModel.ObservableDeviceName.get()
                    viewModelObservableDeviceName = viewModelObservableDeviceName1.get();
                }
        }
        // Eight rows get device info strings; the status row is fed separately and extraItem is
        // not fed at all.
        if ((dirtyFlags & 0x12L) != 0) {
            this.firmwareVersionItem.setItemRightAnnotation(deviceInfoFwVer);
            this.hardwareVersionItem.setItemRightAnnotation(deviceInfoHwVer);
            this.ipAddressItem.setItemRightAnnotation(deviceInfoIp);
            this.macAddressItem.setItemRightAnnotation(deviceInfoMac);
            this.modelItem.setItemRightAnnotation(deviceInfoModel);
            this.nicknameItem.setItemRightAnnotation(deviceInfoNickname);
            this.regionItem.setItemRightAnnotation(deviceInfoRegion);
            this.ssidItem.setItemRightAnnotation(deviceInfoSsid);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // statusItem shows the view model's observable device name, not a deviceInfo field.
            this.statusItem.setItemRightAnnotation(viewModelObservableDeviceName);
        }
        // Mask 0x14 is the listener bit 0x4 plus the full-rebind bit; only the status and nickname
        // rows receive the listener.
        if ((dirtyFlags & 0x14L) != 0) {
            this.statusItem.setOnClickListener(onClickListener);
            this.nicknameItem.setOnClickListener(onClickListener);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.ObservableDeviceName
        flag 1 (0x2L): deviceInfo
        flag 2 (0x4L): onClickListener
        flag 3 (0x8L): viewModel
        flag 4 (0x10L): null
    flag mapping end*/
}
