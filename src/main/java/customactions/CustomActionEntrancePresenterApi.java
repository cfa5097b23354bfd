package customactions;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

/**
 * Loads a dimmer's gentle on/off parameters and its gesture actions.
 */
public interface CustomActionEntrancePresenterApi extends MvpPresenter<CustomActionEntranceView> {

    void loadParameters(DeviceContext deviceContext);

    void loadBehavior(DeviceContext deviceContext);
}
