/*
 * Onboarding page that shows an SVG illustration with a Start button and a back arrow.
 * onViewCreated builds and binds the page model. Start reports completion through the setup
 * listener with a null device context, and back hands control to the activity.
 */
package com.jaltatia.hellotp.features.onboarding.settingsetup.threewayswitch;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.onboarding.settingsetup.SetupCompleteListener;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import pageview.PageViewDelegate;

public class SecondSwitchSetupFragment extends TPFragment {

    public static final String TAG = "SecondSwitchSetupFragment";

    private PageViewDelegate pageView;
    private SetupCompleteListener setupListener;

    /**
     * No arguments are read, so the Bundle stays empty.
     */
    public static SecondSwitchSetupFragment newInstance() {
        Bundle args = new Bundle();
        SecondSwitchSetupFragment fragment = new SecondSwitchSetupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static accessor for the anonymous listener. It returns null until the host calls
     * setSetupListener.
     */
    static SetupCompleteListener getSetupListener(SecondSwitchSetupFragment fragment) {
        return fragment.setupListener;
    }

    public void setSetupListener(SetupCompleteListener setupListener) {
        this.setupListener = setupListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Uses the SVG variant of the shared page template, which matches the SVG file name set on
        // the model below.
        final View rootView = inflater.inflate(LayoutRes2.fragment_common_page_with_svg_full_bleed_button_template, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageView = new PageViewDelegate(view);
        PageViewModel viewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.tws_one_down_one_to_go_title))
                .setSubText(getString(StringIds.tws_one_down_one_to_go_detail))
                .setSvgFileName("svg/devicesetting/threewayswitch/second_switch_setup.svg")
                .setPrimaryButtonText(getString(StringIds.button_start))
                .setPrimaryButtonClickListener(nextClickListener)
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setNavigateBackImageClickListener(backClickListener)
                .build();
        pageView.bind(viewModel);
    }

    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // If no listener is set, Start does nothing.
            if (getSetupListener(SecondSwitchSetupFragment.this) != null) {
                getSetupListener(SecondSwitchSetupFragment.this).onSetupComplete(null);
            }
        }
    };

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Skipped when the fragment is detached, because there is then no activity to go back
            // in.
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    };
}
