/*
 * Manages one BLE client that speaks TPAP to a device, shared through a lazily created singleton.
 * connect closes any earlier client, builds and connects a new one, and maps the outcome to an
 * ErrorResponse of 0 or -1 on the main thread. On success it installs a failure listener that
 * closes the client and notifies the registered ConnectionCallback. sendRequest then forwards
 * requests to the connected client.
 */
package app.core;

import app.logging2.AppLog;
import app.response.ErrorResponse;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import ble.BleConfig;
import com.midetec.iot.exceptions.IOTException;
import com.midetec.tpcommon.tpclient.tpap.TPBLETpapClient;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class BleTpapManager {

    /**
     * Static, so it persists across calls; disconnect closes the client but keeps the reference,
     * so sendRequest checks isConnected as well as null.
     */
    private static TPBLETpapClient connectedClient;
    private ConnectionCallback listener;

    private final TPBLETpapClient.TPBLETpapClientListener clientListener = new TPBLETpapClient.TPBLETpapClientListener() {
        @Override
        public void onFailure(TPBLETpapClient client, Throwable exception) {
            disconnect();
            if (listener != null) {
                listener.onConnected();
            }
        }
    };

    public static BleTpapManager getInstance() {
        return BleManagerHolder.getInstance();
    }

    public void disconnect() {
        if (connectedClient != null) {
            connectedClient.close();
        }
    }

    public Observable connect(String deviceId) {
        // Errors from building or connecting become false through onErrorReturnItem, so a failed
        // connection does not end the returned Observable with an error.
        return Observable.just(deviceId)
                .flatMapCompletable(ignored -> {
                    // Service and characteristic UUIDs follow the 16-bit Bluetooth base UUID form;
                    // 200 is passed through as BleConfig's timeout.
                    BleConfig config = new BleConfig(deviceId,
                            "00008926-0000-1000-8000-00805f9b34fb",
                            "00008882-0000-1000-8000-00805f9b34fb",
                            "00008883-0000-1000-8000-00805f9b34fb",
                            200);
                    // Closes any previous client before the field is overwritten.
                    disconnect();
                    connectedClient = new TPBLETpapClient(config);
                    return connectedClient.connect();
                })
                .andThen(Observable.just(true))
                .onErrorReturnItem(false)
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(this::handleConnectResult);
    }

    private ObservableSource handleConnectResult(Boolean result) {
        AppLog.logDebugTagged("TpapBLEServiceManager", "BLE connect device success: " + result);
        if (result) {
            // The failure listener is attached only after a successful connect.
            connectedClient.setTpapClientListener(clientListener);
            return Observable.just(new ErrorResponse(0));
        } else {
            disconnect();
            return Observable.just(new ErrorResponse(-1));
        }
    }

    /**
     * Send request to the BLE device through TPAP protocol
     * @param request request body
     * @return {@link TPBLETpapClient#request(Object)}
     */
    public Observable sendRequest(Object request) {
        if (connectedClient == null || !connectedClient.isConnected()) {
            // Returned as an error Observable with code -9003 rather than thrown.
            return Observable.error(new IOTException(Integer.valueOf(-9003), "TLA Client is null"));
        }
        return connectedClient.request(request);
    }

    public void setListener(ConnectionCallback listener) {
        this.listener = listener;
    }

    private static abstract class BleManagerHolder {

        private static final BleTpapManager instance = new BleTpapManager();

        static BleTpapManager getInstance() {
            return instance;
        }
    }
}
