/*
 * Client side of a UDT-style connection. connect sends a request handshake and then polls every
 * 200 ms, resending it until onPacketReceived sees a response, confirms it, marks the session
 * connected and builds a packet multiplexer. The two sides share the state value and handshakeLock
 * across threads. Once connected, control and data packets go to the multiplexer, and a Shutdown
 * packet closes the session.
 */
package app.udt;

import app.util8.AppLogger;

import com.jaltatia.libtpp2pstun.libs.udt.packets.ConnectionHandshake;
import com.jaltatia.libtpp2pstun.libs.udt.packets.Shutdown;

import net.ixvevel.Destination;

import java.io.IOException;

public class UdtClientSession extends Session2 {

    /**
     * Our socket ID
     */
    private long socketId = 1;

    /**
     * Handshake waiter
     */
    private final Object handshakeLock = new Object();

    /**
     * Number of handshake packets sent
     */
    public volatile int handshakeCount = 0;

    private long initialSequence = 1;
    private UdtChannel channel;

    public UdtClientSession(UdtChannel channel, Destination destination) {
        super("ClientSession localPort=" + channel.getLocalPort(), destination);

        this.channel = channel;
        AppLogger.logDebug("Created " + toString());
    }

    // States: 1 handshaking, 2 connected, 4 closed, 99 error
    @Override
    public void onPacketReceived(Packet packet, Destination destination) {
        // Stored before any filtering; the multiplexer handlers below read lastPacket rather than
        // the parameter.
        lastPacket = packet;
        if (packet instanceof ConnectionHandshake) {
            ConnectionHandshake handshake = (ConnectionHandshake) packet;
            AppLogger.logDebug("Received connection handshake from " + destination + "\n" + handshake);
            // A handshake with a flow window of zero or less is dropped entirely and never reaches
            // the data path.
            if (handshake.getFlowWindowSize() <= 0) {
                return;
            }
            if (getState() == 1) {
                // While handshaking, a request handshake from the peer gets a confirmation and the
                // peer's socket id, but the state stays 1; only a non-request handshake completes
                // the connection.
                if (handshake.getConnectionType() == 1) {
                    try {
                        long newSocketId = handshake.getSocketId();
                        this.destination.setSocketId(newSocketId);
                        sendConfirmation(handshake);
                        return;
                    } catch (Exception e) {
                        AppLogger.logDebugObject("Error creating socket", e);
                        setState(99);
                        return;
                    }
                }
                try {
                    long newSocketId = handshake.getSocketId();
                    this.destination.setSocketId(newSocketId);
                    sendConfirmation(handshake);
                    setState(2);

                    // Create dispatching facilities
                    multiplexer = new PacketMultiplexer(channel, this);
                    // Notify handshaking thread
                    synchronized (handshakeLock) {
                        // Wakes connect immediately instead of letting it sit out its 200 ms wait.
                        handshakeLock.notifyAll();
                    }
                    return;
                } catch (Exception e) {
                    AppLogger.logDebugObject("Error creating socket", e);
                    setState(99);
                    return;
                }
            } else if (getState() == 2) {
                // When connected, a non-request handshake is confirmed again; a request handshake
                // falls through and is handed to the control channel like any control packet.
                if (handshake.getConnectionType() != 1) {
                    try {
                        long newSocketId = handshake.getSocketId();
                        this.destination.setSocketId(newSocketId);
                        sendConfirmation(handshake);
                    } catch (Exception e) {
                        AppLogger.logDebugObject("Error creating socket", e);
                    }
                    return;
                }
            }
        }
        // Only a connected session handles packets here; in states 1, 4 or 99 anything that isn't
        // a handshake is ignored.
        if (getState() == 2) {
            if (packet instanceof Shutdown) {
                setState(4);
                active = false;
                AppLogger.logDebug("Connection shutdown initiated by the other side.");
                return;
            }
            // Any packet other than Shutdown marks the session active.
            active = true;

            try {
                if (packet.isControl()) {
                    multiplexer.getControlChannel().handleControlPacket(lastPacket);
                } else {
                    multiplexer.getDataChannel().handleDataPacket(lastPacket);
                }
            } catch (Exception e) {
                AppLogger.logDebugObject("Error in " + toString(), e);
                // An exception from either channel handler puts the session into the error state.
                setState(99);
            }
        }
    }

