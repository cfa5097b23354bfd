/*
 * Shows the onboarding page that asks whether to send activity notifications for a newly added
 * device, then reports back through SetupCompleteListener. Enabling first checks whether the app
 * may post notifications at all. If it may, the presenter saves enabled settings and the step
 * ends. If not, a dialog offers the app's system settings page. The permissionDialogShown flag
 * links that dialog to onResume, so that coming back from the settings screen finishes the step
 * and saves enabled settings only if permission is now granted. Declining saves disabled settings
 * and ends the step. The device context comes from the arguments that newInstance puts in and is
 * handed to the presenter.
 */
package com.jaltatia.hellotp.features.onboarding.settingsetup.activitynotification;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import notifications.NotificationsImpl;
import pageview.PageViewDelegate;

import com.jaltatia.hellotp.features.onboarding.settingsetup.SetupCompleteListener;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;

/**
 * Activity notification settings view for newly added device
 */
public class ActivityNotificationFragment extends AbstractMvpFragment<MvpView, ActivityNotificationContract> implements MvpView {

    /**
     * The same string the flow resolver uses to name this step.
     */
    public static final String TAG = "ActivityNotificationFragment";
    /**
     * Prefixed with the class's simple name so the key stays distinct inside the arguments Bundle.
     */
    private static final String EXTRA_KEY_DEVICE_CONTEXT =
            ActivityNotificationFragment.class.getSimpleName() + ".EXTRA_KEY_DEVICE_CONTEXT";
    /**
     * Tag under which the permission dialog fragment is shown.
     */
    private static final String PERMISSION_DIALOG_TAG =
            ActivityNotificationFragment.class.getSimpleName() + ".TAG_PERMISSION_DIALOG";

    /**
     * Filled in onCreateView from the arguments and null until then. createPresenter passes it to
     * the presenter.
     */
    private DeviceContext deviceContext;
    /**
     * Set from outside through setSetupListener. The enable, dialog and onResume paths check it
     * for null before use.
     */
    private SetupCompleteListener setupListener;

    private PageViewDelegate pageView;

    //This will indicate whether the dialog request permission is showing or not, if it is showing
    //we want to check if permission is granted in onResume(), if permission is granted we will
    //verify if notification setting exists or not, if not we will create a new notification setting
    private boolean permissionDialogShown = false;

    /**
     * View Back Arrow Click Listener
     */
    private View.OnClickListener backClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // getActivity() is null once the fragment is detached, so the click is ignored then.
            if (getActivity() == null) {
                return;
            }

