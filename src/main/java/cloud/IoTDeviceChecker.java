/*
 * Reports whether the IoT client manager from PresenterProvider holds a client for the id; a null
 * id returns false without a lookup.
 */
package cloud;

import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;

import app.login.presenter.PresenterProvider;
import appcontext.AppContextHolder;

public class IoTDeviceChecker {

  public static boolean isDeviceRegistered(String deviceId) {
    return deviceId != null && ((TPIoTClientManager) PresenterProvider.providePresenter(AppContextHolder.getInstance(), TPIoTClientManager.class)).getClient(deviceId) != null;
  }

}
