/*
 * A DialogFragment base for MVP screens that forwards each lifecycle callback to a lazily created
 * Mosby fragment delegate after the framework's own handling. The presenter comes from the
 * subclass's createPresenter and is kept in a field. Both storePresenter and Mosby's setPresenter
 * write that field, and getPresenter casts it back to P. Retention follows the fragment's own
 * retain-instance flag.
 */
package com.jaltatia.hellotp.ui.mvp;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegate;
import com.hannesdorfmann.mosby.mvp.delegate.FragmentMvpDelegateImpl;
import com.hannesdorfmann.mosby.mvp.delegate.BaseMvpDelegateCallback;

public abstract class AbstractMvpDialogFragment<V extends MvpView, P extends MvpPresenter> extends DialogFragment
    implements BaseMvpDelegateCallback, MvpView {

    protected FragmentMvpDelegate mvpDelegate;

    /**
     * The current presenter instance
     */
    protected MvpPresenter presenter;

    /**
     * @see MvpDelegateCallback
     */
    @Override public boolean shouldInstanceBeRetained() {
        // Retention is reported only during a configuration change: with setRetainInstance(true)
        // and an activity that is changing configurations, for example on rotation, the result is
        // true; with no activity attached, or one that is not changing configurations, it is
        // false.
        Activity activity = getActivity();
        boolean changingConfigurations = (activity != null && activity.isChangingConfigurations());

        return getRetainInstance() && changingConfigurations;
    }

    @Override public boolean isRetainInstance() {
        return getRetainInstance();
    }

    protected FragmentMvpDelegate getMvpDelegate() {
        // The delegate is created by whichever lifecycle callback runs first and is reused
        // afterwards, so every callback reaches one delegate.
        if (mvpDelegate == null) {
            mvpDelegate = new FragmentMvpDelegateImpl(this);
        }

        return mvpDelegate;
    }

    /**
     * Stores the presenter that getPresenter() returns.
     */
    public void storePresenter(MvpPresenter presenter){
        this.presenter = presenter;
    }

    /**
     * Returns the fragment itself without casting it to V.
     */
    @Override public MvpView getMvpView() {
        return this;
    }

    @SuppressWarnings("unchecked")
    @Override public void setPresenter(com.hannesdorfmann.mosby.mvp.MvpPresenter presenter) {
        // Mosby's setter is routed through storePresenter, so both setters write the same field.
        storePresenter((MvpPresenter) presenter);
    }

    // *********************************************************************************
    //
    // LIFECYCLE
    //
    // *********************************************************************************
    @SuppressWarnings("unchecked")
    @Override public P getPresenter() {
        return (P) this.presenter;
    }

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        // Each lifecycle override calls super before the delegate, so the delegate runs after the
        // framework has handled the same event.
        super.onActivityCreated(savedInstanceState);
        getMvpDelegate().onActivityCreated(savedInstanceState);
    }

    @Override public void onAttach(Activity activity) {
        super.onAttach(activity);
        getMvpDelegate().onAttach(activity);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getMvpDelegate().onCreate(savedInstanceState);
    }

    @Override public void onDestroy() {
        super.onDestroy();
        getMvpDelegate().onDestroy();
    }

    @Override public void onDestroyView() {
        super.onDestroyView();
        getMvpDelegate().onDestroyView();
    }

    @Override public void onDetach() {
        super.onDetach();
        getMvpDelegate().onDetach();
    }

    @Override public void onPause() {
        super.onPause();
        getMvpDelegate().onPause();
    }

    @Override public void onResume() {
        super.onResume();
        getMvpDelegate().onResume();
    }

    @Override public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        getMvpDelegate().onSaveInstanceState(outState);
    }

    @Override public void onStart() {
        super.onStart();
        getMvpDelegate().onStart();
    }

    @Override public void onStop() {
        super.onStop();
        getMvpDelegate().onStop();
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getMvpDelegate().onViewCreated(view, savedInstanceState);
    }

    @Override
    public abstract MvpPresenter createPresenter();
}
