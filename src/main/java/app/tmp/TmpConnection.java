/*
 * Runs one logical TMP link on top of a parent TmpLayer: a handshake when remoteId is 0, framed
 * sends with sequence numbers and CRC32, and a read loop that turns incoming frames into Message2
 * values. connectedSubject says the parent is up and gates every send. stateSubject says this link
 * is up and is errored on disconnect. responseSubject carries decoded frames, fed by ReadLoop
 * through a worker pool, and each request subscribes to it after writing and takes the first
 * matching message. Expected order: construct, receive onParentConnected to start reading, call
 * start, then send; release tears it all down.
 */
package app.tmp;

import protocol.packet.Message2;
import protocol.packet.ResponseHeader;
import protocol.packet.TmpRequest;

import com.jaltatia.tmp.enumerate.EnumTMPLayerStatus;
import com.jaltatia.tmp.exception.TPGeneralNetworkException;

import app.response.DataResponse;
import app.response.ErrorResponse;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;

import lombok.SneakyThrows;

import codec.ByteCodec;
import app.tmp.common.PacketChecker;

public class TmpConnection implements TmpLayer.TmpLayerListener {
    /**
     * Raw list of TmpConnectionListener, and every access locks on the list itself.
     */
    private final List listeners;
    private TmpLayer parentLayer;
    private byte localId;
    /**
     * Package-visible so ReadLoop can choose the frame reader: 0 selects readFrame, anything else
     * selects readFrameAlt.
     */
    byte remoteId;
    private int requestSeq = 1;

    /**
     * Synchronized so concurrent sendCommand calls never share a sequence; the first call returns
     * 1, the next 2, and so on.
     */
    private synchronized int nextSequence() {
        return requestSeq++;
    }

    private EnumTMPLayerStatus layerStatus = EnumTMPLayerStatus.TMP_LAYER_STATUS_IDLE;
    
    /**
     * Serialized so worker threads can call onNext concurrently; ReadLoop nulls it on exit, which
     * turns emitResponse and emitError into no-ops.
     */
    io.reactivex.subjects.Subject responseSubject = io.reactivex.subjects.PublishSubject.create().toSerialized();
    private ExecutorService singleExecutor = Executors.newSingleThreadExecutor();

    /**
     * Decoded frames are emitted from these four threads, so subscribers may see responses in a
     * different order than they were read.
     */
    ExecutorService workerPool = Executors.newFixedThreadPool(4);

    /**
     * Gets TRUE when the parent connects and an error when it is lost; as a BehaviorSubject it
     * replays TRUE, so take(1) waits only until the parent has connected once.
     */
    io.reactivex.subjects.Subject connectedSubject = io.reactivex.subjects.BehaviorSubject.create().toSerialized();
    /**
     * Gets TRUE from setConnected and is errored by setDisconnected; sends wait on it so none goes
     * out before this link is up.
     */
    private io.reactivex.subjects.Subject stateSubject = io.reactivex.subjects.BehaviorSubject.create().toSerialized();

    private ErrorResponse lastError = new ErrorResponse(-1);

    private void notifyListeners() {
        synchronized (listeners) {
            for (Object listener : listeners) {
                notifyListener((TmpConnectionListener) listener);
            }
        }
    }

    /**
     * Maps the current status to one callback; any other status, such as the initial idle one,
     * calls nothing.
     */
    private void notifyListener(TmpConnectionListener listener) {
        switch (layerStatus) {
            case TMP_LAYER_STATUS_CONNECTING:
                listener.onConnecting(this);
                break;
            case TMP_LAYER_STATUS_CONNECTED:
                listener.onConnected(this);
                break;
            case TMP_LAYER_STATUS_DISCONNECTED:
                listener.onDisconnected(lastError, this);
                break;
            default:
                break;
        }
    }

