/*
 * Shows a lock device's status, last event, battery and lock switch, and sends lock or unlock
 * commands through the presenter. A tap on the switch requests the opposite of the cached lock
 * state and puts the switch into loading. While the screen is resumed, it asks the presenter to
 * refresh every ten seconds and keeps the presenter registered with the event dispatcher; onPause
 * undoes both. The presenter reports back through showDeviceState, which redraws every view and
 * the shared header through bindDeviceState. The views are looked up only after the base
 * onCreateView has inflated rootView.
 */
package com.jaltatia.hellotp.features.device.detail.zdevice.lock;

import app.core.AppController;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.jaltatia.hellotp.features.device.ReachabilityChecker;
import com.jaltatia.hellotp.features.device.detail.zdevice.AbstractZDeviceDetailFragment;
import com.jaltatia.hellotp.features.device.detail.zdevice.lock.view.LockSwitchButton;
import com.jaltatia.hellotp.features.device.detail.zdevice.view.ZDeviceBatteryView;
import com.jaltatia.hellotp.features.device.detail.zdevice.view.ZDeviceLastEventView;
import com.jaltatia.hellotp.features.device.detail.zdevice.view.ZDeviceStatusView;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.lock.impl.LockDeviceState;
import com.midetec.iot.devices.lock.impl.LockState;

import app.config.AppConfig;
import app.device.util.DeviceUtils;
import resources.LayoutIds;
import app.resources4.ViewIds;
import events.EventDispatcher;

public class LockDetailFragment extends AbstractZDeviceDetailFragment<LockDetailView, LockDetailPresenter> implements LockDetailView {


    private LockSwitchButton lockSwitchButton;
    private ZDeviceStatusView statusView;
    private ZDeviceLastEventView lastEventView;
    private ZDeviceBatteryView batteryView;

    private Handler handler;
    /**
     * 10 * 1000L gives 10,000 ms between refresh requests.
     */
    private Long refreshIntervalMs = 10 * 1000L;

    /**
     * Reschedules itself only while a presenter exists; once getPresenter() returns null the loop
     * ends until the next startPolling.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (getPresenter() != null) {
                getPresenter().refreshState();
                if (handler != null) {
                    handler.postDelayed(this, refreshIntervalMs);
                }
            }
        }
    };


    /**
     * Reads the current state fresh: DOOR_LOCK_ON requests unlock (false), and any other lock
     * state requests lock (true). Nothing happens when the device or its lock state is unknown.
     */
    private View.OnClickListener lockClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            DeviceContext context = AppController.getInstance().getAppManager().findDeviceContext(deviceId);

            if (context == null) {
                return;
            }

            LockState lockState = getLockState(context);
            if (lockState == null) {
                return;
            }

            if(lockState.equals(LockState.DOOR_LOCK_ON)){
                getPresenter().setLockState(false);
            } else {
                getPresenter().setLockState(true);
            }

