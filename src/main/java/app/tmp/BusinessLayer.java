/*
 * Manages one business channel's connection state on top of a shared TmpConnection and sends
 * request frames through it. Connection events arrive through the TmpConnectionListener callbacks.
 * They feed two replaying subjects: connectSubject tracks the transport, and connectedSubject
 * tracks this layer's own handshake, which subclasses confirm through markConnected. The mark
 * methods move status forward and report each change to registered StatusListeners. sendPacket
 * waits for the transport, sends one frame and checks that the reply's two-byte header matches the
 * type and sub-type given to the constructor.
 */
package app.tmp;

import protocol.packet.Frame;
import protocol.packet.Message2;
import protocol.packet.PacketHeader;

import com.jaltatia.tmp.enumerate.EnumTMPBusinessLayerStatus;
import com.jaltatia.tmp.exception.TPGeneralNetworkException;

import app.response.DataResponse;
import app.response.ErrorResponse;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import app.tmp.common.BusinessRequest;
import error.ErrorMessages;
import io.reactivex.subjects.Subject;
import io.reactivex.subjects.BehaviorSubject;

import java.util.ArrayList;
import java.util.List;

/**
 * 业务层
 */
public abstract class  BusinessLayer implements TmpConnection.TmpConnectionListener {

    /**
     * Callbacks are chosen by notifyListener from the current status, so a listener only ever
     * hears the state it is told about, never the idle state.
     */
    public interface StatusListener {
        void onConnecting(BusinessLayer businessLayer);

        void onDisconnected(ErrorResponse errorInfo, BusinessLayer businessLayer);

        void onConnected(BusinessLayer businessLayer);
    }

    /**
     * Starts idle, and the mark methods only replace it with a status of higher enum value, so it
     * moves forward only.
     */
    protected EnumTMPBusinessLayerStatus status = EnumTMPBusinessLayerStatus.TMP_BUSINESS_LAYER_STATUS_IDLE;

    /**
     * Guarded by synchronizing on the list itself; the raw list holds StatusListener instances
     * only.
     */
    private final List listeners = new ArrayList();

    /**
     * Used both to fill in a missing header on outgoing frames and to check the packet type of
     * every reply.
     */
    private byte expectedType;

    private byte expectedSubType;

    private TmpConnection connection;

    /**
     * Gets true from onConnected and an error from onDisconnected; because it is a
     * BehaviorSubject, a late subscriber still receives the latest value or the error.
     * toSerialized lets these calls come from different threads.
     */
    protected Subject connectSubject = BehaviorSubject.create().toSerialized();

    /**
     * Gets true from markConnected and an error from markDisconnected; subclasses wait on it
     * before sending business requests.
     */
    protected Subject connectedSubject = BehaviorSubject.create().toSerialized();

    /**
     * Replaced by the first error passed to markDisconnected; sendPacket and disconnected
     * listeners report it.
     */
    protected ErrorResponse lastError = new ErrorResponse(-1);

    /**
     * Listener callbacks run on the caller's thread while the list lock is held.
     */
    private void notifyListeners() {
        synchronized (listeners) {
            for (StatusListener listener : (List<StatusListener>)listeners) {
                notifyListener(listener);
            }
        }
    }

    private void notifyListener(StatusListener listener) {
        switch (status) {
        case TMP_BUSINESS_LAYER_STATUS_CONNECTING:
            listener.onConnecting(this);
            break;

        case TMP_BUSINESS_LAYER_STATUS_CONNECTED:
            listener.onConnected(this);
            break;

        case TMP_BUSINESS_LAYER_STATUS_DISCONNECTED:
            listener.onDisconnected(lastError, this);
            break;

        default:
            break;
        }
    }

    /**
     * Registering here means the connection's events reach this layer from construction on.
     */
    public BusinessLayer(
            byte expectedType,
            byte expectedSubType,
            TmpConnection connection) {
        this.expectedType = expectedType;
        this.expectedSubType = expectedSubType;
        this.connection = connection;

        connection.addListener(this);
    }

    @Override
    public void onConnecting(TmpConnection connection) {
    }

    @Override
    public void onConnected(TmpConnection connection) {
        connectSubject.onNext(true);
    }

    /**
     * The guard keeps a repeated disconnect from signalling a second terminal event on the
     * subject; markDisconnected then records the error and tells listeners.
     */
    @Override
    public void onDisconnected(ErrorResponse errorInfo, TmpConnection connection) {
        if (connectSubject != null) {
            if (!connectSubject.hasComplete() && !connectSubject.hasThrowable()) {
                connectSubject.onError(
                    new TPGeneralNetworkException(
                        errorInfo.getErrCode(),
                        errorInfo.getErrMsg()
                    )
                );
            }
        }

        markDisconnected(errorInfo);
    }

    /**
     * After this, sendPacket answers -1011 unless the layer is already disconnected, and the null
     * checks in the disconnect paths skip the dropped subjects.
     */
    void release() {
        connection = null;

        connectSubject = null;
        connectedSubject = null;

        synchronized (listeners) {
            listeners.clear();
        }
    }

