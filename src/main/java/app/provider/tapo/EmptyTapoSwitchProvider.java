package app.provider.tapo;

import android.content.Context;

import app.logging2.AppLog;
import app.rx.ActionResult;
import app.rx.Observable2;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.sub.params.DoubleClickInfoBean;
import com.jaltatia.libtpnetwork.iprovider.tapo.iot.switches.iTapoSwitchProvider;

/**
 * Provider that does nothing: empty results, no double-click info and an empty stream.
 */
public class EmptyTapoSwitchProvider implements iTapoSwitchProvider {

    @Override
    public ActionResult getDeviceAction(BaseALIoTDevice baseDevice, int i) {

        return ActionResult.empty();
    }

    @Override
    public DoubleClickInfoBean getDoubleClickInfo(String url) {
        // Callers must handle null here.
        return null;
    }

    @Override
    public Observable2 getSwitchObservable(String deviceSN) {
        return Observable2.empty();
    }

    @Override
    public void init(Context context) {

        // Only logs, so it can be initialised like a real provider.
        AppLog.logVerboseTagged("iTapoSwitchProvider", "EmptyTapoSwitchProvider init");
    }
}
