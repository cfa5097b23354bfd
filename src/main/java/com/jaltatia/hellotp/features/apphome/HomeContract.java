/*
 * The view exposes a tab title, selects a tab by index and notifies its listener; the presenter's
 * start and refreshPromotions are what trigger these calls.
 */
package com.jaltatia.hellotp.features.apphome;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * Contract between the tabbed home screen and its presenter.
 */
public interface HomeContract {

    interface HomeView extends MvpView {
        String getTabTitle();

        void selectTab(int tabIndex);

        void notifyListener();
    }

    interface HomePresenter extends MvpPresenter<HomeView> {
        void start();

        void refreshPromotions();
    }
}
