/*
 * Project-level presenter type extending Mosby's presenter; it adds no members.
 */
package com.jaltatia.hellotp.ui.mvp;

public interface MvpPresenter<V extends MvpView> extends com.hannesdorfmann.mosby.mvp.MvpPresenter<V> {
}
