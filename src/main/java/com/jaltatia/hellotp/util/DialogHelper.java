/*
 * Puts up a progress dialog with a message and takes it down again, both found by one fragment
 * tag, so a caller pairs each show with a dismiss under the same tag.
 */
package com.jaltatia.hellotp.util;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.dialogfragment.ProgressDialogFragment;

/**
 * Shows and dismisses the app's progress dialog under a fragment tag.
 */
public class DialogHelper {

    public static void showProgressDialog(Context context, FragmentManager fragmentManager, String message, String tag) {
        // A fragment already under the tag means the dialog is showing, so a second one is never
        // stacked on it.
        if (context == null || fragmentManager == null || fragmentManager.findFragmentByTag(tag) != null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("ProgressDialogFragment.args_message", message);
        // showNow commits at once, so a show right after this one already finds the tag.
        ProgressDialogFragment.newInstance(args).showNow(fragmentManager, tag);
    }

    public static void dismissProgressDialog(FragmentManager fragmentManager, String tag) {
        if (fragmentManager == null) {
            return;
        }
        Fragment fragment = fragmentManager.findFragmentByTag(tag);
        // Fails on null too, so a tag with no dialog is a no-op.
        if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }
}
