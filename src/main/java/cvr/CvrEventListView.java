package cvr;

import com.jaltatia.hellotp.ui.mvp.MvpView;

import java.util.List;

import app.iot.data.DeviceDataResponse;

/**
 * The camera's clip list, as its presenter updates it.
 */
public interface CvrEventListView extends MvpView {

    void showMessage(String message);

    /** The clips with the one now playing marked. */
    void showEvents(List<CvrClipViewModel> events);

    /** The clips of the day just loaded, newest first. */
    void onEventsLoaded(List<CvrClipViewModel> events);

    /** The reply to a clip snapshot request; its sequence is the requested time. */
    void onImageDownloaded(DeviceDataResponse response);
}
