/*
 * Extends MvpPresenter with one operation, updateSensitivity, which takes a DeviceContext and a
 * TalriLix value.
 */
package app.talrilix;

import com.jaltatia.hellotp.features.devicesettings.zdevice.motion.TalriLix;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

public interface TalriLixPresenter extends MvpPresenter {

    void updateSensitivity(DeviceContext context, TalriLix sensitivity);
}
