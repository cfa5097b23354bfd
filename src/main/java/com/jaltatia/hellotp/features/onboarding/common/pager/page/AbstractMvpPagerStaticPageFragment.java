package com.jaltatia.hellotp.features.onboarding.common.pager.page;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;

import com.hannesdorfmann.mosby.mvp.delegate.BaseMvpDelegateCallback;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegateImpl;

/**
 * Abstract MVP Fragment. This Fragment also implement the class that implements MvpView.
 * This class will hold its presenter and redirect all the important methods to a delegate
 */
public abstract class AbstractMvpPagerStaticPageFragment<V extends MvpView, P extends MvpPresenter> extends PagerStaticPageFragment
        implements BaseMvpDelegateCallback, MvpView {

    protected FragmentMvpDelegate mvpDelegate;
    protected MvpPresenter presenter;

    /**
     * If you call {@link #setRetainInstance(boolean)} with param <code>true</code>
     * this method ensure that you will re-use the former, already created Presenter.
     *
     * @return true if you want to re-use a already created Presenter
     */
    @Override
    public boolean shouldInstanceBeRetained() {
        // getActivity() is null when the fragment is detached, so the check treats that as "not
        // changing configs".
        Activity parentActivity = getActivity();
        boolean activityIsChangingConfigs = parentActivity != null && parentActivity.isChangingConfigurations();
        // The presenter is kept only when instance retention is on and the activity is being
        // recreated for a configuration change; a real finish gets a fresh presenter.
        return this.getRetainInstance() && activityIsChangingConfigs;
    }

    /**
     * Lazy initialisation convinience method
     *
     * @return always the same delegate for the fragment
     */
    protected FragmentMvpDelegate getMvpDelegate() {
        // Created on first use, so every lifecycle callback and later caller shares one delegate
        // for the fragment's life.
        if(mvpDelegate == null) {
            mvpDelegate = new FragmentMvpDelegateImpl(this);
        }
        return mvpDelegate;
    }

    @Override
    @SuppressWarnings("unchecked")
    public MvpView getMvpView() {
        // The fragment is its own view, so the generic V is never checked here.
        return this;
    }


    public void storePresenter(MvpPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each lifecycle hook calls super first and then forwards to the delegate, so the delegate
        // sees the fragment in the state the platform just set up.
        getMvpDelegate().onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        getMvpDelegate().onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        getMvpDelegate().onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        getMvpDelegate().onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        getMvpDelegate().onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        getMvpDelegate().onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        getMvpDelegate().onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
        getMvpDelegate().onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMvpDelegate().onViewCreated(view, savedInstanceState);
    }

    @Override
    public void setPresenter(com.hannesdorfmann.mosby.mvp.MvpPresenter mvpPresenter) {
        // The cast assumes any presenter handed in also implements MvpPresenter; another type
        // throws ClassCastException.
        storePresenter((MvpPresenter) mvpPresenter);
    }

    @Override
    @SuppressWarnings("unchecked")
    public P getPresenter() {
        return (P) presenter;
    }

    @Override
    public boolean isRetainInstance() {
        return getRetainInstance();
    }

    /**
     * Create a new instance of your presenter.
     *
     * @return the new instance
     */
    @Override
    public abstract P createPresenter();
}
