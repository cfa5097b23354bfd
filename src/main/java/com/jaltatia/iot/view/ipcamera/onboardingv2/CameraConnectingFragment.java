/*
 * Runs the onboarding screen that waits for the phone to join a device's Wi-Fi, lets discovery
 * find the device, then sends the user to the next setup screen. onViewCreated builds a 45-second
 * countdown whose ticks decide when to start discovery or give up. A one-shot layout listener then
 * calls prepareScan, which resets the views, starts the ripples and starts the countdown once
 * prepareDiscovery emits. Results come back as Event2 LiveData from the activity view model. A
 * found device starts the scan animation and a batch of checks, and their outcomes lead to the
 * Wi-Fi list, password, configured-before, reset or not-found screens. Timers, animators and the
 * Rx subscription are shared fields; restart and onDestroyView tear them down through stopTimers,
 * stopAnimations and disposeSubscription.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2;

import app.wifi.DeviceInfoManager;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.iot.Utils.TrackingUtils;
import com.jaltatia.iot.Utils.SpannableTextUtils;
import com.jaltatia.iot.databinding.FragmentCameraV2ConnectingBinding;
import com.jaltatia.iot.view.ipcamera.base.AutoRefreshTimer;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraConnectingViewModel;
import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CheckStatusViewModel;
import com.jaltatia.iot.widget.UniversalDialog;
import com.jaltatia.kasa_android.R;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import streams.RxObservable;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import app.bindings.CameraModelResources;

import app.analytics4.DeviceWifiPrefs;


import event.Event2;

import app.logging2.AppLog;

/**
 * Implements RefreshListener so that the AutoRefreshTimer created in startRefreshTimer can call
 * onRefresh on this fragment.
 */
public class CameraConnectingFragment extends OnBoardingFragment<FragmentCameraV2ConnectingBinding, CameraConnectingViewModel> implements AutoRefreshTimer.RefreshListener {
    /**
     * Created in onResume only when auto-connect is enabled, so it stays null otherwise.
     */
    private AutoRefreshTimer refreshTimer;
    /**
     * Rebuilt by each startCountdown and nulled by stopTimers, so a later startTimeout call after
     * teardown starts nothing.
     */
    private CountDownTimer timeoutTimer;

    /**
     * Set to true by startScanAnimation and back to false by startCountdown; while true,
     * startPulseAnimation returns at once, so a reveal that ends after the device was found cannot
     * restart the pulse over the scan animation.
     */
    private boolean isNotFound = false;
    /**
     * Makes the check animation start only once in the 200–300 window, although many frames fall
     * inside it.
     */
    private boolean isScanAnimationShown;
    private Bitmap bitmap;
    private ValueAnimator bitmapAnimator;
    private ValueAnimator scanAnimator;
    private ValueAnimator pulseAnimator;
    /**
     * Makes recordDeviceWifiConnected fire once per fragment instance; restart does not reset it.
     */
    private boolean shouldCheckConnection = true;
    /**
     * Cleared after the first usable BSSID, which stops the polling on later ticks.
     */
    private boolean shouldPollWifi = true;
    /**
     * Holds the 7-second delay subscription from scheduleResetRestart, so restart and
     * onDestroyView can dispose it.
     */
    Disposable disposable;
    private Handler handler = new Handler();
    /**
     * Guards startRevealAnimation so only one reveal runs per scan cycle; resetViews clears it.
     */
    private boolean isRevealStarted;
    /**
     * Set once a tick has started discovery, so later ticks skip both start branches and fall
     * through to the other checks; restart clears it.
     */
    private boolean isTimedOut = false;

