package com.jaltatia.hellotp.ui.mvp;

import android.os.Bundle;
import android.view.View;


import com.hannesdorfmann.mosby.mvp.delegate.BaseMvpDelegateCallback;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegateImpl;
import com.jaltatia.hellotp.fragment.TPFragment;

/**
 * Fragment that is its own MvpView: the presenter is created and attached once the view exists,
 * and detached when the view is destroyed.
 */
public abstract class AbstractMvpFragment<V extends MvpView, P extends MvpPresenter> extends TPFragment
    implements BaseMvpDelegateCallback, MvpView {

    protected FragmentMvpDelegate mvpDelegate;
    protected P presenter;

    @Override
    public abstract P createPresenter();

    public MvpPresenter createMvpPresenter() {
        return createPresenter();
    }

    @SuppressWarnings("unchecked")
    protected FragmentMvpDelegate getMvpDelegate() {
        if (mvpDelegate == null) {
            mvpDelegate = new FragmentMvpDelegateImpl(this);
        }
        return mvpDelegate;
    }

    @Override public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    @Override public void setPresenter(com.hannesdorfmann.mosby.mvp.MvpPresenter presenter) {
        this.presenter = (P) presenter;
    }

    @SuppressWarnings("unchecked")
    @Override public V getMvpView() {
        return (V) this;
    }

    @Override public boolean isRetainInstance() {
        return getRetainInstance();
    }

    /**
     * The presenter is kept only when the fragment is retained and its activity is being
     * recreated for a configuration change.
     */
    @Override public boolean shouldInstanceBeRetained() {
        return getRetainInstance() && getActivity() != null && getActivity().isChangingConfigurations();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMvpDelegate().onViewCreated(view, savedInstanceState);
        // The delegate attaches what getPresenter() returns, which a subclass may make anew on each
        // call; the presenter kept here, the one the subclass calls, is attached as well.
        presenter.attachView(getMvpView());
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        getMvpDelegate().onDestroyView();
    }
}
