/*
 * Plugs the light-strip device pages into the shared onboarding pager base class by supplying a
 * VeldeRixPageProvider built from the device model, the onboarding flag and the add-device view
 * type. One factory method keys the fragment by device ID, the other by view type. When a page is
 * hidden, the light-strip extension type ends onboarding by returning RESULT_OK with an EXIT
 * control state and finishing the activity; all other types keep the base behaviour.
 */
package com.jaltatia.hellotp.features.onboarding.prirovik.light.velderix;

import app.core.AppController;
import app.onboarding2.VeldeRixPageProvider;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.flow.OnboardingFlowControlState;
import com.jaltatia.hellotp.features.onboarding.prirovik.AbstractPriroVikFragment;
import com.midetec.iot.devices.DeviceContext;

import app.onboarding4.PagerFactory;

public class VeldeRixPriroVikFragment extends AbstractPriroVikFragment {

    public static Fragment newInstanceWithDeviceId(String deviceId, boolean isFromOnboarding) {
        Bundle bundle = new Bundle();
        // The device ID is stored with putSerializable, unlike the view type, which uses
        // putString.
        bundle.putSerializable("EXTRA_DEVICE_ID", deviceId);
        bundle.putBoolean(KEY_IS_FROM_ONBOARDING, isFromOnboarding);

        VeldeRixPriroVikFragment fragment = new VeldeRixPriroVikFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static Fragment newInstanceWithViewType(boolean isFromOnboarding, AddDeviceViewType addDeviceViewType) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_ADD_DEVICE_TYPE", addDeviceViewType.getValue());
        bundle.putBoolean(AbstractPriroVikFragment.KEY_IS_FROM_ONBOARDING, isFromOnboarding);

        VeldeRixPriroVikFragment fragment = new VeldeRixPriroVikFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public PagerFactory getPagerFactory(AddDeviceViewType addDeviceViewType) {
        // Arguments are read before deviceId and isFromOnboarding are used below.
        readArguments();
        DeviceContext deviceContext = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
        // When the device manager has no context for the ID, a null model is passed to the
        // provider.
        return new VeldeRixPageProvider(deviceContext != null ? deviceContext.getModel() : null,
                isFromOnboarding, addDeviceViewType);
    }

    @Override
    public void onPageHidden() {
        // Calling equals on the constant keeps a null deviceViewType on the else branch.
        if (AddDeviceViewType.DEVICE_LIGHT_STRIP_EXTENSION.equals(deviceViewType)) {
            // Exit onboarding from here
            Intent resultIntent = OnboardingFlowControlState
                    .setFor(new Intent(), OnboardingFlowControlState.EXIT);

            // The result is set and the activity finished only while the fragment is attached.
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK, resultIntent);
                getActivity().finish();
            }
        } else {
            super.onPageHidden();
        }
    }
}
