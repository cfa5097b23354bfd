/*
 * Lists and deletes activity events for the activity list view through the cloud client.
 * buildRequest asks for pages of 10 within a date range, sorted by event timestamp. Each request
 * filters by level, by filters from the sources given to setFilterSources, and by a default
 * event-name set unless those sources already supply one. filterActivities turns each raw activity
 * into a parser-built view model or a name-and-timestamp placeholder. Older activities come from
 * the cache when it holds any, newer ones clear it and refetch, deletions update the cache, and
 * view callbacks run only while isViewActive is true.
 */
package app.activity.view;

import com.jaltatia.hellotp.features.activityevent.helper.ActivityEventHelper;
import com.jaltatia.hellotp.features.activityevent.helper.parsers.ActivityParser;
import com.jaltatia.hellotp.features.activityevent.helper.parsers.ActivityParserFactory;
import com.midetec.activitycenter.impl.DeleteActivitiesRequest;
import com.midetec.activitycenter.impl.DeleteActivitiesResponse;
import com.midetec.activitycenter.impl.ListActivitiesRequest;
import com.midetec.activitycenter.impl.ListActivitiesResponse;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.common.listing.DateFilter;
import com.midetec.common.listing.Filter;
import com.midetec.common.listing.NumericFilter;
import com.midetec.common.listing.Paginator;
import com.midetec.common.listing.SortBy;
import com.midetec.common.listing.StringSetFilter;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.activities.Activity;
import com.midetec.iot.events.EventType;
import com.midetec.iotclient.CloudClient;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.cloud.query.QueryFilterSource;
import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.event2.ActivityEvent;
import app.notification3.BaseNotificationPresenter;
import app.util6.CameraActivityHelper;
import cloud.welnonex.ActivityCache;

