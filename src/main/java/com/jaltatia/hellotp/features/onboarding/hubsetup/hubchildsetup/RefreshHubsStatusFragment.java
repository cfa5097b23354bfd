/*
 * Fragment that shows a looping loading animation over layered SVG artwork while hubs are searched
 * for. newInstance stores the view type's string value in the arguments. onViewCreated first
 * fetches OnboardingLoadingUIResourceResolver from the app's dependency container, then reads the
 * type back and asks the resolver for the background, animation and device graphic paths before
 * binding them through PageViewDelegate. setPresenter ignores its argument, and the page has no
 * buttons.
 */
package com.jaltatia.hellotp.features.onboarding.hubsetup.hubchildsetup;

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

public class RefreshHubsStatusFragment extends TPFragment implements PresenterView {
    public static final String TAG = "RefreshHubsStatusFragment";

    /**
     * Public key with an underscore separator; newInstance writes it and initViewType reads it.
     */
    public static final String ARGUMENT_KEY = RefreshHubsStatusFragment.class.getSimpleName() + "_"
        + "ADD_DEVICE_VIEW_TYPE";

    private OnboardingLoadingUIResourceResolver resolver;
    private AddDeviceViewType viewType;

    public RefreshHubsStatusFragment() {
    }

    public static RefreshHubsStatusFragment newInstance(AddDeviceViewType viewType) {
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_KEY, viewType.getValue());

        RefreshHubsStatusFragment fragment = new RefreshHubsStatusFragment();
        fragment.setArguments(arguments);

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
        // Returns true, like the other searching and no-device pages.
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_common_page_multi_layer_template, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        PageViewDelegate pageViewDelegate = new PageViewDelegate(view);

        // The resolver must be registered in the dependency container before this view is created, or
        // the calls below fail.
        resolver = (OnboardingLoadingUIResourceResolver) app.getDependencyContainer()
                .get(OnboardingLoadingUIResourceResolver.class);

        // Has to come before the resolver lookups below, which all read viewType.
        initViewType();

        String backgroundArtworkPath = resolver.getBackgroundArtworkPath(viewType);
        String loadingLottiePath = resolver.getLoadingLottiePath();
        // For a type with a parent, the device graphic shows the parent's artwork; when
        // getParentAddDevceTypeFrom returns null, the type's own graphic is used.
        AddDeviceViewType parentType = AddDeviceViewType.getParentAddDevceTypeFrom(viewType);
        String deviceGraphic = resolver.getDeviceGraphicPath(parentType == null ? viewType : parentType);

        PageViewModel viewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.kc300_searching_available_hubs_title))
                .setAnimationFilename(loadingLottiePath)
                .setLoopAnimation(true)
                .setSvgFileName(backgroundArtworkPath)
                .setSvgFileNameForeground(deviceGraphic)
                .build();

        pageViewDelegate.bind(viewModel);
    }

    /**
     * Defaults to DEVICE_CAMERA_HUB, not a child type, when the arguments or the key are missing.
     */
    public void initViewType() {
        if (getArguments() != null && getArguments().containsKey(ARGUMENT_KEY)) {
            viewType = AddDeviceViewType.fromValue(
                    getArguments().getString(ARGUMENT_KEY)
            );
        } else {
            viewType = AddDeviceViewType.DEVICE_CAMERA_HUB;
        }
    }
}
