package discovery;

import app.config.AppConfig;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

/**
 * Presenter of the discovery progress page: finds the device locally, or binds it to the cloud first.
 */
public interface ActivityZoneOverviewPresenterApi extends MvpPresenter<ActivityZoneOverviewView> {

    void startDiscovery(DeviceContext deviceContext);

    void bindCloud(AppConfig appConfig, DeviceContext deviceContext);
}
