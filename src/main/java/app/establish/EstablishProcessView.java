/*
 * Declares the screen callbacks the setup presenter drives: end-of-video states, play and pause
 * button toggling, progress text and refreshed device context.
 */
package app.establish;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.devices.DeviceContext;

public interface EstablishProcessView extends MvpView {

    void showPlaybackFinished();
    void showGuestFinished();
    void showGuestPasswordWarning();
    void showPauseButton();
    void showPlayButton();
    void showProgressText(String text);
    void updateDeviceContext(DeviceContext deviceContext);
}
