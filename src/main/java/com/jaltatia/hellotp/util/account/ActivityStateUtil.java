/*
 * Gates an action on the account: the caller goes on only when it gets true. On false, a dialog
 * for the first unmet condition is shown, sign-in checked before email verification, so each call
 * shows at most one dialog.
 */
package com.jaltatia.hellotp.util.account;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.ui.dialog.appstyle.AppStyleDialogFragment;
import com.jaltatia.hellotp.ui.dialog.appstyle.AppStyleViewModel;

import app.config.AppConfig;
import viewmodel.AppDialog;

/**
 * Checks that the user is signed in with a verified email, and shows the given log-in or
 * verify dialog when not.
 */
public class ActivityStateUtil {

    public static boolean checkAccount(Context context, FragmentManager fragmentManager, AppDialog loginDialog, AppDialog verifyAccountDialog) {
        AppConfig appConfig = AppConfig.getOrCreateInstance(context);
        if (!appConfig.isLoggedIn()) {
            showDialog(fragmentManager, loginDialog);
            return false;
        }
        if (!appConfig.isEmailVerified()) {
            showDialog(fragmentManager, verifyAccountDialog);
            return false;
        }
        return true;
    }

    private static void showDialog(FragmentManager fragmentManager, AppDialog dialog) {
        AppStyleDialogFragment fragment = AppStyleDialogFragment.newInstance(dialog);
        // Only a dialog model that is an AppStyleViewModel brings a click listener; any other is
        // shown with none set.
        if (dialog instanceof AppStyleViewModel) {
            fragment.setActionClickListener(((AppStyleViewModel) dialog).getClickListener());
        }
        // Every dialog uses the same tag.
        fragment.show(fragmentManager, AppStyleDialogFragment.TAG);
    }
}
