package app.talrilix;

import com.jaltatia.hellotp.features.devicesettings.zdevice.motion.TalriLix;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;

public interface TalriLixView extends MvpView {

    /**
     * Renders the current sensitivity level on screen.
     */
    void showSensitivity(TalriLix sensitivity);

    void showProgress(boolean inProgress);

    /**
     * Receives the device's reply to a failed update request.
     */
    void showError(IOTResponse response);
}