    /**
     * Only builds the timer, with a 45000 ms total and a tick every 1000 ms; startTimeout starts
     * it once prepareDiscovery emits.
     */
    private void startCountdown() {
        isNotFound = false;
        timeoutTimer = new CountDownTimer(45000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // With auto-connect off, the first tick starts discovery at once, without waiting
                // for device Wi-Fi.
                if (!activityViewModel.isAutoConnectEnabled() && !isTimedOut) {
                    isTimedOut = true;
                    retryScanIfNeeded();
                    return;
                }
                // still not on the device Wi-Fi 8 seconds after start
                if (millisUntilFinished < 37000 && !activityViewModel.isDeviceWifiConnected()) {
                    // Discovery is stopped before navigating so it does not outlive this screen.
                    activityViewModel.stopDiscovery();
                    stopAndNavigateNotFound(true);
                    return;
                }
                // Once the phone is on the device Wi-Fi, this tick starts discovery; later ticks
                // find isTimedOut set and go on to BSSID polling.
                if (activityViewModel.isDeviceWifiConnected() && !isTimedOut) {
                    if (shouldCheckConnection) {
                        DeviceWifiPrefs.recordDeviceWifiConnected(activityViewModel.getDeviceSsid());
                        shouldCheckConnection = false;
                    }
                    isTimedOut = true;
                    retryScanIfNeeded();
                    return;
                }
                // Polling runs on each tick until a usable BSSID is seen, independent of whether
                // discovery has started.
                if (shouldPollWifi) {
                    // A null or all-zero BSSID means the phone has no usable access point yet, so
                    // polling goes on.
                    String currentBssid = DeviceInfoManager.getInstance().getCurrentBssid();
                    if (currentBssid != null && !TextUtils.equals(currentBssid, "00:00:00:00:00:00")) {
                        DeviceWifiPrefs.recordPhoneWifiReady();
                        shouldPollWifi = false;
                    }
                }
            }

            @Override
            public void onFinish() {
                DeviceWifiPrefs.recordSearchTimeout();
                activityViewModel.stopDiscovery();
                stopAndNavigateNotFound(true);
            }
        };

