/*
 * Shows an outdoor camera's detail screen with a siren control whose state (PREPARED, PRIMED or
 * ALARMED) is stored as the siren button's view tag. Tapping the siren button primes it: the
 * two-way talk and recording controls slide off to the right, and the button grows and moves
 * toward the screen centre. The cancel button, or an off report from the device, animates
 * everything back to PREPARED. Siren availability and duration come from the presenter's
 * loadSirenConfig, which runs on resume and when the camera turns on; live audio media data and
 * presenter replies drive displaySirenState2. The tag is saved across recreation, and a PRIMED tag
 * is replayed instantly after the view state is restored.
 */
package com.jaltatia.hellotp.features.device.detail.camera.outdoor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.ImageButton;

import app.notify.TokenBucket;

import com.jaltatia.hellotp.data.cvr.cvrstatus.CvrStatusRepository;
import com.jaltatia.hellotp.domain.authentication.AuthenticationInteractor;
import com.jaltatia.hellotp.domain.cameracloudservice.CameraCloudServiceInteractor;
import com.jaltatia.hellotp.domain.device.authentication.DeviceAuthenticator;
import com.jaltatia.hellotp.features.device.detail.camera.common.AbstractCameraDetailFragment;
import com.jaltatia.hellotp.features.device.detail.camera.siren.SirenPrimedComponentView;
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.ActivityZoneSetupPreferences;
import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.mandatoryactivityzone.MandatoryActivityZoneFactory;
import com.jaltatia.hellotp.features.lanmetro.LanmeTroManager;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.camera.network.MediaStreamResponse;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.CameraDeviceState;
import com.midetec.iot.devices.camera.impl.MediaData;

