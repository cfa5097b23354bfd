package com.jaltatia.hellotp.features.devicesettings.camera.kasacaresubscription.v3;

import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroFreeStorageInfo;
import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroPlan;
import com.jaltatia.hellotp.features.lanmetro.model.LanmeTroSubscriptionPlan;
import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * Receives Kasa Care plan, storage, loading and error updates from LanmeTroSubscriptionPresenter.
 */
public interface LanmeTroSubscriptionView extends MvpView{

    /**
     * show device's kasa care plan information
     * @param subscriptionPlan subscription plan cover device
     */
    void showSubscriptionPlan(LanmeTroSubscriptionPlan subscriptionPlan);

    /**
     * show loading progress
     * @param isLoading is loading
     */
    void setLoading(boolean isLoading);

    /**
     * show device's storage information
     * @param freeStorageInfo free storage information
     */
    void showFreeStorage(LanmeTroFreeStorageInfo freeStorageInfo);

    /**
     * show error message
     * @param errorMsg message to show
     */
    void showErrorMessage(String errorMsg);

    /**
     * show device's kasa care plan
     * @param lanmeTroPlan plan to show
     */
    void showCarePlan(LanmeTroPlan lanmeTroPlan);
}
