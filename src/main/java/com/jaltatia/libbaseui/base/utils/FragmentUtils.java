/*
 * Helps activities manage support-library fragments. hideTopFragment prepares a transaction that
 * hides the last fragment in the manager. For a BaseDialogFragment, it also arranges for the
 * fragment beneath to reappear when the dialog is dismissed. The caller is expected to add the new
 * fragment and commit. addFragmentIfAbsent puts one fragment into an empty container, building it
 * from a class name and the launching intent's extras.
 */
package com.jaltatia.libbaseui.base.utils;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jaltatia.libbaseui.base.core.BaseDialogFragment;
import app.dialog3.DismissListener;

import java.util.List;

public class FragmentUtils {

    public static FragmentTransaction hideTopFragment(FragmentActivity activity, Fragment fragment) {
        FragmentManager fragmentManager = activity.getSupportFragmentManager();
        if (fragment instanceof BaseDialogFragment) {
            ((BaseDialogFragment) fragment).setDismissListener(new DismissListener() {
                @Override
                public void onDismiss() {
                    List<Fragment> fragmentList = fragmentManager.getFragments();
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    // On dismiss, the second-to-last fragment is shown. With [A, B] where B was
                    // hidden and the dialog added third, this shows B, provided the dialog is
                    // still listed last.
                    if (!fragmentList.isEmpty() && fragmentList.size() >= 2) {
                        fragmentTransaction.show(fragmentList.get(fragmentList.size() - 2)).commit();
                    }
                }
            });
        }
        List<Fragment> fragmentList = fragmentManager.getFragments();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if (!fragmentList.isEmpty()) {
            fragmentTransaction.hide(fragmentList.get(fragmentList.size() - 1));
        }
        // Returned uncommitted so the caller can add the new fragment in the same transaction.
        return fragmentTransaction;
    }

    public static void addFragmentIfAbsent(FragmentActivity activity, int containerViewId, String className) {
        // A fragment already in the container, for example one restored after recreation, means
        // nothing is added, so the container never gets a second copy.
        if (activity.getSupportFragmentManager().findFragmentById(containerViewId) == null) {
            Fragment fragment = Fragment.instantiate(activity, className);
            Bundle bundle = activity.getIntent().getExtras();
            if (bundle != null)
                fragment.setArguments(bundle);
            FragmentTransaction fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(containerViewId, fragment);
            // commitAllowingStateLoss avoids the IllegalStateException a plain commit throws once
            // the activity's state has been saved.
            fragmentTransaction.commitAllowingStateLoss();
        }
    }
}
