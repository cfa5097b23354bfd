/*
 * Sends business requests as one or more frames and rebuilds the reply payload from chunked
 * acknowledgements. Each request becomes a PullRequest holding outgoing chunks and the follow-up
 * frames that replies make necessary. A single RequestDispatcher pushes those frames through
 * sendPacket with at most 20 outstanding, and feeds each reply back into the PullRequest until it
 * sets done and a PullResult. fetch runs a payload-less request to establish the layer. send waits
 * for both the transport and that handshake before dispatching.
 */
package app.tmp;

import com.jaltatia.tmp.enumerate.EnumTMPAppV2PacketType;
import com.jaltatia.tmp.enumerate.EnumTMPBusinessLayerStatus;
import com.jaltatia.tmp.exception.TPGeneralNetworkException;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.zip.CRC32;

import app.response.DataResponse;
import app.response.ErrorResponse;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.schedulers.Schedulers;
import app.tmp.common.BusinessError;
import app.tmp.common.BusinessRequest;
import error.ErrorMessages;
import app.tmp.common.PacketChecker;
import io.reactivex.subjects.Subject;
import io.reactivex.subjects.BehaviorSubject;
import protocol.packet.FullPacketHeader;
import protocol.packet.Frame;

/**
 * 分片传输业务层
 */
public class TransferBusinessLayer extends BusinessLayer {

    /**
     * Advanced only inside nextRequestId, under this object's lock.
     */
    private int requestCounter = 0x3;

    private Dispatcher2 dispatcher;

    /**
     * Pairs a sent frame with its reply; onResponse matches replies to slots by reference, and a
     * null response marks an unanswered frame.
     */
    private static class Slot {
        private Object request;

        private Object response;

        Slot(Object request, Object response) {
            this.request = request;
            this.response = response;
        }
    }

    /**
     * Carries either an error code or the rebuilt payload for one request id.
     */
    private static class PullResult extends ErrorResponse {
        private short requestId;

        private byte[] payload;

        public byte[] getPayload() {
            return payload;
        }

        private PullResult(short requestId, int errCode, String errMsg) {
            super(errCode, errMsg);
            this.requestId = requestId;
        }

        private PullResult(short requestId, byte[] payload) {
            super();

            this.requestId = requestId;
            this.payload = payload;
        }

        private PullResult(short requestId, int errCode) {
            super(errCode);

            this.requestId = requestId;
        }
    }

    private interface Dispatcher2 {
        Flowable dispatch(PullRequest pullRequest);

        void clear();
    }

    /**
     * pendingCount is shared by every request this instance dispatches, so the limit of 20
     * outstanding frames applies across concurrent requests, not per request.
     */
    private static class RequestDispatcher implements Dispatcher2 {

        private Subject subject = BehaviorSubject.create().toSerialized();

        private ExecutorService executor = Executors.newSingleThreadExecutor();

        /**
         * Read and written only while holding this dispatcher's monitor.
         */
        private int pendingCount = 0;

        TransferBusinessLayer owner;

        RequestDispatcher(TransferBusinessLayer owner) {
            this.owner = owner;
        }

        /**
         * The loop runs inside map, so it blocks whichever thread subscribes until the request is
         * done.
         */
        @Override
        public Flowable dispatch(PullRequest pullRequest) {
            return Flowable.just(pullRequest)
                .map(value -> {
                    final PullRequest req = (PullRequest) value;
                    while (!req.done) {
                        /**
                         * 流控逻辑
                         */
                        if (req.hasPendingPackets()) {
                            synchronized (this) {
                                // Below the limit, one frame is taken and sent without waiting for
                                // its reply; the loop then continues and can send more.
                                if (pendingCount < 20) {
                                    final Frame pkt = req.nextPacket();
                                    if (pkt != null) {
                                        pendingCount++;

                                        // Each reply first frees its flow-control slot and wakes a
                                        // waiting loop, then updates the request.
                                        owner.sendPacket(pkt).subscribe(t -> {
                                            synchronized (this) {
                                                pendingCount--;

                                                notifyAll();
                                            }

                                            final DataResponse response = (DataResponse) t;
                                            req.onResponse(response, pkt, (Frame)response.getData());
                                            // Wakes the loop if it is parked in req.wait, waiting
                                            // for more packets or for done.
                                            synchronized (req) {
                                                req.notifyAll();
                                            }
                                        });
                                    }
                                } else {
                                    // At 20 outstanding, the loop sleeps on the dispatcher monitor
                                    // until a reply callback decrements the count.
                                    notifyAll();
                                    wait();
                                }
                            }
                        } else {
                            synchronized (req) {
                                // Re-checked under the request's lock, so a reply that arrived
                                // between the two checks is not missed.
                                if (!req.done && !req.hasPendingPackets()) {
                                    req.wait();
                                }
                            }
                        }
                    }

                    return req.getResult();
                });
        }

