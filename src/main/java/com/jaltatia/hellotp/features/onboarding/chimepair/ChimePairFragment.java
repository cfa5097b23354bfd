/*
 * Pager container for chime pairing. It takes a device id and an onboarding flag from its
 * arguments and supplies a ChimePagerFactory built from them. Custom actions are offered first to
 * the factory's modal pages and only then to the base container.
 */
package com.jaltatia.hellotp.features.onboarding.chimepair;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.common.pager.AbstractPagerContainerFragment;
import com.midetec.iot.devices.DeviceContext;

import app.onboarding4.PagerFactory;

import chimepairing.ChimePagerFactory;

public class ChimePairFragment extends AbstractPagerContainerFragment {

    /**
     * The device id uses the literal key EXTRA_DEVICE_ID, which must be spelled the same in
     * newInstance and readArguments.
     */
    protected static final String EXTRA_KEY_IS_FROM_ONBOARDING = ChimePairFragment.class.getSimpleName() + ".EXTRA_KEY_IS_FROM_ONBOARDING";

    private String deviceId;
    private boolean isFromOnboarding;

    private void readArguments(){
        Bundle arguments = getArguments();
        if(arguments != null && arguments.containsKey("EXTRA_DEVICE_ID")){
            deviceId = arguments.getString("EXTRA_DEVICE_ID");
        }
        if(arguments != null && arguments.containsKey(EXTRA_KEY_IS_FROM_ONBOARDING)){
            isFromOnboarding = arguments.getBoolean(EXTRA_KEY_IS_FROM_ONBOARDING, true);
        }
    }

    public static Fragment newInstance(String deviceId, boolean isFromOnboarding) {
        Bundle args = new Bundle();
        args.putBoolean(EXTRA_KEY_IS_FROM_ONBOARDING, isFromOnboarding);
        args.putString("EXTRA_DEVICE_ID", deviceId);
        Fragment fragment = new ChimePairFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onCustomAction(String tag) {
        // A tag for which the factory has a modal page is shown here and reported as handled; any
        // other tag falls through to the base class.
        Fragment fragment = pagerFactory.createModalFragment(this.getContext(), tag);
        if (fragment != null) {
            showPage(fragment, tag);
            return true;
        }

        return super.onCustomAction(tag);
    }

    @Override
    public PagerFactory getPagerFactory(AddDeviceViewType type) {
        // The arguments are read on every call, so the device id and flag come from the bundle set
        // in newInstance; the view type parameter is not used.
        readArguments();
        DeviceContext deviceContext = app.getAppManager().findDeviceContext(deviceId);
        final PagerFactory factory = new ChimePagerFactory(deviceContext, isFromOnboarding, deviceId);
        return factory;
    }
}
