/*
 * Sends Kasa device requests either to the cloud through a CloudClient or locally through a smart
 * device object resolved for the current device. Each path is offered both as a callback method
 * and as an RxJava Observable. The client holds a device context and a user context, set together
 * by the constructor or updateTransport, and buildIotRequest builds every request from them. The
 * post methods wrap the send methods: each subscription triggers one send, and the handler
 * callbacks become one emitted response followed by completion, or an IoTException carrying the
 * response's code or a fixed fallback.
 */
package app.kasa2;

import com.jaltatia.cloud.context.TCAccountBean;
import com.jaltatia.libiotcloud.exception.IoTException;
import com.jaltatia.libkasanetwork.bean.ALKasaDevice;
import com.jaltatia.libkasanetwork.bean.KasaDeviceContext;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.UserContext;
import com.midetec.iot.common.Request;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.discovery.DiscoveryUtils;
import com.midetec.iot.factory.ContextFactory;
import com.midetec.iotclient.CloudClient;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import app.iot.util.IotUtils;
import app.logging2.AppLog;
import cloud.CloudContext;

public class KasaClient {
    /**
     * Tag given to the verbose log when no smart device can be resolved.
     */
    private static final String TAG = "a";
    /**
     * Both fields stay null after the no-argument constructor; requests are then built with a null
     * user context and a new DeviceContextImpl.
     */
    private KasaDeviceContext deviceContext;
    private UserContext userContext;

    public KasaClient() {

    }

    /**
     * The log line reads kasaDeviceContext before anything else, so passing null throws a
     * NullPointerException; the string argument goes on to IotUtils.toUserContext together with
     * the account bean.
     */
    public KasaClient(KasaDeviceContext kasaDeviceContext, String str) {
        AppLog.logWarning("KasaClient getDeviceIdMD5 " + kasaDeviceContext.getDeviceIdMD5() + "kasaDeviceContext=" + kasaDeviceContext.hashCode());
        updateContexts(kasaDeviceContext, str);
    }

    private IOTRequest buildIotRequest(Request request) {
        // Each request gets a new IOTContext, and resolveDeviceContext runs again here, so the
        // device context is resolved anew every time a request is built.
        IOTContext newIOTContext = ContextFactory.newIOTContext(this.userContext, resolveDeviceContext());
        return IOTRequest.builder().iotContext(newIOTContext).request(request).build();
    }

    private UserContext createUserContext(KasaDeviceContext kasaDeviceContext2, String str) {
        CloudContext accountContext;
        TCAccountBean accountBean;
        // A missing device context and a missing account context both lead to a null account bean,
        // which is still passed on with the string argument rather than stopping here.
        if (kasaDeviceContext2 == null || (accountContext = kasaDeviceContext2.getAccountContext()) == null) {
            accountBean = null;
        } else {
            accountBean = accountContext.getAccountBean();
        }
        return IotUtils.toUserContext(accountBean, str);
    }

    private DeviceContext resolveDeviceContext() {
        KasaDeviceContext kasaDeviceContext = this.deviceContext;
        if (kasaDeviceContext == null) {
            return new DeviceContextImpl();
        }
        // The IoT device is cast to ALKasaDevice, so the context must hold a Kasa device or the
        // cast throws.
        ALKasaDevice aLKasaDevice = (ALKasaDevice) kasaDeviceContext.getIoTDevice();
        if (aLKasaDevice == null) {
            return new DeviceContextImpl();
        }
        // Called before getLocalIoTDevice on every resolution, so each call of this method repeats
        // this step, including the two calls inside each of the post methods' log lines.
        aLKasaDevice.createUpdateDeviceContext();
        return aLKasaDevice.getLocalIoTDevice();
    }

    private void updateContexts(KasaDeviceContext kasaDeviceContext2, String str) {
        // Both contexts are replaced together so the user context is always derived from the
        // device context just stored.
        this.deviceContext = kasaDeviceContext2;
        this.userContext = createUserContext(kasaDeviceContext2, str);
    }

