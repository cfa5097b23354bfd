/*
 * Gives a delegate access to the host's presenter and view: it can create, get, set and check the
 * presenter.
 */
package p4;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;
import com.hannesdorfmann.mosby.mvp.MvpView;

public interface MvpCallback {
    MvpPresenter createPresenter();

    MvpPresenter getPresenter();

    MvpView getMvpView();

    boolean hasPresenter();

    void setPresenter(MvpPresenter presenter);
}
