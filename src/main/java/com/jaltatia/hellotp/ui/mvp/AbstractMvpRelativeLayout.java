/*
 * Same lifecycle as the LinearLayout variant but without an injection setter or delegate listener:
 * the presenter is built on the first attach outside edit mode, kept across detaches, and given
 * the view again each time the view returns to a window.
 */
package com.jaltatia.hellotp.ui.mvp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * RelativeLayout that is its own MvpView: the presenter is created and attached when the view is
 * attached to a window and detached when it leaves it. Skipped in edit mode.
 */
public abstract class AbstractMvpRelativeLayout<V extends MvpView, P extends MvpPresenter> extends RelativeLayout
    implements MvpView {

    protected P presenter;

    public AbstractMvpRelativeLayout(Context context) {
        super(context);
    }

    public AbstractMvpRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractMvpRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AbstractMvpRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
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
            // Creating only when null keeps one presenter per view object across repeated attach
            // and detach cycles.
            if (presenter == null) {
                presenter = createPresenter();
            }
            presenter.attachView(getMvpView());
        }
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null in edit mode or when the view never reached a window, so this guard keeps detaching
        // from throwing.
        if (presenter != null) {
            presenter.detachView(false);
        }
    }
}
