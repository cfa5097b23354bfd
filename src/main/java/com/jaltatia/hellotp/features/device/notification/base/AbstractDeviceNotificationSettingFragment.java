/*
 * Drives a device's notification settings screen. onCreate resolves the device context from the
 * device id argument. onViewCreated builds the enable row and asks the presenter to load the
 * settings, and the presenter answers through showSetting, onSettingCreated and showError. The
 * loaded setting is kept, so that a save builds on it and so that returning from the back stack
 * restores the switch. Subclasses supply the layout and can add rows by overriding initViews,
 * isAnyNotificationEnabled and buildSetting.
 */
package com.jaltatia.hellotp.features.device.notification.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.core.AppController;
import app.dialog2.ProgressHelper;
import app.fragment.BackStackPopListener;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

import com.jaltatia.hellotp.features.device.notification.DeviceNotificationSettingType;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.notifications.model.NotificationSetting;

import notification.NotificationPresenter;
import notification.NotificationView;
import notificationsettings.NotificationSettingBuilder;

/**
 * Base of a device's notification settings screen: loads the device's settings, shows the main one on the enable row and saves it from the Save action.
 */
public abstract class AbstractDeviceNotificationSettingFragment<V extends NotificationView, P extends NotificationPresenter>
        extends AbstractMvpFragment<V, P> implements NotificationView, BackStackPopListener {

    private static final String TAG = AbstractDeviceNotificationSettingFragment.class.getSimpleName();
    /**
     * Id of the single Save item that onCreateOptionsMenu adds.
     */
    private static final int MENU_ID_SAVE = Menu.FIRST;

    protected DeviceContext deviceContext;
    protected ControlRow enableNotificationItem;
    private View settingsSectionView;
    /**
     * The last setting received from the presenter. It is null until the load answers, and
     * buildSetting passes it on as the previous setting.
     */
    private NotificationSetting notificationSetting;

    protected abstract int getLayoutResId();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        if (getArguments() != null) {
            String deviceId = getArguments().getString("EXTRA_KEY_DEVICE_ID");
            if (deviceId != null) {
                // A missing argument or an unknown id leaves deviceContext null. The screen then
                // never loads, and Save does nothing.
                deviceContext = AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        setupAccessibility(view);
        // Loading needs both the device and a presenter; without them the row keeps its default
        // state.
        if (deviceContext != null && getPresenter() != null) {
            setLoading(true);
            getPresenter().loadDeviceSettings(deviceContext);
        }
    }

    protected void initViews(View rootView) {
        settingsSectionView = rootView.findViewById(ViewIds.notification_settings_section_view);
        enableNotificationItem = new ControlRow(rootView.findViewById(ViewIds.enable_notification_view));
        // Toggling the switch only shows or hides the settings section; nothing is saved until
        // Save is pressed.
        enableNotificationItem.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.enable_notification_titile))
                .setCheckedChangeListener((buttonView, isChecked) -> refreshSectionVisibility())
                .build());
    }

    protected void setupAccessibility(View view) {
    }

    protected boolean isNotificationEnabled() {
        return enableNotificationItem.isSwitchEnabled();
    }

    /**
     * Subclasses with more switches can widen this, so that the section stays visible while any of
     * those switches is on.
     */
    protected boolean isAnyNotificationEnabled() {
        return isNotificationEnabled();
    }

    private void refreshSectionVisibility() {
        if (settingsSectionView != null) {
            settingsSectionView.setVisibility(isAnyNotificationEnabled() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Returns null while the device is unknown; otherwise a builder for this device on top of the
     * last loaded main setting.
     */
    protected NotificationSettingBuilder buildSetting() {
        if (deviceContext == null) {
            return null;
        }
        return NotificationSettingBuilder.create()
                .setEnabled(isNotificationEnabled())
                .setDeviceContext(deviceContext)
                .setPreviousSetting(notificationSetting);
    }

    protected boolean saveSetting() {
        NotificationSettingBuilder builder = buildSetting();
        // Returns false without saving when there is no device or no presenter; the Save item
        // doesn't look at the result.
        if (builder == null || getPresenter() == null) {
            return false;
        }
        setLoading(true);
        getPresenter().saveSetting(builder.buildForType(DeviceNotificationSettingType.MAIN));
        return true;
    }

    protected void exitFragment() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        // Pops this fragment when something is on the back stack, and otherwise closes the hosting
        // activity.
        if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
            activity.getSupportFragmentManager().popBackStack();
        } else {
            activity.finish();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.add(Menu.NONE, MENU_ID_SAVE, Menu.NONE, StringIds.button_save)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == MENU_ID_SAVE) {
            saveSetting();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showSetting(NotificationSetting setting) {
        notificationSetting = setting;
        applySetting(setting);
    }

    private void applySetting(NotificationSetting setting) {
        // A null setting, or a null enabled value, leaves the switch as it was, but the section's
        // visibility is still recomputed.
        if (enableNotificationItem != null && setting != null && setting.getEnabled() != null) {
            enableNotificationItem.setSwitchEnableState(true, setting.getEnabled());
        }
        refreshSectionVisibility();
    }

    @Override
    public void onBackStackPopped() {
        // Returning from a screen that was pushed on top re-applies the last loaded setting to the
        // row.
        applySetting(notificationSetting);
    }

    @Override
    public void setLoading(boolean isVisible) {
        // Progress needs an AppCompatActivity host; with any other host, or with no host, nothing
        // is shown.
        if (!(getActivity() instanceof AppCompatActivity)) {
            return;
        }
        if (isVisible) {
            ProgressHelper.showProgress((AppCompatActivity) getActivity(), TAG);
        } else {
            ProgressHelper.hideMessage((AppCompatActivity) getActivity(), TAG);
        }
    }

    @Override
    public void setRefreshing(boolean isRefreshing) {
        if (enableNotificationItem != null) {
            // The row is disabled while a refresh runs, so the switch can't be changed during the
            // load.
            enableNotificationItem.setRowEnabled(!isRefreshing);
        }
    }

    @Override
    public void onSettingCreated(NotificationSetting setting) {
        // The saved setting becomes the previous setting before the screen closes.
        notificationSetting = setting;
        setLoading(false);
        exitFragment();
    }

    @Override
    public void showError(IOTResponse response, boolean showDialog) {
        // Skipped once the fragment is no longer added, because getString and the dialog both need
        // an attached fragment.
        if (!isAdded()) {
            return;
        }
        if (showDialog) {
            showInfoDialog(null, getString(StringIds.summary_generic_error_text), TAG);
        } else {
            Toast.makeText(getContext(), StringIds.summary_generic_error_text, Toast.LENGTH_SHORT).show();
        }
    }
}
