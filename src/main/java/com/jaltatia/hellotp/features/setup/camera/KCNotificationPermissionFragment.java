/*
 * Shows a setup guide screen asking the user to enable notifications and reports the outcome to
 * the hosting activity through NotificationPermissionInterface. If notifications are already on,
 * the enable button reports true right away, and the sub text reports false. If they are blocked,
 * a dialog offers the app's system settings page. In that case the answer is deferred to onResume,
 * which re-reads the notification state once the user comes back.
 */
package com.jaltatia.hellotp.features.setup.camera;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import androidx.fragment.app.FragmentActivity;
import androidx.core.app.NotificationManagerCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.kasa_android.R;

public class KCNotificationPermissionFragment extends TPFragment {

    /**
     * Set in onAttach to the hosting activity; every outcome on this screen goes through its
     * onPermissionResult, and each call site checks for null first.
     */
    private NotificationPermissionInterface permissionListener;

    /**
     * Becomes true once the settings dialog has been shown and is never set back to false, so from
     * then on every onResume reports a result.
     */
    private boolean rationaleShown;

    public interface NotificationPermissionInterface {
        void onPermissionResult(boolean isPermissionGranted);
    }

    public KCNotificationPermissionFragment() {
        rationaleShown = false;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must implement the callback interface; attaching to any other activity
        // fails immediately instead of leaving results with nowhere to go.
        if (!(activity instanceof NotificationPermissionInterface)) {
            throw new IllegalArgumentException("fragment must implement NotificationPermissionInterface");
        } else {
            permissionListener = (NotificationPermissionInterface) activity;
        }
    }

    /**
     * The activity passed in must be a FragmentActivity because of the cast before showSafely.
     * Declining reports false at once. Going to settings reports nothing here; the result arrives
     * later through onResume.
     */
    private void showRationaleDialog(final Activity activity, final String tag, String title, String message) {

        final AlertDialog.Builder builder = AlertStyleDialogFragment.createAlertBuilder(activity);

        builder.setNegativeButton(R.string.button_dont_allow, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                if (permissionListener != null) {
                    permissionListener.onPermissionResult(false);
                }
            }
        });

        // The dialog is dismissed after the settings screen is launched; no result is sent until
        // the fragment resumes.
        builder.setPositiveButton(R.string.button_go_to_settings_uppercase, new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialogInterface, int i) {
                openAppSettings(activity);
                dialogInterface.dismiss();
            }
        });

        AlertStyleDialogFragment fragment = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(title,
                message,
                builder);

        // Show
        fragment.showSafely((FragmentActivity) activity, tag);
        // Setting this flag is what turns on reporting in onResume, so the state re-read after
        // returning from settings reaches the listener.
        rationaleShown = true;
    }

    private void openAppSettings(Context c) {
        // The "package:" URI together with ACTION_APPLICATION_DETAILS_SETTINGS opens this app's
        // own details page in system settings.
        Intent myAppSettings = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + c.getPackageName()));
        myAppSettings.addCategory(Intent.CATEGORY_DEFAULT);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work with any Context, not only an Activity.
        myAppSettings.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(myAppSettings);
    }

    /**
     * The arguments bundle is empty; the fragment needs no input beyond its host activity.
     */
    public static KCNotificationPermissionFragment newInstance() {
        Bundle bundle = new Bundle();
        KCNotificationPermissionFragment fragment = new KCNotificationPermissionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume runs whenever the fragment resumes, including the return from system settings, so
        // the notification state is re-read here rather than cached from the button click.
        Boolean canNotify = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();

        // If the user was sent to system settings via alertdialog, fire Permission Complete
        if (rationaleShown && permissionListener != null) {
            // For example, if the user enables notifications in settings and returns, this reports
            // true; if they return without changing anything, it reports false.
            permissionListener.onPermissionResult(canNotify);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fills the shared guide layout with notification texts and an image, then wires two
        // views: the next button and the sub text link.
        rootView = inflater.inflate(R.layout.view_sub_text_install_guide, container, false);

        ((TextView) rootView.findViewById(R.id.guide_title)).setText(R.string.kc_obd_activity_notifications_title);
        ((TextView) rootView.findViewById(R.id.guide_text)).setText(R.string.kc_obd_activity_notifications_detail);
        ((ImageView) rootView.findViewById(R.id.guide_image)).setImageResource(R.drawable.img_activity_notification);

        final TextView disableText = ((TextView) rootView.findViewById(R.id.sub_text));
        disableText.setText(R.string.kc_obd_activity_notifications_do_not_notified);

        Button enableButton = (Button) rootView.findViewById(R.id.install_guide_next_button);
        enableButton.setText(R.string.enable_notification_button_text);

        enableButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Boolean canNotify = NotificationManagerCompat.from(getActivity()).areNotificationsEnabled();
                // With notifications already enabled, no dialog is shown and true is reported
                // directly; otherwise the settings dialog path starts.
                if (!canNotify) {
                    // user has blocked notifications, prompt with alertdialog
                    showRationaleDialog(getActivity(), "KCNotificationPermissionFragment.TAG_PERMISSION_DIALOG",
                            getString(R.string.alert_disabled_microphone_title),
                            getString(R.string.alert_disabled_notifications_message));
                } else {
                    if (permissionListener != null) {
                        permissionListener.onPermissionResult(true);
                    }
                }
            }
        });

        // Tapping the sub text skips the request and reports false without checking the current
        // notification state.
        disableText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (permissionListener != null) {
                    permissionListener.onPermissionResult(false);
                }
            }
        });

        return rootView;
    }
}
