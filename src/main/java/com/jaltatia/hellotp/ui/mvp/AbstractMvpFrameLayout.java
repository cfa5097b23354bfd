/*
 * A FrameLayout base for MVP views: attach and detach are forwarded to a lazily built Mosby
 * view-group delegate and then to an optional delegate listener. It also holds a public
 * StateChangeListener that subclasses can set and call. The presenter field is typed P directly,
 * and instance retention is not supported.
 */
package com.jaltatia.hellotp.ui.mvp;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.hannesdorfmann.mosby.mvp.delegate.BaseMvpDelegateCallback;
import com.hannesdorfmann.mosby.mvp.delegate.ViewGroupMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.ViewGroupMvpDelegateImpl;

public abstract class AbstractMvpFrameLayout<V extends MvpView, P extends MvpPresenter> extends FrameLayout
    implements BaseMvpDelegateCallback, MvpView {
    protected ViewGroupMvpDelegate mvpDelegate;
    protected ViewGroupMvpDelegateListener delegateListener;
    /**
     * Public, so it can be set directly or through setStateChangeListener; it stays null until one
     * of these is used.
     */
    public StateChangeListener stateChangeListener;

    public AbstractMvpFrameLayout(Context context) {
        super(context);
    }

    public AbstractMvpFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AbstractMvpFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The four-argument constructor uses FrameLayout's defStyleRes form, which exists from API 21.
     */
    public AbstractMvpFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override public boolean shouldInstanceBeRetained() {
        return false;
    }

    @Override public boolean isRetainInstance() {
        return false;
    }

    @SuppressWarnings("unchecked")
    @NonNull protected ViewGroupMvpDelegate getMvpDelegate() {
        // The delegate is built once, on first use, so attach and detach share one delegate.
        if (mvpDelegate == null) {
            mvpDelegate = new ViewGroupMvpDelegateImpl(this);
        }
        return mvpDelegate;
    }

    @SuppressWarnings("unchecked")
    @Override public V getMvpView() {
        return (V) this;
    }

    @SuppressWarnings("unchecked")
    @Override public P getPresenter() {
        return (P) this.presenter;
    }

    @Override protected void onAttachedToWindow() {
        // Nothing runs here in the layout editor, not even the superclass attach; detach below has
        // no such check.
        if (!isInEditMode()) {
            super.onAttachedToWindow();
            getMvpDelegate().onAttachedToWindow();
            if (delegateListener != null) {
                delegateListener.onAttachedToWindow();
            }
        }
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getMvpDelegate().onDetachedFromWindow();
        if (delegateListener != null) {
            delegateListener.onDetachedFromWindow();
        }
    }

    @SuppressWarnings("unchecked")
    @Override public void setPresenter(com.hannesdorfmann.mosby.mvp.MvpPresenter presenter) {
        // Forwards Mosby's presenter to the P-typed overload, which only assigns the field.
        this.setPresenter((P) presenter);
    }

    public void setRetainInstance(boolean retainingInstance) {
        // Always throws, in line with the false answers from both retention queries.
        throw new UnsupportedOperationException("Retainining Instance is not supported / implemented yet");
    }

    public void setStateChangeListener(StateChangeListener listener) {
        this.stateChangeListener = listener;
    }

    public void setViewGroupMvpDelegateListener(ViewGroupMvpDelegateListener delegateListener) {
        this.delegateListener = delegateListener;
    }

    protected P presenter;

    @Override
    public abstract MvpPresenter createPresenter();

    public void setPresenter(P presenter) {
        this.presenter = presenter;
    }

    public interface StateChangeListener {
        void onStateChanged(boolean chnaged);
    }
}