    @SneakyThrows
    final Observable readFrame() {
        // Failures are thrown through @SneakyThrows and reach ReadLoop's error handler, which ends
        // the loop.
        if (parentLayer == null) {
            throw (new TPGeneralNetworkException(-1201));
        }
        // The first two bytes must echo this link's ids, localId then remoteId; a mismatch
        // disconnects with -1202 or -1203.
        byte[] src = parentLayer.read(2).blockingFirst();
        if (localId != src[0]) {
            setDisconnected(new ErrorResponse(-1202));
            throw (new TPGeneralNetworkException(-1201));
        }
        if (remoteId != src[1]) {
            setDisconnected(new ErrorResponse(-1203));
            throw (new TPGeneralNetworkException(-1201));
        }

        // The next two bytes hold the message type, then a second header byte that is kept as is.
        src = parentLayer.read(2).blockingFirst();
        Message2 msg;
        // Type 6 is an error frame: PacketChecker turns the status in its 12-byte header into the
        // exception thrown here after disconnecting.
        if (src[0] == 6) {
            byte[] headerBytes = parentLayer.read(12).blockingFirst();
            ResponseHeader h = new ResponseHeader(localId, remoteId, src[0], src[1], headerBytes);
            TPGeneralNetworkException e = PacketChecker.errorForStatus(h.getStatus());
            setDisconnected(new ErrorResponse(e.getErrCode(), e.getErrMsg()));
            throw e;

        } else if (src[0] == 5 || src[0] == 4) {
            byte[] headerBytes = parentLayer.read(12).blockingFirst();
            ResponseHeader h = new ResponseHeader(localId, remoteId, src[0], src[1], headerBytes);
            // The low 16 bits of getSequence give the payload size, so 0x00010020 yields 32 bytes
            // to read; 0 means no payload.
            int offset = h.getSequence() & 0xffff;
            msg = new Message2(h, offset > 0 ? parentLayer.read(offset).blockingFirst() : null);

            // check the CRC, computed with the verify code in its slot
            offset = h.getLength();
            // getLength holds the received CRC, saved in offset, and the slot is refilled with the
            // same fixed verify code sendCommand hashes with, before the CRC is recomputed.
            h.setLength(1516993677);
            src = msg.toBytes();
            CRC32 crc32 = new CRC32();
            crc32.update(src);
            // CRC32.getValue is an unsigned long, so the int cast compares only its low 32 bits
            // with the stored value.
            if (offset != (int) crc32.getValue()) {
                TPGeneralNetworkException e = new TPGeneralNetworkException(-1211);
                setDisconnected(new ErrorResponse(e.getErrCode(), e.getErrMsg()));
                throw e;
            }
            // Restores the received CRC so the emitted message keeps its original header.
            h.setLength(offset);
        } else {
            // Any other type is a bare four-byte frame with no header or payload read.
            TmpRequest req = new TmpRequest(localId, remoteId, src[0], src[1]);
            msg = new Message2(req);
        }
        return Observable.just(msg);
    }

    @SneakyThrows
    final Observable readFrameAlt() {
        if (parentLayer == null) {
            throw (new TPGeneralNetworkException(-1201));
        }
        byte[] src = parentLayer.read(2).blockingFirst();
        if (localId != src[0]) {
            setDisconnected(new ErrorResponse(-1202));
            throw (new TPGeneralNetworkException(-1201));
        }
        if (remoteId != src[1]) {
            setDisconnected(new ErrorResponse(-1203));
            throw (new TPGeneralNetworkException(-1201));
        }
        src = parentLayer.read(2).blockingFirst();
        Message2 msg;
        if (src[0] == 6) {
            TPGeneralNetworkException e = PacketChecker.errorForCode(src[1]);
            setDisconnected(new ErrorResponse(e.getErrCode(), e.getErrMsg()));
            throw e;
        } else {
            TmpRequest req = new TmpRequest(localId, remoteId, src[0], src[1]);

            if (src[0] == 5) {
                byte[] headerBytes = parentLayer.read(12).blockingFirst();
                ResponseHeader h = new ResponseHeader(localId, remoteId, src[0], src[1], headerBytes);
                int offset = h.getSequence() & 0xffff;
                msg = new Message2(h, offset > 0 ? parentLayer.read(offset).blockingFirst() : null);

                // check the CRC, computed with the verify code in its slot
                offset = h.getLength();
                h.setLength(1516993677);
                CRC32 crc32 = new CRC32();
                crc32.update(msg.toBytes());
                if (offset != (int) crc32.getValue()) {
                    TPGeneralNetworkException e = new TPGeneralNetworkException(-1211);
                    setDisconnected(new ErrorResponse(e.getErrCode(), e.getErrMsg()));
                    throw e;
                }
                h.setLength(offset);
            } else {
                msg = new Message2(req);
            }
        }

        return Observable.just(msg);
    }

