/*
 * Shows a sensor's status, last event, battery and triggered state, and asks the presenter for
 * fresh state every ten seconds while resumed. onCreateView binds the child views and reads the
 * device id. onResume fills them from the device manager, then starts the polling loop and
 * registers the presenter with the event dispatcher; onPause undoes the last two steps. New state
 * arrives through onDeviceStateUpdated, which pushes the same device context into the three child
 * views and then into bindDeviceState.
 */
package com.jaltatia.hellotp.features.device.detail.zdevice.sensor;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jaltatia.hellotp.features.device.ReachabilityChecker;
import com.jaltatia.hellotp.features.device.detail.zdevice.AbstractZDeviceDetailFragment;
import com.jaltatia.hellotp.features.device.detail.zdevice.view.ZDeviceBatteryView;
import com.jaltatia.hellotp.features.device.detail.zdevice.view.ZDeviceLastEventView;
import com.jaltatia.hellotp.features.device.detail.zdevice.view.ZDeviceStatusView;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.sensor.impl.SensorDeviceState;
import com.midetec.iot.devices.sensor.impl.SensorStatus;

import app.config.AppConfig;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import events.EventDispatcher;

import sensordetail.SensorDetailPresenter;
import sensordetail.SensorDetailView;

import player.Player;

public class SensorDetailFragment extends AbstractZDeviceDetailFragment<SensorDetailView, Player>
        implements SensorDetailView {

    private ZDeviceStatusView statusView;
    private ZDeviceLastEventView lastEventView;
    private ZDeviceBatteryView batteryView;

    /**
     * 10000 ms, so one refresh request every 10 s while the fragment is resumed.
     */
    private Long refreshIntervalMs = 10000L;
    /**
     * Created lazily in startRefreshing and kept afterwards. The runnable reschedules itself only
     * while this is non-null.
     */
    private Handler refreshHandler;
    // Asks the presenter for fresh device state and reschedules itself while the handler exists.
    private Runnable refreshRunnable = new Runnable() {

        @Override
        public void run() {
            // With no presenter the runnable neither refreshes nor reposts, so the polling chain
            // ends until startRefreshing runs again.
            if (getPresenter() != null) {
                getPresenter().refreshDeviceState();
                if (refreshHandler != null) {
                    refreshHandler.postDelayed(this, refreshIntervalMs);
                }
            }
        }
    };

    private void stopRefreshing() {
        if (refreshHandler != null) {
            // Only removes a pending post; the handler itself is kept for the next resume.
            refreshHandler.removeCallbacks(refreshRunnable);
        }
    }

    public static SensorDetailFragment newInstance(String deviceId) {
        SensorDetailFragment fragment = new SensorDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_DEVICE_ID_ARG, deviceId);
        fragment.setArguments(bundle);
        return fragment;
    }

    private void bindViews() {
        // deviceId comes from the arguments set in newInstance. updateViews returns early while it
        // is empty.
        deviceId = getDeviceIdArgument();
        statusView = (ZDeviceStatusView) rootView.findViewById(ViewIds.sensor_state_view);
        lastEventView = (ZDeviceLastEventView) rootView.findViewById(ViewIds.last_event_view);
        batteryView = (ZDeviceBatteryView) rootView.findViewById(ViewIds.sensor_battery_view);
    }

    private void updateViews() {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }
        DeviceContext device = app.getDeviceManager().getDeviceContext(deviceId);
        statusView.updateStatus(device);
        lastEventView.updateLastEvent(device);
        batteryView.updateBattery(device);
        bindDeviceState(device);
    }

    private void startRefreshing() {
        if (refreshHandler == null) {
            // The no-argument Handler posts to the looper of the thread that calls onResume, so
            // refreshes run on that thread.
            refreshHandler = new Handler();
        }
        // Removing any pending post first means repeated resumes never leave two loops running.
        refreshHandler.removeCallbacks(refreshRunnable);
        refreshHandler.postDelayed(refreshRunnable, refreshIntervalMs);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutRes2.fragment_sensor_detail;
    }

    @Override
    public void onDeviceStateUpdated(DeviceContext deviceContext) {
        statusView.updateStatus(deviceContext);
        batteryView.updateBattery(deviceContext);
        lastEventView.updateLastEvent(deviceContext);
        bindDeviceState(deviceContext);
    }

    @Override
    public void showToast(String message) {
        // Skips the toast once the fragment is detached or has no activity.
        if (isAttached && getActivity() != null) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void bindDeviceState(DeviceContext context) {
        // A null context, or a state that is not a SensorDeviceState, leaves the triggered
        // container and the icon untouched.
        if (context != null) {
            ReachabilityChecker reachabilityChecker = new ReachabilityChecker(context);
            boolean isReachable = reachabilityChecker.isReachable();
            if (context.getDeviceState() != null
                    && context.getDeviceState() instanceof SensorDeviceState) {
                SensorDeviceState deviceState = (SensorDeviceState) context.getDeviceState();
                // Any status other than TRIGGERED, including null, shows the untriggered look.
                if (deviceState.getSensorStatus() != null && deviceState
                        .getSensorStatus() == SensorStatus.TRIGGERED) {
                    triggeredStateContainerView.setTriggered(true);
                } else {
                    triggeredStateContainerView.setTriggered(false);
                }
                // Reachability alone drives the activated look of both the container and the icon,
                // whatever the triggered flag is.
                triggeredStateContainerView.setActivated(isReachable);
                deviceIconView.setActivated(isReachable);
                deviceIconView.setImageDrawable(deviceImageResolver.getIcon(context));
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Child views are looked up only after the superclass has inflated rootView.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        bindViews();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Undoes the registration made in onResume, so the presenter is registered only between
        // resume and pause.
        EventDispatcher.getDefault().unregister(getPresenter());
        stopRefreshing();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Views are filled from the device manager's current context before polling starts, so the
        // screen does not wait 10 s for its first data.
        updateViews();
        startRefreshing();
        EventDispatcher.getDefault().register(getPresenter());
    }

    @Override
    public Player createPresenter() {
        return new SensorDetailPresenter(app.getDeviceManager(), deviceId,
                AppConfig.getInstanceFromApp(app));
    }
}
