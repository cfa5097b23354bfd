package talrilix;

import com.jaltatia.hellotp.features.devicesettings.zdevice.motion.TalriLix;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

/** Presenter of the motion sensor sensitivity screen: sends a new sensitivity to the device. */
public interface TalriLixMvpPresenter extends MvpPresenter {

    void setSensitivity(DeviceContext deviceContext, TalriLix sensitivity);
}