    /**
     * Skips emission once the subject is gone or terminated, since a terminated Subject must not
     * get more events.
     */
    final void emitResponse(Message2 msg) {
        if (responseSubject != null
                && !responseSubject.hasThrowable()
                && !responseSubject.hasComplete()) {
            responseSubject.onNext(msg);
        }
    }

    /**
     * Only the first error reaches subscribers; later ones are dropped by the same guard.
     */
    final void emitError(Throwable t) {
        if (responseSubject != null
                && !responseSubject.hasThrowable()
                && !responseSubject.hasComplete()) {
            responseSubject.onError(t);
        }
    }

    private Observable sendPing() {
        TmpRequest request = new TmpRequest(localId, remoteId, (byte) 2, (byte) 0 /* reserved byte */);
        Message2 message = new Message2(request);
        return sendRequest(message);
    }

    /**
     * Waits for the parent, then writes the raw bytes with no sequence or CRC; fails once release
     * has dropped the parent.
     */
    private Observable sendRequest(final Message2 message) {
        return connectedSubject.take(1L).flatMap(aBoolean -> {
            if (parentLayer == null) {
                throw (new TPGeneralNetworkException(-1201));
            }
            return parentLayer.write(message.toBytes());
        });
    }

    /**
     * Handshake: send type 1, check the write result, then wait for the first incoming message of
     * type 2 or 3. Type 2 is answered with a ping whose write result decides success, and type 3
     * gives -1233. A zero code marks the link connected, and a thrown network error becomes a
     * DataResponse carrying its code.
     */
    private Observable connect() {
        TmpRequest request = new TmpRequest(localId, remoteId, (byte) 1, (byte) 0 /*reserved byte*/);
        Message2 message = new Message2(request);

        return sendRequest(message).flatMap(
                aBoolean -> {
                    ErrorResponse res = (ErrorResponse) aBoolean;
                    if (res.getErrCode() != 0) {
                        throw new TPGeneralNetworkException(res.getErrCode(), res.getErrMsg());
                    }
                    return responseSubject;
                }).filter(value -> {
            Message2 msg = (Message2) value;
            int t = msg.getHeader().getMessageType();
            return t == 2 || t == 3;
        }).take(1L).flatMap(value -> {
            Message2 msgAck = (Message2) value;
            if (msgAck.getHeader().getMessageType() == 2) {
                return sendPing();
            } else if (msgAck.getHeader().getMessageType() == 3) {
                return Observable.just(new ErrorResponse(-1233));
            } else {
                return Observable.just(new ErrorResponse(-1234));
            }
        }).doOnNext(
                aBoolean -> {
                    if (((ErrorResponse) aBoolean).getErrCode() == 0) {
                        setConnected();
                    }
                }).onErrorReturn(
                throwable -> {
                    if (throwable instanceof TPGeneralNetworkException) {
                        TPGeneralNetworkException e = (TPGeneralNetworkException) throwable;
                        return new DataResponse(e.getErrCode(), e.getErrMsg());
                    }
                    return new DataResponse(-1234);
                });
    }

    /**
     * Registers with the parent so its connect, loss and idle events reach this object; tmpLayer
     * must not be null.
     */
    TmpConnection(byte localId, byte remoteId, TmpLayer tmpLayer) {
        listeners = new ArrayList();
        this.localId = localId;
        this.remoteId = remoteId;
        this.parentLayer = tmpLayer;
        tmpLayer.registerListener(this);
    }

