/*
 * Sends a video resolution change for one camera channel and reports the outcome to a
 * ResolutionView. The constructor builds an IOT context from the user and device contexts and
 * resolves the device from its type and model. setResolution wraps a SetVideoResolutionRequest in
 * an IOTRequest and hands it to that device. The result comes back through a response handler, and
 * each of its three callbacks checks that getView() is non-null before updating the view.
 */
package cameraresolution;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.devices.camera.impl.SetVideoResolutionRequest;
import com.midetec.iot.devices.camera.impl.VideoResolution;

public class KCResolutionPresenter extends WeakViewPresenter implements ResolutionPresenter{

    /**
     * Built once in the constructor and shared by every request this presenter sends.
     */
    private IOTContext iotContext;
    private SmartDevice smartDevice;

    public KCResolutionPresenter(DeviceContext deviceContext, UserContext userContext) {
        iotContext = new IOTContextImpl(userContext, deviceContext);
        try {
            // If the model cannot be resolved, the exception is only printed and smartDevice stays
            // null. A later setResolution call then reports an error to the view.
            smartDevice = DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
        } catch (UnknownDeviceException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setResolution(final VideoResolution resolution, int channel) {
        // Covers a device that could not be resolved in the constructor: the view is told of an
        // error and no request is sent.
        if (smartDevice == null) {
            if (getView() != null) {
                ((ResolutionView) getView()).showSetResolutionError();
            }
            return;
        }
        final SetVideoResolutionRequest resolutionRequest = new SetVideoResolutionRequest();
        resolutionRequest.setChannel(channel);
        resolutionRequest.setVideoResolution(resolution);

        IOTRequest<SetVideoResolutionRequest> videoResolutionIOTRequest = new IOTRequest<>(iotContext, resolutionRequest);

        // The outcome is delivered through the handler passed here rather than returned from this
        // call.
        smartDevice.invoke(videoResolutionIOTRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(final IOTResponse iotResponse) {
                // On success the view is shown the resolution that was requested, not a value read
                // back from the response.
                AppLog.debug("KCSetResolutionPresenter", "KC setResolution complete: " + resolutionRequest.getVideoResolution());
                // The view may be gone by the time a callback runs, so each callback checks it
                // before use.
                if (getView() != null) {
                    ((ResolutionView) getView()).showResolution(resolution);
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                // The error path logs the message of the exception carried on the response.
                AppLog.debug("KCSetResolutionPresenter", "KC setResolution fail: " + iotResponse.getException().getMessage());
                if (getView() != null) {
                    ((ResolutionView) getView()).showSetResolutionError();
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                // The failure path logs the response's error code instead, but the view gets the
                // same error as in onError.
                AppLog.debug("KCSetResolutionPresenter", "KC setResolution fail: " + iotResponse.getErrorCode());
                if (getView() != null) {
                    ((ResolutionView) getView()).showSetResolutionError();
                }
            }
        });
    }
}
