package com.jaltatia.iot.devicecommon.view;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.jaltatia.hellotp.ui.web.WebViewerActivity;
import com.jaltatia.iot.cloud.bean.thing.common.ThingFirmware;
import com.jaltatia.iot.databinding.ActivityBaseIotDeviceSettingsBinding;
import com.jaltatia.iot.devicecommon.feature.DeviceRemoveFeature;
import com.jaltatia.iot.devicecommon.viewmodel.IoTSettingsBaseViewModel;
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTFirmwareUpdateActivity;
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingAvatarActivity;
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingLocationSelectActivity;
import com.jaltatia.iot.kasadevicescommon.iotcommon.view.KasaIoTSettingNameActivity;
import com.jaltatia.iot.viewmodel.iotplug.factory.IoTViewModelFactory;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.utils.DialogUtils;

/**
 * Base of the device settings screens: the common rows (name, avatar, location, firmware, device
 * user manual, remove) and three frames a screen fills with its own rows, the top tip
 * ({@link #inflateTopTipExt}), the features ({@link #inflateFeatureExt}) and the others
 * ({@link #inflateOtherExt}).
 *
 * @param <VM> view model of the screen, made by {@link IoTViewModelFactory} for the device
 */
public abstract class IoTSettingsBaseActivity<VM extends IoTSettingsBaseViewModel> extends BaseActivity
        implements View.OnClickListener {

    private final Class<VM> vmClz;

    protected String mDeviceIdMD5 = "";

    private VM viewModel;
    private ActivityBaseIotDeviceSettingsBinding settingsBinding;
    /** The device as last delivered by the view model; null until the first delivery. */
    private BaseALIoTDevice device;
    private boolean firstResume = true;

    protected IoTSettingsBaseActivity(Class<VM> vmClz) {
        this.vmClz = vmClz;
    }

    public VM getViewModel() {
        return viewModel;
    }

    public ActivityBaseIotDeviceSettingsBinding getSettingsBinding() {
        return settingsBinding;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model factory needs the device id, and initView needs the binding.
        initData();
        viewModel = new ViewModelProvider(this, new IoTViewModelFactory(this, mDeviceIdMD5)).get(vmClz);
        viewModel.refreshDevice();
        initBinding();
        initView();
        subscribeToViewModel();
        loadData();
    }

    @CallSuper
    protected void initData() {
        String deviceIdMD5 = getIntent() != null ? getIntent().getStringExtra(EXTRA_DEVICE_ID_MD5) : null;
        mDeviceIdMD5 = deviceIdMD5 != null ? deviceIdMD5 : "";
    }

    private void initBinding() {
        settingsBinding = DataBindingUtil.setContentView(this, R.layout.activity_base_iot_device_settings);
        settingsBinding.setViewModel(viewModel);
        settingsBinding.setClickListener(this);
        settingsBinding.setLifecycleOwner(this);
    }

    /**
     * The frames are filled before anything else, so a screen's initView can use the bindings it
     * made in its inflate hooks.
     */
    @CallSuper
    protected void initView() {
        setToolbarTitle(R.string.common_device_settings);
        inflateTopTipExt(settingsBinding.flTopTipExt);
        inflateFeatureExt(settingsBinding.flFeatureExt);
        inflateOtherExt(settingsBinding.flOtherExt);
        DeviceRemoveFeature.Companion.create(this, settingsBinding.actionButton, mDeviceIdMD5)
                .setCallback(new DeviceRemoveFeature.RemoveCallback() {
                    @Override
                    public void onFailure() {
                        DialogUtils.showToast(IoTSettingsBaseActivity.this,
                                getString(R.string.common_operation_failed));
                    }

                    @Override
                    public void onSuccess() {
                        // The device is gone, so the settings return to the main screen.
                        gotoMainActivity();
                    }
                });
    }

    protected void inflateTopTipExt(FrameLayout flTopTipExt) {
    }

    protected void inflateFeatureExt(FrameLayout flFeatureExt) {
    }

    protected void inflateOtherExt(FrameLayout flOtherExt) {
    }

    /** Gives a screen's own layout the view model and this activity as click listener. */
    protected void bindExtLayout(ViewDataBinding extBinding) {
        // 181 and 151 are the binding variable ids of the view model and the click listener
        extBinding.setVariable(181, viewModel);
        extBinding.setVariable(151, this);
        extBinding.setLifecycleOwner(this);
    }

    protected void setFeatureExtVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        settingsBinding.featureExtDivider.setVisibility(visibility);
        settingsBinding.flFeatureExt.setVisibility(visibility);
        settingsBinding.featureExtBottomDivider.setVisibility(visibility);
    }

    protected void setOtherExtVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        settingsBinding.otherExtDivider.setVisibility(visibility);
        settingsBinding.flOtherExt.setVisibility(visibility);
    }

    @CallSuper
    protected void subscribeToViewModel() {
        viewModel.getAlIoTDeviceLiveData().observe(this, loaded -> device = loaded);
        viewModel.getSettingsLiveData().observe(this, settings -> {
            // The firmware row carries a badge while a newer firmware is there.
            boolean needUpgrade = settings instanceof ThingFirmware && ((ThingFirmware) settings).isNeedToUpgrade();
            settingsBinding.itemSettingThird.setNotificationVisible(needUpgrade);
        });
    }

    protected void loadData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshed on every return, so changes made on the sub screens show up here.
        viewModel.refreshDevice();
        if (firstResume) {
            firstResume = false;
            viewModel.onLoadSettings();
        } else {
            viewModel.onRefreshSettings();
        }
    }

    /** Opens the firmware update of the device; a screen with its own upgrade flow overrides this. */
    protected void onUpgradeClick() {
        gotoActivityByDeviceIdMD5(KasaIoTFirmwareUpdateActivity.class, mDeviceIdMD5);
    }

    @CallSuper
    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.item_avatar) {
            gotoActivityByDeviceIdMD5(KasaIoTSettingAvatarActivity.class, mDeviceIdMD5);
        } else if (id == R.id.item_name) {
            gotoActivityByDeviceIdMD5(KasaIoTSettingNameActivity.class, mDeviceIdMD5);
        } else if (id == R.id.item_location) {
            // The location screen takes the device id, so it opens once the device is known.
            if (device != null && device.getDeviceId() != null) {
                KasaIoTSettingLocationSelectActivity.start(this, device.getDeviceId());
            }
        } else if (id == R.id.item_fw_version) {
            onUpgradeClick();
        } else if (id == R.id.item_user_manual) {
            WebViewerActivity.start(this, viewModel.getDeviceType());
        }
    }
}
