package net.seldero;

import app.callback4.ErrorCallback;
import app.p2p.config.StatusCodes;
import app.util8.AppLogger;
import com.jaltatia.libtpp2pcommon.util.ThreadPoolUtil;
import net.zenlalix.NatInfo;
import net.udt.UdtConnection;
import net.udt.UdtEndpoint;
import ui.listener.LifecycleListener;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketTimeoutException;

/**
 * UDP hole punch between two NAT endpoints by syn/ack text exchange, then a UDT connection on the
 * socket that received the ack.
 */
public class StunPunchContext {

    private static final String TAG = "STUN_CONTEXT_PUNCH_CONTEXT";
    private static final String TAG_RECEIVE = "STUN_CONTEXT_PUNCH_CONTEXT_RECEIVE";
    private static final String TAG_SEND = "STUN_CONTEXT_PUNCH_CONTEXT_SEND";
    private static final int PORT_DERIVATION_STEP = 1000;
    private static final int PORT_LIMIT = 65536;
    private static final int UDP_PORT_START = 49152;
    private final Object lock;
    private final String syn;
    private final String ack;
    private final int synLength;
    private final byte[] synBytes;
    private final byte[] ackBytes;
    private final NatInfo localEndpoint;
    private final NatInfo remoteEndpoint;
    private final DatagramSocket socket;
    private LifecycleListener listener;
    private ErrorCallback errorReporter;
    private boolean punched;
    private UdtConnection punchedConnection;
    private boolean started;
    private boolean sendExtraPackets;
    private boolean closed;

    //向对端nat发送空包以打开映射
    private MulticastSocket multicastSocket;
    private DatagramSocket punchSocket;
    private int localPort;
    private int punchMode;
    private int ackCount;
    private int timeoutCount;

