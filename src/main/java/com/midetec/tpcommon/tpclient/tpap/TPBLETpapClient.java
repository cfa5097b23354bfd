package com.midetec.tpcommon.tpclient.tpap;

import com.google.gson.JsonParser;
import com.jaltatia.tpble.EnumBLEStatus;
import com.midetec.common.json.JsonUtils;
import com.midetec.iot.exceptions.IOTException;
import com.midetec.tpcommon.tpclient.TPDeviceResponse;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import ble.BleCallback;
import ble.BleConfig;
import ble.BleManagerPresenter;
import ble.BleResult;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.SingleSubject;

/**
 * TPAP client of a device reached over BLE. It connects through the GATT link its BleConfig
 * names, writes each request as JSON to the write characteristic, one request at a time, and reads
 * the reply from the notify characteristic, where a long reply comes in several parts.
 */
public class TPBLETpapClient implements BleCallback {

    /**
     * How long a request waits for its whole reply, as TPTpapClient waits for its post.
     */
    private static final long REQUEST_TIMEOUT_MS = 30000L;

    private final BleManagerPresenter link;
    private final Object sendLock = new Object();
    private final ByteArrayOutputStream received = new ByteArrayOutputStream();
    private SingleSubject<String> pendingReply;
    private volatile boolean connected;
    private TPBLETpapClientListener tpapClientListener;

    /**
     * Told when the link fails after the connect has succeeded.
     */
    public interface TPBLETpapClientListener {
        void onFailure(TPBLETpapClient client, Throwable exception);
    }

    public TPBLETpapClient(BleConfig config) {
        link = new BleManagerPresenter(config, this);
    }

    public void setTpapClientListener(TPBLETpapClientListener listener) {
        tpapClientListener = listener;
    }

    /**
     * Completes once the link is up and the notify characteristic subscribed; a result code other
     * than 0 fails it with that code and releases the link.
     */
    public Completable connect() {
        return link.connect().firstOrError().flatMapCompletable(result -> {
            if (result.getCode() == 0) {
                connected = true;
                return Completable.complete();
            }
            link.detach();
            return Completable.error(new IOTException(result.getCode(), result.getMessage()));
        });
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Drops the link; a request still waiting for its reply fails.
     */
    public void close() {
        connected = false;
        link.clearCallback();
        link.disconnect();
        link.detach();
        failPending(new IOTException(-9003, "BLE TPAP client closed"));
    }

    /**
     * Emits the reply as a TPDeviceResponse holding its JSON, the form the other device clients
     * answer in.
     */
    public Observable request(Object request) {
        return Observable.fromCallable(() -> (Object) new TPDeviceResponse(null, null, send(request)))
                .subscribeOn(Schedulers.io());
    }

    private String send(Object request) throws Exception {
        synchronized (sendLock) {
            SingleSubject<String> reply = SingleSubject.create();
            synchronized (received) {
                received.reset();
                pendingReply = reply;
            }
            BleResult result = (BleResult) link.sendData(JsonUtils.toJSON(request).getBytes(StandardCharsets.UTF_8)).blockingFirst();
            if (result.getCode() != 0) {
                failPending(new IOTException(result.getCode(), "BLE TPAP request not sent"));
            }
            try {
                return reply.timeout(REQUEST_TIMEOUT_MS, TimeUnit.MILLISECONDS).blockingGet();
            } finally {
                synchronized (received) {
                    if (pendingReply == reply) {
                        pendingReply = null;
                    }
                }
            }
        }
    }

    /**
     * The parts of a reply are gathered until they read as one whole JSON value.
     */
    @Override
    public void onDataReceived(byte[] data) {
        SingleSubject<String> reply;
        String text;
        synchronized (received) {
            if (pendingReply == null || data == null) {
                return;
            }
            received.write(data, 0, data.length);
            text = new String(received.toByteArray(), StandardCharsets.UTF_8);
            try {
                JsonParser.parseString(text);
            } catch (RuntimeException incomplete) {
                return;
            }
            reply = pendingReply;
            pendingReply = null;
            received.reset();
        }
        reply.onSuccess(text);
    }

    @Override
    public void onStatusChanged(BleResult result, EnumBLEStatus status) {
        if (status != EnumBLEStatus.BLE_STATUS_DISCONNECTED || !connected) {
            return;
        }
        connected = false;
        IOTException failure = new IOTException(result.getCode(), "BLE link lost");
        failPending(failure);
        TPBLETpapClientListener listener = tpapClientListener;
        if (listener != null) {
            listener.onFailure(this, failure);
        }
    }

    private void failPending(Throwable error) {
        SingleSubject<String> reply;
        synchronized (received) {
            reply = pendingReply;
            pendingReply = null;
            received.reset();
        }
        if (reply != null) {
            reply.onError(error);
        }
    }
}
