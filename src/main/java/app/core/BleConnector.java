/*
 * Keeps one shared BLE robot session and exposes connecting and sending as RxJava observables.
 * connect closes any existing session and opens a new one only when the returned observable is
 * subscribed. subscribe emits connection results on the Android main thread, adds the status
 * listener when the error code is 0, and turns stream errors into an ErrorResponse item. sendJson
 * and sendString write to whichever session is active on the io scheduler, so connect must run
 * first.
 */
package app.core;

import android.app.Application;

import app.functional.ThrowingConsumer;
import app.functional.ThrowingFunction;
import app.response.ErrorResponse;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import app.tmp.RobotSession;
import app.tmp.ClientStatusListener;
import app.tmp.common.BusinessError;
import app.tmp.common.BusinessRequest;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.tmp.exception.TPGeneralNetworkException;
import com.midetec.common.json.JsonUtils;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import transport.config.BleTransportConfig;

public class BleConnector {
    private ConnectionCallback listener;

    /**
     * Error callbacks from a session close the active connection and then call the registered
     * ConnectionCallback, if one is set.
     */
    private ClientStatusListener connectionListener = new ClientStatusListener() {
        @Override
        public void onConnected(RobotSession robotSession) {

        }

        @Override
        public void onConnectionError(ErrorResponse errorResponse, RobotSession robotSession) {

            closeActive();
            if (listener != null) {
                listener.onConnected();
            }
        }

        @Override
        public void onDisconnected(RobotSession robotSession) {

        }
    };

    /**
     * The returned stream does not end with an error. Any Throwable becomes one final
     * ErrorResponse after the session is released.
     */
    private Observable subscribe(RobotSession session) {
        return session.connect().observeOn(AndroidSchedulers.mainThread()).doOnNext(new ThrowingConsumer() {

            public void handleResponse(ErrorResponse errorResponse) {
                // Error code 0 is the only case that adds the status listener, so failed attempts
                // get no further callbacks.
                if (errorResponse.getErrCode() == 0 && connectionListener != null) {
                    session.addListener(connectionListener);
                }
            }

            @Override
            public void accept(Object ret) {
                handleResponse((ErrorResponse) ret);
            }
        }).onErrorReturn(new ThrowingFunction() {
            // TPGeneralNetworkException keeps its own code and message. Any other Throwable maps
            // to code -1 with its toString text.
            public ErrorResponse toErrorResponse(Throwable throwable) {
                session.release();
                if (throwable instanceof TPGeneralNetworkException) {
                    final TPGeneralNetworkException tpGeneralNetworkException = (TPGeneralNetworkException) throwable;
                    return new ErrorResponse(tpGeneralNetworkException.getErrCode(), tpGeneralNetworkException.getErrMsg());
                }
                return new ErrorResponse(-1, throwable.toString());
            }

            @Override
            public Object apply(Object ret) {
                return toErrorResponse((Throwable) ret);
            }
        });
    }

    /**
     * The nested holder class creates the singleton lazily, when getInstance first touches it, and
     * class loading makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static final BleConnector instance = new BleConnector();

        public static BleConnector getInstance() {
            return instance;
        }
    }

    public static BleConnector getInstance() {
        return BleConnector.InstanceHolder.getInstance();
    }

    /**
     * This field is static, so every caller of the singleton shares one session.
     */
    private static RobotSession activeConnection;

    public Observable connect(Application application, final BleTransportConfig config) {
        // The Boolean passed in is ignored. flatMap defers closing and creating the session until
        // subscription, so an unsubscribed result has no effect.
        return Observable.just(false).flatMap(new ThrowingFunction() {

            // Each call closes the previous session before replacing activeConnection.
            public ObservableSource startConnection(Boolean dataVisibility) {
                closeActive();
                activeConnection = new RobotSession(config);
                return subscribe(activeConnection);
            }

            @Override
            public Object apply(Object ret) {
                return startConnection((Boolean) ret);
            }
        });
    }

    /**
     * Disconnects and then releases the session. The field keeps its reference afterwards, so a
     * later call repeats both calls on the same object.
     */
    public void closeActive() {
        if (activeConnection != null) {
            activeConnection.disconnect();
            activeConnection.release();
        }
    }

    /**
     * Requires an active session because the field is dereferenced directly. The request is
     * serialized to JSON, and the bytes use the platform default charset.
     */
    public Observable sendJson(Object request) {
        return activeConnection.send(new BusinessRequest((short) 0, JsonUtils.toJSON(request).getBytes()))
                .subscribeOn(Schedulers.io()).map(new ThrowingFunction() {
                    public TPDeviceResponse toDeviceResponse(BusinessError errorResult) {

                        AppLog.debug("BLEConnectServiceManager", new String(errorResult.getData()));
                        return new TPDeviceResponse(null, null, new String(errorResult.getData()));
                    }

                    @Override
                    public Object apply(Object ret) {
                        return toDeviceResponse((BusinessError) ret);
                    }
                });
    }

    /**
     * Sends the raw bytes of the string without mapping the response. The type argument is not
     * read.
     */
    public Observable sendString(String request, Class type) {
        return activeConnection.send(new BusinessRequest((short) 0, request.getBytes()))
                .subscribeOn(Schedulers.io());
    }

    public void setListener(ConnectionCallback listener) {
        this.listener = listener;
    }
}
