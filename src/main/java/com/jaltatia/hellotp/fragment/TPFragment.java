/*
 * Base fragment that keeps lifecycle flags, back-press routing and visibility reports for its
 * subclasses. inForeground is set by onStart and onResume and cleared by onPause and
 * onSaveInstanceState; progress dialogs here and code in subclasses check it before showing UI.
 * onCreate registers a back callback tied to the fragment's lifecycle, and its enabled state
 * combines an optional per-fragment override, the activity's own flag and BleUtils. Resume, pause
 * and setUserVisibleHint report visibility through onFragmentChanged to an optional listener.
 * onAttach stores the AppController that isAppReady and subclasses use.
 */
package com.jaltatia.hellotp.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.dialogfragment.InfoDialogFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.base.core.BaseActivity;

import app.config.AppConfig;
import app.core.AppController;
import app.dialog2.ProgressHelper;
import app.fragment.FragmentReplacedListener;
import cloud.BleUtils;

public class TPFragment extends Fragment implements TPActivity.BackPressListener,
        FragmentReplacedListener {
    /**
     * Subclasses assign it when inflating; onDestroyView sets it back to null.
     */
    protected View rootView = null;
    protected boolean inForeground = false;
    /**
     * True only between onViewCreated and onDestroyView.
     */
    protected boolean isActive;
    protected boolean isAttached;
    protected AppController app;
    protected TPApplication application;
    /**
     * Last reported visibility; decides whether a hidden report is due on pause.
     */
    private boolean userVisibleHint;
    private FragmentReplacedListener visibilityListener;
    private OnBackPressedCallback backPressCallback;
    // Set by setBackPressEnabled; while null the activity decides.
    private Boolean backPressEnabled;

    /**
     * Needs an activity, so it runs from onCreate, after attach.
     */
    private void registerBackPressCallback() {
        ComponentActivity activity = getActivity();
        if (activity != null) {
            backPressCallback = new OnBackPressedCallback(isBackPressEnabled() && BleUtils.isBackCallbackEnabled()) {
                @Override
                public void handleOnBackPressed() {
                    // Disabled first because the activity's onBackPressed goes through the same
                    // dispatcher and would call this callback again; afterwards the state is
                    // recomputed from the current flags.
                    setEnabled(false);
                    if (getActivity() != null) {
                        requireActivity().onBackPressed();
                        setEnabled(isBackPressEnabled() && BleUtils.isBackCallbackEnabled());
                    }
                }
            };
            // Because the fragment is the lifecycle owner, the dispatcher drops the callback when
            // the fragment is destroyed.
            activity.getOnBackPressedDispatcher().addCallback(TPFragment.this, backPressCallback);
        }
    }

    /**
     * Posted so the visible rectangle is measured after layout; the fragment is reported visible
     * if the hint is already true or part of the view is on screen, and the hint is then set to
     * match.
     */
    private void notifyVisibilityAfterLayout() {
        if (getView() != null) {
            getView().post(new Runnable() {
                @Override
                public void run() {
                    if (userVisibleHint || isViewGloballyVisible()) {
                        userVisibleHint = true;
                        onFragmentChanged(TPFragment.this, true);
                    }
                }
            });
        }
    }

    /**
     * Reports hidden only when the fragment counted as visible, so one never seen reports nothing.
     */
    private void notifyVisibilityHidden() {
        if (userVisibleHint || isViewGloballyVisible()) {
            userVisibleHint = false;
            onFragmentChanged(this, userVisibleHint);
        }
    }

    private boolean isViewGloballyVisible() {
        return getView() != null && getView().getGlobalVisibleRect(new Rect());
    }

    @Override
    public void onFragmentChanged(Fragment fragment, boolean isVisible) {
        if (visibilityListener != null) {
            visibilityListener.onFragmentChanged(fragment, isVisible);
        }
    }

    /**
     * Does nothing when not in the foreground; the tag must be the one used to show the dialog.
     */
    protected void cancelProgressDialog(String tag) {
        if (inForeground) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            AppLog.info(tag, "cancelProgressDialog()");
            ProgressHelper.hideMessage(activity, tag);
        }
    }

    /**
     * Null means onAttach leaves the action bar title alone; getTitle2 returns it unless
     * overridden.
     */
    public String getTitle() {
        return null;
    }

    public String getTitle2() {
        return getTitle();
    }

    /**
     * Does nothing without an activity or a support action bar.
     */
    protected void hideActionBar() {
        if (getActivity() != null && ((AppCompatActivity) getActivity()).getSupportActionBar() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().hide();
        }
    }

    protected void hideKeyboard(View rootView) {
        if (rootView != null) {
            InputMethodManager imm = (InputMethodManager) rootView.getContext().getSystemService
                    (Context.INPUT_METHOD_SERVICE);
            if (imm.isActive())
                imm.hideSoftInputFromWindow(rootView.getApplicationWindowToken(), 0);
        }
    }

    protected boolean isForeground() {
        return inForeground;
    }

    public boolean isFragmentActive() {
        return isActive;
    }

    /**
     * The explicit setting wins; otherwise the activity's own flag is used, and activities of any
     * other kind get false.
     */
    protected boolean isBackPressEnabled() {
        if (backPressEnabled != null) {
            return backPressEnabled;
        }
        Activity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).isActivityEnableCallBack();
        } else if (activity instanceof TPActivity) {
            return ((TPActivity) activity).isActivityEnableCallBack();
        } else {
            return false;
        }
    }

    /**
     * Lets this fragment take system back presses (routed to the activity) whatever the activity allows.
     */
    protected void setBackPressEnabled(boolean backPressEnabled) {
        this.backPressEnabled = backPressEnabled;
        // Updates an already registered callback at once, still gated by BleUtils.
        if (backPressCallback != null) {
            backPressCallback.setEnabled(backPressEnabled && BleUtils.isBackCallbackEnabled());
        }
    }

    protected void setInForeground(boolean inForeground) {
        this.inForeground = inForeground;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A title requires the activity to be an AppCompatActivity.
        if (getTitle2() != null) {
            AppCompatActivity app = (AppCompatActivity) activity;
            if (app.getSupportActionBar() != null) {
                app.getSupportActionBar().setTitle(getTitle2());
            }
        }
        // app is set here, so isAppReady and any use of app are valid only after attach.
        app = AppController.getInstance();
        application = (TPApplication) activity.getApplication();
        isAttached = true;
    }

    @Override
    public void onDetach() {
        isAttached = false;
        super.onDetach();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBackPressCallback();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isActive = true;
    }

    @Override
    public void onDestroyView() {
        isActive = false;
        super.onDestroyView();
        rootView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        inForeground = false;
        notifyVisibilityHidden();
    }

    @Override
    public void onResume() {
        super.onResume();
        notifyVisibilityAfterLayout();
        inForeground = true;
    }

    /**
     * Hook for subclasses to restore their views when the screen comes back to them.
     */
    public void onResumeView() {
    }

    /**
     * Cleared before state is saved so foreground-guarded dialogs are not shown afterwards.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        inForeground = false;
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set already at start, before resume, so a stopped and restarted fragment counts as
        // foreground from onStart on.
        inForeground = true;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onUserInteraction2() {

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

    }

    public void setVisibilityListener(FragmentReplacedListener visibilityListener) {
        this.visibilityListener = visibilityListener;
    }

    /**
     * Title and message travel in the arguments bundle; the dialog is non-cancelable and shown in
     * the child manager under the given tag.
     */
    protected void showInfoDialog(String title, String message, String tag) {
        AppLog.info(tag, "show dialog - " + title);
        InfoDialogFragment fragment = new InfoDialogFragment();
        Bundle args = new Bundle();
        args.putString("InfoDialogFragment.ARGS_TITLE", title);
        args.putString("InfoDialogFragment.ARGS_MESSAGE", message);
        fragment.setArguments(args);
        fragment.setCancelable(false);
        fragment.show(getChildFragmentManager(), tag);
    }

    protected void showProgressDialog(String message, String tag) {
        showProgressDialogInternal(message, tag, true);
    }

    /**
     * Shown only while in the foreground, through ProgressHelper under the tag that
     * cancelProgressDialog later uses to hide it.
     */
    protected void showProgressDialogInternal(String message, String tag, boolean cancelable) {
        if (inForeground) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            AppLog.info(tag, "showProgressDialog() - Message: " + message);
            ProgressHelper.showMessage(activity, tag, message);
        }
    }

    protected void toggleKeyboard(View rootView) {
        if (rootView != null) {
            InputMethodManager imm = (InputMethodManager) rootView.getContext().getSystemService
                    (Context.INPUT_METHOD_SERVICE);
            if (imm != null && imm.isActive())
                imm.toggleSoftInputFromWindow(rootView.getApplicationWindowToken(),
                        InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }

    /**
     * Reports the change only when resumed; before that, the post from onResume reports it.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.userVisibleHint = isVisibleToUser;
        if (isResumed()) {
            onFragmentChanged(this, userVisibleHint);
        }

    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // A transition of zero and zero turns off the activity switch animation.
        getActivity().overridePendingTransition(0, 0);
    }

    protected boolean isAppReady() {
        return AppConfig.getInstanceFromApp(app).isAppReady();
    }
}
