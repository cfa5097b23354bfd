package notification;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;
import com.midetec.notifications.model.NotificationSetting;

/**
 * Interface to define all methods that the  view need to implement if they wish
 * to utilize the {@link NotificationPresenter}
 */
public interface NotificationView extends MvpView {

    /**
     * Show the retrieved settings
     *
     * @param setting Notification setting , {@link NotificationSetting}
     */

    void showSetting(NotificationSetting setting);

    /**
     * Show or hide loading/circular progress
     *
     * @param isVisible true if we loading should
     *                  be shown false otherwise
     */
    void setLoading(boolean isVisible);

    /**
     * Set the refreshing state of the loading UI
     */
    void setRefreshing(boolean isRefreshing);

    /**
     * Called on success on saving setting. Displays the settings
     *
     * @param setting stored setting , @see {@link NotificationSetting}
     */
    void onSettingCreated(NotificationSetting setting);


    /**
     * To show error
     *
     * @param showDialog if error dialog has to be shown or
     *                   just text with refresh button to refresh
     */
    void showError(IOTResponse response, boolean showDialog);


}
