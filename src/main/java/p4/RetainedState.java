/*
 * Pair carried across recreation: the presenter and the callback's own retained object, one of
 * which may be null.
 */
package p4;

import com.hannesdorfmann.mosby.mvp.MvpPresenter;

class RetainedState {
    MvpPresenter presenter;
    Object retainedState;

    RetainedState(MvpPresenter presenter, Object retainedInstance) {
        this.presenter = presenter;
        this.retainedState = retainedInstance;
    }
}