        // Scan preparation waits for statusIcon5's layout pass, so sizes read later, such as
        // backgroundImage's width and height, are set; the listener removes itself, so it fires
        // once.
        if (binding.statusIcon5 != null) {
            binding.statusIcon5.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    binding.statusIcon5.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    prepareScan();
                }
            });
        }
    }

    /**
     * The order matters: discovery, the delayed subscription and both timers are stopped before a
     * new countdown is built, so ticks from the old timer cannot navigate away; clearing
     * isTimedOut lets new ticks start discovery again.
     */
    private void restart() {
        activityViewModel.stopDiscovery();
        disposeSubscription();
        stopTimers();
        isTimedOut = false;
        startCountdown();
        prepareScan();
    }

    /**
     * Runs after the reveal ends: a 0–100 animator over 1000 ms that repeats forever after a 200
     * ms delay.
     */
    private void startPulseAnimation() {
        if (isNotFound) {
            return;
        }
        binding.statusIcon2.setTranslationY(0f);
        binding.statusIcon1.setTranslationY(0f);
        binding.statusIcon2.setVisibility(View.VISIBLE);
        binding.statusIcon1.setVisibility(View.VISIBLE);
        pulseAnimator = ValueAnimator.ofFloat(0, 100).setDuration(1000);
        pulseAnimator.setStartDelay(200);
        pulseAnimator.addUpdateListener(animation -> updatePulseTranslation(animation));
        pulseAnimator.setRepeatMode(ValueAnimator.RESTART);
        pulseAnimator.setRepeatCount(ValueAnimator.INFINITE);
        pulseAnimator.start();
    }

    /**
     * The icons move apart by value/200 of the image height plus 8 px each; with a height of 400
     * and a value of 50, statusIcon1 moves down 108 px and statusIcon2 moves up 108 px.
     */
    private void updatePulseTranslation(ValueAnimator animation) {
        float value = (Float) animation.getAnimatedValue();
        binding.statusIcon1.setTranslationY(value / 200 * binding.backgroundImage.getHeight() + 8f);
        binding.statusIcon2.setTranslationY(-value / 200 * binding.backgroundImage.getHeight() - 8f);
    }

    /**
     * Waits 7 seconds and then calls restart; the last observeOn puts that call on the main
     * thread, where views and animators can be touched.
     */
    private void scheduleResetRestart() {
        disposable = RxObservable.timer(
                7, TimeUnit.SECONDS)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> onResetDelayElapsed(aLong)).subscribe();
    }

    /**
     * Restores every view that the reveal, pulse and scan animations change, and clears
     * isRevealStarted so the next cycle can draw its bars again.
     */
    private void resetViews() {
        isRevealStarted = false;
        binding.statusIcon1.setVisibility(View.INVISIBLE);
        binding.statusIcon1.setTranslationY(0f);
        binding.statusIcon2.setVisibility(View.INVISIBLE);
        binding.statusIcon2.setTranslationY(0f);
        // Setting a transparent color drops the bitmap drawn by the previous reveal.
        binding.backgroundImage.setImageResource(R.color.transparent);
        binding.backgroundImage.setVisibility(View.VISIBLE);
        binding.backgroundImage.setTranslationY(0f);
        binding.backgroundImage.setAlpha(1f);
        binding.rippleBackground1.setVisibility(View.VISIBLE);
        binding.rippleBackground1.setTranslationY(0);
        binding.statusIcon5.setVisibility(View.VISIBLE);
        binding.statusIcon5.setAlpha(1f);
        binding.statusIcon8.setVisibility(View.VISIBLE);
        binding.statusIcon8.setAlpha(1f);
    }

    /**
     * Draws white rounded bars from the bottom up into a bitmap the size of backgroundImage, one
     * bar per animator run; fragmentViewModel.connectState picks the bar, rises on each repeat and
     * returns to 0 at the end.
     */
    private void startRevealAnimation() {
        if (isRevealStarted) {
            return;
        }
        isRevealStarted = true;
        if (binding.backgroundImage != null) {
            final int height = binding.backgroundImage.getHeight();
            binding.backgroundImage.setImageResource(R.color.transparent);
            binding.backgroundImage.setVisibility(View.VISIBLE);
            // Bitmap.createBitmap throws when the width or height is 0, one reason the scan waits
            // for layout.
            bitmap = Bitmap.createBitmap(binding.backgroundImage.getWidth(), height, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(bitmap);
            final Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setFilterBitmap(true);
            FragmentActivity activity = getActivity();
            // Without an attached activity, the paint keeps its default color.
            if (activity != null) {
                paint.setColor(ContextCompat.getColor(activity, R.color.common_white));
            }
            final RectF rect = new RectF();
            rect.left = 0;
            rect.right = binding.backgroundImage.getWidth();
            bitmapAnimator = ValueAnimator.ofFloat(0, 100).setDuration(80);
            bitmapAnimator.setStartDelay(200);
            bitmapAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Each bar is height/12 tall and sits connectState × height/8 above the
                    // bottom; for a height of 480 and connectState 2, top = 480 − 40 − 120 − 3 =
                    // 317 and bottom = 480 − 120 − 3 = 357. Earlier bars stay visible because the
                    // canvas is never cleared.
                    rect.top = height - height / 12 - fragmentViewModel.connectState * height / 8 - 3;
                    rect.bottom = height - fragmentViewModel.connectState * height / 8 - 3;
                    canvas.drawRoundRect(rect, 8, 8, paint);
                    binding.backgroundImage.setImageBitmap(bitmap);
                }
            });
            bitmapAnimator.addListener(new Animator.AnimatorListener() {
                public void onAnimationStart(Animator animator) {
                }

                // Also runs when stopAnimations cancels a running reveal, because a canceled
                // animator still reports its end; this resets the bar index and hands off to the
                // pulse.
                public void onAnimationEnd(Animator animator) {
                    fragmentViewModel.connectState = 0;
                    startPulseAnimation();
                }

                public void onAnimationCancel(Animator animator) {
                }

                public void onAnimationRepeat(Animator animator) {
                    fragmentViewModel.connectState++;
                }
            });
            bitmapAnimator.setRepeatMode(ValueAnimator.RESTART);
            // A repeat count of 8 gives 9 runs of 80 ms each, so 9 bars in about 720 ms after the
            // 200 ms delay.
            bitmapAnimator.setRepeatCount(8);
            bitmapAnimator.start();
        }
    }


    /**
     * Old animations are stopped and the views reset before the ripples restart; the countdown
     * starts only when prepareDiscovery emits.
     */
    private void prepareScan() {
        stopAnimations();
        resetViews();
        binding.rippleBackground1.startRippleAnimation();
        binding.rippleBackground2.startRippleAnimation();
        activityViewModel.prepareDiscovery().doOnNext(timeOut -> startTimeout((Boolean) timeOut)).subscribe();
    }

    /**
     * Discovery and the reveal start together, and only if discovery is not already running.
     */
    private void retryScanIfNeeded() {
        if (!activityViewModel.isDiscoveryStarted()) {
            startRevealAnimation();
            activityViewModel.startDiscovery();
        }
    }

    /**
     * The emitted value is ignored; only the 7-second delay matters.
     */
    private void onResetDelayElapsed(Long elapsed) {
        restart();
    }

    /**
     * If the current SSID is neither a camera nor a hub SSID, the model's SSID prefix is shown
     * instead; the same string is both the format argument and the bold span.
     */
    private void showWifiHint() {
        String ssid = activityViewModel.getDeviceSsid();
        if (!CheckStatusViewModel.isCameraSsid(ssid) && !CheckStatusViewModel.isHubSsid(ssid)) {
            // fall back to the SSID prefix of the device model
            ssid = CameraModelResources.getDeviceSsidPrefix(activityViewModel.getDeviceModel());
        }
        String text = getString(R.string.onboarding_make_sure_connected_to_device_wifi, ssid);
        SpannableTextUtils.setBoldText(binding.messageText, text, ssid);
    }

    private void setDeviceImage() {
        binding.statusIcon5.setImageResource(CameraModelResources.getAnimateImage(activityViewModel.getDeviceModel()));
    }

    /**
     * The emitted flag is not read, so any emission starts the timer; after stopTimers the field
     * is null and nothing starts.
     */
    private void startTimeout(Boolean timeOut) {
        if (timeoutTimer != null) {
            timeoutTimer.start();
        }
    }

    /**
     * Observing with the view lifecycle owner removes the four observers when the view is
     * destroyed, so a recreated view does not get duplicates.
     */
    private void observeViewModel() {
        activityViewModel.getIsFindDevice().observe(getViewLifecycleOwner(), event -> onFindDeviceResult(event));
        activityViewModel.getIsWifiConnected().observe(getViewLifecycleOwner(), event -> onWifiConnectResult(event));
        activityViewModel.getIsSameAccount().observe(getViewLifecycleOwner(), event -> onSameAccountResult(event));
        activityViewModel.getIsResetConfigSuccess().observe(getViewLifecycleOwner(), event -> onResetConfigResult(event));
    }

    private void navigateToReset() {
        navigator.navigate("CameraResetFragment.TAG", null);
    }

    /**
     * Routes the dialog's button action through runOnUiThread; requireActivity throws if the
     * fragment is no longer attached.
     */
    private void navigateToResetOnUiThread() {
        requireActivity().runOnUiThread(() -> navigateToReset());
    }

    /**
     * The isAdded check protects getString and the child fragment manager. commitAllowingStateLoss
     * lets the dialog be added even after the state is saved, and disabling outside touches leaves
     * only reset or check status as choices.
     */
    private void showResetDialog() {
        if (!isAdded()) {
            return;
        }
        UniversalDialog dialog = new UniversalDialog.Builder().setMessage(getString(R.string.camera_soft_ap_found_not_factory))
                .setPositiveText(getString(R.string.go_to_reset))
                .setNegativeText(getString(R.string.action_cancel))
                .setPositiveListener(() -> navigateToResetOnUiThread())
                .setNegativeListener(() -> navigateToCheckStatusOnUiThread())
                .setCanceledOnTouchOutside(false)
                .build();
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(dialog, "");
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void startRefreshTimer() {
        if (activityViewModel.isAutoConnectEnabled()) {
            refreshTimer = new AutoRefreshTimer(0, 3000, this);
            refreshTimer.register(this);
        }
    }

    private void navigateToCheckStatus() {
        navigator.navigate("CameraCheckStatusFragment.TAG", null);
    }

    private void navigateToCheckStatusOnUiThread() {
        requireActivity().runOnUiThread(() -> navigateToCheckStatus());
    }

    /**
     * Nulling the fields makes later null checks, such as those in startTimeout and
     * onFindDeviceResult, skip the stopped timers.
     */
    private void stopTimers() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
    }

    /**
     * bitmapAnimator is cancelled before pulseAnimator on purpose: the reveal's end listener can
     * start a new pulse while it cancels, and that pulse is then stopped below. Update listeners
     * are removed first, so no frame callback touches views after cancel.
     */
    private void stopAnimations() {
        if (bitmapAnimator != null) {
            bitmapAnimator.removeAllUpdateListeners();
            bitmapAnimator.cancel();
            bitmapAnimator = null;
        }
        if (scanAnimator != null) {
            scanAnimator.removeAllUpdateListeners();
            scanAnimator.cancel();
            scanAnimator = null;
        }
        if (pulseAnimator != null) {
            pulseAnimator.removeAllUpdateListeners();
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
        if (binding.rippleBackground2 != null) {
            binding.rippleBackground2.stopRippleAnimation();
        }
        if (binding.rippleBackground1 != null) {
            binding.rippleBackground1.stopRippleAnimation();
        }
    }

    /**
     * Null content is ignored. A found device swaps in the model image, plays the scan animation
     * and starts the view model checks, whose results reach the other observers below.
     */
    private void onFindDeviceResult(Event2 event) {
        Boolean isFindDevice = (Boolean) event.getContent();
        if (isFindDevice == null) {
            return;
        }
        AppLog.info("CameraConnectingFragment.TAG", "IsFindDevice = " + isFindDevice);
        if (isFindDevice) {
            setDeviceImage();
            startScanAnimation();
            activityViewModel.markDeviceFound();
            activityViewModel.stopDiscovery();
            activityViewModel.queryDeviceInfo();
            activityViewModel.checkSameAccount();
            activityViewModel.scanDeviceWifiList();
            activityViewModel.checkWifiConnection();
            activityViewModel.checkResetConfig();
            // Cancelling the countdown keeps its 8-second and 45-second paths from jumping to the
            // not-found screen while the checks run.
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
            }
            DeviceWifiPrefs.recordDeviceFound(activityViewModel.getDeviceType());
        } else {
            DeviceWifiPrefs.recordDeviceNotFound(activityViewModel.getDeviceType());
            activityViewModel.stopDiscovery();
            if (timeoutTimer != null) {
                timeoutTimer.cancel();
            }
            showResetDialog();
        }
    }

    /**
     * Both outcomes stop the timers and open the Wi-Fi list; a connected result also navigates on
     * to the password screen.
     */
    private void onWifiConnectResult(Event2 event) {
        Boolean isWifiConnect = (Boolean) event.getContent();
        if (isWifiConnect == null) {
            return;
        }
        if (isWifiConnect) {
            DeviceWifiPrefs.recordWifiConnected(activityViewModel.getDeviceType(), true);
            stopTimers();
            navigator.navigate("CameraWifiListFragment.TAG", null);
            navigator.navigate("CameraInputPwdFragment.TAG", null);
        } else {
            DeviceWifiPrefs.recordWifiNotConnected(activityViewModel.getDeviceType());
            stopTimers();
            navigator.navigate("CameraWifiListFragment.TAG", null);
        }
    }

    /**
     * Only a true result navigates, passing the flag in the bundle; false or null leaves the
     * screen as it is.
     */
    private void onSameAccountResult(Event2 event) {
        Boolean isSameAccount = (Boolean) event.getContent();
        if (isSameAccount != null) {
            AppLog.info("CameraConnectingFragment.TAG", "IsSameAccount = " + isSameAccount);
            if (isSameAccount) {
                stopTimers();
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_same_account", isSameAccount);
                navigator.navigate("CameraConfiguredBeforeFragment.TAG", bundle);
            }
        }
    }

    /**
     * A successful reset waits 7 seconds and then runs a full new scan cycle; a failed one goes
     * straight to the not-found screen.
     */
    private void onResetConfigResult(Event2 event) {
        Boolean isResetSuccess = (Boolean) event.getContent();
        if (isResetSuccess == null) {
            return;
        }
        if (isResetSuccess) {
            AppLog.info("tttCam", "getIsResetConfigSuccess---CameraConnectingFragment");
            scheduleResetRestart();
        } else {
            AppLog.info("tttCam", "getIsResetConfigSuccess---reset fail...");
            stopAndNavigateNotFound(false);
        }
    }

    private void disposeSubscription() {
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Stops the pulse and ripples, then maps a 0–400 animator over 4000 ms to phases: ripple drop
     * below 60, statusIcon7 rise and growth from 40 to 100, hookCheck2 growth from 100 to 200,
     * check animation from 200 to 300, shrink and fade above 300, cleanup at 400.
     */
    private void startScanAnimation() {
        isNotFound = true;

        if (isAdded()) {
            binding.statusText.setText(getString(R.string.quicksetup_no_bluetooth_found_m5));
        }
        binding.statusIcon5.setVisibility(View.INVISIBLE);
        binding.statusIcon5.setVisibility(View.VISIBLE);
        binding.backgroundImage.setVisibility(View.INVISIBLE);
        binding.rippleBackground1.setTranslationY(0f);
        if (pulseAnimator != null) {
            pulseAnimator.removeAllUpdateListeners();
            pulseAnimator.cancel();
            pulseAnimator = null;
        }
        binding.statusIcon1.setVisibility(View.INVISIBLE);
        binding.statusIcon2.setVisibility(View.INVISIBLE);

        binding.rippleBackground1.stopRippleAnimation();
        binding.rippleBackground2.stopRippleAnimation();

        isScanAnimationShown = false;
        //扫描动画开始
        scanAnimator = ValueAnimator.ofFloat(0, 400).setDuration(4000);
        scanAnimator.setStartDelay(200);
        scanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                if (binding.statusIcon7 != null && binding.hookCheck2 != null) {
                    // Below 60 the ripple slides down by value/60 of the combined heights of
                    // backgroundImage and statusIcon5.
                    if (value < 60) {
                        binding.rippleBackground1.setTranslationY(value / 60 * (binding.backgroundImage.getHeight() + binding.statusIcon5.getHeight()));
                    }
                    if (value > 45 && value <= 100) {
                        binding.statusIcon8.setVisibility(View.INVISIBLE);
                        binding.statusIcon6.setVisibility(View.INVISIBLE);
                        binding.statusIcon7.setVisibility(View.VISIBLE);
                    }
                    if (value > 40 && value <= 100) {
                        // With an image height of 400 and a value of 70, statusIcon7 moves up 120
                        // px and scales to 1.3; at 100 it reaches −240 px and 1.6, the scale the
                        // phase above 300 continues from.
                        binding.statusIcon7.setTranslationY(((40 - value) / 100) * binding.backgroundImage.getHeight());
                        binding.statusIcon7.setScaleX(1 + (value - 40) / 100);
                        binding.statusIcon7.setScaleY(1 + (value - 40) / 100);
                    }
                    if (value >= 100 && value <= 200) {
                        binding.hookCheck2.setScaleX((value - 100) / 100);
                        binding.hookCheck2.setScaleY((value - 100) / 100);
                        binding.hookCheck2.setVisibility(View.VISIBLE);
                    }
                    if (value >= 200 && value <= 300 && !isScanAnimationShown) {
                        binding.hookCheck2.startCheckAnimation();
                        binding.statusText.setText("");
                        isScanAnimationShown = true;
                    }
                    if (value > 300) {
                        // At 345, hookCheck2 scales to 55/110 = 0.5, the text alpha is 0.55 and
                        // statusIcon7 scales to 1.6 + 3.6 = 5.2; all three end at 0, 0 and 9.6
                        // when the value reaches 400.
                        binding.hookCheck2.setScaleX((400 - value) / 110);
                        binding.hookCheck2.setScaleY((400 - value) / 110);
                        binding.statusText.setAlpha((400 - value) * 1f / 100);
                        binding.statusIcon7.setScaleX(1.6f + (value - 300) * 8 / 100);
                        binding.statusIcon7.setScaleY(1.6f + (value - 300) * 8 / 100);
                    }
                    // The last frame of a finished ValueAnimator carries the end value 400, so
                    // this cleanup runs once the scan completes: it hides the icons, restarts the
                    // ripple and shows the scan text.
                    if (value >= 400) {
                        binding.hookCheck2.setVisibility(View.INVISIBLE);
                        binding.statusIcon7.setVisibility(View.INVISIBLE);
                        if (scanAnimator != null) {
                            scanAnimator.cancel();
                        }
                        isScanAnimationShown = false;
                        binding.rippleBackground1.startRippleAnimation();
                        binding.statusText.setAlpha(1f);
                        if (isAdded()) {
                            binding.statusText.setText(getString(R.string.quicksetup_scan_ap));
                        }
                    }
                }
            }
        });
        scanAnimator.start();
    }

    /**
     * The delayed restart and both timers are stopped before navigating, so none of them fires
     * after the screen is left.
     */
    private void stopAndNavigateNotFound(boolean appendTitle) {
        disposeSubscription();
        stopTimers();
        navigator.navigate("CameraNotFoundFragment.TAG", null);
    }

    /**
     * Each refresh while auto-connect is on and the device Wi-Fi is not yet connected sends a
     * tracking event with the device SSID.
     */
    @Override
    public void onRefresh() {
        if (activityViewModel.isAutoConnectEnabled()) {
            if (!activityViewModel.isDeviceWifiConnected()) {
                TrackingUtils.trackEvent(activityViewModel.getDeviceSsid(), null, null);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_camera_v2_connecting;
    }

    @Override
    public CameraConnectingViewModel createViewModel() {
        return ViewModelProviders.of(this).get(CameraConnectingViewModel.class);
    }

    /**
     * The close button is handled only while the fragment is attached.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.img_close) {
            if (isAdded()) {
                activityViewModel.requestClose(20001);
            }
        }
    }

    /**
     * Teardown runs after the superclass has destroyed the view, clearing the handler, the delayed
     * subscription, the animators and both timers.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        handler.removeCallbacksAndMessages(null);
        disposeSubscription();
        stopAnimations();
        stopTimers();
    }

    @Override
    public void onResume() {
        super.onResume();
        startRefreshTimer();
    }

    /**
     * Views and the step number are set first; startCountdown then defers prepareScan to the first
     * layout pass, and the observers are attached last.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDeviceImage();
        showWifiHint();
        navigator.onPageShown();
        activityViewModel.setCurrentStep(10002);
        startCountdown();
        observeViewModel();
    }

}
