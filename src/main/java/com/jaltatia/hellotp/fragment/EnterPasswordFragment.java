/*
 * Lets the user type the password for the current device held by the BrivaLor manager, sends a
 * login through the task manager, and reacts to results that arrive on the EventBus. setupViews
 * fills the field from the saved device JSON and wires the Next button, the keyboard action and
 * the show-password toggle to submitLogin and onShowPasswordToggled. submitLogin opens a progress
 * dialog under PROGRESS_FRAGMENT_TAG, and the login and connection result handlers close it again.
 * Events reach the fragment only between onStart and onStop. On a successful login, the device
 * JSON is updated with the credentials and saved, REDetailActivity is started, and the host
 * activity finishes.
 */
package com.jaltatia.hellotp.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.notify.AppManagerStatus;
import app.notify.CredentialEvent;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.activity.REDetailActivity;
import com.jaltatia.hellotp.shared.AppManagerNotification;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.shared.TaskEnum;
import com.jaltatia.hellotp.util.AppLog;

import java.util.Date;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class EnterPasswordFragment extends TPFragment {
    private static final String TAG = "EnterPasswordFragment";

    /**
     * The same tag is passed to showProgressDialog and to every cancelProgressDialog call, so each
     * cancel targets the dialog that submitLogin opened.
     */
    private static final String PROGRESS_FRAGMENT_TAG = EnterPasswordFragment.class.getSimpleName() + ".tag_progress_fragment";

    private void resetState() {
    }

    /**
     * Shows the password in plain text while the checkbox is checked and masks it otherwise.
     * target must be a CheckBox or the cast throws; setupViews passes the clicked
     * password_show_view.
     */
    public void onShowPasswordToggled(View target) {
        EditText password = (EditText) rootView.findViewById(ViewIds.password_edit);

        if (((CheckBox)target).isChecked()) {
            password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            password.setInputType(EditorInfo.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
        // keep the cursor at the end of the text
        password.setSelection(password.getText().length());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_enter_password, container, false);
        // setupViews looks views up through rootView, so rootView must be inflated and assigned
        // first.
        setupViews();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any progress dialog still open, for example when the fragment is destroyed before
        // a login result arrived.
        cancelProgressDialog(PROGRESS_FRAGMENT_TAG);
    }

    /**
     * Only LOGIN results are handled here; events for other tasks are ignored.
     */
    public void onEventMainThread(CredentialEvent event) {
        AppLog.info(TAG, "on event");
        TaskEnum task = event.task;
        StatusType status = event.status;
        String message = event.message;

        switch (task) {
            case LOGIN:
                handleLoginStatus(status, message);
                break;
            default:
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Because registration is limited to onStart–onStop, a result that arrives while the
        // fragment is stopped is not delivered, and its progress dialog stays open until
        // onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * For CONNECT_TO_HOST_ACTION, FAILED and ERROR show the event's message and close the dialog,
     * SUCCESS only closes it, and PENDING leaves it open. For CONNECTED_HOST_IP_CHANGED, only
     * SUCCESS and FAILED have any effect.
     */
    public void onEventMainThread(AppManagerStatus notificationStatus) {
        AppLog.info(TAG, "on event");
        AppManagerNotification notification = notificationStatus.notification;
        StatusType status = notificationStatus.status;
        String message = notificationStatus.message;

        switch (notification) {

            case CONNECT_TO_HOST_ACTION:
                switch (status) {
                    case FAILED:
                        AppLog.info(TAG, "connect to host action failed");
                        showToast(message);
                        cancelProgressDialog(PROGRESS_FRAGMENT_TAG);
                        break;
                    case SUCCESS:
                        AppLog.info(TAG, "connect to host action success");
                        cancelProgressDialog(PROGRESS_FRAGMENT_TAG);
                        break;
                    case ERROR:
                        AppLog.info(TAG, "connect to host action error");
                        showToast(message);
                        cancelProgressDialog(PROGRESS_FRAGMENT_TAG);
                        break;
                    case PENDING:
                        AppLog.info(TAG, "connect to host action pending");
                        break;
                }
                break;

            case CONNECTED_HOST_IP_CHANGED:
                switch (status) {
                    case SUCCESS:
                        AppLog.info(TAG, "discover direct host success");
                        cancelProgressDialog(PROGRESS_FRAGMENT_TAG);
                        break;
                    case FAILED:
                        AppLog.info(TAG, "discover direct host failed");
                        showToast("Failed to connect.");
                        cancelProgressDialog(PROGRESS_FRAGMENT_TAG);
                        break;
                }
                break;
        }
    }

    /**
     * SUCCESS goes to onLoginSuccess, and FAILED_AUTH shows the fixed "Incorrect password" text.
     * Every other status is treated as an error and shows the message that came with the event.
     */
    private void handleLoginStatus(StatusType status, String message) {
        if (status == StatusType.SUCCESS) {
            onLoginSuccess();
        } else if (status == StatusType.FAILED_AUTH) {
            onLoginFailed(message);
        } else {
            onLoginError(message);
        }
    }

    private void setupViews() {
        JSONObject entry = app.getBrivaLorManager().getCurrentDevice();
        // With no current device there is nothing to log in to, so a toast is shown, the activity
        // goes back, and no listeners are wired.
        if (entry == null) {
            Toast.makeText(getActivity(), StringIds.text_something_went_wrong, Toast.LENGTH_SHORT).show();
            if (getActivity() != null)
                getActivity().onBackPressed();
            return;
        }

        EditText passwordEditText = (EditText) rootView.findViewById(ViewIds.password_edit);
        // The saved password is filled in only when a device index is set and the stored
        // KEY_RE_PASSWORD is non-empty, with the cursor placed after it.
        if (!TextUtils.isEmpty(app.getBrivaLorManager().getDeviceIndex())) {
            String password = entry.optString("KEY_RE_PASSWORD", "");
            if (!TextUtils.isEmpty(password)) {
                passwordEditText.setText(password);
                passwordEditText.setSelection(passwordEditText.getText().length());
            }
        }

        passwordEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The keyboard's "next" action submits the same way the Next button does;
                // returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    submitLogin();
                    return true;
                }
                return false;
            }
        });

        rootView.findViewById(ViewIds.password_show_view).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onShowPasswordToggled(v);
            }
        });
        rootView.findViewById(ViewIds.next_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitLogin();
            }
        });
    }

    private void showToast(String messageText) {
        final Toast toast = Toast.makeText(getActivity(), messageText, Toast.LENGTH_SHORT);
        toast.show();
    }

    private void submitLogin() {
        EditText passwordReLoginEditText = (EditText) rootView.findViewById(ViewIds.password_edit);

        resetState();
        // The dialog is opened before the login call and closed by whichever handler receives the
        // result.
        showProgressDialog("Logging in...", PROGRESS_FRAGMENT_TAG);
        // The username is always "admin"; the password is sent exactly as typed, including when it
        // is empty.
        app.getTaskManager().login("admin", passwordReLoginEditText.getText().toString());
    }

    public void onLoginError(String message) {
        AppLog.fatal(TAG, "on login error");
        cancelProgressDialog(PROGRESS_FRAGMENT_TAG);
        showToast(message);
    }

    public void onLoginFailed(String message) {
        AppLog.fatal(TAG, "on login failed");
        cancelProgressDialog(PROGRESS_FRAGMENT_TAG);
        showToast("Incorrect password");
    }

    public void onLoginSuccess() {
        AppLog.fatal(TAG, "on login success");
        cancelProgressDialog(PROGRESS_FRAGMENT_TAG);
        app.getTaskManager().completeLogin();

        Intent intent;
        JSONObject deviceInfo = null;
        try {
            deviceInfo = app.getBrivaLorManager().getCurrentDevice();
            // When no current device exists, a new JSON object is created and stamped with the
            // current time in milliseconds.
            if (deviceInfo == null) {
                deviceInfo = new JSONObject();
                deviceInfo.put("KEY_DEVICE_DATE_ADDED", new Date().getTime());
            }

            deviceInfo.remove("KEY_USERNAME");
            deviceInfo.put("KEY_USERNAME", "admin");
            // Storing the typed password under KEY_RE_PASSWORD is what lets setupViews fill in the
            // field next time.
            deviceInfo.put("KEY_RE_PASSWORD", ((EditText) rootView.findViewById(ViewIds.password_edit)).getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // If a JSONException is thrown, the object is still saved here with whatever keys were set
        // before the failure.
        app.getBrivaLorManager().setDevice(deviceInfo);

        intent = new Intent(getActivity(), REDetailActivity.class);

        startActivity(intent);

        // Finishing the host activity means Back from the detail screen does not return to this
        // password page.
        getActivity().finish();
    }
}
