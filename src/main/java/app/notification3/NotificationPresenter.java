/*
 * Declares the notification screen's requests: load older or newer activities around a date, or
 * reset.
 */
package app.notification3;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

import java.util.Date;

public interface NotificationPresenter extends MvpPresenter<NotificationView> {

    void loadOlderActivities(Date firstDate);

    void loadNewerActivities(Date lastDate);

    void refresh();
}
