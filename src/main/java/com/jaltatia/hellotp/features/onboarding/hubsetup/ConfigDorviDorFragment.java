/*
 * Shows the page displayed while a chosen hub is being configured. It has no buttons and does not
 * keep the listener it is given. When its view is created, it reads the add-device view type from
 * its arguments. It uses that type to ask a resolver from the app's dependency container for
 * background art and a device graphic, plus a looping animation. It binds these, with a fixed
 * title and message, into the multi-layer page template. Back presses are swallowed, so the
 * activity replaces this page only when the presenter reports a result.
 */
package com.jaltatia.hellotp.features.onboarding.hubsetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.OnboardingLoadingUIResourceResolver;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import setuppage.SelectHubPresenter;
import setuppage.SelectHubView;

import pageview.PageViewDelegate;

public class ConfigDorviDorFragment extends TPFragment implements SelectHubView {
    private OnboardingLoadingUIResourceResolver resolver;
    /**
     * Returned as the screen name; the activity also passes it as the fragment transaction tag.
     */
    public static final String TAG = ConfigDorviDorFragment.class.getSimpleName();
    /**
     * Bundle key under which the activity stores AddDeviceViewType.getValue() for this page;
     * getAddDeviceViewType reads it back.
     */
    public static final String EXTRA_ADD_VIEW_DEVICE_TYPE = ConfigDorviDorFragment.class.getSimpleName() + "EXTRA_ADD_VIEW_DEVICE_TYPE";

    public static ConfigDorviDorFragment newInstance(Bundle args) {
        ConfigDorviDorFragment fragment = new ConfigDorviDorFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void setListener(SelectHubPresenter listener) {
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    /**
     * Returning true makes the activity's onBackPressed return early, so the back key does nothing
     * while configuration runs.
     */
    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_common_page_multi_layer_template, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        PageViewDelegate pageViewDelegate = new PageViewDelegate(view);
        // The resolver is looked up from the dependency container and cast; nothing else in the
        // class reads the field after this method.
        resolver = (OnboardingLoadingUIResourceResolver) app.getDependencyContainer().get(OnboardingLoadingUIResourceResolver.class);
        // getAddDeviceViewType is called separately for the background and the foreground graphic;
        // both read the same argument, so the two images always belong to one view type.
        String backgroundArtPath = resolver.getBackgroundArtworkPath(getAddDeviceViewType());
        String animationFileName = resolver.getLoadingLottiePath();
        String deviceImagePath = resolver.getDeviceGraphicPath(getAddDeviceViewType());
        // Looping keeps the animation running for as long as the page stays up, which lasts until
        // the activity swaps in the next page.
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.kh300_config_hub_title))
                .setSubText(getString(StringIds.kh300_config_hub_msg))
                .setAnimationFilename(animationFileName)
                .setLoopAnimation(true)
                .setSvgFileName(backgroundArtPath)
                .setSvgFileNameForeground(deviceImagePath)
                .build();

        pageViewDelegate.bind(pageViewModel);
    }

    /**
     * Falls back to DEVICE_CAMERA_HUB when there are no arguments or the key is absent. For
     * example, newInstance(new Bundle()) gives camera-hub artwork. A present value is mapped
     * through AddDeviceViewType.fromValue.
     */
    public AddDeviceViewType getAddDeviceViewType() {
        if (getArguments() != null && getArguments().containsKey(EXTRA_ADD_VIEW_DEVICE_TYPE)) {
            return AddDeviceViewType.fromValue(getArguments().getString(EXTRA_ADD_VIEW_DEVICE_TYPE));
        } else {
            return AddDeviceViewType.DEVICE_CAMERA_HUB;
        }
    }
}
