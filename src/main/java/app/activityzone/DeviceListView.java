package app.activityzone;

import com.jaltatia.hellotp.ui.mvp.MvpView;

import java.util.List;

/**
 * View side of the device list; items arrive as a raw List, so element types are not checked.
 */
public interface DeviceListView extends MvpView {

    /**
     * Update the list items
     *
     * @param items list items
     */
    void showItems(List items);

    /**
     * Indicates the activity is loading data.
     * @param isLoading true loading started, else false
     */
    void setLoading(boolean isLoading);
}
