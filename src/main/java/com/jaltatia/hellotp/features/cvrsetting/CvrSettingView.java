/*
 * Declares the callbacks a presenter uses to update the CVR settings screen: a loading state, an
 * error message, an SD card status, or an empty-card state.
 */
package com.jaltatia.hellotp.features.cvrsetting;

import androidx.annotation.NonNull;

import com.jaltatia.hellotp.domain.sdcardsetting.SDCardStatus;
import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * Interface to be implemented by CVR settings view.
 */
public interface CvrSettingView extends MvpView {
    void showLoading();
    void showErrorMessage(@NonNull String message);
    void showSdCardStatus(@NonNull SDCardStatus sdCardStatus);
    void showSdCardEmpty();
}
