/*
 * Runs one NAT probe as a Callable. call() builds a fresh NatBean, calls getIp before getPort and
 * fills the bean from both. It then copies IP, port, port ID and statistics onto the connection
 * and reports the outcome to the listener. Subclasses may write into natBean during getPort, so
 * the bean must exist before that call.
 */
package app.preconnect;

import com.jaltatia.libtpstreampreconnect.bean.BaseConnection;
import com.jaltatia.libtpstreampreconnect.bean.NatBean;

import manager.PreConnectManager;
import app.nat.NatListener;

import java.util.concurrent.Callable;

public abstract class NatTask implements NatProbe, Callable<Boolean> {

    NatBean natBean;

    BaseConnection connection;

    protected NatListener listener;

    NatTask(BaseConnection connection, NatListener listener) {
        this.connection = connection;
        this.listener = listener;
    }


    @Override
    public Boolean call() {
        natBean = new NatBean();
        natBean.setDeviceIdMD5(connection.getDeviceIdMD5());
        natBean.setIp(getIp());
        int port = getPort();
        natBean.setPort(port);
        natBean.setDeviceModel(connection.getDeviceModel());
        boolean result;
        // Only a positive port counts as success; 0 and negative ports fail.
        if (port > 0) {
            result = true;
        } else {
            result = false;
        }
        connection.setIp(natBean.getIp());
        connection.setPort(natBean.getPort());
        connection.setPortId(natBean.getPortId());
        connection.setStatistics(natBean.getStatistics());
        // Without a listener nothing takes over the port ID, so a non-negative one is destroyed
        // here.
        if (listener == null) {
            if (natBean.getPortId() >= 0) {
                PreConnectManager.destroy(natBean.getPortId());
            }
        } else if (result) {
            listener.onNatAvailable(natBean);
        } else {
            listener.onNatFailed(natBean);
        }
        return result;
    }
}
