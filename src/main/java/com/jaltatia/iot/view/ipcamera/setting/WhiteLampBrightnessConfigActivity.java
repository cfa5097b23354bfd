/*
 * Shows a live camera view beside controls for the white lamp brightness and saves the gear the
 * user picks. onCreate builds WhitelampConfigV3ViewModel, starts observing it and calls
 * loadCapability. If the reported intensity range is above 5, a fine-grained seekbar with a
 * floating value label replaces the five level labels. combinedState decides whether the controls
 * are locked or unlocked. While unlocked, the config LiveData redraws the selection, and a
 * released gear goes to viewModel.saveConfig. Integers pushed through brightnessSubject can open a
 * relay time-limit dialog, at most one at a time.
 */
package com.jaltatia.iot.view.ipcamera.setting;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import util.DensityUtils;
import com.jaltatia.iot.Utils.iot.CameraUtils;
import com.jaltatia.iot.databinding.ActivityWhitelampBrightnessConfigBinding;
import com.jaltatia.iot.devicecommon.view.IoTMVVMBaseActivity;
import com.jaltatia.iot.view.ipcamera.play.RelayLimitDialogFragment;
import com.jaltatia.iot.view.ipcamera.setting.battery.BatteryPowerSaveSettingActivity;
import com.jaltatia.iot.view.ipcamera.widget.topsnackbar.TSnackbar;
import com.jaltatia.iot.viewmodel.ipcamera.factory.CameraViewModelFactory;
import com.jaltatia.iot.viewmodel.ipcamera.setting.WhitelampConfigV3ViewModel;
import com.jaltatia.iot.widget.SmoothSeekbar;
import com.jaltatia.iot.widget.cameralive.VideoSurfaceViewLayout;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.utils.DialogUtils;
import com.jaltatia.libmediaapi.live.LiveMediaAPI;
import com.jaltatia.libtapocameranetwork.model.WhiteLampConfigV3;

import app.analytics4.CameraSettingHelper;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import org.apache.commons.lang.BooleanUtils;

/**
 * This is the activity for setting the whitelamp brightness of the device.
 */
public class WhiteLampBrightnessConfigActivity extends IoTMVVMBaseActivity<ActivityWhitelampBrightnessConfigBinding> implements View.OnClickListener {

    private WhitelampConfigV3ViewModel viewModel;

    /**
     * Holds this same activity; onClick uses it to build the power-save Intent.
     */
    private Context context;

    /**
     * Despite its name, the values routed from here to showTimeoutMessage are timeout seconds, and
     * a confirm in the relay dialog pushes -1. The layout binding also receives this subject.
     */
    protected final PublishSubject brightnessSubject = PublishSubject.create();

    /**
     * Level-label colours: the selected level is dark and the rest are grey. Both are filled in
     * onCreate before any state callback can paint the labels.
     */
    private int greyColor;
    private int darkBlackColor;

    RelayLimitDialogFragment relayLimitDialog;
    /**
     * Set when the relay dialog opens and cleared only by its dismiss listener, so a second
     * timeout cannot stack another dialog.
     */
    private boolean isRelayDialogShowing = false;
    CompositeDisposable disposables = new CompositeDisposable();