        @Override
        public void clear() {
            subject.onError(new TPGeneralNetworkException(-1));
            executor.shutdown();
        }
    }

    /**
     * pendingPackets holds the outgoing chunks built in the constructor. receivedPackets holds
     * follow-up frames that onResponse or requestChunks add in response to replies. done and
     * result are set once the reply is complete or has failed.
     */
    private static class PullRequest {

        private LinkedBlockingQueue pendingPackets;

        private LinkedBlockingQueue receivedPackets = null;

        /**
         * Every frame handed out by nextPacket, in send order; reply assembly walks this order.
         */
        private final List slots = new ArrayList();

        /**
         * Only frames from pendingPackets; a size of 1 marks a request that went out as a single
         * frame.
         */
        private List sentPackets = new ArrayList();

        private short type;

        private short requestId;

        private boolean done = false;

        private PullResult result = null;

        /**
         * Set after the single follow-up frame that ends a push is queued, so that the next ack
         * starts requestChunks.
         */
        private boolean pushSent = false;

        /**
         * Outgoing chunks drain before any follow-up frame; both kinds get a slot, but only
         * outgoing chunks go into sentPackets.
         */
        private synchronized Frame nextPacket() {
            if (!pendingPackets.isEmpty()) {
                Frame pkt = (Frame)pendingPackets.poll();
                if (pkt != null) {
                    sentPackets.add(pkt);

                    Slot slot = new Slot(pkt, null);
                    slots.add(slot);
                }

                return pkt;
            } else if (receivedPackets != null && !receivedPackets.isEmpty()) {
                Frame pkt = (Frame)receivedPackets.poll();
                if (pkt != null) {
                    Slot slot = new Slot(pkt, null);
                    slots.add(slot);
                }

                return pkt;
            } else {
                return null;
            }
        }

        /**
         * A null payload is checked as the CRC32 of no bytes. The 32-bit value is cast to int
         * before comparing, so the expected value must be in the same signed form. A mismatch
         * yields -1100.
         */
        private PullResult verifyChecksum(byte[] payload, int crc) {
            CRC32 checker = new CRC32();

            if (payload != null) {
                checker.update(payload);
            }

            final int checksum = (int)checker.getValue();
            if (crc != checksum) {
                return new PullResult(requestId, -1100);
            } else {
                return new PullResult(requestId, payload);
            }
        }

        /**
         * Returns true when the request is already finished. The value read through getCrc() is
         * used as the total reply length, and getOffset() as the expected checksum.
         */
        private boolean requestChunks(Frame frame) {
            final FullPacketHeader header = (FullPacketHeader)frame.getHeader();

            if (header.getCrc() < 0) {
                this.result = new PullResult(requestId, -1215);
                this.done = true;
                return true;
            }

            // For example, a total of 20000 gives 2, so two follow-up frames are queued with 8156
            // and 16312 as their last header argument. A total below 8156 gives 0 and is finished
            // from this frame alone.
            int chunks = header.getCrc() / 8156;
            if (chunks == 0) {
                byte[] payload = frame.getPayload();
                int payloadLength = payload != null ? payload.length : 0;
                // In the single-frame case, the payload length must equal the announced total
                // exactly, or the result is -1215.
                if (payloadLength != header.getCrc()) {
                    this.result = new PullResult(requestId, -1215);
                    this.done = true;
                    return true;
                }

                this.result = verifyChecksum(payload, header.getOffset());
                this.done = true;
                return true;
            }

            for (int i = 0; i < chunks; i++) {
                final FullPacketHeader pktHeader = new FullPacketHeader(
                    (byte) 1,
                    (byte) 2,
                    type,
                    (byte) 4,
                    (byte) 0,
                    requestId,
                    0,
                    0,
                    (i + 1) * 8156
                );

                Frame pkt = new Frame(
                    pktHeader,
                    null
                );

                receivedPackets.offer(pkt);
            }

            return false;
        }

