/*
 * Declares the callbacks that drive the format screen: enabling the format action, showing or
 * hiding progress, and reporting an error message or success.
 */
package com.jaltatia.hellotp.features.cvrsetting.formatsdcard;

import androidx.annotation.NonNull;

import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * Interface to be implemented by FormatSdCard view.
 */
public interface FormatSdCardView extends MvpView {
    void setFormatEnabled(boolean isEnabled);
    void setFormatProgress(boolean isVisible);
    void showFormatError(@NonNull String message);
    void showFormatSuccess();
}
