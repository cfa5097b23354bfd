/*
 * Runs the extension cable installation pages inside the shared pager container.
 * ExtensionCablePages is the page factory for whatever view type is asked for, and custom actions
 * the factory knows open as modal pages.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.extensioncord;

import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.features.onboarding.common.pager.AbstractPagerContainerFragment;
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;

import app.onboarding.pages.ExtensionCablePages;
import app.onboarding4.PagerFactory;

/**
 * Pager container for the extension cable installation pages.
 */
public class ExtensionCordIxvaFenFragment extends AbstractPagerContainerFragment {

    @Override
    public boolean onCustomAction(String tag) {
        // The pages' links open their modals before any base class handling.
        Fragment fragment = pagerFactory.createModalFragment(this.getContext(), tag);
        // A null fragment means the tag names no modal, so the base class handles it.
        if (fragment != null) {
            showPage(fragment, tag);
            return true;
        }

        return super.onCustomAction(tag);
    }

    @Override
    public PagerFactory getPagerFactory(AddDeviceViewType type) {
        return new ExtensionCablePages(getActivity());
    }
}