        /**
         * Called on reply threads for each reply; the whole body holds this request's lock, so
         * slot updates and the done flag stay consistent.
         */
        private void onResponse(ErrorResponse errorInfo, Frame req, Frame rsp) {
            synchronized (this) {
                if (errorInfo.getErrCode() != 0) {
                    this.result = new PullResult(requestId, errorInfo.getErrCode(), errorInfo.getErrMsg());
                    this.done = true;
                    return;
                }

                final FullPacketHeader header = (FullPacketHeader)rsp.getHeader();

                // Fast path: a request sent as one frame whose ack already carries the full
                // payload (or an announced length of 0) is checked by CRC and finished at once.
                if (EnumTMPAppV2PacketType.TYPE_DATA_PULL_ACK == header.getPacketType2() &&
                    sentPackets.size() == 1 &&
                    (header.getCrc() == 0 || (rsp.getPayload() != null && rsp.getPayload().length == header.getCrc()))) {
                    this.result = verifyChecksum(rsp.getPayload(), header.getOffset());
                    this.done = true;
                } else {
                    // The reply is stored in the slot of the frame it answers.
                    for (Slot slot : (List<Slot>)slots) {
                        if (req == slot.request) {
                            slot.response = rsp;
                            break;
                        }
                    }

                    if (EnumTMPAppV2PacketType.TYPE_DATA_PULL_ACK == header.getPacketType2()) {
                        // The first ack creates the follow-up queue; requestChunks then either
                        // finishes the request or queues one frame per further chunk.
                        if (receivedPackets == null) {
                            receivedPackets = new LinkedBlockingQueue();

                            requestChunks(rsp);
                            return;
                        }

                        // The ack for the frame queued after a push is treated like a first ack:
                        // it announces the length and starts chunk requests.
                        if (pushSent) {
                            pushSent = false;
                            if (requestChunks(rsp)) {
                                return;
                            }
                        }

                        // Assembly waits until nothing is queued and every follow-up slot has its
                        // reply; any earlier call just returns.
                        if (!hasPendingPackets()) {
                            for (Slot slot : (List<Slot>)slots) {
                                final Frame request = (Frame)slot.request;
                                if (EnumTMPAppV2PacketType.TYPE_DATA_PULL == ((FullPacketHeader)request.getHeader()).getPacketType2() && slot.response == null) {
                                    return;
                                }
                            }

                            int crc = header.getCrc();
                            int payloadSize = 0;

                            final List chunkPayloads = new ArrayList();

                            for (Slot slot : (List<Slot>)slots) {
                                final Frame request = (Frame)slot.request;
                                final Frame response = (Frame)slot.response;
                                if (response != null && request != null) {
                                    final FullPacketHeader ackHeader = (FullPacketHeader)response.getHeader();

                                    if (EnumTMPAppV2PacketType.TYPE_DATA_PULL_ACK == ackHeader.getPacketType2()) {
                                        byte[] payload = response.getPayload();
                                        int chunkSize = payload != null ? payload.length : 0;
                                        // Each ack's payload is added in slot order. The running
                                        // total must not exceed the announced length, and each
                                        // follow-up's timestamp must equal its ack's, or the
                                        // request fails with -1215.
                                        int totalSize = payloadSize + chunkSize;
                                        final FullPacketHeader pullHeader = (FullPacketHeader)request.getHeader();
                                        /**
                                         * 校验包的长度和时间戳
                                         */
                                        if (totalSize <= crc &&
                                            (EnumTMPAppV2PacketType.TYPE_DATA_PULL != pullHeader.getPacketType2() ||
                                            pullHeader.getTimestamp() == ackHeader.getTimestamp())) {
                                            if(payload != null) {
                                                chunkPayloads.add(payload);
                                            }

                                            payloadSize = totalSize;
                                        } else {
                                            this.result = new PullResult(requestId, -1215);
                                            this.done = true;
                                            return;
                                        }
                                    }
                                }
                            }

                            // The chunks must add up to exactly the announced length.
                            if (payloadSize != crc) {
                                this.result = new PullResult(requestId, -1215);
                                this.done = true;
                                return;
                            }

                            // Chunks are copied back to back in send order, so the buffer follows
                            // the order in which frames were handed out.
                            byte[] payloadBuffer = new byte[crc];
                            int position = 0;
                            for (byte[] chunk : (List<byte[]>)chunkPayloads) {
                                System.arraycopy(chunk, 0, payloadBuffer, position, chunk.length);
                                position += chunk.length;
                            }

                            this.result = new PullResult(requestId, payloadBuffer);
                            this.done = true;
                        } else {
                            return;
                        }
                    } else {
                        // A non-ack reply only matters once every outgoing chunk is sent and
                        // answered; until then the request keeps waiting.
                        if (!hasPendingPackets()) {
                            for (Slot slot : (List<Slot>)slots) {
                                final Frame request = (Frame)slot.request;
                                if (EnumTMPAppV2PacketType.TYPE_DATA_PUSH == ((FullPacketHeader)request.getHeader()).getPacketType2() && slot.response == null) {
                                    return;
                                }
                            }

                            // After the last push reply, a single follow-up frame with zero fields
                            // is queued once, since receivedPackets stays non-null afterwards.
                            if (receivedPackets == null) {
                                final FullPacketHeader pktHeader = new FullPacketHeader(
                                    (byte) 1,
                                    (byte) 2,
                                    type,
                                    (byte) 4,
                                    (byte) 0,
                                    requestId,
                                    0,
                                    0,
                                    0
                                );

                                Frame pkt = new Frame(
                                    pktHeader,
                                    null
                                );

                                receivedPackets = new LinkedBlockingQueue();

                                receivedPackets.offer(pkt);

                                this.pushSent = true;
                            }
                        } else {
                            return;
                        }
                    }
                }
            }
        }

