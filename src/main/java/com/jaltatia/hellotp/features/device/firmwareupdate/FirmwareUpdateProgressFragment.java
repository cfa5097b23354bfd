/*
 * Shows the progress of a firmware update across several devices in a donut view, driven by
 * DeviceScanState events that EventBus delivers on the main thread. Each progress event stores the
 * device's progress and derives a target in the 0–50 range, and a Timer steps the view one point
 * at a time toward it through the main-thread handler. A connected event with devices still listed
 * starts a countdown that sweeps the view from 50 to 100 and then shows a done or failure dialog.
 * Failed and paused devices move from progressByDevice into failedDevices. A 300-second timeout
 * shows a lost-connection dialog, and any stop marks the flow as interrupted.
 */
package com.jaltatia.hellotp.features.device.firmwareupdate;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import app.notify.DeviceScanState;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.jaltatia.hellotp.dialogfragment.FirmwareUpdateDoneDialogue;
import com.jaltatia.hellotp.dialogfragment.InfoDialogFragment;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.util.AppLog;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import de.greenrobot.event.EventBus;

/**
 * This fragment shows multi-device firmware upgrade progress
 */
public class FirmwareUpdateProgressFragment extends TPFragment {

    /**
     * Created in onCreate, so it posts to the main thread; the Timer task runs on its own thread
     * and changes the view only through this handler.
     */
    private Handler progressHandler;
    private Timer progressTimer;
    private TimerTask progressTask;

    /**
     * The view max is set to twice this (100): the first half tracks the devices' reported
     * progress, the second half is filled by the countdown.
     */
    private static final int PROGRESS_MAX = 50;
    /**
     * Countdown length in seconds, together with deviceDuration plus 8; overwritten by each
     * progress event, so the defaults give 20 + 33 + 8 = 61 seconds.
     */
    private int baseDuration = 20;

    /**
     * Label to last reported progress for devices still updating; failed or cancelled devices are
     * removed, so an empty map at finish means none succeeded.
     */
    private Map progressByDevice;

    // record failed devices
    private Map failedDevices;

    private View rootView2 = null;
    /**
     * Assigned in onCreateView; the timer and handler callbacks read it, so they rely on the view
     * having been created.
     */
    private DonutProgress progressView = null;

    // progress update timer interval is set to 300ms
    private int pollIntervalMs = 300;

    // progress update timeout is 300 seconds
    private long timeoutMs = 300 * 1000;

    /**
     * Set in onStop and never cleared here, so every onStart after a stop shows the interrupted
     * dialog.
     */
    private boolean interrupted = false;

    // the target progress of device
    int targetProgress = 0;

    /**
     * Overwritten with each progress event's error-code value and added into the countdown length.
     */
    private int deviceDuration = 33;

    /**
     * Created when the update finishes and cancelled in onDestroy.
     */
    private ProgressCountDownTimer countDownTimer;

    /**
     * Runs every pollIntervalMs on the Timer thread; for a target of 30 with the view at 27, three
     * ticks (about 900 ms) reach it. If the view is above the target, nothing happens and polling
     * continues.
     */
    private class ProgressPollTask extends TimerTask {

