/*
 * Runs a signal-strength check for a device and shows whether the signal is too strong, too weak
 * or good, driven by events from the EventBus. onStart registers for events, fetches the location
 * manager and either shows the signal at once, when the host activity reports ready, or shows a
 * progress dialog and starts the manager. CredentialEvent results move the screen along: an
 * unreachable failure queues a discovery subtask and starts a two-minute timeout, an uplink
 * success cancels it, and TASK_DONE shows the signal or a not-found message. onStop cancels a
 * running timeout and remembers it so the next onStart starts a new one.
 */
package com.jaltatia.hellotp.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.notify.CredentialEvent;
import app.notify.ValueEntry;

import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.dialogfragment.ActionDialogFragment;
import com.jaltatia.hellotp.model.BraleRixManager;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.shared.SubTaskEnum;
import com.jaltatia.hellotp.shared.TaskEnum;
import com.jaltatia.hellotp.util.AppLog;

import common.Readiness;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

public class BraleRixFragment extends TPFragment {
    private View rootView5 = null;
    private BraleRixManager locationManager = null;
    /**
     * Status of the most recent GET_UPLINK_RSSI_ALL event, null until the first one arrives;
     * TASK_DONE reads it to choose between the not-found screen and the signal result.
     */
    private StatusType lastStatus = null;

    View statusLayout = null;
    TextView titleText = null;
    TextView descText = null;
    ImageView iconView = null;
    Button checkButton = null;

    /**
     * Non-null only while a timeout is scheduled; startTimeout and cancelTimeout use it as the
     * "timeout running" flag, and onStop reads it.
     */
    Handler handler = null;

    Readiness host = null;
    ActionDialogFragment notFoundDialog = null;
    /**
     * Set when an uplink success follows an unreachable result and a new measurement is resumed;
     * the next TASK_DONE then skips refreshSignal once and clears the flag.
     */
    private boolean pendingRecheck = false;
    private boolean checkingSignal = false;
    /**
     * Set by onStop when a timeout was running, so onStart can schedule a new full two-minute wait
     * rather than the time that was left.
     */
    private boolean timeoutPending = false;

