/*
 * Builds and runs permission requests and shows the two dialogs around them. A caller chains
 * PermissionRequestBuilder setters and calls execute, which hands PermissionManager a wrapper
 * callback. The wrapper forwards every event to the caller's callback, then, when rationale is
 * enabled, shows either the allow/don't-allow rationale dialog or the go-to-settings dialog, both
 * using the builder's title and message. The rationale dialog sends the user's choice back through
 * RationaleDecision, and the settings dialog opens this app's system details screen. Both dialogs
 * need the activity to be a FragmentActivity, since they cast it before showing.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;

import app.resources4.StringIds;

public class PermissionDialogs {

    /**
     * Opens the system app-details screen for this app, addressed by a "package:" URI built from
     * the context's package name; FLAG_ACTIVITY_NEW_TASK lets it start from a context that is not
     * an activity.
     */
    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, android.net.Uri.parse("package:" + context.getPackageName()));
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Entry point for a request; the permissions are kept as given until execute passes them on.
     */
    public static PermissionRequestBuilder newRequest(String... permissions) {
        return new PermissionRequestBuilder(permissions);
    }


    /**
     * Package-private pass-through used by the builder when PermissionManager asks for a
     * rationale.
     */
    static void showRationaleDialog(Activity activity, String tag, String title, String message, RationaleDecision rationaleDecision) {
        showPermissionDialog(activity, tag,
                title,
                message,
                rationaleDecision);
    }



    /**
     * Cancel only dismisses the dialog, while the positive button opens app settings and then
     * dismisses it. The cast throws ClassCastException if activity is not a FragmentActivity.
     */
    public static void showSettingsDialog(final Activity activity, String tag, String title, String message) {
        final AlertDialog.Builder builder = AlertStyleDialogFragment.createAlertBuilder(activity);

        builder.setNegativeButton(StringIds.button_cancel_uppercase, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(StringIds.button_go_to_settings_uppercase, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                PermissionDialogs.openAppSettings(activity);
                dialog.dismiss();
            }
        });

        AlertStyleDialogFragment dialog = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(title, message, builder);
        dialog.showSafely((FragmentActivity) activity, tag);
    }

    /**
     * Don't allow and cancel both call notifyDenied, and Allow calls notifyAllowed. In
     * PermissionManager, allowing starts the system prompt, and denying reports the result
     * straight to the caller's callback.
     */
    private static void showPermissionDialog(final Activity activity, String tag, String title, String message, final RationaleDecision decision) {
        final AlertDialog.Builder builder = AlertStyleDialogFragment.createAlertBuilder(activity);

        builder.setNegativeButton(StringIds.button_dont_allow, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                decision.notifyDenied();
                dialog.dismiss();
            }
        });

        builder.setPositiveButton(StringIds.button_allow, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                decision.notifyAllowed();
                dialog.dismiss();
            }
        });

        AlertStyleDialogFragment fragment = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(title, message, builder);
        // Without this listener, a dialog closed by cancel would leave the decision unanswered,
        // and PermissionManager's queued callback would stay in place.
        fragment.setCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                decision.notifyDenied();
            }
        });
        fragment.showSafely((FragmentActivity) activity, tag);
    }

    /**
     * Mutable settings for one request. rationaleEnabled defaults to true, so both dialogs are
     * shown unless the caller turns it off.
     */
    public static class PermissionRequestBuilder {

        private Activity activity;
        private PermissionCallback callback;

        private String title;
        private String message;

        private String[] permissions;
        private boolean rationaleEnabled = true;

        PermissionRequestBuilder(String... permissions) {
            this.permissions = permissions;
        }

        public PermissionRequestBuilder setRationaleEnabled(boolean rationaleEnabled) {
            this.rationaleEnabled = rationaleEnabled;
            return this;
        }

        public PermissionRequestBuilder setActivity(Activity activity) {
            this.activity = activity;
            return this;
        }

        public PermissionRequestBuilder setCallback(PermissionCallback callback) {
            this.callback = callback;
            return this;
        }

        public PermissionRequestBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public PermissionRequestBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The wrapper reads title, message, callback and rationaleEnabled when each event fires,
         * not when execute runs, so later setter calls still change what is shown. activity must
         * be set first, because PermissionManager uses it for the permission check and the prompt.
         */
        public void execute() {
            PermissionManager.getInstance().requestPermissions(activity, new PermissionCallback() {
                @Override
                public void onPermissionsGranted(PermissionResult result) {
                    super.onPermissionsGranted(result);
                    if (callback != null) {
                        callback.onPermissionsGranted(result);
                    }
                    // getGranted is true when PermissionManager found at least one listed
                    // permission needing no rationale. With rationale enabled, that case shows the
                    // settings dialog instead of prompting again.
                    if (result.getGranted() && rationaleEnabled) {
                        showSettingsDialog(activity, "TAG_LOCATION_PERMISSION_DIALOG", title, message);
                    }
                }

                @Override
                public void onPermissionsGrant(GrantedPermissions grantedPermissions) {
                    super.onPermissionsGrant(grantedPermissions);
                    if (callback != null) {
                        callback.onPermissionsGrant(grantedPermissions);
                    }
                }


                @Override
                public void onRationaleRequired(PermissionsRequest request, RationaleDecision decision) {
                    // The caller's callback is told first, and then, if rationale is enabled, the
                    // dialog is shown; both receive the same decision object.
                    super.onRationaleRequired(request, decision);
                    if (callback != null) {
                        callback.onRationaleRequired(request, decision);
                    }
                    if (rationaleEnabled) {
                        showRationaleDialog(activity, "TAG_LOCATION_PERMISSION_DIALOG",
                                title,
                                message,
                                decision);
                    }
                }

                @Override
                public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    if (callback != null) {
                        callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
                    }
                }
            }, permissions);
        }
    }
}
