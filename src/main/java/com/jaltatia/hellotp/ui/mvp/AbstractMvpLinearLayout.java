/*
 * The presenter lives as long as this view object: it is made on the first attach, kept through
 * every detach and attached again each time the view returns to a window. An optional delegate
 * listener hears about attaching only after the presenter has the view, and about detaching only
 * after the presenter has let it go.
 */
package com.jaltatia.hellotp.ui.mvp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * LinearLayout that is its own MvpView: the presenter is created and attached when the view is
 * attached to a window and detached when it leaves it. Skipped in edit mode.
 */
public abstract class AbstractMvpLinearLayout<V extends MvpView, P extends MvpPresenter> extends LinearLayout
    implements MvpView {

    protected P presenter;

    /**
     * Null means no delegate callbacks.
     */
    protected ViewGroupMvpDelegateListener delegateListener;

    public AbstractMvpLinearLayout(Context context) {
        super(context);
    }

    public AbstractMvpLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractMvpLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AbstractMvpLinearLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    /**
     * A presenter set before the first attach is used as is, and createPresenter is then never
     * called.
     */
    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    /**
     * Unchecked cast: relies on the concrete subclass implementing V.
     */
    @SuppressWarnings("unchecked")
    public V getMvpView() {
        return (V) this;
    }

    @SuppressWarnings("unchecked")
    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (!isInEditMode()) {
            // Only a null presenter is replaced, so after a detach the same presenter object, with
            // whatever state it holds, gets the view back.
            if (presenter == null) {
                presenter = createPresenter();
            }
            presenter.attachView(getMvpView());
            if (delegateListener != null) {
                delegateListener.onAttachedToWindow();
            }
        }
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null in edit mode or when the view never reached a window, so this guard keeps detaching
        // from throwing.
        if (presenter != null) {
            presenter.detachView(false);
        }
        if (delegateListener != null) {
            delegateListener.onDetachedFromWindow();
        }
    }

    public void setViewGroupMvpDelegateListener(ViewGroupMvpDelegateListener delegateListener) {
        this.delegateListener = delegateListener;
    }
}
