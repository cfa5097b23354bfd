/*
 * Fragment for the calibration step where the user drags a dimmer slider to choose the maximum
 * brightness threshold. The device context and onboarding flag are read from the arguments in
 * onCreateView, before onViewCreated uses them to wire the slider and buttons and to call
 * fetchThresholds. The DimmerView callbacks showMinThreshold and showMaxThreshold then fill the
 * stored thresholds and position the slider. Each slider change, each commit and the next button
 * send the current min and max pair through calibrateThresholds, and the host activity, if it
 * implements CalibrationListener, is told which step to show next.
 */
package com.jaltatia.hellotp.features.onboarding.dimmercalibration.configminmaxthreshold;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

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

public class SetMaxThresholdFragment extends AbstractMvpFragment<DimmerView, DimmerPresenter>
    implements DimmerView {

  public static final String TAG = SetMaxThresholdFragment.class.getSimpleName();

  private DeviceContext deviceContext;
  /**
   * These defaults are what each calibrateThresholds call sends until a show callback replaces
   * them; in the onboarding flow showMinThreshold ignores the fetched value, so 23 stays in use.
   */
  private Integer minThreshold = 23;
  /**
   * In the onboarding flow showMaxThreshold moves the bar to 100 without storing anything here, so
   * this stays 100 until the user drags.
   */
  private Integer maxThreshold = 100;
  private DimmerSlidingBar dimmerSlidingBar;
  private TextView currentBrightText;
  private CalibrationListener calibrationListener;
  /**
   * When true, fetched thresholds are ignored in favour of the fixed defaults, and the nav action
   * may stay visible.
   */
  private boolean onboardingFlow;

  /**
   * Every value reported during a drag is sent at once, with no throttling, and replaces the
   * stored maximum.
   */
  private DimmerSlidingBar.DimmerSlidingBarListener slidingBarListener =
      new DimmerSlidingBar.DimmerSlidingBarListener() {
        @Override
        public void onValueChanging(int value) {
          // Logs a timestamp per drag event, which shows how often calibration calls go out.
          AppLog.debug("calibrate_brightness: ", "" + System.currentTimeMillis());
          maxThreshold = value;
          getPresenter().calibrateThresholds(deviceContext, minThreshold, maxThreshold);
        }

        @Override
        public void onValueCommitted(int value) {
          maxThreshold = value;
          getPresenter().calibrateThresholds(deviceContext, minThreshold, maxThreshold);
        }

        @Override
        public void onPositionChanged(int y) {
          // Keeps the label's vertical centre y pixels above the slider's bottom; for example,
          // bottom 800, y 200 and label height 40 give setY(580).
          int sliderBottomY = dimmerSlidingBar.getBottom();
          currentBrightText.setY(sliderBottomY - y - (currentBrightText.getHeight() / 2));
        }
      };

  private View.OnClickListener nextClickListener = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      // Does nothing unless the host implements CalibrationListener; otherwise it resends the
      // current pair before asking for the minimum-threshold step.
      if (calibrationListener != null) {
        getPresenter().calibrateThresholds(deviceContext, minThreshold, maxThreshold);
        calibrationListener.showSetMinThreshold();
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
      // getActivity returns null once the fragment is detached, so there is nothing to send the
      // back press to.
      if (getActivity() == null) {
        return;
      }
      getActivity().onBackPressed();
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

  /**
   * With no arguments bundle, deviceContext stays null and onboardingFlow stays false.
   */
  private void readArguments() {
    if (getArguments() == null) {
      return;
    }
    // These keys must match the ones written in newInstance.
    deviceContext = (DeviceContext) getArguments().getSerializable("ARGS_DEVICE_CONTEXT");
    onboardingFlow = getArguments().getBoolean("ARGS_IS_ONBOARDING_FLOW", false);
  }

  /**
   * Builds the TalkBack text as "level, slide bar label tip"; it reads the bar's current level, so
   * it is called only after the bar has been moved.
   */
  private String getMaxLevelDescription() {
    return String
        .format("%s %s",
            String.format("%s, %s",
                getString(StringIds.talkback_dimmer_light_level, dimmerSlidingBar.getLevel()),
                getString(StringIds.talkback_dimmer_max_light_level_slide_bar)),
            getString(StringIds.talkback_double_tap_drag_tip));
  }

  private void setupAccessibility(View rootView) {
    View text_title = rootView.findViewById(ViewIds.text_title);
    if (text_title != null) {
      AccessibilityUtilsKt.setTextDescription(text_title, getString(StringIds.find_maximum_light_level));
      AccessibilityUtilsKt.defaultDelegate(text_title).asHeading();
    }

    AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(ViewIds.image_nav_back))
        .description(this::getBackText)
        .withClassName(Button.class.getName());
    AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(ViewIds.button_help))
        .withClassName(Button.class.getName());

    AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(ViewIds.button_next))
        .withClassName(Button.class.getName());

    AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(ViewIds.button_help_layout))
        .withClassName(Button.class.getName());
  }

  private String getBackText() {
    return getString(StringIds.common_back);
  }

  public static SetMaxThresholdFragment newInstance(DeviceContext deviceContext,
                                                    boolean isOnboardingFlow) {
    Bundle args = new Bundle();
    // Bundle needs a Serializable value, so the context is cast to DeviceContextImpl; passing any
    // other DeviceContext implementation throws ClassCastException here.
    args.putSerializable("ARGS_DEVICE_CONTEXT", (DeviceContextImpl) deviceContext);
    args.putBoolean("ARGS_IS_ONBOARDING_FLOW", isOnboardingFlow);
    SetMaxThresholdFragment setMaxThresholdFragment = new SetMaxThresholdFragment();
    setMaxThresholdFragment.setArguments(args);

    return setMaxThresholdFragment;
  }

  /**
   * Outside onboarding, the fetched minimum is stored so that later calibrations keep it; the
   * slider on this screen is not touched.
   */
  @Override
  public void showMinThreshold(int minThreshold, boolean animate) {
    if (!onboardingFlow) {
      this.minThreshold = minThreshold;
    }
  }

  @Override
  public void showMaxThreshold(Integer maxThreshold, boolean animate) {
    // A null fetched maximum, or the onboarding flow, puts the bar at 100 and leaves the stored
    // maximum unchanged.
    if (onboardingFlow || maxThreshold == null) {
      dimmerSlidingBar.setUIWithValue(100, animate);
    } else {
      this.maxThreshold = maxThreshold;
      dimmerSlidingBar.setUIWithValue(maxThreshold.intValue(), animate);
    }
    // Set after the bar moves so the description reads the new level.
    dimmerSlidingBar.setContentDescription(getMaxLevelDescription());
  }

  @Override
  public DimmerPresenter createPresenter() {
    AppConfig appConfig = AppConfig.getOrCreateInstance(getActivity());
    return new DimmerPresenterImpl(AppIotUtils.newUserContext(appConfig));
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Hosts that do not implement the listener leave it null, and the next, help and nav action
    // buttons then do nothing.
    if (activity instanceof CalibrationListener) {
      calibrationListener = (CalibrationListener) activity;
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    rootView = inflater.inflate(LayoutRes2.fragment_set_max_threshold, container, false);
    // Runs here so that deviceContext is set before onViewCreated passes it to fetchThresholds and
    // reads its model.
    readArguments();

    return rootView;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    dimmerSlidingBar = (DimmerSlidingBar) view.findViewById(ViewIds.dimmer_sliding_bar);
    dimmerSlidingBar.setDimmerSlidingBarListener(slidingBarListener);
    dimmerSlidingBar.setForMaxThreshold();
    currentBrightText = (TextView) view.findViewById(ViewIds.current_max_bright_text);
    // The slider and label are looked up first because the show callbacks and the sliding bar
    // listener use them.
    getPresenter().fetchThresholds(deviceContext);

    view.findViewById(ViewIds.button_next).setOnClickListener(nextClickListener);
    view.findViewById(ViewIds.button_help).setOnClickListener(helpClickListener);
    view.findViewById(ViewIds.image_nav_back).setOnClickListener(backClickListener);
    view.findViewById(ViewIds.text_nav_action).setOnClickListener(navActionClickListener);

    // The nav action stays visible only when the model equals "KP405" and this is the onboarding
    // flow.
    if (!"KP405".equals(deviceContext.getModel()) || !onboardingFlow) {
      view.findViewById(ViewIds.text_nav_action).setVisibility(View.GONE);
    }

    setupAccessibility(view);
  }
}
