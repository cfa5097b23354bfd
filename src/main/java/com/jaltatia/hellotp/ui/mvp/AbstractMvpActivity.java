package com.jaltatia.hellotp.ui.mvp;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jaltatia.hellotp.activity.TPActivity;

/**
 * Activity that is its own MvpView: the presenter is created and attached in onCreate and
 * detached in onDestroy.
 */
public abstract class AbstractMvpActivity<V extends MvpView, P extends MvpPresenter> extends TPActivity
    implements MvpView {

    protected P presenter;

    /**
     * True while the presenter holds this view: from onCreate until onDestroy.
     */
    protected boolean isAttached;

    public abstract P createPresenter();

    public P getPresenter() {
        return presenter;
    }

    @SuppressWarnings("unchecked")
    public V getMvpView() {
        return (V) this;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = createPresenter();
        presenter.attachView(getMvpView());
        isAttached = true;
    }

    protected boolean isViewAttached() {
        return isAttached;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        isAttached = false;
        presenter.detachView(false);
    }
}
