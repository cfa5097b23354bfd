/*
 * Routes a tap on a discovered device to the matching add flow. Three checks run in order: the
 * eligibility check for unclaimed Google devices, the one for unclaimed third-party devices, and
 * finally whether the device was found as a local Kasa UDP device. Depending on the branch, the
 * code hands the device to the view model, opens an onboarding or list screen, or first asks for
 * authentication.
 */
package com.jaltatia.iot.view.quicksetup.discovery;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import com.jaltatia.hellotp.features.device.authentication.smartre.SmartREAuthenticationDialogFragment;
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.OnboardingCriteria;
import com.jaltatia.hellotp.features.onboarding.OnboardingDeviceActivity;
import com.jaltatia.iot.viewmodel.quicksetup.QuickDiscoveryViewModel;
import com.jaltatia.libbasenetwork.bean.TPDiscoverDevice;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import app.devicecheck.DeviceEligibility;

import devicetype.DeviceTypeUtils;

import app.logging2.AppLog;

public class DiscoveryDeviceUtils {

    /**
     * Only the first matching branch runs. A device that matches none of them gets no action at
     * all.
     */
    public static void handleAddClick(FragmentActivity activity,
                                      TPDiscoverDevice discoverDevice,
                                      QuickDiscoveryViewModel viewModel) {
        // Only the activity is null-checked. The discovered device and the view model are
        // dereferenced without checks, so callers must pass non-null values.
        if (activity == null) return;

        if (DeviceEligibility.isUnclaimedGoogleDevice(discoverDevice)) {
            AppLog.logDebugTagged("DiscoveryDeviceUtils", "onAddClick GSSPreconfiguredDevice true");
            // Without a UDP-found device this branch does nothing, even though the eligibility
            // check matched.
            if (discoverDevice.getKasaUdpDevice() != null) {
                viewModel.onDeviceDiscovered(discoverDevice);
                // The view model is told about the device before onboarding starts. The criteria
                // always use the smart plug mini view type and the UDP device's id, whatever the
                // device's actual model.
                DeviceContext deviceContext = (DeviceContext) discoverDevice.getKasaUdpDevice();
                if (deviceContext != null) {
                    OnboardingCriteria criteria = new OnboardingCriteria(
                            AddDeviceViewType.DEVICE_SMART_PLUG_MINI.getValue(),
                            false,
                            true,
                            deviceContext.getDeviceId(),
                            null
                            );
                    OnboardingDeviceActivity.start(activity, criteria);
                }
            }
        } else if (DeviceEligibility.isUnclaimedThirdPartyDevice(discoverDevice)) {
            AppLog.logDebugTagged("DiscoveryDeviceUtils", "onAddClick isThirdPartyPreconfiguredDevice true");
            // A TDP device takes precedence and opens the discovery list screen. The UDP device is
            // used only when there is no TDP device, and it must be a DeviceContextImpl or the
            // cast throws.
            if (discoverDevice.getTdpIoTDevice() != null) {
                AppLog.logDebugTagged("DiscoveryDeviceUtils", "Tapo enterDiscoveryDeviceOnboarding deviceIdMD5=" + discoverDevice.getDeviceIdMd5());
                DiscoveryDeviceListActivity.start(activity, discoverDevice, null, null);
            } else if (discoverDevice.getKasaUdpDevice() != null) {
                AppLog.logDebugTagged("DiscoveryDeviceUtils", "saveKasaThirdPartyPreconfiguredDevice deviceId=" + discoverDevice.getKasaUdpDevice().getDeviceId());
                viewModel.onDeviceSelected((DeviceContextImpl) discoverDevice.getKasaUdpDevice());
            }
        } else if (discoverDevice.getKasaUdpDevice() != null) {
            AppLog.logDebugTagged("DiscoveryDeviceUtils", "onAddClick Kasa local only device");
            // Hub or camera types must authenticate first, and the dialog's callback receives the
            // device and the view model. Showing the dialog needs the activity to be an
            // AppCompatActivity. Other local devices go straight to onDeviceDiscovered.
            if (DeviceTypeUtils.isHubOrCameraType((DeviceContext) discoverDevice.getKasaUdpDevice())) {
                SmartREAuthenticationDialogFragment dialog = SmartREAuthenticationDialogFragment.newInstance((DeviceContext) discoverDevice.getKasaUdpDevice());
                dialog.setListener(new DiscoveryDeviceListActivity.AuthenticationCallback(discoverDevice, viewModel));
                dialog.setDeviceContext((DeviceContext) discoverDevice.getKasaUdpDevice());
                dialog.showDialog((AppCompatActivity) activity);
            } else {
                viewModel.onDeviceDiscovered(discoverDevice);
            }
        }
    }
}
