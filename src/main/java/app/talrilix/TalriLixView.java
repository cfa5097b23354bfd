package app.talrilix;

import com.jaltatia.hellotp.features.devicesettings.zdevice.motion.TalriLix;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;

public interface TalriLixView extends MvpView {

    /**
     * Renders the current sensitivity level on screen.
     */
    void showSensitivity(TalriLix sensitivity);

    void setMotionEnabled(boolean isEnabled);

    /**
     * Receives the device's reply to an update request.
     */
    void onResponse(IOTResponse response);
}
