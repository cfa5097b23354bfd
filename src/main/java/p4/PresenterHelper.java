/*
 * Shared presenter steps for the delegates, all going through the callback. initPresenter stores
 * an existing or newly created presenter, attachView connects it to the callback's view, and
 * detachPresenter disconnects it. Attach and detach both require a presenter to be present, so
 * initPresenter or setPresenter must come first.
 */
package p4;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

class PresenterHelper {
    protected MvpCallback callback;

    PresenterHelper(MvpCallback callback) {
        if (callback != null) {
            this.callback = callback;
            return;
        }
        throw new NullPointerException("MvpDelegateCallback is null!");
    }

    private MvpPresenter getPresenterOrThrow() {
        MvpPresenter presenter = this.callback.getPresenter();
        if (presenter != null) {
            return presenter;
        }
        throw new NullPointerException("Presenter returned from getPresenter() is null");
    }

    void attachView() {
        getPresenterOrThrow().attachView(this.callback.getMvpView());
    }

    void initPresenter() {
        MvpPresenter presenter = this.callback.getPresenter();
        // createPresenter is called only when no presenter is set; if both return null, the result
        // is a NullPointerException.
        if (presenter == null) {
            presenter = this.callback.createPresenter();
        }
        if (presenter == null) {
            throw new NullPointerException("Presenter is null! Do you return null in createPresenter()?");
        } else {
            this.callback.setPresenter(presenter);
        }
    }

    void detachPresenter() {
        getPresenterOrThrow().detachView(this.callback.hasPresenter());
    }
}
