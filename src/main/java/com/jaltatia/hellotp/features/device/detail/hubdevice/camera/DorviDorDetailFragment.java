/*
 * Shows the detail screen of a hub camera device with a row of four sound tabs and a swipe button
 * that starts or stops an alert sound. The selected tab becomes an AlertSoundState, which the
 * presenter saves. The first tab takes its siren duration from the hub state, and the other tabs
 * take the length of a matching catalog audio file. Through View2 the presenter side applies
 * states, reports errors, supplies audio files and toggles the overlay. While resumed, a 15-second
 * timer reloads siren settings, the sound list and status, and a 3-second timer keeps unchecking
 * the swipe button.
 */
package com.jaltatia.hellotp.features.device.detail.hubdevice.camera;

import app.core.AppController;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.app.AlertDialog;
import androidx.core.view.ViewCompat;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.domain.device.alertsound.AlertSoundInteractor;
import com.jaltatia.hellotp.domain.device.common.AuthenticatingIOTDeviceInteractor;
import com.jaltatia.hellotp.domain.device.common.DeviceRequestInvoker;
import com.jaltatia.hellotp.features.device.detail.base.AbstractDetailFragment;
import com.jaltatia.hellotp.features.device.detail.hubdevice.camera.alertsound.AlertSoundButton;
import com.jaltatia.hellotp.features.device.detail.hubdevice.camera.alertsound.AlertSoundState;
import com.jaltatia.iot.devices.dorvidor.view.siren.DorviDorSirenSettingActivity;
import com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.SirenDuration;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.tab.SlidingSelectorTabLayout;
import com.jaltatia.hellotp.ui.tab.impl.CustomizableTabLayout;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.StatusBarUtils2;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.hub.impl.AudioFile;
import com.midetec.iot.devices.hub.impl.HubDeviceState;

import app.audio3.AudioFileCatalog;
import app.config.AppConfig;
import app.device.util.DeviceUtils;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.StyleIds;
import app.resources4.ViewIds;
import appsetting.siren.GlobalSirenSettings;
import systembar.SystemBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment is its own View2: the overrides further down are the View2 callbacks of this
 * screen.
 */
public class DorviDorDetailFragment extends AbstractDetailFragment<View2, Presenter> implements View2 {

    private static final String TAG = DorviDorDetailFragment.class.getSimpleName();
    // Audio names in the same order as the sound tabs
    private static final List SOUND_NAMES = new ArrayList() {{
        // Index 0 is the siren tab, so buildAlertSoundState takes the siren path for it and never
        // looks this name up in the audio catalog. The other names must equal AudioFile.getName()
        // exactly for lookups and tab highlighting to work.
        add("SIREN");
        add("TV Comedy");
        add("Get Out");
        add("Dog bark");
    }};
    private View footerSection;
    private SlidingSelectorTabLayout soundTabLayout;
    private AlertSoundButton alertSoundButton;
    private View titleBarView;
    private View overlayView;
    /**
     * Created once in onCreate, so audio files added through setAudioFiles outlive a recreated
     * view; buildAlertSoundState looks files up here by name.
     */
    private AudioFileCatalog audioFileRepository;

