/*
 * Base presenter for the dimmer gesture pages. It builds a request for a dimmer, hands it to the
 * device implementation found for the dimmer's type and model, and sends any failure text to the
 * attached view. Failures can come two ways: as an exception thrown while the call is being
 * dispatched, which invoke catches, or as a response passed later to a Handler. A presenter passes
 * a Handler, or a subclass of it, to invoke.
 */
package customactions;

import android.util.Log;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.common.Request;
import com.midetec.iot.devices.DeviceContext;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

/**
 * Base of the dimmer gesture pages' presenters: sends a request to the dimmer and shows what fails.
 */
public abstract class DimmerRequestPresenter<V extends DimmerRequestPresenter.ErrorView> extends WeakViewPresenter<V> {

    /** A page that shows a failed request's message. */
    public interface ErrorView extends MvpView {
        void showError(String message);
    }

    /**
     * Log tag for every warning this presenter writes, set by the subclass.
     */
    private final String tag;
    protected final AppConfig appConfig;

    protected DimmerRequestPresenter(String tag, AppConfig appConfig) {
        this.tag = tag;
        this.appConfig = appConfig;
    }

    /**
     * Builds the IOTRequest from an IoT context made from appConfig and the device, then resolves
     * the implementation by device type and model and invokes it. Only exceptions thrown during
     * that resolve-and-dispatch reach this catch; results that arrive later go to the handler.
     */
    protected void invoke(DeviceContext device, Request request, AndroidResponseHandler handler) {
        IOTRequest iotRequest = new IOTRequest.RequestBuilder<>()
                .withIotContext(AppIotUtils.newIotContext(appConfig, device))
                .withRequest(request)
                .build();
        try {
            DeviceFactory.resolve(device.getDeviceType(), device.getModel())
                    .invoke(iotRequest, handler);
        } catch (Exception e) {
            AppLog.warn(tag, Log.getStackTraceString(e));
            // The view may have been detached, so the error is shown only while one is attached;
            // it is always logged.
            if (isViewAttached()) {
                getView().showError(String.valueOf(e.getMessage()));
            }
        }
    }

    /**
     * An inner (non-static) class, so it uses the enclosing presenter's tag and view. Success does
     * nothing here; a subclass overrides onSuccess2 to act on the result.
     */
    protected class Handler extends AndroidResponseHandler {
        @Override
        public void onSuccess2(IOTResponse iotResponse) {
        }

        @Override
        public void onError(IOTResponse iotResponse) {
            AppLog.warn(tag, Log.getStackTraceString(iotResponse.getException()));
            if (isViewAttached()) {
                // Prefers the exception's message and falls back to the response message when
                // there is no exception. String.valueOf turns a null message into the text "null"
                // rather than passing null to the view.
                getView().showError(String.valueOf(iotResponse.getException() == null ? iotResponse.getMsg() : iotResponse.getException().getMessage()));
            }
        }

        @Override
        public void onFailure2(IOTResponse iotResponse) {
            AppLog.warn(tag, "onFailure: " + iotResponse.getMsg());
            if (isViewAttached()) {
                getView().showError(String.valueOf(iotResponse.getMsg()));
            }
        }
    }
}
