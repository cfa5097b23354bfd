/*
 * Shows the searching page displayed while hub discovery runs, using artwork chosen by the
 * add-device view type from its arguments. A resolver from the app's dependency container supplies
 * background art, a device graphic and a looping animation, which are bound with a fixed title and
 * message. It is the only hub page here with a back arrow. Both that arrow and the back key ask
 * the listener to return to the end of the previous step. The activity sets itself as listener
 * right after newInstance, before the fragment is shown.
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

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import setuppage.SelectHubPresenter;
import setuppage.SelectHubView;

import pageview.PageViewDelegate;

public class SearchDorviDorFragment extends TPFragment implements SelectHubView {
    /**
     * Looked up from the dependency container each time the view is created; no other method uses
     * it.
     */
    private OnboardingLoadingUIResourceResolver resolver;
    /**
     * Set by setListener; when it is null, back and the arrow do nothing, but the back key is
     * still consumed.
     */
    private SelectHubPresenter presenter;
    /**
     * Screen name and fragment transaction tag; the activity passes it when showing this page.
     */
    public static final String TAG = SearchDorviDorFragment.class.getSimpleName();
    /**
     * Key includes the class name, so it differs from the same-named key in
     * ConfigDorviDorFragment; the activity must use each fragment's own constant.
     */
    public static final String EXTRA_ADD_VIEW_DEVICE_TYPE = SearchDorviDorFragment.class.getSimpleName() + "EXTRA_ADD_VIEW_DEVICE_TYPE";

    public static SearchDorviDorFragment newInstance(Bundle args) {
        SearchDorviDorFragment fragment = new SearchDorviDorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Falls back to DEVICE_CAMERA_HUB when arguments are missing or lack the key; otherwise it
     * maps the stored value through AddDeviceViewType.fromValue.
     */
    public AddDeviceViewType getAddDeviceViewType() {
        if (getArguments() != null && getArguments().containsKey(EXTRA_ADD_VIEW_DEVICE_TYPE)) {
            return AddDeviceViewType.fromValue(getArguments().getString(EXTRA_ADD_VIEW_DEVICE_TYPE));
        } else {
            return AddDeviceViewType.DEVICE_CAMERA_HUB;
        }
    }

    @Override
    public void setListener(SelectHubPresenter listener) {
        presenter = listener;
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    @Override
    public boolean onBackPressed() {
        if (presenter != null) {
            presenter.navigateToEndOfPrevStep();
        }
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
        resolver = (OnboardingLoadingUIResourceResolver) app.getDependencyContainer().get(OnboardingLoadingUIResourceResolver.class);
        String backgroundArtPath = resolver.getBackgroundArtworkPath(getAddDeviceViewType());
        String animationFileName = resolver.getLoadingLottiePath();
        String deviceImagePath = resolver.getDeviceGraphicPath(getAddDeviceViewType());
        // The back arrow image and its listener are set here; the other hub pages omit them, so
        // only this page shows an arrow.
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.kh300_search_hub_title))
                .setSubText(getString(StringIds.kh300_search_hub_msg))
                .setAnimationFilename(animationFileName)
                .setLoopAnimation(true)
                .setSvgFileName(backgroundArtPath)
                .setSvgFileNameForeground(deviceImagePath)
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setNavigateBackImageClickListener(backClickListener)
                .build();

        pageViewDelegate.bind(pageViewModel);
    }

    /**
     * It is a field initializer, so it is assigned during construction, before onViewCreated reads
     * it, even though it appears later in the source.
     */
    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (presenter != null) {
                presenter.navigateToEndOfPrevStep();
            }
        }
    };
}