        /**
         * True while either queue still holds a frame.
         */
        private boolean hasPendingPackets() {
            if (pendingPackets.isEmpty() && (receivedPackets == null || receivedPackets.isEmpty())) {
                return false;
            }

            return true;
        }

        public PullResult getResult() {
            return result;
        }

        /**
         * Payloads are cut at 8156-byte steps, with one chunk more than the whole multiples. For
         * example, 20000 bytes gives 3 chunks at offsets 0, 8156 and 16312, the last holding 3688
         * bytes. Every chunk carries the CRC and total length of the whole payload.
         */
        private PullRequest(short type, short requestId, byte[] payload) {
            this.type = type;
            this.requestId = requestId;

            this.pendingPackets = new LinkedBlockingQueue();

            if (payload != null && payload.length > 0) {
                CRC32 checker = new CRC32();
                checker.update(payload);
                final int checksum = (int) checker.getValue();

                // 按 8156 字节分片发送
                int chunks = payload.length / 8156;

                chunks += 1;
                for (int i = 0; i < chunks; i++) {
                    final int offset = i * 8156;

                    byte[] chunk;
                    if (i == chunks - 1) {
                        chunk = new byte[payload.length - offset];
                    } else {
                        chunk = new byte[8156];
                    }
                    System.arraycopy(payload, offset, chunk, 0, chunk.length);

                    final FullPacketHeader header = new FullPacketHeader(
                        (byte) 1,
                        (byte) 2,
                        this.type,
                        (byte) 2,
                        (byte) 0,
                        this.requestId,
                        checksum,
                        payload.length,
                        offset
                    );

                    Frame pkt = new Frame(
                        header,
                        chunk
                    );

                    pendingPackets.offer(pkt);
                }
            } else {
                // A null or empty payload becomes one frame with zero checksum, length and offset.
                final FullPacketHeader header = new FullPacketHeader(
                    (byte) 1,
                    (byte) 2,
                    this.type,
                    (byte) 2,
                    (byte) 0,
                    this.requestId,
                    0,
                    0,
                    0
                );

                Frame pkt = new Frame(
                    header,
                    null
                );

                pendingPackets.offer(pkt);
            }
        }
    }

    /**
     * Ids count up from 3 and are cast to short, so values from 0x8000 come out negative (0x8000
     * gives -32768). At 0xFFFF it returns -1 and restarts the counter at 0.
     */
    private short nextRequestId() {
        synchronized (this) {
            if (0xFFFF == requestCounter) {
                requestCounter = 0;

                return -1;
            } else {
                return (short) (requestCounter++);
            }
        }
    }

    /**
     * The dispatcher is cleared and dropped after the base release; send then answers -1216.
     */
    @Override
    public void release() {
        super.release();

        if (dispatcher != null) {
            dispatcher.clear();
            dispatcher = null;
        }
    }

    public TransferBusinessLayer(TmpConnection connection) {
        super(
            (byte) 1,
            (byte) 2,
            connection
        );

        dispatcher = new RequestDispatcher(
            this
        );
    }

