/*
 * View contract that shows a LanmeTroPlan, enters a loading state and reports errors as a message
 * string.
 */
package com.jaltatia.hellotp.features.onboarding.kasacaresubsription;

import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroPlan;
import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * Has no hideLoading, unlike LanmeTroPlanView.
 */
public interface SubscriptionPlanView extends MvpView {
    void showLanmeTroPlan(LanmeTroPlan plan);
    void showLoading();
    void showError(String errorMessage);
}
