/*
 * Hosts one fragment at a time for a device's settings screens, starting with the dashboard and
 * switching by tag between settings, rename, admin-password and client-list pages.
 * `showFragment(tag, arguments)` maps a tag to a fragment and hands it on to the inherited
 * three-argument `showFragment`. `navigateBack` walks the inherited `fragmentStack` to restore the
 * previous page, or to leave for the parent activity once the dashboard is on top. A rename or
 * password submission opens a progress dialog under `TAG_PROGRESS_DIALOG_FRAGMENT` and starts a
 * task. The result comes back as a `CredentialEvent`; its handler closes that dialog and, on
 * success, steps back from the matching form.
 */
package com.jaltatia.hellotp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.core.app.NavUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.jaltatia.hellotp.dialogfragment.DeleteDeviceDialogFragment;
import com.jaltatia.hellotp.fragment.DashboardFragment;
import com.jaltatia.hellotp.fragment.REChangePassowrdFragment;
import com.jaltatia.hellotp.fragment.REClientListFragment;
import com.jaltatia.hellotp.fragment.REDeviceSettingsFragment;
import com.jaltatia.hellotp.fragment.SetupNameFragment;
import com.jaltatia.hellotp.fragment.SetupPasswordFragment;
import app.notify.CredentialEvent;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.shared.SubTaskEnum;
import com.jaltatia.hellotp.shared.TaskEnum;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.devices.DeviceContext;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A lightweight activity which houses a single fragment at a time
 */
