/*
 * Opens a remote speaker stream by running connection attempts as background tasks and keeping the
 * first one that succeeds. The constructor may refresh the UPnP speaker status, starts a P2P
 * attempt only when isRemoteSupported is true, and always starts a cloud attempt. connect blocks
 * until the lock-guarded done flag is raised. The winning client is published in clientRef, which
 * postData, postHeartbeat and close read, while state, lastResponse and networkType carry the
 * outcome from ConnectTask to connect.
 */
package app.speaker;

import com.jaltatia.common.LogUtils;
import com.midetec.camera.network.MediaStreamResponse;
import com.midetec.camera.network.TPCloudStreamingClient;
import com.midetec.camera.network.TPStreamingClient;
import com.midetec.camera.network.TPStreamingContext;
import com.midetec.common.threadpools.ExecutorFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.camera.impl.StreamNetworkType;
import com.midetec.iot.devices.common.UpnpDesc;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import app.p2p.P2PStreamingClient;
import app.p2p.P2pPrepareCallback;
import app.p2p.P2pPrepareRegistry;
import app.upnp.UpnpManager;

public class RemoteSpeakerStream implements StreamClient {

    private final String tag = RemoteSpeakerStream.class.getSimpleName();
    private final Object lock = new Object();
    private boolean done;
    private volatile boolean closed;
    private P2pPrepareCallback listener;

    private TPStreamingContext streamContext;
    private IOTContext iotContext;

    private final AtomicReference clientRef = new AtomicReference(null);
    private MediaStreamResponse lastResponse;
    private StreamNetworkType networkType = StreamNetworkType.INVALID;

    private final AtomicInteger state = new AtomicInteger(State.INIT);

    private Executor executor = ExecutorFactory.create("remote.speaker");


    public RemoteSpeakerStream(TPStreamingContext streamContext, IOTContext iotContext,boolean isUpnp) {
        this.streamContext = streamContext;
        this.iotContext = iotContext;
        listener = (streamContext2, iotContext2) -> {
            updateStreamState(streamContext2, iotContext2);
        };

        // State starts at FAILED so that, with a single attempt, its first result releases
        // connect. When the P2P attempt is also started, state is reset to INIT, so the first
        // failure only moves it to FAILED and the second failure wakes the waiter.
        state.set(State.FAILED);
        // 只有UPNP 才会有需要初始化
        if(isUpnp) {
            UpnpManager.getInstance().refreshStatus(iotContext.getDeviceContext(), UpnpDesc.SPEAKER, null);
        }

        if(isRemoteSupported()) {
            state.set(State.INIT);

            TPStreamingClient p2pClient = new P2PStreamingClient(streamContext, iotContext, listener);
            executor.execute(new ConnectTask(p2pClient));
        }

        TPStreamingClient cloudClient = new TPCloudStreamingClient(streamContext,iotContext);
        executor.execute(new ConnectTask(cloudClient));
    }


    private String buildStreamKey(TPStreamingContext streamContext, IOTContext iotContext) {
        return iotContext.getDeviceContext().getDeviceId() + "."
                + streamContext.getStreamType().getValue();
    }

    /**
     * Returns false, so the P2P branch in the constructor is skipped and only the cloud attempt
     * runs.
     */
    private boolean isRemoteSupported() {
        return false;
    }

    private void updateStreamState(TPStreamingContext streamContext, IOTContext iotContext) {
        // Invoked through listener, which is handed to P2PStreamingClient; it marks this stream's
        // key as not prepared in P2pPrepareRegistry.
        P2pPrepareRegistry.getInstance().setPrepared(buildStreamKey(streamContext,iotContext), false);
    }

    @Override
    public void close() {
        // closed is set before the client is taken, so a ConnectTask that succeeds afterwards sees
        // the flag and closes the client it has just installed.
        closed = true;
        TPStreamingClient currentClient = (TPStreamingClient) clientRef.getAndSet(null);
        if (currentClient != null) {
            currentClient.close();
        }
    }

