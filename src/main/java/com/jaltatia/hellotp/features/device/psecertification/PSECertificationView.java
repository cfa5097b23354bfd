package com.jaltatia.hellotp.features.device.psecertification;

import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * View that receives the outcome of a PSE certification decision.
 */
public interface PSECertificationView extends MvpView {

    /**
     * Displays the {@link PSECertificationResult PSECertificationResult}.
     *
     * @param result The {@link PSECertificationResult PSECertificationResult} to display.
     */
    void showResult(PSECertificationResult result);

}
