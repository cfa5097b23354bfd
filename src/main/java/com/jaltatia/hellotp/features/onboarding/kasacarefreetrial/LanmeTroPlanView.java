/*
 * View contract that shows a LanmeTroPlan, shows and hides loading, and reports an error message
 * string.
 */
package com.jaltatia.hellotp.features.onboarding.kasacarefreetrial;

import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroPlan;
import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface LanmeTroPlanView extends MvpView {
    void showLanmeTroPlan(LanmeTroPlan plan);
    void showLoading();
    void hideLoading();
    void showError(String errorMessage);
}
