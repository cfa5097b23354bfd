/*
 * Shows and edits one device's countdown timer. It loads the timer through the presenter, mirrors
 * it into a time picker, an on/off toggle and a live countdown, and sends edits back through
 * saveTimer. Each loaded timer goes to showTimer, which stores it and calls syncFromTimer; that
 * switches between running and stopped views via setCountDownRunning and seeds the picker and
 * toggle. While resumed, a handler reloads the timer every 6 seconds, and a local one-second
 * CountDownTimer animates the remaining time between reloads. Accessibility delegates compute
 * spoken descriptions on demand from the current view text and the hours, minutes and seconds
 * fields.
 */
package com.jaltatia.hellotp.features.countdown;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import app.accessibility.AccessibilityActions;
import app.accessibility.ThemeColors;
import app.accessibility.TalkbackTextFormatter;
import app.config.AppConfig;
import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.timer.TimerPresenter;
import app.timer.TimerPresenterImpl;
import app.timer.TimerView;

import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.TimerTimePicker;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.common.Action;
import com.midetec.iot.devices.common.Timer;

public class DeviceCountDownFragment extends AbstractMvpFragment<TimerView, TimerPresenter> implements TimerView {

    /**
     * Argument key under which newInstance stores the device id and readDeviceIdArgument reads it
     * back.
     */
    private static final String KEY_EXTRA_DEVICE_ID = "DeviceCountDownFragment.KEY_EXTRA_DEVICE_ID";
    /**
     * Stays null when the arguments lack the key; it is passed as-is to the presenter and the
     * device manager.
     */
    private String deviceId;

    private static final String TAG = "DeviceCountDownFragment";
    private static final String TAG_PROGRESS_DIALOG_FRAGMENT = "DeviceCountDownFragment.TAG_PROGRESS_DIALOG_FRAGMENT";

    private View mTimerLayout;
    private ImageView mCountdownOnImage;
    private TextView mCountdownOnText;
    private ImageView mOnOffImage;
    private TextView mOnOffText;
    private Button mStartButton;
    private TimerTimePicker timePicker;
    private ViewSwitcher timerSwitcher;
    /**
     * Local ticker; non-null only while a countdown is shown, and setCountDownRunning creates one
     * only when none exists.
     */
    private TickingCountDown countDownTimer;

    /**
     * Last timer from the presenter, or one built by updateTimerFromPicker; the click handlers and
     * sync do nothing while it is null.
     */
    Timer timer;

    /**
     * Its negation becomes the enable flag sent on the next button press, so the button alternates
     * between stop and start.
     */
    private boolean isRunning = true;
    /**
     * Makes syncFromTimer seed the picker and toggle only once; setCountDownRunning(true) clears
     * it first, so a running timer reseeds them on every sync and a stopped one only the first
     * time.
     */
    private boolean valuesInitialized = false;

    private Handler handler = new Handler();

    /**
     * Broken-down remaining time, written by each tick and read by buildTimerDescription.
     */
    protected int hours;
    protected int minutes;
    protected int seconds;
    private View timerContentLayout;
    private View timerActionLayout;

    private View.OnClickListener onOffClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (timer == null) {
                return;
            }

