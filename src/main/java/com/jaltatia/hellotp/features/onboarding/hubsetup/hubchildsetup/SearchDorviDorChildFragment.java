/*
 * Fragment that shows a "searching for your camera" page, with a looping loading animation over
 * background and device SVG layers and a sub-message that depends on the device type. newInstance
 * stores the AddDeviceViewType's string value in the arguments, and onViewCreated restores it
 * through initViewType before anything reads it. The artwork and animation paths come from the
 * OnboardingLoadingUIResourceResolver registered in the app's dependency container, and the
 * message comes from getSearchingMessage. setPresenter ignores its argument, and back presses
 * return true.
 */
package com.jaltatia.hellotp.features.onboarding.hubsetup.hubchildsetup;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.OnboardingLoadingUIResourceResolver;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;

import setupflow.ChildSelectHubPresenter;
import setupflow.PresenterView;

import resources.LayoutIds;
import app.resources4.StringIds;

import pageview.PageViewDelegate;

public class SearchDorviDorChildFragment extends TPFragment implements PresenterView {
    public static final String TAG = "SearchDorviDorChildFragment";

    /**
     * Key under which newInstance stores the view type's string value and initViewType reads it.
     */
    private static final String ARGUMENT_KEY = SearchDorviDorChildFragment.class.getSimpleName() + ".ADD_DEVICE_VIEW_TYPE";

    private OnboardingLoadingUIResourceResolver resolver;

    private AddDeviceViewType viewType;

    public SearchDorviDorChildFragment() {
    }

    /**
     * viewType must be non-null because getValue() is called on it.
     */
    public static SearchDorviDorChildFragment newInstance(AddDeviceViewType viewType) {
        SearchDorviDorChildFragment fragment = new SearchDorviDorChildFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARGUMENT_KEY, viewType.getValue());

        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void setPresenter(ChildSelectHubPresenter presenter) {

    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_common_page_multi_layer_template, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs first, because the resolver calls and getSearchingMessage below all read viewType.
        initViewType();

        PageViewDelegate pageViewDelegate = new PageViewDelegate(view);

        // The resolver must already be registered in the container, or the calls below fail.
        resolver = (OnboardingLoadingUIResourceResolver) app.getDependencyContainer()
                .get(OnboardingLoadingUIResourceResolver.class);

        String backgroundArtworkPath = resolver.getBackgroundArtworkPath(viewType);
        String loadingLottiePath = resolver.getLoadingLottiePath();
        // Uses viewType directly, with no parent-type lookup, unlike RefreshHubsStatusFragment.
        String deviceGraphic = resolver.getDeviceGraphicPath(viewType);

        String searchingMessage = getSearchingMessage(viewType, getResources());

        PageViewModel viewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.kc300_searching_for_your_camera_title))
                .setSubText(searchingMessage)
                .setAnimationFilename(loadingLottiePath)
                .setLoopAnimation(true)
                .setSvgFileName(backgroundArtworkPath)
                .setSvgFileNameForeground(deviceGraphic)
                .build();

        pageViewDelegate.bind(viewModel);
    }

    /**
     * Returns the kc300 message for DEVICE_CAMERA_HUB_CHILD, the kc310 message for
     * DEVICE_CAMERA_HUB_CHILD_LITE, and null for any other type, so other types get a null
     * sub-text.
     */
    private String getSearchingMessage(AddDeviceViewType viewType, Resources resources) {
        switch (viewType) {
            case DEVICE_CAMERA_HUB_CHILD:
                return resources.getString(StringIds.kc300_searching_for_your_camera_msg);
            case DEVICE_CAMERA_HUB_CHILD_LITE:
                return resources.getString(StringIds.kc310_searching_for_your_camera_msg);
            default:
                return null;
        }
    }


    /**
     * Defaults to DEVICE_CAMERA_HUB_CHILD when the arguments or the key are missing, so the page
     * then shows the kc300 message.
     */
    public void initViewType() {
        if (getArguments() != null && getArguments().containsKey(ARGUMENT_KEY)) {
            viewType = AddDeviceViewType.fromValue(
                    getArguments().getString(ARGUMENT_KEY)
            );
        } else {
            viewType = AddDeviceViewType.DEVICE_CAMERA_HUB_CHILD;
        }
    }
}
