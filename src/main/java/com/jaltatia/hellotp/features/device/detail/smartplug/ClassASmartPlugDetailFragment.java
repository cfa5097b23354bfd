/*
 * Serves as a smart plug detail screen that only supplies its own layout to the shared base
 * fragment, which handles device loading, polling and button clicks.
 */
package com.jaltatia.hellotp.features.device.detail.smartplug;

import android.os.Bundle;

import com.jaltatia.hellotp.features.device.detail.smartplug.base.AbstractSmartPlugDetailFragment;

import app.resources4.LayoutRes2;

public class ClassASmartPlugDetailFragment extends AbstractSmartPlugDetailFragment {
    /**
     * The bundle should carry the device id under the key the base class reads; otherwise the
     * screen runs on an empty device context.
     */
    public static ClassASmartPlugDetailFragment of(Bundle args) {
        ClassASmartPlugDetailFragment fragment = new ClassASmartPlugDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes2.fragment_classa_smart_plug_detail;
    }
}
