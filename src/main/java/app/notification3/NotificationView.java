/*
 * Callbacks through which the presenter hands sorted activity lists to the screen as older, newer
 * or a full redisplay, or reports a failed load.
 */
package app.notification3;

import com.jaltatia.hellotp.ui.mvp.MvpView;

import java.util.Date;
import java.util.List;

public interface NotificationView extends MvpView {

    void showNewerActivities(List activityEvents, Date firstDate);

    void showActivities(List activityEvents, Date firstDate);

    void showOlderActivities(List activityEvents, Date firstDate);

    void onLoadFailed();
}