import app.config.AppConfig;
import app.device.util.DeviceUtils;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class OutdoorCameraDetailFragment
        extends AbstractCameraDetailFragment<OutdoorCameraDetailView, OutdoorCameraDetailPresenter>
        implements OutdoorCameraDetailView {

    private static final String LOG_TAG = OutdoorCameraDetailFragment.class.getSimpleName();

    /**
     * These are looked up in onViewCreated, and most methods assume they exist; only
     * onSaveInstanceState and setupAccessibility check the siren buttons for null.
     */
    ImageButton sirenButton;
    ImageButton sirenCancelButton;
    SirenPrimedComponentView sirenPrimedView;

    /**
     * Created in onCreate, which runs before onViewCreated, so it exists by the time the primed
     * view's toggle listener or a media update uses it.
     */
    TokenBucket sirenRateLimiter;

    /**
     * Only the device id and the watch-live flag go into the arguments, not the DeviceContext
     * itself, so the keys must match what the base class reads back.
     */
    public static OutdoorCameraDetailFragment newInstance(DeviceContext camera, boolean isWatchLive) {
        Bundle args = new Bundle();
        args.putString("EXTRA_KEY_DEVICE_ID", camera.getDeviceId());
        args.putBoolean("EXTRA_IS_WATCH_LIVE", isWatchLive);
        OutdoorCameraDetailFragment outdoorCameraDetailFragment = new OutdoorCameraDetailFragment();
        outdoorCameraDetailFragment.setArguments(args);
        return outdoorCameraDetailFragment;
    }

    @Override
    protected void onCameraTurnedOn() {
        super.onCameraTurnedOn();
        // Reloading the config here matters because updateSirenConfig keeps the button disabled
        // while the device is off, so the button only becomes usable again once the camera is on.
        getPresenter().loadSirenConfig(device);
    }

    /**
     * Uses the cached sirenEnabled flag of the camera state, treating null as disabled; with no
     * device or no camera state the button is left as it is. A later config reply from the
     * presenter may overwrite this.
     */
    private void updateSirenEnabled() {
        if (device == null) {
            return;
        }

        CameraDeviceState cameraDeviceState = DeviceUtils.getStateOfClass(device, CameraDeviceState.class);
        if (cameraDeviceState == null) return;

        boolean enabled = Utils.get(cameraDeviceState.getSirenEnabled(), false);
        sirenButton.setEnabled(enabled);
    }

    @Override
    protected void hideRecordingIndicator() {
        super.hideRecordingIndicator();
        // The siren button is hidden along with the recording indicator only while the primed view
        // is not visible; INVISIBLE keeps its layout space.
        if (sirenPrimedView.getVisibility() != View.VISIBLE) {
            sirenButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutResId() {
        return LayoutRes2.fragment_outdoor_camera_detail;
    }

    @Override
    public void onBackStackPopped() {
        super.onBackStackPopped();
        // Rebinds after a back-stack pop so the primed view reflects the current device field.
        sirenPrimedView.bindDevice(device);
    }

    @Override
    public void onMediaData(MediaData mediaData, boolean isTwoWayTalkEnabled) {
        super.onMediaData(mediaData, isTwoWayTalkEnabled);

        if (mediaData == null) return;

        // The base class sees every media type, but only AUDIO data updates the siren here; null
        // data stops right after the base call.
        switch (mediaData.getStreamType()) {
            case AUDIO:
                updateSirenFromMedia(mediaData);
                break;
            default:
                break;
        }
    }

    /**
     * Turns the countdown into a state change only on transitions: a positive time while not
     * ALARMED turns the siren on, and zero while ALARMED turns it off. For example, 30 with tag
     * PRIMED calls displaySirenState2(true, 30) and the tag becomes ALARMED, so a second 30 only
     * updates progress. Both comparisons call equals on the tag, so it must already be set.
     */
    private void updateSirenFromMedia(MediaData mediaData) {
        // A null countdown counts as 0, which means siren off.
        int sirenTimeLeft = Utils.get(mediaData.getSirenTimeLeft(), 0);
        // Any update that finds no token left in the limiter is dropped. The limiter is only reset
        // (emptied) when the primed view toggles the siren.
        if (sirenRateLimiter.isThrottled()) return;

        AppLog.fatal(LOG_TAG, "onMediaRendered(): sirenTimeLeft - " + sirenTimeLeft);
        if (sirenTimeLeft > 0) {
            if (!sirenButton.getTag().equals(SirenState.ALARMED)) {
                displaySirenState2(true, sirenTimeLeft);
            }
        } else {
            if (sirenButton.getTag().equals(SirenState.ALARMED)) {
                displaySirenState2(false, sirenTimeLeft);
            }
        }

        sirenPrimedView.updateTimeProgress(sirenTimeLeft);
    }

    @Override
    public void displaySirenState2(boolean isOn, long timeLeft) {
        if (isOn) {
            enterSirenMode();
            setAlarmedDefault();
        } else if (SirenState.PRIMED.equals(sirenButton.getTag())) {
            AppLog.fatal(LOG_TAG, "displaySirenState() if already in primed state do nothing");
        } else {
            exitSirenMode();
            resetSirenDefault();
        }
        sirenPrimedView.bindState(device, isOn, timeLeft);
    }

    @Override
    public void updateSirenConfig(boolean isAvailable, long defaultSirenDuration) {
        // The button stays disabled while the device is off, whatever the config says; the
        // duration is forwarded even when the siren is unavailable.
        boolean isActualAvailable = isAvailable && !isDeviceOff();
        sirenButton.setEnabled(isActualAvailable);
        sirenPrimedView.setSirenDuration(defaultSirenDuration);
    }

    @Override
    public OutdoorCameraDetailPresenter createPresenter() {
        // Each collaborator is fetched by class from the app's dependency container; the casts
        // assume the container holds an instance of each requested class. featureChecker comes
        // from the base class.
        LanmeTroManager lanmeTroManager = (LanmeTroManager) app.getDependencyContainer().get(LanmeTroManager.class);
        AppConfig appConfig = AppConfig.getInstanceFromApp(app);
        CvrStatusRepository cvrStatusRepository = (CvrStatusRepository) app.getDependencyContainer().get(CvrStatusRepository.class);
        CameraCloudServiceInteractor cameraCloudServiceInteractor = (CameraCloudServiceInteractor) app.getDependencyContainer()
                .get(CameraCloudServiceInteractor.class);
        MandatoryActivityZoneFactory mandatoryActivityZoneFactory = (MandatoryActivityZoneFactory) app.getDependencyContainer().get(MandatoryActivityZoneFactory.class);
        ActivityZoneSetupPreferences activityZoneSetupPreferences = (ActivityZoneSetupPreferences) app.getDependencyContainer().get(ActivityZoneSetupPreferences.class);
        DeviceAuthenticator deviceAuthenticator = (DeviceAuthenticator) app.getDependencyContainer().get(DeviceAuthenticator.class);
        AuthenticationInteractor authenticationInteractor = (AuthenticationInteractor) app.getDependencyContainer().get(AuthenticationInteractor.class);
        return new OutdoorCameraDetailPresenterImpl(app.getAppManager(), appConfig, lanmeTroManager, cvrStatusRepository, featureChecker, cameraCloudServiceInteractor,
                mandatoryActivityZoneFactory, activityZoneSetupPreferences, deviceAuthenticator, authenticationInteractor, device);
    }

    @Override
    public void onResumeView() {
        // Only in landscape is the siren button shown again on resume, and not while the primed
        // view is up; portrait leaves its visibility alone.
        if (!isPortrait() && sirenPrimedView.getVisibility() != View.VISIBLE) {
            sirenButton.setVisibility(View.VISIBLE);
        }
        super.onResumeView();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A bucket holding one token, which comes back 1500 ms after it is taken.
        double capacity = 1.0;
        double periodMillis = 1500.0;
        // The limiter is recreated on every onCreate, so its state does not survive fragment
        // recreation.
        sirenRateLimiter = new TokenBucket(capacity, periodMillis);
    }

    @Override
    public void onResume() {
        super.onResume();
        // First applies the cached enabled flag, then asks the device for fresh config, whose
        // success path may go on to load the siren state.
        updateSirenEnabled();
        getPresenter().loadSirenConfig(device);
        sirenPrimedView.onSirenTimeEnded();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        AppLog.debug(LOG_TAG, "onSaveInstanceState");
        if (sirenButton != null) {
            // Every Java enum is Serializable, so the tag can be stored directly;
            // restoreSirenState reads it back under the same key.
            outState.putSerializable("EXTRA_SIREN_STATE_TAG", (SirenState)sirenButton.getTag());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        AppLog.debug(LOG_TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        sirenPrimedView = view.findViewById(ViewIds.view_siren_primed_component);
        sirenPrimedView.bindDevice(device);
        sirenPrimedView.setListener(new SirenPrimedComponentView.SirenListener() {
            @Override
            public void onSirenToggled(final boolean isPrimed, final long startTime) {
                // Emptying the limiter before applying the toggle means audio countdowns are
                // dropped until its token returns, so they cannot at once flip the state the
                // primed view just set.
                sirenRateLimiter.reset();
                displaySirenState2(isPrimed, startTime);
            }
        });
        sirenButton = view.findViewById(ViewIds.camera_siren);
        // the shared layout hides the siren from the cameras without one
        sirenButton.setVisibility(View.VISIBLE);
        // The tag must be set before any click or media update, because updateSirenFromMedia calls
        // equals on it.
        sirenButton.setTag(SirenState.PREPARED);
        sirenCancelButton = view.findViewById(ViewIds.camera_siren_cancel);

        // Both click listeners go through the static helpers further down, which only forward to
        // resetSirenDefault and setPrimedDefault.
        sirenCancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onCancelClicked(OutdoorCameraDetailFragment.this);
            }
        });

        sirenButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onSirenClicked(OutdoorCameraDetailFragment.this);
            }
        });

        setupAccessibility();
    }

    @Override
    public void onViewStateRestored(final Bundle savedInstanceState) {
        AppLog.debug(LOG_TAG, "onViewStateRestored");
        super.onViewStateRestored(savedInstanceState);
        // Runs after super has restored the view hierarchy's state, so the siren replay is applied
        // on top of it.
        restoreSirenState(getView(), savedInstanceState);
    }

    @Override
    public void onStreamResponse(MediaStreamResponse response) {
        super.onStreamResponse(response);
    }

    /**
     * Only a saved PRIMED tag is replayed. Controls snap to PREPARED with zero-length animations,
     * then setPrimedState(0) is posted to run later on the UI thread, once the views have
     * positions for getOffsetToCenter and getCenterX to read.
     */
    private void restoreSirenState(final View view, final Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            return;
        }
        if (savedInstanceState.containsKey("EXTRA_SIREN_STATE_TAG")) {
            SirenState sirenState = (SirenState) savedInstanceState.getSerializable("EXTRA_SIREN_STATE_TAG");
            if (sirenState == SirenState.PRIMED) {
                resetSiren(0);
                view.post(new Runnable() {
                    @Override
                    public void run() {
                        setPrimedState(0);
                    }
                });
            }
        }
    }

    /**
     * Kept as the siren button's tag; the animation listeners, the media handling and the saved
     * state all read it from there.
     */
    private enum SirenState { PREPARED, PRIMED, ALARMED }

    /**
     * The Default variants animate over 350 ms, while restore uses 0 so the change is instant.
     */
    private void setAlarmedDefault() {
        setAlarmedState(350);
    }

    private void setPrimedDefault() {
        setPrimedState(350);
    }

    protected void resetSiren(long timeInMillis) {
        // The tag changes first because the cancel button's animation listener checks it. With
        // PREPARED, that listener shows the siren button and hides the primed view at the start,
        // then hides the cancel button at the end. Every control returns to translation 0 and
        // scale 1.
        sirenButton.setTag(SirenState.PREPARED);
        animateSirenButton(sirenButton, timeInMillis);
        animateSirenButton(twoWayTalkView, timeInMillis);
        animateSirenButton(recordingComponent, timeInMillis);
        animateSirenButton(sirenCancelButton, timeInMillis);
    }

    protected void setAlarmedState(long timeInMillis) {
        // The scale-shift and slide-offs run only from PREPARED. From PRIMED the button has
        // already been shifted, and translationXBy adds to the current translation, so repeating
        // it would push the button further.
        if (sirenButton.getTag() == SirenState.PREPARED) {
            animateScaleShift(sirenButton, timeInMillis);
            slideOffScreen(twoWayTalkView, timeInMillis);
            slideOffScreen(recordingComponent, timeInMillis);
        }
        sirenButton.setTag(SirenState.ALARMED);
        animateSirenButton(sirenCancelButton, timeInMillis);
        sirenButton.setVisibility(View.INVISIBLE);
        sirenPrimedView.setVisibility(View.VISIBLE);
    }

    protected void setPrimedState(long timeInMillis) {
        // The cancel button's target translation is the siren button's centre x, read before the
        // scale-shift moves it. The end listener hides the siren button only if the tag is still
        // PRIMED, so a reset during the animation leaves it visible.
        sirenButton.setTag(SirenState.PRIMED);
        slideOffScreen(twoWayTalkView, timeInMillis);
        slideOffScreen(recordingComponent, timeInMillis);
        float translationX = getCenterX(sirenButton);
        animateScaleShiftWithListener(sirenButton, timeInMillis, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator animation) {
                super.onAnimationEnd(animation);
                if (sirenButton.getTag() == SirenState.PRIMED) {
                    sirenButton.setVisibility(View.INVISIBLE);
                }
            }
        });
        animateTranslationX(sirenCancelButton, translationX, timeInMillis);
    }

    private void animateScaleShift(View view, long timeInMillis) {
        animateScaleShiftWithListener(view, timeInMillis, null);
    }

    /**
     * Shifts the view by getOffsetToCenter's pixels relative to its current translation while
     * scaling it to 1.5x. A null listener leaves in place any listener already set on this view's
     * animator.
     */
    private void animateScaleShiftWithListener(View view, long timeInMillis, Animator.AnimatorListener listener) {
        int offsetToCenter = getOffsetToCenter(view);
        ViewPropertyAnimator animator = view.animate()
                .translationXBy(offsetToCenter)
                .scaleX(1.5f)
                .scaleY(1.5f)
                .setDuration(timeInMillis);
        if (listener != null) {
            animator.setListener(listener);
        }
        animator.start();
    }

    private void animateTranslationX(View view, Float translationX, long timeInMillis) {
        // view.animate() returns the same animator for a view, so for the cancel button the
        // tag-checking listener set in animateSirenButton also runs on this move.
        view.animate().translationX(translationX).setDuration(timeInMillis).start();
    }

    /**
     * Gives the pixels needed to put the view's left edge at screen centre minus half its measured
     * width, using the real display width and the view's window position. For example, on a
     * 1080-wide display a 120-wide view at x 900 gets centre 540 - 60 = 480 and offset 480 - 900 =
     * -420. Both halvings use integer division.
     */
    private int getOffsetToCenter(View view) {
        DisplayMetrics metrics = ScreenUtils.getRealDisplayMetrics(getActivity());
        int[] loc = new int[2];
        view.getLocationOnScreen(loc);
        float centerX = metrics.widthPixels / 2 - view.getMeasuredWidth() / 2;
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int viewX = location[0];
        return (int) centerX - viewX;
    }

    private float getCenterX(View view) {
        // Uses parent coordinates, and getX includes translation; width / 2 is integer division,
        // so x 600 with width 101 gives 650.
        return (view.getX() + view.getWidth() / 2);
    }

    protected void slideOffScreen(View view, long timeInMillis) {
        // translationX is absolute, so calling this again does not move the view further than 2000
        // px from its layout position.
        view.animate().translationX(2000).setDuration(timeInMillis).start();
    }

    protected void animateSirenButton(View view, long timeInMillis) {
        // The view id decides whether the tag-reconciling listener is attached, so only the cancel
        // button gets it; the siren button, twoWayTalkView and recordingComponent just reset
        // translation and scale.
        if (view.getId() != ViewIds.camera_siren_cancel) {
            view.animate().translationX(0).scaleX(1.0f).scaleY(1.0f).setDuration(timeInMillis).start();
        } else {
            view.animate().translationX(0)
                    .setListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(final Animator animation) {
                            // Visibility follows the tag as it is when the animation starts and
                            // ends, not when it was scheduled.
                            if (sirenButton.getTag() == SirenState.PRIMED) {
                                sirenCancelButton.setVisibility(View.VISIBLE);
                            }
                            sirenButton.setVisibility(View.VISIBLE);
                            sirenPrimedView.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationEnd(final Animator animation) {
                            // A PRIMED tag keeps the cancel button and primed view shown; any
                            // other tag hides the cancel button.
                            if (sirenButton.getTag() == SirenState.PRIMED) {
                                sirenCancelButton.setVisibility(View.VISIBLE);
                                sirenPrimedView.setVisibility(View.VISIBLE);
                                return;
                            }
                            sirenCancelButton.setVisibility(View.INVISIBLE);
                        }

                        @Override
                        public void onAnimationCancel(final Animator animation) {

                        }

                        @Override
                        public void onAnimationRepeat(final Animator animation) {

                        }
                    })
                    .scaleX(1.0f)
                    .scaleY(1.0f)
                    .setDuration(timeInMillis).start();
        }
    }

    /**
     * These static helpers take the fragment explicitly; cancel animates back to PREPARED over 350
     * ms.
     */
    static void onCancelClicked(OutdoorCameraDetailFragment outdoorCameraDetailFragment) {
        outdoorCameraDetailFragment.resetSirenDefault();
    }

    private void resetSirenDefault() {
        resetSiren(350);
    }

    /**
     * The primed view shows the siren's countdown only while the siren sounds.
     */
    private void enterSirenMode() {
        sirenPrimedView.setVisibility(View.VISIBLE);
    }

    private void exitSirenMode() {
        // GONE removes the primed view from layout, unlike the INVISIBLE set by the animation
        // listener.
        sirenPrimedView.setVisibility(View.GONE);
    }

    static void onSirenClicked(OutdoorCameraDetailFragment outdoorCameraDetailFragment) {
        outdoorCameraDetailFragment.setPrimedDefault();
    }

    /**
     * Passed as method references, so the string is read when the accessibility delegate calls
     * them, not at setup.
     */
    private String getSirenLabel() {
        return getString(StringIds.camera_alarm_sound_siren);
    }

    private String getCancelLabel() {
        return getString(StringIds.common_cancel);
    }

    private void setupAccessibility() {
        if (sirenButton != null) {
            AccessibilityUtilsKt.defaultDelegate(sirenButton)
                    .description(this::getSirenLabel);
        }

        if (sirenCancelButton != null) {
            AccessibilityUtilsKt.defaultDelegate(sirenCancelButton)
                    .description(this::getCancelLabel);
        }
    }
}
