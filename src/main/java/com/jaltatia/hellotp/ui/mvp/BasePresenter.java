package com.jaltatia.hellotp.ui.mvp;

import com.hannesdorfmann.mosby.mvp.MvpBasePresenter;

/**
 * Presenter holding its view weakly: getView() is null once the view is detached or collected.
 */
public abstract class BasePresenter<V extends MvpView> extends MvpBasePresenter<V> implements MvpPresenter<V> {
}