public class ActivityListPresenterImpl extends BaseNotificationPresenter<ListActivitiesRequest, ListActivitiesResponse>
    implements ActivityListPresenter {
    private CloudClient cloudClient;
    /**
     * Raw list of filter sources; each non-null element is cast to QueryFilterSource, so any other
     * type throws ClassCastException. Null means no extra query filters.
     */
    private List queryFilterSources;

    public ActivityListPresenterImpl(AppConfig appConfig, ActivityCache dataSource, CloudClient cloudClient) {
        super(appConfig, dataSource);
        this.cloudClient = cloudClient;
    }
    /**
     * Adds the default filter of eight event types only when no filter keyed event.name, compared
     * case-insensitively, is present, so an event-name filter from the sources wins.
     */
    private void addEventNameFilter(List<Filter> filters) {
        boolean hasEventNameFilter = false;
        for (Filter filter : filters) {
            if ("event.name".equalsIgnoreCase(filter.getKey())) {
                hasEventNameFilter = true;
                break;
            }
        }

        if (!hasEventNameFilter) {
            StringSetFilter eventNameFilter = new StringSetFilter();
            eventNameFilter.setKey("event.name");
            Set<String> in = new HashSet<>();
            in.add(EventType.DEVICE_MOTION_TRIGGERED.getName());
            in.add(EventType.DEVICE_SOUND_TRIGGERED.getName());
            in.add(EventType.DEVICE_PERSON_DETECTED.getName());
            in.add(EventType.DEVICE_BABY_CRY_DETECTED.getName());
            in.add(EventType.DEVICE_RING.getName());
            in.add(EventType.DEVICE_MOTION_TRIGGERED_STOP.getName());
            in.add(EventType.DEVICE_MANUAL_RECORDING.getName());
            in.add(EventType.DEVICE_BATTERY.getName());
            eventNameFilter.setIn(in);
            filters.add(eventNameFilter);
        }
    }

    private void addDefaultFilters(List<Filter> filters) {
        addEventNameFilter(filters);
    }

    /**
     * Keeps only activities whose level is at least 50.
     */
    private Filter createLevelFilter() {
        NumericFilter levelFilter = new NumericFilter();
        levelFilter.setKey("level");
        levelFilter.setGte(50L);
        return levelFilter;
    }

    /**
     * Order matters: level filter first, then query filters, then the default event-name filter,
     * which must run last to see any event.name filter the sources added. collectQueryFilters
     * builds a new list on each of its two calls.
     */
    private List buildFilters() {
        List filters = new ArrayList<>();
        filters.add(createLevelFilter());
        if (collectQueryFilters() != null) {
            filters.addAll(collectQueryFilters());
        }
        addDefaultFilters(filters);
        return filters;
    }

    /**
     * Returns null when no sources are set, but an empty list when sources exist and contribute
     * nothing; null elements are skipped.
     */
    private List collectQueryFilters() {
        if (queryFilterSources == null) return null;
        List activityClassFilterList = new ArrayList<>();
        for (Object source : queryFilterSources) {
            if (source != null) activityClassFilterList.addAll(((QueryFilterSource) source).getQueryFilters());
        }
        return activityClassFilterList;
    }

    private SortBy buildSortBy(boolean ascending) {
        SortBy sortBy = new SortBy();
        sortBy.setKey("event.timestamp");
        sortBy.setValue(ascending ? "asc" : "desc");
        return sortBy;
    }

    private void readListing(ListActivitiesResponse listActivitiesResponse) {
        if (listActivitiesResponse == null) return;

        listActivitiesResponse.getListing();
    }

    /**
     * start and end must be non-null since getTime is called on both. The date filter's bounds are
     * overwritten in milliseconds: start at 1000 ms and end at 5000 ms give gte 1000 and lte 5000.
     */
    @Override
    protected ListActivitiesRequest buildRequest(Date start, Date end, boolean ascending) {
        ListActivitiesRequest listActivitiesRequest = new ListActivitiesRequest();
        Paginator paginator = Paginator.getDefault();
        paginator.setPageSize((long)10);
        listActivitiesRequest.setPaginator(paginator);
        DateFilter dateFilter = DateFilter.dateRange("event.timestamp", CameraActivityHelper.getDefaultLimit());
        dateFilter.setLte(end.getTime());
        dateFilter.setGte(start.getTime());
        listActivitiesRequest.setDateRange(dateFilter);
        List filters = buildFilters();
        listActivitiesRequest.setFilters(filters);
        SortBy sortBy = buildSortBy(ascending);
        listActivitiesRequest.setSortBy(sortBy);
        return listActivitiesRequest;
    }

    /**
     * Yields one item per non-null input, in input order. An activity becomes a view model only if
     * it is supported, has a parser, passes isValidActivity and yields a non-null model;
     * createViewModel runs twice, once for the check and once for the stored item.
     */
    @Override
    protected List filterActivities(List activityList) {
        List supportedActivities = new ArrayList<>();
        ActivityParser parser;
        for (Object activity : activityList) {
            if (activity == null) continue;
            ActivityParser activityParser = null;
            boolean validActivity = ActivityEventHelper.isSupportedActivity((Activity) activity);
            if (validActivity) {
                parser = ActivityParserFactory.getParser((Activity) activity);
                activityParser = parser;
            }
            if (validActivity && activityParser != null && activityParser.isValidActivity((Activity) activity) && activityParser.createViewModel((Activity) activity) != null) {
                // The parser is handed the current filter sources before the added model is built.
                activityParser.setActivityList(queryFilterSources);
                supportedActivities.add(activityParser.createViewModel((Activity) activity));
            } else {
                // Any other activity still appears, as a plain ActivityEvent with only its name
                // and timestamp.
                supportedActivities.add(new ActivityEvent(ActivityEventHelper.getEventName((Activity) activity),
                    ActivityEventHelper.getEventTimestamp((Activity) activity)));
            }
        }
        return supportedActivities;
    }

    @Override
    protected void onResponseReceived(ListActivitiesResponse response) {
        readListing(response);
    }

    /**
     * Replaces the inherited paginator with Paginator.getDefault(), so paging state from the
     * earlier filter set is not carried into the next request.
     */
    @Override
    public void setFilterSources(List queryFilterSources) {
        this.queryFilterSources = queryFilterSources;
        this.paginator = Paginator.getDefault();
    }

    /**
     * Does nothing if the view is inactive. A non-empty cache is filtered, sorted newest first and
     * shown with no network call; only an empty cache falls back to the inherited
     * loadOlderActivities.
     */
    @Override
    public void loadOlderActivities2(final Date olderThanDate) {
        if (!isViewActive()) return;
        List activities = dataSource.getAllActivities();
        if (activities.size() == 0) {
            loadOlderActivities(olderThanDate);
        } else {
            List filteredActivities = filterActivities(activities);
            sortByTimestampDesc(filteredActivities);
            ((ActivityListContract) getView()).showOlderActivities(filteredActivities, olderThanDate);
        }
    }

    /**
     * Clears the cache first, then requests from getDefaultStartDate() to olderThanDate, newest
     * first; the result reaches the view only if it is still active when the callback runs.
     */
    @Override
    public void loadNewerActivities2(Date olderThanDate) {
        dataSource.clear();
        // Final copy so the anonymous callback can capture the date.
        final Date date = olderThanDate;
        fetchActivities(buildRequest(getDefaultStartDate(), olderThanDate, false), new ActivitiesCallback() {
            @Override
            public void onActivitiesLoaded(List activityList) {
                if (isViewActive()) {
                    ((ActivityListContract) getView()).onActivitiesLoaded(activityList, date);
                }
            }
        });
    }

    /**
     * Sends one delete request for all ids with default camera-activity options. The cache loses
     * the ids only when the success data is a DeleteActivitiesResponse; any other payload changes
     * nothing and tells the view nothing. Both error paths report through showDeleteError, with
     * the exception message for onError and the response message for onFailure2.
     */
    @Override
    public void deleteActivities(final List ids) {
        DeleteActivitiesRequest deleteActivitiesRequest = new DeleteActivitiesRequest();
        deleteActivitiesRequest.setIds(ids);
        deleteActivitiesRequest.setCameraActivityOptions(CameraActivityHelper.defaultDeleteOptions());
        IOTRequest request = IOTRequest.builder()
            .request(deleteActivitiesRequest)
            .userContext(AppIotUtils.newUserContext(userSession))
            .build();
        cloudClient.invoke(request, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse response) {
                if (AppIotUtils.isDataOfType(response, DeleteActivitiesResponse.class)) {
                    dataSource.removeActivities(ids);
                    if (isViewActive()) ((ActivityListContract)getView()).onActivitiesDeleted(ids);
                }
            }

            @Override
            public void onError(IOTResponse response) {
                String exceptionMessage = AppIotUtils.getExceptionMessage(response);
                if (isViewActive()) ((ActivityListContract)getView()).showDeleteError(exceptionMessage);
            }

            @Override
            public void onFailure2(IOTResponse response) {
                String responseMessage = AppIotUtils.getResponseMessage(response);
                if (isViewActive()) ((ActivityListContract)getView()).showDeleteError(responseMessage);
            }
        });
    }
}
