/*
 * Shows one bulb-type power strip child. Each device update from the child view model redraws the
 * bulb's on/off state and brightness and the overheat or cool-down tip, and pushes enabled and
 * loading state to the activity-scoped detail view model. Input from the preset levels and the
 * bulb view (brightness drag, power toggle) goes back through the child view model as level or
 * power requests; the power toggle first marks the strip as loading. The base class supplies the
 * binding and both view models and calls observeDevice once the view exists, and the device field
 * stored on each update is what the power handler reads.
 */
package com.jaltatia.iot.devices.powerstrip.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.Utils.iot.BulbAvatarHelper;
import com.jaltatia.iot.Utils.iot.DeviceUtils2;
import com.jaltatia.iot.databinding.FragmentPowerStripChildBulbBinding;
import com.jaltatia.iot.devicecommon.feature.NextEventFeature;
import com.jaltatia.iot.view.quicksetup.base.DebouncedClickListener;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbaseui.base.utils.VibratorUtils;
import com.jaltatia.libbaseui.base.widget.BulbPresetsView;
import com.jaltatia.libbaseui.base.widget.colorbulb.light.LightBulbView;
import com.jaltatia.libtapoiotnetwork.bean.powerstrip.IoTPowerStripDevice;
import com.jaltatia.libtapoiotnetwork.enumerate.EnumOverheatStatus;

import java.util.ArrayList;
import java.util.List;

import ui.detailbg.PowerStripState;

public class PowerStripChildBulbFragment extends PowerStripChildDeviceBaseFragment<FragmentPowerStripChildBulbBinding> {
    /**
     * Receives the bulb's brightness on each update while the device is on; nothing is posted
     * while it is off.
     */
    MutableLiveData<Integer> brightnessLiveData = new MutableLiveData<>();

    /**
     * Five brightness stops, with 1 rather than 0 as the lowest, handed to the presets view in
     * onViewCreated.
     */
    private List<Integer> createPresetLevels() {
        List<Integer> presetLevels = new ArrayList<>();
        presetLevels.add(1);
        presetLevels.add(25);
        presetLevels.add(50);
        presetLevels.add(75);
        presetLevels.add(100);
        return presetLevels;
    }

    /**
     * Caches the latest device in the shared field before redrawing, so the power-toggle handler
     * works from the most recent update.
     */
    private void onDeviceUpdated(final BaseALIoTDevice device) {
        this.device = device;
        updateUi(device);
    }

