/*
 * Declares the two sides of the device list screen on the MVP base types. The presenter is driven
 * by the screen's lifecycle, timer and row actions, and it answers only through the view's show
 * and update calls.
 */
package com.jaltatia.hellotp.features.device.devicelist;

import app.device3.IotDevice;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.ui.adapter.SimpleSectionedRecyclerViewAdapter;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;

import java.util.List;

/**
 * The device list screen and its presenter.
 */
public interface DeviceListContract {

    interface DeviceListView extends MvpView {

        /**
         * Rows and section headers arrive in the same call, so the adapter can place each header
         * over the rows it counts.
         */
        void showDevices(List<IotDevice> devices, List<SimpleSectionedRecyclerViewAdapter.SectionedItem> adapterItems);

        void updateDevice(IotDevice device);

        void launchAddDeviceDelayed();

        /**
         * The flag says whether the add-device flow should follow the dialog, and the count is how
         * many new devices were found.
         */
        void showNewDevicesDialog(boolean shouldAddDeviceAutomatically, int newDevicesCount);

        void showVerificationEmailResult(IOTResponse response);

        void showInfoDialog2(String title, String message);

        void updateProgressDialog2(String message);

        void onFinishedLogin(StatusType status);

        void showConnectionError();

        void onRemoteLogout();
    }

    /**
     * The presenter is told about start, resume and pause, about registering for events, about
     * timer ticks and about removal requests.
     */
    interface DeviceListPresenter extends MvpPresenter<DeviceListView> {

        void onStarted();

        void onResumed();

        void onPaused();

        void registerListeners();

        void unregisterListeners();

        void refreshDevices();

        void loadDevices();

        void loadCameraDevices();

        void resumeSync();

        void startSync();

        void stopSync();

        void startPolling();

        void onDevicesDisplayed(List<IotDevice> devices);

        void onItemSelected(IotDevice item);

        void onTimerTick(long position);

        void removeDevice(IotDevice item);

        void resendVerificationEmail();
    }
}
