/*
 * Picks the onboarding pager for a camera according to its model. newInstance packs the device id
 * and the onboarding flag into the fragment arguments. getPagerFactory calls readArguments, looks
 * the device up through the app manager, and switches on the model string to build one of four
 * pager types, passing each the device context and the flag.
 */
package com.jaltatia.hellotp.features.onboarding.prirovik.camera;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.prirovik.AbstractPriroVikFragment;
import com.midetec.iot.devices.DeviceContext;

import app.onboarding4.PagerFactory;

import app.onboarding.camera.CameraPagerProvider;
import app.onboarding.camera.LiteCameraPagerProvider;

import app.camerasetup.CameraSetupPagerAdapter;

import basiccamera.BasicCameraPagerProvider;

public class CameraPriroVikFragment extends AbstractPriroVikFragment {

    /**
     * The flag goes under KEY_IS_FROM_ONBOARDING and the id under the literal key EXTRA_DEVICE_ID;
     * getPagerFactory calls readArguments before it uses the deviceId and isFromOnboarding fields.
     */
    public static Fragment newInstance(String deviceId, boolean isFromOnboarding) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(KEY_IS_FROM_ONBOARDING, isFromOnboarding);
        bundle.putString("EXTRA_DEVICE_ID", deviceId);
        Fragment fragment = new CameraPriroVikFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public PagerFactory getPagerFactory(AddDeviceViewType viewType) {
        // Runs before deviceId and isFromOnboarding are used below.
        readArguments();
        DeviceContext context = app.getAppManager().getDeviceById(deviceId);

        // The model must match exactly, since Java string switches are case-sensitive, and a null
        // model throws NullPointerException here.
        switch (context.getModel()) {
            case "EC70":
            case "EC71":
            case "KC110":
            case "KC115":
            case "KC410S":
            case "KC411S":
                return new CameraSetupPagerAdapter(context, isFromOnboarding);
            case "EC60":
            case "KC100":
            case "KC105":
            case "KC400":
            case "KC401":
                return new BasicCameraPagerProvider(context, isFromOnboarding);
            case "KC300":
                return new CameraPagerProvider(context, isFromOnboarding);
            case "KC310":
                return new LiteCameraPagerProvider(context, isFromOnboarding);
            // Any model not listed, like the explicit KC300 case, gets CameraPagerProvider.
            default:
                return new CameraPagerProvider(context, isFromOnboarding);
        }
    }
}
