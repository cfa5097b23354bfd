/*
 * Presenter operations for a video summary screen: query a device's summary state, request
 * creation, stop pending refreshes.
 */
package video.summary;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

import java.util.Date;

public interface VideoSummaryPresenter extends MvpPresenter {
    void cancelRefresh();

    void createVideoSummary(DeviceContext deviceContext, Date date);

    void retrieveVideoSummaryState(DeviceContext deviceContext, Date date);
}
