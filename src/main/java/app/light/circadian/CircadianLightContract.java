/*
 * Presenter side of the circadian screen: sets a light's mode and reports back through a response
 * handler.
 */
package app.light.circadian;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.iot.devices.DeviceContext;

public interface CircadianLightContract extends MvpPresenter
{
    void applyCircadianMode(DeviceContext deviceContext, boolean value, AndroidResponseHandler responseHandler);
}
