/*
 * Onboarding page that asks the user to check a switch's Wi-Fi light while a two-stage Lottie
 * animation plays. onViewCreated binds the text and buttons, loads the first animation with
 * looping off, and starts it 100 ms later. When that single run ends, WifiLightAnimationListener
 * loads the second asset and loops it. The primary button reports completion to the setup
 * listener. The help link instead opens ResetSwitchFragment as a dialog and hands it the same
 * listener, so either path can complete the step.
 */
package com.jaltatia.hellotp.features.onboarding.settingsetup.threewayswitch;

import android.animation.Animator;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.OnCompositionLoadedListener;
import com.jaltatia.hellotp.features.onboarding.settingsetup.SetupCompleteListener;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import pageview.PageViewDelegate;

public class CheckWifiLightFragment extends TPFragment {

    public static final String TAG = "CheckWifiLightFragment";

    /**
     * Plays once first and is replaced by the asset below in onAnimationEnd.
     */
    private final String PATH_JSON_WIFI_LIGHT_BLINK = "lottie/ixvafen/smartswitch/threeway/install_guide_check_wifi_led_light.json";
    /**
     * Loaded on demand after the first animation ends, then looped.
     */
    private final String PATH_JSON_WIFI_LIGHT = "lottie/ixvafen/smartswitch/threeway/install_guide_wifi_led_blinking.json";

    private PageViewDelegate pageView;
    private SetupCompleteListener setupListener;
    private KasaLottieAnimationView animationView;
    private WifiLightAnimationListener animationListener;

    /**
     * Static accessors that let the inner listener and the anonymous classes reach this fragment's
     * private fields.
     */
    static WifiLightAnimationListener getAnimationListener(CheckWifiLightFragment fragment) {
        return fragment.animationListener;
    }

    static KasaLottieAnimationView getAnimationView(CheckWifiLightFragment fragment) {
        return fragment.animationView;
    }

    /**
     * Returns null until setSetupListener is called, so every caller checks for null first.
     */
    static SetupCompleteListener getSetupListener(CheckWifiLightFragment fragment) {
        return fragment.setupListener;
    }

    /**
     * Takes no input. The empty Bundle only gives the fragment a non-null argument set.
     */
    public static CheckWifiLightFragment newInstance() {
        Bundle args = new Bundle();
        CheckWifiLightFragment fragment = new CheckWifiLightFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setSetupListener(SetupCompleteListener setupListener) {
        this.setupListener = setupListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(LayoutRes2.fragment_common_page_with_animation_template, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageView = new PageViewDelegate(view);
        PageViewModel viewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.smart_switch_qig_check_wifi_light_title))
                .setSubText(getString(StringIds.device_wifi_light_blinking, getString(StringIds.smart_switch)))
                .setPrimaryButtonText(getString(StringIds.button_orange_and_green))
                .setPrimaryButtonClickListener(nextClickListener)
                .setLinkTextButtonText(getString(StringIds.button_i_need_help))
                .setLinkTextButtonClickListener(helpClickListener)
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setNavigateBackImageClickListener(backClickListener)
                .build();
        pageView.bind(viewModel);
        //animation
        animationView = (KasaLottieAnimationView) view.findViewById(ViewIds.view_animation);
        animationListener = new WifiLightAnimationListener();
        animationView.setAnimation(PATH_JSON_WIFI_LIGHT_BLINK);
        animationView.loop(false);
        // The listener is registered before playback starts so that the end of the single run is
        // caught.
        animationView.addAnimatorListener(animationListener);

        // Playback and visibility both start 100 ms later, on the thread that created the Handler,
        // which here is the main thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getAnimationView(CheckWifiLightFragment.this).playAnimation();
                getAnimationView(CheckWifiLightFragment.this).setVisibility(View.VISIBLE);
            }
        }, 100);
    }

    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getSetupListener(CheckWifiLightFragment.this) != null) {
                // Passes null because this page has no device context to report.
                getSetupListener(CheckWifiLightFragment.this).onSetupComplete(null);
            }
        }
    };

    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    };

    private View.OnClickListener helpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            FragmentManager fragmentManager = getFragmentManager();
            ResetSwitchFragment fragment = ResetSwitchFragment.newInstance();
            // Handing over this page's listener lets the reset dialog finish the step on its own.
            fragment.setSetupListener(getSetupListener(CheckWifiLightFragment.this));
            fragment.show(fragmentManager, ResetSwitchFragment.TAG);
        }
    };

    private class WifiLightAnimationListener implements Animator.AnimatorListener {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // The fragment may already be detached when the first run ends. Without an activity
            // there is no context to load the next asset from.
            if (getActivity() == null) {
                return;
            }

            LottieComposition.Factory.fromAssetFileName(getActivity(), PATH_JSON_WIFI_LIGHT,
                    new OnCompositionLoadedListener() {
                        @Override
                        public void onCompositionLoaded(LottieComposition composition) {
                            // If the load fails, the view keeps the first animation's final frame.
                            if (composition == null) {
                                return;
                            }

                            getAnimationView(CheckWifiLightFragment.this).setComposition(composition);
                            // From here the view loops, so onAnimationRepeat fires on every cycle.
                            getAnimationView(CheckWifiLightFragment.this).loop(true);
                            getAnimationView(CheckWifiLightFragment.this).playAnimation();
                        }
                    });
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
            // Once the page is no longer marked as visible to the user, the next repeat stops the
            // looping animation and unhooks this listener.
            if (!getUserVisibleHint()) {
                getAnimationView(CheckWifiLightFragment.this).cancelAnimation();
                getAnimationView(CheckWifiLightFragment.this).clearAnimation();
                getAnimationView(CheckWifiLightFragment.this).removeAnimatorListener(getAnimationListener(CheckWifiLightFragment.this));
            }
        }
    }
}