    // Number of gears of the fine-grained seekbar; null while it is not used.
    private Integer allGears = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_whitelamp_brightness_config;
    }

    @Override
    public void initView() {
        setToolbarTitle(getString(R.string.brightness));
        // Sizes the video view for this device before playback starts.
        CameraUtils.setLayoutForDevice(WhiteLampBrightnessConfigActivity.this, mBinding.mtvVideoView.getLayoutParams(), getMDeviceIdMD5());

        // live view UI config
        mBinding.mtvVideoView.setPrivacyOnTextHint(R.string.privacy_mode_enable_live_view_tip);
        mBinding.mtvVideoView.setDisablePrivacyModeText(R.string.smart_action_enable);
        mBinding.mtvVideoView.setWhiteLampCallback(new VideoSurfaceViewLayout.WhiteLampCallback() {
            @Override
            public void onLoadingStart() {
                DialogUtils.showLoading(WhiteLampBrightnessConfigActivity.this, getString(R.string.common_waiting));
            }

            @Override
            public void onLoadingEnd() {
                DialogUtils.dismissLoading();
            }
        });
        mBinding.brightnessSeekBar.setVisibleProgressListener(new SmoothSeekbar.VisibleProgressListener() {
            @Override
            public void onGearDragging(int gear) {
                // While dragging, only the label for the current gear (1 to 5) is darkened. A gear
                // outside that range leaves every label grey.
                mBinding.level1Text.setTextColor(gear == 1 ? darkBlackColor : greyColor);
                mBinding.level2Text.setTextColor(gear == 2 ? darkBlackColor : greyColor);
                mBinding.level3Text.setTextColor(gear == 3 ? darkBlackColor : greyColor);
                mBinding.level4Text.setTextColor(gear == 4 ? darkBlackColor : greyColor);
                mBinding.level5Text.setTextColor(gear == 5 ? darkBlackColor : greyColor);
            }

            @Override
            public void onGearSelected(int gear) {
                // The change is recorded for analytics before the save, and only on release, so
                // dragging alone never writes to the device.
                CameraSettingHelper.recordBrightnessChange(getMDeviceIdMD5(), gear);
                viewModel.saveConfig(gear, null);
            }
        });

        mBinding.brightness100SeekBar.setVisibleProgressListener(new SmoothSeekbar.VisibleProgressListener() {
            @Override
            public void onGearDragging(int gear) {
                // Updates the floating value label and moves it over the thumb as the user drags.
                mBinding.currentBrightnessText.setText("" + gear);
                positionThumb(gear, allGears);
            }

            @Override
            public void onGearSelected(int gear) {
                CameraSettingHelper.recordBrightnessChange(getMDeviceIdMD5(), gear);
                viewModel.saveConfig(gear, null);
            }
        });

        mBinding.setTipText(getMDeviceIdMD5());
        // The lambda casts each emitted value to Integer and hands it to showTimeoutMessage.
        Disposable disposable = brightnessSubject.N0(integer -> showTimeoutMessage((Integer) integer));
        disposables.c(disposable);
        mBinding.setSubject(brightnessSubject);

        // Posting to the main looper delays playback until the current message, including this
        // setup, has finished.
        new Handler().post(this::startLiveVideo);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_power_save_mode: {
                Intent intent = new Intent(context, BatteryPowerSaveSettingActivity.class);
                intent.putExtra("device_id_md5", getMDeviceIdMD5());
                startActivity(intent);
                break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding.setClickListener(this);
        context = this;
        // The factory is keyed by the device id MD5, so the view model is bound to this camera.
        viewModel = ViewModelProviders.of(this, new CameraViewModelFactory(this, getMDeviceIdMD5())).get(WhitelampConfigV3ViewModel.class);
        mBinding.setViewModel(viewModel);
        viewModel.getErrorMessage().observe(this, this::showSnackbar);
        greyColor = getResources().getColor(R.color.transparent_grey);
        darkBlackColor = getResources().getColor(R.color.common_iot_dark_black);

        observeViewModel();
        // Called after observeViewModel, so the capability result reaches an observer that is
        // already registered.
        viewModel.loadCapability();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposables.e();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Re-checked on every start, so returning from the power-save screen reflects any change
        // made there.
        if (viewModel.isPowerSaveOn()) {
            showDisabledControls();
        } else {
            showEnabledControls();
        }
    }


    private void observeViewModel() {
        viewModel.combinedState.observe(this, isEnabled -> {
            // A true value locks the controls. False or null unlocks them and resumes following
            // the config.
            if (BooleanUtils.isTrue(isEnabled)) {
                onDisabledState();
            } else {
                onEnabledState();
            }
        });

        viewModel.getIntensityRange().observe(this, range -> {
            // For example, a range of 100 swaps the five labels for a 100-gear seekbar. A range of
            // 5 or null keeps the five-level layout.
            if (range != null && range > 5) {
                // fine-grained range: show the gear seekbar instead of the level texts
                mBinding.levelTextLayout.setVisibility(View.GONE);
                mBinding.brightnessV100Layout.setVisibility(View.VISIBLE);
                mBinding.brightness100SeekBar.setAllGears(range);
                allGears = range;
                // Re-posts the current config so its observer runs again now that allGears is set,
                // placing the fine-grained thumb and label.
                viewModel.getConfig().postValue(viewModel.getConfig().getValue());
            }
        });
    }

    private void observeBrightnessLevel() {
        viewModel.getConfig().observe(this, config -> {
            // Nothing is drawn until a config with an intensity level has arrived.
            if (config == null || config.getWtlIntensityLevel() == null) {
                return;
            }

            // The level arrives as a string and doubles as the gear index of both seekbars.
            int brightnessLevel = Integer.parseInt(config.getWtlIntensityLevel());

            mBinding.brightnessSeekBar.setVisibleProgress(brightnessLevel);

            mBinding.level1Text.setTextColor(brightnessLevel == 1 ? darkBlackColor : greyColor);
            mBinding.level2Text.setTextColor(brightnessLevel == 2 ? darkBlackColor : greyColor);
            mBinding.level3Text.setTextColor(brightnessLevel == 3 ? darkBlackColor : greyColor);
            mBinding.level4Text.setTextColor(brightnessLevel == 4 ? darkBlackColor : greyColor);
            mBinding.level5Text.setTextColor(brightnessLevel == 5 ? darkBlackColor : greyColor);

            // The fine-grained seekbar and its label are touched only once a range above 5 has
            // been seen.
            if (allGears != null) {
                mBinding.brightness100SeekBar.setVisibleProgress(brightnessLevel);
                mBinding.currentBrightnessText.setText("" + brightnessLevel);
                positionThumb(brightnessLevel, allGears);
            }
        });
    }

    private void showTimeoutMessage(Integer timeoutSeconds) {
        // The seconds are matched against the multi-device limit and then the single-device limit,
        // and the message is given in whole minutes. For example, 300 seconds shows 5. Any other
        // value, such as the -1 sent on confirm, shows nothing.
        if (timeoutSeconds.intValue() == LiveMediaAPI.getMultiDeviceTimeoutSeconds()) {
            showRelayLimitDialog(getString(R.string.live_page_relay_timeout_minutes_without_operation, LiveMediaAPI.getMultiDeviceTimeoutSeconds() / 60));
        } else if (timeoutSeconds.intValue() == LiveMediaAPI.getSingleDeviceTimeoutSeconds()) {
            showRelayLimitDialog(getString(R.string.live_page_relay_timeout_minutes_without_operation, LiveMediaAPI.getSingleDeviceTimeoutSeconds() / 60));
        }
    }

    private void startLiveVideo() {
        mBinding.mtvVideoView.initVideoView();
        mBinding.mtvVideoView.startPlay();
    }

    private void showSnackbar(String errorMessage) {
        TSnackbar.make(WhiteLampBrightnessConfigActivity.this,
                        errorMessage,
                        -1)
                .show();
    }

    private void onRelayDialogDismissed(DialogInterface dialog) {
        isRelayDialogShowing = false;
    }

    private void onEnabledState() {
        // Observers are removed before one is added again, so repeated enable events never leave
        // two observers redrawing the same config.
        removeBrightnessObserver();
        observeBrightnessLevel();
        mBinding.clickLayout.setVisibility(View.GONE);
        mBinding.brightnessSeekBar.setEnabled(true);
    }

    private void onDisabledState() {
        removeBrightnessObserver();
        mBinding.clickLayout.setVisibility(View.VISIBLE);

        mBinding.level1Text.setTextColor(greyColor);
        mBinding.level2Text.setTextColor(greyColor);
        mBinding.level3Text.setTextColor(greyColor);
        mBinding.level4Text.setTextColor(greyColor);
        mBinding.level5Text.setTextColor(greyColor);

        // While locked, the shown level is capped. A missing or empty level shows 1, any level
        // above 2 shows 2, and levels 1 or 2 show 1. For example, "4" is displayed as 2.
        WhiteLampConfigV3 whiteLampConfig = viewModel.getConfig().getValue();
        if (whiteLampConfig == null ||
                whiteLampConfig.getWtlIntensityLevel() == null ||
                TextUtils.isEmpty(whiteLampConfig.getWtlIntensityLevel())) {
            mBinding.brightnessSeekBar.setVisibleProgress(1);
            mBinding.level1Text.setTextColor(darkBlackColor);
        } else if (Integer.parseInt(whiteLampConfig.getWtlIntensityLevel()) > 2) {
            mBinding.brightnessSeekBar.setVisibleProgress(2);
            mBinding.level2Text.setTextColor(darkBlackColor);
        } else {
            mBinding.brightnessSeekBar.setVisibleProgress(1);
            mBinding.level1Text.setTextColor(darkBlackColor);
        }
        mBinding.brightnessSeekBar.setEnabled(false);
    }

    private void removeBrightnessObserver() {
        viewModel.getConfig().removeObservers(this);
    }

    /**
     * Places the value label centred over the thumb. The track starts 20dp from the left and spans
     * the screen width less 48dp.
     */
    private void positionThumb(int currentValue, int maxValue) {
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mBinding.currentBrightnessText.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        float thumbWidth = params.width;
        float textpadding = DensityUtils.dp2px(this, 10.0F);
        // Example at density 3 with a 1080px screen, value 50 of 100 and a 120px label: 60 +
        // 936*50/100 - 60 - 15 gives a start margin of 453px.
        params.setMarginStart((int) (DensityUtils.dp2px(this, 20.0F) + (width - DensityUtils.dp2px(this, 48.0F)) * currentValue / maxValue - thumbWidth / 2 - textpadding / 2));
        mBinding.currentBrightnessText.setLayoutParams(params);
    }

    private void showRelayLimitDialog(String message) {
        if (isRelayDialogShowing) {
            return;
        }
        isRelayDialogShowing = true;
        relayLimitDialog = new RelayLimitDialogFragment();
        relayLimitDialog.setListener(new RelayLimitDialogFragment.ActionListener() {
            @Override
            public void onConfirm() {
                // Confirming pushes -1 back through brightnessSubject. Cancelling does nothing,
                // and the dismiss listener clears the guard in either case.
                brightnessSubject.onNext(-1);
            }

            @Override
            public void onCancel() {
            }
        });
        relayLimitDialog.setOnDismissListener(dialog -> onRelayDialogDismissed(dialog));
        relayLimitDialog.setMessage(message);
        FragmentManager fragmentManager = getSupportFragmentManager();
        relayLimitDialog.show(fragmentManager, "main.RelayLimitDialogFragment");
    }
}
