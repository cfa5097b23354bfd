/*
 * Base presenter for activity notification lists. Subclasses supply the request for a date range
 * and the filter applied to cached activities. This class fetches through the activity cache, then
 * rereads the whole cache after each response, filters it and sorts it newest first before handing
 * it to the view. The paginator is shared state that decides in loadOlderActivities whether
 * another fetch is made or the cache is shown as it is. refresh resets the paginator and clears
 * the cache together, so the next load starts over.
 */
package app.notification3;

import android.text.TextUtils;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.event2.ActivityEventItem;
import app.util6.CameraActivityHelper;
import cloud.welnonex.ActivityCache;

import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.activitycenter.impl.ListActivitiesRequest;
import com.midetec.activitycenter.impl.ListActivitiesResponse;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.listing.Paginator;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;

import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.joda.time.DateTime;

public abstract class BaseNotificationPresenter extends WeakViewPresenter<NotificationView> implements NotificationPresenter {

    private static final String TAG = "c";
    protected AppConfig userSession;
    protected ActivityCache dataSource;
    /**
     * Starts as the default paginator. It is replaced by the server's paginator only after
     * descending loads, and refresh restores the default.
     */
    protected Paginator paginator = Paginator.getDefault();

    public BaseNotificationPresenter(AppConfig userSession, ActivityCache dataSource) {
        this.userSession = userSession;
        this.dataSource = dataSource;
    }

    abstract protected List filterActivities(List activityEvents);

    abstract protected ListActivitiesRequest buildRequest(Date fromDate, Date toDate, boolean ascending);

    /**
     * Hook run for each successful typed response before the cache is read; it does nothing by
     * default.
     */
    protected void onResponseReceived(ListActivitiesResponse response) {
    }

    private boolean hasMorePages() {
        long from = Utils.get(paginator.getFrom(), 0L);
        long total = Utils.get(paginator.getTotal(), 0L);
        // Only the state where from is 0 and total is 1 counts as no more pages. Any other pair,
        // including missing values read as 0, allows another fetch.
        return !(from == 0 && total == 1L);
    }

    private String getTimezoneId() {
        return TimeZone.getDefault().getID();
    }

    protected void fetchActivities(final ListActivitiesRequest request, final ActivitiesCallback callback) {
        UserContext context = AppIotUtils.newUserContext(userSession);
        AndroidResponseHandler responseHandler = new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                // Responses whose data is not a ListActivitiesResponse are ignored, with no
                // callback and no error shown.
                if (AppIotUtils.isDataOfType(response, ListActivitiesResponse.class)) {
                    ListActivitiesResponse listActivitiesResponse = (ListActivitiesResponse) response.getData();

                    onResponseReceived(listActivitiesResponse);

                    // The list passed on is built from everything the cache holds, not only from
                    // this response's page.
                    List activities = dataSource.getAllActivities();
                    List filterActivities = filterActivities(activities);
                    // Sorting happens in place, so filterActivities must return a modifiable list,
                    // or Collections.sort throws.
                    sortByTimestampDesc(filterActivities);

                    if (isViewAttached()) {
                        callback.onActivitiesLoaded(filterActivities);
                    }

                    // We only want to remember paginator if we're loading events in descending order and the given paginator
                    // is valid
                    if (listActivitiesResponse.getPaginator() != null && request.getSortBy() != null && "desc".equalsIgnoreCase(request.getSortBy().getValue())) {
                        paginator = listActivitiesResponse.getPaginator();
                    }
                }
            }

            @Override
            public void onError(IOTResponse response) {
                // An error with no exception, or a failure with an empty message, is dropped and
                // the view is not told.
                if (response != null && response.getException() != null) {
                    AppLog.error(TAG, "Load notification failed", response.getException());
                    if (isViewAttached()) {
                        getView().onLoadFailed();
                    }
                }
            }

            @Override
            public void onFailure2(IOTResponse response) {
                if (response != null && !TextUtils.isEmpty(response.getMsg())) {
                    AppLog.warn(TAG, "Load notifications failed " + response.getMsg());
                    if (isViewAttached()) {
                        getView().onLoadFailed();
                    }
                }
            }
        };

        // Each request carries the device's default time zone ID.
        IOTRequest iotRequest = IOTRequest.builder().
                withRequest(request).
                withUserContext(context).
                withTimezoneId(getTimezoneId()).build();
        dataSource.fetchActivities(iotRequest, responseHandler);
    }

    protected Date getDefaultStartDate() {
        // Gives midnight, in the default zone, a default number of days back. For example, with a
        // limit of 7 on a Friday afternoon, the result is 00:00 on the previous Friday.
        return DateTime.now().minusDays(CameraActivityHelper.getDefaultLimit()).withTimeAtStartOfDay().toDate();
    }


    protected void sortByTimestampDesc(List activityEvents) {
        Collections.sort(activityEvents, new Comparator<ActivityEventItem>() {
            @Override
            public int compare(ActivityEventItem lhs, ActivityEventItem rhs) {
                return compareByTimestamp(lhs, rhs);
            }

            private int compareByTimestamp(ActivityEventItem lhs, ActivityEventItem rhs) {
                // A larger timestamp returns -1, so it sorts first and the list runs newest to
                // oldest; equal timestamps keep their relative order.
                if (lhs.getTimestamp() > rhs.getTimestamp()) {
                    return -1;
                } else if (lhs.getTimestamp() == rhs.getTimestamp()) {
                    return 0;
                }
                return 1;
            }
        });
    }

    @Override
    public void loadOlderActivities(final Date firstDate) {
        // With no paginator, neither a fetch nor a display happens.
        if (paginator == null) return;

        if (hasMorePages()) {
            // Older items are requested from the default start date up to firstDate, with
            // ascending false; newer loads pass true.
            fetchActivities(buildRequest(getDefaultStartDate(), firstDate, false), new ActivitiesCallback() {
                @Override
                public void onActivitiesLoaded(List activityEvents) {
                    if (isViewAttached()) {
                        getView().showOlderActivities(activityEvents, firstDate);
                    }
                }
            });

            return;
        }


        // When no more pages remain, the cached activities are shown through showActivities
        // without a network call.
        if (isViewAttached()) {
            List allActivities = dataSource.getAllActivities();
            List filterActivities = filterActivities(allActivities);
            sortByTimestampDesc(filterActivities);
            getView().showActivities(filterActivities, firstDate);
        }
    }

    @Override
    public void loadNewerActivities(final Date lastDate) {
        // Newer items are requested from lastDate up to the current time, in ascending order.
        fetchActivities(buildRequest(lastDate, Calendar.getInstance().getTime(), true), new ActivitiesCallback() {
            @Override
            public void onActivitiesLoaded(List activityEvents) {
                if (isViewAttached()) {
                    getView().showNewerActivities(activityEvents, lastDate);
                }
            }
        });
    }

    @Override
    public void refresh() {
        if (dataSource != null) {
            // Only resets when a cache exists, so hasMorePages sees the default paginator and an
            // empty cache at the same time.
            paginator = Paginator.getDefault();
            dataSource.clear();
        }
    }

    /**
     * Lets each load choose which view method receives the shared filtered and sorted list.
     */
    public interface ActivitiesCallback {
        void onActivitiesLoaded(List activityEvents);
    }
}
