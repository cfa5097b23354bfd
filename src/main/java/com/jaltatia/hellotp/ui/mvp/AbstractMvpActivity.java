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
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        presenter.detachView(false);
    }
}
