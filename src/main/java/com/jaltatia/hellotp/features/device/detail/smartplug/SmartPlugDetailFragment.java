/*
 * Serves as a smart plug detail screen that supplies its own layout and, once the activity exists,
 * sets up a transparent status bar, padding on the title bar view and insets on the content.
 * Device loading, polling and click handling all come from the base fragment.
 */
package com.jaltatia.hellotp.features.device.detail.smartplug;

import android.os.Bundle;

import com.jaltatia.hellotp.features.device.detail.smartplug.base.AbstractSmartPlugDetailFragment;
import com.jaltatia.hellotp.util.StatusBarUtils2;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import systembar.SystemBarUtils;

public class SmartPlugDetailFragment extends AbstractSmartPlugDetailFragment {
    /**
     * The arguments are attached before the fragment is shown, so the base class can read the
     * device id when it creates its view.
     */
    public static SmartPlugDetailFragment of(Bundle args) {
        SmartPlugDetailFragment fragment = new SmartPlugDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // The base setup runs first, and the system bar calls come after it because they need the
        // activity and the inflated title bar view.
        super.onActivityCreated(savedInstanceState);
        StatusBarUtils2.makeStatusBarTransparent(getActivity(), true);
        StatusBarUtils2.applyStatusBarPadding(getActivity(), ViewIds.title_bar_view);
        SystemBarUtils.applyInsetsToContent(requireActivity());
    }

    @Override
    protected int getLayoutId() {
        return LayoutRes2.fragment_smart_plug_detail;
    }
}
