/*
 * Builds the app settings screen from five ControlRow rows, each bound with a title and a click
 * handler. The location-and-time and privacy rows hand off to the hosting HomeActivity, which
 * onAttach captures. The LinkieOn row opens its own activity. That row's value text has two
 * sources: a LiveData observer on LinkieOnSettingViewModel, registered right after
 * fetchAccountConfig, and the stored preference, re-read on every onResume. The location-and-time
 * row checks AppConfig first and may show an unverified-email dialog instead. That dialog's
 * positive button queues a verification email and then shows a confirmation dialog.
 */
package com.jaltatia.hellotp.features.appsettings;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.features.appsettings.linkieon.LinkieOnSettingActivity;
import com.jaltatia.hellotp.features.appsettings.linkieon.LinkieOnSettingViewModel;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.service.SendVerificationEmailService;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.util.AppLog;

import app.config.AppConfig;
import app.common2.AppPreferences;
import app.resources4.AnimResources;
import app.resources4.LayoutRes2;
import app.resources4.MenuIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

/**
 * Settings screen that lists one row per setting; the host activity must be the HomeActivity,
 * because several rows delegate to it.
 */
public class SettingsFragment extends TPFragment {

    /**
     * Used both as the log tag and as the fragment tag passed to showSafely for every dialog.
     */
    private static String TAG = "SettingFragment";
    private LinearLayout emailPreferenceLayout;
    private LinearLayout notificationsLayout;
    /**
     * Holds whichever dialog was shown last; each call to a dialog method replaces it.
     */
    private AlertStyleDialogFragment alertDialogFragment;
    /**
     * Assigned in onAttach; any other host type throws there, so this is non-null once the
     * fragment is attached.
     */
    private HomeActivity homeListener;
    /**
     * Written from two places, onResume and the LiveData observer, so whichever runs last decides
     * the shown on/off text.
     */
    private ControlRow linkieOnItem;
    private View linkieOnView;
    private LinkieOnSettingViewModel linkieOnViewModel;

