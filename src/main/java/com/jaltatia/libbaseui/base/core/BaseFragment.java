/*
 * Base fragment that gives subclasses the host activity's back dispatcher, a WeakMessageHandler
 * and a resumed flag. onCreate registers a lifecycle-bound back callback and creates the handler,
 * so navigateBack needs onCreate to have run first. Back handling is on only when the host is a
 * BaseActivity that allows callbacks and BleUtils also allows them. When it fires, the callback
 * turns itself off and passes the press to the activity. navigateBack posts a back-stack pop that
 * runs only while the fragment is resumed, and the notification, intent and message hooks do
 * nothing until a subclass overrides them.
 */
package com.jaltatia.libbaseui.base.core;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.MenuItem;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jaltatia.libtapocameranetwork.model.NotificationEvent;

import cloud.BleUtils;

/**
 * {@link BaseFragment} is base fragment for fragment-based UI.
 * {@link BaseFragment} handle callback for back pressed,
 * and manage common API use by all subclass.
 */
public class BaseFragment extends Fragment implements WeakMessageHandler.MessageListener2, BackPressable {

    protected WeakMessageHandler handler;
    private boolean resumed = false;

    private void registerBackCallback() {
        ComponentActivity activity = getActivity();
        if (activity != null) {
            // Passing this fragment as the lifecycle owner keeps the callback active only while
            // the fragment is started and removes it on destroy; the enabled flag is computed once
            // here and refreshed only after a back press.
            activity.getOnBackPressedDispatcher().addCallback(
                    this,
                    new OnBackPressedCallback(isBackEnabled() && BleUtils.isBackCallbackEnabled()) {
                        @Override
                        public void handleOnBackPressed() {
                            // Disabling first stops the activity's own onBackPressed from
                            // dispatching back into this callback again, which would loop.
                            setEnabled(false);
                            if (getActivity() != null) {
                                requireActivity().onBackPressed();
                                // The callback is re-enabled only if both checks still pass after
                                // the press has been handled.
                                setEnabled(isBackEnabled() && BleUtils.isBackCallbackEnabled());
                            }
                        }
                    }
            );
        }
    }

    public void navigateBack() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The resumed check runs when the runnable executes, not when it is posted, so a
                // pop queued just before onStop is dropped.
                if (getFragmentManager() != null && resumed) {
                    getFragmentManager().popBackStack();
                }
            }
        });
    }

    public void openActivity(Class cls) {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, cls);
            activity.startActivity(intent);
        }
    }

    public boolean handleNotification(String module, NotificationEvent event) {
        return false;
    }

    protected boolean isBackEnabled() {
        // Any host that is not a BaseActivity, including a null activity after detach, leaves back
        // handling off.
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            return ((BaseActivity) activity).isActivityEnableCallBack();
        }
        return false;
    }

    /**
     * Handle new {@link Intent}. It will return {@code true}
     * if the fragment handle it. Otherwise, return {@code false} to indicate that the parent
     * {@link Activity} should handle it instead.
     */
    public boolean handleNewIntent(Intent intent) {
        return false;
    }

    @Override
    public void handleMessage(Message message) {

    }

    @Override
    public boolean onBackPressed() {
        return BackPressable.ActionCallback.handleBackPress(this);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerBackCallback();
        handler = new WeakMessageHandler(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.active = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar home button pops the back stack, and the item is still passed on to super.
        if (item.getItemId() == android.R.id.home) {
            navigateBack();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The flag is cleared in onStop, not onPause, so a paused but still visible fragment
        // counts as resumed.
        resumed = false;
    }
}