    /**
     * Arguments go under the same keys the base class reads in onCreate; the two ids select the
     * child and parent view models.
     */
    public static PowerStripChildBulbFragment newInstance(String deviceIdMd5, String parentDeviceIdMd5) {
        PowerStripChildBulbFragment fragment = new PowerStripChildBulbFragment();
        Bundle args = new Bundle();
        args.putString("device_id_md5", deviceIdMd5);
        args.putString("parent_device_id_md5", parentDeviceIdMd5);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Cool-down keeps the power switch usable but still posts false to the detail view model's
     * enabled state; the warning view is hidden and the tip card takes the cool-down colours, text
     * and icon.
     */
    private void showCoolDown() {

        binding.lightBulbView.setSwitchEnabled(true);
        binding.overheatTipCard.setVisibility(View.VISIBLE);
        binding.overheatTipCard.setCardBackgroundColor(getResources().getColor(R.color.local_only_tip_bg));
        binding.overheatWarningView.setVisibility(View.GONE);
        binding.overheatTipText.setText(R.string.overheat_detail_cool_down);
        binding.overheatTipText.setTextColor(getResources().getColor(R.color.text_cool_down));
        binding.overheatTipIcon.setImageResource(R.drawable.more_local_only);

        detailViewModel.getEnabledLiveData().postValue(false);
    }

    /**
     * Overheated disables the bulb switch, shows the warning view and a red tip, and also posts
     * false to the enabled state.
     */
    private void showOverheatWarning() {

        binding.lightBulbView.setSwitchEnabled(false);

        binding.overheatTipCard.setVisibility(View.VISIBLE);
        binding.overheatTipCard.setCardBackgroundColor(getResources().getColor(R.color.overheat_warning_bg));
        binding.overheatWarningView.setVisibility(View.VISIBLE);
        binding.overheatTipText.setText(R.string.overheat_detail_warning);
        binding.overheatTipText.setTextColor(getResources().getColor(R.color.common_iot_red));

        detailViewModel.getEnabledLiveData().postValue(false);
    }

    private void updateUi(final BaseALIoTDevice device) {

        // Ignores a null device and any whose local device is not a power strip, since the cast
        // below needs that type.
        if (device == null || !(device.getLocalIoTDevice() instanceof IoTPowerStripDevice)) return;
        IoTPowerStripDevice bulbChild = (IoTPowerStripDevice) device.getLocalIoTDevice();

        // On: real brightness with the default tint; off: brightness 0 drawn in dark black.
        if (device.isDeviceOn()) {
            int brightness = bulbChild.getBrightness();
            brightnessLiveData.postValue(brightness);
            binding.lightBulbView.setStatusAndBrightness(true, brightness, BulbAvatarHelper.getDefaultTintColor());
        } else {
            binding.lightBulbView.setStatusAndBrightness(false, 0, getResources().getColor(R.color.common_iot_dark_black));
        }

        // OVERHEATED is checked before COOL_DOWN, so a device matching both gets the warning; with
        // neither, the tip is hidden and the switch and enabled state are turned back on.
        if (DeviceUtils2.isOverheatStatus(device, EnumOverheatStatus.OVERHEATED)) {
            showOverheatWarning();
        } else if (DeviceUtils2.isOverheatStatus(device, EnumOverheatStatus.COOL_DOWN)) {
            showCoolDown();
        } else {
            binding.lightBulbView.setSwitchEnabled(true);
            binding.overheatTipCard.setVisibility(View.GONE);
            detailViewModel.getEnabledLiveData().postValue(true);
        }

        // update loading state after state update
        int level = DeviceUtils2.getPowerStripPosition(device);
        // setValue applies the loading state at once on the main thread, and its false flag clears
        // the loading that onPowerChanged set to true.
        detailViewModel.getLoadingLiveData().setValue(new PowerStripState(level, device.isDeviceOn(), false));

        binding.presetsView.refresh();
    }

    @Override
    protected void observeDevice() {
        childViewModel.getDeviceLiveData().observe(getViewLifecycleOwner(), this::onDeviceUpdated);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_power_strip_child_bulb;
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.presetsView.setPresets(createPresetLevels());
        binding.presetsView.setOnPresetItemCheckListener(new BulbPresetsView.OnPresetItemCheckListener() {
            @Override
            public void onPresetItemCheck(int i) {
                // The checked value is sent unchanged both as the new power level and as the
                // background animation's brightness.
                childViewModel.setPowerStateLevel(i);
                ((PowerStripDetailActivity) requireActivity()).getBulbBgAnimView().setBrightness(i);
            }
        });

        // Hands the bulb view the activity's background animation view, the presets view and the
        // brightness text view.
        binding.lightBulbView.bindViews(((PowerStripDetailActivity) requireActivity()).getBulbBgAnimView(), binding.presetsView, binding.brightnessView);

        binding.lightBulbView.setOnBulbOperationListener(new LightBulbView.OnBulbOperationListener() {
            @Override
            public void onBrightnessChanged(int brightness, boolean isDraging) {
                // The level request goes out whether or not isDraging is set; in-progress values
                // from onBrightnessChanging only update the brightness text.
                childViewModel.setPowerStateLevel(brightness);
            }

            @Override
            public void onBrightnessChanging(int brightness) {
                binding.brightnessView.switchText(true, brightness, false);
            }

            @Override
            public void onPowerChanged(boolean isOpen) {
                // The request is the opposite of the cached state: a null or off device gives
                // isOff true, so loading expects on and setPowerStateEnabled(true) asks to switch
                // on, while an on device asks to switch off.
                boolean isOff = device == null || !device.isDeviceOn();
                int level = DeviceUtils2.getPowerStripPosition(device);
                detailViewModel.getLoadingLiveData().setValue(new PowerStripState(level, isOff, true));
                // During cool-down the tip is hidden at once and sibling strips are refreshed by
                // this device's id.
                if (DeviceUtils2.isOverheatStatus(device, EnumOverheatStatus.COOL_DOWN)) {
                    binding.overheatTipCard.setVisibility(View.GONE);
                    DeviceUtils2.refreshSiblingPowerStrips(device.getDeviceId());
                }
                // 200 ms vibration as feedback for the toggle.
                VibratorUtils.vibrate(getContext(), 200L);
                childViewModel.setPowerStateEnabled(isOff);
            }
        });

        // Next-event display is bound to the view lifecycle owner, so it follows the view rather
        // than the fragment.
        NextEventFeature.create(getViewLifecycleOwner(), ((PowerStripDetailActivity) requireActivity()).getNextEventView()).bind(childViewModel.getNextEventCallback());

        binding.overheatTipCard.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(final View v) {
                // Debounced so repeated taps on the tip card do not open several help dialogs.
                new OverheatProtectionHelpFragment().show(getParentFragmentManager(), null);
            }
        });
    }
}
