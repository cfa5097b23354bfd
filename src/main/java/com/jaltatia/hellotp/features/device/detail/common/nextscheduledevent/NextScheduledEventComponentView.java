/*
 * Shows the next scheduled device action in three text rows: a title, a countdown time and an
 * on/off description. Each constructor creates a countdown helper. After inflation the view finds
 * its three text views and attaches a presenter built from the app configuration and the app
 * manager. Countdown ticks write the time row. Once the countdown is empty or its start time is
 * not positive, all three rows go back to the no-event state.
 */
package com.jaltatia.hellotp.features.device.detail.common.nextscheduledevent;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.common.NextAction;

import app.config.AppConfig;
import app.core.AppController;
import nextevent.NextEventPresenter;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.schedule2.ScheduleCountdown;

public class NextScheduledEventComponentView extends AbstractMvpLinearLayout<MvpView, NextEventPresenter> implements MvpView {

    private TextView actionTitleView;
    private TextView actionTimeView;
    private TextView actionOnOffView;
    /**
     * Reset to null whenever the rows are cleared.
     */
    private NextAction nextAction;
    /**
     * Every constructor creates this, so it is never null once construction returns.
     */
    private ScheduleCountdown nextActionTimer;

    public NextScheduledEventComponentView(Context context) {
        super(context);
        initNextActionTimer();
    }

    private void initNextActionTimer() {
        nextActionTimer = new ScheduleCountdown(getContext());
    }



    /**
     * Each tick writes the time row first. Then an empty countdown or a start time of zero or
     * less, such as startTime = 0, counts as expired and clears every row.
     */
    private ScheduleCountdown.TickListener timerListener = new ScheduleCountdown.TickListener() {
        @Override
        public void onTick(String countdown, long startTime) {
            setNextActionTimeText(countdown);

            if (TextUtils.isEmpty(countdown) || startTime <= 0) {
                clearNextAction();
            }
        }
    };

    /**
     * Both branches set the text, so a null or empty description blanks the row instead of leaving
     * an earlier action showing.
     */
    private void setNextActionText(String nextActionDescription) {
        if(TextUtils.isEmpty(nextActionDescription)){
            actionOnOffView.setText("");
        }
        else {
            actionOnOffView.setText(nextActionDescription);
        }
    }

    private void setNextActionTimeText(String nextActionTime) {
        if(TextUtils.isEmpty(nextActionTime)){
            actionTimeView.setText("");
        }
        else {
            actionTimeView.setText(nextActionTime);
        }
    }

    /**
     * A null or empty title shows the no-event string resource instead of a blank row, which is
     * how a cleared view reads.
     */
    private void setNextActionTitleText(String title) {
        if(TextUtils.isEmpty(title)){
            actionTitleView.setText(StringIds.device_detail_no_event_remain);
        }
        else
            actionTitleView.setText(title);
    }


    /**
     * Passing "" makes the title show the no-event message, while the time and description rows
     * become blank.
     */
    private void clearNextAction() {
        nextAction = null;
        setNextActionTitleText("");
        setNextActionTimeText("");
        setNextActionText("");
    }

    @Override
    protected void onAttachedToWindow() {
        // In the layout editor the method returns before super, so nothing else runs there.
        if (isInEditMode()) {
            return;
        }
        super.onAttachedToWindow();
    }


    @Override
    protected void onFinishInflate() {
        if (isInEditMode()) {
            return;
        }
        super.onFinishInflate();
        // The three text views must be found before any setter runs, because the setters write to
        // them without null checks.
        actionTitleView = findViewById(ViewIds.action_title_text_view);
        actionTimeView = findViewById(ViewIds.action_time_text_view);
        actionOnOffView = findViewById(ViewIds.action_on_and_off_text_view);
        // The presenter is attached last, after the child views exist.
        setPresenter(createPresenter());
    }
    @Override
    public NextEventPresenter createPresenter() {
        // Both presenter dependencies come from app-wide instances, reached through the controller
        // singleton and the view's context.
        AppController appController = AppController.getInstance();
        return new NextScheduledEventPresenter(AppConfig.getOrCreateInstance(getContext()), appController.getAppManager());
    }
    public NextScheduledEventComponentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNextActionTimer();
    }

    public NextScheduledEventComponentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNextActionTimer();
    }

}
