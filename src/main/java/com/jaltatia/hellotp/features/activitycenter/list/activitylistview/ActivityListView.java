/*
 * Provides the view for a paginated activity list: items grouped under date headers, a horizontal
 * date index, a filter badge and a filter icon, all driven by an MVP presenter. onFinishInflate
 * binds the child views and setup must follow it to create the adapters and attach the listeners.
 * User actions turn into presenter fetches (older, newer, from a date, latest), and the presenter
 * answers through the show callbacks. Each callback works out a date span, lets the date grouper
 * pad the items by day and hands the result to setData, which rebuilds the header and index
 * sections. A shared loading flag blocks most new fetches while one is pending, and setData clears
 * it through resetLoadingState.
 */
package com.jaltatia.hellotp.features.activitycenter.list.activitylistview;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.jaltatia.hellotp.android.TPApplication;
import app.util6.CameraActivityHelper;
import com.jaltatia.hellotp.features.activitycenter.list.ActivityDateGrouper;
import com.jaltatia.hellotp.features.activitycenter.list.searchcontext.ActivitySearchContext;
import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.ActivityCenterFilterPickerActivity;
import com.jaltatia.hellotp.features.activitycenter.list.index.DateHeaderAdapter;
import com.jaltatia.hellotp.features.activitycenter.list.index.DateIndexAdapter;
import com.jaltatia.hellotp.features.activitycenter.list.index.DateIndexLayoutManager;
import com.jaltatia.hellotp.features.activitycenter.list.items.base.ActivityItemViewModel;
import com.jaltatia.hellotp.features.activitycenter.view.FloatingFilterView;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.ui.adapter.SimpleSectionedRecyclerViewAdapter;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout;
import com.jaltatia.hellotp.ui.mvp.BasePresenter;
import com.jaltatia.hellotp.ui.pagination.TPPaginationLinearLayoutManager;
import com.jaltatia.hellotp.ui.pagination.TPPaginationRecyclerView;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.kasa_android.R;
import app.cloud.query.QueryFilterHolder;
import app.config.AppConfig;
import app.device.util.AppIotUtils;
import com.midetec.common.listing.DateFilter;
import com.midetec.iot.devices.DeviceContext;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * View encompassing the whole notification list screen UI.
 */