    final void shutdownWorkers() {
        if (workerPool != null) {
            workerPool.shutdown();
            workerPool = null;
        }
    }

    private void shutdownExecutor() {
        if (singleExecutor != null) {
            singleExecutor.shutdown();
            singleExecutor = null;
        }
    }

    private void startReadLoop() {
        // ReadLoop runs on the single executor, so only one loop reads frames at a time.
        singleExecutor.execute(new ReadLoop(this));
    }

    /**
     * Nulling connectedSubject also ends a running ReadLoop at its next check.
     */
    void release() {
        shutdownExecutor();
        shutdownWorkers();
        synchronized (listeners) {
            listeners.clear();
        }
        parentLayer = null;
        stateSubject = null;
        connectedSubject = null;
    }

    /**
     * With remoteId 0 the handshake runs; otherwise the link counts as connected at once and a
     * default ErrorResponse is returned.
     */
    Observable start() {
        if (remoteId == 0) {
            return connect();
        } else {
            setConnected();
            return Observable.just(new ErrorResponse());
        }
    }

    public byte getLocalId() {
        return localId;
    }

    public byte getRemoteId() {
        return remoteId;
    }

    /**
     * Duplicates are ignored, and the listener is then told the current state right away, outside
     * the lock.
     */
    public void addListener(TmpConnectionListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
        notifyListener(listener);
    }

    /**
     * Status changes only if its value is at most CONNECTED's; listeners are then notified and
     * stateSubject releases waiting sends.
     */
    protected void setConnected() {
        if (layerStatus.getValue() <=
                EnumTMPLayerStatus.TMP_LAYER_STATUS_CONNECTED.getValue()) {
            layerStatus = EnumTMPLayerStatus.TMP_LAYER_STATUS_CONNECTED;

            notifyListeners();

            stateSubject.onNext(Boolean.TRUE);
        }
    }

    /**
     * Uses the same guard against DISCONNECTED. The error is stored for later sendCommand calls,
     * and erroring stateSubject makes waiting sends end through their onErrorReturn.
     */
    protected void setDisconnected(ErrorResponse response) {
        if (layerStatus.getValue() <=
                EnumTMPLayerStatus.TMP_LAYER_STATUS_DISCONNECTED.getValue()) {
            layerStatus = EnumTMPLayerStatus.TMP_LAYER_STATUS_DISCONNECTED;

            lastError = response;

            notifyListeners();

            if (stateSubject != null && !stateSubject.hasComplete() && !stateSubject.hasThrowable()) {
                stateSubject.onError(
                        new TPGeneralNetworkException(response.getErrCode(), response.getErrMsg()));
            }
        }
    }

