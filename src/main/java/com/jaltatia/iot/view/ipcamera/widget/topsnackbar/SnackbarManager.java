/*
 * Coordinates top snackbars so that at most one is showing (mCurrent) and at most one is waiting
 * (mNext). show records the caller as the waiting record and asks the showing view to dismiss; the
 * view's later onDismissed call promotes the waiting record through showNext. Timeouts are
 * main-looper Handler messages with what 0 whose obj is the record, so
 * removeCallbacksAndMessages(record) cancels exactly that record's timer. Public entry points take
 * mLock, and records hold their views weakly, so a collected view counts as gone. showNext does
 * not start a timer; only show (for the current view), restartTimeout and refreshTimeout schedule
 * one.
 */
package com.jaltatia.iot.view.ipcamera.widget.topsnackbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import java.lang.ref.WeakReference;

class SnackbarManager {


    static private SnackbarManager sInstance;

    /**
     * Lazily creates the single manager on the first call and returns the same object afterwards.
     */
    static SnackbarManager getInstance() {
        if (sInstance == null) {
            sInstance = new SnackbarManager();
        }
        return sInstance;
    }

    private final Object mLock;
    private final Handler mHandler;

    /**
     * Record whose view is showing or is being dismissed; it stays set until that view reports
     * onDismissed.
     */
    private SnackbarRecord mCurrent;
    /**
     * Single waiting slot: a show call for a view that is neither current nor next replaces
     * whatever was waiting.
     */
    private SnackbarRecord mNext;

    private static class SnackbarRecord {
        private final WeakReference mCallback;
        private int mDuration;

        SnackbarRecord(int duration, SnackbarView callback) {
            this.mCallback = new WeakReference(callback);
            this.mDuration = duration;
        }

        /**
         * Matches by identity with the weakly held view; a null argument never matches, and
         * neither does a record whose view was collected.
         */
        boolean matches(SnackbarView callback) {
            return callback == null ? false : this.mCallback.get() == callback;
        }

        static WeakReference getCallback(SnackbarRecord snackbarRecord){
            return snackbarRecord.mCallback;
        }

        static void setDuration(SnackbarRecord snackbarRecord,int duration){
            snackbarRecord.mDuration = duration;
        }

        static int getDuration(SnackbarRecord snackbarRecord){
            return snackbarRecord.mDuration;
        }
    }

    static void dispatchTimeout(SnackbarManager manager,SnackbarRecord snackbarRecord){
        manager.handleTimeout(snackbarRecord);
    }

