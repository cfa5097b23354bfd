package app.tmp;

import com.jaltatia.tmp.enumerate.EnumTMPClientStatus;
import com.jaltatia.tpble.EnumBLEStatus;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.response.ErrorResponse;
import app.tmp.common.BusinessError;
import app.tmp.common.BusinessRequest;
import ble.BleCallback;
import ble.BleConfig;
import ble.BleManagerPresenter;
import ble.BleResult;
import io.reactivex.Observable;
import transport.config.BleTransportConfig;
import transport.config.TransportConfig;

/**
 * The app's side of a TMP session with a device over BLE: the GATT link at the bottom, a
 * TmpConnection on it and a TransferBusinessLayer on top, which carries the business requests.
 * Listeners hear when the session connects, fails or is disconnected.
 */
public class RobotSession implements BusinessLayer.StatusListener {

    /** Used when the config leaves the timeout at -1; as long as RobotClient waits for a transport. */
    private static final int DEFAULT_CONNECT_TIMEOUT_MS = 30000;

    private final TransportConfig config;
    private final List<ClientStatusListener> listeners = new CopyOnWriteArrayList<>();
    private BleLayer bleLayer;
    private TmpConnection connection;
    private TransferBusinessLayer businessLayer;
    private volatile EnumTMPClientStatus status;

    public RobotSession(TransportConfig config) {
        this.config = config;
    }

    /**
     * Opens the BLE link, runs the TMP handshake and the business layer's first fetch. Emits one
     * ErrorResponse: code 0 once the session is connected, else the step that failed.
     */
    public Observable<ErrorResponse> connect() {
        ErrorResponse invalid = config.validate();
        if (invalid.getErrCode() != 0) {
            return Observable.just(invalid);
        }
        BleTransportConfig bleConfig = (BleTransportConfig) config;
        if (businessLayer != null) {
            businessLayer.release();
        }
        if (connection != null) {
            connection.release();
        }
        if (bleLayer != null) {
            bleLayer.release();
        }
        bleLayer = new BleLayer(bleConfig);
        connection = new TmpConnection((byte) 0, (byte) 0, bleLayer);
        businessLayer = new TransferBusinessLayer(connection);
        businessLayer.addListener(this);
        return bleLayer.open()
                .flatMap(result -> result.getErrCode() != 0
                        ? Observable.<Object>just(result) : (Observable<Object>) connection.start())
                .flatMap(result -> ((ErrorResponse) result).getErrCode() != 0
                        ? Observable.<Object>just(result) : (Observable<Object>) businessLayer.fetch().toObservable())
                .map(result -> (ErrorResponse) result);
    }

    public Observable<BusinessError> send(BusinessRequest request) {
        if (businessLayer == null) {
            return Observable.just(new BusinessError(-1216));
        }
        return businessLayer.send(request).toObservable().map(result -> (BusinessError) result);
    }

    /** CONNECTED while the business layer is connected, null otherwise. */
    public EnumTMPClientStatus getStatus() {
        return status;
    }

