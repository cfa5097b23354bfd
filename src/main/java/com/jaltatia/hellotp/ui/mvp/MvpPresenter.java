package com.jaltatia.hellotp.ui.mvp;

/**
 * Adds no members; it narrows the type used by the MVP base classes.
 */
public interface MvpPresenter extends com.jaltatia.hellotp.ui.mvp.MvpPresenter {
}
