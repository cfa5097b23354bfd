/*
 * Shows a smart plug's daily runtime and its next scheduled or timer action, and opens the
 * runtime, schedule and countdown screens on tap. onFinishInflate binds the child views and
 * creates the ScheduleCountdown. onAttachedToWindow asks the presenter for the next action, and
 * refresh pushes the current device context and then requests the device time and runtime stats.
 * The presenter answers through showNextAction, showDailyRuntime and showError, while countdown
 * ticks keep the time text of a timer action current. The click listeners read the device id from
 * deviceContext, so setDeviceContext must run before any tap.
 */
package com.jaltatia.hellotp.features.device.detail.smartre.plug;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jaltatia.hellotp.features.countdown.DeviceCountDownActivity;
import com.jaltatia.hellotp.features.powerstats.smartextender.RunTimeActivity;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout;
import com.jaltatia.hellotp.features.device.schedule.list.DeviceScheduleActivity;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.NextAction;

import iot.callback.IotResponseCallback;
import app.config.AppConfig;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.schedule2.ScheduleCountdown;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class SmartREPlugDetailView extends AbstractMvpLinearLayout<SmartREPlugView, SmartREPlugPresenter> implements SmartREPlugView {

    private TextView actionTitleView;

    private TextView actionTimeView;

    private TextView actionTextView;

    private DeviceContext deviceContext;

    private TextView runtimeText;

    private View runtimePanel;

    private View scheduleView;

    private View timerView;

    /**
     * Last action passed to showNextAction, or null after clearNextAction; isTimerActive decides
     * from it whether a countdown belongs on screen.
     */
    private NextAction nextAction;

    /**
     * Created in onFinishInflate; it builds the title, time and action labels and runs the timer
     * countdown. It is released on detach and whenever the shown action is not a timer.
     */
    private ScheduleCountdown actionManager;

    /**
     * Each tick rewrites the remaining time. An empty time string or a timeLeft of zero or less
     * means the timer has run out, so the panel is reset to the no-event title with blank time and
     * action text.
     */
    private ScheduleCountdown.TickListener countdownListener = new ScheduleCountdown.TickListener() {
            @Override
            public void onTick(String time, long timeLeft) {
                setNextActionTimeText(time);

                if (TextUtils.isEmpty(time) || timeLeft <= 0) {
                    clearNextAction();
                }
            }
        };

    private View.OnClickListener runtimeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Context context = getContext();
            context.startActivity(RunTimeActivity.createIntent(context, deviceContext.getDeviceId()));
        }
    };

    private View.OnClickListener scheduleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Context context = getContext();
            Intent sceneIntent = new Intent(context, DeviceScheduleActivity.class);
            // The schedule screen is opened with the device id under this extra key.
            sceneIntent.putExtra("EXTRA_KEY_DEVICE_ID", deviceContext.getDeviceId());
            context.startActivity(sceneIntent);
        }
    };

    private View.OnClickListener countdownClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Context context = getContext();
            Intent intent = DeviceCountDownActivity.createIntent(context, deviceContext.getDeviceId());
            context.startActivity(intent);
        }
    };

    /**
     * Optional and set through setSmartREErrorDialog; while it is null, showError drops the
     * response.
     */
    private IotResponseCallback smartREErrorDialog;

    private void setNextActionText(String text) {
        if (TextUtils.isEmpty(text)) {
            actionTextView.setText("");
        } else {
            actionTextView.setText(text);
        }
    }

    private void setNextActionTimeText(String text) {
        if (TextUtils.isEmpty(text)) {
            actionTimeView.setText("");
        } else {
            actionTimeView.setText(text);
        }
    }

    /**
     * An empty title falls back to the no-event string resource, unlike the time and action
     * setters, which blank their text.
     */
    private void setNextActionTitleText(String text) {
        if (TextUtils.isEmpty(text)) {
            actionTitleView.setText(StringIds.device_detail_no_event_remain);
        } else {
            actionTitleView.setText(text);
        }
    }

    public SmartREPlugDetailView(Context context) {
        super(context);
    }

    public SmartREPlugDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartREPlugDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Keeps about three significant digits: 123.46 gives "123", 12.345 gives "12.3", 1.234 gives
     * "1.23". Values of 1000 or more print every integer digit. The comparison unboxes value, so
     * callers pass a non-null Double.
     */
    private String formatRuntime(Double value) {
        DecimalFormat decimalFormat;
        if (value >= 100) {
            decimalFormat = new DecimalFormat("000");
        } else if (value >= 10) {
            decimalFormat = new DecimalFormat("0.0");
        } else {
            decimalFormat = new DecimalFormat("0.00");
        }
        // Ties round toward zero, so 1.125 shows as "1.12" rather than "1.13".
        decimalFormat.setRoundingMode(RoundingMode.HALF_DOWN);

        return decimalFormat.format(value);
    }

    private boolean isTimerActive() {
        return nextAction != null && nextAction.resolveType() == NextAction.Type.TIMER;
    }

    /**
     * Resets the panel to its no-event state but leaves actionManager as it is; onTimerFinished
     * releases it separately after calling this.
     */
    private void clearNextAction() {
        nextAction = null;
        setNextActionTitleText("");
        setNextActionTimeText("");
        setNextActionText("");
    }

    @Override
    public void showDailyRuntime(Double runtime) {
        String runtimeString;
        Resources resources = getResources();
        // Preloaded with the not-available text, so a null runtime (no reply data) shows that
        // instead of a number.
        runtimeString = resources.getString(StringIds.statistics_not_available);
        if (runtime != null) {
            runtimeString = formatRuntime(runtime);
        }
        runtimeText.setText(runtimeString);
    }

    @Override
    public void showError(IOTResponse response) {
        if (smartREErrorDialog != null) {
            smartREErrorDialog.onResponse(response);
        }
    }

    public void refresh() {
        if (getPresenter() != null) {
            // The context is pushed again here, so the loads use the latest device even if
            // setDeviceContext ran while the presenter was still null.
            getPresenter().setDeviceContext(deviceContext);
            getPresenter().loadDeviceTime();
            getPresenter().fetchRuntimeStats();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // In the layout editor preview the superclass attach and the presenter call are both
        // skipped.
        if (isInEditMode()) {
            return;
        }
        super.onAttachedToWindow();
        getPresenter().loadNextAction();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Releases the countdown created in onFinishInflate once the view leaves the window.
        actionManager.release();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        runtimePanel = findViewById(ViewIds.device_runtime_panel);
        // The runtime text sits inside the runtime panel, and the whole panel is the tap target.
        runtimeText = runtimePanel.findViewById(ViewIds.device_runtime);

        View scheduleTimerContainer = findViewById(ViewIds.scheduleAndTimerContainer);
        scheduleView = scheduleTimerContainer.findViewById(ViewIds.device_schedule);
        timerView = scheduleTimerContainer.findViewById(ViewIds.device_timer);

        actionTitleView = (TextView) findViewById(ViewIds.action_title_text_view);
        actionTimeView = (TextView) findViewById(ViewIds.action_time_text_view);
        actionTextView = (TextView) findViewById(ViewIds.action_on_and_off_text_view);

        runtimePanel.setOnClickListener(runtimeClickListener);
        scheduleView.setOnClickListener(scheduleClickListener);
        timerView.setOnClickListener(countdownClickListener);

        // Built during inflation, before attach triggers the first loadNextAction and its
        // showNextAction.
        actionManager = new ScheduleCountdown(getContext());
    }

    @Override
    public void showNextAction(NextAction nextAction, Long timeOffset) {
        this.nextAction = nextAction;

        // Only a non-null offset is applied, so a null leaves any offset set earlier in place.
        if (timeOffset != null) {
            actionManager.setTimeOffset(timeOffset);
        }

        String title = actionManager.getTypeLabel(nextAction);
        String time = actionManager.getTimeText(nextAction);
        String action = actionManager.getActionLabel(nextAction);

        setNextActionTitleText(title);

        // Only timer actions get a live countdown. Schedule actions or a null action release any
        // earlier countdown, so its ticks stop overwriting the time text.
        if (isTimerActive()) {
            actionManager.startCountdown(countdownListener, nextAction);
        } else {
            actionManager.release();
        }

        setNextActionTimeText(time);
        setNextActionText(action);
    }

    @Override
    public SmartREPlugPresenter createPresenter() {
        AppConfig appConfig = AppConfig.getOrCreateInstance(getContext());
        // The presenter gets deviceContext as it is now, which can still be null; setDeviceContext
        // and refresh supply it later.
        return new SmartREPlugPresenterImpl(deviceContext, appConfig);
    }

    public void setDeviceContext(DeviceContext deviceContext) {
        this.deviceContext = deviceContext;
        if (getPresenter() != null) {
            getPresenter().setDeviceContext(this.deviceContext);
        }
    }

    public void setSmartREErrorDialog(IotResponseCallback errorDialog) {
        smartREErrorDialog = errorDialog;
    }

    /**
     * Does nothing unless the shown action is a timer, so a schedule action shown in the meantime
     * stays on screen.
     */
    public void onTimerFinished() {
        if (isTimerActive()) {
            clearNextAction();
            actionManager.release();
        }
    }

}
