/*
 * Ties an activity's lifecycle to a presenter through the callback. onCreate reuses a presenter
 * retained in the last non-configuration instance, or else creates one, and then attaches the
 * view; onDestroy detaches it. retainState packs the presenter and the callback's own retained
 * object so that the next onCreate can pick them up. The other hooks do nothing.
 */
package p4;

import android.os.Bundle;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

public class BaseActivityDelegate implements ActivityDelegate {
    protected RetainingMvpCallback callback;
    protected PresenterHelper helper;

    public BaseActivityDelegate(RetainingMvpCallback callback) {
        if (callback != null) {
            this.callback = callback;
            return;
        }
        throw new NullPointerException("MvpDelegateCallback is null!");
    }

    @Override
    public void onContentChanged() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Throws ClassCastException if the last non-configuration instance is a non-null object
        // other than a RetainedState; null means a fresh start.
        RetainedState lastState = (RetainedState) this.callback.getLastCustomNonConfigurationInstance();
        if (lastState == null || lastState.presenter == null) {
            getHelper().initPresenter();
        } else {
            this.callback.setPresenter(lastState.presenter);
        }
        getHelper().attachView();
    }

    @Override
    public void onDestroy() {
        getHelper().detachPresenter();
    }

    @Override
    public void onPause() {
    }

    @Override
    public Object retainState() {
        // Example: with no presenter and no retained object the result is null, so the next
        // onCreate creates a presenter; either one alone still yields a RetainedState.
        MvpPresenter presenter = null;
        if (this.callback.hasPresenter()) {
            presenter = this.callback.getPresenter();
        }
        Object retainedState = this.callback.getRetainedState();
        if (presenter != null || retainedState != null) {
            return new RetainedState(presenter, retainedState);
        }
        return null;
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void restoreState(Bundle bundle) {
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {
    }

    protected PresenterHelper getHelper() {
        if (this.helper == null) {
            this.helper = new PresenterHelper(this.callback);
        }
        return this.helper;
    }
}