            // Loading stays on until a later updateLockSwitch finds no control in progress.
            lockSwitchButton.setLoading(true);
        }
    };

    /**
     * The id goes under the base key, so the base getDeviceIdArgument finds it in onCreateView.
     */
    public static LockDetailFragment newInstance(String deviceId) {
        LockDetailFragment fragment = new LockDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString(KEY_DEVICE_ID_ARG, deviceId);
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * Returns a state only when the device holds a LockDeviceState; otherwise it returns null,
     * which each caller here treats as nothing to do.
     */
    private LockState getLockState(DeviceContext deviceContext) {
        if (DeviceUtils.getStateOfClass(deviceContext, LockDeviceState.class) != null) {
            return ((LockDeviceState) deviceContext.getDeviceState()).getLockState();
        }
        return null;
    }

    /**
     * Redraws from the manager's cached device data without a request, unlike the presenter's
     * refreshState that the polling runnable calls.
     */
    private void refreshState() {
        if (TextUtils.isEmpty(deviceId)) {
            return;
        }

        DeviceContext deviceContext = AppController.getInstance().getAppManager().findDeviceContext(deviceId);
        showDeviceState(deviceContext);
    }

    /**
     * Removing pending callbacks first means repeated resumes never stack two loops; the first
     * tick comes after a full interval.
     */
    private void startPolling() {
        if (this.handler == null) {
            this.handler = new Handler();
        }

        this.handler.removeCallbacks(refreshRunnable);
        this.handler.postDelayed(refreshRunnable, refreshIntervalMs);
    }

    private void stopPolling() {
        if (this.handler != null) {
            this.handler.removeCallbacks(refreshRunnable);
        }
    }

    /**
     * Switch loading follows DeviceUtils.checkControlInProgress; lock states other than ON and OFF
     * leave the switch as it is.
     */
    private void updateLockSwitch(DeviceContext context) {
        if (getLockState(context) == null) {
            return;
        }

        LockState lockState = getLockState(context);
        boolean controlInProgress = DeviceUtils.checkControlInProgress(context);

        if (lockState == null) {
            return;
        }

        switch (lockState) {
            case DOOR_LOCK_ON:
                lockSwitchButton.setLoading(controlInProgress);
                lockSwitchButton.setChecked(true);
                break;
            case DOOR_LOCK_OFF:
                lockSwitchButton.setLoading(controlInProgress);
                lockSwitchButton.setChecked(false);
                break;
        }
    }

    /**
     * Needs rootView from the base onCreateView; the first refresh runs before the click listener
     * is attached.
     */
    private void initViews(){
        lockSwitchButton = (LockSwitchButton) rootView.findViewById(ViewIds.lock_switch);
        statusView = (ZDeviceStatusView) rootView.findViewById(ViewIds.sensor_state_view);
        lastEventView = (ZDeviceLastEventView) rootView.findViewById(ViewIds.last_event_view);
        batteryView = (ZDeviceBatteryView) rootView.findViewById(ViewIds.sensor_battery_view);

        refreshState();


        lockSwitchButton.setOnClickListener(lockClickListener);
    }

    @Override
    protected int getLayoutResId() {
        return LayoutIds.fragment_device_detail_lock;
    }

    /**
     * Both refreshState and the presenter's success callback end here; bindDeviceState runs last
     * so the header tracks every update.
     */
    @Override
    public void showDeviceState(DeviceContext deviceContext) {

        statusView.updateStatus(deviceContext);
        lastEventView.updateLastEvent(deviceContext);
        batteryView.updateBattery(deviceContext);
        updateLockSwitch(deviceContext);
        bindDeviceState(deviceContext);
    }

    @Override
    public void showError(String st) {
        if (!isAttached || getActivity() == null) {
            return;
        }
        Toast.makeText(getActivity(), st, Toast.LENGTH_SHORT).show();
    }

    /**
     * An unlocked door (DOOR_LOCK_OFF) marks the container triggered and a locked one clears it;
     * reachability sets the activated state of both the container and the icon.
     */
    @Override
    protected void bindDeviceState(DeviceContext context) {
        if (getLockState(context) == null) {
            return;
        }

        boolean isReachable = new ReachabilityChecker(context).isReachable();

        LockState lockState = getLockState(context);
        if (lockState == null) {
            return;
        }
        switch (lockState) {
            case DOOR_LOCK_ON:
                triggeredStateContainerView.setTriggered(false);
                break;
            case DOOR_LOCK_OFF:
                triggeredStateContainerView.setTriggered(true);
                break;
        }
        triggeredStateContainerView.setActivated(isReachable);
        deviceIconView.setActivated(isReachable);
        deviceIconView.setImageDrawable(deviceImageResolver.getIcon(context));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call inflates the layout and fills the shared header fields that initViews and
        // bindDeviceState rely on.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        initViews();
        return rootView;
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the registration and polling started in onResume, so no refreshes or events
        // reach the presenter while paused.
        EventDispatcher.getDefault().unregister(getPresenter());
        stopPolling();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws at once from cached data; the poll then waits a full interval before its first
        // tick.
        refreshState();
        startPolling();
        EventDispatcher.getDefault().register(getPresenter());
    }

    /**
     * Builds the presenter from the shared app manager, this screen's device id and the app
     * config.
     */
    @Override
    public LockDetailPresenter createPresenter() {
        return new LockDetailPresenterImpl(AppController.getInstance().getAppManager(), deviceId,
                                                        AppConfig.getInstanceFromApp(AppController.getInstance()));
    }
}