            // The chosen state lives in mOnOffText's activated flag, which updateTimerFromPicker
            // later reads as the action.
            if (isOnSelected()) {
                showOnOffOff();
            } else {
                showOnOffOn();
            }
        }
    };

    /**
     * Counts as off whenever isActive is false or the view is unbound, so a timer built then gets
     * Action.OFF.
     */
    private boolean isOnSelected() {
        if (!isActive) return false;
        if (mOnOffText == null) return false;
        return mOnOffText.isActivated();
    }

    /**
     * Power label joined with the image's description, falling back to the visible text when the
     * image has none.
     */
    private String buildOnOffDescription() {
        return AccessibilityUtilsKt.joinStrings(
                getString(StringIds.kc110_schedule_options_power),
                mOnOffImage.getContentDescription() == null ? mOnOffText.getText().toString() : String.valueOf(mOnOffImage.getContentDescription())
        );
    }

    /**
     * Uses the fields last set by onTick, so it reads zeros until the first tick.
     */
    private String buildTimerDescription() {
        return getString(StringIds.talkback_timer_time, TalkbackTextFormatter.formatDuration(hours, minutes, seconds));
    }

    private String buildActionDescription() {
        TextView turnMyText = rootView.findViewById(ViewIds.timer_on_text);
        return AccessibilityUtilsKt.joinWithOptionalSpace(
                new String[] {
                        turnMyText.getText().toString(),
                        mCountdownOnText.getText().toString()
                },
                true);
    }

    /**
     * Stopped shows switcher child 0 with the start label, running shows child 1 with the stop
     * label; nothing happens while timer is null.
     */
    private void setCountDownRunning(boolean running) {
        if (timer != null) {
            if (running) {
                isRunning = true;
                valuesInitialized = false;
                timerSwitcher.setDisplayedChild(1);
                mStartButton.setText(getString(StringIds.button_stop));

                if (timer.getAction() == Action.ON) {
                    showCountdownOn();
                } else {
                    showCountdownOff();
                }

                // An existing ticker is kept, so repeated syncs while running do not restart it.
                // Remain is in seconds: 90 gives a 90,000 ms countdown ticking every 1000 ms.
                if (countDownTimer == null) {
                    countDownTimer = new TickingCountDown(Utils.get(timer.getRemain(), 0), 1000);
                    countDownTimer.start();
                }

            } else {
                isRunning = false;
                timerSwitcher.setDisplayedChild(0);
                mStartButton.setText(getString(StringIds.button_start));

                // Dropping the ticker lets a later start build a fresh one from the new remain
                // value.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }

            }
        }
    }

    /**
     * Running-view badge for OFF uses the theme's primary colour; showCountdownOn below is the ON
     * form with white text.
     */
    private void showCountdownOff() {
        mCountdownOnImage.setImageResource(DrawableIds.schedule_off_button);
        mCountdownOnImage.setContentDescription(getString(StringIds.device_off));
        mCountdownOnText.setText(StringIds.device_off_uppercase);
        mCountdownOnText.setTextColor(ThemeColors.getPrimaryColor(getContext()));
    }

    private void showCountdownOn() {
        mCountdownOnImage.setImageResource(DrawableIds.schedule_on_button);
        mCountdownOnImage.setContentDescription(getString(StringIds.device_on));
        mCountdownOnText.setText(StringIds.device_on_uppercase);
        mCountdownOnText.setTextColor(getResources().getColor(ColorRes2.white));
    }

    /**
     * Resets the editing toggle to OFF, clearing the activated flag that isOnSelected reads.
     */
    private void showOnOffOff() {
        mOnOffImage.setImageResource(DrawableIds.schedule_off_button);
        mOnOffImage.setContentDescription(getString(StringIds.device_off));
        mOnOffText.setText(StringIds.device_off_uppercase);
        mOnOffText.setTextColor(ThemeColors.getPrimaryColor(getContext()));
        mOnOffText.setActivated(false);
    }

    /**
     * Copies the picker delay and toggle into the timer, creating one if needed. A zero delay
     * returns false before any field changes, with a toast only while active.
     */
    private boolean updateTimerFromPicker() {
        if (timer == null) {
            timer = new Timer();
        }

        if (timePicker.getDelay() == 0) {
            if (isActive) {
                Toast.makeText(getActivity(), getString(StringIds.timer_cannot_be_zero), Toast.LENGTH_SHORT).show();
            }
            return false;
        }

        // A running countdown sends enable=false (stop); a stopped one sends enable=true with the
        // picked delay.
        timer.setEnable(!isRunning);
        timer.setDelay(timePicker.getDelay());
        // Remain is reset to the full delay so the new countdown starts from the picked value.
        timer.setRemain(timePicker.getDelay());
        timer.setAction(isOnSelected() ? Action.ON : Action.OFF);

        return true;
    }

    private void showOnOffOn() {
        mOnOffImage.setImageResource(DrawableIds.schedule_on_button);
        mOnOffImage.setContentDescription(getString(StringIds.device_on));
        mOnOffText.setText(StringIds.device_on_uppercase);
        mOnOffText.setTextColor(getResources().getColor(ColorRes2.white));
        mOnOffText.setActivated(true);
    }


    // Reloads the timer every 6 seconds while the fragment is resumed.
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Reposts itself after each load, so the single post in onResume starts the chain and
            // removeCallbacks in onStop ends it.
            getPresenter().loadTimer();
            handler.postDelayed(refreshRunnable, 6000);
        }
    };

    @Override
    public void showTimer(Timer timer) {
        // The dialog closes even when inactive, but the timer is stored and shown only while
        // active.
        cancelProgressDialog(TAG_PROGRESS_DIALOG_FRAGMENT);
        if (isActive) {
            this.timer = timer;
            syncFromTimer();
        }
    }

    @Override
    public void showError(String message) {
        if (isActive) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public TimerPresenter createPresenter() {
        return new TimerPresenterImpl(AppConfig.getInstanceFromApp(app), deviceId, app.getAppManager());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_timer_fragment, container, false);

        // The picker and switcher are bound before initView, whose syncFromTimer may use them.
        timePicker = rootView.findViewById(ViewIds.timer_time_picker);
        timerSwitcher = rootView.findViewById(ViewIds.timer_view_switcher);
        // deviceId must be read before initView, because updateDescriptionTexts looks up the
        // device by it.
        readDeviceIdArgument();
        initView();

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        cancelProgressDialog(TAG_PROGRESS_DIALOG_FRAGMENT);
    }

    @Override
    public void onFinish() {
        if (!isActive) return;

        cancelProgressDialog(TAG_PROGRESS_DIALOG_FRAGMENT);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first load runs at once, then every 6 seconds.
        handler.post(refreshRunnable);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Shown on each start and closed by showTimer, onFinish or onDestroy.
        showProgressDialogInternal(getString(StringIds.toast_waiting), TAG_PROGRESS_DIALOG_FRAGMENT, false);
    }

    @Override
    public void onStop() {
        super.onStop();
        handler.removeCallbacks(refreshRunnable);
        // With the ticker gone, the next showTimer after returning builds a new one from the
        // server's remain value.
        cancelCountDown();
    }


    private void updateDescriptionTexts() {
        // Both headings embed the device type's display name, taken from the device context.
        DeviceType deviceType = DeviceType.getDeviceTypeFrom(app.getDeviceManager().getDeviceContext(deviceId));

        String turnMyText = getResources().getString(StringIds.event_turn_my, deviceType.getDisplayString(getActivity()));
        TextView turnMy = rootView.findViewById(ViewIds.turn_my_sp_text);
        turnMy.setText(turnMyText);

        String timerText = getResources().getString(StringIds.timer_your_device_will_turn, deviceType.getDisplayString(getActivity()));
        TextView timerOnText = rootView.findViewById(ViewIds.timer_on_text);
        timerOnText.setText(timerText);
    }

    private void readDeviceIdArgument() {
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey(KEY_EXTRA_DEVICE_ID)) {
            this.deviceId = bundle.getString(KEY_EXTRA_DEVICE_ID);
        }
    }

    /**
     * Animates the remaining time locally between server reloads.
     */
    private class TickingCountDown extends CountDownTimer {

        // The remaining time is given in seconds.
        public TickingCountDown(long secondsInFuture, long countDownInterval) {
            // Seconds become milliseconds here; the interval is already in milliseconds.
            super(secondsInFuture * 1000, countDownInterval);
        }

        @Override
        public void onFinish() {
            // The finished countdown is released and the state marked stopped first. This can run
            // after the fragment has left the screen, so the views are left alone when the
            // fragment is inactive or has no presenter.
            isRunning = false;
            countDownTimer = null;
            if (!isActive || getPresenter() == null) return;
            timerSwitcher.setDisplayedChild(0);
            mStartButton.setText(getString(StringIds.button_start));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            AppLog.info(TAG, "count down " + millisUntilFinished + " left");
            if (!isActive) return;
            // Example: 3,725,000 ms gives 3725 s, so hours 1, minutes 2, seconds 5, shown as "1",
            // "02" and "05".
            int totalSeconds = (int) millisUntilFinished / 1000;

            hours = computeHours(totalSeconds);
            minutes = computeMinutes(totalSeconds);
            seconds = computeSeconds(totalSeconds);

            ((TextView) rootView.findViewById(ViewIds.countdown_on_sec)).setText(String.format("%02d", seconds));
            ((TextView) rootView.findViewById(ViewIds.countdown_on_min)).setText(String.format("%02d", minutes));
            ((TextView) rootView.findViewById(ViewIds.countdown_on_hour)).setText(String.valueOf(hours));

            // These locals shadow the fields and hold formatted strings. The comparisons with "1"
            // and "01" pick singular words, so 1 hour takes the singular hour string and 02
            // minutes the plural.
            String hours = String.valueOf(computeHours(totalSeconds));
            String minutes = String.format("%02d", computeMinutes(totalSeconds));
            String seconds = String.format("%02d", computeSeconds(totalSeconds));

            mTimerLayout.setContentDescription(String.format("%s %s, %s %s and %s %s",
                    hours, TextUtils.equals(hours, "1") ? getString(StringIds.talkback_time_hour) : getString(StringIds.talkback_hours),
                    minutes, TextUtils.equals(minutes, "01") ? getString(StringIds.text_minute) : getString(StringIds.text_minutes),
                    seconds, TextUtils.equals(seconds, "01") ? getString(StringIds.talkback_time_second) : getString(StringIds.text_seconds)));
        }
    }

    private void initView() {
        // Requires rootView to be inflated already; onCreateView does this first.
        mTimerLayout = rootView.findViewById(ViewIds.ll_timer);
        timerContentLayout = rootView.findViewById(ViewIds.ll_timer_content);
        timerActionLayout = rootView.findViewById(ViewIds.ll_timer_action);
        mStartButton = rootView.findViewById(ViewIds.countdown_button);
        mOnOffText = rootView.findViewById(ViewIds.on_off_text_view);
        mOnOffImage = rootView.findViewById(ViewIds.on_off_image_view);
        // The listener changes nothing until a timer has been loaded.
        mOnOffImage.setOnClickListener(onOffClickListener);
        mCountdownOnImage = rootView.findViewById(ViewIds.countdown_on_image_view);
        mCountdownOnText = rootView.findViewById(ViewIds.countdown_on_text_view);

        mStartButton.setOnClickListener(startClickListener);

        updateDescriptionTexts();
        // With no timer loaded yet this only logs; real values arrive later through showTimer.
        syncFromTimer();
        // Runs after the views are bound, because its description callbacks read them.
        setupAccessibility();
    }

    private int computeHours(int totalSeconds){
        // Whole hours, e.g. 3725 s gives 1.
        return (totalSeconds / 60) / 60;
    }

    private int computeMinutes(int totalSeconds){
        // Minutes past the whole hours, e.g. 3725 s gives 62 % 60 = 2.
        return (totalSeconds / 60) % 60;
    }

    private int computeSeconds(int totalSeconds){
        // What remains after whole hours and minutes, which equals totalSeconds % 60: 3725 - 3600
        // - 120 = 5.
        return totalSeconds - ((computeHours(totalSeconds) * 60) * 60) - (computeMinutes(totalSeconds) * 60);
    }

    public static DeviceCountDownFragment newInstance(String deviceId) {
        // The device id travels in the fragment arguments, which Android restores when it
        // recreates the fragment.
        Bundle args = new Bundle();
        args.putString(KEY_EXTRA_DEVICE_ID, deviceId);
        DeviceCountDownFragment fragment = new DeviceCountDownFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void cancelCountDown() {
        // Unlike setCountDownRunning(false), this leaves isRunning and the views unchanged.
        if (countDownTimer != null) countDownTimer.cancel();
        countDownTimer = null;
    }

    private void submitTimer() {
        // Nothing is sent when the picker delay is zero. Otherwise the dialog stays up until the
        // presenter reports back through showTimer or onFinish.
        if (!updateTimerFromPicker()) {
            return;
        }
        showProgressDialog(getString(StringIds.toast_waiting), TAG_PROGRESS_DIALOG_FRAGMENT);
        getPresenter().saveTimer(this.timer);
    }

    private View.OnClickListener startClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Without a loaded timer, the button only logs.
            if (timer == null) {
                AppLog.warn(TAG, "TODO: Count down data not retrievable. Need to handle this");
                return;
            }
            submitTimer();
        }
    };

    private void syncFromTimer() {
        AppLog.debug(TAG, "init count down values");
        if (timer != null) {
            // The enable flag decides running versus stopped, with false passed to Utils.get as
            // the default.
            setCountDownRunning(Utils.get(timer.getEnable(), false));

            // The badge is refreshed on every sync, which also covers the stopped state that
            // setCountDownRunning leaves alone.
            if (timer.getAction() == Action.ON) {
                showCountdownOn();
            } else {
                showCountdownOff();
            }

            if (!valuesInitialized) {
                if (timer.getAction() == Action.ON) {
                    showOnOffOn();
                } else {
                        showOnOffOff();
                }
                // A zero delay seeds the picker with 1800 seconds (30 minutes); a delay of 600
                // seeds 600.
                if (Utils.get(timer.getDelay(), 1800) == 0) {
                    timePicker.setDelay(1800);
                } else {
                    timePicker.setDelay(timer.getDelay());
                }
                valuesInitialized = true;
            }
        } else {
            AppLog.debug(TAG, "mControlRule is null");
        }
    }

    private void setupAccessibility() {
        // Two texts are marked as headings. The three delegates get method references, so each
        // description is built from the current state when requested.
        final View turnMeWith = rootView.findViewById(ViewIds.tv_timer_after);
        AccessibilityActions.markAsHeading(turnMeWith, true);

        final View deviceIsTurnText = rootView.findViewById(ViewIds.turn_my_sp_text);
        AccessibilityActions.markAsHeading(deviceIsTurnText, true);

        AccessibilityUtilsKt.defaultDelegate(mOnOffImage)
                .description(this::buildOnOffDescription);

        AccessibilityUtilsKt.defaultDelegate(timerContentLayout)
                .description(this::buildTimerDescription);

        AccessibilityUtilsKt.markImportantForAccessibility(timerContentLayout);

        AccessibilityUtilsKt.defaultDelegate(timerActionLayout)
                .description(this::buildActionDescription);

        AccessibilityUtilsKt.markImportantForAccessibility(timerActionLayout);
    }
}
