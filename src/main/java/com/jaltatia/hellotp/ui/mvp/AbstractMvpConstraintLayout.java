/*
 * A ConstraintLayout base for MVP views that forwards window attach and detach events to a lazily
 * built Mosby view-group delegate and then to an optional listener. Subclasses supply
 * createPresenter, and the presenter is kept in a field that getPresenter casts to P. Instance
 * retention is not offered: both retention queries return false and setRetainInstance throws.
 */
package com.jaltatia.hellotp.ui.mvp;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.hannesdorfmann.mosby.mvp.delegate.BaseMvpDelegateCallback;
import com.hannesdorfmann.mosby.mvp.delegate.ViewGroupMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.ViewGroupMvpDelegateImpl;

/**
 * The mvp delegate is skipped when in edit mode.
 */
public abstract class AbstractMvpConstraintLayout<V extends MvpView, P extends MvpPresenter>
    extends ConstraintLayout implements BaseMvpDelegateCallback, MvpView {
    protected ViewGroupMvpDelegate mvpDelegate;
    protected ViewGroupMvpDelegateListener delegateListener;

    public AbstractMvpConstraintLayout(Context context) {
        super(context);
    }

    public AbstractMvpConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractMvpConstraintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean shouldInstanceBeRetained() {
        return false;
    }

    @Override public boolean isRetainInstance() {
        return false;
    }

    @SuppressWarnings("unchecked")
    @NonNull
    protected ViewGroupMvpDelegate getMvpDelegate() {
        // The delegate is built on first use and then reused, so attach and detach reach the same
        // delegate instance.
        if (mvpDelegate == null) {
            mvpDelegate = new ViewGroupMvpDelegateImpl(this);
        }
        return mvpDelegate;
    }

    @SuppressWarnings("unchecked")
    @Override
    public V getMvpView() {
        return (V) this;
    }

    @SuppressWarnings("unchecked")
    @Override
    public P getPresenter() {
        return (P) this.presenter;
    }

    @Override protected void onAttachedToWindow() {
        // In the layout editor the whole attach path is skipped, including the superclass call,
        // the delegate and the listener.
        if (!isInEditMode()) {
            super.onAttachedToWindow();
            getMvpDelegate().onAttachedToWindow();
            if (delegateListener != null) {
                delegateListener.onAttachedToWindow();
            }
        }
    }

    @Override protected void onDetachedFromWindow() {
        // Detach has no edit-mode check, so in every mode it runs the superclass, then the
        // delegate, then the listener.
        super.onDetachedFromWindow();
        getMvpDelegate().onDetachedFromWindow();
        if (delegateListener != null) {
            delegateListener.onDetachedFromWindow();
        }
    }

    @SuppressWarnings("unchecked")
    @Override public void setPresenter(com.hannesdorfmann.mosby.mvp.MvpPresenter presenter) {
        // Mosby passes its own presenter type, and the unchecked cast to P routes it into the
        // typed overload that stores the field.
        this.setPresenter((P) presenter);
    }

    public void setRetainInstance(boolean retainingInstance) {
        throw new UnsupportedOperationException("Retainining Instance is not supported / implemented yet");
    }

    public void setViewGroupMvpDelegateListener(ViewGroupMvpDelegateListener delegateListener) {
        this.delegateListener = delegateListener;
    }

    protected MvpPresenter presenter;

    @Override
    public abstract MvpPresenter createPresenter();

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }
}
