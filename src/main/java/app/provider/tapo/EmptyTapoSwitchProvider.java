/*
 * Implements the switch provider interface without any device work. State changes complete at
 * once, double-click info is null, its stream is empty, and init only logs.
 */
package app.provider.tapo;

import android.content.Context;

import app.logging2.AppLog;
import io.reactivex.Completable;
import io.reactivex.Observable;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DoubleClickInfoBean;
import com.jaltatia.libtpnetwork.iprovider.tapo.iot.switches.iTapoSwitchProvider;

public class EmptyTapoSwitchProvider implements iTapoSwitchProvider {

    @Override
    public Completable setChannelState(BaseALIoTDevice baseDevice, int i) {

        return Completable.complete();
    }

    @Override
    public DoubleClickInfoBean getDoubleClickInfo(String url) {
        // Callers must handle null, since no info is ever returned.
        return null;
    }

    @Override
    public Observable observeDoubleClick(String deviceSN) {
        // Emits no items and completes immediately.
        return Observable.empty();
    }

    @Override
    public void init(Context context) {

        AppLog.logVerboseTagged("iTapoSwitchProvider", "EmptyTapoSwitchProvider init");
    }
}