    /**
     * Runs on the handler's thread once the delay passes without cancelTimeout being called, and
     * switches the screen to the not-found state.
     */
    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            AppLog.info("BraleRixFragment", "Find RE time out");
            onTimeoutFor(BraleRixFragment.this);
        }
    };

    /**
     * Static forwarders such as this one let the anonymous listeners and the runnable reach the
     * private instance methods.
     */
    static void onTimeoutFor(BraleRixFragment a) {
        a.showNotFound();
    }

    static void showCheckingFor(BraleRixFragment a, String msg) {
        a.showChecking(msg);
    }

    private void hideSignalIndicators() {
        rootView5.findViewById(ViewIds.signal_indicator_too_far).setVisibility(View.INVISIBLE);
        rootView5.findViewById(ViewIds.signal_indicator_just_right).setVisibility(View.INVISIBLE);
        rootView5.findViewById(ViewIds.signal_indicator_too_close).setVisibility(View.INVISIBLE);
    }

    private void showSignalGood() {
        titleText.setText(StringIds.re_location_assistant_signal_is_good);
        titleText.setTextColor(getResources().getColor(ColorRes2.theme_lt_blue));

        descText.setText(StringIds.re_location_assistant_des_good);
        iconView.setImageResource(DrawableIds.icon_blue_circle_with_check);

        rootView5.findViewById(ViewIds.signal_indicator_just_right).setVisibility(View.VISIBLE);
        rootView5.findViewById(ViewIds.signal_indicator_too_close).setVisibility(View.INVISIBLE);
        rootView5.findViewById(ViewIds.signal_indicator_too_far).setVisibility(View.INVISIBLE);
    }

    private void showSignalTooStrong() {
        titleText.setText(StringIds.re_location_assistant_signal_too_strong);
        titleText.setTextColor(getResources().getColor(ColorRes2.scarlet));

        descText.setText(StringIds.re_location_assistant_signal_too_strong_message);
        iconView.setImageResource(DrawableIds.icon_alert_red);

        rootView5.findViewById(ViewIds.signal_indicator_too_close).setVisibility(View.VISIBLE);
        rootView5.findViewById(ViewIds.signal_indicator_too_far).setVisibility(View.INVISIBLE);
        rootView5.findViewById(ViewIds.signal_indicator_just_right).setVisibility(View.INVISIBLE);
    }

    private void showSignalTooWeak() {
        titleText.setText(StringIds.re_location_assistant_signal_too_weak);
        titleText.setTextColor(getResources().getColor(ColorRes2.scarlet));

        descText.setText(StringIds.re_location_assistant_signal_too_weak_message);
        iconView.setImageResource(DrawableIds.icon_alert_red);

        rootView5.findViewById(ViewIds.signal_indicator_too_far).setVisibility(View.VISIBLE);
        rootView5.findViewById(ViewIds.signal_indicator_just_right).setVisibility(View.INVISIBLE);
        rootView5.findViewById(ViewIds.signal_indicator_too_close).setVisibility(View.INVISIBLE);
    }

    /**
     * The action bar is only set up when the activity provides one; getActivity() is cast to
     * TPActivity, so any other host activity throws ClassCastException.
     */
    private void setupActionBar() {
        if (((TPActivity) getActivity()).getSupportActionBar() != null) {
            ((TPActivity) getActivity()).getSupportActionBar().show();
            ((TPActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            ((TPActivity) getActivity()).getSupportActionBar().setHomeAsUpIndicator(DrawableIds.icon_back);
            ((TPActivity) getActivity()).getSupportActionBar().setTitle(StringIds.re_location_assistant_title);
        }
    }

    /**
     * The progress dialog is always dismissed, but the views change and the dialog appears only
     * while the inherited inForeground flag is set.
     */
    private void showNotFound() {
        cancelProgressDialog("BraleRixFragment.TAG_PROGRESS_DIALOG_FRAGMENT");
        if (inForeground) {
            statusLayout.setVisibility(View.VISIBLE);
            iconView.setImageResource(DrawableIds.icon_alert_red);

            titleText.setText(StringIds.loc_assist_re_not_found_title);
            titleText.setTextColor(getActivity().getResources().getColor(ColorRes2.scarlet));
            descText.setText(StringIds.loc_assist_re_not_found_desc);

            showNotFoundDialog();
        }
    }

    private void showChecking(String message) {
        showProgressDialog(message, "BraleRixFragment.TAG_PROGRESS_DIALOG_FRAGMENT");
        rootView5.findViewById(ViewIds.status_layout).setVisibility(View.GONE);
        iconView.setImageResource(DrawableIds.icon_alert_red);
    }

    private void showNotFoundDialog() {
        // Looking the dialog up by tag first means repeated not-found results reuse a dialog
        // already showing instead of stacking a new one.
        notFoundDialog = (ActionDialogFragment) getChildFragmentManager().findFragmentByTag("BraleRixFragment.TAG_NOT_FOUND_FRAGMENT");

        if (notFoundDialog == null && inForeground) {
            notFoundDialog = new ActionDialogFragment();

            Bundle args = new Bundle();
            args.putString("InfoDialogFragment.ARGS_TITLE", getString(StringIds.loc_assist_re_not_found_title));
            args.putString("InfoDialogFragment.ARGS_MESSAGE", getString(StringIds.loc_assist_re_not_found_desc));
            notFoundDialog.setArguments(args);
            notFoundDialog.setCancelable(true);

            notFoundDialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // OK resumes the location manager and returns to the checking state; clearing
                    // notFoundDialog lets a later not-found result create a fresh dialog.
                    app.getBrivaLorManager().getLocationManager().resume();
                    notFoundDialog.dismiss();
                    notFoundDialog = null;
                    showCheckingFor(BraleRixFragment.this, getString(StringIds.text_checking_location));
                }
            });

            notFoundDialog.show(getChildFragmentManager(), "BraleRixFragment.TAG_NOT_FOUND_FRAGMENT");
        }
    }

    private void startTimeout() {
        // A timeout is only scheduled when none is pending, so repeated unreachable events do not
        // push the deadline back; the delay is 2 * 60 * 1000 = 120000 ms, two minutes, posted to
        // the calling thread's looper.
        if (handler == null) {
            handler = new Handler();
            handler.postDelayed(timeoutRunnable, 2 * 60 * 1000);
        }
    }

    private void cancelTimeout() {
        if (handler != null) {
            handler.removeCallbacks(timeoutRunnable);
            // Nulling the handler marks the timeout as gone, which onStop relies on when it
            // decides whether to restore it.
            handler = null;
        }
    }

    /**
     * Reads the current strength from the location manager, dismisses the progress dialog and
     * shows one of three states. Above 100 counts as too strong, below 60 as too weak, and 60 to
     * 100 inclusive as good. For example, 101 gives too strong, 100 gives good and 59 gives too
     * weak.
     */
    private void refreshSignal() {
        int signal = locationManager.getSignalStrength();

        statusLayout.setVisibility(View.VISIBLE);
        cancelProgressDialog("BraleRixFragment.TAG_PROGRESS_DIALOG_FRAGMENT");
        hideSignalIndicators();
        if (signal > 100) {
            showSignalTooStrong();
        } else if (signal < 60) {
            showSignalTooWeak();
        } else {
            showSignalGood();
        }
    }

    static void resetIndicators(BraleRixFragment a) {
        a.hideSignalIndicators();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Without Readiness on the activity, host stays null and onStart always takes the checking
        // path.
        if (activity instanceof Readiness) {
            host = (Readiness) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView5 = inflater.inflate(LayoutRes2.fragment_location_assistant_new, container, false);

        statusLayout = rootView5.findViewById(ViewIds.status_layout);
        titleText = (TextView) rootView5.findViewById(ViewIds.location_assistant_title);
        descText = (TextView) rootView5.findViewById(ViewIds.location_assistant_des);
        iconView = (ImageView) rootView5.findViewById(ViewIds.location_assistant_icon);
        checkButton = (Button) rootView5.findViewById(ViewIds.check_signal_button);

        // The button disables itself for the duration of a check; only a TASK_DONE event enables
        // it again.
        checkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                checkButton.setEnabled(false);
                showCheckingFor(BraleRixFragment.this, getString(StringIds.text_checking_location));
                resetIndicators(BraleRixFragment.this);
                app.getBrivaLorManager().getLocationManager().resume();
            }
        });

        return rootView5;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the inflated view reference once the view hierarchy is destroyed.
        rootView5 = null;
    }

    public void onEventMainThread(ValueEntry event) {
        // no value event is handled here
        switch (event.kind) {
            default:
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration here is paired with unregister in onStop, so events reach the
        // onEventMainThread methods only between onStart and onStop.
        EventBus.getDefault().register(this);
        locationManager = app.getBrivaLorManager().getLocationManager();
        // Restores a timeout that onStop cancelled, using a fresh full delay.
        if (timeoutPending) {
            timeoutPending = false;
            startTimeout();
        }

        setupActionBar();

        // When the host is ready, the last measurement is shown at once. Otherwise the screen
        // shows progress, disables the button and starts the manager, whose events finish the
        // check.
        if (host != null && host.isReady()) {
            refreshSignal();
        } else {
            showChecking(getString(StringIds.text_checking_location));
            checkButton.setEnabled(false);
            locationManager.start();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // This must be read before cancelTimeout, because cancelTimeout nulls the handler that
        // tells whether a timeout was running.
        timeoutPending = handler != null;
        cancelTimeout();
        locationManager.stop();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(CredentialEvent event) {
        AppLog.info("BraleRixFragment", "on event: " + event.subTask);

        final SubTaskEnum subTask = event.subTask;
        final StatusType status = event.status;

        // Any unreachable failure other than TASK_DONE queues a search for a nearby host. The 2.4
        // GHz BSSID of the current device is used first, then the 5 GHz one, and the empty string
        // if neither is set.
        if (subTask != SubTaskEnum.TASK_DONE && status == StatusType.FAILED_UNREACHABLE) {
            AppLog.info("BraleRixFragment", "Add discover task");
            JSONObject current = app.getBrivaLorManager().getCurrentDevice();
            String bssid = current.optString("KEY_DEVICE_BSSID_2G", "");
            if (TextUtils.isEmpty(bssid)) {
                bssid = current.optString("KEY_DEVICE_BSSID_5G", "");
            }
            app.getTaskManager().addSubTask(TaskEnum.CONNECT_TO_RANGE_EXTENDER, SubTaskEnum.DISCOVER_NEARBY_RE_HOST, bssid);
            startTimeout();
        }

        // Only two subtasks change the screen; all others only pass through the unreachable check
        // above.
        switch (subTask) {
            case GET_UPLINK_RSSI_ALL:
                if (status == StatusType.SUCCESS) {
                    cancelTimeout();
                    // A success after an unreachable result starts a new measurement, and
                    // pendingRecheck keeps the next TASK_DONE from showing stale values.
                    if (lastStatus == StatusType.FAILED_UNREACHABLE) {
                        showChecking(getString(StringIds.text_checking_location));
                        pendingRecheck = true;
                        app.getBrivaLorManager().getLocationManager().resume();
                    }
                }
                // Stored whether the result succeeded or failed, so TASK_DONE sees the last uplink
                // outcome.
                lastStatus = status;
                break;
            case TASK_DONE:
                cancelTimeout();
                // TASK_DONE after an unreachable uplink shows not-found. Otherwise it shows the
                // signal, unless a recheck is pending, in which case it only clears the flag and
                // waits for the next TASK_DONE.
                if (lastStatus == StatusType.FAILED_UNREACHABLE) {
                    showNotFound();
                } else {
                    if (!pendingRecheck) {
                        refreshSignal();
                    } else {
                        pendingRecheck = false;
                    }
                }
                checkButton.setEnabled(true);
                break;
        }
    }
}
