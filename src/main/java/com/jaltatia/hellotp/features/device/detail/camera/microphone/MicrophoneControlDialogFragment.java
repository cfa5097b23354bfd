/*
 * Shows a small volume panel for a camera microphone as a dialog placed just above an anchor view.
 * On creation it restores the device context, fullscreen flag and starting volume from arguments.
 * It then asks the device for its mic config and moves the seek bar to it, unless the user has
 * already moved the bar. Seek bar moves send set-volume requests; these are throttled by a token
 * bucket while dragging and always sent on release. Each success stores the volume and notifies
 * the listener. A main-thread handler dismisses the panel after five seconds without adjustment
 * unless TalkBack is on.
 */
package com.jaltatia.hellotp.features.device.detail.camera.microphone;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.notify.TokenBucket;

import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.json.JsonUtils;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.camera.impl.GetMicConfigRequest;
import com.midetec.iot.devices.camera.impl.GetMicConfigResponse;
import com.midetec.iot.devices.camera.impl.SetMicConfigRequest;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.iot.factory.ContextFactory;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.config.AppConfig;

import app.device.util.AppIotUtils;
import app.device.util.DeviceUtils;

import kotlin.Unit;

public class MicrophoneControlDialogFragment extends AppCompatDialogFragment {
    private static final String TAG = "MicrophoneControlDialogFragment";

    /**
     * Five seconds in milliseconds, the unit Handler.postDelayed expects.
     */
    private static final int AUTO_DISMISS_TIME_OUT = 5 * 1000;

    /**
     * Receives a volume only after the device confirms a set request, not on every seek bar move.
     */
    public interface VolumeListener {
        void onVolumeChanged(int progress);
    }

