/*
 * Adapts a BLE link to a Netty channel. Connecting through BleUnsafe builds a BleManagerPresenter
 * whose callback turns received bytes into channel reads and turns a disconnect status into a
 * -2008 user event. The connect result either marks the channel active and fires channel-active
 * plus BleResult.SUCCESS, or fires a -2007 BleResult and fails the promise. doWrite copies each
 * flushed ByteBuf into a byte array and hands it to the presenter. Close and disconnect share one
 * path that marks the channel closed, disposes any polling subscription and detaches the client.
 */
package app.ble2;

import com.jaltatia.tls.ble.BleAddress;
import com.jaltatia.tls.exception.TlaException;
import com.jaltatia.tls.session.SessionLog;
import com.jaltatia.tpble.EnumBLEStatus;

import ble.BleCallback;
import ble.BleConfig;
import ble.BleManagerPresenter;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.AbstractChannel;
import io.netty.channel.Channel;
import io.netty.channel.ChannelConfig;
import io.netty.channel.ChannelMetadata;
import io.netty.channel.ChannelOutboundBuffer;
import io.netty.channel.ChannelPromise;
import io.netty.channel.DefaultChannelConfig;
import io.netty.channel.DefaultEventLoop;
import io.netty.channel.EventLoop;

import io.reactivex.disposables.Disposable;

import java.net.SocketAddress;
import java.util.concurrent.TimeUnit;

import io.reactivex.Completable;
import io.reactivex.Observable;

public class BleChannel extends AbstractChannel {

    private static final String TAG = "qn0.b";
    /**
     * With hasDisconnect false, Netty routes a disconnect() call on this channel to close(); 16 is
     * the default messages-per-read value given to the config.
     */
    private static final ChannelMetadata METADATA = new ChannelMetadata(false, 16);

    private final BleConfig sessionConfig;
    private final DefaultChannelConfig channelConfig;

    /**
     * Stays null until connect runs, which is why close, read and write all check it first.
     */
    private BleManagerPresenter bleClient;
    private Disposable pollingSubscription;
    /**
     * Volatile because the flags are read through isOpen and isActive by whatever thread asks,
     * while the fields are set from connect and close paths.
     */
    private volatile boolean open = true;
    private volatile boolean active;

    protected BleChannel(Channel parent, BleConfig sessionConfig) {
        super(parent);
        this.sessionConfig = sessionConfig;
        this.channelConfig = new DefaultChannelConfig(this);
    }

    static String getTag() {
        return TAG;
    }

    @Override
    public DefaultEventLoop eventLoop() {
        // The cast holds because isCompatible admits only a DefaultEventLoop when the channel is
        // registered.
        return (DefaultEventLoop) super.eventLoop();
    }

    @Override
    public ChannelConfig config() {
        return channelConfig;
    }

    @Override
    public boolean isOpen() {
        return open;
    }

    /**
     * Reports active once the BLE link has connected, so registration alone fires no channel
     * active.
     */
    @Override
    public boolean isActive() {
        return active;
    }

    @Override
    public ChannelMetadata metadata() {
        return METADATA;
    }

    @Override
    protected AbstractUnsafe newUnsafe() {
        return new BleUnsafe();
    }

    @Override
    protected boolean isCompatible(EventLoop loop) {
        return loop instanceof DefaultEventLoop;
    }

    @Override
    protected SocketAddress localAddress0() {
        return null;
    }

    @Override
    protected SocketAddress remoteAddress0() {
        // Builds a new BleAddress from the configured address on each call.
        return new BleAddress(this.sessionConfig.getAddress());
    }

    @Override
    protected void doBind(SocketAddress socketAddress) throws Exception {}

    @Override
    protected void doDisconnect() throws Exception {
        // Disconnect and close both run the same shutdown.
        doClose();
    }

    @Override
    protected void doClose() {
        // Cleared first, so isOpen already reports closed while the remaining shutdown steps run.
        open = false;
        stopBlePolling();
        if (this.bleClient != null) {
            this.bleClient.detach();
            SessionLog.log(1, TAG, "BleChannel bleClient doClose");
        }
    }

    @Override
    protected void doBeginRead() throws Exception {
        if (this.bleClient != null) {
            stopBlePolling();
            // The earlier subscription is disposed just before this, so repeated read requests
            // keep at most one interval, which starts after 1000 ms and repeats every 150 ms.
            pollingSubscription = Observable.interval(1000L, 150L, TimeUnit.MILLISECONDS)
                    .subscribe((Long) -> bleClient.disconnect());
            SessionLog.log(1, TAG, "doBeginRead");
        }
    }