    private SnackbarManager() {
        this.mLock = new Object();
        this.mHandler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                // what 0 is the timeout message built in scheduleTimeout; any other message is
                // left unhandled.
                switch(message.what) {
                    case 0:
                        SnackbarManager.dispatchTimeout(SnackbarManager.this, (SnackbarRecord)message.obj);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public boolean isCurrentOrQueued(SnackbarView snackbarView) {
        synchronized(this.mLock) {
            return this.isCurrent(snackbarView) || this.isNext(snackbarView);
        }
    }

    /**
     * Only the current view's dismissal frees the slot and promotes the waiting record; a call
     * from any other view changes nothing.
     */
    public void onDismissed(SnackbarView snackbarView) {
        synchronized(this.mLock) {
            if (this.isCurrent(snackbarView)) {
                this.mCurrent = null;
                if (this.mNext != null) {
                    this.showNext();
                }
            }

        }
    }


    interface SnackbarView{
        String content();

        void dismiss(int event);

        View getParentView();

        void show();
    }

    private void handleTimeout(SnackbarRecord snackbarRecord) {
        synchronized(this.mLock) {
            // A timeout that fires after its record has left both slots is stale and ignored.
            if (this.mCurrent != snackbarRecord && this.mNext != snackbarRecord) {
                return;
            }

            // 2: dismissed by timeout
            this.dismissRecord(snackbarRecord, 2);
        }
    }

    public void show(int duration, SnackbarView snackbarView) {
        synchronized(this.mLock) {
            // Because && binds tighter than ||, a different view with the same content in the same
            // parent counts as current: for example, a second "Saved" snackbar in the same parent
            // only gives the showing one the new duration and restarts its timer, and the new view
            // is never shown.
            if (this.isCurrent(snackbarView) || hasSameContent(snackbarView) && isSameParent(snackbarView)) {
                SnackbarRecord.setDuration(this.mCurrent,duration);
                this.mHandler.removeCallbacksAndMessages(this.mCurrent);
                this.scheduleTimeout(this.mCurrent);
                return;
            } else if (this.isNext(snackbarView)) {
                // A view already waiting keeps its place and only takes the new duration.
                SnackbarRecord.setDuration(this.mNext,duration);
            } else {
                this.mNext = new SnackbarRecord(duration, snackbarView);
            }

            // 4: dismissed because another snackbar is shown
            if (this.mCurrent != null && this.dismissRecord(this.mCurrent, 4)) {
            } else {
                this.mCurrent = null;
                this.showNext();
            }
        }
    }


    private boolean hasSameContent(SnackbarView snackbarView) {
        if (this.mCurrent == null) {
            return false;
        } else {
            SnackbarView currentView = (SnackbarView) SnackbarRecord.getCallback(this.mCurrent).get();
            // Two null views, or two null contents, count as equal content.
            if (snackbarView == null && currentView == null) {
                return true;
            } else if (snackbarView != null && currentView != null) {
                String content = snackbarView.content();
                String currentContent = currentView.content();
                if (content == null && currentContent == null) {
                    return true;
                } else {
                    return content != null && currentContent != null ? content.equals(currentContent) : false;
                }
            } else {
                return false;
            }
        }
    }

    private boolean isSameParent(SnackbarView snackbarView) {
        if (this.mCurrent == null) {
            return false;
        } else {
            SnackbarView currentView = (SnackbarView) SnackbarRecord.getCallback(this.mCurrent).get();
            if (snackbarView == null && currentView == null) {
                return true;
            } else {
                // Parents are compared by reference, so equal-looking but distinct parent views
                // differ.
                return snackbarView != null && currentView != null ? snackbarView.getParentView() == currentView.getParentView() : false;
            }
        }
    }


    /**
     * Only the current view's timer can be stopped; the record keeps its duration, so
     * restartTimeout can resume it later.
     */
    public void cancelTimeout(SnackbarView snackbarView) {
        synchronized(this.mLock) {
            if (this.isCurrent(snackbarView)) {
                this.mHandler.removeCallbacksAndMessages(this.mCurrent);
            }

        }
    }




    /**
     * Reschedules from the stored duration; scheduleTimeout drops any pending timer first, so the
     * full duration starts over.
     */
    public void restartTimeout(SnackbarView snackbarView) {
        synchronized(this.mLock) {
            if (this.isCurrent(snackbarView)) {
                this.scheduleTimeout(this.mCurrent);
            }

        }
    }


    public void refreshTimeout(SnackbarView snackbarView) {
        synchronized(this.mLock) {
            if (this.isCurrent(snackbarView)) {
                this.scheduleTimeout(this.mCurrent);
            }

        }
    }

    /**
     * The event is passed to the view's own dismiss; the slots are cleared only when that view
     * later calls onDismissed.
     */
    public void dismiss(SnackbarView snackbarView, int event) {
        synchronized(this.mLock) {
            if (this.isCurrent(snackbarView)) {
                this.dismissRecord(this.mCurrent, event);
            } else if (this.isNext(snackbarView)) {
                this.dismissRecord(this.mNext, event);
            }

        }
    }

    /**
     * Returns false without cancelling anything when the view has been collected; show relies on
     * that result to drop the current record itself.
     */
    private boolean dismissRecord(SnackbarRecord snackbarRecord,int event) {
        SnackbarView snackbarView = (SnackbarView)snackbarRecord.mCallback.get();
        if (snackbarView != null) {
            this.mHandler.removeCallbacksAndMessages(snackbarRecord);
            snackbarView.dismiss(event);
            return true;
        } else {
            return false;
        }
    }

    private void showNext() {
        if (this.mNext != null) {
            this.mCurrent = this.mNext;
            this.mNext = null;
            SnackbarView nextView =(SnackbarView) SnackbarRecord.getCallback(this.mCurrent).get();
            if (nextView != null) {
                nextView.show();
            } else {
                // A waiting view collected before its turn leaves both slots empty rather than
                // trying another record.
                this.mCurrent = null;
            }
        }
    }
    private void scheduleTimeout(SnackbarRecord snackbarRecord) {
        // -2: never dismissed automatically
        if (SnackbarRecord.getDuration(snackbarRecord) == -2) {
        } else {
            int timeout = 2750;
            // Positive durations are milliseconds; -1 gives 1500, and every other value except -2
            // (for example 0 or -5) falls back to 2750.
            if (SnackbarRecord.getDuration(snackbarRecord) > 0) {
                timeout = SnackbarRecord.getDuration(snackbarRecord);
            } else if (SnackbarRecord.getDuration(snackbarRecord) == -1) {
                timeout = 1500;
            }
            // Clearing first keeps at most one pending timeout per record.
            this.mHandler.removeCallbacksAndMessages(snackbarRecord);
            this.mHandler.sendMessageDelayed(Message.obtain(this.mHandler, 0, snackbarRecord), (long)timeout);
        }
    }

    private boolean isCurrent(SnackbarView snackbarView) {
        return this.mCurrent != null && this.mCurrent.matches(snackbarView);
    }

    private boolean isNext(SnackbarView snackbarView) {
        return this.mNext != null && this.mNext.matches(snackbarView);
    }
}
