/*
 * Opens a NAT port through PreConnectManager for the loopback address and returns its port number
 * to NatTask.call, trying at most twice. Each attempt renews a port ID, asks for its port, records
 * a NatStatistics entry and an error code in natBean, and destroys the port ID unless it
 * succeeded. getPort relies on natBean, which call() creates just before it. portId carries over
 * from the last attempt and decides whether the P2P or relay statistics are attached to the
 * connection at the end.
 */
package app.preconnect;

import android.text.TextUtils;

import com.jaltatia.libtpappcommonmedia.exception.MediaException;
import com.jaltatia.libtpp2prelay.bean.RelayStatistics;
import com.jaltatia.libtpp2pstun.bean.P2PStatistics;
import com.jaltatia.libtpstreampreconnect.bean.BaseConnection;
import com.jaltatia.libtpstreampreconnect.bean.NatStatistics;

import app.config2.AppConfig;
import manager.PreConnectManager;
import app.nat.NatListener;
import app.network.ports.NetworkPorts;
import app.util8.AppLogger;

/**
 * Nat打洞
 */
public class LocalNatTask extends NatTask {

    public LocalNatTask(BaseConnection connection, NatListener listener) {
        super(connection, listener);
    }

    @Override
    public String getIp() {
        return "127.0.0.1";
    }

    @Override
    public int getPort() {
        int port = -1;
        int natPort = -1;
        P2PStatistics p2pStatistics = null;
        RelayStatistics relayStatistics = null;
        int portId = -1;
        boolean isDestroy;
        // 连接类型 16 对应 P2P 统计，0 对应 Relay 统计
        for (int i = 0; ; i++) {
            isDestroy = false;
            // Ends after the second attempt or when no login token is set; port then takes the
            // last natPort fetched, or -1 if none was.
            if (i >= 2 || TextUtils.isEmpty(AppConfig.getLoginToken())) {
                port = natPort;
                break;
            }
            NatStatistics statistics = new NatStatistics();
            long createTime = System.currentTimeMillis();
            portId = PreConnectManager.renewNat(connection);
            // Clears the error code left by an earlier attempt, so only the latest attempt's error
            // remains.
            natBean.setErrorCode(0);
            if (portId >= 0) {
                // With no listener the new port ID is released at once and the loop ends, so port
                // stays -1.
                if (listener == null) {
                    PreConnectManager.destroy(portId);
                    break;
                }
                natPort = PreConnectManager.getPort(connection, portId);
                long renewTime = System.currentTimeMillis();
                // For relay pre-connections the port ID is always destroyed after its statistics
                // are read. The loop ends with natPort only when natPort equals
                // NetworkPorts.unsetValue; otherwise port is reset to -1 and another attempt
                // follows.
                if (connection.isRelayPreConnection()) {
                    if (natPort == NetworkPorts.unsetValue) {
                        isDestroy = true;
                    }
                    if (connection.getConnectionType() == 16) {
                        p2pStatistics = PreConnectManager.getP2pStatistics(portId);
                    } else if (connection.getConnectionType() == 0) {
                        relayStatistics = PreConnectManager.getRelayStatistics(portId);
                    }
                    PreConnectManager.destroy(portId);
                    AppLogger.logDebugWithTag("RelayPreConnection", "destroy: " + portId);
                } else if (natPort < 0) {
                    int getPortError = PreConnectManager.getErrorCode(portId);
                    AppLogger.logDebugObject("getPort Error:", getPortError);
                    // A zero error code becomes -1, so the recorded failure reason is never the 0
                    // that the success branch writes.
                    if (getPortError == 0) {
                        getPortError = -1;
                    }
                    statistics.setFailureReason(getPortError);
                    statistics.setPenetrationTime(renewTime - createTime);
                    natBean.addStatistics(statistics);
                    //获取当前错误进行存储
                    int currentError = PreConnectManager.getErrorCode(portId);
                    AppLogger.logDebugObject("Error", currentError);
                    if (connection.getConnectionType() == 16) {
                        p2pStatistics = PreConnectManager.getP2pStatistics(portId);
                        if (p2pStatistics != null) {
                            p2pStatistics.setFailureReason("" + PreConnectManager.getErrorCode(portId));
                        }
                    } else if (connection.getConnectionType() == 0) {
                        relayStatistics = PreConnectManager.getRelayStatistics(portId);
                        if (relayStatistics != null) {
                            relayStatistics.setFailureReason("" + PreConnectManager.getErrorCode(portId));
                        }
                    }
                    PreConnectManager.destroy(portId);
                    // -2005 is stored as error code 503 and ends retrying. Other errors are stored
                    // and end retrying only when MediaException.isSpecifiedError accepts them.
                    if (getPortError == -2005) {
                        natBean.setErrorCode(503);
                        break;
                    } else {
                        natBean.setErrorCode(currentError);
                        if (MediaException.isSpecifiedError(currentError)) {
                            break;
                        }
                    }
                } else {
                    // On success the port ID stays open and is handed over through
                    // natBean.setPortId; call() then copies it to the connection, or destroys it
                    // when there is no listener.
                    connection.setCreateTime(System.currentTimeMillis());
                    natBean.setPortId(portId);
                    statistics.setFailureReason(0);
                    statistics.setPenetrationTime(renewTime - createTime);
                    natBean.addStatistics(statistics);
                    if (connection.getConnectionType() == 16) {
                        p2pStatistics = PreConnectManager.getP2pStatistics(portId);
                    } else if (connection.getConnectionType() == 0) {
                        relayStatistics = PreConnectManager.getRelayStatistics(portId);
                    }
                    isDestroy = true;
                }
            } else {
                // A negative portId from renewNat records failure reason -1 and time -1, then
                // retries unless the error is a specified one.
                int error = PreConnectManager.getErrorCode(portId);
                natBean.setErrorCode(error);
                AppLogger.logDebugObject("renewNat Error: ", error);
                statistics.setFailureReason(-1);
                statistics.setPenetrationTime(-1);
                natBean.addStatistics(statistics);
                PreConnectManager.destroy(portId);

                if (MediaException.isSpecifiedError(error)) {
                    break;
                }
            }
            if (isDestroy) {
                port = natPort;
                break;
            } else {
                port = -1;
            }
        }
        // Statistics are attached only when the last portId is non-negative, so a final renewNat
        // failure leaves the connection's statistics untouched.
        if (connection.getConnectionType() == 16) {
            if (portId >= 0) {
                connection.setP2pStatistics(p2pStatistics);
            }
        } else if (connection.getConnectionType() == 0) {
            if (portId >= 0) {
                connection.setRelayStatistics(relayStatistics);
            }
        }
        // Example: attempt one renews ID 5, gets port -1 with an error that is not specified,
        // destroys 5 and retries. Attempt two gets ID 6 with port 40000, keeps 6 open and returns
        // 40000.
        return port;
    }
}
