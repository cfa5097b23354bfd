/*
 * Shows a smart plug's energy usage: live power in watts plus today's, 7-day and 30-day
 * kilowatt-hour figures, each with a spoken description for screen readers. The device id comes in
 * through the fragment arguments set by newInstance. onCreateView resolves it to a DeviceContext,
 * which createPresenter needs in order to build a PowerMonitorPresenter. The presenter polls
 * between onResume and onStop and pushes results back through the PowerMonitorView callbacks.
 * Negative values from the presenter are treated as missing data, and are shown and announced as
 * not available.
 */
package com.jaltatia.hellotp.features.powerstats.smartplug;

import androidx.core.view.ViewCompat;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import app.accessibility.AccessibilityAnnouncer;

import app.powerstats.StatsSummary;
import app.powerstats2.PowerMonitorLifecycle;
import app.powerstats2.PowerMonitorPresenter;
import app.powerstats2.PowerMonitorView;
import app.config.AppConfig;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.DeviceContext;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * The fragment is its own PowerMonitorView, so the presenter it creates calls back into showStats,
 * showRealTimePower and showError.
 */
public class EnergyFragment extends AbstractMvpFragment<PowerMonitorView, PowerMonitorLifecycle> implements PowerMonitorView {
    private static final String TAG = "EnergyFragment";

    /**
     * Resolves to "EnergyFragment.EXTRA_KEY_DEVICE_ID"; newInstance writes the id under this key
     * and loadDeviceFromArguments reads it back.
     */
    private static final String EXTRA_KEY_DEVICE_ID =
            EnergyFragment.class.getSimpleName() + ".EXTRA_KEY_DEVICE_ID";

    /**
     * The Device id.
     */
    String deviceId;

    /**
     * The Device context.
     */
    DeviceContext deviceContext;

    /**
     * Text views hold the formatted numbers; the layout views below hold the matching content
     * descriptions read by screen readers.
     */
    private TextView currentPowerView, todayTotalView;
    private TextView past7DailyView, past7TotalView, past30DailyView, past30TotalView;
    private View currentRuntimeLayout, totalRuntimeLayout, past7DailyAverageLayout,
            past7TotalRuntimeLayout, past30DailyAverageLayout, past30TotalRuntimeLayout;