    @SuppressWarnings("all")
    Observable sendCommand(final Message2 msg, final byte type) {
        // A disconnected link answers at once with the stored error instead of queuing.
        if (layerStatus == EnumTMPLayerStatus.TMP_LAYER_STATUS_DISCONNECTED) {
            return Observable.just(
                    new DataResponse(lastError.getErrCode(), lastError.getErrMsg()));
        }

        final int sequence = nextSequence();

        // The header carries the type, payload length, new sequence and fixed verify code; the
        // verify code fills the CRC slot while the checksum is computed.
        msg.setHeader(new ResponseHeader(localId, remoteId, type, (byte) 0, msg.getPayloadLength(),
                (byte) 0, (byte) 0, sequence, 1516993677));

        // Waits first for the parent, then for this link's own connected state.
        return connectedSubject.take(1L).flatMap(aBoolean ->

                stateSubject.take(1L)).flatMap(aBoolean -> {
            if (parentLayer == null) {
                throw (new TPGeneralNetworkException(-1201));
            }
            byte[] sendData = msg.toBytes();
            CRC32 crc32 = new CRC32();
            // The checksum covers the whole frame with the verify code in place, then
            // ByteCodec.intToBytes output overwrites bytes 12 to 15 with it.
            crc32.update(sendData);
            // the CRC replaces the verify code at offset 12
            System.arraycopy(ByteCodec.intToBytes((int) crc32.getValue()), 0, sendData, 12, 4);
            return parentLayer.write(sendData);
        }).flatMap(aBoolean ->

                responseSubject).filter(value -> {
            Message2 msg1 = (Message2) value;

            // Matches the reply whose getOffset equals this request's sequence, so the third
            // command waits for a reply with offset 3.
            return msg1.getHeader() instanceof ResponseHeader
                    && sequence == ((ResponseHeader) msg1.getHeader()).getOffset();
        }).take(1L).map(value -> {
            Message2 msg1 = (Message2) value;
            // A non-zero header status becomes an error DataResponse, and a zero status wraps the
            // whole reply.
            ErrorResponse res = new ErrorResponse(((ResponseHeader) msg1.getHeader()).getStatus());
            if (res.getErrCode() != 0) {
                return new DataResponse(res.getErrCode(), res.getErrMsg());
            } else {
                return new DataResponse(msg1);
            }
        }).onErrorReturn(throwable -> {
            if (throwable instanceof TPGeneralNetworkException) {
                TPGeneralNetworkException e = (TPGeneralNetworkException) throwable;
                return new DataResponse(e.getErrCode(), e.getErrMsg());
            }
            return new DataResponse(-1);
        });
    }

    /**
     * Unlike sendCommand, writes the message as is, with no sequence, header rewrite or CRC. The
     * write result must carry code 0, and the first incoming message of the same type is the
     * reply.
     */
    Observable sendQuery(final Message2 msg) {
        return connectedSubject.take(1L)
                .flatMap(value -> stateSubject.take(1L)).flatMap(value -> {
                    if (parentLayer == null) {
                        throw (new TPGeneralNetworkException(-1201));
                    }
                    return parentLayer.write(msg.toBytes());

                }).flatMap(
                value -> {
                    ErrorResponse res = (ErrorResponse) value;
                    if (res.getErrCode() != 0) {
                        throw new TPGeneralNetworkException(res.getErrCode(), res.getErrMsg());
                    }
                    return responseSubject;
                }).filter(aBoolean ->
                msg.getHeader().getMessageType() == ((Message2) aBoolean).getHeader().getMessageType()
        ).take(1L).map(aBoolean -> new DataResponse((Message2) aBoolean))
                .onErrorReturn(throwable -> {
                    if (throwable instanceof TPGeneralNetworkException) {
                        TPGeneralNetworkException e = (TPGeneralNetworkException) throwable;
                        return new DataResponse(e.getErrCode(), e.getErrMsg());
                    }
                    return new DataResponse(-1);
                });
    }

    Observable sendStatus(final Message2 msg) {
        // Sends as a type 5 command, the type readFrame decodes with a header and payload.
        return sendCommand(msg, (byte) 5);
    }

    @Override
    public void onConnectionLost(ErrorResponse response, TmpLayer source) {
        TPGeneralNetworkException e =
                new TPGeneralNetworkException(response.getErrCode(), response.getErrMsg());
        if (connectedSubject != null && !connectedSubject.hasThrowable() && !connectedSubject.hasComplete()) {
            connectedSubject.onError(e);
        }
        emitError(e);
        setDisconnected(response);
    }

    @Override
    public void onParentConnected(TmpLayer source) {
        // After release the subject and executor are null, so a late parent event is ignored.
        if (connectedSubject == null || singleExecutor == null) {
            return;
        }
        connectedSubject.onNext(Boolean.TRUE);
        // Reading starts only after TRUE is emitted, which ReadLoop's take(1) on connectedSubject
        // needs before it can read.
        startReadLoop();
    }

    @Override
    public void onParentIdle(TmpLayer source) {
    }

    /**
     * Receives status changes; addListener also delivers the current status on registration.
     */
    public interface TmpConnectionListener {

        void onConnecting(TmpConnection connection);

        void onConnected(TmpConnection connection);

        void onDisconnected(ErrorResponse error, TmpConnection connection);
    }
}
