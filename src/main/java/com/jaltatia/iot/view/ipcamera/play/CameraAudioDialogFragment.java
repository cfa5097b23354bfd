/*
 * Stops a camera talk session through an activity-scoped TalkViewModel one second after the last
 * touch is released, and again when the view is torn down unless the caller asked to keep talking.
 * A release or cancel seen by handleTouch restarts one pending timer, so repeated touches push the
 * stop further out. In full-screen mode the window stays unfocusable until shown, then gets
 * immersive flags. Dismissal is guarded so the dismiss listener runs once.
 */
package com.jaltatia.iot.view.ipcamera.play;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.lifecycle.ViewModelProviders;

import io.reactivex.Observable;
import com.jaltatia.iot.view.ipcamera.widget.touchlayout.TouchListenerConstraintLayout;
import com.jaltatia.iot.viewmodel.ipcamera.play.TalkViewModel;

import io.reactivex.disposables.Disposable;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CameraAudioDialogFragment extends AppCompatDialogFragment {

    protected TalkViewModel talkViewModel;
    protected Disposable dismissTimer;
    /**
     * keepTalking is set only by dismissAndSetKeepTalking and read in onDestroyView; dismissed
     * turns true on the first onDismiss and is never reset.
     */
    protected boolean keepTalking, dismissed, isFullScreen;
    /**
     * -1 means not yet set; updateAnchor and updateFallbackAnchor fill these with screen
     * coordinates.
     */
    protected int anchorX = -1, anchorY = -1;
    protected int fallbackAnchorY = -1;
    protected DialogInterface.OnDismissListener dismissListener;
    protected TouchListenerConstraintLayout touchLayout;
    protected View.OnTouchListener touchListener = (view, motionEvent) -> handleTouch(view, motionEvent);
    protected View.OnTouchListener dispatchEventListener;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireNonNull throws if the fragment was created without an arguments bundle, so one
        // must always be supplied.
        isFullScreen = Objects.requireNonNull(getArguments()).getBoolean("isFullScreen");
        if (getDialog() != null && isFullScreen) {
            Window window = getDialog().getWindow();
            if (window != null) {
                // Added only in full-screen mode; onWindowShown clears it after the dialog is
                // shown and before the immersive flags are applied.
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                getDialog().setOnShowListener(di -> onWindowShown(window, di));
            }
        }
    }

    private void applyImmersiveMode(Window window) {
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // hide nav bar
                View.SYSTEM_UI_FLAG_FULLSCREEN | // hide status bar
                View.SYSTEM_UI_FLAG_IMMERSIVE);
    }

    private boolean handleTouch(View view, MotionEvent motionEvent) {
        // Only a release or cancel restarts the timer; a press or move leaves any pending stop
        // alone, and both branches return false, so the event is not consumed.
        if(motionEvent.getAction() == MotionEvent.ACTION_CANCEL || motionEvent.getAction() == MotionEvent.ACTION_UP) {
            restartDismissTimer();
            return false;
        } else {
            return false;
        }
    }

    private void onWindowShown(Window window, DialogInterface dialogInterface) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        applyImmersiveMode(window);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // Activity scope means the same TalkViewModel is shared across that activity; until
            // this runs the field is null, which onCountdownTick checks.
            talkViewModel = ViewModelProviders.of(getActivity()).get(TalkViewModel.class);
        }
    }

    // Stops talking one second after the last touch is released
    protected void restartDismissTimer() {
        // Disposing the pending timer first keeps at most one stop scheduled: releases at 0 s and
        // 0.6 s stop talking at 1.6 s, not at 1 s.
        if (dismissTimer != null && !dismissTimer.isDisposed()) {
            dismissTimer.dispose();
        }
        dismissTimer = Observable.timer(1L, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> onCountdownTick(aLong));
    }

    private void onCountdownTick(Long aLong) {
        if (talkViewModel != null) {
            talkViewModel.stopTalk();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // With keepTalking set, the pending timer is left running and stopTalk below is not
        // called on view teardown.
        if (!keepTalking && dismissTimer != null && !dismissTimer.isDisposed()) {
            dismissTimer.dispose();
        }
        if (!keepTalking && talkViewModel != null) {
            talkViewModel.stopTalk();
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Without this flag a second onDismiss, for example after dismissAndSetKeepTalking, would
        // call dismissListener again.
        if (!dismissed) {
            dismissed = true;
            super.onDismiss(dialog);
            if (dismissListener != null) {
                dismissListener.onDismiss(dialog);
            }
        }
    }

    /**
     * setTouchLayout applies a stored listener too, so these two calls may come in either order.
     */
    public void setDispatchEventListener(View.OnTouchListener dispatchEventListener) {
        this.dispatchEventListener = dispatchEventListener;
        if (touchLayout != null) {
            touchLayout.setDispatchEventListener(dispatchEventListener);
        }
    }

    public void updateAnchor(View anchor, int offsetX, int offsetY) {
        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        // X is the anchor's right edge plus offsetX: an anchor at screen x 100, 50 px wide, with
        // offsetX 10 gives anchorX 160.
        anchorX = anchorLocation[0] + offsetX + anchor.getWidth();
        anchorY = anchorLocation[1] + offsetY;
    }

    public void updateFallbackAnchor(View anchor, int offsetX, int offsetY) {
        int[] anchorLocation = new int[2];
        anchor.getLocationOnScreen(anchorLocation);
        anchorX = anchorLocation[0] + offsetX + anchor.getWidth();
        // Writes the same anchorX as updateAnchor but sets fallbackAnchorY, leaving anchorY as it
        // was.
        fallbackAnchorY = anchorLocation[1] + offsetY;
    }

    protected void setTouchLayout(TouchListenerConstraintLayout touchLayout) {
        this.touchLayout = touchLayout;
        if (dispatchEventListener != null) {
            touchLayout.setDispatchEventListener(dispatchEventListener);
        }
    }

    public void dismissAndSetKeepTalking(boolean keepTalking) {
        if (!dismissed) {
            // The flag must be set before dismissing because onDestroyView reads it during
            // teardown; once dismissed this call changes nothing.
            this.keepTalking = keepTalking;
            dismissAllowingStateLoss();
        }
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
