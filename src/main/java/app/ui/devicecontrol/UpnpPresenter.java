/*
 * Calls UpnpManager and forwards each result or error to the attached UpnpView. Every view call
 * first checks isViewAttached, so results that arrive after the view detaches are dropped. Errors
 * reach the view through doOnError, and the empty error consumer in subscribe then absorbs them.
 */
package app.ui.devicecontrol;

import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.GetUpnpInfoResponse;

import app.upnp.UpnpManager;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;

public class UpnpPresenter extends WeakViewPresenter<UpnpView> implements DeviceControlView {

    private void handleUpnpInfo(GetUpnpInfoResponse response) {
        if (isViewAttached()) {
            getView().setUpnpEnabled(response.isEnabled());
        }
    }

    private void handleFetchError(Throwable throwable) {
        if (isViewAttached()) {
            getView().showFetchError();
        }
    }

    /**
     * Shows the requested state; the Boolean from the manager is not read.
     */
    private void handleEnableSuccess(boolean isEnabled, Boolean aBoolean) {
        if (isViewAttached()) {
            getView().setUpnpEnabled(isEnabled);
        }
    }

    /**
     * Sets the switch back to the state before the request, then reports the failure. Example: a
     * failed attempt to enable sets the switch to false.
     */
    private void handleEnableError(boolean isEnabled, Throwable throwable) {
        if (isViewAttached()) {
            getView().setUpnpEnabled(!isEnabled);
            getView().showUpdateError();
        }
    }

    @Override
    public void setDeviceEnabled(DeviceContext deviceContext, boolean isEnabled) {
        UpnpManager.getInstance().setUpnpEnabled(deviceContext, isEnabled)
                .doOnNext(aBoolean -> handleEnableSuccess(isEnabled, (Boolean) aBoolean))
                .doOnError(throwable -> handleEnableError(isEnabled, (Throwable) throwable))
                .subscribe(aBoolean -> { }, throwable -> { });
    }

    @Override
    public void loadUpnpInfo(DeviceContext deviceContext) {
        UpnpManager.getInstance().fetchUpnpInfoState(deviceContext)
                .doOnNext(response -> handleUpnpInfo((GetUpnpInfoResponse) response))
                .doOnError(throwable -> handleFetchError((Throwable) throwable))
                .subscribe(response -> { }, throwable -> { });
    }

}