    /**
     * Blocks until the handshake completes, throwing IOException on error or close, and lets
     * InterruptedException from the wait pass through.
     */
    public void connect() throws IOException, InterruptedException {
        int count = 0;
        sendHandshake();
        setState(1);

        // Both checks are needed because the state becomes 2 just before the multiplexer is
        // assigned.
        while (getState() != 2 || multiplexer == null) {
            synchronized (handshakeLock) {
                handshakeLock.wait(200);
            }
            if (getState() == 1) {
                sendHandshake();
            }
            if (getState() == 99) {
                throw new IOException("Can't connect!");
            }
            if (getState() == 4) {
                throw new IOException("Connection has been closed.");
            }
            // Counts loop iterations, not handshakes; a resend happens only while the state is
            // still 1.
            count++;
            // After 25 waits, about 5 seconds if no wake-up comes, the state becomes 99 and the
            // next iteration throws "Can't connect!".
            if (count >= 25) {
                setState(99);
            }
        }
        // The congestion controller is initialised only once the connection exists.
        congestionController.init();
        AppLogger.logDebug("Connected, " + count + " handshake packets sent");
    }

    /**
     * Send connection confirmation to a remote host
     */
    protected void sendConfirmation(ConnectionHandshake incoming) {
        String destination = this.destination != null &&
                this.destination.getAddress() != null ?
                this.destination.getAddress().getHostAddress() : null;
        if (destination == null) {
            destination = "0.0.0.0";
        }

        ConnectionHandshake handshake = new ConnectionHandshake();
        // Confirmations carry connection type -1, while requests carry 1.
        handshake.setConnectionType(-1);
        handshake.setSocketId(socketId);
        // Side effect: the incoming handshake's flow window becomes this session's peer window.
        setPeerWindow(incoming.getFlowWindowSize());
        handshake.setDestinationSocketId(getDestinationSocketId());
        // The incoming initial sequence and cookie are echoed back, and the destination id is set
        // to the sender's socket id.
        handshake.setInitialSequence(incoming.getInitialSequence());
        handshake.setPeerSocketId(peerSocketId);
        handshake.setDestinationId(incoming.getSocketId());
        handshake.setMtu(mtu);
        handshake.setCookie(incoming.getCookie());
        handshake.setPeerAddress(destination);
        handshake.setSession(this);

        AppLogger.logDebug("Sending confirmation " + handshake);
        channel.sendPacket(handshake);
    }

    /*
     * Sending handshake packet
     *
     */
    protected void sendHandshake() {
        String destination = this.destination != null &&
                this.destination.getAddress() != null ?
                this.destination.getAddress().getHostAddress() : null;

        if (destination == null) {
            destination = "0.0.0.0";
        }

        ConnectionHandshake handshake = new ConnectionHandshake();
        // The connection type is 1 for a request. The initial sequence is 1 unless
        // setInitialSequence changed it.
        handshake.setConnectionType(1);
        handshake.setSocketId(socketId);
        handshake.setDestinationSocketId(getDestinationSocketId());
        handshake.setInitialSequence(initialSequence);
        handshake.setPeerSocketId(peerSocketId);
        // Requests carry destination id 0, whereas confirmations carry the peer's socket id.
        handshake.setDestinationId(0);
        handshake.setMtu(mtu);
        handshake.setPeerAddress(destination);

        handshake.setSession(this);
        AppLogger.logDebug("Sending " + handshake);
        channel.sendPacket(handshake);
        // Counts every request handshake, including each resend from connect.
        handshakeCount++;
    }

    /**
     * The value is read each time a request handshake is built, so it must be set before connect
     * to affect the first one.
     */
    public void setInitialSequence(long initialSequence) {
        this.initialSequence = initialSequence;
    }

    /**
     * Used in both request and confirmation handshakes; it starts at 1.
     */
    public void setSocketId(long socketId) {
        this.socketId = socketId;
    }
}