    /**
     * Nothing is sent until subscription, and each new subscriber sends the request again. On
     * onError the exception takes the response's error code, or -10003 if it has none, and -10004
     * when the response is null. On onFailure2 it takes the code or -10001, and -10002 for a null
     * response.
     */
    public Observable<IOTResponse> postCloudRequest(final CloudClient cloudClient, final Request request) {
        return Observable.create(new ObservableOnSubscribe<IOTResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<IOTResponse> observableEmitter) {
                // When cloudClient is null, sendCloudRequest calls onFailure2 at once on the
                // subscribing thread, so the Observable errors with -10001 unless that response
                // carries an error code.
                sendCloudRequest(cloudClient, request, new AndroidResponseHandler() {
                    @Override
                    public void onError(IOTResponse iOTResponse) {
                        if (iOTResponse != null) {
                            Integer errorCode = iOTResponse.getErrorCode();
                            observableEmitter.onError(new IoTException(errorCode != null ? errorCode.intValue() : -10003, iOTResponse.getMsg()));
                            return;
                        }
                        observableEmitter.onError(new IoTException(-10004, "KasaClient postRequest onException response is null"));
                    }

                    @Override
                    public void onFailure2(IOTResponse iOTResponse) {
                        if (iOTResponse != null) {
                            Integer errorCode = iOTResponse.getErrorCode();
                            observableEmitter.onError(new IoTException(errorCode != null ? errorCode.intValue() : -10001, iOTResponse.getMsg()));
                            return;
                        }
                        observableEmitter.onError(new IoTException(-10002, "KasaClient postRequest onFailed response is null"));
                    }

                    @Override
                    public void onSuccess2(IOTResponse iOTResponse) {
                        // Success yields exactly one item followed by completion.
                        observableEmitter.onNext(iOTResponse);
                        observableEmitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Uses the same code mapping as postCloudRequest, but the request goes to the locally resolved
     * smart device and every outcome is logged.
     */
    public Observable<IOTResponse> postRequest(final Request request) {
        return Observable.create(new ObservableOnSubscribe<IOTResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<IOTResponse> observableEmitter) {
                sendRequest(request, new AndroidResponseHandler() {
                    @Override
                    public void onError(IOTResponse iOTResponse) {
                        if (iOTResponse != null) {
                            AppLog.logWarning("postRequest onException code=" + iOTResponse.getErrorCode() + " msg=" + iOTResponse.getMsg());
                            Integer errorCode = iOTResponse.getErrorCode();
                            observableEmitter.onError(new IoTException(errorCode != null ? errorCode.intValue() : -10003, iOTResponse.getMsg()));
                            return;
                        }
                        AppLog.logWarning("postRequest onException response is null");
                        observableEmitter.onError(new IoTException(-10004, "KasaClient postRequest onException response is null"));
                    }

                    @Override
                    public void onFailure2(IOTResponse iOTResponse) {
                        if (iOTResponse != null) {
                            AppLog.logWarning("postRequest onFailed code=" + iOTResponse.getErrorCode() + " msg=" + iOTResponse.getMsg() + "model=" + resolveDeviceContext().getDeviceModel() + "__deviceId=" + resolveDeviceContext().getDeviceId());
                            Integer errorCode = iOTResponse.getErrorCode();
                            observableEmitter.onError(new IoTException(errorCode != null ? errorCode.intValue() : -10001, iOTResponse.getMsg()));
                            return;
                        }
                        AppLog.logWarning("postRequest onFailed response is null");
                        observableEmitter.onError(new IoTException(-10002, "KasaClient postRequest onFailed response is null"));
                    }

                    @Override
                    public void onSuccess2(IOTResponse iOTResponse) {
                        AppLog.logWarning("postRequest onComplete" + resolveDeviceContext().getDeviceModel() + "__deviceId=" + resolveDeviceContext().getDeviceId());
                        observableEmitter.onNext(iOTResponse);
                        observableEmitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Like postRequest, except sendRequestByModel picks the target device object from the first
     * argument and the device's cleaned model.
     */
    public Observable<IOTResponse> postRequestToDevice(final String str, final Request request) {
        return Observable.create(new ObservableOnSubscribe<IOTResponse>() {
            @Override
            public void subscribe(final ObservableEmitter<IOTResponse> observableEmitter) {
                sendRequestByModel(str, request, new AndroidResponseHandler() {
                    @Override
                    public void onError(IOTResponse iOTResponse) {
                        if (iOTResponse != null) {
                            AppLog.logWarning("postRequest onException code=" + iOTResponse.getErrorCode() + " msg=" + iOTResponse.getMsg());
                            Integer errorCode = iOTResponse.getErrorCode();
                            observableEmitter.onError(new IoTException(errorCode != null ? errorCode.intValue() : -10003, iOTResponse.getMsg()));
                            return;
                        }
                        AppLog.logWarning("postRequest onException response is null");
                        observableEmitter.onError(new IoTException(-10004, "KasaClient postRequest onException response is null"));
                    }

                    @Override
                    public void onFailure2(IOTResponse iOTResponse) {
                        if (iOTResponse != null) {
                            AppLog.logWarning("postRequest onFailed code=" + iOTResponse.getErrorCode() + " msg=" + iOTResponse.getMsg() + "model=" + resolveDeviceContext().getDeviceModel() + "__deviceId=" + resolveDeviceContext().getDeviceId());
                            Integer errorCode = iOTResponse.getErrorCode();
                            observableEmitter.onError(new IoTException(errorCode != null ? errorCode.intValue() : -10001, iOTResponse.getMsg()));
                            return;
                        }
                        AppLog.logWarning("postRequest onFailed response is null");
                        observableEmitter.onError(new IoTException(-10002, "KasaClient postRequest onFailed response is null"));
                    }

                    @Override
                    public void onSuccess2(IOTResponse iOTResponse) {
                        AppLog.logWarning("postRequest onComplete" + resolveDeviceContext().getDeviceModel() + "__deviceId=" + resolveDeviceContext().getDeviceId());
                        observableEmitter.onNext(iOTResponse);
                        observableEmitter.onComplete();
                    }
                });
            }
        });
    }

    /**
     * A null client is reported through onFailure2 with an ERROR response instead of throwing, so
     * the caller hears back through the handler in that case too.
     */
    public void sendCloudRequest(CloudClient cloudClient, Request request, AndroidResponseHandler androidResponseHandler) {
        if (cloudClient == null) {
            androidResponseHandler.onFailure2(new IOTResponse<>(IOTResponseStatus.ERROR, "cloudClient is null"));
        } else {
            cloudClient.invoke(buildIotRequest(request), androidResponseHandler);
        }
    }

    public void sendRequest(Request request, AndroidResponseHandler androidResponseHandler) {
        // The request is built before the device is resolved, and both steps call
        // resolveDeviceContext, so the device context is resolved twice per send.
        IOTRequest buildIotRequest = buildIotRequest(request);
        // A null result is reported as an onFailure2 ERROR response, which the post wrappers turn
        // into IoTException -10001 when that response carries no code.
        SmartDevice resolveSmartDevice = IotUtils.resolveSmartDevice(resolveDeviceContext(), buildIotRequest);
        if (resolveSmartDevice == null) {
            AppLog.logVerboseTagged(TAG, "Could not resolve smart device");
            androidResponseHandler.onFailure2(new IOTResponse<>(IOTResponseStatus.ERROR, "KasaClient postRequest smartDevice is null"));
            return;
        }
        resolveSmartDevice.invoke(buildIotRequest, androidResponseHandler);
    }

    public void sendRequestByModel(String str, Request request, AndroidResponseHandler androidResponseHandler) {
        IOTRequest buildIotRequest = buildIotRequest(request);
        // The device object comes from DeviceFactory.resolve with the first argument and a model
        // string from DiscoveryUtils.cleanUpDeviceModel, built from the current model and hardware
        // version. The result is cast to AbstractSmartDevice, so a resolved object of another type
        // throws ClassCastException.
        AbstractSmartDevice abstractSmartDevice = (AbstractSmartDevice) DeviceFactory.resolve(str, DiscoveryUtils.cleanUpDeviceModel(resolveDeviceContext().getModel(), resolveDeviceContext().getHardwareVersion()));
        if (abstractSmartDevice == null) {
            AppLog.logVerboseTagged(TAG, "Could not resolve smart device");
            androidResponseHandler.onFailure2(new IOTResponse<>(IOTResponseStatus.ERROR, "KasaClient postRequest smartDevice is null"));
            return;
        }
        abstractSmartDevice.invoke(buildIotRequest, androidResponseHandler);
    }

    /**
     * Replaces both contexts like the constructor, then runs createUpdateDeviceContext on the new
     * device at once rather than at the next request; a null kasaDeviceContext2 throws in the
     * first log line.
     */
    public void updateTransport(KasaDeviceContext kasaDeviceContext2, String str) {
        AppLog.logWarning("KasaClient updateTransport getDeviceIdMD5 " + kasaDeviceContext2.getDeviceIdMD5() + "kasaDeviceContext=" + kasaDeviceContext2.hashCode());
        updateContexts(kasaDeviceContext2, str);
        ALKasaDevice aLKasaDevice = (ALKasaDevice) kasaDeviceContext2.getIoTDevice();
        if (aLKasaDevice != null) {
            AppLog.logWarning("KasaClient updateTransport");
            aLKasaDevice.createUpdateDeviceContext();
        }
    }
}