    @Override
    public MediaStreamResponse connect() {
        // Waits until an attempt has reported; done is set under the lock, so no notifyAll is
        // missed.
        if (state.get() != State.SUCCESS) {
            try {
                synchronized (lock) {
                    while (!done) {
                        lock.wait();
                    }
                }
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                e.printStackTrace();
            }
        }

        // On success a fresh response is built with networkType from the winning attempt.
        // Otherwise the last failing attempt's response is returned, or a generic ERROR with code
        // -1 when none is stored, as when the wait is interrupted before any attempt reports.
        if (state.get() == State.SUCCESS) {
            LogUtils.info(tag, "open remote speaker success " + networkType);
            return new MediaStreamResponse(IOTResponseStatus.SUCCESS,null,networkType);
        } else {
            if (lastResponse != null)
                return lastResponse;

            MediaStreamResponse r = new MediaStreamResponse(IOTResponseStatus.ERROR,null,networkType);
            r.setResponseCode(-1);
            return r;
        }
    }

    @Override
    public MediaStreamResponse postData(byte[] data) {
        TPStreamingClient currentClient = (TPStreamingClient) clientRef.get();
        if (currentClient != null) {
            return currentClient.postData(data);
        }
        return new MediaStreamResponse(IOTResponseStatus.ERROR,new Exception("streamingClient is nil"),networkType);
    }

    @Override
    public MediaStreamResponse postHeartbeat() {
        TPStreamingClient currentClient = (TPStreamingClient) clientRef.get();
        if (currentClient != null) {
            return currentClient.postHeartbeat();
        }
        return new MediaStreamResponse(IOTResponseStatus.ERROR,new Exception("streamingClient is nil"),networkType);
    }


    private class ConnectTask implements Runnable {

        TPStreamingClient client;

        public ConnectTask(TPStreamingClient client) {
            this.client = client;
        }

        @Override
        public void run() {
            MediaStreamResponse result = client.connect();
            if (result != null) {
                LogUtils.info(tag, "client connect result " + result.getResponseStatus() + " errorCode " + result.getResponseCode() + " exception " + result.getException() + " type " + result.getStreamNatType());
            }
            if (result != null && result.getResponseStatus() == IOTResponseStatus.SUCCESS) {
                // A later success, after another attempt has already won, closes its own client,
                // so only one client stays in clientRef.
                if (state.get() == State.SUCCESS) {
                    client.close();
                    return;
                } else {
                    state.set(State.SUCCESS);
                }

                // getAndSet installs the winner and closes any client that was already there.
                TPStreamingClient previous = (TPStreamingClient) clientRef.getAndSet(client);
                if (previous != null) {
                    previous.close();
                }
                // Covers close having run before this client was installed: the flag is seen, and
                // the client is removed and closed. If close already took the client,
                // compareAndSet fails and the client is not closed a second time.
                if (closed && clientRef.compareAndSet(client, null)) {
                    client.close();
                }
                networkType = result.getStreamNatType();
                synchronized (lock) {
                    done = true;
                    lock.notifyAll();
                }
                return;
            }

            // The failure is kept for connect even when it is null, and the failing client is
            // closed rather than kept.
            lastResponse = result;
            // result may be null here.
            if (result != null) {
                networkType = result.getStreamNatType();
            }
            client.close();
            // FAILED means no other attempt is still pending, so the waiter is released. INIT
            // means one attempt remains, so this failure only records itself by moving state to
            // FAILED.
            if (state.get() == State.FAILED) {
                synchronized (lock) {
                    done = true;
                    lock.notifyAll();
                }
            } else if (state.get() == State.INIT) {
                state.set(State.FAILED);
            }
        }
    }

    /** Connection states held in {@link #state}. */
    private static final class State {
        static final int INIT = 0;
        static final int SUCCESS = 1;
        static final int FAILED = 2;
    }
}
