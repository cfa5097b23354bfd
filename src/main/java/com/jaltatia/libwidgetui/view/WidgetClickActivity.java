package com.jaltatia.libwidgetui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.app.AppCompatActivity;

import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.midetec.common.utils.TextUtils;

import app.resources3.ColorRes2;

import app.camera3.CameraWidgetRouter;

import app.navigation.CameraRouter;

import cloud.BleUtils;

import navigation.AppNavigator;

/**
 * Trampoline activity opened from a widget tap: it routes to one page chosen by the extras, then
 * finishes itself.
 */
public class WidgetClickActivity extends AppCompatActivity {
   private void dispatchLaunchPage(Activity activity) {
      int launchPage;
      // Any nonzero shared state counts as 1, so only zero forces the default entry.
      if (SharedIntState.getValue() == 0) {
         launchPage = 0;
      } else {
         launchPage = 1;
      }
      Bundle bundle = this.getIntent().getExtras();
      // Missing extras leave pageType at -1, which reaches the default branch and opens main with
      // a null bundle.
      int pageType = -1;
      if (bundle != null) {
         pageType = bundle.getInt("WIDGET_LAUNCH_PAGE", -1);
      }
      // Page 0 or a zero state value opens the default entry instead of a widget page
      if (pageType == 0 || launchPage == 0) {
         this.launchDefault(activity);
         return;
      }

      // Past the early return the bundle may still be null only for pageType -1, and that case
      // never reads from it.
      switch (pageType) {
         case 1:
            AppNavigator.openMainWithBundle(activity, bundle);
            break;
         case 2:
            // An absent id becomes an empty string and is still passed on, unlike cases 3 to 6,
            // which skip navigation on empty.
            String deviceId = bundle.getString("troubleshooting_device_id_md5", "");
            AppNavigator.openDeviceTroubleshooting(activity, deviceId);
            break;
         case 3:
            deviceId = bundle.getString("EXTRA_KEY_DEVICE_ID", "");
            if (!TextUtils.isEmpty(deviceId)) {
               CameraRouter.openVideoPlayFromContext(activity, deviceId);
            }
            break;
         case 4:
            deviceId = bundle.getString("device_id_md5", "");
            if (!TextUtils.isEmpty(deviceId)) {
               // This case passes the activity itself rather than the parameter; both are the same
               // object when called from processIntent.
               CameraWidgetRouter.openLiveView(this, deviceId);
            }
            break;
         case 5:
            deviceId = bundle.getString("device_id_md5", "");
            if (!TextUtils.isEmpty(deviceId)) {
               CameraWidgetRouter.openPlayback(activity, deviceId);
            }
            break;
         case 6:
            deviceId = bundle.getString("device_id_md5", "");
            if (!TextUtils.isEmpty(deviceId)) {
               CameraWidgetRouter.openCloudVideo(activity, deviceId);
            }
            break;
         case 7:
            // Both values must be non-empty, or nothing opens and the activity just finishes.
            String clipData = bundle.getString("EXTRA_CLIP_DATA");
            String filter = bundle.getString("EXTRA_FILTER");
            if (!TextUtils.isEmpty(clipData) && !TextUtils.isEmpty(filter)) {
               CameraRouter.openClip(activity, clipData, filter);
            }
            break;
         case 8:
            String streamUrl = bundle.getString("com.jaltatia.tapo.EXTRA_CAMERA_ACTIVITY_DATA_STREAM_URL");
            String videoId = bundle.getString("com.jaltatia.tapo.EXTRA_CAMERA_ACTIVITY_DATA_ID");
            // Duration defaults to 0 when absent; the other values here may be null and are passed
            // through unchecked.
            long duration = bundle.getLong("com.jaltatia.tapo.EXTRA_CAMERA_ACTIVITY_DATA_VIDEO_DURATION", 0);
            CameraRouter.openCloudVideoFromContext(this, bundle.getString("EXTRA_KEY_DEVICE_ID"), streamUrl, videoId, duration);
            break;
         default:
            AppNavigator.openMainWithBundle(activity, bundle);
            break;
      }

      // Finishes in every branch, including those that skipped navigation, so a bad intent closes
      // without showing anything.
      this.finish();
   }

   private void launchDefault(Context ctx) {
      Bundle extras = this.getIntent().getExtras();
      AppNavigator.openStartupWithBundle(ctx, extras);
      this.finish();
      // Zero animations make the hand-off to the startup page look like a single transition.
      this.overridePendingTransition(0, 0);
   }

   private void processIntent() {
      if (this.getIntent() == null) {
         this.finish();
      } else {
         this.dispatchLaunchPage(this);
      }
   }

   /**
    * Empty on purpose so back presses cannot leave the blank placeholder while routing runs.
    */
   @Override
   public void onBackPressed() {
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before super.onCreate
      // builds the window.
      this.supportRequestWindowFeature(1);
      super.onCreate(savedInstanceState);
      OnBackPressedDispatcher dispatcher = this.getOnBackPressedDispatcher();
      OnBackPressedCallback callback = new OnBackPressedCallback(BleUtils.isBackCallbackEnabled()) {
         @Override
         public void handleOnBackPressed() {
            // Disabled during the call so the dispatcher does not re-enter this callback, then
            // re-armed from the current flag.
            this.setEnabled(false);
            WidgetClickActivity.this.onBackPressed();
            this.setEnabled(BleUtils.isBackCallbackEnabled());
         }
      };
      dispatcher.addCallback(this, callback);
      // Full-screen solid colour shown for the brief time before the target page opens.
      FrameLayout strip = new FrameLayout(this);
      FrameLayout.LayoutParams stripParams = new FrameLayout.LayoutParams(-1, -1);
      strip.setLayoutParams(stripParams);
      strip.setBackgroundColor(ColorRes2.common_iot_main_blue);
      this.setContentView(strip);
      this.processIntent();
   }
}
