/*
 * Onboarding page that shows a pairing animation with a Next button and a back arrow.
 * onViewCreated builds and binds the page content. Next reports completion to the setup listener
 * set by the host, passing null as the device context, and back hands control to the activity's
 * back handling.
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

public class PairSecondSwitchFragment extends TPFragment {

    public static final String TAG = "PairSecondSwitchFragment";

    private PageViewDelegate pageView;
    private SetupCompleteListener setupListener;

    /**
     * The Bundle stays empty because this page reads no arguments.
     */
    public static PairSecondSwitchFragment newInstance() {
        Bundle args = new Bundle();
        PairSecondSwitchFragment fragment = new PairSecondSwitchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Static accessor used by the anonymous click listener. It returns null until setSetupListener
     * is called.
     */
    static SetupCompleteListener getSetupListener(PairSecondSwitchFragment fragment) {
        return fragment.setupListener;
    }

    public void setSetupListener(SetupCompleteListener setupListener) {
        this.setupListener = setupListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(LayoutRes2.fragment_common_page_with_animation_full_bleed_button_template, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageView = new PageViewDelegate(view);
        PageViewModel viewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.smart_tws_pair_your_switch_title))
                .setSubText(getString(StringIds.smart_tws_pair_your_switch_detail))
                .setAnimationFilename("lottie/settingsetup/threewayswitch/pair_your_switches.json")
                .setPrimaryButtonText(getString(StringIds.button_next))
                .setPrimaryButtonClickListener(nextClickListener)
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setNavigateBackImageClickListener(backClickListener)
                .build();
        pageView.bind(viewModel);
    }

    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a listener the button does nothing, so setSetupListener must be called for
            // Next to advance.
            if (getSetupListener(PairSecondSwitchFragment.this) != null) {
                getSetupListener(PairSecondSwitchFragment.this).onSetupComplete(null);
            }
        }
    };

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Back is ignored once the fragment has no activity.
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    };
}