    /**
     * Runs a payload-less request of type 1 as the layer's handshake. Its outcome marks the layer
     * connected or disconnected, and an error of another type is recorded with code -1 and its
     * text. A disconnected layer cannot be reused and throws.
     */
    @Override
    public Flowable fetch() {
        if (status == EnumTMPBusinessLayerStatus.TMP_BUSINESS_LAYER_STATUS_DISCONNECTED) {
            throw new RuntimeException("BusinessLayer can't be recycled!");
        }

        final PullRequest pullRequest = new PullRequest(
            (short)1,
            nextRequestId(),
            null
        );

        return dispatcher.dispatch(pullRequest)
            .doOnSubscribe(c -> {
                // Status becomes connecting only when the Flowable is subscribed.
                markConnecting();
            })
            .map(value -> {
                final PullResult r = (PullResult) value;
                return new ErrorResponse(r.getErrCode(), r.getErrMsg());
            })
            .doOnNext(value -> {
                final ErrorResponse r = (ErrorResponse) value;
                if (r.getErrCode() == 0) {
                    markConnected();
                } else {
                    markDisconnected(r);
                }
            })
            .doOnError(t -> {
                if (t instanceof TPGeneralNetworkException) {
                    TPGeneralNetworkException gnte = (TPGeneralNetworkException)t;
                    markDisconnected(
                        new ErrorResponse(
                            gnte.getErrCode(),
                            gnte.getErrMsg()
                        )
                    );
                } else {
                    markDisconnected(new ErrorResponse(-1, t.toString()));
                }
            });
    }

    /**
     * A disconnected layer answers with its stored error, and a released one with -1216, before
     * any request id is used.
     */
    @Override
    public Flowable send(BusinessRequest request) {
        if (status == EnumTMPBusinessLayerStatus.TMP_BUSINESS_LAYER_STATUS_DISCONNECTED) {
            return Flowable.just(
                new BusinessError(
                    lastError.getErrCode(),
                    lastError.getErrMsg()
                )
            );
        } else if (dispatcher == null) {
            return Flowable.just(
                new BusinessError(-1216)
            );
        }

        final PullRequest pullRequest = new PullRequest(
            request.getType(),
            nextRequestId(),
            request.getPayload()
        );

        // Waits for the transport to connect, then for fetch to mark the layer connected, and only
        // then dispatches. subscribeOn moves this chain, including the blocking dispatch loop, to
        // the io scheduler.
        return connectSubject.take(1)
            .flatMap(c -> {
                return connectedSubject.take(1);
            })
            .flatMap(c -> {
                return dispatcher.dispatch(pullRequest).toObservable();
            })
            .map(value -> {
                final PullResult r = (PullResult) value;
                return new BusinessError(
                    r.getErrCode(),
                    r.getErrMsg(),
                    r.getPayload()
                );
            })
            .subscribeOn(Schedulers.io())
            .toFlowable(BackpressureStrategy.BUFFER);
    }

    /**
     * Adds a second check on top of the base class's two-byte check: the reply must hold an
     * 18-byte full header.
     */
    @Override
    public Flowable sendPacket(Frame frame) {
        return super.sendPacket(frame)
            .map(value -> {
                final DataResponse r = (DataResponse) value;
                if (r.getErrCode() != 0) {
                    return new DataResponse(r.getErrCode());
                }

                final Frame rsp = (Frame) r.getData();
                final DataResponse errorInfo = new DataResponse(r.getErrCode(), r.getErrMsg());

                // Replies shorter than 18 bytes yield -1217.
                if (rsp.getPayload() == null || rsp.getPayload().length < 18) {
                    errorInfo.setErrCode(-1217);
                    errorInfo.setErrMsg((String) ErrorMessages.MESSAGES.get(-1217));

                    return errorInfo;
                } else {
                    // The full header is rebuilt from the frame's short header and the first bytes
                    // of the payload; its status field is checked, and any non-zero result is
                    // returned as the error code.
                    final FullPacketHeader pktHeader = new FullPacketHeader(rsp.getHeader(), rsp.getPayload());
                    final ErrorResponse checkResult = PacketChecker.check(pktHeader.getStatus());
                    if (checkResult.getErrCode() != 0) {
                        return new DataResponse(checkResult.getErrCode());
                    } else {
                        final Frame pkt = new Frame(
                            pktHeader,
                            null
                        );

                        // The 18 header bytes are stripped; a reply of exactly 18 bytes leaves the
                        // frame payload null, which the assembly counts as zero bytes.
                        if (rsp.getPayload().length > 18) {
                            final int payloadSize = rsp.getPayload().length - 18;

                            byte[] payloadBuffer = new byte[payloadSize];

                            System.arraycopy(rsp.getPayload(), 18, payloadBuffer, 0, payloadSize);

                            pkt.setPayload(payloadBuffer);
                        }

                        errorInfo.setData(pkt);

                        return errorInfo;
                    }
                }
            });
    }

}
