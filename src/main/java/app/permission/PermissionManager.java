package app.permission;

import android.app.Activity;
import android.content.Context;

import androidx.core.app.ActivityCompat;

import com.jaltatia.hellotp.util.AppLog;

import app.activity.RequestCodeGenerator;

import java.util.Arrays;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Keeps a process-wide FIFO of callbacks for the single shared request code. Each result
 * polls one callback, so requests have to complete in the order they were made.
 */
public class PermissionManager {

    private static final String TAG = "i";
    /**
     * One code for every request, so results are matched to callbacks by queue order, not by code.
     */
    private static final int REQUEST_CODE = RequestCodeGenerator.next();
    private static final Queue<PermissionCallback> pendingCallbacks = new ConcurrentLinkedQueue<>();

    private abstract static class Holder {
        static final PermissionManager INSTANCE = new PermissionManager();
    }

    public static PermissionManager getInstance() {
        return Holder.INSTANCE;
    }

    public static boolean hasAnyPermission(Context context, String... permissions) {
        for (String perm : permissions) {
            if (EasyPermissions.hasPermissions(context, perm)) {
                return true;
            }
        }
        return false;
    }

    public static boolean hasAllPermissions(Context context, String... permissions) {
        if (context == null) {
            return false;
        } else {
            return EasyPermissions.hasPermissions(context, permissions);
        }
    }

    /**
     * True only after an earlier request, when the system no longer offers a rationale; a
     * permission never asked reports no rationale too, hence the stored check.
     */
    public static boolean isPermanentlyDenied(Activity activity, String permission) {
        boolean notAsked = PermissionPrefs.isNotAsked(activity, permission);
        boolean showRationale = ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
        return !notAsked && !showRationale;
    }

    public void dispatchResult(final Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Recorded before dispatch so isPermanentlyDenied sees this request even if a callback
        // queries it.
        PermissionPrefs.markAsked(activity, permissions);

        // One callback per result, shared by every handler that fires for it.
        final PermissionCallback callback = pollCallback();

        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, new EasyPermissions.PermissionCallbacks() {
            @Override
            public void onPermissionsDenied(int requestCode, List<String> perms) {
                AppLog.debug(TAG, "onPermissionsGranted requestCode = "+ requestCode);
                // Uses the callback polled once for this result, as the other handlers do.
                if (callback != null) callback.onPermissionsGranted(new PermissionResult(anyRationaleNotNeeded(activity, perms), perms));


            }

            @Override
            public void onPermissionsGranted(int requestCode, List<String> perms) {
                AppLog.debug(TAG, "onPermissionsGrant requestCode = "+ requestCode);
                if (callback != null) callback.onPermissionsGrant(new GrantedPermissions(perms));
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                AppLog.debug(TAG, "onRequestPermissionsResult requestCode = "+ requestCode);
                if (callback != null) callback.onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        });
    }

    public void requestPermissions(final Activity activity, final PermissionCallback callback, String... permissions) {
        // The callback is queued before any branch, so every path must consume it exactly once.
        // Queuing the same instance again moves it to the tail instead of adding a second copy.
        enqueueCallback(callback);

        if (hasAllPermissions(activity, permissions)) {
            // Already held, so no system prompt is shown: the grant goes straight to this call's
            // own callback, which is taken out of the queue rather than polling its head.
            PermissionPrefs.markAsked(activity, permissions);
            if (callback != null) {
                pendingCallbacks.remove(callback);
                callback.onPermissionsGrant(new GrantedPermissions(Arrays.asList(permissions)));
            }
        } else {
            if (shouldShowRationaleAny(activity, permissions)) {
                AppLog.debug(TAG, "onPermissionRationaleShouldBeShown");
                if (callback != null) {
                    // onAllowed leaves the queued callback for dispatchResult, while onDenied
                    // drops it and answers the caller directly.
                    callback.onRationaleRequired(new PermissionsRequest(permissions), new RationaleDecision(new RationaleDecision.DecisionListener() {
                        @Override
                        public void onDenied() {
                            // Drop the queued callback; the result goes to the caller's callback directly.
                            pendingCallbacks.remove(callback);
                            List<String> permissionList = Arrays.asList(permissions);
                            callback.onPermissionsGranted(new PermissionResult(anyRationaleNotNeeded(activity, permissionList), permissionList));
                        }

                        @Override
                        public void onAllowed() {
                            ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
                        }
                    }));
                } else {
                    // With no callback there is nobody to ask about the rationale, so the request
                    // is abandoned. Nothing was queued for it, so the queue is left as it is.
                }
            } else {
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
            }
        }
    }

    private boolean isRationaleNotNeeded(Activity activity, String permission) {
        return !shouldShowRationale(activity, permission);
    }

    private PermissionCallback pollCallback() {
        return pendingCallbacks.poll();
    }

    private void enqueueCallback(PermissionCallback callback) {
        if (callback == null) return;
        if (pendingCallbacks.contains(callback)) {
            pendingCallbacks.remove(callback);
        }
        pendingCallbacks.add(callback);
    }

    private boolean shouldShowRationaleAny(Activity activity, String... permissions) {
        for (String perm : permissions) {
            if (shouldShowRationale(activity, perm)) {
                return true;
            }
        }
        return false;
    }

    private boolean shouldShowRationale(Activity activity, String perm) {
        return ActivityCompat.shouldShowRequestPermissionRationale(activity, perm);
    }

    /**
     * True if at least one permission would not show a rationale. That covers both granted and
     * permanently denied permissions.
     */
    private boolean anyRationaleNotNeeded(Activity activity, List<String> permissionList) {
        for (String permission : permissionList) {
            if (isRationaleNotNeeded(activity, permission)) {
                return true;
            }
        }
        return false;
    }
}
