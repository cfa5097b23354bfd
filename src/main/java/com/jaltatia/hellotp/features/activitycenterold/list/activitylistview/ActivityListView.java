/*
 * A custom LinearLayout that shows a paginated activity-event list split into day sections, with a
 * horizontal date index above it, and hands all data loading to an ActivityListPresenter. After
 * inflation, onFinishInflate looks up the child views, and initialize must then run to wire the
 * adapters, layout managers, refresh and load-more callbacks and accessibility actions. Every load
 * request sets isLoading, shows the loading view and hides the list. The presenter answers through
 * the contract callbacks, which work out a date range, build day sections and pass the result to
 * setData; setData refreshes both adapters and clears the loading state. The stored filters, and
 * any Time_Range_Filter among them, bound the date range, and pendingKey carries a scroll target
 * across a reload.
 */
package com.jaltatia.hellotp.features.activitycenterold.list.activitylistview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.activitylist.ActivityActionListener;
import app.activitylist.ActivityListContract;
import app.activitylist.ActivityListPresenter;
import app.activitylist.ActivityListPresenterImpl;
import app.activitylist.ActivitySelectionListener;
import app.cloud.query.QueryFilterHolder;
import app.cloud.query.QueryFilterSource;
import app.clock.DateFormatterKt;
import app.config.AppConfig;
import app.core.AppController;
import app.event2.ActivityEventItem;
import app.refresh.OnLoadMoreListener;
import app.refresh.OnRefreshListener;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.util6.CameraActivityHelper;
import systembar.SystemBarUtils;

import com.jaltatia.hellotp.features.activitycenterold.list.ActivityListAdapter;
import com.jaltatia.hellotp.features.activitycenterold.list.ActivitySectionBuilder;
import com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.ActivityCenterFilterPickerActivity;
import com.jaltatia.hellotp.features.activitycenterold.list.index.DateIndexLayoutManager;
import com.jaltatia.hellotp.features.activitycenterold.list.index.DateIndexesAdapter;
import com.jaltatia.hellotp.features.activitycenterold.list.index.SectionedNotificationListAdapter;
import com.jaltatia.hellotp.features.activitycenterold.view.FloatingFilterView;
import com.jaltatia.hellotp.ui.adapter.SimpleSectionedRecyclerViewAdapter;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpLinearLayout;
import com.jaltatia.hellotp.ui.pagination.TPPaginationLinearLayoutManager;
import com.jaltatia.hellotp.ui.pagination.TPPaginationRecyclerView;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.common.listing.DateFilter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

import kotlin.Unit;

import org.joda.time.DateTime;
import org.joda.time.Days;

/**
 * Acts as the presenter's view and also as the date index's selection listener, so a tap in the
 * index arrives at onDateSelected.
 */
