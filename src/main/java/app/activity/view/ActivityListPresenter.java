/*
 * Presenter operations for the activity list: load older or newer activities around a date, delete
 * by id and set the query filter sources.
 */
package app.activity.view;

import java.util.Date;
import java.util.List;

import app.notification3.NotificationPresenter;

public interface ActivityListPresenter extends NotificationPresenter {
    void loadOlderActivities2(Date olderThanDate);
    void loadNewerActivities2(Date olderThanDate);
    void deleteActivities(List ids);
    void setFilterSources(List queryFilterSources);
}
