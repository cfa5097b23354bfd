/*
 * Turns a camera siren on or off through the alert-sound interactor and reports the outcome to the
 * attached view, cast to ResponseView. Each request wraps the device context in a
 * DeviceRequestContext. The callback shows the requested state on success and the opposite state
 * plus the response on failure, then clears loading in onFinished. Every view call is skipped when
 * no view is attached. A retry re-fetches the global siren settings instead of resending the siren
 * command.
 */
package com.jaltatia.hellotp.features.device.detail.camera.siren;

import app.selmelin.DeviceView;
import app.selmelin.ResponseView;
import app.network.callback.AbstractCallbackHandler;

import com.jaltatia.hellotp.domain.device.alertsound.AlertSoundInteractor;
import com.jaltatia.hellotp.ui.mvp.CoroutinePresenter;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.DeviceContext;

import appsetting.siren.GlobalSirenSettings;

/**
 * Sends siren on/off requests to the camera and refreshes the global siren settings.
 */
public class SirenPresenter extends CoroutinePresenter implements DeviceView {
    private final GlobalSirenSettings sirenModel;
    private final AlertSoundInteractor alertSoundModel;

    SirenPresenter(AlertSoundInteractor alertSoundInteractor,
            GlobalSirenSettings sirenModel) {
        alertSoundModel = alertSoundInteractor;
        // Both collaborators receive this presenter through attachScope before any request can be
        // made.
        alertSoundModel.attachScope(this);

        this.sirenModel = sirenModel;
        this.sirenModel.attachScope(this);
    }

    @Override
    public void onDeviceUpdated(final DeviceContext deviceContext,
            final boolean isOn) {
        DeviceRequestContext requestContext = DeviceRequestContext.newBuilder()
                .deviceContext(deviceContext)
                .build();

        alertSoundModel.playSiren(deviceContext, isOn)
                      .addCallback(new AbstractCallbackHandler(requestContext) {
                          @Override
                          public void onSuccess2(IOTResponse response) {
                              super.onSuccess2(response);
                              if (isViewAttached()) {
                                  ((ResponseView) getView()).showOnlineState(isOn);
                              }
                          }

                          @Override
                          public void onFailure2(IOTResponse response) {
                              // A failed request puts the view back to the opposite of what was
                              // asked, so a failed turn-on leaves the button showing off before
                              // the response is shown.
                              if (isViewAttached()) {
                                  ((ResponseView) getView()).showOnlineState(!isOn);
                                  ((ResponseView) getView()).showResponse(response);
                              }
                          }

                          @Override
                          public void onFinished(IOTResponse response) {
                              super.onFinished(response);
                              // Loading is cleared only here, not in the success or failure
                              // branches.
                              if (isViewAttached()) {
                                  ((ResponseView) getView()).setLoading(false);
                              }
                          }
                      });
    }

    @Override
    public void onRetry() {
        // Retry does not resend the on/off command; it only asks the global siren settings to
        // fetch the siren state again.
        sirenModel.getGlobalSiren();
    }
}
