/*
 * View contract that displays a LanmeTroFreeStorageInfo and turns the storage option on or off
 * with a boolean.
 */
package com.jaltatia.hellotp.features.onboarding.kasacarefreetrial.freeoffering;

import com.jaltatia.hellotp.data.lanmetro.model.LanmeTroFreeStorageInfo;
import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface FreeStorageView extends MvpView {
    void showFreeStorageInfo(LanmeTroFreeStorageInfo info);
    void setStorageEnabled(boolean enabled);
}
