package com.jaltatia.iot.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.kasa_android.R;

/**
 * Binding for the device debug screen: keeps the MFi text fields, the SelreLix-only controls and
 * the environment spinner in step with DeviceDebugViewModel, in both directions.
 */
public class ActivityDeviceDebugBindingImpl extends ActivityDeviceDebugBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view that has an id but no binding expression to its slot in the bindings
        // array. Slots 0 to 12 are taken by bound views, so these start at 13 and run to 56, which
        // is why mapBindings is asked for 57 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_connection_title, 13);
        sViewsWithIds.put(R.id.ll_connection, 14);
        sViewsWithIds.put(R.id.tv_connection_type, 15);
        sViewsWithIds.put(R.id.guideline_vertical_half, 16);
        sViewsWithIds.put(R.id.btn_device_components, 17);
        sViewsWithIds.put(R.id.btn_view_thing_model, 18);
        sViewsWithIds.put(R.id.barrier_device_info_buttons, 19);
        sViewsWithIds.put(R.id.tv_fw_title, 20);
        sViewsWithIds.put(R.id.til_ip, 21);
        sViewsWithIds.put(R.id.et_ip, 22);
        sViewsWithIds.put(R.id.til_port, 23);
        sViewsWithIds.put(R.id.et_port, 24);
        sViewsWithIds.put(R.id.til_file, 25);
        sViewsWithIds.put(R.id.et_file, 26);
        sViewsWithIds.put(R.id.ll_clip_btn, 27);
        sViewsWithIds.put(R.id.btn_copy, 28);
        sViewsWithIds.put(R.id.btn_paste, 29);
        sViewsWithIds.put(R.id.progress_bar, 30);
        sViewsWithIds.put(R.id.tv_progress, 31);
        sViewsWithIds.put(R.id.btn_download, 32);
        sViewsWithIds.put(R.id.tv_env_title, 33);
        sViewsWithIds.put(R.id.ll_server_type, 34);
        sViewsWithIds.put(R.id.tv_server_type, 35);
        sViewsWithIds.put(R.id.btn_get_env, 36);
        sViewsWithIds.put(R.id.btn_switch_env, 37);
        sViewsWithIds.put(R.id.tv_wlan_title, 38);
        sViewsWithIds.put(R.id.til_wlan_ssid, 39);
        sViewsWithIds.put(R.id.et_wlan_ssid, 40);
        sViewsWithIds.put(R.id.til_wlan_psd, 41);
        sViewsWithIds.put(R.id.et_wlan_psd, 42);
        sViewsWithIds.put(R.id.til_wlan_type, 43);
        sViewsWithIds.put(R.id.et_wlan_type, 44);
        sViewsWithIds.put(R.id.btn_change_wlan, 45);
        sViewsWithIds.put(R.id.tv_time_title, 46);
        sViewsWithIds.put(R.id.ll_time, 47);
        sViewsWithIds.put(R.id.tv_device_time, 48);
        sViewsWithIds.put(R.id.btn_get_time, 49);
        sViewsWithIds.put(R.id.ll_selrelix, 50);
        sViewsWithIds.put(R.id.ll_selrelix_header, 51);
        sViewsWithIds.put(R.id.tv_selrelix, 52);
        sViewsWithIds.put(R.id.iv_selrelix_arrow, 53);
        sViewsWithIds.put(R.id.btn_sub1g_set_info, 54);
        sViewsWithIds.put(R.id.btn_get_device_info, 55);
        sViewsWithIds.put(R.id.btn_debug_device_local, 56);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    /**
     * mboundView2, 4, 6 and 8 have no id, so they are reached only through their slots. Each is
     * shown or hidden together with the SelreLix controls.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView2;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView4;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView6;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView8;
    // listeners
    private InverseBindingListener mfiSetupCodeListener = new InverseBindingListener() {
        // Two-way path for input3: copies the field's text into viewModel.getMfiSetupCode().
        // Nothing is written while the view model or that field is null, so an edit made before
        // setViewModel is dropped.
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(input3);
            // viewModel.getMfiSetupCode()
            androidx.databinding.ObservableField<java.lang.String> viewModelMfiSetupCode = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getMfiSetupCode() != null
            boolean viewModelMfiSetupCodeJavaLangObjectNull = false;
            // viewModel
            com.jaltatia.iot.debug.device.DeviceDebugViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelMfiSetupCode = viewModel.getMfiSetupCode();

                viewModelMfiSetupCodeJavaLangObjectNull = (viewModelMfiSetupCode) != (null);
                if (viewModelMfiSetupCodeJavaLangObjectNull) {




                    viewModelMfiSetupCode.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same two-way path for input4, writing into getMfiSetupId().
     */
    private InverseBindingListener mfiSetupIdListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(input4);
            // viewModel.getMfiSetupId()
            androidx.databinding.ObservableField<java.lang.String> viewModelMfiSetupId = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getMfiSetupId() != null
            boolean viewModelMfiSetupIdJavaLangObjectNull = false;
            // viewModel
            com.jaltatia.iot.debug.device.DeviceDebugViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelMfiSetupId = viewModel.getMfiSetupId();

                viewModelMfiSetupIdJavaLangObjectNull = (viewModelMfiSetupId) != (null);
                if (viewModelMfiSetupIdJavaLangObjectNull) {




                    viewModelMfiSetupId.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same two-way path for input5, writing into getMfiTokenToken().
     */
    private InverseBindingListener mfiTokenTokenListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(input5);
            // viewModel.getMfiTokenToken() != null
            boolean viewModelMfiTokenTokenJavaLangObjectNull = false;
            // viewModel.getMfiTokenToken()
            androidx.databinding.ObservableField<java.lang.String> viewModelMfiTokenToken = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            com.jaltatia.iot.debug.device.DeviceDebugViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelMfiTokenToken = viewModel.getMfiTokenToken();

                viewModelMfiTokenTokenJavaLangObjectNull = (viewModelMfiTokenToken) != (null);
                if (viewModelMfiTokenTokenJavaLangObjectNull) {




                    viewModelMfiTokenToken.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Same two-way path for input6, writing into getMfiTokenUuid().
     */
    private InverseBindingListener mfiTokenUuidListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(input6);
            // viewModel.getMfiTokenUuid()
            androidx.databinding.ObservableField<java.lang.String> viewModelMfiTokenUuid = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getMfiTokenUuid() != null
            boolean viewModelMfiTokenUuidJavaLangObjectNull = false;
            // viewModel
            com.jaltatia.iot.debug.device.DeviceDebugViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelMfiTokenUuid = viewModel.getMfiTokenUuid();

                viewModelMfiTokenUuidJavaLangObjectNull = (viewModelMfiTokenUuid) != (null);
                if (viewModelMfiTokenUuidJavaLangObjectNull) {




                    viewModelMfiTokenUuid.set(((java.lang.String) callbackArg_0));
                }
            }
        }
    };
    /**
     * Two-way path for the spinner: stores the selected position in getDeviceEnvPos().
     */
    private InverseBindingListener deviceEnvPosListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The position is an index into DeviceEnvironments, the list set as the spinner
            // entries in executeBindings.
            int callbackArg_0 = spinner.getSelectedItemPosition();
            // viewModel.getDeviceEnvPos()
            androidx.databinding.ObservableInt viewModelDeviceEnvPos = null;
            // viewModel
            com.jaltatia.iot.debug.device.DeviceDebugViewModel viewModel = mViewModel;
            // viewModel.getDeviceEnvPos() != null
            boolean viewModelDeviceEnvPosJavaLangObjectNull = false;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModelDeviceEnvPos = viewModel.getDeviceEnvPos();

                viewModelDeviceEnvPosJavaLangObjectNull = (viewModelDeviceEnvPos) != (null);
                if (viewModelDeviceEnvPosJavaLangObjectNull) {




                    viewModelDeviceEnvPos.set(((int) callbackArg_0));
                }
            }
        }
    };
    // Field id decisions
    private static final int sLocalFieldId_viewModel_isSelreLixInfoVisible = 0;
    /**
     * Each local field id N matches dirty bit 1 << N and the first argument to
     * updateRegistration(N, ...). If an id is renumbered, all three have to change together.
     */
    private static final int sLocalFieldId_viewModel_mfiTokenUuid = 1;
    private static final int sLocalFieldId_viewModel_mfiSetupCode = 2;
    private static final int sLocalFieldId_viewModel_deviceEnvPos = 3;
    private static final int sLocalFieldId_viewModel_mfiTokenToken = 4;
    private static final int sLocalFieldId_viewModel_mfiSetupId = 5;
    
    // Dirty Flags
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityDeviceDebugBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 57 is one more than the highest slot used, 56.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 57, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceDebugBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of local observable fields, ids 0 through 5.
        super(bindingComponent, root, 6
            , (androidx.constraintlayout.widget.Barrier) bindings[19]
            , (com.google.android.material.button.MaterialButton) bindings[45]
            , (com.google.android.material.button.MaterialButton) bindings[28]
            , (com.google.android.material.button.MaterialButton) bindings[56]
            , (com.google.android.material.button.MaterialButton) bindings[17]
            , (com.google.android.material.button.MaterialButton) bindings[32]
            , (com.google.android.material.button.MaterialButton) bindings[55]
            , (com.google.android.material.button.MaterialButton) bindings[36]
            , (com.google.android.material.button.MaterialButton) bindings[11]
            , (com.google.android.material.button.MaterialButton) bindings[49]
            , (com.google.android.material.button.MaterialButton) bindings[29]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (com.google.android.material.button.MaterialButton) bindings[10]
            , (com.google.android.material.button.MaterialButton) bindings[54]
            , (com.google.android.material.button.MaterialButton) bindings[37]
            , (com.google.android.material.button.MaterialButton) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[26]
            , (com.google.android.material.textfield.TextInputEditText) bindings[22]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (com.google.android.material.textfield.TextInputEditText) bindings[3]
            , (com.google.android.material.textfield.TextInputEditText) bindings[24]
            , (com.google.android.material.textfield.TextInputEditText) bindings[42]
            , (com.google.android.material.textfield.TextInputEditText) bindings[40]
            , (com.google.android.material.textfield.TextInputEditText) bindings[44]
            , (androidx.constraintlayout.widget.Guideline) bindings[16]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[51]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.ProgressBar) bindings[30]
            , (android.widget.Spinner) bindings[1]
            , (com.google.android.material.textfield.TextInputLayout) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[21]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputLayout) bindings[41]
            , (com.google.android.material.textfield.TextInputLayout) bindings[39]
            , (com.google.android.material.textfield.TextInputLayout) bindings[43]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[35]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[38]
            );
        // Bound views get their tag cleared once mapping is done, so the binding tags in the
        // layout stay out of view tags.
        this.button12.setTag(null);
        this.button8.setTag(null);
        this.button11.setTag(null);
        this.input3.setTag(null);
        this.input4.setTag(null);
        this.input5.setTag(null);
        this.input6.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.mboundView2 = (com.google.android.material.textfield.TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (com.google.android.material.textfield.TextInputLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (com.google.android.material.textfield.TextInputLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (com.google.android.material.textfield.TextInputLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.spinner.setTag(null);
        setRootTag(root);
        // Schedules the first full bind, and that bind also attaches the text watchers and spinner
        // listeners.
        invalidateAll();
    }

    /**
     * 0x80 is a bit no observable sets. It gates the one-time work: attaching the listeners and
     * loading the spinner entries. In executeBindings every mask also contains 0x80 and 0x40, so
     * this also refreshes every value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x80L;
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
        // 221 is the variable id passed to notifyPropertyChanged in setViewModel. Any other id is
        // reported as not handled.
        if (221 == variableId) {
            setViewModel((com.jaltatia.iot.debug.device.DeviceDebugViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x40 marks a new view model. Every observable section in executeBindings checks it, so
     * all six fields are read again and registered again.
     */
    @Override
    public void setViewModel(@Nullable com.jaltatia.iot.debug.device.DeviceDebugViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(221);
        super.requestRebind();
    }

    /**
     * Routes a change from a registered observable to its handler by local field id. Only fieldId
     * 0, meaning a change to the whole value, sets a dirty bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case sLocalFieldId_viewModel_isSelreLixInfoVisible :
                return onChangeViewModelIsSelreLixInfoVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case sLocalFieldId_viewModel_mfiTokenUuid :
                return onChangeViewModelMfiTokenUuid((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case sLocalFieldId_viewModel_mfiSetupCode :
                return onChangeViewModelMfiSetupCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case sLocalFieldId_viewModel_deviceEnvPos :
                return onChangeViewModelDeviceEnvPos((androidx.databinding.ObservableInt) object, fieldId);
            case sLocalFieldId_viewModel_mfiTokenToken :
                return onChangeViewModelMfiTokenToken((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case sLocalFieldId_viewModel_mfiSetupId :
                return onChangeViewModelMfiSetupId((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelreLixInfoVisible(androidx.databinding.ObservableBoolean ViewModelIsSelreLixInfoVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMfiTokenUuid(androidx.databinding.ObservableField<java.lang.String> ViewModelMfiTokenUuid, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMfiSetupCode(androidx.databinding.ObservableField<java.lang.String> ViewModelMfiSetupCode, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelDeviceEnvPos(androidx.databinding.ObservableInt ViewModelDeviceEnvPos, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMfiTokenToken(androidx.databinding.ObservableField<java.lang.String> ViewModelMfiTokenToken, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMfiSetupId(androidx.databinding.ObservableField<java.lang.String> ViewModelMfiSetupId, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are read and cleared under the lock, so a change that arrives while binding
        // sets fresh bits for the next pass and is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelMfiTokenUuidGet = null;
        androidx.databinding.ObservableBoolean viewModelIsSelreLixInfoVisible = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMfiTokenUuid = null;
        boolean viewModelIsSelreLixInfoVisibleGet = false;
        androidx.databinding.ObservableField<java.lang.String> viewModelMfiSetupCode = null;
        java.lang.String viewModelMfiTokenTokenGet = null;
        java.lang.String viewModelMfiSetupIdGet = null;
        java.lang.String viewModelMfiSetupCodeGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMfiTokenToken = null;
        int viewModelDeviceEnvPosGet = 0;
        androidx.databinding.ObservableInt viewModelDeviceEnvPos = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelMfiSetupId = null;
        com.jaltatia.iot.debug.device.DeviceDebugViewModel viewModel = mViewModel;

        // 0xc1 = field bit 0x01 + new view model 0x40 + full bind 0x80. The masks below follow the
        // same pattern for bits 0x02 through 0x20.
        if ((dirtyFlags & 0xc1L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isSelreLixInfoVisible
                    viewModelIsSelreLixInfoVisible = viewModel.isSelreLixInfoVisible();
                }
            // Runs even when the view model is null. Registering null drops the old listener, so a
            // replaced view model's observable no longer marks this binding dirty.
            updateRegistration(0, viewModelIsSelreLixInfoVisible);


                // With no view model, the flag stays false and the SelreLix controls are hidden.
                if (viewModelIsSelreLixInfoVisible != null) {
                    // read viewModel.isSelreLixInfoVisible.get()
                    viewModelIsSelreLixInfoVisibleGet = viewModelIsSelreLixInfoVisible.get();
                }
        }
        if ((dirtyFlags & 0xc2L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mfiTokenUuid
                    viewModelMfiTokenUuid = viewModel.getMfiTokenUuid();
                }
            updateRegistration(1, viewModelMfiTokenUuid);


                if (viewModelMfiTokenUuid != null) {
                    // read viewModel.mfiTokenUuid.get()
                    viewModelMfiTokenUuidGet = viewModelMfiTokenUuid.get();
                }
        }
        if ((dirtyFlags & 0xc4L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mfiSetupCode
                    viewModelMfiSetupCode = viewModel.getMfiSetupCode();
                }
            updateRegistration(2, viewModelMfiSetupCode);


                if (viewModelMfiSetupCode != null) {
                    // read viewModel.mfiSetupCode.get()
                    viewModelMfiSetupCodeGet = viewModelMfiSetupCode.get();
                }
        }
        if ((dirtyFlags & 0xc8L) != 0) {

                if (viewModel != null) {
                    // read viewModel.deviceEnvPos
                    viewModelDeviceEnvPos = viewModel.getDeviceEnvPos();
                }
            updateRegistration(3, viewModelDeviceEnvPos);


                if (viewModelDeviceEnvPos != null) {
                    // read viewModel.deviceEnvPos.get()
                    viewModelDeviceEnvPosGet = viewModelDeviceEnvPos.get();
                }
        }
        if ((dirtyFlags & 0xd0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mfiTokenToken
                    viewModelMfiTokenToken = viewModel.getMfiTokenToken();
                }
            updateRegistration(4, viewModelMfiTokenToken);


                if (viewModelMfiTokenToken != null) {
                    // read viewModel.mfiTokenToken.get()
                    viewModelMfiTokenTokenGet = viewModelMfiTokenToken.get();
                }
        }
        if ((dirtyFlags & 0xe0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mfiSetupId
                    viewModelMfiSetupId = viewModel.getMfiSetupId();
                }
            updateRegistration(5, viewModelMfiSetupId);


                if (viewModelMfiSetupId != null) {
                    // read viewModel.mfiSetupId.get()
                    viewModelMfiSetupIdGet = viewModelMfiSetupId.get();
                }
        }
        // One visibility flag drives all seven SelreLix-related views: the three buttons and the
        // four text input layouts.
        if ((dirtyFlags & 0xc1L) != 0) {
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.button12, viewModelIsSelreLixInfoVisibleGet);
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.button8, viewModelIsSelreLixInfoVisibleGet);
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.button11, viewModelIsSelreLixInfoVisibleGet);
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.mboundView2, viewModelIsSelreLixInfoVisibleGet);
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.mboundView4, viewModelIsSelreLixInfoVisibleGet);
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.mboundView6, viewModelIsSelreLixInfoVisibleGet);
            com.jaltatia.iot.Utils.extension.BindingAdaptersKt.setVisibleOrGone(this.mboundView8, viewModelIsSelreLixInfoVisibleGet);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // A null view model or field sets the text to null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input3, viewModelMfiSetupCodeGet);
        }
        // This runs only on a full bind, because no observable sets 0x80. The watchers and the
        // item-selected listener are attached once, not on every value change.
        if ((dirtyFlags & 0x80L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input3, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mfiSetupCodeListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input4, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mfiSetupIdListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input5, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mfiTokenTokenListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.input6, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, mfiTokenUuidListener);
            androidx.databinding.adapters.AbsSpinnerBindingAdapter.setEntries(this.spinner, com.jaltatia.iot.debug.device.DeviceDebugViewModel.DeviceEnvironments);
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnItemSelected)null, (androidx.databinding.adapters.AdapterViewBindingAdapter.OnNothingSelected)null, deviceEnvPosListener);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input4, viewModelMfiSetupIdGet);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input5, viewModelMfiTokenTokenGet);
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.input6, viewModelMfiTokenUuidGet);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            // This comes after setEntries in the same pass, so on a full bind the saved position
            // is applied after the entries are loaded.
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinner, viewModelDeviceEnvPosGet);
        }
    }
}
