package sh0;

import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.midetec.common.utils.TextUtils;

import java.util.ArrayList;
import java.util.List;

import appcontext.AppContextHolder;
import app.logging2.AppLog;
import app.login.presenter.PresenterProvider;
import app.util5.SmartPlugHelper;

public class WidgetDeviceUtil {

    /**
     * Returns an empty list without touching the client manager when no password is stored.
     */
    public static List getWidgetDevices() {
        if (TextUtils.isEmpty(AppContextHolder.getPassword())) {
            AppLog.logDebugTagged("WidgetLog", "password empty!!");
            return new ArrayList();
        }

        TPIoTClientManager manager = PresenterProvider.providePresenter(AppContextHolder.getContext(), TPIoTClientManager.class);
        List<BaseALIoTDevice> list = manager.a2();
        // An empty cached list triggers one refresh call and a second read; if that is still empty
        // the result stays empty.
        if (list.isEmpty()) {
            AppLog.logDebugTagged("WidgetLog", "resultList empty!!");
            manager.B2(null, false);
            list = manager.a2();
        }
        AppLog.logDebugTagged("WidgetLog", "resultList:" + list.size());

        List resultList = new ArrayList();
        // Local-only Kasa plugs and strip or switch parents are left out, so widgets list only the
        // remaining devices, strip children included.
        for (BaseALIoTDevice device : list) {
            if (!SmartPlugHelper.isLocalOnlyKasaPlug(device.getDeviceId()) &&
                !device.isTapoPowerStripParentDevice() &&
                !device.isTapoSwitchParentDevice()
            ) {
                resultList.add(device);
            }

        }
        AppLog.logDebugTagged("WidgetLog", "filteredList:" + resultList.size());

        return resultList;
    }
}
