/*
 * Contract whose implementer is bound to a NotificationSettingsView. Both calls name the device
 * and a view point index, and saving also takes the ZendaVex list to store.
 */
package app.motiondetect;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.impl.ZendaVex;

import java.util.List;

/**
 * Presenter that loads and saves a device's motion detect areas.
 */
public interface NotificationListView extends MvpPresenter<NotificationSettingsView> {

    public void saveDetectAreas(DeviceContext deviceContext, List<ZendaVex> zendaVexList, 
                                Integer viewPointIndex);

    public void loadDetectAreas(DeviceContext deviceContext, Integer viewPointIndex);

}