    private MultiColorSeekBar volumeSeekBar;
    private VolumeListener volumeListener;
    private DialogInterface.OnDismissListener dismissListener;
    private DeviceContext deviceContext;
    private boolean fullScreen;
    /**
     * Screen y where the panel's bottom edge should sit, set by setAnchor; onStart places the
     * window's top one panel height above it.
     */
    private int anchorY = 0;
    private int sideMargin = 0;
    private int volume;
    private Handler handler;
    private boolean dismissed = false;
    /**
     * Set on the first seek bar change and never cleared. After the user moves the bar, a late mic
     * config reply no longer overwrites it.
     */
    private boolean volumeChanging = false;
    private ConstraintLayout containerLayout;
    /**
     * Percent step used by the accessibility scroll actions; starts at 5 and is changed to 1, 5 or
     * 10 by the custom actions.
     */
    private int stepSize = 5;
    private Runnable autoDismissTask = new Runnable() {
        @Override
        public void run() {
            // The task may still fire after the dialog has closed, so it does nothing once
            // dismissed or no longer showing.
            if (dismissed || getDialog() == null || !getDialog().isShowing()) {
                return;
            }
            // Any exception from the TalkBack check or dismiss is caught and printed, so the
            // posted task cannot crash the main thread.
            try {
                // keep the panel open while TalkBack is on
                if (getContext() == null || !AccessibilityUtilsKt.isTalkBackEnabled(getContext())) {
                    dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * The device context is serialized to JSON to fit in the argument bundle; restoreArguments
     * turns it back into a DeviceContextImpl.
     */
    public static MicrophoneControlDialogFragment newInstance(DeviceContext deviceContext,
                                                              int currentVolume, boolean fullscreen) {
        Bundle args = new Bundle();
        args.putBoolean("IS_FULL_SCREEN", fullscreen);
        args.putInt("MICROPHONE_VOLUME", currentVolume);
        args.putString("DEVICE_CONTEXT", JsonUtils.toJSON(deviceContext));
        MicrophoneControlDialogFragment fragment = new MicrophoneControlDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each key is read only if present, so a missing key leaves its field at the default: null
     * context, not fullscreen, volume 0.
     */
    private void restoreArguments() {
        if (getArguments() != null) {
            if (getArguments().containsKey("DEVICE_CONTEXT")) {
                deviceContext = JsonUtils.fromJSON(getArguments().getString("DEVICE_CONTEXT"),
                        DeviceContextImpl.class);
            }
            if (getArguments().containsKey("IS_FULL_SCREEN")) {
                fullScreen = getArguments().getBoolean("IS_FULL_SCREEN");
            }
            if (getArguments().containsKey("MICROPHONE_VOLUME")) {
                volume = getArguments().getInt("MICROPHONE_VOLUME");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are restored right after inflation because the starting volume and the device
        // context are used below.
        View view = inflater.inflate(LayoutRes2.dialog_microphone_control_protocol_kasa, container, false);
        restoreArguments();
        // The handler runs on the main looper, so the auto-dismiss task touches the dialog on the
        // UI thread. It is created here, so onResume's scheduling relies on onCreateView having
        // run first, as the fragment lifecycle ensures.
        handler = new Handler(Looper.getMainLooper());
        // Android requires the no-title feature to be requested before the dialog content is
        // added.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Each view gets one bucket, captured by the listener below; while it reports throttled,
        // drag updates are not sent.
        final TokenBucket bucket = new TokenBucket(1.0, 500.0);
        TextView recommendHintView = view.findViewById(ViewIds.recommend_hint);
        volumeSeekBar = view.findViewById(ViewIds.seekBar);
        containerLayout = view.findViewById(ViewIds.cl_container);

        // Shows the argument volume at once; fetchMicConfig may replace it when the device
        // answers.
        volumeSeekBar.setProgress(volume);
        volumeSeekBar.setSeekbarAttrsChangedListener(new MultiColorSeekBar.SeekBarListener() {
            @Override
            public void onProgressChanged(int progress) {
                volumeChanging = true;

                // reset auto-dismiss timer on any seek bar adjust
                onVolumeAdjusted();

                // Throttled moves are dropped, not queued. The release callback sends the final
                // position whatever the bucket says.
                if (bucket.isThrottled()) {
                    return;
                }
                sendVolumeRequest(progress);
            }

            @Override
            public void onStopTrackingTouch(int progress) {
                sendVolumeRequest(progress);
            }
        });

        // Starts reading the device's current mic volume only after the listener is attached.
        fetchMicConfig();

        return view;
    }

    /**
     * Makes the container announce itself as a seek bar that speaks the current volume. Its scroll
     * actions step the volume, and three custom actions set the step size.
     */
    private void setupAccessibility() {
        if (containerLayout != null) {
            AccessibilityUtilsKt.defaultDelegate(containerLayout)
                    .description(this::getVolumeDescription)
                    .asSeekBar()
                    .withScrollForwardAction(this::increaseVolume)
                    .withScrollBackwardAction(this::decreaseVolume)
                    .withCustomAction(AccessibilityUtilsKt.getAdaViewId(0), getStepSizeText(1), this::setStepSizeOne)
                    .withCustomAction(AccessibilityUtilsKt.getAdaViewId(1), getStepSizeText(5), this::setStepSizeFive)
                    .withCustomAction(AccessibilityUtilsKt.getAdaViewId(2), getStepSizeText(10), this::setStepSizeTen);
        }
    }

    /**
     * Stores the new step and, if accessibility is on, announces it as a percentage.
     */
    private void setStepSize(int progress) {
        stepSize = progress;
        if (containerLayout != null) {
            AccessibilityUtilsKt.announceForAccessibilityIfEnabled(containerLayout,
                    getString(StringIds.talkback_announce_current_step_size, getPercentText(progress)));
        }
    }

    /**
     * The Unit return type lets this serve as a Kotlin function reference; null is returned in
     * place of a Unit value.
     */
    private Unit setStepSizeTen() {
        setStepSize(10);
        return null;
    }

    private Unit setStepSizeFive() {
        setStepSize(5);
        return null;
    }

    private Unit setStepSizeOne() {
        setStepSize(1);
        return null;
    }

    private Unit increaseVolume() {
        if (volumeSeekBar != null) {
            // Clamped to 100. For example, progress 97 with step 5 gives min(102, 100) = 100.
            final int progress = Math.min(volumeSeekBar.getProgress() + stepSize, 100);
            volumeSeekBar.setProgress(progress);
            // Announces the label and the new percent so TalkBack users hear the result of the
            // scroll action.
            AccessibilityUtilsKt.announceForAccessibilityIfEnabled(volumeSeekBar, AccessibilityUtilsKt.joinStrings(
                    getString(StringIds.talkback_label_camera_microphone_volume),
                    getString(StringIds.talkback_percent, progress)));
        }
        return null;
    }

    private Unit decreaseVolume() {
        if (volumeSeekBar != null) {
            // Clamped at 0. For example, progress 3 with step 5 gives max(0, -2) = 0.
            final int progress = Math.max(0, volumeSeekBar.getProgress() - stepSize);
            volumeSeekBar.setProgress(progress);
            AccessibilityUtilsKt.announceForAccessibilityIfEnabled(volumeSeekBar, AccessibilityUtilsKt.joinStrings(
                    getString(StringIds.talkback_label_camera_microphone_volume),
                    getString(StringIds.talkback_percent, progress)));
        }
        return null;
    }

    private String getPercentText(int progress) {
        return getString(StringIds.talkback_percent, progress);
    }

    private String getStepSizeText(int progress) {
        String percentText = getPercentText(progress);
        return getString(StringIds.talkback_action_adjust_step_size, percentText);
    }

    private String getVolumeDescription() {
        // Falls back to 0 before the seek bar exists.
        final int progress = volumeSeekBar != null ? volumeSeekBar.getProgress() : 0;
        return AccessibilityUtilsKt.joinStrings(getString(StringIds.talkback_label_camera_microphone_volume),
                getString(StringIds.talkback_percent, progress));
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Set before super so a pending auto-dismiss or mic config reply sees it and stops;
        // nothing ever clears it.
        dismissed = true;
        super.onDismiss(dialog);

        // The outside dismiss listener runs after the fragment's own dismiss handling.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The timer starts each time the fragment resumes, not when it is created.
        scheduleAutoDismiss();
    }

    @Override
    public void onStart()   {
        super.onStart();

        final Window window = getDialog().getWindow();

        if (window != null) {
            window.setBackgroundDrawableResource(DrawableIds.shape_round_corner_64);
            // Zero dim amount leaves the content behind the panel undimmed.
            window.setDimAmount(0);
            final WindowManager.LayoutParams params = window.getAttributes();

            // Adjust the width to proper size
            params.width = getScreenWidth() - 2 * sideMargin - 2 * ScreenUtils.dpIntToPxSystem(50);
            // Width caps at 315 dp. For example, a 1080 px screen with side margin 0 at density 3
            // gives 1080 - 300 = 780 px; the cap is 945 px, so 780 stays.
            params.width = Math.min(params.width, ScreenUtils.dpIntToPxSystem(315));
            // Center on screen horizontally
            params.gravity = Gravity.CENTER | Gravity.TOP;

            // Fixed panel height
            params.height = ScreenUtils.dpIntToPxSystem(59);

            // Adjust the y value of its top edge
            params.y = anchorY - params.height;

            // Because gravity includes TOP, y counts from the screen top, and the 59 dp panel's
            // bottom edge lands at anchorY.
            window.setAttributes(params);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // In fullscreen mode the window stays not focusable until it is shown. The show listener
        // then clears that flag and hides the system UI again.
        if (getDialog() != null && fullScreen) {
            final Window win = getDialog().getWindow();
            if (win != null) {
                win.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                getDialog().setOnShowListener(dialog -> applyFullScreen(win, dialog));
            }
        }

        // Accessibility setup needs containerLayout, which onCreateView has already found.
        setupAccessibility();
        View container = this.containerLayout;
        if (container != null) {
            // Moves accessibility focus to the panel as soon as its view exists.
            container.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
        }
    }

    private void applyFullScreen(Window window, DialogInterface dialog) {
        // Clears the not-focusable flag first so the window can take focus, then hides the system
        // UI on the same window.
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE); hideSystemUi(window);
    }

    private void hideSystemUi(Window window) {
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // Immersive flags hide the status and navigation bars, and content lays out as if the
        // navigation bar were hidden.
        window.getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        );
    }


    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Call before the dialog starts, because onStart reads anchorY and sideMargin. A null anchor
     * leaves the location at 0, so anchorY becomes -anchorHeight. An anchor top at 1500 with
     * height 100 gives anchorY 1400.
     */
    public void setAnchor(View anchor, int anchorHeight, int sideMargin) {
        int[] location = new int[2];
        if (anchor != null) {
            anchor.getLocationOnScreen(location);
        }
        anchorY = location[1] - anchorHeight;
        this.sideMargin = sideMargin;
    }

    public void setVolumeListener(VolumeListener volumeListener) {
        this.volumeListener = volumeListener;
    }

    /**
     * Full display width in pixels, taken from the resources' display metrics.
     */
    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Removes any pending dismiss first so only one countdown runs, then restarts the five
     * seconds.
     */
    private void onVolumeAdjusted() {
        handler.removeCallbacks(autoDismissTask);
        handler.postDelayed(autoDismissTask, AUTO_DISMISS_TIME_OUT);
    }

    /**
     * Unlike onVolumeAdjusted, this posts without cancelling an earlier post.
     */
    private void scheduleAutoDismiss() {
        handler.postDelayed(autoDismissTask, AUTO_DISMISS_TIME_OUT);
    }

    /**
     * Builds a set-mic-config request from the user and device contexts and resolves the device
     * handler by type and the stored model. Unlike fetchMicConfig, it does not clean the model
     * with the hardware version. It then invokes the handler asynchronously.
     */
    private void sendVolumeRequest(final int volume) {
        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(
                AppConfig.getOrCreateInstance(getContext())), deviceContext);
        SetMicConfigRequest requestPayload = new SetMicConfigRequest();
        requestPayload.setVolume(volume);
        IOTRequest request = IOTRequest.builder()
                .withIotContext(iotContext)
                .withRequest(requestPayload)
                .build();
        SmartDevice smartDevice = null;
        try {
            // An unknown type or model is logged and leaves smartDevice null. The request is then
            // dropped without notifying the listener.
            smartDevice = DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
        } catch (UnknownDeviceException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }

        if (smartDevice == null) {
            AppLog.warn(TAG, "Could not resolve smart device");
            return;
        }

        smartDevice.invoke(request, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                AppLog.debug(TAG, "on Set Microphone Volume Success");
                // The stored volume and the listener change only on success. Errors and failures
                // are just logged, leaving the bar where the user put it.
                MicrophoneControlDialogFragment.this.volume = volume;
                if (volumeListener != null) {
                    volumeListener.onVolumeChanged(volume);
                }
            }

            @Override
            public void onError(IOTResponse response) {
                AppLog.debug(TAG, "on Set Microphone Volume Failed");
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.debug(TAG, "on Set Microphone Volume Failed");
            }
        });
    }

    /**
     * Reads the device's current mic volume; returns at once for devices without microphone
     * adjustment support.
     */
    public void fetchMicConfig() {
        if (!DeviceUtils.supportsMicrophoneAdjustment(deviceContext)) {
            return;
        }

        IOTContext iotContext = ContextFactory.newIOTContext(AppIotUtils.newUserContext(
                AppConfig.getInstance()), deviceContext);
        GetMicConfigRequest requestPayload = new GetMicConfigRequest();
        IOTRequest request = IOTRequest.builder()
                .withIotContext(iotContext)
                .withRequest(requestPayload)
                .build();

        SmartDevice smartDevice = null;
        try {
            // The model is normalized with the hardware version before the lookup.
            smartDevice = DeviceFactory.resolve(deviceContext.getDeviceType(),
                    DiscoveryUtils.cleanUpDeviceModel(deviceContext.getModel(), deviceContext.getHardwareVersion()));
        } catch (UnknownDeviceException e) {
            AppLog.warn(TAG, Log.getStackTraceString(e));
        }

        if (smartDevice == null) {
            AppLog.warn(TAG, "Could not resolve smart device");
            return;
        }

        smartDevice.invoke(request, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                // Replies whose data is not a GetMicConfigResponse are ignored, which makes the
                // cast below valid.
                if (!AppIotUtils.isDataOfType(response, GetMicConfigResponse.class)) {
                    return;
                }

                // A reply arriving after dismissal or before the bar exists is dropped.
                if (dismissed || volumeSeekBar == null) {
                    return;
                }

                // Once the user has moved the bar, their value takes precedence over the one the
                // device reports.
                if (!volumeChanging) {
                    GetMicConfigResponse getMicConfigResponse = (GetMicConfigResponse) response.getData();
                    volumeSeekBar.setProgress(getMicConfigResponse.getVolume());
                }
            }

            @Override
            public void onError(IOTResponse response) {
                AppLog.warn(TAG, "get camera microphone failed");
            }

            @Override
            public void onFailure2(IOTResponse response) {
                AppLog.warn(TAG, "get camera microphone failed");
            }
        });
    }
}
