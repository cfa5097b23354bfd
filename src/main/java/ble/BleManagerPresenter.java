/*
 * Bridges a view configuration and a caller callback to a ConnectionListener. connect builds the
 * listener with this presenter as its callback, and status and data events are forwarded to the
 * caller until clearCallback. detach releases the connection and clears the view, so connect must
 * come before detach.
 */
package ble;

import com.jaltatia.tpble.EnumBLEStatus;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public class BleManagerPresenter implements BleCallback{

    private BleConfig view;
    private ConnectionListener connection;
    private BleCallback callback;

    public BleManagerPresenter(BleConfig view,BleCallback callback) {
        this.view = view;
        this.callback = callback;
    }

    public void detach() {
        view = null;
        if (connection != null) {
            connection.release();
            connection = null;
        }
    }

    @Override
    public void onStatusChanged(BleResult result, EnumBLEStatus status) {
        if (callback!=null) {
            callback.onStatusChanged(result,status);
        }
    }

    public void clearCallback() {
        if (callback!=null) {
            callback = null;
        }
    }

    @Override
    public void onDataReceived(byte[] data) {
        if (callback!=null) {
            callback.onDataReceived(data);
        }
    }

    /**
     * 连接设备，根据跟变后的Observable2,获取result
     */
    public Observable<BleResult> connect() {
        // The listener is made when connect is called, not on subscription; the chain then runs
        // its connect on the io scheduler.
        connection = new ConnectionListener(view,this);
        return Observable.just(connection)
                           .flatMap(listener -> ((ConnectionListener) listener).connect())
                           .subscribeOn(Schedulers.io());
    }

    public void disconnect() {
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * 不用返回result，直接在callback中处理接受到的数据
     */
    public Observable sendData(byte[] sendData) {
        if (connection != null) {
            connection.send(sendData);
            // Code 0 only means a connection existed when send was called; received data arrives
            // through onDataReceived.
            return Observable.just(new BleResult(0));
        }else {
            // 14: no connection to send on
            return Observable.just(new BleResult(14));
        }

    }
}
