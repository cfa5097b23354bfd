package cvr;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.midetec.iot.devices.DeviceContext;

import java.util.Date;
import java.util.List;

/**
 * Loads the camera's clips of a day, marks the one playing and fetches clip snapshots.
 */
public interface CvrEventSource extends MvpPresenter {

    void loadClipsForDate(DeviceContext deviceContext, Date queryDate);

    void onTimeChanged(long currentTime, List<CvrClipViewModel> currentViewModels);

    void loadMediaPsk(DeviceContext deviceContext, long seekTime);
}
