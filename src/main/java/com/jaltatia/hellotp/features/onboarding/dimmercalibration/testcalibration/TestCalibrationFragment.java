/*
 * Runs the dimmer calibration test screen. It shows a titled animation page, asks the presenter to
 * send a test calibration request to the device, and plays a sliding bar animation alongside. When
 * the bar animation ends, control passes to the host activity's CalibrationListener to show the
 * flickering check.
 */
package com.jaltatia.hellotp.features.onboarding.dimmercalibration.testcalibration;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.ui.dimmerslidingbar.DimmingAutoSlidingBar;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import pageview.PageViewDelegate;

import app.device.util.AppIotUtils;
import app.config.AppConfig;

public class TestCalibrationFragment extends AbstractMvpFragment<MvpView, TestCalibrationPresenter> implements MvpView,
        DimmingAutoSlidingBar.AutoSlidingBarListener {
    public static final String TAG = "TestCalibrationFragment";
    private PageViewDelegate pageView;
    private DimmingAutoSlidingBar slidingBar;
    private DeviceContext deviceContext;
    /**
     * Set in onAttach only when the host activity implements calibration.CalibrationListener.
     */
    private calibration.CalibrationListener listener;

    private void loadArguments() {
        if (getArguments() == null)
            return;

        // Reads the same key newInstance writes; left null when the fragment has no arguments.
        deviceContext = (DeviceContext) getArguments().getSerializable("ARGS_DEVICE_CONTEXT");
    }

    private void setupTitleAccessibility(View view) {
        View title = view.findViewById(ViewIds.text_title);
        if (title != null) {
            // Gives the title view an accessibility description equal to the test title string.
            AccessibilityUtilsKt.defaultDelegate(title).description(() -> getTestTitle());
        }
    }

    private String getTestTitle() {
        return getString(StringIds.hs220_qig_dimming_test_title);
    }

    public static TestCalibrationFragment newInstance(DeviceContext deviceContext) {
        Bundle args = new Bundle();
        // The cast to DeviceContextImpl lets the context be stored with putSerializable; a
        // DeviceContext of another implementation would fail this cast.
        args.putSerializable("ARGS_DEVICE_CONTEXT", (DeviceContextImpl) deviceContext);

        TestCalibrationFragment fragment = new TestCalibrationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private String getTestMessage() {
        String testMessage;
        // KP405 devices get the shared message formatted with that model's short name; every other
        // model gets the HS220 wording.
        if ("KP405".equals(deviceContext.getModel())) {
            testMessage = getString(StringIds.qig_dimming_test_message, getString(StringIds.device_short_name_kp405));
        } else {
            testMessage = getString(StringIds.hs220_qig_dimming_test_message);
        }
        return testMessage;
    }

    @Override
    public void onAnimationFinished() {
        listener.showFlickeringCheck();
    }

    @Override
    public TestCalibrationPresenter createPresenter() {
        AppConfig config = AppConfig.getOrCreateInstance(getActivity());
        UserContext userContext = AppIotUtils.newUserContext(config);
        return new TestCalibrationPresenterImpl(userContext);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof calibration.CalibrationListener) {
            listener = (calibration.CalibrationListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are loaded here, before onViewCreated, because getTestMessage and
        // startCalibration there both read deviceContext.
        loadArguments();
        return inflater.inflate(LayoutRes2.fragment_flickering_check, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pageView = new PageViewDelegate(view);
        PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.hs220_qig_dimming_test_title))
                .setSubText(getTestMessage())
                .setAnimationFilename("lottie/dimmercalibration/dimming_test.json").build();
        pageView.bind(pageViewModel);

        TestCalibrationPresenter presenter = getPresenter();
        // 3000 and 1000 are passed as the duration and delay of the test request; the sliding bar
        // is started right after, without waiting for the device response.
        presenter.startCalibration(deviceContext, 3000, 1000);
        slidingBar = view.findViewById(ViewIds.sliding_bar);
        // This fragment is the bar's listener, so onAnimationFinished fires when the animation
        // completes.
        slidingBar.setDimmerAutoSlidingBarListener(this);

        slidingBar.startAnimation();

        setupTitleAccessibility(view);
    }
}
