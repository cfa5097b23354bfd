/*
 * Screen for editing camera detection zones drawn over a live stream. `onCreate` reads the device
 * id, preset index and detection type, wires the `ViewPortLayout` and buttons, and asks the
 * presenter for person zones (type 1) or motion zones. `onDetectAreasLoaded` turns those zones
 * into polygons. The layout listener and click handlers keep the buttons in sync through
 * `refreshControlStates`. Saving converts the polygons back into detect areas and hands them to
 * the presenter. Back presses are held back while `backPressEnabled` is true, until
 * `onFinishRequested` clears it and calls `onBackPressed` again.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;

import com.jaltatia.hellotp.features.device.camera.livestream.LiveStreamComponentView;
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.viewport.ActivityZonePolygon;
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.viewport.ViewPortLayout;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.common.utils.TextUtils;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.ZendaVex;

import app.resources4.ViewIds;
import resources.LayoutIds;
import app.resources4.StringIds;

import app.config.AppConfig;
import app.core.AppController;

import zendavex.ZendaVexUtils;

import java.util.List;

public class KCActivityZoneSettingActivity extends AbstractMvpActivity<ActivityZoneView, ActivityZonePresenter>
    implements ActivityZoneView {

  /**
   * Tag passed to `showSafely` for the error dialog.
   */
  private static final String ERROR_DIALOG_TAG = KCActivityZoneSettingActivity.class.getSimpleName() + "_ERROR_DIALOG";
  private View progressIndicator;
  private LiveStreamComponentView liveStreamView;
  private TextureView liveTextureView;
  private ViewPortLayout viewPortLayout;
  private DeviceContext deviceContext;
  private View navBackButton;
  private View emptyView;
  private View addZoneButton;
  private View addingModeControls;
  private View deleteButton;
  private View addButton;
  private View saveButton;
  /**
   * Stays null when the intent has no preset extra, and is passed as null to the presenter's fetch
   * and save calls.
   */
  private Integer presetIndex;
  /**
   * A value of 1 selects person detection. Any other value, including 0 when the extra is absent,
   * selects motion detection.
   */
  private int detectionType;
  /**
   * While true, `onBackPressed` never reaches `super`. Only `onFinishRequested` sets it false.
   */
  private boolean backPressEnabled = true;
  /**
   * Set after a submit and cleared by `onRequestFailed` and `onFinishRequested`. It blocks repeat
   * saves from the save button and the back press.
   */
  private boolean saveInProgress = false;

  /**
   * Selection, add and remove events all route to `refreshControlStates`. A touch with `out` true
   * slides the adding controls away; `out` false brings them back.
   */
  private ViewPortLayout.ViewPortListener viewPortListener = new ViewPortLayout.ViewPortListener() {

    @Override
    public void onSelectionCleared() {
      refreshControlStates();
    }

    @Override
    public void onViewPortTouch(ActivityZonePolygon viewPort, boolean out) {
      animateAddingControls(!out);
    }

    @Override
    public void onViewPortAdded(ActivityZonePolygon viewPort) {
      refreshControlStates();
    }

    @Override
    public void onViewPortRemoved(ActivityZonePolygon viewPort) {
      refreshControlStates();
    }

    @Override
    public void onSelectedViewPortChanged(ActivityZonePolygon viewPort) {
      refreshControlStates();
    }
  };

  private View.OnClickListener onDeleteClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      viewPortLayout.removeViewPort(viewPortLayout.getSelectedViewPort());
      viewPortLayout.refreshView();
    }
  };

  /**
   * Shared by the empty-state add-zone button and the add button in the adding controls.
   */
  private View.OnClickListener onAddClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      viewPortLayout.addViewPortAtCenter();
      viewPortLayout.refreshView();
    }
  };

  private View.OnClickListener onSaveClick = new View.OnClickListener() {
    @Override
    public void onClick(View v) {
      if (saveInProgress) {
        return;
      }
      // Submits every polygon currently in the layout, not just the selected one.
      submitViewPorts(viewPortLayout.getViewPorts());
    }
  };

  /**
   * Passes -1 as the preset, so no preset extra is written and `presetIndex` stays null.
   */
  public static void start(Activity fromActivity, DeviceContext deviceContext, int detectionType) {
    startWithDetectionType(fromActivity, deviceContext, -1, detectionType);
  }

  public static void startWithDetectionType(Activity fromActivity, DeviceContext deviceContext, int presetIndex, int detectionType) {
    Intent intent = new Intent(fromActivity, KCActivityZoneSettingActivity.class);
    intent.putExtra("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
    if (presetIndex != -1) {
      intent.putExtra("EXTRA_KEY_PRESET_INDEX", presetIndex);
    }
    intent.putExtra("EXTRA_DETECTION_TYPE", detectionType);
    fromActivity.startActivity(intent);
  }

  /**
   * Writes no detection-type extra, so `detectionType` stays 0 and motion zones are fetched.
   */
  public static void startInHomeAwayMode(Activity fromActivity, DeviceContext deviceContext,
                                         int presetIndex, Boolean isHomeAwayModeOn) {
    Intent intent = new Intent(fromActivity, KCActivityZoneSettingActivity.class);
    intent.putExtra("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
    intent.putExtra("EXTRA_IS_IN_HOME_AWAY_MODE", isHomeAwayModeOn);
    if (presetIndex != -1) {
      intent.putExtra("EXTRA_KEY_PRESET_INDEX", presetIndex);
    }
    fromActivity.startActivity(intent);
  }

  /**
   * Any extra that is missing leaves its field at its default. `deviceContext` stays null when the
   * id is empty.
   */
  private void readIntentExtras() {
    if (getIntent() != null) {
      String deviceId = getIntent().getStringExtra("EXTRA_KEY_DEVICE_ID");
      if (!TextUtils.isEmpty(deviceId)) {
        deviceContext = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
      }

      if (getIntent().hasExtra("EXTRA_KEY_PRESET_INDEX")) {
        // The -1 default cannot apply here, because `hasExtra` was checked first.
        presetIndex = getIntent().getIntExtra("EXTRA_KEY_PRESET_INDEX", -1);
      }

      if (getIntent().hasExtra("EXTRA_DETECTION_TYPE")) {
        detectionType = getIntent().getIntExtra("EXTRA_DETECTION_TYPE", -1);
      }
    }
  }

  private void setupAccessibility() {
    if (navBackButton != null) {
      AccessibilityUtilsKt.defaultDelegate(navBackButton)
          .description(this::getBackLabel);
    }
    if (addZoneButton != null) {
      // The add-zone button gets the default delegate with no custom description.
      AccessibilityUtilsKt.defaultDelegate(addZoneButton);
    }
    if (deleteButton != null) {
      AccessibilityUtilsKt.defaultDelegate(deleteButton)
          .description(this::getDeleteLabel);
    }
    if (addButton != null) {
      AccessibilityUtilsKt.defaultDelegate(addButton)
          .description(this::getAddLabel)
          .withHint(this::getAddHint);
    }
    if (saveButton != null) {
      AccessibilityUtilsKt.defaultDelegate(saveButton)
          .description(this::getDoneLabel);
    }
  }

  private boolean canAddViewPort() {
    // At most four zones. With 3 zones this returns true; with 4 it returns false and the add
    // button is disabled.
    return viewPortLayout.getViewPortCount() < 4;
  }

  private boolean isEmptyViewVisible() {
    if (emptyView == null) {
      return false;
    }
    return emptyView.getVisibility() == View.VISIBLE;
  }

  private String getBackLabel() {
    return getString(StringIds.common_back);
  }

  private String getDeleteLabel() {
    return getString(StringIds.talkback_label_delete_activity_zone);
  }

  private String getAddLabel() {
    return getString(StringIds.talkback_label_add_activity_zone);
  }

  private String getAddHint() {
    return getString(StringIds.talkback_hint_activate_to_add_activity_zoom);
  }

  private String getDoneLabel() {
    return getString(StringIds.common_done);
  }

  private void setAddEnabled(boolean enabled) {
    addButton.setEnabled(enabled);
  }

  /**
   * `start` is the current offset; 0 means the controls are at rest.
   */
  private void animateAddingControls(boolean visible) {
    float start = addingModeControls.getTranslationY();
    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) addingModeControls.getLayoutParams();
    // Margins are included so the controls slide fully off. Example: height 120 with margins 8 and
    // 8 gives a hidden offset of 136.
    float height = addingModeControls.getHeight() + params.bottomMargin + params.topMargin;

    float end = visible ? 0 : height;
    // Only animate when sliding out from rest or sliding back to rest
    if (start == 0 || end == 0) {
      ViewCompat.animate(addingModeControls)
          .setDuration(addingModeControls.getResources().getInteger(android.R.integer.config_shortAnimTime))
          .setInterpolator(new DecelerateInterpolator())
          .translationY(end)
          .start();
    }
  }

  private void setAddingModeVisible(boolean visible) {
    addingModeControls.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  private void setEmptyStateVisible(boolean visible) {
    emptyView.setVisibility(visible ? View.VISIBLE : View.GONE);
    // The nav-back button is visible only together with the empty state.
    navBackButton.setVisibility(visible ? View.VISIBLE : View.GONE);
  }

  /**
   * Example: 2 zones with none selected leaves delete disabled, empty state hidden, adding
   * controls shown, and add enabled because 2 < 4.
   */
  private void refreshControlStates() {
    deleteButton.setEnabled(viewPortLayout.getSelectedViewPort() != null);
    setEmptyStateVisible(viewPortLayout.getViewPortCount() <= 0);
    setAddingModeVisible(viewPortLayout.getViewPortCount() > 0);
    setAddEnabled(canAddViewPort());
  }

  private void submitViewPorts(List viewPorts) {
    // Polygons are converted relative to the layout's content rect, the same rect used when
    // loading them.
    List detectAreas = ZendaVexUtils.toDetectAreas(viewPortLayout.getContentRect(), viewPorts);
    if (1 == detectionType) {
      getPresenter().savePersonDetectAreas(deviceContext, detectAreas, presetIndex);
    } else {
      getPresenter().saveMotionDetectAreas(deviceContext, detectAreas, presetIndex);
    }
    // Set after the presenter call and cleared only by the failure or finish callbacks.
    saveInProgress = true;
  }

  @Override
  public void setKeepScreenOn(boolean keepScreenOn) {
    // Here this only shows or hides the progress indicator while an update runs.
    progressIndicator.setVisibility(keepScreenOn ? View.VISIBLE : View.GONE);
  }

  @Override
  public ActivityZonePresenter createPresenter() {
    return new ActivityZonePresenter2(AppConfig.getOrCreateInstance(this));
  }

  @Override
  protected boolean isBackPressedCallbackEnable() {
    return true;
  }

  @Override
  public void onRequestFailed(IOTResponse iotResponse) {
    // Cleared so save is possible again. The dialog's OK button still finishes the screen.
    saveInProgress = false;
    final AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultOkBuilder(this);
    builder.setPositiveButton(StringIds.button_ok_uppercase, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int which) {
        KCActivityZoneSettingActivity.this.finish();
        dialog.dismiss();
      }
    });
    final AlertStyleDialogFragment loginFailedDialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(getResources().getString(StringIds.alert_something_wrong_error_title),
        getResources().getString(StringIds.alert_something_wrong_error_message), builder);

    if (!loginFailedDialog.isVisible()) {
      loginFailedDialog.showSafely(this, ERROR_DIALOG_TAG);
    }
  }

  @Override
  public void onBackPressed() {
    // Back is intercepted until the presenter asks to finish
    if (backPressEnabled) {
      // With `backPressEnabled` true, back only submits when the empty view is showing and no save
      // is pending. In every other case the press is ignored.
      if (isEmptyViewVisible() && !saveInProgress) {
        submitViewPorts(viewPortLayout.getViewPorts());
      }
    } else {
      super.onBackPressed();
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Immersive mode is set here and set again whenever the window regains focus.
    ScreenUtils.setImmersiveMode(getWindow().getDecorView());
    setContentView(LayoutIds.activity_zone_setting);

    // Must run before the fetch below, which needs `deviceContext`, `presetIndex` and
    // `detectionType`.
    readIntentExtras();

    liveStreamView = findViewById(ViewIds.live_stream_component_view);
    liveTextureView = findViewById(ViewIds.live_view);

    viewPortLayout = findViewById(ViewIds.view_port_layout);
    viewPortLayout.setViewPortLayoutListener(viewPortListener);

    navBackButton = findViewById(ViewIds.image_nav_back);
    navBackButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    emptyView = findViewById(ViewIds.view_empty);
    addZoneButton = emptyView.findViewById(ViewIds.button_add_zone);
    addZoneButton.setOnClickListener(onAddClick);

    addingModeControls = findViewById(ViewIds.adding_mode_controls_view);
    deleteButton = addingModeControls.findViewById(ViewIds.delete_button);
    deleteButton.setOnClickListener(onDeleteClick);

    addButton = addingModeControls.findViewById(ViewIds.add_button);
    addButton.setOnClickListener(onAddClick);

    saveButton = addingModeControls.findViewById(ViewIds.save_button);
    saveButton.setOnClickListener(onSaveClick);

    progressIndicator = findViewById(ViewIds.updating_zone_progress_indicator);

    // Match the zone overlay to the live view size once it is laid out
    liveStreamView.getViewTreeObserver().addOnPreDrawListener(
        new ViewTreeObserver.OnPreDrawListener() {

          @Override
          public boolean onPreDraw() {
            // The listener removes itself, so the resize runs only on the first pre-draw.
            // Returning true lets that frame draw.
            liveStreamView.getViewTreeObserver().removeOnPreDrawListener(this);
            FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) viewPortLayout.getLayoutParams();
            // The zone overlay takes the texture view's width and height, centered, so zone
            // coordinates line up with the video.
            if (liveTextureView.getLayoutParams() != null) {
              layoutParams.height = liveTextureView.getLayoutParams().height;
              layoutParams.width = liveTextureView.getLayoutParams().width;
              layoutParams.gravity = Gravity.CENTER;
              viewPortLayout.setLayoutParams(layoutParams);
            }
            return true;
          }
        });

    // Both the empty state and the adding controls stay hidden until the zones arrive.
    setAddingModeVisible(false);
    setEmptyStateVisible(false);
    if (1 == detectionType) {
      getPresenter().fetchPersonDetectAreas(deviceContext, presetIndex);
    } else {
      getPresenter().fetchMotionDetectAreas(deviceContext, presetIndex);
    }
    setupAccessibility();
  }

  @Override
  protected void onPause() {
    super.onPause();
    // The stream is hidden on pause and restarted with a loading state in `onResume`.
    liveStreamView.hideLiveView();
  }

  @Override
  protected void onResume() {
    super.onResume();
    liveStreamView.setLoading(true);
    liveStreamView.showLiveStream(deviceContext);
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus) {
      // Re-applied on focus because system bars can reappear after dialogs or app switches.
      ScreenUtils.setImmersiveMode(getWindow().getDecorView());
    }
  }

  @Override
  public void onDetectAreasLoaded(List detectAreas) {
    if (ZendaVexUtils.isNullOrEmpty(detectAreas)) {
      // Null or empty zones clear the overlay and show the empty state.
      viewPortLayout.clear();
      setEmptyStateVisible(true);
      setAddingModeVisible(false);
    } else {
      // The content rect is read before clearing. Each zone is then converted into polygon points
      // relative to it.
      RectF containerRect = viewPortLayout.getContentRect();
      viewPortLayout.clear();
      for (ZendaVex zendaVex : (List<ZendaVex>) detectAreas) {
        List rects = ZendaVexUtils.toRects(containerRect, zendaVex);
        viewPortLayout.addViewPort(rects);
      }
      // The empty state stays hidden once at least one polygon was added.
      setEmptyStateVisible(viewPortLayout.getViewPortCount() <= 0);
      setAddingModeVisible(true);
    }
    viewPortLayout.refreshView();
    setAddEnabled(canAddViewPort());
  }

  @Override
  public void onFinishRequested() {
    saveInProgress = false;
    // Clearing the flag first makes the `onBackPressed` call below fall through to `super` and
    // close the screen.
    backPressEnabled = false;
    onBackPressed();
  }
}