    /**
     * Needs rootView already inflated, so it runs in onCreateView right after inflation, and
     * before any presenter callback touches these fields.
     */
    private void initView() {
        currentPowerView = rootView.findViewById(ViewIds.current_power);
        todayTotalView = rootView.findViewById(ViewIds.today_total_consumption);
        past7DailyView = rootView.findViewById(ViewIds.past_7_daily_tv);
        past7TotalView = rootView.findViewById(ViewIds.past_7_total_comsumption_tv);
        past30DailyView = rootView.findViewById(ViewIds.past_30_daily_tv);
        past30TotalView = rootView.findViewById(ViewIds.past_30_total_consumption_tv);
        rootView.findViewById(ViewIds.back_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().onBackPressed();
            }
        });
        currentRuntimeLayout = rootView.findViewById(ViewIds.ll_current_runtime);
        totalRuntimeLayout = rootView.findViewById(ViewIds.ll_total_runtime);
        past7DailyAverageLayout = rootView.findViewById(ViewIds.ll_past7_daily_average);
        past7TotalRuntimeLayout = rootView.findViewById(ViewIds.ll_past7_total_runtime);
        past30DailyAverageLayout = rootView.findViewById(ViewIds.ll_past30_daily_average);
        past30TotalRuntimeLayout = rootView.findViewById(ViewIds.ll_past30_total_runtime);

        // Marks each summary block as one screen-reader focus stop, so its figures are read
        // together rather than as separate items.
        ViewCompat.setScreenReaderFocusable(rootView.findViewById(ViewIds.today_summary), true);
        ViewCompat.setScreenReaderFocusable(rootView.findViewById(ViewIds.past_7_days_summary), true);
        ViewCompat.setScreenReaderFocusable(rootView.findViewById(ViewIds.past_30_days_summary), true);
        AccessibilityAnnouncer.setAccessibleText((TextView) rootView.findViewById(ViewIds.toolbar_title),
                getString(StringIds.usage_title));
    }

    /**
     * Keeps figures short by giving larger values fewer decimals, for example 123.7 gives "124",
     * 42.31 gives "42.3" and 5.678 gives "5.68"; negative values fall into the last branch, but
     * callers replace them with a not-available text first.
     */
    private String formatValue(double value) {
        NumberFormat formatter;
        if (value >= 100.) {
            formatter = new DecimalFormat("000");
        } else if (value >= 10.) {
            formatter = new DecimalFormat("0.0");
        } else {
            formatter = new DecimalFormat("0.00");
        }
        // Ties at the last shown digit round toward zero instead of using the formatter's default
        // half-even rule.
        formatter.setRoundingMode(RoundingMode.HALF_DOWN);
        return formatter.format(value);
    }

    /**
     * If there are no arguments, no key or an empty id, deviceContext stays null, so
     * createPresenter returns null and onResume skips polling.
     */
    private void loadDeviceFromArguments() {
        final Bundle extras = getArguments();
        if (extras != null && extras.containsKey(EXTRA_KEY_DEVICE_ID)) {
            deviceId = extras.getString(EXTRA_KEY_DEVICE_ID);

            if (!TextUtils.isEmpty(deviceId)) {
                deviceContext = app.getDeviceManager().getDeviceContext(deviceId);
            }
        }
    }

    /**
     * New instance energy fragment.
     *
     * @param deviceId the device id
     * @return the energy fragment
     */
    public static EnergyFragment newInstance(String deviceId) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_DEVICE_ID, deviceId);
        EnergyFragment fragment = new EnergyFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the spoken text for one statistic: negative means no valid data, and otherwise the
     * label is joined with a kilowatt-hour phrase.
     */
    private void setDescription(View view, double value, String typeDesc) {
        if (value < 0.) {
            view.setContentDescription(getString(StringIds.talkback_no_validate_data));
        } else if (value == 1.) {
            view.setContentDescription(AccessibilityUtilsKt.joinStrings(typeDesc,
                    getString(StringIds.desc_kilowatt_hour, formatValue(value))));
        } else {
            view.setContentDescription(AccessibilityUtilsKt.joinStrings(typeDesc,
                    getString(StringIds.desc_kilowatt_hours, formatValue(value))));
        }
    }

    /**
     * Today's value is announced on totalRuntimeLayout, the same block that shows todayTotalView.
     */
    private void updateDescriptions(final StatsSummary stats) {
        setDescription(past7DailyAverageLayout, stats.getAvg7Days(),
                getString(StringIds.statistics_daily_average));
        setDescription(past7TotalRuntimeLayout, stats.getTotal7Days(),
                getString(StringIds.usage_total_consumption));
        setDescription(past30DailyAverageLayout, stats.getAvg30Days(),
                getString(StringIds.statistics_daily_average));
        setDescription(past30TotalRuntimeLayout, stats.getTotal30Days(),
                getString(StringIds.usage_total_consumption));
        setDescription(totalRuntimeLayout, stats.getTodayValue(),
                getString(StringIds.usage_total_consumption));
    }

    private void showStatistics(final StatsSummary stats) {
        // Defers the updates to rootView's message queue, so the view changes run there even when
        // showStats is called from elsewhere.
        rootView.post(new Runnable() {
            @Override
            public void run() {
                // Checked again because the fragment can detach between posting and running;
                // getString would fail once it is detached.
                if (!isAttached) {
                    return;
                }
                // Each figure uses the same rule: below zero shows the not-available string,
                // otherwise the formatted number.
                past7DailyView.setText(stats.getAvg7Days() < 0 ?
                        getString(StringIds.statistics_not_available) : formatValue(stats.getAvg7Days()));
                past7TotalView.setText(stats.getTotal7Days() < 0 ?
                        getString(StringIds.statistics_not_available) : formatValue(stats.getTotal7Days()));
                past30DailyView.setText(stats.getAvg30Days() < 0 ?
                        getString(StringIds.statistics_not_available) : formatValue(stats.getAvg30Days()));
                past30TotalView.setText(stats.getTotal30Days() < 0 ?
                        getString(StringIds.statistics_not_available) : formatValue(stats.getTotal30Days()));
                todayTotalView.setText(stats.getTodayValue() < 0 ?
                        getString(StringIds.statistics_not_available) : formatValue(stats.getTodayValue()));
                updateDescriptions(stats);
            }
        });
    }

    @Override
    public void showStats(StatsSummary stats) {
        // Callbacks can still arrive after the fragment is detached; these are dropped.
        if (isAttached) {
            showStatistics(stats);
        }
    }

    @Override
    public void showRealTimePower(String powerValueStr) {
        if (isAttached) {
            if (currentPowerView != null) {
                try {
                    // Power arrives as text; a value that does not parse is logged and leaves the
                    // previous display and description unchanged.
                    double powerValue = Double.parseDouble(powerValueStr);
                    currentPowerView.setText(powerValue < 0 ? getString(StringIds.statistics_not_available) : formatValue(powerValue));
                    if (powerValue < 0) {
                        currentRuntimeLayout.setContentDescription(getString(StringIds.talkback_no_validate_data));
                    } else if (powerValue == 1.) {
                        currentRuntimeLayout.setContentDescription(AccessibilityUtilsKt.joinStrings(getString(StringIds.usage_current_power),
                                getString(StringIds.desc_watt, formatValue(powerValue))));
                    } else {
                        currentRuntimeLayout.setContentDescription(AccessibilityUtilsKt.joinStrings(getString(StringIds.usage_current_power),
                                getString(StringIds.desc_watts, formatValue(powerValue))));
                    }
                } catch (NumberFormatException nfe) {
                    AppLog.warn(TAG, "Invalid number"+ powerValueStr);
                }
            }
        }
    }

    @Override
    public void showError(String error) {
        if (isAttached) {
            // The error argument is not shown; the user always sees the same generic message.
            String errorMessage = getString(StringIds.text_something_went_wrong);
            Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public PowerMonitorPresenter createPresenter() {
        // Null is returned when loadDeviceFromArguments found no device.
        PowerMonitorPresenter presenter = null;

        if (this.deviceContext != null) {
            presenter =
                    new PowerMonitorPresenter(AppConfig.getInstanceFromApp(app), this.deviceContext);
        }

        return presenter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.activity_energy_statistic, container, false);
        // The device must be loaded before the presenter is created, because createPresenter
        // depends on deviceContext.
        loadDeviceFromArguments();
        initView();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guards against the null presenter that createPresenter returns when no device was
        // resolved.
        if (presenter != null && deviceContext != null) {
            getPresenter().startPolling();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        getPresenter().stopPolling();
    }
}
