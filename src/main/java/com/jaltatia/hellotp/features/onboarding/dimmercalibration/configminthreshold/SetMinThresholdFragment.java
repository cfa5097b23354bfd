/*
 * Lets the user set a dimmer's minimum brightness with a sliding bar during calibration. Arguments
 * carry the device context and an onboarding flag. The view reads them, then asks the presenter to
 * load the current threshold, which comes back through showMinThreshold. Slider moves and the test
 * button write the value through the presenter. Help, test and the nav action are forwarded to the
 * host activity when it implements DimmerCalibrationCallbacks, and back goes to the activity's
 * back handling.
 */
package com.jaltatia.hellotp.features.onboarding.dimmercalibration.configminthreshold;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.hellotp.features.onboarding.dimmercalibration.DimmerCalibrationCallbacks;
import com.jaltatia.hellotp.ui.dimmerslidingbar.DimmerSlidingBar;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.kasa_android.R;
import com.jaltatia.sdk_shim.UserContextFactory;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import app.config.AppConfig;

public class SetMinThresholdFragment extends AbstractMvpFragment<SetMinThresholdContract.SetMinThresholdPresenter>
        implements SetMinThresholdContract.SetMinThresholdView {
    public static final String TAG = SetMinThresholdFragment.class.getSimpleName();

    private static final String ARGS_DEVICE_CONTEXT = "ARGS_DEVICE_CONTEXT";

    private static final String ARGS_IS_ONBOARDING_FLOW = "ARGS_IS_ONBOARDING_FLOW";

    private DeviceContext deviceContext;

    private DimmerSlidingBar dimmerSlidingBar;

    private boolean onboardingFlow;

    /**
     * The device context must be a DeviceContextImpl, since it is cast to that type to be stored
     * as a Serializable argument.
     */
    public static SetMinThresholdFragment newInstance(DeviceContext deviceContext,
                                                      boolean isOnboardingFlow) {

        Bundle args = new Bundle();
        args.putSerializable(ARGS_DEVICE_CONTEXT, (DeviceContextImpl) deviceContext);
        args.putBoolean(ARGS_IS_ONBOARDING_FLOW, isOnboardingFlow);
        SetMinThresholdFragment fragment = new SetMinThresholdFragment();
        fragment.g(args);
        return fragment;
    }

    /**
     * Builds the presenter from a user context created from the app-wide configuration of the
     * current activity.
     */
    @Override
    public SetMinThresholdContract.SetMinThresholdPresenter createPresenter() {
        AppConfig appConfig = AppConfig.getOrCreateInstance(getActivity());
        return new SetMinThresholdPresenterImpl(UserContextFactory.create(appConfig));
    }

    /**
     * Set only in onAttach when the host activity implements the callbacks; stays null otherwise,
     * which turns the test, help and nav action buttons into no-ops.
     */
    private DimmerCalibrationCallbacks dimmerCalibrationListener;

    /**
     * Every change reported by the slider is sent straight to the presenter for the current
     * device, so no separate save step exists.
     */
    private DimmerSlidingBar.DimmerSlidingBarListener dimmerListener = new DimmerSlidingBar.DimmerSlidingBarListener() {
        @Override
        public void onValueChanged(int percent) {
            getPresenter().setMinThreshold(deviceContext, percent);
        }
    };

    /**
     * Pushes the slider's current value to the presenter before telling the host that test was
     * pressed, but only when a host callback exists.
     */
    private View.OnClickListener testClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (dimmerCalibrationListener != null) {
                getPresenter().setMinThreshold(deviceContext, dimmerSlidingBar.getValue());
                dimmerCalibrationListener.onTestClicked();
            }
        }
    };

    private View.OnClickListener helpClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dimmerCalibrationListener != null) {
                dimmerCalibrationListener.onHelpClicked();
            }
        }
    };

    /**
     * Returns quietly if the fragment is no longer attached to an activity.
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (getActivity() == null) {
                return;
            }
            getActivity().onBackPressed();
        }
    };

    private View.OnClickListener navActionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (dimmerCalibrationListener != null) {
                dimmerCalibrationListener.onNavActionClicked();
            }
        }
    };

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof DimmerCalibrationCallbacks) {
            dimmerCalibrationListener = (DimmerCalibrationCallbacks) activity;
        }
    }

    /**
     * Arguments are read here, before onViewCreated runs, because that method uses deviceContext
     * and onboardingFlow straight away.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_set_min_threshold, container, false);

        readArguments();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        dimmerSlidingBar = view.findViewById(R.id.dimmer_sliding_bar);
        dimmerSlidingBar.setDimmerSlidingBarListener(dimmerListener);

        TextView subtitleText = view.findViewById(R.id.text_subtitle);
        subtitleText.setText(getSubtitle());

        // The presenter answers through showMinThreshold, which writes into dimmerSlidingBar, so
        // the bar must be found before this call.
        getPresenter().loadMinThreshold(deviceContext);

        view.findViewById(R.id.button_test).setOnClickListener(testClickListener);
        view.findViewById(R.id.button_help).setOnClickListener(helpClickListener);
        view.findViewById(R.id.image_nav_back).setOnClickListener(backClickListener);
        view.findViewById(R.id.text_nav_action).setOnClickListener(navActionClickListener);

        // The nav action stays visible only for a KP405 in the onboarding flow; for example, a
        // KP405 outside onboarding, or any other model during onboarding, hides it.
        if (!"KP405".equals(deviceContext.getModel())
                || !onboardingFlow) {
            view.findViewById(R.id.text_nav_action).setVisibility(View.GONE);
        }
    }

    /**
     * For a KP405, the shared dimmer-range message is formatted with that model's short name;
     * every other model gets a fixed message.
     */
    private String getSubtitle() {
        String subtitle;
        if ("KP405".equals(deviceContext.getModel())) {
            subtitle = a(R.string.qig_set_dimmer_range_message,
                    e_(R.string.device_short_name_kp405));
        } else {
            subtitle = e_(R.string.hs220_qig_set_dimmer_range_message);
        }
        return subtitle;
    }

    /**
     * Outside onboarding the slider shows the loaded percent; the enabled flag is passed through
     * in both cases.
     */
    @Override
    public void showMinThreshold(int percent, boolean enabled) {
        if (onboardingFlow) {
            // During onboarding the slider always shows a fixed level
            dimmerSlidingBar.setUIWithValue(
                    23, enabled);
        } else {
            dimmerSlidingBar.setUIWithValue(percent, enabled);
        }
    }

    /**
     * With no arguments both fields keep their defaults, leaving deviceContext null for
     * onViewCreated.
     */
    private void readArguments() {
        if (getArguments() == null) {
            return;
        }
        deviceContext = (DeviceContext) getArguments().getSerializable(ARGS_DEVICE_CONTEXT);
        onboardingFlow = getArguments().getBoolean(ARGS_IS_ONBOARDING_FLOW);
    }
}