public class MainActivity extends TPActivity implements
    DeleteDeviceDialogFragment.DeleteListener, SetupNameFragment.NameListener, SetupPasswordFragment.PasswordListener
{

    //region constants
    private static final String TAG = "MainActivity";

    /**
     * Each tag serves both as the fragment manager tag and as the key in fragmentStack entries, so
     * showFragment and navigateBack depend on these exact strings.
     */
    private static final String TAG_DASHBOARD_FRAGMENT = "MainActivity.TAG_DASHBOARD_FRAGMENT";
    private static final String TAG_SETTINGS_FRAGMENT = "MainActivity.TAG_SETTINGS_FRAGMENT";
    private static final String TAG_SETUP_NAME_FRAGMENT = "MainActivity.TAG_SETUP_NAME_FRAGMENT";
    private static final String TAG_CHANGE_PASSWORD_FRAGMENT = "MainActivity.TAG_CHANGE_PASSWORD_FRAGMENT";
    private static final String TAG_RE_CLIENTS_LIST_FRAGMENT  = "MainActivity.TAG_RE_CLIENTS_LIST_FRAGMENT";
    /**
     * This tag is never pushed on `fragmentStack`; it only pairs `showProgressDialog` with the
     * `cancelProgressDialog2` calls that close the dialog.
     */
    private static final String TAG_PROGRESS_DIALOG_FRAGMENT = "MainActivity.TAG_PROGRESS_DIALOG_FRAGMENT";
    //endregion

    @Override
    protected void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_layout);


        // Connection-unavailable tracking is switched on while this activity exists; `onDestroy`
        // turns it back to ignored.
        app.getBrivaLorManager().setIgnoreConnectionUnavailableTracking(false);

        // The dashboard is added only on a fresh start, so a recreated activity does not get a
        // second dashboard added over the restored one.
        if (savedInstanceState == null) {
            showDashboard();
        }
    }

    @Override
    public void onDestroy () {
        super.onDestroy();
        app.getBrivaLorManager().setIgnoreConnectionUnavailableTracking(true);
        // Closes any progress dialog still open from a rename or password request that never got
        // its event.
        cancelProgressDialog2(TAG_PROGRESS_DIALOG_FRAGMENT);
    }

    @Override
    public boolean onOptionsItemSelected (MenuItem item) {
        int id = item.getItemId();

        //noinspection SimplifiableIfStatement
        if (item.getItemId() == android.R.id.home) {
            navigateBack();
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onBackPressed () {
        navigateBack();
    }

    /**
     * With an empty stack nothing happens, and a stack holding one non-dashboard record is also
     * left alone. Only a dashboard on top leaves the activity.
     */
    protected void navigateBack(){
        if (fragmentStack.isEmpty()) {
            return;
        }

        FragmentRecord fragmentRecord = fragmentStack.peek();

        if (fragmentRecord.tag.equals(TAG_DASHBOARD_FRAGMENT)) {
            Logger2.info(TAG, "going back from dashboard");
            // `NavUtils` builds the intent for the parent activity declared for this activity in
            // the manifest.
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            startActivity(upIntent);
            finish();
        } else if (fragmentStack.size() > 1) {
            Logger2.info(TAG, "popping page stack: " + fragmentStack.peek().tag);
            fragmentStack.pop(); // pop the current page, it should then show the "previous" page and navigate again

            // Both records come off the stack. With [dashboard, settings, name], this pops name,
            // then pops settings and shows settings again with the arguments saved in its record.
            fragmentRecord = fragmentStack.pop();
            showFragment(fragmentRecord.tag, fragmentRecord.arguments);
        }
    }

    /**
     * The dashboard is added rather than replaced into `R.id.content`, and its record carries null
     * arguments.
     */
    private void showDashboard () {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();

        DashboardFragment fragment = getDashboardFragment();
        fragmentStack.push(new FragmentRecord(TAG_DASHBOARD_FRAGMENT, null));

        transaction.add(R.id.content, fragment, TAG_DASHBOARD_FRAGMENT).commit();
    }

    public void showFragment (String tag, Bundle arguments) {
        Logger2.info(TAG, "showing fragment: " + tag);

        if (arguments == null) {
            // Null arguments become an empty Bundle, so the fragment that is shown always receives
            // a non-null bundle.
            arguments = new Bundle();
        }

        Fragment fragment = null;
        // Rebuilds the options menu so it matches the page about to be shown.
        invalidateOptionsMenu();

        // Only these five tags resolve to a fragment; any other tag leaves `fragment` null when it
        // is passed on.
        if (tag.equals(TAG_DASHBOARD_FRAGMENT)) {
            fragment = getDashboardFragment();

        } else if (tag.equals(TAG_SETTINGS_FRAGMENT)) {
            fragment = getDeviceSettingsFragment();
        }
        else if (tag.equals(TAG_SETUP_NAME_FRAGMENT)) {
            fragment = getSetupNameFragment();

        } else if (tag.equals(TAG_CHANGE_PASSWORD_FRAGMENT)) {
            fragment = getChangePasswordFragment();
        }
        else if (tag.equals(TAG_RE_CLIENTS_LIST_FRAGMENT)) {
            fragment = getReClientsListFragment();
        }

        showFragment(fragment, tag, arguments);
    }

    private DashboardFragment getDashboardFragment () {
        // Reuses the instance the fragment manager already holds under this tag, and creates one
        // only when none is found.
        DashboardFragment fragment = (DashboardFragment) getSupportFragmentManager().findFragmentByTag(TAG_DASHBOARD_FRAGMENT);

        if (fragment == null) {
            fragment = new DashboardFragment();
        }

        return fragment;
    }

    private REDeviceSettingsFragment getDeviceSettingsFragment () {
        REDeviceSettingsFragment fragment = (REDeviceSettingsFragment) getSupportFragmentManager().findFragmentByTag(TAG_SETTINGS_FRAGMENT);

        if (fragment == null) {
            fragment = new REDeviceSettingsFragment();
        }

        return fragment;
    }


    private SetupNameFragment getSetupNameFragment () {
        SetupNameFragment fragment = (SetupNameFragment) getSupportFragmentManager().findFragmentByTag(TAG_SETUP_NAME_FRAGMENT);

        if (fragment == null) {
            fragment = new SetupNameFragment();
        }

        // A reused instance is reset, and its message, title and button text are set again on
        // every call, so each visit starts with the rename texts.
        fragment.reset();
        fragment.setMessage(getString(R.string.device_setting_change_name_message));
        fragment.setTitle3(getString(R.string.device_settings_change_name));
        fragment.setButtonText(getString(R.string.device_setting_save_button));

        return fragment;
    }

    private REChangePassowrdFragment getChangePasswordFragment () {
        REChangePassowrdFragment fragment = (REChangePassowrdFragment) getSupportFragmentManager().findFragmentByTag(TAG_CHANGE_PASSWORD_FRAGMENT);

        if (fragment == null) {
            fragment = new REChangePassowrdFragment ();
        }
        // The title is set on every lookup, whether the instance is new or reused.
        fragment.setTitle2(getString(R.string.device_setting_change_admin_password));

        return fragment;
    }
    private REClientListFragment getReClientsListFragment () {
        REClientListFragment fragment = (REClientListFragment) getSupportFragmentManager().findFragmentByTag(TAG_RE_CLIENTS_LIST_FRAGMENT);

        if (fragment == null) {
            fragment = new REClientListFragment ();
        }

        return fragment;
    }

    //region status events handling
    public void onEventMainThread (CredentialEvent deviceStatusEvent) {
        Logger2.info(TAG, "on event: " + deviceStatusEvent.subTask);

        StatusType statusType = deviceStatusEvent.status;
        String errorMessage = deviceStatusEvent.message;

        // Only name and credential results are acted on; every other subtask is logged and
        // ignored.
        switch (deviceStatusEvent.subTask) {
            case SET_DEVICE_NAME:
                handleSetDeviceName(statusType, errorMessage);
                break;
            case SET_CREDENTIAL:
                handleSetCredentials(statusType, errorMessage);
                break;
            default:
                break;
        }
    }

    private void handleSetDeviceName (StatusType statusType, final String errorMessage) {

        // The dialog opened in `onNameConfirmed` is closed first, whatever the status.
        cancelProgressDialog2(TAG_PROGRESS_DIALOG_FRAGMENT);

        // Queues a `GET_DEVICE_NAME` subtask after both success and failure, so the name is read
        // from the device again.
        app.getTaskManager().addSubTask(TaskEnum.SETTINGS, SubTaskEnum.GET_DEVICE_NAME,"");

        if (statusType == StatusType.SUCCESS) {
            Logger2.debug(TAG, "set device name success");
            // Steps back only when the rename form is still on top, so a success arriving on
            // another page does not pop it.
            if (fragmentStack.peek().tag.equals(TAG_SETUP_NAME_FRAGMENT)) {
                onBackPressed();
            }
        } else {
            Logger2.debug(TAG, "on set device name error: " + errorMessage);
        }
    }

    private void handleSetCredentials (StatusType statusType, String errorMessage) {

        cancelProgressDialog2(TAG_PROGRESS_DIALOG_FRAGMENT);

        if (statusType == StatusType.SUCCESS) {
            Logger2.debug(TAG, "on set login credentials success");
            if (fragmentStack.peek().tag.equals(TAG_CHANGE_PASSWORD_FRAGMENT)) {
                onBackPressed();
            }

            // After a successful credential change, the current device record is stored again
            // through `saveCurrentDevice`.
            saveCurrentDevice ();

        } else {
            Logger2.debug(TAG, "on set login credentials error: " + errorMessage);
        }
    }
    /***
     * Called when a device name change is requested
     * @param newName new device name.
     */
    @Override
    public void onNameConfirmed (String newName) {
        final String waitingMessage = getString(R.string.toast_waiting);

        // Opens the dialog under the tag that `handleSetDeviceName` cancels when the result event
        // arrives.
        showProgressDialog(waitingMessage, TAG_PROGRESS_DIALOG_FRAGMENT);

        // change the device name
        app.getTaskManager().changeDeviceName(newName);

    }

    @Override
    public void onPasswordSubmitted(String newPassword) {
        final String waitingMessage = getString(R.string.toast_waiting);

        // The password flow shares the dialog tag with the rename flow; `handleSetCredentials`
        // closes it.
        showProgressDialog(waitingMessage, TAG_PROGRESS_DIALOG_FRAGMENT);

        //update admin's password
        app.getTaskManager().setCredential("admin", newPassword);
    }

    //endregion

    @Override
    public void onDeleteDevice () {
        // Removes the device context looked up from the manager's current device index. The dialog
        // is then dismissed and the activity closed.
        app.getAppManager().removeDevice(app.getAppManager().findDeviceContext(
            app.getBrivaLorManager().getDeviceIndex()));

        dismissDialog();
        finish();

    }

    /**
     * Writes the manager's current device object back through `setDevice`. When there is none, it
     * stores a new object holding only `KEY_DEVICE_DATE_ADDED`.
     */
    private void saveCurrentDevice(){
        JSONObject currentDevice = null;

        try {
            currentDevice = app.getBrivaLorManager().getCurrentDevice();
            if (currentDevice == null) {
                currentDevice = new JSONObject();
                // The date added is stored as milliseconds since the epoch, taken from `new
                // Date().getTime()`.
                currentDevice.put("KEY_DEVICE_DATE_ADDED", new Date().getTime());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        app.getBrivaLorManager().setDevice(currentDevice);
    }


}
