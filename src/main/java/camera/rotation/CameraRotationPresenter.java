/*
 * Reads and changes a camera's video rotation through the device SDK and reports the outcome to a
 * CameraRotationView. The constructor builds one IOT context from the user and device contexts and
 * resolves the device once. Both actions then wrap a rotation request in that context and invoke
 * the device with a response handler. The success, error and failure callbacks each log, and when
 * a view is present they either deliver the rotation or call showError.
 */
package camera.rotation;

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
import com.midetec.iot.devices.camera.impl.GetVideoRotationDegreeRequest;
import com.midetec.iot.devices.camera.impl.GetVideoRotationDegreeResponse;
import com.midetec.iot.devices.camera.impl.SetVideoRotationDegreeRequest;

public class CameraRotationPresenter extends WeakViewPresenter implements CameraRotationActions {

    // Device structures
    private IOTContext iotContext;
    /**
     * Stays null when the device type and model cannot be resolved, and both actions check it
     * before invoking.
     */
    private SmartDevice device;

    /**
     * CameraRotation Presenter Constructor
     *
     * @param deviceContext the camera's device context
     * @param userContext   the current user context
     */
    public CameraRotationPresenter(DeviceContext deviceContext, UserContext userContext) {
        iotContext = new IOTContextImpl(userContext, deviceContext);
        try {
            // Resolution uses only the type and model, and an unknown combination throws
            // UnknownDeviceException.
            device = DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());
        } catch (UnknownDeviceException e) {
            // The exception is only printed, so construction still succeeds and the failure shows
            // up later as showError.
            e.printStackTrace();
        }
    }

    @Override
    public void getRotation() {

        GetVideoRotationDegreeRequest getVideoRotationDegreeRequest = new GetVideoRotationDegreeRequest();
        IOTRequest getRotationRequest = new IOTRequest<>(iotContext, getVideoRotationDegreeRequest);

        // Without a resolved device the request is discarded and the view is told at once.
        if (device == null) {
            ((CameraRotationView) getView()).showError();
            return;
        }

        device.invoke(getRotationRequest, new AndroidResponseHandler() {

            @Override
            public void onSuccess2(IOTResponse iotResponse) {

                AppLog.debug("KCSetRotationPresenter", "KC getRotation: onComplete");
                // A missing view, response or payload ends the callback silently, without calling
                // showError.
                if (getView() == null || iotResponse == null
                        || iotResponse.getData() == null) {
                    return;
                }
                // The payload is cast to the get-rotation response type, and the degree it holds
                // goes straight to onRotationLoaded.
                GetVideoRotationDegreeResponse resp = (GetVideoRotationDegreeResponse) iotResponse.getData();
                ((CameraRotationView) getView()).onRotationLoaded(resp.getRotationDegree());
            }

            @Override
            public void onError(IOTResponse response) {

                // onError carries an exception, while onFailure2 below carries an error code; both
                // end in showError.
                AppLog.debug("KCSetRotationPresenter", "KC getRotation: onFailed " + response.getException().getMessage());
                if (getView() != null) {
                    ((CameraRotationView) getView()).showError();
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {

                AppLog.debug("KCSetRotationPresenter", "KC getRotation: onFailed " + response.getErrorCode());
                if (getView() != null) {
                    ((CameraRotationView) getView()).showError();
                }
            }
        });
    }

    @Override
    public void setRotation(final Integer rotation) {

        SetVideoRotationDegreeRequest setVideoRotationDegreeRequest = new SetVideoRotationDegreeRequest();
        // The Integer is passed through unchanged, with no range or null check here.
        setVideoRotationDegreeRequest.setRotationDegree(rotation);
        IOTRequest setRotationRequest = new IOTRequest<>(iotContext, setVideoRotationDegreeRequest);

        if (device == null) {
            ((CameraRotationView) getView()).showError();
            return;
        }

        device.invoke(setRotationRequest, new AndroidResponseHandler() {

            @Override
            public void onSuccess2(IOTResponse iotResponse) {

                AppLog.debug("KCSetRotationPresenter", "KC setRotation: onComplete" + setVideoRotationDegreeRequest.getRotationDegree());
                // The view receives the requested value, not one read back from the camera; for
                // example, setRotation(180) reports 180 after success.
                if (getView() != null) {
                    ((CameraRotationView) getView()).onRotationSet(rotation);
                }
            }

            @Override
            public void onError(IOTResponse response) {

                AppLog.debug("KCSetRotationPresenter", "KC setRotation: onException " + response.getException().getMessage());
                if (getView() != null) {
                    ((CameraRotationView) getView()).showError();
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {

                AppLog.debug("KCSetRotationPresenter", "KC setRotation: onFailed " + response.getErrorCode());
                if (getView() != null) {
                    ((CameraRotationView) getView()).showError();
                }
            }
        });
    }
}
