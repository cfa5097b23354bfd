package com.jaltatia.hellotp.features.device.detail.smartplug.common;

import android.os.Bundle;

import com.jaltatia.hellotp.features.device.detail.smartplug.base.AbstractSmartPlugDetailFragmentLegacy;
import com.jaltatia.kasa_android.R;

/**
 * Detail screen for a smart plug that reuses the legacy base behaviour and only supplies its own
 * layout.
 */
public class DefaultSmartPlugDetailFragment extends AbstractSmartPlugDetailFragmentLegacy {

    /**
     * Utility method to configure and return a new instance of {@link DefaultSmartPlugDetailFragment}
     *
     * @param arguments to use when creating the fragment
     * @return a new instance of {@link DefaultSmartPlugDetailFragment}
     */
    public static DefaultSmartPlugDetailFragment newInstance(Bundle arguments) {
        DefaultSmartPlugDetailFragment fragment = new DefaultSmartPlugDetailFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Layout inflated by the base class for this screen.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sp_detail;
    }
}
