/*
 * Fragment that shows a static page on the shared SVG page template, with artwork chosen by an
 * AddDeviceViewType read from its arguments. newInstance stores the type's string value in the
 * arguments bundle. onViewCreated reads that value back through initViewType, picks an SVG path in
 * getSvgPath, and binds a PageViewModel through PageViewDelegate. The back arrow forwards to the
 * activity's back handling, and the exit link calls onFlowFinished on the presenter given to
 * setPresenter, if one was given.
 */
package com.jaltatia.hellotp.features.onboarding.hubsetup.hubchildsetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;

import setupflow.ChildSelectHubPresenter;
import setupflow.PresenterView;

import app.resources4.DrawableIds;
import resources.LayoutIds;
import app.resources4.StringIds;

import pageview.PageViewDelegate;

public class HubOfflineFragment extends TPFragment implements PresenterView {
    public static final String TAG = "HubOfflineFragment";

    /**
     * Key under which newInstance writes, and initViewType reads, the string value of the view
     * type.
     */
    private static final String ARGUMENT_KEY = HubOfflineFragment.class.getSimpleName() + ".ADD_DEVICE_VIEW_TYPE";

    /**
     * Static, so every instance of this fragment shares one value; each onViewCreated overwrites
     * it through initViewType before getSvgPath reads it.
     */
    private static AddDeviceViewType viewType;

    /**
     * Stays null until setPresenter is called; the exit listener checks for null before using it.
     */
    private ChildSelectHubPresenter listener;

    public HubOfflineFragment() {
    }

    /**
     * Falls back to DEVICE_CAMERA_HUB_CHILD when there are no arguments or the key is absent, so a
     * fragment created without newInstance shows the kc300 artwork.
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

    /**
     * viewType must be non-null because its getValue() result is what gets stored under
     * ARGUMENT_KEY.
     */
    public static HubOfflineFragment newInstance(AddDeviceViewType viewType) {
        Bundle arguments = new Bundle();
        arguments.putString(ARGUMENT_KEY, viewType.getValue());

        HubOfflineFragment fragment = new HubOfflineFragment();
        fragment.setArguments(arguments);

        return fragment;
    }

    @Override
    public void setPresenter(ChildSelectHubPresenter presenter) {
        listener = presenter;
    }

    @Override
    public String getScreenName() {
        return TAG;
    }

    @Override
    public boolean onBackPressed() {
        // Returns false, while the other fragments in this package return true from onBackPressed.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_common_page_with_svg_template, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Must run before getSvgPath, whose switch reads the viewType field this call sets.
        initViewType();

        PageViewDelegate pageViewDelegate = new PageViewDelegate(view);

        String svg = getSvgPath();

        PageViewModel viewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.kc300_hub_offline_title))
                .setSubText(getString(StringIds.kc300_hub_offline_msg))
                .setBackgroundImageRes(DrawableIds.ic_arrow_back)
                .setSvgFileName(svg)
                .setLinkTextButtonText(getString(StringIds.button_exit_setup))
                .setLinkTextButtonStyleLayoutRes(LayoutIds.widget_style_link_text_button_negative)
                .setLinkTextButtonClickListener(exitClickListener)
                .setNavigateBackImageClickListener(backClickListener)
                .build();

        pageViewDelegate.bind(viewModel);
    }

    View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Depends on the fragment being attached, because getActivity() returns null once it
            // is detached.
            getActivity().onBackPressed();
        }
    };

    View.OnClickListener exitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listener != null) {
                // A click does nothing if setPresenter was never called.
                listener.onFlowFinished();
            }
        }
    };

    /**
     * Maps the two hub-child types to their asset paths and returns null for any other type. For
     * example, DEVICE_CAMERA_HUB_CHILD_LITE yields the kh310 offline SVG, and any other value
     * falls to default with the path still null.
     */
    private String getSvgPath() {
        String svgFilePath = null;

        switch (viewType) {
            case DEVICE_CAMERA_HUB_CHILD:
                svgFilePath = "svg/onboarding/kc300_hub_offline.svg";
                break;
            case DEVICE_CAMERA_HUB_CHILD_LITE:
                svgFilePath = "svg/ixvafen/hubdevice/kh310/kh310_hub_offline.svg";
                break;
            default:
                break;
        }

        return svgFilePath;
    }
}