    public static DorviDorDetailFragment newInstance(DeviceContext deviceContext) {
        Bundle bundle = new Bundle();
        // Only the device id goes into the arguments; the DeviceContext object itself is not
        // stored in the bundle.
        bundle.putString("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
        DorviDorDetailFragment dorviDorDetailFragment = new DorviDorDetailFragment();
        dorviDorDetailFragment.setArguments(bundle);
        return dorviDorDetailFragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // These helpers take the activity, so they run once it exists; the padding is applied to
        // the title bar view by its id.
        StatusBarUtils2.makeStatusBarTransparent(getActivity(), true);
        StatusBarUtils2.applyStatusBarPadding(getActivity(), ViewIds.title_bar_view);
        SystemBarUtils.applyInsetsToContent(requireActivity());
    }

    @Override
    public void onCreate(Bundle state) {
        super.onCreate(state);
        audioFileRepository = new AudioFileCatalog();
    }

    @java.lang.Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_camera_hub_detail, container, false);
    }

    @Override
    public void onViewCreated(android.view.View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        footerSection = view.findViewById(ViewIds.footer_section_view);
        alertSoundButton = view.findViewById(ViewIds.button_alert_sound);
        soundTabLayout = view.findViewById(ViewIds.layout_sliding_selector_tab);
        titleBarView = view.findViewById(ViewIds.title_bar_view);
        overlayView = view.findViewById(ViewIds.view_overlay);

        // All views must be looked up before these calls, since each setup method dereferences the
        // fields set above.
        setupOverlayTouch();
        bindTimeProgressListener();
        setupButtonListeners();
        setupTabs();
    }

    private void bindTimeProgressListener() {
        // When the button's time-progress animation ends or is cancelled, the current tab is
        // re-applied as a disabled state. That resets the button, slides the footer back to
        // translation 0 and re-selects the tab.
        alertSoundButton.setTimeProgressListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                AlertSoundState state = buildAlertSoundState(false);
                applySoundState(state);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                AlertSoundState state = buildAlertSoundState(false);
                applySoundState(state);
            }
        });
    }

    private void setupOverlayTouch() {
        // Posted so the listener is installed after layout, when titleBarView.getHeight() is
        // measured. Before layout the height would be 0 and only the 200px floor would apply. A
        // 168px bar gives a 200px threshold, and a 260px bar gives 260px.
        overlayView.post(() -> {
            // Releasing a touch below the title bar (at least 200px) opens the settings dialog
            final int dragMaxDistance = titleBarView != null ? Math.max(titleBarView.getHeight(), 200) : 200;
            overlayView.setOnTouchListener(new android.view.View.OnTouchListener() {
                @Override
                public boolean onTouch(android.view.View view, MotionEvent event) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                        // Releases above the threshold are not consumed; every other event,
                        // including DOWN and MOVE, is consumed by the overlay.
                        if (event.getY() < dragMaxDistance) return false;
                        showSettingsDialog();
                    }
                    return true;
                }
            });
        });
    }

    private void setupTabs() {
        // Tabs are added in SOUND_NAMES order because the tab position is used as the index into
        // that list; the first tab starts selected.
        CustomizableTabLayout.Tab tabSiren = soundTabLayout.newTab();
        tabSiren.setText(getString(StringIds.hub_detail_siren));
        soundTabLayout.addTab(tabSiren, true);

        CustomizableTabLayout.Tab tabTv = soundTabLayout.newTab();
        tabTv.setText(getString(StringIds.hub_detail_tv));
        soundTabLayout.addTab(tabTv);

        CustomizableTabLayout.Tab tabIntruder = soundTabLayout.newTab();
        tabIntruder.setText(getString(StringIds.hub_detail_intruder));
        soundTabLayout.addTab(tabIntruder);

        CustomizableTabLayout.Tab tabDogBark = soundTabLayout.newTab();
        tabDogBark.setText(getString(StringIds.hub_detail_dog_bark));
        soundTabLayout.addTab(tabDogBark);
    }

    private void setupButtonListeners() {
        alertSoundButton.setOnSwipeTouchListener(new android.view.View.OnTouchListener() {
            @Override
            public boolean onTouch(android.view.View v, MotionEvent event) {
                // While the button is not activated (see setOverlayVisible), touches are swallowed
                // without affecting the hide timer.
                if (!v.isActivated()) {
                    return true;
                }

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        cancelHide();
                        return true;
                    // UP falls through to CANCEL, so either end of a gesture restarts the 3-second
                    // hide countdown, while DOWN stops it as long as the finger is down.
                    case MotionEvent.ACTION_UP:

                    case MotionEvent.ACTION_CANCEL:
                        scheduleHide();
                        return true;
                }
                return false;
            }
        });

        alertSoundButton.setOnSwipeActiveListener(new swipe.OnSwipeActiveListener() {
            @Override
            public void onSwipeActive() {
                AppLog.debug(TAG, "onSwipeActive");
                scheduleHide();
            }
        });

        alertSoundButton.setOnStateChangeListener(new swipe.OnStateChangeListener() {
            @Override
            public void onStateChange(boolean isEnabled) {
                AppLog.debug(TAG, "onStateChange - " + isEnabled);
                // The state is built from the currently selected tab and saved through the
                // presenter. Enabling slides the footer off by its full height, and disabling
                // brings it back to 0.
                AlertSoundState state = buildAlertSoundState(isEnabled);
                applyAlertSound(state);
                setSoundButtonRunning(true);
                animateFooter(!isEnabled);
                alertSoundButton.setSwipeButtonState(state.isEnabled());
            }
        });
    }

    @Override
    protected void prepareImageView() {

    }

    private void cancelHide() {
        if (getView() == null) {
            return;
        }
        getView().removeCallbacks(hideRunnable);
    }

    /**
     * Removing first keeps at most one pending hideRunnable; when there is no view, nothing is
     * posted.
     */
    private void scheduleHide() {
        if (getView() == null) {
            return;
        }
        getView().removeCallbacks(hideRunnable);
        getView().postDelayed(hideRunnable, 3000);
    }

    // Reloads the device data and schedules the next refresh in 15 seconds
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Rescheduling before the loads keeps the 15-second cycle going. The removeCallbacks
            // in scheduleRefresh keeps a single pending refresh even when run() is called directly
            // from showDeviceContext.
            scheduleRefresh();
            getPresenter().loadSirenSettings(deviceContext);
            getPresenter().loadAlertSoundList(deviceContext);
            getPresenter().loadDeviceStatus(deviceContext);
        }
    };

    private void scheduleRefresh() {
        android.view.View view = getView();
        if (view != null) {
            view.removeCallbacks(refreshRunnable);
            view.postDelayed(refreshRunnable, 15000);
        }
    }

    private void cancelRefresh() {
        android.view.View view = getView();
        if (view != null) {
            view.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * Reposts itself before unchecking, so while the view exists the swipe button is unchecked
     * every 3 seconds until cancelHide or a DOWN touch removes the callback.
     */
    private Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            scheduleHide();
            alertSoundButton.setSwipeChecked(false);
        }
    };

    private void showErrorSnackbar() {
        // Errors are dropped silently when there is no view or the screen is not in the
        // foreground.
        if (getView() == null || !isForeground()) {
            return;
        }
        Snackbar.make(getView(), StringIds.error_try_again_later, Snackbar.LENGTH_LONG).show();
    }

    private void showSettingsDialog() {
        if (getActivity() == null || getActivity().getSupportFragmentManager() == null) {
            return;
        }

        // A dialog already shown under this tag stops a second one from stacking up on repeated
        // overlay releases.
        AlertStyleDialogFragment dialogFragment = (AlertStyleDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("TAG_ALERT_SOUNDS_DISABLED_DIALOG");
        if (dialogFragment != null) return;

        AlertDialog.Builder alertDialogBuilder = AlertStyleDialogFragment.createCancelBuilder(getContext(), StyleIds.AppAlertDialog);
        String message1 = getResources().getString(StringIds.alert_hub_sounds_disabled_title);
        String message2 = getResources().getString(StringIds.alert_hub_sounds_disabled_message);
        alertDialogBuilder.setNegativeButton(StringIds.button_cancel_uppercase, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setPositiveButton(StringIds.button_open_settings_uppercase, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(android.content.DialogInterface dialog, int which) {
                // Opens the siren settings screen for this device's id.
                DorviDorSirenSettingActivity.launch(getActivity(), deviceContext.getDeviceId());
                dialog.dismiss();
            }
        });

        AlertStyleDialogFragment multiActionDialogFragment = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(message1, message2, alertDialogBuilder);
        // Not cancelable, so it closes only through its two buttons.
        multiActionDialogFragment.setCancelable(false);

        if (isForeground() && !(multiActionDialogFragment.isVisible()) && !(multiActionDialogFragment.isAdded())) {
            multiActionDialogFragment.showSafely(getActivity(), "TAG_ALERT_SOUNDS_DISABLED_DIALOG");
        }
    }

    private void animateFooter(boolean hasAnimationDown) {
        float currentTranslation = footerSection.getTranslationY();

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) footerSection.getLayoutParams();
        // Hide distance including margins: a 100px footer with 10px top and bottom margins gives
        // 120.
        int height = footerSection.getHeight() + params.bottomMargin + params.topMargin;

        float targetTranslationY = hasAnimationDown ? 0 : (float) height;
        // Skips when the footer is already offset and another hide is requested, for example
        // current 120 and target 120, so that animation is not restarted. A show request (target
        // 0) always runs.
        if (currentTranslation != 0 && targetTranslationY != 0) {
            return;
        }

        ViewCompat.animate(footerSection)
                .setDuration(footerSection.getResources().getInteger(android.R.integer.config_shortAnimTime))
                .setInterpolator(new DecelerateInterpolator())
                .translationY(targetTranslationY)
                .start();
    }

    @Override
    public Presenter createPresenter() {
        // All collaborators come from the app-wide dependency container; the request invoker is
        // registered under the AuthenticatingIOTDeviceInteractor key and cast to
        // DeviceRequestInvoker.
        GlobalSirenSettings globalSirenSettings = (GlobalSirenSettings) AppController.getInstance().getDependencyContainer().get(GlobalSirenSettings.class);
        AlertSoundInteractor alertSoundInteractor = (AlertSoundInteractor) AppController.getInstance().getDependencyContainer().get(AlertSoundInteractor.class);
        DeviceRequestInvoker deviceRequestInvoker =
                (DeviceRequestInvoker) AppController.getInstance().getDependencyContainer().get(AuthenticatingIOTDeviceInteractor.class);

        return new AlertSoundPresenter(AppConfig.getOrCreateInstance(getContext()),
                AppController.getInstance().getAppManager(),
                AppController.getInstance().getExecutor(),
                alertSoundInteractor,
                globalSirenSettings,
                deviceRequestInvoker);
    }

    private void highlightTab(AlertSoundState state) {
        // Siren states select the first tab. Audio-file states select the tab whose SOUND_NAMES
        // entry equals the file name. A null file or an unknown name leaves the selection
        // unchanged.
        if (state.getSource() == AlertSoundState.Source.SIREN) {
            CustomizableTabLayout.Tab tab = soundTabLayout.getTabAt(0);
            if (tab != null) {
                tab.select();
            }
        } else {
            AudioFile audioFile = state.getAudioFile();
            if (audioFile == null) return;
            CustomizableTabLayout.Tab selectedTab = findTabFor(audioFile);
            if (selectedTab != null) {
                selectedTab.select();
            }
        }
    }

    private CustomizableTabLayout.Tab findTabFor(AudioFile audioFile) {
        // Linear search over SOUND_NAMES: the first exact, case-sensitive match wins, and no match
        // returns null.
        Integer position = null;
        for (int i = 0; i < SOUND_NAMES.size(); i++) {
            if (((String) SOUND_NAMES.get(i)).equals(audioFile.getName())) {
                position = i;
                break;
            }
        }
        if (position == null) {
            return null;
        }
        return soundTabLayout.getTabAt(position);
    }

    private AlertSoundState buildAlertSoundState(boolean enable) {
        AlertSoundState.Builder stateBuilder = AlertSoundState
                .newBuilder();
        stateBuilder.setEnabled(enable);

        // The selected position indexes SOUND_NAMES, which relies on the tab order built in
        // setupTabs.
        int position = soundTabLayout.getSelectedTabPosition();
        String audioName = (String) SOUND_NAMES.get(position);
        if (position == 0) {
            HubDeviceState hubDeviceState = (HubDeviceState) DeviceUtils.getStateOfClass(deviceContext, HubDeviceState.class);

            // SHORT's value is the duration when there is no hub state, and it is also passed to
            // Utils.get as its fallback. Both the maximum and the time progress start at that
            // duration.
            SirenDuration sirenDuration = SirenDuration.SHORT;
            int alertSoundDuration = sirenDuration.getValue();
            if (hubDeviceState != null) {
                alertSoundDuration = Utils.get(hubDeviceState.getAlertSoundDuration(), sirenDuration.getValue());
            }

            stateBuilder.setSource(AlertSoundState.Source.SIREN);
            stateBuilder.setMaxDuration(alertSoundDuration);
            stateBuilder.setTimeProgress(alertSoundDuration);
        } else {
            stateBuilder.setSource(AlertSoundState.Source.AUDIO_FILE);
            AudioFile audioFile = findAudioFile(audioName);
            stateBuilder.setAudioFile(audioFile);

            // If the catalog has no file with this name, for example before setAudioFiles has
            // supplied it, the state carries a null file and no durations.
            if (audioFile != null) {
                stateBuilder.setMaxDuration(audioFile.getLength());
                stateBuilder.setTimeProgress(audioFile.getLength());
            }
        }
        return stateBuilder.build();
    }

    @Override
    public void setSoundButtonRunning(boolean isRunning) {
        alertSoundButton.setProgressViewVisible(isRunning);
    }

    @Override
    public void setAudioFiles(List audioFiles) {
        audioFileRepository.addAudioFiles(audioFiles);
    }

    @Override
    public void showDeviceContext(DeviceContext deviceContext) {
        super.showDeviceContext(deviceContext);
        // Running the refresh at once loads siren settings, the sound list and status for the new
        // context, and restarts the 15-second timer.
        refreshRunnable.run();
    }

    @Override
    public void applySoundState(AlertSoundState state) {
        // Playing states slide the footer away and stopped states bring it back, matching
        // onStateChange.
        boolean isSoundPlaying = state.isEnabled();
        alertSoundButton.updateState(state);
        animateFooter(!isSoundPlaying);
        highlightTab(state);
    }

    @Override
    public void onRequestError(IOTResponse error) {
        showErrorSnackbar();
    }

    @Override
    public void onBackStackPopped() {
        super.onBackStackPopped();
        // Reloads the same three data sets as the refresh timer without rescheduling it.
        getPresenter().loadDeviceStatus(deviceContext);
        getPresenter().loadSirenSettings(deviceContext);
        getPresenter().loadAlertSoundList(deviceContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both timers stop while paused and restart in onResume; onDestroy cancels them again.
        cancelRefresh();
        cancelHide();
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleRefresh();
        scheduleHide();
    }

    @Override
    public void onDestroy() {
        cancelRefresh();
        cancelHide();
        super.onDestroy();
    }

    @Override
    public void setOverlayVisible(boolean isVisible) {
        // True hides the overlay and activates the swipe button. False shows the overlay, which
        // then takes the releases that open the settings dialog, while the swipe button swallows
        // its own touches.
        overlayView.setVisibility(isVisible ? android.view.View.INVISIBLE : android.view.View.VISIBLE);
        alertSoundButton.setActivated(isVisible);
    }

    private void applyAlertSound(AlertSoundState state) {
        getPresenter().saveAlertSoundState(deviceContext, state);
    }

    private AudioFile findAudioFile(String audioFile) {
        return audioFileRepository.findAudioFile(audioFile);
    }


}
