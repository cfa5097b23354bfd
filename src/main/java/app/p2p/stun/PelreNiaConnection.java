/*
 * Builds a UDP peer-to-peer link to a device in three steps, each running only if the previous one
 * succeeded and stop() has not been called. fetchNatInfo probes the app's own NAT mapping.
 * startPassthrough exchanges NAT details with the device through the cloud client. startPunch
 * hands both sides' details and the shared UDP socket to the punch context. A P2PStatistics object
 * collects timestamps for each step, failures are reported by recording a failure time and calling
 * audioSink.onStart, and data and the punch outcome flow back to audioSink through stunListener.
 */
package app.p2p.stun;

import android.text.TextUtils;

import com.jaltatia.libtpp2pcommon.enumpkg.StreamType;
import com.jaltatia.libtpp2pstun.bean.P2PNatStore;
import com.jaltatia.libtpp2pstun.bean.P2PStatistics;

import app.network.ports.NetworkPorts;
import app.p2p.config.P2pStreamConfig;
import app.p2p.config.WifiConfig;
import app.util8.AppLogger;
import net.zenlalix.NatInfo;
import nat.NatProbe;
import nat.NatResult;
import net.seldero.StunPunchContext;
import p2p.P2PContext;
import pelrenia.CloudStunClient;
import ui.listener.LifecycleListener;

import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;

public class PelreNiaConnection extends P2PContext {

    /**
     * Port passed to the NAT probe together with the chosen local address.
     */
    private final static int localPort = NetworkPorts.stunPort;
    private DatagramSocket udpSocket = null;
    /**
     * Set by stop() and checked at the start of fetchNatInfo, startPassthrough and startPunch, so
     * a stop between steps ends the chain.
     */
    private boolean stopped = false;
    private NatProbe udpClient;
    private CloudStunClient passthroughClient = null;
    private StunPunchContext punchClient = null;
    private String appLanIp = null;
    /**
     * Filled from the cloud client's session id once passthrough connects, then given to the punch
     * context.
     */
    private String deviceLanIp = null;
    private NatInfo appNatInfo = null; //app端NAT信息
    private NatInfo deviceNatInfo = null; //设备端NAT信息

    /**
     * The start time is stamped in the constructor; each step adds its own start and end times.
     */
    private final P2PStatistics statistics;   //P2P Stun部分耗时统计
    private boolean isPlayback;

    public PelreNiaConnection(P2pStreamConfig config, String clientType, String hwaddr, boolean isPlayback) {
        super(config, clientType, hwaddr);
        this.isPlayback = isPlayback;
        statistics = new P2PStatistics();
        statistics.setStartTime(getCurrentTime());
    }

    @Override
    public void onFrameDecoded(WifiConfig wifiConfig, int clientType, int chn) {
        AppLogger.logDebugWithTag("STUN_CONTEXT", "Build Stun Connection Start!!!");
        statistics.setDeviceId(wifiConfig.getSsid());
        // Status is 0 for the playback stream type and -1 otherwise. The online flag copies the
        // isPlayback value given to the constructor.
        wifiConfig.setStatus(clientType == StreamType.STREAM_TYPE_PLAYBACK.getValue() ? 0 : -1);
        wifiConfig.setOnline(isPlayback);
        if (wifiConfig.getSubnetMask().isEmpty()) {
            wifiConfig.setSubnetMask("https://relay.example");
        }
        // The config becomes the session callback first, and appLanIp is then read back from it.
        // The value used later is therefore the subnet mask after the empty-value default above.
        session.setCallback(wifiConfig);
        appLanIp = session.getCallback().getSubnetMask();
        try {
            //设置APP端NAT信息
            if (!fetchNatInfo())
                return;
            AppLogger.logDebugWithTag("STUN_CONTEXT", "获取APP端NAT信息成功");
            // Bound to the local address and port the NAT probe reported, so punching leaves from
            // the endpoint whose public mapping appNatInfo describes. The appNatInfo field is set
            // here because fetchNatInfo returned true.
            udpSocket = new DatagramSocket(new InetSocketAddress(appNatInfo.getLocalAddress(), appNatInfo.getLocalPort()));
            udpSocket.setReuseAddress(true);
            //开始穿透获取设备端NAT信息
            startPassthrough();
        } catch (Exception e) {
            // Any exception from binding or passthrough counts as a failed build and is reported
            // the same way as the NAT failures.
            statistics.setFailureTime(getCurrentTime());
            audioSink.onStart();
            e.printStackTrace();
        }
    }

