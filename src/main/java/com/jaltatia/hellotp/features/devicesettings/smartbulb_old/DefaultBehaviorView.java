/*
 * Lists the callbacks a default-behavior screen receives for progress and for save results.
 */
package com.jaltatia.hellotp.features.devicesettings.smartbulb_old;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface DefaultBehaviorView extends MvpView {

    void hideProgress();
    void onDefaultBehaviorSaved(boolean hardOn);
    void onDefaultBehaviorFailed();

    void showProgress();
}