        // Set the progress and match the device progress
        @Override
        public void run() {
           if (progressView.getProgress() < targetProgress) {
               progressHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        progressView.setProgress(progressView.getProgress() + 1);
                    }
                });
            } else if (progressView.getProgress() == targetProgress) {
                // if we have arrive the current progress
                // then turn down the thread until new progress arrive
                progressHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again on the main thread because a progress event may have
                        // raised targetProgress after this was posted; polling stops only if the
                        // target is still reached.
                        if (progressView.getProgress() == targetProgress) {
                            setProgressPolling(false);
                        }
                    }
                });
            }
        }
    }

    /**
     * Takes its total in seconds and its interval in milliseconds; the constructor converts the
     * total to milliseconds.
     */
    private class ProgressCountDownTimer extends CountDownTimer {

        long totalMillis;
        long intervalMillis;

        public ProgressCountDownTimer(long totalMillis, long intervalMillis) {
            // For example, 61 seconds with an interval of 1000 becomes a 61000 ms countdown
            // ticking once a second.
            super(totalMillis * 1000, intervalMillis);

            this.totalMillis = totalMillis * 1000;
            this.intervalMillis = intervalMillis;
        }

        @Override
        public void onTick(final long millisUntilFinished) {
           // progress increases from 50 to 100
           // progress = 50 + donePercentage * 50
            progressHandler.post(new Runnable() {
               @Override
                public void run() {
                    // Offsets by 50 so the countdown covers the second half of the 100-point
                    // scale.
                    progressView.setProgress(computeProgress(millisUntilFinished) + 50);
               }
            });
        }

        /**
         * The long expression divides before Math.round, so the result is already truncated; with
         * 61000 total and 30500 remaining, 50 * 30500 / 61000 = 25, shown as 75.
         */
        public int computeProgress(final long millisUntilFinished) {
            return Math.round(50 * (totalMillis - millisUntilFinished) /
                    totalMillis);
        }

        @Override
        public void onFinish() {
            // inForeground is used as a gate: when the fragment is not in the foreground, this
            // timer shows no result and the view is not filled.
            if (inForeground) {
                progressView.setProgress(progressView.getMax());

                // before notifying result, refresh the discovery
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        app.getAppManager().getDiscoveryManager().refreshSavedList();
                    }
                }).start();

                // Runs without waiting for the refresh thread started above.
                notifyResultFromTimer();
            }
        }

    }

    /**
     * Posted in onStart with timeoutMs delay and removed on finish or stop; when it fires it
     * already runs on the main thread, and the inner post queues the dialog once more.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            progressHandler.post(new Runnable() {
                @Override
                public void run() {
                    showLostConnectionDialog();
                }
            });
        }
    };

    // collect failed device
    private void recordFailure(String label, String mac) {
        // Keyed by label, so a second failure for the same label keeps the first address.
        if (failedDevices != null && !failedDevices.containsKey(label)) {
            failedDevices.put(label, mac);
        }
    }


    /**
     * Only labels that reported progress are recorded, so a device that fails before any progress
     * event is not listed as failed.
     */
    private void onDeviceFailed(DeviceScanState event) {
        if (progressByDevice.containsKey(event.getLabel())) {
            progressByDevice.remove(event.getLabel());
            recordFailure(event.getLabel(), event.getAddress());
        }
    }

    /**
     * An empty progress map means every device dropped out: with no recorded failures the
     * not-complete dialog shows, otherwise the failure list. With devices remaining, the countdown
     * runs first and notifyResultFromTimer picks the dialog, so earlier failures still appear
     * then. The timeout is cancelled in every case.
     */
    private void onUpdateFinished() {
        if (progressByDevice.isEmpty()) {
            if (failedDevices.isEmpty()) {
                showNotCompleteDialog();
            } else {
                showFailureDialog(new ArrayList(failedDevices.values()));
            }
        } else {
            // With the default durations this is 20 + 33 + 8 = 61 seconds at one tick per second.
            countDownTimer = new ProgressCountDownTimer(baseDuration + deviceDuration + 8, 1000);
            countDownTimer.start();
        }
        progressHandler.removeCallbacks(timeoutRunnable);
    }

    /**
     * Same handling as a failure: the device leaves the progress map and joins the failure list.
     */
    private void onDeviceCancelled(DeviceScanState event) {
        if (progressByDevice.containsKey(event.getLabel())) {
            progressByDevice.remove(event.getLabel());
            recordFailure(event.getLabel(), event.getAddress());
        }
    }

    /**
     * Called only from the countdown's onFinish, once the view reaches its max.
     */
    private void notifyResultFromTimer() {
        if (failedDevices.isEmpty()) {
            showDoneDialog();
        } else {
            showFailureDialog(new ArrayList(failedDevices.values()));
        }
    }

    /**
     * Receives the recorded addresses, not the labels.
     */
    private void showFailureDialog(List failedDeviceMac) {
        DeviceFirmwareUpdateFailDialog failedDialog = DeviceFirmwareUpdateFailDialog.newInstance(failedDeviceMac);
        failedDialog.showDialog((AppCompatActivity) getActivity());
    }

    private void showDoneDialog() {
        FirmwareUpdateDoneDialogue dialog = new FirmwareUpdateDoneDialogue();
        dialog.show(getChildFragmentManager(),
                "FirmwareUpdateProgressFragment.TAG_FIRMWARE_UPDATE_DONE_DIALOG");
    }

    private void showInterruptedDialog() {
        // The tag lookup keeps repeated onStart calls from stacking duplicate dialogs.
        if ((InfoDialogFragment) getChildFragmentManager().findFragmentByTag("FirmwareUpdateProgressFragment.TAG_FIRMWARE_UPDATE_INTERRUPTED_DIALOG") == null) {
            final InfoDialogFragment dialog = new InfoDialogFragment();
            Bundle args = new Bundle();
            args.putString("InfoDialogFragment.ARGS_TITLE", getString(StringIds.firmware_update_interrupted_title));
            args.putString("InfoDialogFragment.ARGS_MESSAGE", getString(StringIds.firmware_update_interrupted_message));
            dialog.setArguments(args);
            dialog.setButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Back to Permission View
                    ((FirmwareUpdateActivity) getActivity()).showFragment("FirmwareUpdateActivity.TAG_FIRMWARE_UPDATE_FRAGMENT", null);
                }
            });
            dialog.show(getChildFragmentManager(), "FirmwareUpdateProgressFragment.TAG_FIRMWARE_UPDATE_INTERRUPTED_DIALOG");
        }
    }

    private void showNotCompleteDialog() {
        if ((InfoDialogFragment) getChildFragmentManager().findFragmentByTag("FirmwareUpdateProgressFragment.TAG_FIRMWARE_UPDATE_NOT_COMPLETE_DIALOG") == null) {
            final InfoDialogFragment dialog = new InfoDialogFragment();
            Bundle args = new Bundle();
            args.putString("InfoDialogFragment.ARGS_TITLE", getString(StringIds.firmware_update_not_complete_title));
            args.putString("InfoDialogFragment.ARGS_MESSAGE", getString(StringIds.firmware_update_not_complete_message));
            dialog.setArguments(args);
            dialog.setButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Back to Permission View
                    ((FirmwareUpdateActivity) getActivity()).showFragment("FirmwareUpdateActivity.TAG_FIRMWARE_UPDATE_FRAGMENT", null);
                }
            });
            dialog.show(getChildFragmentManager(), "FirmwareUpdateProgressFragment.TAG_FIRMWARE_UPDATE_NOT_COMPLETE_DIALOG");
        }
    }

    private void showLostConnectionDialog() {
        // Same guard as the other dialogs, under this dialog's own tag.
        if ((InfoDialogFragment) getChildFragmentManager().findFragmentByTag("FirmwareUpdateProgressFragment.FirmwareUpdateProgressFragment") == null) {
            final InfoDialogFragment dialog = new InfoDialogFragment();
            Bundle args = new Bundle();
            args.putString("InfoDialogFragment.ARGS_TITLE", getString(StringIds.firmware_update_lost_connection_title));
            args.putString("InfoDialogFragment.ARGS_MESSAGE", getString(StringIds.firmware_update_lost_connection_message));
            dialog.setArguments(args);
            dialog.setButtonClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    // Back to Permission View
                    ((FirmwareUpdateActivity) getActivity()).showFragment("FirmwareUpdateActivity.TAG_FIRMWARE_UPDATE_FRAGMENT", null);
                }
            });
            dialog.show(getChildFragmentManager(), "FirmwareUpdateProgressFragment.FirmwareUpdateProgressFragment");
        }
    }



    /**
     * Enabling creates a new Timer without cancelling an existing one, so callers enable only when
     * progressTimer is null, as onProgressUpdate does. Disabling nulls both fields so that check
     * can restart polling.
     */
    private void setProgressPolling(boolean enabled) {
        if (enabled) {
            progressTimer = new Timer();
            progressTask = new ProgressPollTask();
            // No initial delay, so the first step toward a new target happens at once.
            progressTimer.schedule(progressTask, 0, pollIntervalMs);
        } else {
            if (progressTimer != null) {
                progressTimer.cancel();
                progressTimer.purge();
                progressTimer = null;
            }
            if (progressTask != null) {
                progressTask.cancel();
                progressTask = null;
            }
        }
    }


    private void onProgressUpdate(DeviceScanState event) {
        // get Duration from SDK
        baseDuration = event.getTotal();
        // Both durations come from the latest event, so the countdown length follows the last
        // device to report.
        deviceDuration = event.getErrorCode();

        progressByDevice.put(event.getLabel(), event.getProgress());

        int progress = 0;

        Set set = progressByDevice.keySet();
        for (Object s : set) {
            // Each device's progress is divided by the device count and then by 2 in integers;
            // devices at 100 and 50 give 25 + 12 = 37.
            progress += ((int)progressByDevice.get(s)/set.size())/2;
        }

        targetProgress = progress;
        // Set on each progress event so the view's scale is 100 before any step is drawn.
        progressView.setMax(PROGRESS_MAX * 2);

        // Polling stops once the view reaches the previous target, so a new target restarts it
        // here.
        if (progressTimer == null) {
            setProgressPolling(true);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        progressHandler = new Handler();
        progressByDevice = new HashMap();
        failedDevices = new HashMap();

        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView2 = inflater.inflate(LayoutRes2.fragment_firmware_update_progress, container, false);
        progressView = rootView2.findViewById(ViewIds.connecting_progress);
        return rootView2;
    }

    /**
     * greenrobot EventBus calls methods with this name on the main thread. The first matching flag
     * wins, checked in the order connected (finish), scanning (failure), paused (cancel), ready
     * (progress), and every event is ignored unless the fragment is in the foreground.
     */
    public void onEventMainThread(DeviceScanState event) {
        AppLog.info("FirmwareUpdateActivity.FirmwareUpdateProgressFragment", "onEventMainThread(FirmwareUpdateEvent event) - on event");
        AppLog.info("FirmwareUpdateActivity.FirmwareUpdateProgressFragment", "finished " + event.isConnected());
        AppLog.info("FirmwareUpdateActivity.FirmwareUpdateProgressFragment", "failed " + event.isScanning());

        if (event.isConnected() && inForeground) {
            onUpdateFinished();
        } else if (event.isScanning() && inForeground) {
            onDeviceFailed(event);
        } else if (event.isPaused() && inForeground) {
            onDeviceCancelled(event);
        } else if (event.isReady() && inForeground) {
            onProgressUpdate(event);
        }

    }

    @Override
    public void onStart() {
        super.onStart();
        AppLog.info("FirmwareUpdateActivity.FirmwareUpdateProgressFragment", "on Start");
        EventBus.getDefault().register(this);

        // Each start restarts the full 300-second timeout, since onStop removes the pending one.
        progressHandler.postDelayed(timeoutRunnable, timeoutMs);

        if (interrupted) {
            showInterruptedDialog();
        }
    }


    @Override
    public void onStop() {
        AppLog.info("FirmwareUpdateActivity.FirmwareUpdateProgressFragment", "on stop");
        EventBus.getDefault().unregister(this);

        // The countdown is left running while stopped; its onFinish checks inForeground before
        // showing a result.
        setProgressPolling(false);
        interrupted = true;
        progressHandler.removeCallbacks(timeoutRunnable);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Cancelling keeps onFinish from touching the view or showing dialogs after the fragment
        // is destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