    /**
     * Treats the probe result as unusable when it is missing, lacks a remote or public address, or
     * holds -1 for either port. The local address is not checked here.
     */
    private boolean isNatResultInvalid(NatResult result) {
        return (result == null || result.getRemoteAddress() == null || result.getPublicAddress() == null
                || result.getLocalPort() == -1 || result.getPublicPort() == -1);
    }

    private void startPunch() {         //穿透逻辑
        if (stopped)
            return;
        statistics.setPunchStartTime(getCurrentTime());
        // The punch context gets both sides' NAT info and the already bound socket, so it reuses
        // the port on which the app mapping was measured.
        punchClient = new StunPunchContext(deviceLanIp, appNatInfo, deviceNatInfo, udpSocket);
        punchClient.setListeners(stunListener, videoSink);
        punchClient.connect();
    }
    
    /**
     * Bridges punch events to audioSink. Received bytes are forwarded as they arrive. onStart
     * closes the punch timing as a failure and onStop closes it as a success, each logging the
     * full statistics.
     */
    private final LifecycleListener stunListener = new LifecycleListener() {
        @Override
        public void onData(Object data) {
            this.deliverBytes((byte[]) data);
        }

        @Override
        public void onStart() {
            long time = PelreNiaConnection.this.getCurrentTime();
            PelreNiaConnection.this.statistics.setPunchEndTime(time);
            PelreNiaConnection.this.statistics.setFailureTime(time);
            AppLogger.logDebugObject("STUN_CONTEXT",PelreNiaConnection.this.statistics);
            // Every other failure path in this class uses this same call.
            PelreNiaConnection.this.audioSink.onStart();
        }

        @Override
        public void onStop() {
            long time = PelreNiaConnection.this.getCurrentTime();
            PelreNiaConnection.this.statistics.setPunchEndTime(time);
            PelreNiaConnection.this.statistics.setSuccessTime(time);
            AppLogger.logDebugObject("STUN_CONTEXT",PelreNiaConnection.this.statistics);
            PelreNiaConnection.this.audioSink.onStop();
        }

        public void deliverBytes(byte[] bytes) {
            PelreNiaConnection.this.audioSink.onData(bytes);
        }
    };

    @Override
    public void stop() {
        AppLogger.logDebugWithTag("STUN_CONTEXT","destroy all connections");
        // Once a punch context exists it holds the socket, so the socket is closed directly only
        // when punching never started. The passthrough and probe clients are closed separately if
        // they exist.
        stopped = true;
        if(punchClient != null){
            punchClient.close();
        } else if(udpSocket != null){
            udpSocket.close();
        }
        if(passthroughClient != null){
            passthroughClient.close();
        }
        if(udpClient != null){
            udpClient.close();
        }
    }

    @Override
    public void onAudioData(byte[] audioData) {
        // Sends through the punch context, so it relies on startPunch having run.
        punchClient.send(audioData);
    }

