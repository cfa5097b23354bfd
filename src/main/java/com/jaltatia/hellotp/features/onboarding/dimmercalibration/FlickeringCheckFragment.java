/*
 * Asks whether the light flickered after calibration, using a shared animated page template.
 * onViewCreated builds a PageViewModel with a title, message, primary button, help link, back
 * arrow and animation, binds it through a PageViewDelegate, and labels the back arrow for
 * accessibility. Each choice goes to the host activity's CalibrationListener. The primary button
 * reports completion, the help link shows flickering help, and both the back arrow and a system
 * back press restart calibration.
 */
package com.jaltatia.hellotp.features.onboarding.dimmercalibration;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import calibration.CalibrationListener;

import app.activity.BackPressHandler;

import pageview.PageViewDelegate;

public class FlickeringCheckFragment extends TPFragment implements BackPressHandler {

    public static final String TAG = "FlickeringCheckFragment";

    /**
     * Assigned in onAttach only when the host activity implements CalibrationListener; the click
     * listeners below call it without a null check.
     */
    private CalibrationListener callback;
    private PageViewDelegate pageView;
    private DeviceContext deviceContext;

    /**
     * The "all good" primary button finishes calibration.
     */
    private View.OnClickListener yesClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            callback.showCalibrationComplete();
        }
    };

    /**
     * The help link text button opens the flickering help screen.
     */
    private View.OnClickListener noClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            callback.showFlickeringHelp();
        }
    };

    /**
     * Attached to the back arrow image; it restarts calibration through onBackClicked.
     */
    private View.OnClickListener helpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            onBackClicked();
        }
    };

    /**
     * Convenient factory method to obtain an instance of FlickeringCheckFragment.
     *
     * @return                  the FlickeringCheckFragment instance.
     */
    public static FlickeringCheckFragment newInstance() {
        // No arguments are set, so readArguments returns early and deviceContext stays null for
        // fragments created here.
        FlickeringCheckFragment fragment = new FlickeringCheckFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CalibrationListener) {
            callback = (CalibrationListener) activity;
        }
    }

    @Override
    public boolean onBackPressed() {
        // Returning true reports the back press as handled after calibration is restarted.
        onBackClicked();
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // readArguments only reads the fragment's arguments, so it can run before the layout is
        // inflated.
        readArguments();
        return inflater.inflate(LayoutRes2.fragment_common_page_with_animation_template, container, false);
    }

    private void readArguments() {
        if (getArguments() == null) {
            return;
        }
        deviceContext = (DeviceContext) getArguments().getSerializable("ARGS_DEVICE_CONTEXT");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pageView = new PageViewDelegate(view);
        // Every button and the back arrow get their handlers through the model, so
        // PageViewDelegate.bind performs all the wiring.
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.hs220_qig_did_you_see_flickering_title))
                .setSubText(getString(StringIds.hs220_qig_did_you_see_flickering_message))
                .setPrimaryButtonText(getString(StringIds.hs220_qig_its_all_good))
                .setPrimaryButtonClickListener(yesClickListener)
                .setLinkTextButtonClickListener(noClickListener)
                .setLinkTextButtonText(getString(StringIds.tws_i_need_help))
                .setNavigateBackImageClickListener(helpClickListener)
                .setAnimationFilename("lottie/dimmercalibration/no_flickering_conf.json")
                .build();
        pageView.bind(pageViewModel);

        View imageNavBack = view.findViewById(ViewIds.image_nav_back);
        // The template may not contain a back image, so the accessibility label is applied only
        // when one is found.
        if (imageNavBack != null) {
            AccessibilityUtilsKt.defaultDelegate(imageNavBack).description(this::getBackLabel);
        }
    }

    private String getBackLabel() {
        return getString(StringIds.common_back);
    }

    private void onBackClicked() {
        // Shared by the back arrow and the system back press, so both restart calibration.
        callback.restartCalibration();
    }

}