    @Override
    public String getTitle2() {
        return getString(StringIds.text_settings);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof HomeActivity) {
            homeListener = (HomeActivity) activity;
        } else {
            throw new IllegalArgumentException("Activity must implement HomeActivityListener");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(MenuIds.menu_empty, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // rootView is an inherited field; the fragment keeps the inflated layout there and also
        // returns it.
        rootView = inflater.inflate(LayoutRes2.fragment_settings, container, false);

        // The view model is scoped to this fragment. Its fetch is started before the observer is
        // attached, and LiveData hands the current or later value to the observer once the view
        // lifecycle is started.
        linkieOnViewModel = ViewModelProviders.of(this).get(LinkieOnSettingViewModel.class);
        linkieOnViewModel.fetchAccountConfig();
        observeLinkieOnState();

        // Runs after the observer is registered. This is still early enough, because LiveData
        // delivers only when the view lifecycle is started, and by then linkieOnItem is set.
        setupItems(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        // Re-reads the stored preference each time the screen returns, for example after
        // LinkieOnSettingActivity closes, so the row reflects any change made there.
        super.onResume();
        linkieOnItem.setValueText(getString(isLinkieOnEnabled() ? StringIds.status_on :
                StringIds.status_off));
    }

    public void setupItems(View view) {
        // Enables onCreateOptionsMenu for this fragment, which then swaps in the empty menu.
        setHasOptionsMenu(true);

        View viewLocationTime = view.findViewById(ViewIds.view_location_time);
        ControlRow locationTime = new ControlRow(viewLocationTime);
        locationTime.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.app_settings_location_and_time))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        goToLocationAndTimeSettings();
                    }
                })
                .build());

        View viewEmailPreference = view.findViewById(ViewIds.view_email_preference);
        ControlRow emailPreference = new ControlRow(viewEmailPreference);
        emailPreference.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.email_preferences_setting_title))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openEmailPreference();
                    }
                })
                .build());


        View viewPrivacyPreference = view.findViewById(ViewIds.view_privacy_preference);
        ControlRow privacyPreference = new ControlRow(viewPrivacyPreference);
        privacyPreference.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.privacy_title))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openPrivacySettings();
                    }
                })
                .build());

        View viewNotification = view.findViewById(ViewIds.view_notifications);
        ControlRow notification = new ControlRow(viewNotification);
        notification.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.enable_notification_titile))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openNotificationSettings();
                    }
                })
                .build());

        linkieOnView = view.findViewById(ViewIds.view_linkie_on);
        linkieOnItem = new ControlRow(linkieOnView);
        linkieOnItem.bind(new ControlRowModel.Builder()
                .setName(getString(StringIds.title_linkie_on))
                .setClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startLinkieOnSettingActivity();
                    }
                })
                .build());

        emailPreferenceLayout = (LinearLayout) view.findViewById(ViewIds.layout_email_preference);
        notificationsLayout = (LinearLayout) view.findViewById(ViewIds.layout_notifications);

        AppConfig appConfig = AppConfig.getOrCreateInstance(getActivity());

        // The email row's container is made visible only when the app is ready and the platform is
        // supported. In every other case it keeps whatever visibility the layout gives it.
        if (appConfig.isAppReady() && appConfig.isSupportedPlatform()) {
            emailPreferenceLayout.setVisibility(View.VISIBLE);
        }
    }

    private boolean isLinkieOnEnabled() {
        // Only a stored value of exactly 1 counts as enabled. For example, 0 or any other number
        // shows the "off" text.
        return AppPreferences.getLinkieOnStatusEnabled() == 1;
    }

    private void startLinkieOnSettingActivity() {
        Intent intent = new Intent(getActivity(), LinkieOnSettingActivity.class);
        startActivity(intent);
        // Must follow startActivity so the slide-in-right / slide-out-left animation applies to
        // the transition just started.
        getActivity().overridePendingTransition(AnimResources.translate_between_interface_right_in,
                AnimResources.translate_between_interface_left_out);
    }

    private void observeLinkieOnState() {
        // Skips registration if the view model is missing; the row then shows only the preference
        // value set in onResume.
        if (linkieOnViewModel != null) {
            linkieOnViewModel.getEnabledLiveData().observe(
                    getViewLifecycleOwner(), new Observer<Boolean>() {
                        @Override
                        public void onChanged(Boolean enabled) {
                            // Maps the emitted Boolean straight to the on/off strings. The same
                            // strings are used in onResume, so both sources render the same way.
                            linkieOnItem.setValueText(enabled ? getString(StringIds.status_on):
                                    getString(StringIds.status_off));
                        }
                    });
        }
    }

    private void openEmailPreference() {
        AppLog.info(TAG, "go to email preferences");
    }

    private void goToLocationAndTimeSettings() {
        AppLog.info(TAG, "go to location and time settings");
        AppConfig appConfig = AppConfig.getInstanceFromApp(app);

        // A ready app on an unsupported platform gets the unverified-email dialog; every other
        // case, including an app that is not ready, goes to the location and time menu.
        if (appConfig.isAppReady() && !appConfig.isSupportedPlatform()) {
            showUnverifiedEmailDialog();
        } else {
            homeListener.onLocationTimeMenuRequested();
        }
    }

    private void openNotificationSettings() {
        AppLog.info(TAG, "go to notifications");
    }

    private void openPrivacySettings() {
        homeListener.showPrivacyPreferences();
    }

    private void resendVerificationEmail(FragmentActivity activity) {
        // Queues the verification email for the account address from AppConfig, then shows the
        // confirmation dialog straight away, without waiting for the send to finish.
        SendVerificationEmailService.enqueueVerificationEmail(activity,
                AppConfig.getInstanceFromApp(app).getAccountEmail());
        showResendEmailDialog(activity);
    }

    private void showResendEmailDialog(FragmentActivity activity) {
        alertDialogFragment = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(
                getActivity().getString(StringIds.alert_verfication_email_title),
                getActivity().getString(StringIds.cloud_verification_resend_dialog_message),
                AlertStyleDialogFragment.createDefaultOkBuilder(activity));

        // The dialog is attached to the given activity under TAG.
        alertDialogFragment.showSafely(activity, TAG);
    }

    private void showUnverifiedEmailDialog() {
        // Returns without showing anything when the fragment is not in the foreground, so a click
        // handled late never raises a dialog.
        if (!inForeground) {
            return;
        }

        // Captured as final so the button listener can pass the same activity on to
        // resendVerificationEmail and the confirmation dialog.
        final FragmentActivity activity = getActivity();
        String dialogTitle = getActivity().getString(
                StringIds.alert_unverified_email_remote_control_title);
        String dialogMessage = getActivity().getString(
                StringIds.alert_unverified_email_set_timezone_location);

        AlertDialog.Builder alertBuilder = AlertStyleDialogFragment.createAlertBuilder(activity);
        // Only a positive button is added; it triggers the resend-and-confirm sequence.
        alertBuilder.setPositiveButton(StringIds.button_resend_email_uppercase,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        resendVerificationEmail(activity);
                    }
                }
        );

        alertDialogFragment = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(
                dialogTitle, dialogMessage, alertBuilder);

        alertDialogFragment.showSafely(activity, TAG);
    }

}
