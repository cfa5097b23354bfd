/*
 * Shows a static page built from string resources. It inflates a shared template, binds a title, a
 * three-line message and one button through PageViewDelegate, and finishes the host activity when
 * that button is pressed.
 */
package com.jaltatia.hellotp.features.device.deviceavailability.preconfigureddevices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import pageview.PageViewDelegate;

public class WhatDiscoveredDeviceFragment extends TPFragment {

    public static final String TAG = WhatDiscoveredDeviceFragment.class.getSimpleName();

    /**
     * Bound when the fragment is constructed, then handed to the page model as the primary
     * button's handler.
     */
    private View.OnClickListener backClickListener = this::onCloseClicked;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(LayoutRes2.fragment_common_page_with_background_image_template, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding happens here because the inflated view exists by now. A new model is built each
        // time the view is recreated.
        PageViewDelegate pageViewDelegate = new PageViewDelegate(view);
        pageViewDelegate.bind(buildPageModel());
    }

    private PageViewModel buildPageModel() {
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.what_discoveryed_device_title))
                .setSubText(getMessage())
                .setPrimaryButtonText(getString(StringIds.button_got_it))
                .setPrimaryButtonClickListener(backClickListener)
                .build();
        return pageViewModel;
    }

    private String getMessage() {
        // Every line ends with "\n", including the third, so the message ends with a trailing line
        // break.
        return getString(StringIds.what_discoveryed_device_message_1) + "\n" +
                getString(StringIds.what_discoveryed_device_message_2) + "\n" +
                getString(StringIds.what_discoveryed_device_message_3) + "\n";
    }

    private void onCloseClicked(View view) {
        // Finishes the whole host activity rather than popping this fragment, so the page closes
        // no matter what the back stack holds.
        getActivity().finish();
    }
}