            getActivity().onBackPressed();
        }
    };

    /**
     * Enable Notifications button click listener
     */
    private View.OnClickListener enableNotificationsClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Checks the app-wide notification permission. The else branch does not finish the
            // step: either the dialog's decline button or onResume after the settings screen does.
            if (NotificationManagerCompat.from(getActivity()).areNotificationsEnabled()) {
                getPresenter().setNotificationEnabled(true);
                if (setupListener != null) {
                    setupListener.onSetupComplete(null);
                }
            } else {
                showPermissionDialog(getActivity(), PERMISSION_DIALOG_TAG,
                        getString(StringIds.alert_disabled_microphone_title),
                        getString(StringIds.alert_disabled_notifications_message));
            }
        }
    };

    /**
     * Do-Not-Notify button click listener
     */
    private View.OnClickListener doNotNotifyClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {

            // Even when the user declines, settings are still saved, with the enabled flag false.
            getPresenter().setNotificationEnabled(false);
            setupListener.onSetupComplete(null);
        }
    };

    /**
     * Returns null when there are no arguments or the key is missing.
     */
    private DeviceContext getDeviceContextFromArguments() {
        final Bundle arguments = getArguments();

        if (arguments == null) {
            return null;
        }

        if (!arguments.containsKey(ActivityNotificationFragment.EXTRA_KEY_DEVICE_CONTEXT)) {
            return null;
        } else {
            // The stored value was put in as a DeviceContextImpl by newInstance, so the cast
            // matches it.
            return (DeviceContextImpl) arguments.getSerializable(ActivityNotificationFragment.EXTRA_KEY_DEVICE_CONTEXT);
        }
    }

    private void openAppDetailsSettings(Context context) {

        // A "package:" URI with this app's package name targets this app's details screen in
        // system settings.
        final Uri uri = Uri.parse("package:" + context.getPackageName());
        final Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // NEW_TASK lets startActivity work even when the context passed in is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * Creates a new instance of this Fragment.
     *
     * @param deviceContext    The {@link DeviceContext} representing the device this Fragment pertains to and which
     *                         will be the subject of notification management.
     */
    public static ActivityNotificationFragment newInstance(DeviceContext deviceContext) {
        Bundle arguments = new Bundle();
        // The cast needs the caller's context to be a DeviceContextImpl, or it throws
        // ClassCastException. The context is stored in the Bundle through putSerializable.
        arguments.putSerializable(EXTRA_KEY_DEVICE_CONTEXT, (DeviceContextImpl) deviceContext);
        ActivityNotificationFragment fragment = new ActivityNotificationFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * The decline button clears the flag and ends the step without saving any setting. The
     * settings button leaves the flag true so that onResume finishes the step on return.
     */
    private void showPermissionDialog(final Activity context, String tag, String title, String message) {

        AlertDialog.Builder builder = AlertStyleDialogFragment.createAlertBuilder(context);
        builder.setNegativeButton(StringIds.button_dont_allow, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Clearing the flag here stops onResume from finishing the step a second time.
                permissionDialogShown = false;
                if (setupListener != null) {
                    setupListener.onSetupComplete(null);
                }
            }
        });
        builder.setPositiveButton(StringIds.button_go_to_settings_uppercase, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The flag stays true on this path. onResume uses it when the user comes back.
                openAppDetailsSettings(context);
                dialog.dismiss();
            }
        });

        AlertStyleDialogFragment dialogFragment = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(
                title,
                message,
                builder);

        // The context is cast to FragmentActivity. The only caller passes getActivity().
        dialogFragment.showSafely((FragmentActivity) context, tag);
        // Set after showing, so onResume can tell that the dialog was shown.
        permissionDialogShown = true;
    }

    @Override
    public ActivityNotificationContract createPresenter() {
        // Builds the presenter's collaborators from the app object: a user context from the app
        // config, and the session's notifications invoker cast to NotificationsImpl.
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getInstanceFromApp(app));
        NotificationsImpl requestInvoker = (NotificationsImpl) app.getSessionHelper().getNotifications();
        return new ActivityNotificationPresenter(deviceContext, userContext, requestInvoker, getResources());
    }

    public void setSetupListener(SetupCompleteListener setupListener) {
        this.setupListener = setupListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(LayoutRes2.fragment_common_page_with_animation_template, container, false);
        // Read here, so deviceContext is null before the view is created.
        deviceContext = getDeviceContextFromArguments();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only acts after the permission dialog was shown. It clears the flag, saves enabled
        // settings only if permission is now granted, and ends the step either way. If permission
        // is still off, nothing is saved.
        boolean isNotificationEnabled = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
        if (permissionDialogShown) {
            permissionDialogShown = false;
            if (isNotificationEnabled) {
                getPresenter().setNotificationEnabled(true);
            }

            if (setupListener != null) {
                setupListener.onSetupComplete(null);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binds the template layout inflated in onCreateView to a model holding this page's text,
        // buttons and listeners.
        pageView = new PageViewDelegate(view);
        final PageViewModel pageViewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.kc_obd_activity_notifications_title))
                .setSubText(getString(StringIds.kc_obd_activity_notifications_detail))
                .setAnimationFilename("lottie/settingsetup/activity_notification.json")
                .setPrimaryButtonText(getString(StringIds.enable_notification_lowercase_text))
                .setLinkTextButtonText(getString(StringIds.kc_obd_activity_notifications_do_not_notified))
                .setPrimaryButtonClickListener(enableNotificationsClickListener)
                .setLinkTextButtonClickListener(doNotNotifyClickListener)
                .setNavigateBackImageClickListener(backClickListener)
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setLoopAnimation(false)
                .build();

        pageView.bind(pageViewModel);
    }
}