public class ActivityListView extends AbstractMvpLinearLayout<ActivityListContract.View, ActivityListContract.Presenter>
        implements ActivityListContract.View, DateIndexAdapter.OnDateSelectedListener {

    private TPPaginationRecyclerView notificationList;
    private RecyclerView dateDisplayPicker;

    /**
     * Wraps listModel and inserts date header rows; this adapter, not listModel, is the one set on
     * the recycler, so list positions must be converted with toAdapterPosition.
     */
    private DateHeaderAdapter headerAdapter;
    private DateIndexAdapter dateIndexAdapter;
    /**
     * Holds the flat item list, newest first; its first and last items are the anchors for
     * fetching newer and older pages.
     */
    private com.jaltatia.hellotp.features.activitycenter.list.ActivityListAdapter listModel;
    private TPPaginationLinearLayoutManager paginationLayoutManager;
    private DateIndexLayoutManager dateIndexLayoutManager;
    private View loadingView;
    /**
     * Null means no filter is active; the value sets the badge, the filter picker intent and the
     * time range bounds read by getTimeRangeStart and getTimeRangeEnd.
     */
    private List<ActivitySearchContext> searchContexts;

    private FloatingFilterView floatingFilterView;
    private View filterIconView;

    private ActivityListCallback containerDelegate;

    /**
     * Built in a field initializer, which runs after the superclass constructor, so getResources
     * and getContext are already usable here.
     */
    private ActivityDateGrouper dateGrouper = new ActivityDateGrouper(getResources(),
            android.text.format.DateFormat.getDateFormat(getContext()));

    /**
     * True from the start of a fetch until resetLoadingState runs, either through setData or
     * through hideLoading.
     */
    private boolean loading = false;

    /**
     * Pull-to-refresh asks for items newer than the first loaded item.
     */
    private pagination.OnRefreshListener refreshListener = new pagination.OnRefreshListener() {
        @Override
        public void onRefresh() {
            loadNewerItems();
        }
    };

    /**
     * Reaching the end of the list asks for items older than the last loaded item.
     */
    private pagination.OnLoadMoreListener loadMoreListener = new pagination.OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            loadMoreItems();
        }
    };

    /**
     * Clearing the search is left to the container passed to setup.
     */
    private View.OnClickListener closeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            containerDelegate.clearSearch();
        }
    };

    /**
     * Opens the filter picker, seeded with the current contexts when any are set; the result comes
     * back to the container under the picker's REQUEST_CODE, and nothing happens before setup
     * supplies a container.
     */
    private View.OnClickListener filterClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (containerDelegate != null) {
                Intent intent;
                if (searchContexts == null) {
                    intent = ActivityCenterFilterPickerActivity.createIntent(getContext());
                } else {
                    intent = ActivityCenterFilterPickerActivity.createIntentWithSearchContexts(getContext(), searchContexts);
                }
                containerDelegate.launchActivityForResult(intent, ActivityCenterFilterPickerActivity.REQUEST_CODE);
            }
        }
    };

    public ActivityListView(Context context) {
        super(context);
    }

    public ActivityListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ActivityListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(21)
    public ActivityListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Whole-day distance, inclusive of both ends: integer division truncates and the sign is
     * dropped. Example: 129,600,000 ms apart is 1.5 days, which truncates to 1 and returns 2;
     * equal times return 1.
     */
    private int daysBetween(long firstDate, long secondDate) {
        int days = (int)((firstDate - secondDate) / (24 * 60 * 60 * 1000));
        if (days < 0) {
            days *= -1;
        }
        return days + 1;
    }

    /**
     * Returns the index of the first item whose timestamp equals the given one exactly; with no
     * match it returns the list size, one past the last index.
     */
    private int indexOfTimestamp(List<ActivityItemViewModel> viewModels, long timestamp) {
        int counter = 0;
        for (ActivityItemViewModel viewModel : viewModels) {
            if (viewModel.getTimestamp() == timestamp) {
                break;
            }
            counter += 1;
        }
        return counter;
    }

    /**
     * Despite the name, no item is dropped here: the inclusive day count and the start time go to
     * the grouper to build a day map, and fillDays merges the items with that map into the list
     * that is shown.
     */
    private List<ActivityItemViewModel> filterByDateRange(List<ActivityItemViewModel> listViewModels, long startTime, long endTime){

        int durationDays = daysBetween(startTime, endTime);
        Map<String, Date> daysMap = dateGrouper.buildDaysMap(durationDays, startTime);

        return dateGrouper.fillDays(listViewModels, daysMap);
    }

    /**
     * The oldest end of the span: the last item's timestamp, or the history limit when the page
     * came back empty.
     */
    private Date getListEndDate(List<ActivityItemViewModel> viewModels) {
        Date maxHistoryDate;

        if (viewModels.isEmpty()) {
            maxHistoryDate = getMaxHistoryDate();
        } else {
            long lastItemTimeStamp = viewModels.get(viewModels.size() - 1).getTimestamp();
            maxHistoryDate = new Date(lastItemTimeStamp);
        }

        return maxHistoryDate;
    }

    /**
     * Prefers the adapter's current last item, so older pages already loaded stay inside the span;
     * it falls back to the incoming page's last item, then to the history limit.
     */
    private Date getPaginationEndDate(List<ActivityItemViewModel> viewModels) {
        Date date;

        if (listModel.getLastItem() != null) {
            date = new Date(listModel.getLastItem().getTimestamp());
        } else if (!viewModels.isEmpty()) {
            long lastItemTimestamp = viewModels.get(viewModels.size() - 1).getTimestamp();
            date = new Date(lastItemTimestamp);
        } else {
            date = getMaxHistoryDate();
        }
        return date;
    }

    /**
     * Drops all loaded data, then fetches from the filter's end date when a time range is set, or
     * else everything older than now, with the spinner shown in place of the list.
     */
    private void applySearchFilters(List<ActivitySearchContext> searchContexts) {
        if (getPresenter() != null) {
            clearData();
            // Set after the clearing, whose setData resets it.
            loading = true;
            Date searchEndDate = getTimeRangeEnd(searchContexts);
            if (searchEndDate == null) {
                Date searchEndDate1 = new Date(System.currentTimeMillis());
                getPresenter().fetchOlder(searchEndDate1);
            } else {
                getPresenter().fetchFromDate(searchEndDate);
            }
            loadingView.setVisibility(VISIBLE);
            notificationList.setVisibility(GONE);
        }
    }

    /**
     * Scans for contexts named "Time Range filter", ignoring case; the last match wins and its lte
     * bound is returned. Returns null when there are no contexts or no match. The cast expects
     * that context's filter to be a DateFilter.
     */
    private Date getTimeRangeEnd(List<ActivitySearchContext> searchContexts) {
        Date result = null;
        if (searchContexts != null) {
            for (ActivitySearchContext notificationSearchContext : searchContexts) {
                if ("Time Range filter".equalsIgnoreCase(notificationSearchContext.getName())) {
                    DateFilter dateFilter = (DateFilter)notificationSearchContext.getFilter();
                    result = new Date(dateFilter.getLte());
                }
            }
        }
        return result;
    }

    /**
     * Returns the later of the query date and the first item's timestamp. Example: a query at
     * 10:00 with a first item at 12:00 yields 12:00, so the newest item's day stays in the span.
     */
    private Date getListStartDate(List<ActivityItemViewModel> viewModels, Date date) {
        if (!viewModels.isEmpty()) {
            long firstItemTimestamp = viewModels.get(0).getTimestamp();
            if (firstItemTimestamp > date.getTime()) {
                date = new Date(firstItemTimestamp);
            }
        }
        return date;
    }

    /**
     * Same scan as getTimeRangeEnd, but returns the gte bound of the matching time range filter.
     */
    private Date getTimeRangeStart(List<ActivitySearchContext> searchContexts) {
        Date result = null;
        if (searchContexts != null) {
            for (ActivitySearchContext notificationSearchContext : searchContexts) {
                if ("Time Range filter".equalsIgnoreCase(notificationSearchContext.getName())) {
                    DateFilter dateFilter = (DateFilter)notificationSearchContext.getFilter();
                    result = new Date(dateFilter.getGte());
                }
            }
        }
        return result;
    }

    /**
     * Prefers the adapter's existing first item, so newer days already shown stay in the span; it
     * falls back to the incoming page's first item, then to the given date.
     */
    private Date getFirstLoadDate(List<ActivityItemViewModel> viewModels, Date date) {
        if (listModel.getFirstItem() != null) {
            date = new Date(listModel.getFirstItem().getTimestamp());
        } else if (!viewModels.isEmpty()) {
            long firstItemTimestamp = viewModels.get(0).getTimestamp();
            date = new Date(firstItemTimestamp);
        }
        return date;
    }

    /**
     * Called from setData, so every data update ends both the refresh spinner and the footer
     * spinner and puts the list back in view.
     */
    private void resetLoadingState() {

        notificationList.setRefreshing(false);
        notificationList.getLoadMoreFooterView().setVisibility(GONE);
        notificationList.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);

        loading = false;
    }

    /**
     * Without a time range filter, this is the start of the day that lies getDefaultLimit days
     * before now; with one, it is the filter's start bound.
     */
    private Date getMaxHistoryDate() {
        Date date;
        if (getTimeRangeStart(searchContexts) == null) {
            DateTime maxHistoryDate = DateTime.now();
            date = maxHistoryDate.minusDays(CameraActivityHelper.getDefaultLimit()).withTimeAtStartOfDay().toDate();
        } else {
            date = getTimeRangeStart(searchContexts);
        }

        return date;
    }

    /**
     * setData resets the loading flag, so callers that start a fetch must set loading again after
     * calling this.
     */
    private void clearData() {
        if (getPresenter() != null) {
            getPresenter().clear();
            setData(new ArrayList<>());
        }
    }

    /**
     * Needs a loaded last item to serve as the anchor; with an empty list there is nothing to page
     * from.
     */
    private void loadMoreItems() {
        if (getPresenter() != null && listModel.getLastItem() != null && !loading) {
            loading = true;
            notificationList.getLoadMoreFooterView().setVisibility(VISIBLE);

            ActivityItemViewModel viewModel = listModel.getLastItem();
            Date lastItemTimestamp = new Date(viewModel.getTimestamp());
            getPresenter().fetchOlder(lastItemTimestamp);
        }
    }

    /**
     * Uses the first item as the anchor; no footer is shown here because the pull-to-refresh
     * spinner is already visible.
     */
    private void loadNewerItems() {
        if (getPresenter() != null && listModel.getFirstItem() != null && !loading) {
            loading = true;
            ActivityItemViewModel viewModel = listModel.getFirstItem();
            Date firstItemTimestamp = new Date(viewModel.getTimestamp());
            getPresenter().fetchNewer(firstItemTimestamp);
        }
    }

    /**
     * The badge shows the number of contexts as text, so an empty non-null list shows "0"; a null
     * list hides the badge.
     */
    private void updateFilterBadge() {
        if (searchContexts == null) {
            floatingFilterView.setVisibility(GONE);
        } else {
            floatingFilterView.setVisibility(VISIBLE);
            if (searchContexts != null) {
                floatingFilterView.setFilterCount(String.valueOf(searchContexts.size()));
            }
        }
    }

    /**
     * The icon is only made visible when the application reports at least one camera device;
     * otherwise it keeps the visibility set in the layout.
     */
    private void initFilterIcon() {
        filterIconView = findViewById(R.id.filter_icon);
        filterIconView.setOnClickListener(filterClickListener);
        TPApplication tpApplication = (TPApplication) getContext().getApplicationContext();
        AppManager appManager = tpApplication.getAppManager();
        List<DeviceContext> cameraList = appManager.getCameraDevices();
        if (cameraList != null && !cameraList.isEmpty()) {
            filterIconView.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        // Skips the base class's attach work in the layout editor preview.
        if (!isInEditMode()) {
            super.onAttachedToWindow();
        }
    }

    /**
     * The grouper derives date sections from the items; the same sections feed both the header
     * adapter (as an array) and the date index, and change notification happens only after the
     * items and loading state are updated.
     */
    private void setData(List<ActivityItemViewModel> viewModels) {
        dateGrouper.setViewModels(viewModels);

        List<DateHeaderAdapter.DateSection> sections = dateGrouper.getSections();
        // The array is sized to the list, so toArray fills it in place.
        SimpleSectionedRecyclerViewAdapter.SectionedItem[] holder = new SimpleSectionedRecyclerViewAdapter.SectionedItem[sections.size()];
        headerAdapter.setSections(sections.toArray(holder));
        listModel.setItems(viewModels);
        dateIndexAdapter.setDateSections(sections);
        resetLoadingState();
        headerAdapter.notifyDataSetChanged();
        dateIndexAdapter.notifyDatesChanged();
    }

    // PUBLIC METHODS ******************************

    @Override
    public void onDateSelected(View v, Date date) {
        // Ignored while another fetch is pending; the list stays hidden until showItemsFromDate
        // delivers the page around the chosen date.
        if (getPresenter() != null && !loading){
            loading = true;
            notificationList.setVisibility(GONE);
            loadingView.setVisibility(VISIBLE);

            getPresenter().fetchFromDate(date);
        }

    }

    /**
     * Needs onFinishInflate to have run, because it uses the child views. The grouper is first
     * seeded with getDefaultLimit() + 1 empty days ending now, so the index and headers have
     * sections before any data arrives.
     */
    public void setup(ActivityListCallback notificationListContainerDelegate) {

        containerDelegate = notificationListContainerDelegate;

        Map<String, Date> daysMap = dateGrouper.buildDaysMap(CameraActivityHelper.getDefaultLimit() + 1, System.currentTimeMillis());
        List<ActivityItemViewModel> viewModels = dateGrouper.fillDays(new ArrayList<>(), daysMap);
        dateGrouper.setViewModels(viewModels);

        paginationLayoutManager = new TPPaginationLinearLayoutManager(getContext());
        dateIndexLayoutManager = new DateIndexLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true);

        // Adapters are created only when missing, so on a repeated call the placeholder list is
        // used only if no adapter exists yet.
        if (listModel == null) {
            listModel = new com.jaltatia.hellotp.features.activitycenter.list.ActivityListAdapter(viewModels, notificationListContainerDelegate);
        }

        if (headerAdapter == null) {
            headerAdapter = new DateHeaderAdapter(getContext(),
                    R.layout.view_notification_header_list_item, R.id.header, listModel);
        }

        if (dateIndexAdapter == null) {
            TPApplication app = (TPApplication) getContext().getApplicationContext();
            // The date index adapter gets the query filter holder from the application's
            // dependency container.
            QueryFilterHolder searchContextRepository = app.getDependencyContainer().get(QueryFilterHolder.class);
            dateIndexAdapter = new DateIndexAdapter(dateGrouper.getSections(), paginationLayoutManager, dateIndexLayoutManager, this, searchContextRepository);
        }

        List<DateHeaderAdapter.DateSection> sections = dateGrouper.getSections();
        SimpleSectionedRecyclerViewAdapter.SectionedItem[] holder = new SimpleSectionedRecyclerViewAdapter.SectionedItem[sections.size()];
        headerAdapter.setSections(sections.toArray(holder));

        notificationList.setLayoutManager(paginationLayoutManager);
        // The scroll listener lets the date index follow the position of the list.
        notificationList.addScrollListener(dateIndexAdapter.getScrollListener());
        notificationList.setIAdapter(headerAdapter);

        notificationList.setOnRefreshListener(refreshListener);
        notificationList.setOnLoadMoreListener(loadMoreListener);
        dateDisplayPicker.setAdapter(dateIndexAdapter);
        dateDisplayPicker.setLayoutManager(dateIndexLayoutManager);

    }

    public void updateSearchContexts(List<ActivitySearchContext> searchContext) {
        if (getPresenter() != null) {
            // The contexts are stored before applySearchFilters so that later history-limit and
            // badge calculations see them; applySearchFilters clears and then sets loading again.
            loading = true;
            this.searchContexts = searchContext;
            getPresenter().setSearchContexts(searchContext);
            applySearchFilters(searchContext);
            updateFilterBadge();
        }
    }

    // Callbacks

    @Override
    public void showItems(List<ActivityItemViewModel> notificationItemViewModelList, Date queryDate) {

        // The span runs from the query date back to the oldest returned item, or to the history
        // limit when none came back; the list then jumps to the top.
        Date listEndDate = getListEndDate(notificationItemViewModelList);

        List<ActivityItemViewModel> updatedViewModels = filterByDateRange(notificationItemViewModelList,
                queryDate.getTime(),
                listEndDate.getTime());
        setData(updatedViewModels);

        paginationLayoutManager.scrollToPositionAtOffset(0, 0);
    }

    @Override
    public void hideLoading() {
        resetLoadingState();
    }

    @Override
    public void showItemsFromDate(List<ActivityItemViewModel> notificationItemViewModelList, Date queryStartDate) {

        // The span starts at the later of the query date and the newest returned item and ends at
        // the oldest item loaded so far.
        Date listStartDate = getListStartDate(notificationItemViewModelList, queryStartDate);
        Date listEndDate = getPaginationEndDate(notificationItemViewModelList);

        List<ActivityItemViewModel> updatedViewModels = filterByDateRange(notificationItemViewModelList,
                listStartDate.getTime(),
                listEndDate.getTime());
        setData(updatedViewModels);

        // Finds the item that exactly matches the query date; with no match the index is one past
        // the end. It is then converted to a position that counts the header rows.
        int viewModelPosition = indexOfTimestamp(updatedViewModels, queryStartDate.getTime());
        int notificationListPosition = headerAdapter.toAdapterPosition(viewModelPosition);
        paginationLayoutManager.scrollToPositionAtOffset(notificationListPosition, 0);
        // After scrolling the target to the top, the list scrolls back by 60dp so the target is
        // not flush with the top edge.
        notificationList.scrollListBy(0, -(int) ScreenUtils.dpToPx(60, getContext()));
    }

    public void reloadItems() {
        if (getPresenter() != null) {
            // The anchor time is captured before clearing; the old data is dropped and a fresh
            // page older than that time is requested.
            Date now = new Date(System.currentTimeMillis());
            clearData();
            // Set after the clearing, whose setData resets it.
            loading = true;
            getPresenter().fetchOlder(now);
            loadingView.setVisibility(VISIBLE);
            notificationList.setVisibility(GONE);
        }
    }

    @Override
    public void showOlderItems(List<ActivityItemViewModel> notificationItemViewModelList, Date queryStartDate) {

        // The span keeps the newest item already loaded as its start and extends to the oldest
        // item of the new page.
        Date listStartDate = getFirstLoadDate(notificationItemViewModelList, queryStartDate);
        Date listEndDate = getListEndDate(notificationItemViewModelList);

        List<ActivityItemViewModel> updatedViewModels = filterByDateRange(notificationItemViewModelList,
                listStartDate.getTime(),
                listEndDate.getTime());
        setData(updatedViewModels);
    }

    public void refreshItems() {
        // Unlike reloadItems, this is ignored while another fetch is pending, and the loaded data
        // is not cleared first.
        if (!loading && getPresenter() != null) {
            loading = true;
            Date now = new Date(System.currentTimeMillis());

            loadingView.setVisibility(VISIBLE);
            notificationList.setVisibility(GONE);

            getPresenter().fetchLatest(now);
        }
    }

    @Override
    public void showLatestItems(List<ActivityItemViewModel> notificationItemViewModelList, Date startDate) {
        // The span ends at the history limit rather than at the last item, so the whole history
        // window gets day sections.
        Date listStartDate = getFirstLoadDate(notificationItemViewModelList, startDate);
        Date listEndDate = getMaxHistoryDate();

        List<ActivityItemViewModel> updatedViewModels = filterByDateRange(notificationItemViewModelList,
                listStartDate.getTime(),
                listEndDate.getTime());
        setData(updatedViewModels);
    }

    // LAYOUT **************************************

    @Override
    protected void onFinishInflate() {
        // Binds the child views that setup and the other methods rely on, then sets up the filter
        // icon.
        super.onFinishInflate();

        notificationList = (TPPaginationRecyclerView) findViewById(R.id.notification_list);
        dateDisplayPicker = (RecyclerView) findViewById(R.id.date_picker);
        loadingView = findViewById(R.id.loading_notification_view);

        floatingFilterView = (FloatingFilterView) findViewById(R.id.floating_filter_view);
        floatingFilterView.setCloseButtonClickListener(closeClickListener);

        initFilterIcon();
    }


    // MVP *****************************************

    @Override
    public ActivityListContract.Presenter createPresenter() {
        // Both factory methods build a new presenter through newPresenter.
        return newPresenter();
    }

    public ActivityListPresenter newPresenter() {
        TPApplication app = (TPApplication) getContext().getApplicationContext();
        // The presenter gets the app config, a user context built from that same config, and this
        // view's resources.
        return new ActivityListPresenter(AppConfig.getInstance(), AppIotUtils.newUserContext(AppConfig.getInstance()), this.getResources());
    }

    @Override
    public BasePresenter createBasePresenter() {
        return newPresenter();
    }
}