    /**
     * Duplicates are ignored, but the new listener is told the current status at once, outside the
     * lock. For example, adding a listener to an already connected layer calls its onConnected
     * immediately.
     */
    public void addListener(StatusListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        notifyListener(listener);
    }

    /**
     * Listeners are told before connectedSubject emits, so subscribers waiting on connectedSubject
     * resume after the listeners have been told.
     */
    protected void markConnected() {
        if (status.getValue() >= EnumTMPBusinessLayerStatus.TMP_BUSINESS_LAYER_STATUS_CONNECTED.getValue()) {
            return;
        }

        status = EnumTMPBusinessLayerStatus.TMP_BUSINESS_LAYER_STATUS_CONNECTED;

        notifyListeners();

        connectedSubject.onNext(true);
    }

    protected void markConnecting() {
        if (status.getValue() >= EnumTMPBusinessLayerStatus.TMP_BUSINESS_LAYER_STATUS_CONNECTING.getValue()) {
            return;
        }

        status = EnumTMPBusinessLayerStatus.TMP_BUSINESS_LAYER_STATUS_CONNECTING;

        notifyListeners();
    }

    /**
     * Only the first call takes effect, so lastError keeps the first reported error and later
     * errors are dropped.
     */
    protected void markDisconnected(
            ErrorResponse errorInfo) {
        if (status.getValue() < EnumTMPBusinessLayerStatus.TMP_BUSINESS_LAYER_STATUS_DISCONNECTED.getValue()) {
            status = EnumTMPBusinessLayerStatus.TMP_BUSINESS_LAYER_STATUS_DISCONNECTED;

            this.lastError = errorInfo;

            notifyListeners();

            if (connectedSubject != null) {
                if (!connectedSubject.hasComplete() && !connectedSubject.hasThrowable()) {
                    connectedSubject.onError(new TPGeneralNetworkException(errorInfo.getErrCode(), errorInfo.getErrMsg()));
                }
            }
        }
    }

    /**
     * A disconnected layer answers with its stored error instead of sending, and a released layer
     * answers -1011.
     */
    public Flowable sendPacket(final Frame frame) {
        if (status == EnumTMPBusinessLayerStatus.TMP_BUSINESS_LAYER_STATUS_DISCONNECTED) {
            return Flowable.just(
                new DataResponse(
                    lastError.getErrCode(),
                    lastError.getErrMsg()
                )
            );
        } else if (connection == null) {
            return Flowable.just(
                new DataResponse(-1011)
            );
        }

        // Frames built without a header get the layer's expected type and sub-type.
        if (frame.getHeader() == null) {
            frame.setHeader(
                new PacketHeader(
                    expectedType,
                    expectedSubType
                )
            );
        }

        // take(1) blocks the send until the transport has reported connected; the replayed value
        // lets later calls pass at once, and an errored subject fails the returned Flowable.
        return connectSubject.take(1)
            .flatMap(c -> {
                return connection.sendStatus(
                    new Message2(
                        null,
                        frame.toBytes()
                    )
                );
            })
            .map(value -> {
                final DataResponse r = (DataResponse) value;
                // Transport errors are passed on with their code only; the message is dropped.
                if (r.getErrCode() != 0) {
                    return new DataResponse(r.getErrCode());
                }

                final Message2 rsp = (Message2)r.getData();
                final DataResponse errorInfo = new DataResponse(r.getErrCode(), r.getErrMsg());

                // A reply shorter than two bytes cannot hold the header and yields -1214 without
                // changing status.
                if (rsp.getPayload() == null || rsp.getPayload().length < 2) {
                    errorInfo.setErrCode(-1214);
                    errorInfo.setErrMsg((String) ErrorMessages.MESSAGES.get(-1214));

                    return errorInfo;
                }

                // A header mismatch on type (-1212) or flags (-1213) disconnects the whole layer,
                // not just this request.
                final PacketHeader pktHeader = new PacketHeader(rsp.getPayload());
                if (expectedType != pktHeader.getPacketType()) {
                    errorInfo.setErrCode(-1212);
                    errorInfo.setErrMsg((String) ErrorMessages.MESSAGES.get(-1212));

                    markDisconnected(errorInfo);

                    return errorInfo;
                } else if (expectedSubType != pktHeader.getFlags()) {
                    errorInfo.setErrCode(-1213);
                    errorInfo.setErrMsg((String) ErrorMessages.MESSAGES.get(-1213));

                    markDisconnected(errorInfo);

                    return errorInfo;
                } else {
                    final Frame pkt = new Frame(
                        rsp.getPayload()
                    );

                    // The two header bytes are stripped. With exactly two bytes, setPayload is not
                    // called.
                    if (rsp.getPayload().length > 2) {
                        final int payloadSize = rsp.getPayload().length - 2;
                        byte[] payloadBuffer = new byte[payloadSize];
                            System.arraycopy(rsp.getPayload(), 2, payloadBuffer, 0, payloadSize);
                            pkt.setPayload(payloadBuffer);
                    }

                    errorInfo.setData(pkt);

                    return errorInfo;
                }
            }).toFlowable(BackpressureStrategy.BUFFER);
    }

    abstract Flowable fetch();

    /**
     * 发送指定消息
     * */
    abstract Flowable send(BusinessRequest businessRequest);

}
