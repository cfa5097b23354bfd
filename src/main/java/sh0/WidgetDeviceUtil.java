/*
 * Supplies the device list for a widget from TPIoTClientManager. Without a stored password it
 * returns an empty list at once; otherwise it reads all devices, retries once after a refresh when
 * the list is empty, and keeps only devices that are not local-only plugs per SmartPlugHelper and
 * not strip or switch parent entries.
 */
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
     * Returns a raw List whose elements are BaseALIoTDevice instances; the caller always gets a
     * new list, never the manager's own.
     */
    public static List getWidgetDevices() {
        if (TextUtils.isEmpty(AppContextHolder.getPassword())) {
            AppLog.logDebugTagged("WidgetLog", "password empty!!");
            return new ArrayList();
        }

        TPIoTClientManager manager = PresenterProvider.providePresenter(AppContextHolder.getContext(), TPIoTClientManager.class);
        List<BaseALIoTDevice> list = manager.getAllDevices();
        // An empty cached list starts a device list refresh and reads again; the refresh runs in
        // the background, so a list still empty then stays empty this time.
        if (list.isEmpty()) {
            AppLog.logDebugTagged("WidgetLog", "resultList empty!!");
            manager.refreshDevices();
            list = manager.getAllDevices();
        }
        AppLog.logDebugTagged("WidgetLog", "resultList:" + list.size());

        List resultList = new ArrayList();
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
