/*
 * Final screen of dimmer calibration, showing a title, a message, a continue button and an image
 * chosen by device model. newInstance stores an onboarding flag and the device context in the
 * arguments. onCreateView reads the flag, and onViewCreated builds a PageViewModel from strings
 * and the image path and binds it. Pressing continue calls onCalibrationFinished on the host
 * activity's CalibrationListener.
 */
package com.jaltatia.hellotp.features.onboarding.dimmercalibration;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import calibration.CalibrationListener;

import pageview.PageViewDelegate;

public class CalibrationCompleteFragment extends TPFragment {

    private PageViewDelegate pageViewHelper;
    /**
     * Set in onAttach only when the hosting activity implements CalibrationListener.
     */
    private CalibrationListener listener;
    /**
     * Chooses between the two completion messages in onViewCreated.
     */
    private boolean isOnboardingFlow;
    public static final String TAG = CalibrationCompleteFragment.class.getSimpleName();

    /**
     * Passed into the view model as the primary button's listener, so finishing is handed entirely
     * to the host activity.
     */
    private View.OnClickListener continueClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            listener.onCalibrationFinished();
        }
    };

    public static CalibrationCompleteFragment newInstance(boolean isOnboardingFlow, DeviceContext deviceContext) {
        CalibrationCompleteFragment calibrationCompleteFragment = new CalibrationCompleteFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("EXTRA_IS_ONBOARDING_FLOW", isOnboardingFlow);
        // A Bundle needs a Serializable value, so the context is cast to DeviceContextImpl; a null
        // context passes through and later selects the default image.
        bundle.putSerializable("EXTRA_DEVICE_CONTEXT", (DeviceContextImpl) deviceContext);
        calibrationCompleteFragment.setArguments(bundle);
        return calibrationCompleteFragment;
    }

    /**
     * With no arguments the flag keeps its default of false, which selects the second message.
     */
    private void readOnboardingFlowArgument() {
        if (getArguments() == null) return;
        isOnboardingFlow = getArguments().getBoolean("EXTRA_IS_ONBOARDING_FLOW", false);
    }

    /**
     * The context is read back from the arguments on each call. With no context, or a model that
     * matches no branch, the generic image is used. Two model strings share one image, and the
     * other matched models each have their own.
     */
    private String getSvgPath() {
        DeviceContext deviceContext = null;

        if (getArguments() != null && getArguments().containsKey("EXTRA_DEVICE_CONTEXT")) {
            deviceContext = (DeviceContextImpl) getArguments().getSerializable("EXTRA_DEVICE_CONTEXT");
        }

        if (deviceContext == null) {
            return "svg/dimmercalibration/calibration_complete.svg";
        } else if ("KP405".equals(deviceContext.getModel())) {
            return "svg/dimmercalibration/plug_dimmer_calibration_complete.svg";
        } else if ("KS220M".equals(deviceContext.getModel()) ||
                "ES20M".equals(deviceContext.getModel())) {
            return "svg/dimmercalibration/calibration_complete_ks220m.svg";
        } else if ("KS200M".equals(deviceContext.getModel())) {
            return "svg/dimmercalibration/calibration_complete_ks200.svg";
        } else if ("KS220".equals(deviceContext.getModel())) {
            return "svg/dimmercalibration/calibration_complete_ks220.svg";
        } else {
            return "svg/dimmercalibration/calibration_complete.svg";
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof CalibrationListener) {
            listener = (CalibrationListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Read here because onViewCreated, which runs after this, depends on the flag when it
        // chooses the message text.
        readOnboardingFlowArgument();
        View view = inflater.inflate(LayoutRes2.fragment_common_page_with_svg_template, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageViewHelper = new PageViewDelegate(view);

        // true selects the first message string and false the second.
        String subText = isOnboardingFlow ? getString(StringIds.hs220_qig_complibration_complete_message) : getString(StringIds.hs220_qig_complibration_complete_message2);

        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.hs220_qig_complibration_complete_title))
                .setSubText(subText)
                .setPrimaryButtonText(getString(StringIds.button_continue))
                .setPrimaryButtonClickListener(continueClickListener)
                .setSvgFileName(getSvgPath())
                .build();
        pageViewHelper.bind(pageViewModel);
    }
}