    /** A new listener is told at once when the session is already connected. */
    public void addListener(ClientStatusListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
            if (status == EnumTMPClientStatus.TMPCLIENT_STATUS_CONNECTED) {
                listener.onConnected(this);
            }
        }
    }

    public void disconnect() {
        if (bleLayer != null) {
            bleLayer.close();
        }
        if (status == EnumTMPClientStatus.TMPCLIENT_STATUS_CONNECTED) {
            status = null;
            for (ClientStatusListener listener : listeners) {
                listener.onDisconnected(this);
            }
        }
    }

    /** Drops the layers and listeners; the session cannot be used afterwards. */
    public void release() {
        if (businessLayer != null) {
            businessLayer.release();
            businessLayer = null;
        }
        if (connection != null) {
            connection.release();
            connection = null;
        }
        if (bleLayer != null) {
            bleLayer.release();
            bleLayer = null;
        }
        listeners.clear();
        status = null;
    }

    @Override
    public void onConnecting(BusinessLayer layer) {
    }

    @Override
    public void onConnected(BusinessLayer layer) {
        status = EnumTMPClientStatus.TMPCLIENT_STATUS_CONNECTED;
        for (ClientStatusListener listener : listeners) {
            listener.onConnected(this);
        }
    }

    @Override
    public void onDisconnected(ErrorResponse error, BusinessLayer layer) {
        status = null;
        for (ClientStatusListener listener : listeners) {
            listener.onConnectionError(error, this);
        }
    }

    /**
     * The bottom TMP layer: writes go out over the GATT write characteristic in pieces of the
     * config's packet length, notified bytes are buffered until TmpConnection reads them.
     */
    private static final class BleLayer extends TmpBaseLayer implements BleCallback {
        private final BleManagerPresenter presenter;
        private final int packetLength;
        private final ByteArrayOutputStream received = new ByteArrayOutputStream();
        private boolean closed;

        BleLayer(BleTransportConfig config) {
            // BleTransportConfig holds the device address, GATT service, write and notify
            // characteristics in its first four fields.
            int timeout = config.getTimeoutMs() > 0 ? config.getTimeoutMs() : DEFAULT_CONNECT_TIMEOUT_MS;
            presenter = new BleManagerPresenter(new BleConfig(config.getTerminalUuid(), config.getUsername(),
                    config.getPassword(), config.getAppKey(), timeout), this);
            packetLength = config.getPacketLength();
        }

        Observable<ErrorResponse> open() {
            return presenter.connect().map(result -> {
                if (result.getCode() != 0) {
                    return new ErrorResponse(result.getCode(), result.getMessage());
                }
                synchronized (received) {
                    closed = false;
                    received.reset();
                }
                for (TmpLayerListener listener : listeners) {
                    listener.onParentConnected(this);
                }
                return new ErrorResponse();
            });
        }

        @Override
        public void execute() {
            open().subscribe();
        }

        /** Blocks until length bytes have arrived or the link is closed. */
        @Override
        public Observable<byte[]> read(int length) {
            return Observable.fromCallable(() -> {
                synchronized (received) {
                    while (received.size() < length && !closed) {
                        received.wait();
                    }
                    if (received.size() < length) {
                        throw new com.jaltatia.tmp.exception.TPGeneralNetworkException(-1201);
                    }
                    byte[] all = received.toByteArray();
                    received.reset();
                    received.write(all, length, all.length - length);
                    return Arrays.copyOf(all, length);
                }
            });
        }

        @Override
        public Observable write(byte[] data) {
            return Observable.fromCallable(() -> {
                for (int from = 0; from < data.length; from += packetLength) {
                    byte[] piece = Arrays.copyOfRange(data, from, Math.min(data.length, from + packetLength));
                    BleResult result = (BleResult) presenter.sendData(piece).blockingFirst();
                    if (result.getCode() != 0) {
                        return new ErrorResponse(result.getCode(), result.getMessage());
                    }
                }
                return new ErrorResponse();
            });
        }

        @Override
        public void onStatusChanged(BleResult result, EnumBLEStatus bleStatus) {
            if (bleStatus == EnumBLEStatus.BLE_STATUS_DISCONNECTED) {
                wake();
                for (TmpLayerListener listener : listeners) {
                    listener.onConnectionLost(new ErrorResponse(result.getCode(), result.getMessage()), this);
                }
            }
        }

        @Override
        public void onDataReceived(byte[] data) {
            synchronized (received) {
                received.write(data, 0, data.length);
                received.notifyAll();
            }
        }

        void close() {
            presenter.disconnect();
        }

        void release() {
            presenter.clearCallback();
            presenter.detach();
            wake();
        }

        private void wake() {
            synchronized (received) {
                closed = true;
                received.notifyAll();
            }
        }
    }
}
