/*
 * Both calls act only while a view is attached and do nothing otherwise. start reads the saved
 * index from TabTracker and hands it to selectTab. refreshPromotions only forwards to the view's
 * notifyListener.
 */
package com.jaltatia.hellotp.features.apphome;

import app.config.AppConfig;
import app.promotion.KasaAppPromotionPrefs;

import com.jaltatia.hellotp.features.apphome.HomeContract.HomePresenter;
import com.jaltatia.hellotp.features.apphome.HomeContract.HomeView;
import com.jaltatia.hellotp.features.scene.SceneRepository;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;

/**
 * Home tabs presenter: reopens the tab last selected and tells the host to refresh its promotion badge.
 */
public class HomePresenterImpl extends BasePresenter<HomeView> implements HomePresenter {
    private final SceneRepository sceneRepository;
    private final AppConfig appConfig;
    private final TabTracker tabTracker;
    private final KasaAppPromotionPrefs promotionPrefs;

    public HomePresenterImpl(SceneRepository sceneRepository, AppConfig appConfig, TabTracker tabTracker,
                             KasaAppPromotionPrefs promotionPrefs) {
        this.sceneRepository = sceneRepository;
        this.appConfig = appConfig;
        this.tabTracker = tabTracker;
        this.promotionPrefs = promotionPrefs;
    }

    @Override
    public void start() {
        if (isViewAttached()) {
            // With nothing saved, TabTracker returns 0, so the first start opens the first tab.
            getView().selectTab(tabTracker.getSelectedTab());
        }
    }

    @Override
    public void refreshPromotions() {
        if (isViewAttached()) {
            getView().notifyListener();
        }
    }
}
