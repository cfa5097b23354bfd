/*
 * Shows a blocking progress screen while a device operation runs, and closes it when the matching
 * CredentialEvent arrives. The fragment is subscribed to the default EventBus only between onStart
 * and onStop, so events are handled only while it is started. progressState selects which
 * operation the lock waits for. Events for any other operation leave the screen up. When the
 * operation ends, a failure pops the back stack once and a success pops it twice, but a successful
 * factory reset instead ends the activity and restarts at the splash screen.
 */
package com.jaltatia.hellotp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.activity.SplashScreenActivity;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.util.Logger2;

import app.notify.CredentialEvent;

import de.greenrobot.event.EventBus;

/**
 * Fragment to be shown when some process is happening in the device and app need to be locked
 */
public class ProgressEventFragment extends TPFragment {

    public static final int STATE_LOCK_FOR_RENAME = 0;
    public static final int STATE_LOCK_FOR_CREDENTIAL = 1;
    public static final int STATE_LOCK_FOR_FACTORY_RESET = 2;

    /**
     * Defaults to 0, which equals STATE_LOCK_FOR_RENAME, until something assigns it.
     */
    private int progressState;

    // Registers for device status events
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    // Unregisters from device status events
    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(com.jaltatia.kasa_android.R.layout.fragment_event_progress, container, false);
    }

    /**
     * EventBus finds this handler by its name and calls it on the main thread, so the activity
     * calls below run on the UI thread.
     */
    public void onEventMainThread(CredentialEvent event) {
        Logger2.info("ProgressFragment", "on event: " + event.subTask);

        final StatusType statusType = event.status;

        switch (event.subTask) {
            case SET_ADMIN_PASSWORD:
            case SET_CREDENTIAL:
                if (progressState != STATE_LOCK_FOR_CREDENTIAL) {
                    break;
                }
                // One back press leaves this screen; on success a second press also leaves the
                // screen that started the change.
                getActivity().onBackPressed();
                if (statusType == StatusType.SUCCESS) {
                    getActivity().onBackPressed();
                }

                break;
            case SET_DEVICE_NAME:
                if (progressState != STATE_LOCK_FOR_RENAME) {
                    break;
                }
                if (statusType == StatusType.SUCCESS) {
                    getActivity().onBackPressed();
                }
                getActivity().onBackPressed();

                break;
            case FACTORY_RESTORE:
                if (progressState != STATE_LOCK_FOR_FACTORY_RESET) {
                    break;
                }
                if (statusType == StatusType.SUCCESS) {
                    getActivity().finish();
                    Intent intent = new Intent(getActivity(), SplashScreenActivity.class);
                    startActivity(intent);
                    // Clear the stored user
                    appManager.getUserStore().saveUser("", "");
                } else {
                    getActivity().onBackPressed();
                }

                break;
        }
    }
}
