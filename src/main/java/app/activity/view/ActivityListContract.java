/*
 * View callbacks the activity list presenter uses to deliver loaded activities, confirm deletions
 * by id and report delete errors.
 */
package app.activity.view;

import java.util.Date;
import java.util.List;

import app.notification3.NotificationView;

public interface ActivityListContract extends NotificationView {
    void onActivitiesDeleted(List ids);
    void onActivitiesLoaded(List activities, Date olderThanDate);
    void showDeleteError(String specialMessage);
}
