/*
 * Binds a device-settings layout to an IoTSettingsBaseViewModel and one shared
 * View.OnClickListener. Eight LiveData values on the model are observed as local fields 0–7, and
 * each change sets its own dirty bit, from 0x1 to 0x80. Replacing the model sets 0x100, replacing
 * the listener sets 0x200, and invalidateAll sets 0x400. executeBindings takes and clears those
 * bits, re-reads only the LiveData whose own bit, the model bit or the invalidate bit is set, and
 * then writes only the views tied to those values. The views are found once in the constructor and
 * held by the superclass.
 */
package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.jaltatia.iot.Utils.extension.BindingAdaptersKt;
import com.jaltatia.iot.devicecommon.viewmodel.IoTSettingsBaseViewModel;
import com.jaltatia.iot.widget.viewgroup.ItemInfoLayout;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

public class ActivityBaseIotDeviceSettingsBindingImpl extends ActivityBaseIotDeviceSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that carry no bound value take slots 11–26 of the 27-entry bindings array. Slots
        // 0–10 are the root and the views that the constructor clears tags on.
        sViewsWithIds.put(R.id.ll_content, 11);
        sViewsWithIds.put(R.id.fl_top_tip_ext, 12);
        sViewsWithIds.put(R.id.item_icon_hint, 13);
        sViewsWithIds.put(R.id.right_arrow, 14);
        sViewsWithIds.put(R.id.feature_ext_divider, 15);
        sViewsWithIds.put(R.id.fl_feature_ext, 16);
        sViewsWithIds.put(R.id.feature_ext_bottom_divider, 17);
        sViewsWithIds.put(R.id.layout_group, 18);
        sViewsWithIds.put(R.id.right_arrow_device_info, 19);
        sViewsWithIds.put(R.id.other_ext_divider, 20);
        sViewsWithIds.put(R.id.fl_other_ext, 21);
        sViewsWithIds.put(R.id.default_info_layout, 22);
        sViewsWithIds.put(R.id.socket_only_section, 23);
        sViewsWithIds.put(R.id.socket_only_entry, 24);
        sViewsWithIds.put(R.id.item_power_strip_location, 25);
        sViewsWithIds.put(R.id.item_ixva_fen, 26);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ActivityBaseIotDeviceSettingsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityBaseIotDeviceSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 8 is the count of observed LiveData local fields. Each cast takes a fixed slot, so the
        // argument order must match the superclass constructor's parameter list.
        super(bindingComponent, root, 8
            , (Button) bindings[10]
            , (View) bindings[17]
            , (View) bindings[15]
            , (FrameLayout) bindings[16]
            , (FrameLayout) bindings[21]
            , (FrameLayout) bindings[12]
            , (ConstraintLayout) bindings[1]
            , (RelativeLayout) bindings[8]
            , (ItemSettingLayout) bindings[9]
            , (ItemSettingLayout) bindings[7]
            , (TextView) bindings[13]
            , (ItemInfoLayout) bindings[6]
            , (ItemSettingLayout) bindings[4]
            , (ItemSettingLayout) bindings[3]
            , (ItemInfoLayout) bindings[5]
            , (LinearLayout) bindings[18]
            , (LinearLayout) bindings[11]
            , (View) bindings[20]
            , (ImageView) bindings[2]
            , (ImageView) bindings[14]
            , (ImageView) bindings[19]
            , (LinearLayout) bindings[22]
            , (LinearLayout) bindings[23]
            , (ItemSettingLayout) bindings[24]
            , (ItemSettingLayout) bindings[25]
            , (ItemSettingLayout) bindings[26]
            );
        // Tags are cleared on the views that executeBindings writes listeners, state or values to,
        // once their slots have been read.
        this.actionButton.setTag(null);
        this.contentLayout.setTag(null);
        this.topTipLayout.setTag(null);
        this.itemSettingSecond.setTag(null);
        this.itemSettingThird.setTag(null);
        this.itemInfo.setTag(null);
        this.itemSettingFourth.setTag(null);
        this.itemSettingFifth.setTag(null);
        this.itemInfoSecond.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs. 0x400 is part of every mask that executeBindings
                // tests, so the pass re-reads every value and writes every bound view.
                mDirtyFlags = 0x400L;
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
        // 181 selects the view model and 151 the click listener. Any other id returns false.
        if (181 == variableId) {
            setViewModel((IoTSettingsBaseViewModel) variable);
        }
        else if (151 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable IoTSettingsBaseViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x100 is in every LiveData mask, so a new model makes all eight LiveData be fetched
            // from it and re-registered. It is outside 0x600, so the click listeners are not
            // reassigned.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // 0x200 matches only the 0x600 mask. Swapping the listener re-applies it to the nine
            // views without re-reading any LiveData, because 0x5ff excludes this bit.
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the index given to updateLiveDataRegistration in executeBindings. Case 0
        // is the state LiveData, 1 firmware support, 2 firmware version, 3 unsupported, 4 cloud
        // unsupported, 5 device name, 6 room location and 7 group count.
        switch (localFieldId) {
            case 0 :
                return onIconChanged((LiveData<Integer>) object, fieldId);
            case 1 :
                return onToggleChanged((LiveData<Boolean>) object, fieldId);
            case 2 :
                return onFirstTextChanged((LiveData<String>) object, fieldId);
            case 3 :
                return onEnabledStateChanged((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onAlphaChanged((LiveData<Boolean>) object, fieldId);
            case 5 :
                return onSubtitleChanged((LiveData<String>) object, fieldId);
            case 6 :
                return onSecondTextChanged((LiveData<String>) object, fieldId);
            case 7 :
                return onCountChanged((LiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onIconChanged(LiveData<Integer> ViewModelIconView, int fieldId) {
        // This handler, like each one below, reacts only to fieldId 0, meaning the whole value
        // changed. It sets its field's own bit (local field n gets 1 << n, so 0x1 up to 0x80) and
        // returns true to request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onToggleChanged(LiveData<Boolean> ViewModelFirmwareSupportLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onFirstTextChanged(LiveData<String> ViewModelFirmwareVersionLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onEnabledStateChanged(LiveData<Boolean> ViewModelUnsupportedLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onAlphaChanged(LiveData<Boolean> ViewModelCloudUnsupportedLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onSubtitleChanged(LiveData<String> ViewModelDeviceNameLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondTextChanged(LiveData<String> ViewModelRoomLocationLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(LiveData<Integer> ViewModelGroupCountLiveData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a LiveData change that arrives
            // mid-pass sets new bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals start at 0, false or null. A skipped block or a null model leaves them at those
        // defaults, and each is written to a view only under the mask that computed it.
        int iconViewAndroidxDatabindingViewDataBindingSafeUnboxViewModelStateLiveData = 0;
        LiveData<Integer> viewModelStateLiveData = null;
        Integer viewModelStateLiveDataValue = null;
        IoTSettingsBaseViewModel viewModel = this.viewModel;
        View.OnClickListener clickListener = this.clickListener;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelFirmwareSupportLiveData = false;
        Boolean viewModelFirmwareSupportLiveData = null;
        LiveData<Boolean> viewModelFirmwareSupportLiveData1 = null;
        String viewModelFirmwareVersionLiveData = null;
        LiveData<String> viewModelFirmwareVersionLiveData1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelUnsupportedLiveData = false;
        Boolean viewModelUnsupportedLiveData = null;
        LiveData<Boolean> viewModelUnsupportedLiveData1 = null;
        boolean contentLayoutEnabled = false;
        float viewModelUnsupportedLiveDataFloat05fFloat1f = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelCloudUnsupportedLiveData = false;
        Boolean viewModelCloudUnsupportedLiveDataValue = null;
        LiveData<Boolean> viewModelCloudUnsupportedLiveData = null;
        float viewModelCloudUnsupportedLiveDataFloat05fFloat1f = 0;
        String viewModelDeviceNameLiveDataValue = null;
        LiveData<String> viewModelDeviceNameLiveData = null;
        String viewModelRoomLocationLiveDataValue = null;
        LiveData<String> viewModelRoomLocationLiveData = null;
        String viewModelGroupCountLiveDataToString = null;
        Integer viewModelGroupCountLiveData = null;
        LiveData<Integer> viewModelGroupCountLiveData1 = null;

        // 0x5ff combines invalidate (0x400), model (0x100) and the eight LiveData bits (0xff). A
        // listener-only change (0x200) skips every read.
        if ((dirtyFlags & 0x5ffL) != 0) {


            // Each block uses 0x500 plus its own LiveData bit. For example, if the state LiveData
            // posts a value it sets 0x1; since 0x1 & 0x501 is nonzero, only this block runs and,
            // later, only setImageResource is called.
            if ((dirtyFlags & 0x501L) != 0) {
                    if (viewModel != null) {
                        viewModelStateLiveData = viewModel.getStateLiveData();
                    }
                    // Re-points local field 0's observer at the model's current LiveData and drops
                    // any earlier one; a null model registers null. LiveData changes reach
                    // onFieldChange only once a lifecycle owner has been set on this binding.
                    updateLiveDataRegistration(0, viewModelStateLiveData);


                    if (viewModelStateLiveData != null) {
                        viewModelStateLiveDataValue = viewModelStateLiveData.getValue();
                    }
                    // safeUnbox turns a null Integer into 0, so with no model or no value yet the
                    // icon is given resource id 0.
                    iconViewAndroidxDatabindingViewDataBindingSafeUnboxViewModelStateLiveData = ViewDataBinding.safeUnbox(viewModelStateLiveDataValue);
            }
            if ((dirtyFlags & 0x502L) != 0) {

                    if (viewModel != null) {
                        viewModelFirmwareSupportLiveData1 = viewModel.getFirmwareSupportLiveData();
                    }
                    updateLiveDataRegistration(1, viewModelFirmwareSupportLiveData1);


                    if (viewModelFirmwareSupportLiveData1 != null) {
                        viewModelFirmwareSupportLiveData = viewModelFirmwareSupportLiveData1.getValue();
                    }
                    // A null Boolean unboxes to false, so itemSettingSecond is passed false for
                    // visibility until a value arrives.
                    androidxDatabindingViewDataBindingSafeUnboxViewModelFirmwareSupportLiveData = ViewDataBinding.safeUnbox(viewModelFirmwareSupportLiveData);
            }
            if ((dirtyFlags & 0x504L) != 0) {

                    if (viewModel != null) {
                        viewModelFirmwareVersionLiveData1 = viewModel.getFirmwareVersionLiveData();
                    }
                    updateLiveDataRegistration(2, viewModelFirmwareVersionLiveData1);


                    if (viewModelFirmwareVersionLiveData1 != null) {
                        // String values go to setItemInfo unchanged, null included.
                        viewModelFirmwareVersionLiveData = viewModelFirmwareVersionLiveData1.getValue();
                    }
            }
            if ((dirtyFlags & 0x508L) != 0) {

                    if (viewModel != null) {
                        viewModelUnsupportedLiveData1 = viewModel.getUnsupportedLiveData();
                    }
                    updateLiveDataRegistration(3, viewModelUnsupportedLiveData1);


                    if (viewModelUnsupportedLiveData1 != null) {
                        viewModelUnsupportedLiveData = viewModelUnsupportedLiveData1.getValue();
                    }
                    androidxDatabindingViewDataBindingSafeUnboxViewModelUnsupportedLiveData = ViewDataBinding.safeUnbox(viewModelUnsupportedLiveData);
                if ((dirtyFlags & 0x508L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelUnsupportedLiveData) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }


                    // A true value disables contentLayout and the second, fourth and fifth items.
                    // False or a null value leaves them enabled at alpha 1.0f.
                    contentLayoutEnabled = !androidxDatabindingViewDataBindingSafeUnboxViewModelUnsupportedLiveData;

                    // unsupported items are dimmed
                    viewModelUnsupportedLiveDataFloat05fFloat1f = ((androidxDatabindingViewDataBindingSafeUnboxViewModelUnsupportedLiveData) ? (0.5f) : (1.0f));
            }
            if ((dirtyFlags & 0x510L) != 0) {

                    if (viewModel != null) {
                        viewModelCloudUnsupportedLiveData = viewModel.getCloudUnsupportedLiveData();
                    }
                    updateLiveDataRegistration(4, viewModelCloudUnsupportedLiveData);


                    if (viewModelCloudUnsupportedLiveData != null) {
                        viewModelCloudUnsupportedLiveDataValue = viewModelCloudUnsupportedLiveData.getValue();
                    }
                    androidxDatabindingViewDataBindingSafeUnboxViewModelCloudUnsupportedLiveData = ViewDataBinding.safeUnbox(viewModelCloudUnsupportedLiveDataValue);
                if ((dirtyFlags & 0x510L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelCloudUnsupportedLiveData) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // Cloud-unsupported changes only alpha, and only on itemSettingThird. Its
                    // enabled state is not set anywhere in this pass.
                    viewModelCloudUnsupportedLiveDataFloat05fFloat1f = ((androidxDatabindingViewDataBindingSafeUnboxViewModelCloudUnsupportedLiveData) ? (0.5f) : (1.0f));
            }
            if ((dirtyFlags & 0x520L) != 0) {

                    if (viewModel != null) {
                        viewModelDeviceNameLiveData = viewModel.getDeviceNameLiveData();
                    }
                    updateLiveDataRegistration(5, viewModelDeviceNameLiveData);


                    if (viewModelDeviceNameLiveData != null) {
                        viewModelDeviceNameLiveDataValue = viewModelDeviceNameLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x540L) != 0) {

                    if (viewModel != null) {
                        viewModelRoomLocationLiveData = viewModel.getRoomLocationLiveData();
                    }
                    updateLiveDataRegistration(6, viewModelRoomLocationLiveData);


                    if (viewModelRoomLocationLiveData != null) {
                        viewModelRoomLocationLiveDataValue = viewModelRoomLocationLiveData.getValue();
                    }
            }
            if ((dirtyFlags & 0x580L) != 0) {

                    if (viewModel != null) {
                        viewModelGroupCountLiveData1 = viewModel.getGroupCountLiveData();
                    }
                    updateLiveDataRegistration(7, viewModelGroupCountLiveData1);


                    if (viewModelGroupCountLiveData1 != null) {
                        viewModelGroupCountLiveData = viewModelGroupCountLiveData1.getValue();
                    }


                    // The group count is shown as text, so 3 becomes "3". A null value stays null
                    // rather than becoming the string "null".
                    if (viewModelGroupCountLiveData != null) {
                        viewModelGroupCountLiveDataToString = viewModelGroupCountLiveData.toString();
                    }
            }
        }
        // 0x600 matches a new listener or a full invalidate. The same listener, possibly null,
        // goes to all nine views.
        if ((dirtyFlags & 0x600L) != 0) {

            this.actionButton.setOnClickListener(clickListener);
            this.contentLayout.setOnClickListener(clickListener);
            this.topTipLayout.setOnClickListener(clickListener);
            this.itemSettingSecond.setOnClickListener(clickListener);
            this.itemSettingThird.setOnClickListener(clickListener);
            this.itemInfo.setOnClickListener(clickListener);
            this.itemSettingFourth.setOnClickListener(clickListener);
            this.itemSettingFifth.setOnClickListener(clickListener);
            this.itemInfoSecond.setOnClickListener(clickListener);
        }
        // Writes use the same mask as the block that computed the value, so a view is touched only
        // when its input was re-read in this pass.
        if ((dirtyFlags & 0x508L) != 0) {

            this.contentLayout.setEnabled(contentLayoutEnabled);
            this.itemSettingSecond.setEnabled(contentLayoutEnabled);
            this.itemSettingFourth.setEnabled(contentLayoutEnabled);
            this.itemSettingFifth.setEnabled(contentLayoutEnabled);
            // View.setAlpha exists from API level 11, hence the check before each alpha write.
            if(getBuildSdkInt() >= 11) {

                this.contentLayout.setAlpha(viewModelUnsupportedLiveDataFloat05fFloat1f);
                this.itemSettingSecond.setAlpha(viewModelUnsupportedLiveDataFloat05fFloat1f);
                this.itemSettingFourth.setAlpha(viewModelUnsupportedLiveDataFloat05fFloat1f);
                this.itemSettingFifth.setAlpha(viewModelUnsupportedLiveDataFloat05fFloat1f);
            }
        }
        if ((dirtyFlags & 0x502L) != 0) {

            // itemSettingSecond is driven by two separate values: visibility comes from firmware
            // support (0x502) and its info text from firmware version (0x504).
            BindingAdaptersKt.setVisibleOrGone(this.itemSettingSecond, androidxDatabindingViewDataBindingSafeUnboxViewModelFirmwareSupportLiveData);
        }
        if ((dirtyFlags & 0x504L) != 0) {

            BindingAdaptersKt.setItemInfo(this.itemSettingSecond, viewModelFirmwareVersionLiveData);
        }
        if ((dirtyFlags & 0x510L) != 0) {

            if(getBuildSdkInt() >= 11) {

                this.itemSettingThird.setAlpha(viewModelCloudUnsupportedLiveDataFloat05fFloat1f);
            }
        }
        if ((dirtyFlags & 0x580L) != 0) {

            // itemSettingThird takes its text from the group count (0x580) and its alpha from
            // cloud-unsupported (0x510), two independent inputs.
            BindingAdaptersKt.setItemInfo(this.itemSettingThird, viewModelGroupCountLiveDataToString);
        }
        if ((dirtyFlags & 0x540L) != 0) {

            BindingAdaptersKt.setItemInfo(this.itemSettingFourth, viewModelRoomLocationLiveDataValue);
        }
        if ((dirtyFlags & 0x520L) != 0) {

            BindingAdaptersKt.setItemInfo(this.itemSettingFifth, viewModelDeviceNameLiveDataValue);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            this.iconView.setImageResource(iconViewAndroidxDatabindingViewDataBindingSafeUnboxViewModelStateLiveData);
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x400. Every
     * access in the methods above happens under synchronized(this).
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
