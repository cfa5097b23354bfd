package com.jaltatia.hellotp.features.device.psecertification;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Presenter for accepting or declining PSE certification
 */
public interface PSECertificationPresenter extends MvpPresenter {

    /**
     * Submits the {@link PSECertificationEvent PSECertificationEvent} to be processed.
     *
     * @param event The {@link PSECertificationEvent PSECertificationEvent} to process
     */
    void submitDecision(PSECertificationEvent event);
}