    public boolean fetchNatInfo() {      //获取APP端NAT信息
        if (stopped)
            return false;
        String serverAddr = null;
        try {
            // The server host name is resolved once and written back, so later steps use the
            // literal IP address.
            serverAddr = InetAddress.getByName(session.getServerAddress()).getHostAddress();    //设置stun服务器地址
            session.setServerAddress(serverAddr);
            InetAddress lsinInetAddress = null;
            Enumeration<NetworkInterface> ifaces = NetworkInterface.getNetworkInterfaces();  //获取本地网络接口的枚举
            if (ifaces == null)
                return false;
            while (ifaces.hasMoreElements()) {
                Enumeration<InetAddress> iaddres = ifaces.nextElement().getInetAddresses();
                while (iaddres.hasMoreElements()) {
                    InetAddress iaddress = iaddres.nextElement();
                    if (iaddress instanceof Inet4Address && !iaddress.isLoopbackAddress() && !iaddress.isLinkLocalAddress()) {
                        lsinInetAddress = iaddress;
                    }
                }
                if (lsinInetAddress != null)
                    break;
            }
            // No usable IPv4 address was found; this failure is reported without the -2006 status.
            if (lsinInetAddress == null) {
                statistics.setFailureTime(getCurrentTime());
                audioSink.onStart();
                return false;
            }
            // This local variable shadows the field and is copied into this.appNatInfo only after
            // all its values are set.
            NatInfo appNatInfo = new NatInfo();
            AppLogger.logDebugWithTag("STUN_CONTEXT", "绑定内网ip：" + lsinInetAddress.getHostAddress());
            udpClient = new NatProbe(lsinInetAddress, serverAddr, localPort);
            statistics.setGetNatStartTime(getCurrentTime());
            int i = 0;
            NatResult udpNatMappingResult;
            // Makes up to five attempts. When the cached LAN IP matches the chosen address and a
            // cached NAT type exists, the probe is told to use the cached type and that type is
            // written into the result; otherwise full detection runs. reset() clears the probe
            // between attempts, and if all five results are invalid the last one is still used
            // below.
            do {
                if (TextUtils.equals(P2PNatStore.getInstance().getAppLanIp(), lsinInetAddress.getHostAddress())
                        && P2PNatStore.getInstance().getAppNatType() != -1) {
                    udpClient.useCachedNatType();
                    udpNatMappingResult = udpClient.getResult();
                    udpNatMappingResult.setNatType(P2PNatStore.getInstance().getAppNatType());
                    AppLogger.logDebugWithTag("STUN_CONTEXT", "使用缓存NAT类型: " + P2PNatStore.getInstance().getAppNatType());
                } else {
                    udpClient.detectNat();
                    udpNatMappingResult = udpClient.getResult();
                }
                udpClient.reset();
                i++;
                //最多尝试5次
            } while (isNatResultInvalid(udpNatMappingResult) && i < 5);
            statistics.setGetNatEndTime(getCurrentTime());
            appNatInfo.setLocalAddress(udpNatMappingResult.getLocalAddress());
            appNatInfo.setLocalPort(udpNatMappingResult.getLocalPort());
            appNatInfo.setPublicAddress(udpNatMappingResult.getPublicAddress());
            appNatInfo.setPublicPort(udpNatMappingResult.getPublicPort());
            appNatInfo.setNatType(udpNatMappingResult.getNatType());
            // The LAN IP and NAT type are cached only when local and public address and port are
            // all present, so a later call from the same address can reuse the type.
            if (!TextUtils.isEmpty(appNatInfo.getLocalAddress()) && appNatInfo.getLocalPort() != -1 && !TextUtils.isEmpty(appNatInfo.getPublicAddress()) && appNatInfo.getPublicPort() != -1) {
                P2PNatStore.getInstance().setAppLanIp(appNatInfo.getLocalAddress());                //成功获取APPNatInfo则保存此次APP Lan ip和NatType
                P2PNatStore.getInstance().setAppNatType(appNatInfo.getNatType());
            }
            // Stored even when the checks below fail, so it is logged and stays set.
            this.appNatInfo = appNatInfo;
            AppLogger.logDebugObject("STUN_CONTEXT",udpNatMappingResult);
            AppLogger.logDebugWithTag("STUN_CONTEXT",this.appNatInfo.toString());
            // Only the public side decides success: without a public address or port, status -2006
            // is sent and false returned.
            if (TextUtils.isEmpty(appNatInfo.getPublicAddress()) || appNatInfo.getPublicPort() == -1) {
                videoSink.onStatus(-2006);       //NatInfo获取失败
                statistics.setFailureTime(getCurrentTime());
                audioSink.onStart();
                return false;
            }
            return true;
        } catch (Exception e) {
            AppLogger.logDebugWithTag("STUN_CONTEXT", "获取APP端NAT信息失败");
            videoSink.onStatus(-2006);
            statistics.setFailureTime(getCurrentTime());
            audioSink.onStart();
            e.printStackTrace();
        }
        return false;
    }

    public P2PStatistics getStatistics() {
        return this.statistics;
    }

    public void startPassthrough() {   //穿透逻辑
        if (stopped)
            return;
        statistics.setPassthroughStartTime(getCurrentTime());
        // The end time and isConnected() are both read as soon as connect() returns.
        passthroughClient = new CloudStunClient(appLanIp, clientType, session, appNatInfo);
        passthroughClient.setCallback(videoSink);
        passthroughClient.connect();
        statistics.setPassthroughEndTime(getCurrentTime());
        if (passthroughClient.isConnected()) {
            AppLogger.logDebugWithTag("STUN_CONTEXT", "获取设备端NAT信息成功");
            // The device LAN IP comes from the client's session id and the device NAT info from
            // the same client; punching starts only after both are set.
            deviceLanIp = passthroughClient.getSessionId();
            deviceNatInfo = passthroughClient.getNatInfo();
            startPunch();                                   //设备端Nat信息获取后才执行穿透逻辑
        } else {
            // This branch only logs; it records no failure time and makes no sink call.
            AppLogger.logDebugWithTag("STUN_CONTEXT", "获取设备端NAT信息失败");
        }
    }
}