    public StunPunchContext(String syn, NatInfo localEndpoint, NatInfo remoteEndpoint, DatagramSocket socket) {
        this.punched = false;
        this.punchedConnection = null;
        this.started = false;
        this.sendExtraPackets = false;
        this.closed = false;
        this.lock = new Object();
        this.localPort = -1;
        this.punchMode = 0;
        this.ackCount = 0;
        this.timeoutCount = 0;
        this.syn = syn;
        this.localEndpoint = localEndpoint;
        this.remoteEndpoint = remoteEndpoint;
        this.socket = socket;
        // The ack is the syn with its first char incremented by one, e.g. "a12" gives "b12", so
        // both have the same length.
        this.ack = (char) ((int) (syn.charAt(0)) + 1) + syn.substring(1);
        this.synLength = syn.length();
        this.synBytes = syn.getBytes();
        this.ackBytes = this.ack.getBytes();
        // For this remote NAT type every syn and ack is also sent in bursts over ten consecutive
        // ports.
        if (remoteEndpoint.getNatType() == StatusCodes.eight) {//需要额外发包
            this.sendExtraPackets = true;
        }

        //准备套接字
        try {
            // Created unbound so that reuse address can be set before binding.
            this.multicastSocket = new MulticastSocket(null);
            this.multicastSocket.setReuseAddress(true);
            if (socket.getReuseAddress()) {//端口是否可重用
                AppLogger.logDebugWithTag(TAG, "support reuse address");
                // Shares the local port with the main socket so its empty packets open the same
                // NAT mapping.
                this.multicastSocket.bind(new InetSocketAddress(localEndpoint.getLocalAddress(), localEndpoint.getLocalPort()));
            } else {
                AppLogger.logDebugWithTag(TAG, "don't support reuse address");
                this.multicastSocket.bind(new InetSocketAddress(localEndpoint.getLocalAddress(), 0));//随机选择一个端口
            }
            this.multicastSocket.setTimeToLive(5);
            socket.setSendBufferSize(131072);
            socket.setReceiveBufferSize(131072);
            // A 2500 ms timeout lets the receive loop notice close and count retries instead of
            // blocking forever.
            socket.setSoTimeout(2500);
            // Equal local and public ports suggest the NAT keeps ports, so a second socket at a
            // derived port is punched too.
            if (localEndpoint.getLocalPort() == localEndpoint.getPublicPort()) {//使用本地端口打洞
                this.punchMode |= 1;
                int port = derivePort(localEndpoint.getLocalPort());
                this.punchSocket = new DatagramSocket(new InetSocketAddress(localEndpoint.getLocalAddress(), port));//绑定端口为本地端口+1000
                this.punchSocket.setSendBufferSize(131072);
                this.punchSocket.setReceiveBufferSize(131072);
                this.punchSocket.setSoTimeout(2500);
            }
            // If the remote NAT keeps ports, its derived port is also targeted.
            if (remoteEndpoint.getLocalPort() == remoteEndpoint.getPublicPort()) {//本端按照对端local端口打洞
                this.punchMode |= 2;
                this.localPort = derivePort(remoteEndpoint.getLocalPort());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds 1000 and wraps into the high UDP range; e.g. 65000 gives 66000, then 66000 % 65536 +
     * 49152 = 49616.
     */
    private int derivePort(int basePort) {
        basePort += PORT_DERIVATION_STEP;
        if (basePort >= PORT_LIMIT) {
            basePort = basePort % PORT_LIMIT + UDP_PORT_START;
        }
        return basePort;
    }

    private boolean isPunched() {
        synchronized (lock) {
            return punched;
        }
    }

    private void receiveLoop(DatagramSocket datagramSocket) {
        // The buffer is exactly syn length, so longer datagrams are truncated and any other length
        // fails both equals checks.
        int receivePacketSize = syn.getBytes().length;
        DatagramPacket receivePacket = new DatagramPacket(new byte[receivePacketSize], receivePacketSize);
        while (!closed) {
            try {
                datagramSocket.receive(receivePacket);
                String ip = receivePacket.getAddress().getHostAddress();
                int port = receivePacket.getPort();
                // Only the received bytes are decoded, so a shorter packet cannot match on bytes
                // left from the previous one.
                String receiveText = new String(receivePacket.getData(), 0, receivePacket.getLength());
                if (receiveText.equals(syn)) {//收到请求
                    AppLogger.logDebugWithTag(TAG_RECEIVE, "receive syn [" + receiveText + "] from " + ip + ":" + port);
                    sendAck(datagramSocket, ip, port);//发送ack
                    if (sendExtraPackets) {
                        sendAckBurst(datagramSocket, ip, port);
                    }
                } else if (receiveText.equals(ack)) {//收到ack
                    AppLogger.logDebugWithTag(TAG_RECEIVE, "receive ack [" + receiveText + "] from " + ip + ":" + port);
                    DatagramPacket datagramPacket = new DatagramPacket(ack.getBytes(), ack.getBytes().length, new InetSocketAddress(ip, port));
                    // Extra acks raise the chance the peer gets one before it too starts UDT.
                    for (int i = 0; i < 3; i++) {//再发送3个ack
                        datagramSocket.send(datagramPacket);
                    }
                    AppLogger.logDebugWithTag(TAG, "udt connect ip:" + ip);
                    // Only the first socket to win punch keeps the connection; others get 0 and
                    // stop silently once one has succeeded.
                    int punchState = punch(ip, port, datagramSocket);
                    if (punchState == 1) {//打洞成功
                        startReading();
                        listener.onStop();
                    } else if (punchState == -1 || !isPunched()) {
                        errorReporter.onStatus(-2030);
                        listener.onStart();
                    }
                    // The loop ends after any ack, whatever the punch result.
                    break;
                }
            } catch (SocketTimeoutException e) {
                int count;
                synchronized (lock) {
                    if (punched) {
                        break;
                    }
                    count = timeoutCount++;
                }
                AppLogger.logDebugWithTag(TAG, "throw timeout exception when receive syn/ack");
                errorReporter.onStatus(-2027);
                // Allows five timeouts, about 12.5 s, before reporting to the listener; each
                // timeout is also reported as a status.
                if (count < 4) {//增加超时重试次数
                    continue;
                }
                listener.onStart();
                break;
            } catch (IOException e) {
                if (closed) {
                    break;
                }
                errorReporter.onStatus(-2027);
                listener.onStart();
                break;
            } catch (Exception e) {
                e.printStackTrace();
                errorReporter.onStatus(-2027);
                listener.onStart();
                break;
            }
        }
    }

    private void readLoop() {
        // Each read is copied to an array of exact length so the shared buffer can be reused.
        byte[] responseBuffer = new byte[32768];//总共32k
        while (!closed) {
            try {
                int length = punchedConnection.read(responseBuffer);
                if (length > 0) {
                    byte[] response = new byte[length];
                    System.arraycopy(responseBuffer, 0, response, 0, length);
                    listener.onData(response);
                }
            } catch (IOException e) {
                // Read IO errors are reported and end the loop, as do other exceptions.
                errorReporter.onStatus(-2029);
                break;
            } catch (Exception e) {
                break;
            }
        }
    }

    private void sendAck(DatagramSocket socket1, String ip, int port) {
        int bytesLength = ackBytes.length;
        try {
            DatagramPacket packet = new DatagramPacket(ackBytes, bytesLength, new InetSocketAddress(ip, port));
            AppLogger.logDebugWithTag(TAG_SEND, "send ack [" + ack + "] to " + ip + ":" + port);
            socket1.send(packet);
            ackCount++;
            // From the third ack on, each call also sprays ten ports, in case the peer NAT moved
            // the public port.
            if (ackCount >= 3) {//发送超过3次增加区间范围
                for (int i = 0; i < 10; i++) {//连续发多个端口
                    int targetPort = port;
                    // Ports are only stepped when the main socket replies to the recorded public
                    // port; otherwise the same packet is resent ten times.
                    if (socket1 == socket && port == remoteEndpoint.getPublicPort()) {
                        targetPort += i;
                    }
                    DatagramPacket packet1 = new DatagramPacket(ackBytes, bytesLength, new InetSocketAddress(ip, targetPort));
                    socket1.send(packet1);
                }
            }
        } catch (IOException e) {
            ;
        }
    }

    /**
     * Sends each of ten consecutive ports three times; send errors end the burst silently.
     */
    private void sendAckBurst(DatagramSocket socket, String ip, int port) {
        byte[] bytesData = ackBytes;
        int bytesLength = bytesData.length;
        try {
            for (int i = 0; i < 10; i++) {
                DatagramPacket packet = new DatagramPacket(bytesData, bytesLength, new InetSocketAddress(ip, port + i));
                for (int j = 0; j < 3; j++) {
                    socket.send(packet);
                }
            }
        } catch (Exception e) {
        }
    }

    private void sendSyn(boolean isUsePunchSocket, boolean isUseLocalPort) {
        DatagramSocket socket1;
        if (isUsePunchSocket) {
            socket1 = punchSocket;
        } else {
            socket1 = socket;
        }
        int bytesLength = synBytes.length;
        try {
            //发送syn
            String localAddress = remoteEndpoint.getLocalAddress();
            int localPort = remoteEndpoint.getLocalPort();
            String publicAddress = remoteEndpoint.getPublicAddress();
            // With isUseLocalPort the remote side is targeted at its derived port rather than its
            // public port.
            int publicPort = isUseLocalPort ? this.localPort : remoteEndpoint.getPublicPort();
            //向对端的nat 映射发UDP，为了在nat上开孔
            DatagramPacket packet = new DatagramPacket(new byte[0], 0, new InetSocketAddress(publicAddress, publicPort));
            for (int i = 0; i < 3; i++) {
                multicastSocket.send(packet);
            }
            // The syn is sent to the peer private address first, which works when both are on one
            // LAN.
            DatagramPacket packet1 = new DatagramPacket(synBytes, bytesLength, new InetSocketAddress(localAddress, localPort));
            try {
                for (int i = 0; i < 3; i++) {
                    socket1.send(packet1);
                }
                AppLogger.logDebugWithTag(TAG_SEND, "send syn [" + syn + "] to " + localAddress + ":" + localPort);
            } catch (IOException e) {
                AppLogger.logDebugWithTag(TAG_SEND, "send syn [" + syn + "] to " + localAddress + ":" + localPort + " failed");
            }
            DatagramPacket packet2 = new DatagramPacket(synBytes, bytesLength, new InetSocketAddress(publicAddress, publicPort));
            for (int i = 0; i < 6; i++) {
                socket1.send(packet2);
            }
            AppLogger.logDebugWithTag(TAG_SEND, "send syn [" + syn + "] to " + publicAddress + ":" + publicPort);
        } catch (IOException e) {
            // A failed send skips the rest of the syns with no report.
            return;
        }
    }

    private void sendSynBurst(DatagramSocket socket, String ip, int port) {
        byte[] synData = this.synBytes;
        int bytesLength = synData.length;
        try {
            for (int i = 0; i < 10; i++) {//连续发10个包
                DatagramPacket packet = new DatagramPacket(synData, bytesLength, new InetSocketAddress(ip, port + i));
                for (int j = 0; j < 3; j++) {
                    socket.send(packet);
                }
            }
        } catch (Exception e) {
        }
    }

    private void startReceiving(DatagramSocket socket1) {
        ThreadPoolUtil.execute(() -> {
            receiveLoop(socket1);
        });
    }

    //打洞成功返回1，失败返回0，异常返回-1
    private int punch(String ip, int port, DatagramSocket socket) {
        UdtConnection udtConnection = null;
        try {
            udtConnection = new UdtConnection(new UdtEndpoint(socket));
            udtConnection.setMode(1L);
            udtConnection.setTimeout(0L);
            boolean connected = udtConnection.connect(ip, port);
            synchronized (lock) {
                // A late winner closes its own connection so just one stays open.
                if (this.punched || !connected) {
                    AppLogger.logDebugWithTag(TAG, "punch failure!!!");
                    udtConnection.close();
                    return 0;
                } else {
                    this.punched = true;
                    this.punchedConnection = udtConnection;
                    AppLogger.logDebugWithTag(TAG, "punch success!!!");
                    return 1;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (udtConnection != null) {
                udtConnection.close();
            }
            return -1;
        }
    }

    public void setListeners(LifecycleListener lifecycleListener, ErrorCallback errorReporter) {
        this.listener = lifecycleListener;
        this.errorReporter = errorReporter;
    }

    //发送数据
    public void send(byte[] data) {
        try {
            punchedConnection.write(data);
        } catch (Exception ignore) {
        }
    }

    //在线程池中读取数据
    public void startReading() {
        ThreadPoolUtil.execute(() -> {
            readLoop();
        });
    }

    /**
     * Setting closed first makes loops stop at their next timeout or read; the sockets are then
     * closed.
     */
    public void close() {
        closed = true;
        if (punchedConnection != null) {
            punchedConnection.close();
        }
        if (multicastSocket != null && !multicastSocket.isClosed()) {
            multicastSocket.close();
        }
        if (socket != null && !socket.isClosed()) {
            socket.close();
        }
        if (punchSocket != null && !punchSocket.isClosed()) {
            punchSocket.close();
        }
        AppLogger.logDebugWithTag(TAG, "close UDT connection");
    }

    /**
     * Mode 1 or 3 also punches with the derived local socket; every mode then punches with the
     * main socket.
     */
    public void connect() {
        if (closed) {
            return;
        }

        String publicAddress = remoteEndpoint.getPublicAddress();
        switch (punchMode) {
            case 1:
                if (punchSocket != null) {
                    startReceiving(punchSocket);
                    sendSyn(true, false);
                    if (sendExtraPackets) {
                        sendSynBurst(punchSocket, publicAddress, remoteEndpoint.getPublicPort());
                    }
                }
                break;
            case 2:
                if (socket != null) {
                    sendSyn(false, true);
                    if (sendExtraPackets) {
                        sendSynBurst(socket, publicAddress, localPort);
                    }
                }
                break;
            case 3:
                if (punchSocket != null) {
                    startReceiving(punchSocket);
                    sendSyn(true, true);
                    if (sendExtraPackets) {
                        sendSynBurst(punchSocket, publicAddress, localPort);
                    }
                }
                break;
            default:
                break;
        }
        if (socket != null) {
            startReceiving(socket);
            sendSyn(false, false);
            if (sendExtraPackets) {
                sendSynBurst(socket, publicAddress, remoteEndpoint.getPublicPort());
            }
            // The multicast socket only served to open the NAT mapping, so it is closed once all
            // syns are sent.
            if (multicastSocket != null && !multicastSocket.isClosed()) {
                multicastSocket.close();
            }
        }
    }
}