    @Override
    protected void doWrite(ChannelOutboundBuffer channelOutboundBuffer) throws Exception {
        // Writes every flushed message; the cast requires outbound messages to be
        // ByteBuf.
        Object msg;
        // Stops when the buffer runs out of flushed messages or when no client exists; in the
        // second case the messages stay queued.
        while (bleClient != null && (msg = channelOutboundBuffer.current()) != null) {
            ByteBuf byteBuf = (ByteBuf) msg;
            // Copies exactly the readable bytes and advances the reader index; for example, a
            // buffer with 5 readable bytes yields a 5-byte array.
            byte[] bytes = new byte[byteBuf.readableBytes()];
            byteBuf.readBytes(bytes);
            // The send is started without waiting, so the message is removed and its write promise
            // completed before the BLE write finishes.
            bleClient.sendData(bytes).subscribe();
            // remove() releases the ByteBuf and completes that message's promise, so the buffer
            // must not be used afterwards.
            channelOutboundBuffer.remove();
            SessionLog.log(1,TAG,"doWrite");
        }
    }

    private void stopBlePolling() {
        if (pollingSubscription != null) {
            pollingSubscription.dispose();
            pollingSubscription = null;
        }
        // Logs even when there was no subscription to dispose.
        SessionLog.log(1, TAG, "stopIntervalBlePullData");
    }

    private final class BleUnsafe extends AbstractUnsafe {
        private BleUnsafe() {
        }

        @Override
        public void connect(SocketAddress remoteAddress, SocketAddress localAddress,
                            ChannelPromise promise) {
            // ensureOpen fails the promise itself when the channel is closed, and a promise that
            // is already done is left as it is.
            if (promise.isDone() || !this.ensureOpen(promise)) {
                return;
            }

            try {
                SessionLog.log(1, getTag(), "bleClient connect");
                // Each connect call builds a new presenter, replacing any earlier one held in
                // bleClient.
                bleClient = new BleManagerPresenter(sessionConfig, new BleCallback() {
                    @Override
                    public void onStatusChanged(ble.BleResult result,
                                                EnumBLEStatus enumBLEStatus) {
                        SessionLog.log(1, getTag(), "updateBLEStatus " + enumBLEStatus);
                        // Statuses other than disconnected are only logged.
                        if (enumBLEStatus == EnumBLEStatus.BLE_STATUS_DISCONNECTED) {
                            TlaException e = new TlaException(-2008, EnumBLEStatus.BLE_STATUS_DISCONNECTED);
                            pipeline().fireUserEventTriggered(new BleResult(e));
                            // Clearing the callback after a disconnect stops later status or data
                            // callbacks from reaching this pipeline.
                            bleClient.clearCallback();
                            stopBlePolling();
                        }
                    }

                    @Override
                    public void onDataReceived(byte[] data) {
                        SessionLog.log(1, getTag(), "receiveBLEData");
                        // wrappedBuffer shares the received array without copying; handlers
                        // downstream must release the buffer.
                        pipeline().fireChannelRead(Unpooled.wrappedBuffer(data));
                    }
                });
                ((Observable<ble.BleResult>) bleClient.connect()).flatMapCompletable(bleResult -> {
                    if (bleResult.getCode() == 0) {
                        SessionLog.log(1, getTag(), "promise.setSuccess()");
                        // Set before the promise and events fire, so handlers reacting to them
                        // already see isActive() as true.
                        active = true;
                        // setSuccess throws if the promise has already completed, whereas the
                        // failure paths use tryFailure, which does not.
                        promise.setSuccess();
                        outer().pipeline().fireChannelActive();
                        outer().pipeline().fireUserEventTriggered(BleResult.SUCCESS);
                    } else {
                        // On failure, code -2007 is sent as a user event; the promise is then
                        // failed.
                        TlaException e = new TlaException(-2007, bleResult.getMessage());
                        outer().pipeline().fireUserEventTriggered(new BleResult(e));
                        promise.tryFailure(e);
                    }
                    // Each result is handled only for its side effects; the completion value
                    // carries nothing.
                    return Completable.complete();
                }).subscribe();
            } catch(Exception e) {
                // Setup exceptions surface as the same -2007 event; the promise is then
                // failed too.
                TlaException exception = new TlaException(-2007, e.getMessage());
                pipeline().fireUserEventTriggered(new BleResult(exception));
                promise.tryFailure(e);
                return;
            }
        }

        private BleChannel outer() {
            return BleChannel.this;
        }
    }
}
