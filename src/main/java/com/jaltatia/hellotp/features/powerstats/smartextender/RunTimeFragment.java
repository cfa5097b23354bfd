/*
 * Shows a smart plug's runtime figures: current on-time, today's total, and 7- and 30-day averages
 * and totals. onCreateView inflates the layout, reads the device id from the arguments, resolves
 * the device context and binds the views. createPresenter builds a presenter only when that
 * context exists. onResume asks the presenter to refresh and starts a handler chain that repeats
 * the refresh every two minutes until onStop removes it. Results arrive in showStats, which writes
 * formatted hours or a not-available text, plus matching accessibility descriptions, with negative
 * values meaning no data.
 */
package com.jaltatia.hellotp.features.powerstats.smartextender;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.accessibility.AccessibilityAnnouncer;

import app.config.AppConfig;
import app.device.util.DeviceUtils;
import app.powerstats.StatsSummary;
import app.powerstats.presenter.RunTimePresenter;
import app.powerstats.presenter.RunTimePresenterImpl;
import app.powerstats.presenter.RunTimeView;
import resources.LayoutIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.smartplug.impl.SmartPlugDeviceState;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class RunTimeFragment extends AbstractMvpFragment<RunTimeView, RunTimePresenter> implements RunTimeView {

    private static final String EXTRA_KEY_DEVICE_ID = RunTimeFragment.class.getSimpleName() + ".EXTRA_KEY_DEVICE_ID";
    // millisecond
    private static Long REFRESH_INTERVAL_MS = 2 * 60 * 1000L;
    String deviceId;
    DeviceContext deviceContext;
    private TextView currentRuntimeView;
    private TextView todayTotalView;
    private TextView past7DailyView;
    private TextView past7TotalView;
    private TextView past30DailyView;
    private TextView past30TotalView;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * refresh callbacks run there.
     */
    private Handler handler = new Handler();
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable reposts itself only while a presenter and device context exist; if
            // either is null the chain ends and is not restarted until the next onResume.
            if (presenter != null && deviceContext != null) {
                getPresenter().refresh();
                getHandler().postDelayed(getRefreshRunnable(), getRefreshInterval());
            }
        }
    };
    // Parent layouts of the runtime values; they carry the talkback descriptions
    private View currentRuntimeLayout;
    private View totalRuntimeLayout;
    private View past7DailyLayout;
    private View past7TotalLayout;
    private View past30DailyLayout;
    private View past30TotalLayout;

    private void readArguments() {
        Bundle args = getArguments();
        if (args != null && args.containsKey(EXTRA_KEY_DEVICE_ID)) {
            deviceId = args.getString(EXTRA_KEY_DEVICE_ID);
            // The lookup may return null for an unknown id, which later makes createPresenter
            // return null and shows the current runtime as not available.
            deviceContext = app.getAppManager().getDeviceById(deviceId);
        }
    }

    private double currentRuntimeHours() {
        SmartPlugDeviceState smartPlugState;
        // Uses the device's real or virtual smart plug state; the on-time is divided by 3600, so
        // an on-time of 5400 yields 1.5.
        if (deviceContext != null && (smartPlugState = (SmartPlugDeviceState) DeviceUtils.getStateOrVirtualState(deviceContext, SmartPlugDeviceState.class, "IOT.SMARTPLUGSWITCH")) != null && smartPlugState.getOnTime() != null) {
            return ((double) smartPlugState.getOnTime()) / 3600;
        }
        // unknown on-time; the negative result marks the runtime as unavailable
        return -1.0 / 3600;
    }

    /**
     * The id travels in the arguments bundle, which the framework keeps across fragment
     * recreation, so readArguments can recover it.
     */
    public static RunTimeFragment newInstance(String deviceId) {
        Bundle arg = new Bundle();
        arg.putString(EXTRA_KEY_DEVICE_ID, deviceId);
        RunTimeFragment runTimeFragment = new RunTimeFragment();
        runTimeFragment.setArguments(arg);
        return runTimeFragment;
    }

    private Handler getHandler() {
        return handler;
    }

    private Runnable getRefreshRunnable() {
        return refreshRunnable;
    }

    private static Long getRefreshInterval() {
        return REFRESH_INTERVAL_MS;
    }

    private void initView() {
        currentRuntimeView = (TextView) rootView.findViewById(ViewIds.current_runtime);
        todayTotalView = (TextView) rootView.findViewById(ViewIds.today_total_runtime);
        past7DailyView = (TextView) rootView.findViewById(ViewIds.past_7_daily_tv);
        past7TotalView = (TextView) rootView.findViewById(ViewIds.past_7_total_runtime_tv);
        past30DailyView = (TextView) rootView.findViewById(ViewIds.past_30_daily_tv);
        past30TotalView = (TextView) rootView.findViewById(ViewIds.past_30_total_runtime_tv);
        // The back control in the layout defers to the activity's own back handling.
        rootView.findViewById(ViewIds.back_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        currentRuntimeLayout = rootView.findViewById(ViewIds.ll_current_runtime);
        totalRuntimeLayout = rootView.findViewById(ViewIds.ll_total_runtime);
        past7DailyLayout = rootView.findViewById(ViewIds.ll_past7_daily_average);
        past7TotalLayout = rootView.findViewById(ViewIds.ll_past7_total_runtime);
        past30DailyLayout = rootView.findViewById(ViewIds.ll_past30_daily_average);
        past30TotalLayout = rootView.findViewById(ViewIds.ll_past30_total_runtime);
        // Marks the three section titles as headings for accessibility services.
        AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(ViewIds.today_summary)).asHeading();
        AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(ViewIds.past_7_days_summary)).asHeading();
        AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(ViewIds.past_30_days_summary)).asHeading();
        AccessibilityAnnouncer.setAccessibleText((TextView) rootView.findViewById(ViewIds.toolbar_title), getString(StringIds.runtime_title));
    }


    private String  formatRuntime(double hours) {
        return  formatHours(hours);
    }

    /**
     * The pattern is picked by magnitude. For example, 123.6 gives "124" (at least three whole
     * digits), 12.34 gives "12.3", and 1.5 gives "1.50". HALF_DOWN rounds exact ties toward zero,
     * so 0.125 gives "0.12".
     */
    private String formatHours(double hours) {
        DecimalFormat format;
        if (hours >= 100) {
            format = new DecimalFormat("000");
        } else if (hours >= 10) {
            format = new DecimalFormat("0.0");
        } else {
            format = new DecimalFormat("0.00");
        }
        format.setRoundingMode(RoundingMode.HALF_DOWN);
        return format.format(hours);
    }

    @Override
    public void showStats(final StatsSummary stats) {
        // Results delivered while the fragment is inactive are dropped rather than applied to its
        // views.
        if (!isActive) {
            return;
        }
        showStatistics(stats);
    }

    private void showStatistics(final StatsSummary stats) {
        // Posting to the root view runs the updates on the UI thread. isAttached is checked again
        // because the fragment can detach before the posted task runs.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                if (!isAttached) {
                    return;
                }
                past7DailyView.setText((stats.getAvg7Days() < 0) ? getString(StringIds.statistics_not_available) : formatRuntime(stats.getAvg7Days()));
                past7TotalView.setText((stats.getTotal7Days() < 0) ? getString(StringIds.statistics_not_available) : formatRuntime(stats.getTotal7Days()));
                past30DailyView.setText((stats.getAvg30Days() < 0) ? getString(StringIds.statistics_not_available) : formatRuntime(stats.getAvg30Days()));
                past30TotalView.setText((stats.getTotal30Days() < 0) ? getString(StringIds.statistics_not_available) : formatRuntime(stats.getTotal30Days()));
                todayTotalView.setText((stats.getTodayValue() < 0) ? getString(StringIds.statistics_not_available) : formatRuntime(stats.getTodayValue()));
                // The current runtime is capped at today's total. With an on-time of 30 hours and
                // today at 5.5, it shows "5.50". If either value is negative, it shows not
                // available.
                currentRuntimeView.setText((currentRuntimeHours() < 0 || stats.getTodayValue() < 0 ? getString(StringIds.statistics_not_available) : currentRuntimeHours() > stats.getTodayValue() ? formatRuntime(stats.getTodayValue()) : formatRuntime(currentRuntimeHours())));
                updateTalkbackDescriptions(stats);
            }
        });
    }

    /**
     * Mirrors the visible text for screen readers, with the same negative-means-missing rule and
     * the same cap on current runtime.
     */
    private void updateTalkbackDescriptions(StatsSummary stats) {
        past7DailyLayout.setContentDescription(stats.getAvg7Days()<0?getString(StringIds.talkback_no_validate_data):getString(StringIds.talkback_runtime_description, getString(StringIds.statistics_daily_average), formatRuntime(stats.getAvg7Days())));
        past7TotalLayout.setContentDescription(stats.getTotal7Days()<0?getString(StringIds.talkback_no_validate_data):getString(StringIds.talkback_runtime_description, getString(StringIds.runtime_total), formatRuntime(stats.getTotal7Days())));
        past30DailyLayout.setContentDescription(stats.getAvg30Days()<0?getString(StringIds.talkback_no_validate_data):getString(StringIds.talkback_runtime_description, getString(StringIds.statistics_daily_average), formatRuntime(stats.getAvg30Days())));
        past30TotalLayout.setContentDescription(stats.getTotal30Days()<0?getString(StringIds.talkback_no_validate_data):getString(StringIds.talkback_runtime_description, getString(StringIds.runtime_total), formatRuntime(stats.getTotal30Days())));
        // The total-runtime row reads today's value, matching todayTotalView.
        totalRuntimeLayout.setContentDescription(stats.getTodayValue()<0?getString(StringIds.talkback_no_validate_data):getString(StringIds.talkback_runtime_description, getString(StringIds.runtime_total), formatRuntime(stats.getTodayValue())));
        currentRuntimeLayout.setContentDescription((currentRuntimeHours() < 0 || stats.getTodayValue() < 0 ? getString(StringIds.talkback_no_validate_data) : (currentRuntimeHours() > stats.getTodayValue() ? getString(StringIds.talkback_runtime_description, getString(StringIds.runtime_current), formatRuntime(stats.getTodayValue())) : getString(StringIds.talkback_runtime_description, getString(StringIds.runtime_current), formatRuntime(currentRuntimeHours())))));
    }

    @Override
    public void showError(String errorMsg) {
        if (!isActive) {
            return;
        }
        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView must be set first, because initView and the posted display updates look up
        // views through it.
        rootView = inflater.inflate(LayoutIds.activity_time_statistic, container, false);
        // Runs before the presenter exists, so deviceContext is already resolved when
        // createPresenter and currentRuntimeHours need it.
        readArguments();
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // An immediate refresh runs, then polling starts; each resume replaces any pending chain
        // with a new one, and onStop removes it.
        if (presenter != null && !TextUtils.isEmpty(deviceId)) {
            getPresenter().refresh();
            getHandler().removeCallbacks(getRefreshRunnable());
            getHandler().postDelayed(getRefreshRunnable(), getRefreshInterval());
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the runnable stops polling while the screen is not visible; onResume restarts
        // it.
        getHandler().removeCallbacks(getRefreshRunnable());
    }

    @Override
    public RunTimePresenter createPresenter() {
        // Without a device context no presenter is built, so onResume and the refresh runnable
        // skip their refresh calls.
        if (deviceContext != null) {
            return new RunTimePresenterImpl(AppConfig.getInstanceFromApp(app), deviceContext);
        } else {
            return null;
        }
    }
}
