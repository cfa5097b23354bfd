/*
 * Records in private SharedPreferences which permissions have been requested at least once, so
 * PermissionManager can tell a never-asked permission from a permanently denied one.
 */
package app.permission;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

abstract class PermissionPrefs {

    private static Set getAskedPermissions(Context context) {
        SharedPreferences prefs = getPrefs(context);
        // Returns an empty set when nothing was ever recorded.
        return prefs.getStringSet("asked_for_permission_set", new HashSet<>());
    }


    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("app_permission_pref_file", Context.MODE_PRIVATE);
    }

    private static SharedPreferences.Editor getEditor(Context context) {
        return getPrefs(context).edit();
    }


    /**
     * True for any permission not yet passed to markAsked.
     */
    static boolean isNotAsked(Context context, String permission) {
        return !getAskedPermissions(context).contains(permission);
    }

    /**
     * Only adds to the stored set and never removes from it. Duplicates collapse in the HashSet,
     * and apply writes asynchronously.
     */
    static void markAsked(Context context, String[] permissions) {
        SharedPreferences.Editor editor = getEditor(context);
        // Copy: the set returned by SharedPreferences must not be modified in place.
        Set<String> askedPermissions = new HashSet<>(getAskedPermissions(context));
        for (String permission : permissions) {
            askedPermissions.add(permission);
        }
        editor.putStringSet("asked_for_permission_set", askedPermissions);
        editor.apply();
    }

}
