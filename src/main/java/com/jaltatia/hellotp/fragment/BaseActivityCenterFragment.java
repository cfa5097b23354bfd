/*
 * Base fragment that sets the action bar title when attached, tracks whether it is resumed and
 * whether it is visible to the user, and reports visibility changes through onFragmentChanged to a
 * listener when one is set. The mResumed flag, raised in onStart and onResume and cleared in
 * onPause and onSaveInstanceState, gates the progress dialog helpers so that dialog transactions
 * only run while the fragment is active. Progress dialogs are child fragments found and removed
 * again by the tag the caller supplies.
 */
package com.jaltatia.hellotp.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.dialogfragment.ProgressDialogFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.base.core.BaseFragment;

import app.core.AppController;

import app.fragment.FragmentReplacedListener;

public class BaseActivityCenterFragment extends BaseFragment implements TPActivity.BackPressListener, FragmentReplacedListener {

    protected AppController appManager;
    protected View rootView = null;
    private FragmentReplacedListener fragmentListener;
    private boolean visibleToUser;
    /**
     * True from onStart or onResume until onPause or onSaveInstanceState; the progress dialog
     * helpers do nothing while it is false.
     */
    protected boolean mResumed = false;


    /**
     * Subclasses return a non-null title to have onAttach put it on the support action bar; null
     * leaves the bar untouched.
     */
    public String getActionBarTitle() {
        return null;
    }

    @Override
    public void onAttach(Activity activity) {

        super.onAttach(activity);
        if (getActionBarTitle() != null) {
            // The cast assumes the host is an AppCompatActivity.
            AppCompatActivity appCompatActivity = (AppCompatActivity)activity;
            if(appCompatActivity.getSupportActionBar() != null) {
                appCompatActivity.getSupportActionBar().setTitle(getActionBarTitle());
            }
        }

        appManager = AppController.getInstance();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;

        // Runs after mResumed is cleared, so a visible fragment reports itself hidden on every
        // pause.
        notifyHiddenIfNeeded();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posted rather than run directly so the visible-rect check happens after the view has
        // been laid out.
        postVisibilityUpdate();
        mResumed = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Cleared before the state is saved so that no dialog show or dismiss is attempted after
        // this point.
        mResumed = false;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mResumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // Changes of the hint are only forwarded while the fragment is resumed; otherwise onResume
        // or onPause reports the state later.
        if (isResumed()) {
            onFragmentChanged(this, visibleToUser);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Passing 0 for both animations turns off the activity transition.
        getActivity().overridePendingTransition(0, 0);
    }

    @Override
    public void onUserInteraction2() {

    }

    private void postVisibilityUpdate() {
        if (getView() != null) {
            getView().post(new Runnable() {
                @Override
                public void run() {
                    // Skips the notification unless the hint already says visible or the view is
                    // actually on screen.
                    if (!(visibleToUser || hasGlobalVisibleRect())) {
                        return;
                    }
                    visibleToUser = true;
                    onFragmentChanged(BaseActivityCenterFragment.this, visibleToUser);
                }
            });
        }
    }

    private void notifyHiddenIfNeeded() {
        // Either signal counts as visible, so the fragment is marked hidden even if only its view
        // was showing.
        if (visibleToUser || hasGlobalVisibleRect()) {
            visibleToUser = false;
            onFragmentChanged(this, visibleToUser);
        }
    }

    private boolean hasGlobalVisibleRect() {
        // A fresh Rect is passed only to satisfy the API; only the boolean result is used.
        return getView() != null && getView().getGlobalVisibleRect(new Rect());
    }

    @Override
    public void onFragmentChanged(Fragment currentFragment, boolean addedFragment) {
        if(fragmentListener != null) {
            fragmentListener.onFragmentChanged(currentFragment, addedFragment);
        }
    }


    protected void showProgressDialog4(String msg, String tag) {
        // Progress dialogs shown this way can be cancelled by the user.
        showProgressDialogCancelable(msg, tag, true);
    }

    protected void cancelProgressDialog4(String tag) {
        if (mResumed) {
            DialogFragment dialogFrag;

            AppLog.info(tag, "cancelProgressDialog()");
            // A tag that belongs to a fragment of another type makes this cast fail with a
            // ClassCastException.
            if ((dialogFrag = (ProgressDialogFragment) getChildFragmentManager().findFragmentByTag(tag)) != null) {
                dialogFrag.dismissAllowingStateLoss();
            }
        }
    }

    protected void showProgressDialogCancelable(String msg, String tag, boolean cancel) {
        if (mResumed) {
            AppLog.info(tag, "showProgressDialog() - Message: " + msg);
            DialogFragment dialogFrag = (ProgressDialogFragment) getChildFragmentManager().findFragmentByTag(tag);

            // Only one dialog per tag: if one already exists, the new message and cancel flag are
            // ignored.
            if (dialogFrag == null) {
                dialogFrag = new ProgressDialogFragment();
                Bundle b = new Bundle();
                b.putString("ProgressDialogFragment.args_message", msg);
                dialogFrag.setArguments(b);
                ((ProgressDialogFragment) dialogFrag).setCancelable(cancel);
                // Shown through the child fragment manager, so cancelProgressDialog4 must look it
                // up there with the same tag.
                dialogFrag.show(getChildFragmentManager(), tag);
            }
        }
    }
}
