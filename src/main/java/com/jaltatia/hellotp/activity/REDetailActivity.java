/*
 * Hosts the detail pages of an added range extender in one content container, starting on the
 * dashboard and swapping in settings, rename, admin password and client list pages by tag, each
 * tracked in the inherited fragmentStack. The rename and password pages call back here, which
 * shows a progress dialog and starts a task. The result arrives as a CredentialEvent that closes
 * the dialog and, on success, leaves the page that asked. Connection loss tracking stays active
 * while this activity lives.
 */
package com.jaltatia.hellotp.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.notify.CredentialEvent;
import app.util2.Codec;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaltatia.hellotp.dialogfragment.DeleteDeviceDialogFragment;
import com.jaltatia.hellotp.fragment.DashboardFragment;
import com.jaltatia.hellotp.fragment.REChangePassowrdFragment;
import com.jaltatia.hellotp.fragment.REClientListFragment;
import com.jaltatia.hellotp.fragment.REDeviceSettingsFragment;
import com.jaltatia.hellotp.fragment.SetupNameFragment;
import com.jaltatia.hellotp.fragment.SetupPasswordFragment;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.shared.SubTaskEnum;
import com.jaltatia.hellotp.shared.TaskEnum;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libkasaapi.repository.SytaNiaRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.midetec.iot.devices.DeviceContext;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/kasarangeextender/reDetail")
public class REDetailActivity extends TPActivity implements SetupNameFragment.NameListener,
        SetupPasswordFragment.PasswordListener,
        DeleteDeviceDialogFragment.DeleteListener {
    private static final String TAG = "REDetailActivity";
    private static final String TAG_PROGRESS_DIALOG_FRAGMENT = TAG + ".TAG_PROGRESS_DIALOG_FRAGMENT";
    private static final String TAG_DASHBOARD_FRAGMENT = TAG + ".TAG_DASHBOARD_FRAGMENT";
    private static final String TAG_SETUP_NAME_FRAGMENT = TAG + ".TAG_SETUP_NAME_FRAGMENT";
    private static final String TAG_SETTINGS_FRAGMENT = TAG + ".TAG_SETTINGS_FRAGMENT";
    private static final String TAG_CHANGE_PASSWORD_FRAGMENT = TAG + ".TAG_CHANGE_PASSWORD_FRAGMENT";
    private static final String TAG_RE_CLIENTS_LIST_FRAGMENT = TAG + ".TAG_RE_CLIENTS_LIST_FRAGMENT";

    /**
     * Reuses the fragment the fragment manager already holds under this tag, such as one restored
     * after recreation, and builds a new one only when none is found; the other getters work the
     * same way.
     */
    private DashboardFragment getDashboardFragment() {
        DashboardFragment fragment = (DashboardFragment) getSupportFragmentManager().findFragmentByTag(TAG_DASHBOARD_FRAGMENT);
        if (fragment == null) {
            fragment = new DashboardFragment();
        }

        return fragment;
    }

    private REClientListFragment getClientListFragment() {
        REClientListFragment fragment = (REClientListFragment) getSupportFragmentManager().findFragmentByTag(TAG_RE_CLIENTS_LIST_FRAGMENT);
        if (fragment == null) {
            fragment = new REClientListFragment();
        }

        return fragment;
    }

    private REDeviceSettingsFragment getDeviceSettingsFragment() {
        REDeviceSettingsFragment fragment = (REDeviceSettingsFragment) getSupportFragmentManager().findFragmentByTag(TAG_SETTINGS_FRAGMENT);
        if (fragment == null) {
            fragment = new REDeviceSettingsFragment();
        }

        return fragment;
    }

    /**
     * The texts are applied on every call, so a found fragment gets the same rename message, title
     * and save label as a new one.
     */
    private SetupNameFragment getSetupNameFragment() {
        SetupNameFragment fragment =
                (SetupNameFragment) getSupportFragmentManager().findFragmentByTag(TAG_SETUP_NAME_FRAGMENT);

        if (fragment == null) {
            fragment = new SetupNameFragment();
        }
        fragment.hideTitle();
        fragment.setMessage(getString(StringIds.device_setting_change_name_message));
        fragment.setActionBarTitle(getString(StringIds.device_settings_change_name));
        fragment.setButtonText(getString(StringIds.device_setting_save_button));
        return fragment;
    }

    private REChangePassowrdFragment getChangePasswordFragment() {
        REChangePassowrdFragment fragment = (REChangePassowrdFragment) getSupportFragmentManager().findFragmentByTag(TAG_CHANGE_PASSWORD_FRAGMENT);
        if (fragment == null) {
            fragment = new REChangePassowrdFragment();
        }

        fragment.setTitle2(getString(StringIds.device_setting_change_admin_password));
        return fragment;
    }

    /**
     * Closes the progress dialog for either outcome. A GET_DEVICE_NAME sub task is queued even
     * after a failure, so the name is read again after each attempt.
     */
    private void onSetDeviceNameResult(StatusType status, String message) {
        cancelProgressDialog2(REDetailActivity.TAG_PROGRESS_DIALOG_FRAGMENT);

        deviceManager.getTaskManager().addSubTask(TaskEnum.SETTINGS,
                SubTaskEnum.GET_DEVICE_NAME, "");

        if (status == StatusType.SUCCESS) {
            AppLog.fatal(TAG, "set device name success");
            // Leaves only when the rename page is still on top, so a result that arrives after the
            // user moved on does not pop some other page.
            if (fragmentStack.peek().tag.equals(TAG_SETUP_NAME_FRAGMENT)) {
                onBackPressed();
            }
        } else {
            AppLog.fatal(TAG, "on set device name error: " + message);
        }
    }

    /**
     * On success this leaves the password page under the same top-of-stack check and then stores
     * the current device record again.
     */
    private void onSetCredentialsResult(StatusType status, String message) {
        cancelProgressDialog2(REDetailActivity.TAG_PROGRESS_DIALOG_FRAGMENT);
        if (status == StatusType.SUCCESS) {
            AppLog.fatal(TAG, "on set login credentials success");
            if (fragmentStack.peek().tag.equals(TAG_CHANGE_PASSWORD_FRAGMENT)) {
                onBackPressed();
            }

            saveCurrentDevice();
        } else {
            AppLog.fatal(TAG, "on set login credentials error: " + message);
        }
    }

    /**
     * Passes the manager's current device record back to setDevice; when there is none, a new
     * record holding only the added time in epoch milliseconds is stored.
     */
    private void saveCurrentDevice() {
        JSONObject jsonObject = null;

        try {
            jsonObject = deviceManager.getBrivaLorManager().getCurrentDevice();
            if (jsonObject == null) {
                jsonObject = new JSONObject();
                jsonObject.put("KEY_DEVICE_DATE_ADDED", new Date().getTime());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        deviceManager.getBrivaLorManager().setDevice(jsonObject);
    }

    /**
     * Only onCreate calls this. The dashboard record becomes the bottom of the page stack, which
     * navigateBack treats as the point to finish.
     */
    private void showDashboard() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        DashboardFragment dashboardFragment = getDashboardFragment();

        fragmentStack.push(new FragmentRecord(TAG_DASHBOARD_FRAGMENT, null));
        fragmentTransaction.add(ViewIds.content,
                dashboardFragment,
                TAG_DASHBOARD_FRAGMENT).commit();
    }

    @Override
    public void onNameConfirmed(String name) {
        showProgressDialog2(getString(StringIds.toast_waiting), REDetailActivity.TAG_PROGRESS_DIALOG_FRAGMENT);
        deviceManager.getTaskManager().changeDeviceName(name);
    }

    /**
     * Maps a page tag to its fragment and hands it, with non-null arguments, to the inherited
     * overload after invalidating the options menu for the new page. A tag matching none of the
     * five passes a null fragment on.
     */
    public void showFragment(String tag, Bundle arguments) {
        AppLog.info(TAG, "showing fragment: " + tag);

        if (arguments == null) {
            arguments = new Bundle();
        }

        invalidateOptionsMenu();

        Fragment fragment = null;
        if (tag.equals(TAG_DASHBOARD_FRAGMENT)) {
            fragment = getDashboardFragment();
        } else if (tag.equals(TAG_SETTINGS_FRAGMENT)) {
            fragment = getDeviceSettingsFragment();
        } else if (tag.equals(TAG_SETUP_NAME_FRAGMENT)) {
            fragment = getSetupNameFragment();
        } else if (tag.equals(TAG_CHANGE_PASSWORD_FRAGMENT)) {
            fragment = getChangePasswordFragment();
        } else if (tag.equals(TAG_RE_CLIENTS_LIST_FRAGMENT)) {
            fragment = getClientListFragment();
        }
        showFragment(fragment, tag, arguments);
    }

    /**
     * Finds the device by the manager's current index, removes it from the repository cache and
     * the app manager, then closes the dialog and finishes, since the page's device is gone.
     */
    @Override
    public void onDeleteDevice() {
        DeviceContext device = deviceManager.getAppManager().findDeviceContext(deviceManager.getBrivaLorManager().getDeviceIndex());
        // the home list reads the repository's copy, which the saved list's removal leaves
        RepositoryLookup.forKasaDeviceId(Codec.md5Hex(device.getDeviceId()), SytaNiaRepository.class).removeDeviceFromCacheList(device);
        deviceManager.getAppManager().removeDevice(device);
        dismissDialog();
        finish();
    }

    @Override
    public void onPasswordSubmitted(String password) {
        showProgressDialog2(getString(StringIds.toast_waiting), REDetailActivity.TAG_PROGRESS_DIALOG_FRAGMENT);
        deviceManager.getTaskManager().setCredential("admin", password);
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    /**
     * Serves both the back press and the action bar home button. With the dashboard on top, the
     * activity finishes. With two or more records, the top one is dropped and the one beneath is
     * popped so it can be shown again from its tag and arguments. For a stack of dashboard,
     * settings and rename, this ends on settings. An empty stack or a lone non-dashboard record
     * does nothing.
     */
    protected void navigateBack() {
        if (!fragmentStack.isEmpty()) {
            if (fragmentStack.peek().tag.equals(TAG_DASHBOARD_FRAGMENT)) {
                AppLog.info(TAG, "going back from dashboard");

                finish();
            } else if (fragmentStack.size() > 1) {
                AppLog.info(TAG, "popping page stack: " + fragmentStack.peek().tag);

                fragmentStack.pop();
                FragmentRecord fragmentRecord = fragmentStack.pop();
                showFragment(fragmentRecord.tag, fragmentRecord.arguments);
            }
        }
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_base_layout);

        // Connection loss is tracked while detail pages are open; onDestroy sets the ignore flag
        // back to true.
        deviceManager.getBrivaLorManager().setIgnoreConnectionUnavailableTracking(false);

        // After recreation the fragment manager restores the pages itself, so the dashboard is
        // added only on a first start to avoid a second copy.
        if (savedInstanceState == null) {
            showDashboard();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        deviceManager.getBrivaLorManager().setIgnoreConnectionUnavailableTracking(true);
        // Closes a progress dialog still showing if the activity ends before the result event
        // arrives.
        cancelProgressDialog2(REDetailActivity.TAG_PROGRESS_DIALOG_FRAGMENT);
    }

    public void onEventMainThread(CredentialEvent event) {
        AppLog.info(TAG, "on event: " + event.subTask);

        StatusType status = event.status;
        String message = event.message;

        switch (event.subTask) {
            case SET_DEVICE_NAME:
                onSetDeviceNameResult(status, message);
                break;
            case SET_CREDENTIAL:
                onSetCredentialsResult(status, message);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home)  {
            navigateBack();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }
}