public class ActivityListView
        extends AbstractMvpLinearLayout<ActivityListContract, ActivityListPresenter>
        implements ActivityListContract, DateIndexesAdapter.DateSelectionListener {
    /**
     * Wraps activityListAdapter and inserts a header row per section, so a plain item index must
     * go through toSectionedPosition before it can be used as a list position.
     */
    private SectionedNotificationListAdapter notificationAdapter;
    private ActivityListAdapter activityListAdapter;
    private TPPaginationRecyclerView notificationList;
    private RecyclerView dateIndexView;
    private DateIndexesAdapter dateIndexesAdapter;
    private TPPaginationLinearLayoutManager paginationLayoutManager;
    private DateIndexLayoutManager dateIndexLayoutManager;
    private ActivityActionListener actionListener;
    /**
     * A null value means no filter is applied: the filter button then opens the picker with
     * nothing preselected, and updateFilterCount hides the floating filter view.
     */
    private List filters;
    /**
     * Field initializers run after the super constructor, so getResources and getContext are
     * already usable here; section labels use the device's short date format.
     */
    private ActivitySectionBuilder sectionBuilder = new ActivitySectionBuilder(getResources(),
            android.text.format.DateFormat.getDateFormat(getContext()));
    /**
     * Set when a request is issued and cleared only in resetLoadingState, so while it is true,
     * initial loads, paging, date taps and scroll-to requests are ignored.
     */
    private boolean isLoading = false;
    /**
     * Activity id to scroll to after the next setData; it is cleared on that call whether or not
     * the id was found.
     */
    private String pendingKey;
    private FloatingFilterView floatingFilterView;
    private View loadingView;
    
    /**
     * Pull-to-refresh fetches entries newer than the list's newest item, and reaching the end
     * fetches older ones.
     */
    private OnRefreshListener refreshListener = this::loadNewerPage;
    private OnLoadMoreListener loadMoreListener = this::loadOlderPage;
    /**
     * Dereferences actionListener without a check, so the close button relies on initialize having
     * run first.
     */
    private View.OnClickListener closeClickListener = (View v) -> {this.actionListener.onFilterCleared();};

    /**
     * Opens the filter picker with the current filters preselected when there are any, and tags
     * the launch with FILTER_REQUEST_CODE so the host can recognise the result.
     */
    private View.OnClickListener filterClickListener = (View v) -> {
        if (actionListener != null) {
            Intent filterIntent = filters == null ?
                                  ActivityCenterFilterPickerActivity.newLaunchIntent(getContext()) :
                                  ActivityCenterFilterPickerActivity.createIntentWithContexts(getContext(), filters);
            actionListener.startActivityForResult(filterIntent,
                                      ActivityCenterFilterPickerActivity.FILTER_REQUEST_CODE);
        }
    };

    /**
     * Constructor used for programmatically instantiating the widget.
     *
     * @param context an activity context
     */
    public ActivityListView(Context context) {
        super(context);
    }

    /**
     * Constructor used for inflating from an xml.
     *
     * @param context an activity context.
     * @param attrs the attribute set from xml.
     */
    public ActivityListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor used for inflating from an xml with style.
     *
     * @param context an activity context.
     * @param attrs the attribute set from xml.
     * @param defStyleAttr the style from xml.
     */
    public ActivityListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    
    /**
     * Seeds the list with day sections but no items, so the date index has days to show before any
     * data arrives. Adapters are created only when still null and are reused on later calls, while
     * the layout managers are rebuilt on each call. It needs the child views found in
     * onFinishInflate.
     */
    public void initialize(ActivityActionListener actionListener) {
        this.actionListener = actionListener;
        // createDaySections receives a count one larger than the default limit (for example 31 for
        // a limit of 30) and the current time as its anchor.
        Map<Date, Integer> sections = sectionBuilder
                .createDaySections(CameraActivityHelper.getDefaultLimit() + 1, System.currentTimeMillis());
        List<ActivityEventItem> items = sectionBuilder.insertSections(new ArrayList<>(), sections);

        sectionBuilder.setItems(items);

        paginationLayoutManager = new TPPaginationLinearLayoutManager(getContext());
        dateIndexLayoutManager = new DateIndexLayoutManager(getContext(), RecyclerView.HORIZONTAL, true);
        if (activityListAdapter == null) {
            activityListAdapter = new ActivityListAdapter(items, actionListener);
        }
        if (notificationAdapter == null) {
            notificationAdapter = new SectionedNotificationListAdapter(getContext(), LayoutRes2.view_notification_header_list_item,
                    ViewIds.header, activityListAdapter);
        } 

        if (dateIndexesAdapter == null) {
            // The filter holder comes from the app-wide dependency container, whose get needs the
            // cast.
            QueryFilterHolder queryFiliterHolder = (QueryFilterHolder) AppController.getInstance().getDependencyContainer()
                    .get(QueryFilterHolder.class);
            dateIndexesAdapter = new DateIndexesAdapter(sectionBuilder.getSections(), paginationLayoutManager,
                    dateIndexLayoutManager, this, queryFiliterHolder);
        }
        List<SimpleSectionedRecyclerViewAdapter.Section> sectionList = sectionBuilder.getSections();
        // The header positions are set before the adapter is attached to the list.
        notificationAdapter.setSections(sectionList.toArray(new SimpleSectionedRecyclerViewAdapter.Section[sectionList.size()]));

        notificationList.setLayoutManager(paginationLayoutManager);
        // The date index observes the main list's scrolling through this listener.
        notificationList.addOnScrollListener(dateIndexesAdapter.getScrollListener());
        notificationList.setIAdapter(notificationAdapter);
        notificationList.setOnRefreshListener(refreshListener);
        notificationList.setOnLoadMoreListener(loadMoreListener);
        dateIndexView.setAdapter(dateIndexesAdapter);
        dateIndexView.setLayoutManager(dateIndexLayoutManager);
        // Exposes the date index to accessibility services as a seek bar: the scroll actions move
        // the selection by one date, and the hint and description are read out on demand.
        AccessibilityUtilsKt.defaultDelegate(dateIndexView)
            .asSeekBar()
            .withHint(() -> getSelectDateHint())
            .description(()-> getSelectDateDesc())
            .withScrollForwardAction(()-> selectNextDate())
            .withScrollBackwardAction(()-> selectPreviousDate());
    }

    /**
     * Moves the selection one index forward unless it is already on the last index, then announces
     * the new date. The null return satisfies the Kotlin Unit callback.
     */
    private Unit selectNextDate() {
        if (dateIndexesAdapter.getSelectedIndex() + 1 < dateIndexesAdapter.getItemCount()) {
            int dateIndex = dateIndexesAdapter.getSelectedIndex() + 1;
            dateIndexesAdapter.setSelectedIndex(dateIndex);
            AccessibilityUtilsKt.announceForAccessibilityIfEnabled(this, getSelectDateDesc());
        }
        return null;
    }

    /**
     * Moves the selection one index back, stopping at index 0, then announces the new date.
     */
    private Unit selectPreviousDate() {
        if (dateIndexesAdapter.getSelectedIndex() - 1 >= 0) {
            int dateIndex = dateIndexesAdapter.getSelectedIndex() - 1;
            dateIndexesAdapter.setSelectedIndex(dateIndex);
            AccessibilityUtilsKt.announceForAccessibilityIfEnabled(this, getSelectDateDesc());
        }
        return null;
    }

    
    /**
     * Builds the spoken description from the day label, the full weekday name, the short date and
     * a status. The status says loading while the loading view is visible; otherwise it says
     * whether the selected day has any events. It returns an empty string when no date is
     * selected.
     */
    private String getSelectDateDesc() {
        Date date = dateIndexesAdapter.getSelectedDate();
        if (date == null) {
            return "";
        }
        // The Calendar only supplies DAY_OF_WEEK in the default time zone.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(date.getTime());
        return AccessibilityUtilsKt.joinStrings(DateFormatterKt.formatDayLabel(getContext(), date.getTime()),
                DateFormatterKt.getWeekdayFullName(cal.get(Calendar.DAY_OF_WEEK)),
                DateFormatterKt.formatShortDate(getContext(), date.getTime()),
                (loadingView.getVisibility() == View.VISIBLE) ? getContext().getString(StringIds.talkback_loading_detection_event) : 
                        (dateIndexesAdapter.isSelectedDateEmpty() ? 
                                getContext().getString(StringIds.talkback_no_detection_event) : getContext().getString(StringIds.talkback_detection_event)));
    }

    /**
     * Every other method uses these child views, so the layout must contain all of these ids. The
     * list also gets padding so its content clears the navigation bar.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        notificationList = findViewById(ViewIds.notification_list);
        SystemBarUtils.applyNavigationBarPadding(notificationList);
        dateIndexView = findViewById(ViewIds.date_picker);
        loadingView = findViewById(ViewIds.loading_notification_view);
        floatingFilterView = findViewById(ViewIds.floating_filter_view);
        floatingFilterView.setCloseButtonClickListener(closeClickListener);
    }

    public void clearSelection() {
        activityListAdapter.toggleSelectAll();
    }

    public void disableSelectMode() {
        activityListAdapter.setSelectionMode(false);
    }

    public void enableSelectMode() {
        activityListAdapter.setSelectionMode(true);
    }

    /**
     * Runs the same action as a tap on the filter button, passing this view as the clicked view.
     */
    public void setFilterOnClicked() {
        filterClickListener.onClick(this);
    }

    public List<String> getSelectedActivityList() {
        return activityListAdapter.getSelectedIds();
    }

    /**
     * Does nothing until a presenter exists. Otherwise it stores the filters, hands them to the
     * presenter, reloads the list and updates the filter count.
     */
    public void setFilters(List filters) {

        if(getPresenter()!=null) {
            this.isLoading = true;
            this.filters = filters;

            //pass the new filters to the presenter.
            getPresenter().setFilters(filters);
            // The raw list is passed to a parameter typed List<QueryFilterSource> without any
            // check of its elements.
            reloadFromList(filters);
            updateFilterCount();
        }
    }

    /**
     * Shows the number of filter entries, for example "2" for two sources; an empty non-null list
     * still shows the view with "0".
     */
    private void updateFilterCount() {
        if (this.filters == null) {
            floatingFilterView.setVisibility(GONE);
        } else {
            floatingFilterView.setVisibility(VISIBLE);
            if (this.filters != null) {
                floatingFilterView.setFilterCount(String.valueOf(filters.size()));
            }
        }
    }

    /**
     * Replaces all data with sections from endDate to the last item's timestamp, or to the history
     * limit when no items came back, then scrolls to the top.
     */
    @Override
    public void onNewestActivitiesLoaded(List<ActivityEventItem> items, Date endDate) {
        Date startDate = lastDateOf(items);
        // The first time passed to buildSections is the anchor from which the day sections are
        // counted.
        List<ActivityEventItem> dataSource = buildSections(items, endDate.getTime(), startDate.getTime());
        setData(dataSource);
        paginationLayoutManager.scrollToItem(0, 0);
    }

    /**
     * The anchor is the later of the newest item already shown and endDate, and the sections
     * extend to the history limit, so they cover the whole span loaded so far.
     */
    @Override
    public void onOlderActivitiesLoaded(List<ActivityEventItem> items, Date endDate) {
        Date startDate = resolveStartDate(items, endDate);
        Date maxDate = getMaxHistoryDate();
        List<ActivityEventItem> sectionedItem = buildSections(items, startDate.getTime(), maxDate.getTime());
        setData(sectionedItem);
    }

    /**
     * The anchor is the later of the newest shown item and startDate, and the other end is the
     * last incoming item, or the history limit when no items came back.
     */
    @Override
    public void onNewerActivitiesLoaded(List<ActivityEventItem> items, Date startDate) {
        Date endDate = lastDateOf(items);
        Date beginDate = resolveStartDate(items, startDate);
        List<ActivityEventItem> sectionedItem = buildSections(items, beginDate.getTime(), endDate.getTime());
        setData(sectionedItem);
    }

    private Date lastDateOf(List<ActivityEventItem> items) {
        // With no items, the range falls back to the history limit (the filter's start or the
        // default look-back).
        return items.isEmpty() ?  getMaxHistoryDate() : new Date(items.get(items.size() - 1).getTimestamp());
    }

    /**
     * Builds the sections and then scrolls to the item whose timestamp equals startDate exactly.
     */
    @Override
    public void showActivitiesAt(List<ActivityEventItem> items, Date startDate) {
        Date beginDate = resolveEarliestAfter(items, startDate);
        Date endDate = resolveEndDate(items);
        List<ActivityEventItem> sectionedItem = buildSections(items, beginDate.getTime(), endDate.getTime());
        setData(sectionedItem);
        // When no item matches, indexOfTimestamp returns the list size, so the scroll targets the
        // position just past the last item.
        int index = indexOfTimestamp(sectionedItem, startDate.getTime());
        int scrollPosition = notificationAdapter.toSectionedPosition(index);
        paginationLayoutManager.scrollToItem(scrollPosition, 0);
        // The negative dy scrolls content back by 60 dp after the jump, so the rows just above the
        // target come into view.
        notificationList.smoothScrollBy(0, -(int) ScreenUtils.dpToPx(60.0F, getContext()));
    }

    /**
     * The adapter must hold at least one item here. The request starts 1 ms before the last item's
     * timestamp, so an item at 1,000,000 ms asks from 999,999; the items argument is not read.
     */
    @Override
    public void onMoreActivitiesRequested(List<ActivityEventItem> items) {
        List<ActivityEventItem> sortedItems = activityListAdapter.getItems();
        ActivityEventItem latestItem = sortedItems.get(sortedItems.size() - 1);
        long latestTimestamp = latestItem.getTimestamp();
        this.isLoading=true;

        loadingView.setVisibility(VISIBLE);
        notificationList.setVisibility(GONE);

        getPresenter().loadActivitiesFrom(new Date(latestTimestamp - 1));

        if (actionListener != null) {
            // Success is reported as soon as the request is issued, not when its result arrives.
            actionListener.onRequestFinished(true);
        }
    }

    /**
     * Shows the message as a long toast and reports failure to the host; the loading state is left
     * as it is.
     */
    @Override
    public void showError(String message) {
        Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
        if (actionListener != null) {
            actionListener.onRequestFinished(false);
        }
    }

    /**
     * Builds the presenter from the app configuration and from the activity repository and service
     * of the shared activity-center client.
     */
    @Override
    public ActivityListPresenter createPresenter() {
        AppController appController = AppController.getInstance();
        return new ActivityListPresenterImpl(
                AppConfig.getInstance(),
                appController.getActivityCenterClient().getActivityRepository(),
                appController.getActivityCenterClient().getActivityService());
    }
    
    /**
     * Loads the initial page with the latest records.
     */
    public void loadInitialPage() {
        // Runs only when idle and a presenter exists. It loads from the newest item's timestamp
        // when the list has one, otherwise from now.
        if(!isLoading&&getPresenter()!=null) {
            isLoading=true;
            loadingView.setVisibility(VISIBLE);
            notificationList.setVisibility(GONE);
            if (activityListAdapter.getNewestItem() == null) {
                Date now = new Date(System.currentTimeMillis());
                getPresenter().loadActivitiesFrom(now);
            } else {
                ActivityEventItem newestItem = activityListAdapter.getNewestItem();
                getPresenter().loadActivitiesFrom(new Date(newestItem.getTimestamp()));
            }
        }
    }

    /**
     * Scrolls straight to the activity when it is already in the list. Otherwise it clears the
     * repository cache, loads from activityTime and leaves the id in pendingKey, so setData
     * scrolls to it once the data arrives. Calls made while loading are dropped.
     */
    public void scrollToActivity(String activityId, long activityTime) {
        if(!isLoading) {
            int pos = activityListAdapter.indexOfId(activityId);
            if (pos != -1) {
                int scrollPosition = notificationAdapter.toSectionedPosition(pos);
                notificationList.scrollToPosition(scrollPosition);
            } else if (getPresenter() != null) {
                isLoading = true;
                this.pendingKey = activityId;
                loadingView.setVisibility(VISIBLE);
                notificationList.setVisibility(GONE);
                AppController.getInstance().getActivityCenterClient().getActivityRepository().clearCache();
                getPresenter().loadActivitiesFrom(new Date(activityTime));
            }
        }
    }

    /**
     * Loads and shows newer activity entries based on end date of current entries.
     */
    private void loadNewerPage() {
        if (getPresenter() != null) {
            // A newest item is needed to anchor the request; the flag blocks a second pull while
            // one is in flight.
            if (activityListAdapter.getNewestItem() != null && !isLoading) {
                isLoading = true;
                ActivityEventItem item = activityListAdapter.getNewestItem();
                Date newDate = new Date(item.getTimestamp());
                getPresenter().loadActivitiesAfter(newDate);
            }
        }
    }

    /**
     * Loads and shows older activity entries based on start date of current entries.
     */
    private void loadOlderPage() {
        if (getPresenter() != null) {
            if (activityListAdapter.getNewestItem() != null && !isLoading) {
                isLoading = true;
                // The load-more footer stays visible until resetLoadingState hides it again.
                notificationList.getLoadMoreFooterView().setVisibility(VISIBLE);
                ActivityEventItem item = activityListAdapter.getOldestItem();
                Date newDate = new Date(item.getTimestamp());
                getPresenter().loadActivitiesBefore(newDate);
            }
        }
    }
    /**
     * Reloads the entries with latest.
     */
    public void reloadLatest() {
        if (getPresenter() != null) {
            Date newDate = new Date(System.currentTimeMillis());
            clearActivities();
            // Set after the clearing, whose setData resets it.
            isLoading = true;
            // Requests everything before the current time, the same request reloadFromList makes
            // when no time range is filtered.
            getPresenter().loadActivitiesBefore(newDate);
            loadingView.setVisibility(VISIBLE);
            notificationList.setVisibility(GONE);
        }
    }
    
    /**
     * The presenter clears its data first, then the view empties its adapters. The empty setData
     * also resets the loading state and drops any pending scroll target.
     */
    private void clearActivities() {
        if (getPresenter() != null) {
            getPresenter().clearActivities();
            setData(new ArrayList<>());
        }
    }

    /**
     * A time-range filter makes the load start at the range's end date; without one, it loads
     * everything before now.
     */
    private void reloadFromList(List<QueryFilterSource> filters) {
        if (getPresenter() != null) {
            clearActivities();
            // Set after the clearing, whose setData resets it.
            isLoading = true;
            Date endDate = getRangeEndDate(filters);
            if (endDate == null) {
                Date newDate = new Date(System.currentTimeMillis());
                getPresenter().loadActivitiesBefore(newDate);
            } else {
                getPresenter().loadActivitiesAt(endDate);
            }
            loadingView.setVisibility(VISIBLE);
            notificationList.setVisibility(GONE);
        }
    }

    /**
     * Returns the later of the target date and the first item's timestamp. For example, a target
     * of 10:00 with a first item at 10:05 gives 10:05, and a first item at 9:50 gives 10:00. An
     * empty list returns the target.
     */
    private Date resolveEarliestAfter(List<ActivityEventItem> items, Date latestTargetDate) {
        if (items.isEmpty()) {
            return latestTargetDate;
        }
        long earliest = items.get(0).getTimestamp();

        Date retVal = latestTargetDate;
        if (earliest > latestTargetDate.getTime()) {
            retVal = new Date(earliest);
        }
        return retVal;
    }

    /**
     * When the adapter already has items, it returns the later of its newest item and endDate and
     * ignores the incoming items. Otherwise it compares the first incoming item with endDate and
     * returns the later one.
     */
    private Date resolveStartDate(List<ActivityEventItem> items, Date endDate) {

        if (activityListAdapter.getNewestItem() != null) {
            Date date = new Date(activityListAdapter.getNewestItem().getTimestamp());
            if (date.getTime() > endDate.getTime()) {
                return date;
            }
            
            return endDate;
        }
        
        if (items.isEmpty()) {
            return endDate;
        }
        
        long latest = items.get(0).getTimestamp();
        Date retVal = endDate;
        if (latest > endDate.getTime()) {
            retVal = new Date(latest);
        }
        return retVal;
    }

    /**
     * Prefers the oldest item already shown, then the last incoming item, and falls back to the
     * history limit.
     */
    private Date resolveEndDate(List<ActivityEventItem> items) {

        if (activityListAdapter.getOldestItem() != null) {
            return new Date(activityListAdapter.getOldestItem().getTimestamp());
        }
        
        if (!items.isEmpty()) {
            long earlyTime = items.get(items.size() - 1)
                    .getTimestamp();
            return new Date(earlyTime);
        }
        
        return getMaxHistoryDate();
    }

    /**
     * The sections are computed from the same items given to the item adapter, so header and item
     * positions agree. The loading state is reset before the adapters are notified, and the
     * pending scroll runs last, so it uses the new positions.
     */
    private void setData(List<ActivityEventItem> items) {
        sectionBuilder.setItems(items);
        List<SimpleSectionedRecyclerViewAdapter.Section> sectionedItems = sectionBuilder.getSections();
        notificationAdapter.setSections(sectionedItems.toArray(new SimpleSectionedRecyclerViewAdapter.Section[sectionedItems.size()]));
        activityListAdapter.setItems(items);
        dateIndexesAdapter.setSections(sectionedItems);
        resetLoadingState();
        notificationAdapter.notifyDataSetChanged();
        dateIndexesAdapter.notifyDataSetChanged();

        if (pendingKey != null) {
            int index = activityListAdapter.indexOfId(pendingKey);
            if (index != -1) {
                int pos = notificationAdapter.toSectionedPosition(index);
                notificationList.scrollToPosition(pos);
            }
            this.pendingKey = null;
        }
    }

    private int daysBetween(long time1, long time2) {
        // The difference is counted in calendar days of the default time zone, and the +1 counts
        // both end days. The order of the arguments does not matter, because a negative
        // difference is flipped.
        int days = Days.daysBetween(new DateTime(time2).toLocalDate(), new DateTime(time1).toLocalDate()).getDays();
        if (days < 0) {
            days = days * -1;
        }
        // For example, two times on the same calendar day give 1, and times on adjacent days give
        // 2.
        return days + 1;
    }

    /**
     * The number of day sections equals the calendar days spanned, counting both ends, and time1
     * is the anchor. For example, today and three days earlier give 4 sections.
     */
    private List<ActivityEventItem> buildSections(List<ActivityEventItem> items, long time1, long time2) {
        int days = daysBetween(time1, time2);
        //noinspection UnnecessaryLocalVariable
        Map<Date, Integer> sections = sectionBuilder.createDaySections(days, time1);
        return sectionBuilder.insertSections(items, sections);
    }

    // Returns the list size when no item has the given timestamp.
    private int indexOfTimestamp(List<ActivityEventItem> items, long timestamp) {
        ActivityEventItem item;
        for (int index = 0, count = items.size(); index < count; index++) {
            item = items.get(index);
            // Requires an exact millisecond match, and the first match wins.
            if (item.getTimestamp() == timestamp) {
                return index;
            }
        }
        return items.size();
    }

    @Override
    protected void onAttachedToWindow() {
        // In a layout-editor preview, the base class's attach step is skipped.
        if (isInEditMode()) {
            return;
        }
        super.onAttachedToWindow();
    }

    /**
     * Sends the items currently selected in the list adapter to the presenter; this requires a
     * presenter.
     */
    public void deleteSelectedActivities() {
        List<ActivityEventItem> ActivityEvents = activityListAdapter.getSelectedItems();
        getPresenter().deleteActivities(ActivityEvents);
    }

    /**
     * Lets the presenter end the loading state without delivering data.
     */
    @Override
    public void resetLoading() {
        resetLoadingState();
    }

    /**
     * The only place where isLoading returns to false. It also stops the refresh spinner, hides
     * the footer and the loading view, and shows the list.
     */
    private void resetLoadingState() {
        notificationList.setRefreshing(false);
        notificationList.getLoadMoreFooterView().setVisibility(GONE);
        notificationList.setVisibility(VISIBLE);
        loadingView.setVisibility(GONE);
        isLoading = false;
    }

    @Override
    public void onDateSelected(View view, Date date) {
        // A date tap is ignored while a load is running; otherwise the list reloads at the chosen
        // date.
        if (getPresenter() != null && !isLoading) {
            isLoading = true;
            notificationList.setVisibility(GONE);
            loadingView.setVisibility(VISIBLE);
            getPresenter().loadActivitiesAt(date);
        }
    }

    /**
     * Forwards the listener to the list adapter, which exists only after initialize.
     */
    public void setNotificationSelectListener(ActivitySelectionListener activityListAdapter) {
        this.activityListAdapter.setSelectionListener(activityListAdapter);
    }

    /**
     * Uses the time-range filter's start when there is one. Otherwise it uses midnight in the
     * default zone, the default limit of days before today; for example, a limit of 30 gives
     * midnight 30 days ago.
     */
    private Date getMaxHistoryDate() {
        if (getRangeStartDate(filters) == null) {
           return  DateTime.now().minusDays(CameraActivityHelper.getDefaultLimit()).withTimeAtStartOfDay().toDate();
        }
        return getRangeStartDate(filters);
    }

    /**
     * @return if there is a Time_Range_Filter in querySources, will return it's end time;
     * else will return null
     */
    private Date getRangeEndDate(List<QueryFilterSource> querySources) {
        if (querySources == null) {
            return null;
        }

        Date rangeEndDate = null;
        for (QueryFilterSource querySource : querySources) {
            if (querySource != null && "Time_Range_Filter".equalsIgnoreCase(querySource.getTypeString())) {
                if (!(querySource.getQueryFilters() == null || querySource.getQueryFilters().isEmpty())) {
                    // Only the first query filter of a matching source is read, cast to
                    // DateFilter, and its lte bound is taken in epoch milliseconds. The loop does
                    // not stop, so the last matching source wins.
                    DateFilter rangeFilter = (DateFilter) querySource.getQueryFilters().get(0);
                    rangeEndDate = new Date(rangeFilter.getLte());
                }
            }
        }
        return rangeEndDate;
    }

    /**
     * @return if there is a Time_Range_Filter in querySources, will return it's start time;
     * else will return null
     */
    private Date getRangeStartDate(List<QueryFilterSource> querySources) {
        if (querySources == null) {
            return null;
        }

        Date rangeStartDate = null;
        for (QueryFilterSource querySource : querySources) {
            if (querySource != null && "Time_Range_Filter".equalsIgnoreCase(querySource.getTypeString())) {
                if (!(querySource.getQueryFilters() == null || querySource.getQueryFilters().isEmpty())) {
                    DateFilter rangeFilter = (DateFilter) querySource.getQueryFilters().get(0);
                    // Same scan as getRangeEndDate, but takes the gte lower bound, and the last
                    // matching source wins here too.
                    rangeStartDate = new Date(rangeFilter.getGte());
                }
            }
        }
        return rangeStartDate;
    }

    /**
     * Hint read by accessibility services for the date index seek bar.
     */
    private String getSelectDateHint() {
        return getContext().getString(StringIds.talkback_select_date);
    }
}
