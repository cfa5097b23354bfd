/*
 * Fragment for the calibration step where the user drags a dimmer slider to choose the minimum
 * brightness threshold; each value is sent together with the maximum obtained from
 * showMaxThreshold. Drag values are sent only when the token bucket does not report throttling. A
 * committed value that arrives while throttled is kept in pendingValue, and pollRunnable sends it
 * on its next 350 ms tick. Polling starts in onViewCreated and stops when the test button is
 * clicked or in onDestroy. The back button either restarts calibration, when the device reports
 * its max threshold enabled, or performs a normal back press.
 */
package com.jaltatia.hellotp.features.onboarding.dimmercalibration.configminmaxthreshold;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import app.notify.TokenBucket;

import com.jaltatia.hellotp.ui.dimmerslidingbar.DimmerSlidingBar;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.resources4.LayoutRes2;

import app.config.AppConfig;

import calibration.CalibrationListener;

import dimmer2.DimmerPresenter;
import dimmer2.DimmerView;
import dimmer2.DimmerPresenterImpl;

import app.device.util.AppIotUtils;

public class SetMinThresholdFragment extends AbstractMvpFragment<DimmerView, DimmerPresenter>
    implements DimmerView {

  public static final String TAG = SetMinThresholdFragment.class.getSimpleName();

  /**
   * Used only through isThrottled and reset. Its 350.0 matches the poll period below.
   */
  private TokenBucket tokenBucket = new TokenBucket(1.0, 350.0);
  /**
   * The no-argument Handler posts to the looper of the thread that creates the fragment, so
   * pollRunnable runs on that thread.
   */
  private Handler handler = new Handler();
  /**
   * -1 marks that no committed value is waiting for the poll.
   */
  private int pendingValue = -1;
  private DeviceContext deviceContext;
  /**
   * Stays null until showMaxThreshold runs, and is passed as it stands, null included, to every
   * calibrateThresholds call.
   */
  private Integer maxThreshold = null;
  private TextView currentBrightText;
  private boolean onboardingFlow;
  /**
   * True only when the device context reports max threshold enable equal to 1; a null or any other
   * value gives false.
   */
  private boolean maxThresholdEnabled = false;
  private CalibrationListener calibrationListener;
  private DimmerSlidingBar dimmerSlidingBar;

  private DimmerSlidingBar.DimmerSlidingBarListener slidingBarListener =
      new DimmerSlidingBar.DimmerSlidingBarListener() {
        @Override
        public void onValueChanging(int value) {
          AppLog.debug("calibrate_brightness: ", "" + System.currentTimeMillis());
          // A value is sent only when isThrottled returns false. Otherwise this drag value is
          // dropped, not kept as pending.
          if (!tokenBucket.isThrottled()) {
            // Clearing the pending value when a newer one goes out stops the next poll from
            // resending an older committed value.
            pendingValue = -1;
            getPresenter().calibrateThresholds(deviceContext, value, maxThreshold);
          }
        }

        @Override
        public void onValueCommitted(int value) {
          if (!tokenBucket.isThrottled()) {
            pendingValue = -1;
            getPresenter().calibrateThresholds(deviceContext, value, maxThreshold);
          } else {
            // The final slider position is kept so that it still reaches the device: a commit
            // throttled at time t is sent by the poll at most 350 ms later.
            pendingValue = value;
          }
        }

        @Override
        public void onPositionChanged(int y) {
          int sliderBottomY = dimmerSlidingBar.getBottom();
          currentBrightText.setY(sliderBottomY - y - (currentBrightText.getHeight() / 2));
        }
      };

  private View.OnClickListener testClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (calibrationListener != null) {
        // Polling stops before leaving this step; a value still pending at that moment is not
        // sent.
        handler.removeCallbacks(pollRunnable);
        calibrationListener.showTestCalibration();
      }
    }
  };

  private View.OnClickListener helpClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (calibrationListener != null) {
        calibrationListener.showCalibrationHelp();
      }
    }
  };

  private View.OnClickListener backClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (getActivity() == null) {
        return;
      }
      // With the max threshold enabled, back restarts the whole calibration instead of popping
      // this step.
      if (maxThresholdEnabled) {
        calibrationListener.restartCalibration();
      } else {
        getActivity().onBackPressed();
      }
    }
  };

  private View.OnClickListener navActionClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (calibrationListener != null) {
        calibrationListener.onCalibrationFinished();
      }
    }
  };

  // Sends the last value held back by the throttle, then reschedules itself.
  private Runnable pollRunnable = new Runnable() {
    @Override
    public void run() {
      if (pendingValue != -1) {
        // Sends the held value, clears it so it goes out only once, and resets the bucket.
        getPresenter().calibrateThresholds(deviceContext, pendingValue, maxThreshold);
        pendingValue = -1;
        tokenBucket.reset();
      }
      // Reposts itself whether or not anything was pending, so it keeps running until
      // removeCallbacks is called.
      handler.postDelayed(pollRunnable, 350);
    }
  };

  private void readArguments() {
    if (getArguments() == null) {
      return;
    }
    deviceContext = (DeviceContext) getArguments().getSerializable("ARGS_DEVICE_CONTEXT");
    onboardingFlow = getArguments().getBoolean("ARGS_IS_ONBOARDING_FLOW", false);
    // The null check comes first because comparing with 1 unboxes the value.
    maxThresholdEnabled = deviceContext.getMaxThresholdEnable() != null &&
        deviceContext.getMaxThresholdEnable() == 1;
  }

  private String getMinLevelDescription() {
    return String
        .format("%s %s",
            String.format("%s, %s",
                getString(StringIds.talkback_dimmer_light_level, dimmerSlidingBar.getLevel()),
                getString(StringIds.talkback_dimmer_light_level_slide_bar)),
            getString(StringIds.talkback_double_tap_drag_tip));
  }

  private String getLedDescription() {
    return getString(StringIds.desc_recommended_min_brightness_for_led);
  }

  private String getIncandescentDescription() {
    return getString(StringIds.desc_recommended_min_brightness_for_incandescent_light);
  }

  private void setupAccessibility(View rootView) {
    View text_title = rootView.findViewById(ViewIds.text_title);
    if (text_title != null) {
      AccessibilityUtilsKt.setTextDescription(text_title, getString(StringIds.find_minimum_light_level));
      AccessibilityUtilsKt.defaultDelegate(text_title).asHeading();
    }

    AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(ViewIds.image_nav_back))
        .description(this::getBackText)
        .withClassName(Button.class.getName());

    AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(ViewIds.button_test))
        .withClassName(Button.class.getName());
    AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(ViewIds.button_help))
        .withClassName(Button.class.getName());

    AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(ViewIds.button_help_layout))
        .withClassName(Button.class.getName());

    AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(ViewIds.cl_min_level_led))
        .description(this::getLedDescription);

    AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(ViewIds.cl_min_level_incan))
        .description(this::getIncandescentDescription);
  }

  private String getBackText() {
    return getString(StringIds.common_back);
  }

  public static SetMinThresholdFragment newInstance(DeviceContext deviceContext,
                                                    boolean isOnboardingFlow) {
    Bundle args = new Bundle();
    args.putSerializable("ARGS_DEVICE_CONTEXT", (DeviceContextImpl) deviceContext);
    args.putBoolean("ARGS_IS_ONBOARDING_FLOW", isOnboardingFlow);
    SetMinThresholdFragment configMinThresholdFragment = new SetMinThresholdFragment();
    configMinThresholdFragment.setArguments(args);

    return configMinThresholdFragment;
  }

  /**
   * Only the device name in the subtitle differs: the short KP405 name for that model, and the
   * generic smart dimmer name for every other model.
   */
  private String getRangeMessage() {
    if ("KP405".equals(deviceContext.getModel())) {
      return getString(StringIds.qig_set_dimmer_range_message,
          getString(StringIds.device_short_name_kp405));
    }
    return getString(StringIds.qig_set_dimmer_range_message,
        getString(StringIds.smart_dimmer));
  }

  @Override
  public void showMinThreshold(int minThreshold, boolean animate) {
    // In the onboarding flow the bar starts at 23 whatever value was fetched.
    if (onboardingFlow) {
      dimmerSlidingBar.setUIWithValue(23, animate);
    } else {
      dimmerSlidingBar.setUIWithValue(minThreshold, animate);
    }
    // Set after the bar moves so the description reads the new level.
    dimmerSlidingBar.setContentDescription(getMinLevelDescription());
  }

  @Override
  public void showMaxThreshold(Integer maxThreshold, boolean animate) {
    // Stored for use in every later calibration call on this screen; the slider here does not show
    // it.
    this.maxThreshold = maxThreshold;
  }

  @Override
  public DimmerPresenter createPresenter() {
    AppConfig appConfig = AppConfig.getOrCreateInstance(getActivity());
    return new DimmerPresenterImpl(AppIotUtils.newUserContext(appConfig));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    if (activity instanceof CalibrationListener) {
      calibrationListener = (CalibrationListener) activity;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    rootView = inflater.inflate(LayoutRes2.fragment_set_min_threshold, container, false);
    // Runs here so that deviceContext is set before onViewCreated reads its model and starts
    // fetching.
    readArguments();

    return rootView;
  }

  @Override
  public void onDestroy() {
    // Without this, the self-reposting poll would keep running and calling the presenter after the
    // fragment is destroyed.
    handler.removeCallbacks(pollRunnable);
    super.onDestroy();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    dimmerSlidingBar = (DimmerSlidingBar) view.findViewById(ViewIds.dimmer_sliding_bar);
    dimmerSlidingBar.setDimmerSlidingBarListener(slidingBarListener);
    currentBrightText = (TextView) view.findViewById(ViewIds.current_min_bright_text);

    TextView rangeText = (TextView) view.findViewById(ViewIds.text_subtitle);
    rangeText.setText(getRangeMessage());
    // The slider and label are looked up first because the show callbacks and the sliding bar
    // listener use them.
    getPresenter().fetchThresholds(deviceContext);

    view.findViewById(ViewIds.button_test).setOnClickListener(testClickListener);
    view.findViewById(ViewIds.button_help).setOnClickListener(helpClickListener);
    view.findViewById(ViewIds.image_nav_back).setOnClickListener(backClickListener);
    view.findViewById(ViewIds.text_nav_action).setOnClickListener(navActionClickListener);

    // The nav action stays visible only when the model equals "KP405" and this is the onboarding
    // flow.
    if (!"KP405".equals(deviceContext.getModel()) || !onboardingFlow) {
      view.findViewById(ViewIds.text_nav_action).setVisibility(View.GONE);
    }

    // Starts the poll loop; its first tick runs 350 ms after the view is created.
    handler.postDelayed(pollRunnable, 350);
    setupAccessibility(view);
  }

}
