/*
 * A horizontal strip of a camera's recent activity events, backed by an ActivityEventSource
 * presenter that is created once the view is inflated. The host must call initAdapter before
 * loadDevice, because it sets up the adapter, the paging listeners and the feature checker. Every
 * presenter result goes through setData, which switches between the list and the empty view.
 * Pull-to-refresh asks for activities newer than the first entry and load-more asks for activities
 * older than the last. The empty message depends on whether the device supports cloud storage.
 */
package com.jaltatia.hellotp.features.device.detail.camera.activitylist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaltatia.hellotp.features.activityevent.list.items.CameraClipItemViewModel;
import com.jaltatia.hellotp.features.device.detail.camera.activitylist.items.ActivityPaddingItemDecoration;
import com.jaltatia.hellotp.features.lanmetro.featurechecker.LanmeTroFeatureCheckerDelegate;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFrameLayout;
import com.jaltatia.hellotp.ui.pagination.horizontal.TPPaginationHorizontalRecyclerView;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;

import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.dormenex.ui.ClipItemInfoImpl;
import app.dormenex.ui.ClipNavigator;
import app.dormenex.ui.SelectableClipItemViewModel;
import app.config.AppConfig;
import app.core.AppController;
import dimension.DimensionConverter;
import app.event2.ActivityEventItem;
import app.notification3.NotificationView;
import activity.event.ActivityEventSource;
import activity.event.DeviceAwareActivitySource;
import pagination.OnLoadMoreListener;
import pagination.OnRefreshListener;

import java.util.Date;
import java.util.List;

import org.joda.time.DateTime;

public class CameraActivityListView extends AbstractMvpFrameLayout<NotificationView, DeviceAwareActivitySource> implements NotificationView
{
    private TPPaginationHorizontalRecyclerView recyclerView;

    private TextView emptyText;

    private View emptyView;

    private CameraActivityListAdapter adapter;

    /**
     * While true, both paging listeners do nothing; resetLoadingState clears it whenever data
     * arrives.
     */
    private boolean loading = false;

    private DeviceContext deviceContext;

    /**
     * Set in initAdapter. isCloudStorageEnabled dereferences it once a device is loaded, so
     * initAdapter must run before any result arrives.
     */
    private LanmeTroFeatureCheckerDelegate featureChecker;

    public CameraActivityListView(@NonNull Context context)
    {
        super(context);
    }

    public CameraActivityListView(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }

    public CameraActivityListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }

    private void initFeatureChecker()
    {
        featureChecker = (LanmeTroFeatureCheckerDelegate) AppController.getInstance().getDependencyContainer().get(LanmeTroFeatureCheckerDelegate.class);
    }

    @Override
    protected void onFinishInflate()
    {
        // The presenter is attached before the child lookups; those lookups need the inflated
        // children to be present.
        super.onFinishInflate();
        setPresenter(createPresenter());
        recyclerView = findViewById(ViewIds.notification_list);
        emptyView = findViewById(ViewIds.camera_activity_list_empty);
        emptyText = findViewById(ViewIds.empty_list_text);
    }

    @Override
    public DeviceAwareActivitySource createPresenter()
    {
        AppController appController = AppController.getInstance();
        AppConfig appConfig = AppConfig.getInstance();
        DeviceAwareActivitySource activitySource = new ActivityEventSource(appConfig, appController.getActivityCenterClient().getActivityCache());
        return activitySource;
    }

    /**
     * Uses a reverse horizontal layout with 8dp padding per item. The load-more footer starts
     * hidden.
     */
    public void initAdapter(ClipNavigator clipNavigator)
    {
        this.adapter = new CameraActivityListAdapter(clipNavigator);
        int padding = DimensionConverter.dpToPx(8f, getResources());
        recyclerView.addItemDecoration(new ActivityPaddingItemDecoration(padding));
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, true);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setIAdapter(adapter);
        recyclerView.setOnRefreshListener(refreshListener);
        recyclerView.setOnLoadMoreListener(loadMoreListener);
        recyclerView.getLoadMoreFooterView().setVisibility(GONE);
        initFeatureChecker();
    }

    /**
     * The device is stored even when there is no presenter. Otherwise the source is refreshed,
     * given the device, and then asked for activities older than the current time.
     */
    public void loadDevice(DeviceContext deviceContext)
    {
        this.deviceContext = deviceContext;
        if (getPresenter() != null)
        {
            getPresenter().refresh();
            getPresenter().setDeviceContext(deviceContext);
            long end = DateTime.now().toDate().getTime();
            getPresenter().loadOlderActivities(new Date(end));
        }
    }

    private void resetLoadingState()
    {
        loading = false;
        recyclerView.setRefreshing(false);
        recyclerView.getLoadMoreFooterView().setVisibility(GONE);
    }

    /**
     * A null or empty list shows the empty view with a message based on cloud storage. A non-empty
     * list is handed to the adapter by reference and fully redrawn.
     */
    private void setData(List<ActivityEventItem> items)
    {
        resetLoadingState();
        if (items == null || items.isEmpty())
        {
            emptyView.setVisibility(VISIBLE);
            recyclerView.setVisibility(GONE);
            updateEmptyText();
            return;
        }

        emptyView.setVisibility(GONE);
        recyclerView.setVisibility(VISIBLE);
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }


    /**
     * Returns false when no device is loaded, so the empty message falls back to the subscribe
     * text.
     */
    private boolean isCloudStorageEnabled() {
        if (this.deviceContext == null) {
            return false;
        }
        return featureChecker.isFeatureSupported(this.deviceContext, "lanmetro.v3.features.cloud-storage.v1");
    }

    @Override
    public void onLoadFailed()
    {
        emptyView.setVisibility(VISIBLE);
        recyclerView.setVisibility(GONE);
        emptyText.setText(StringIds.text_something_went_wrong);
    }

    /**
     * Only this callback appends the view-more entry, and it appends it to the caller's list
     * itself, so that list must be modifiable.
     */
    @Override
    public void showActivities(List items, Date timestamp)
    {
        if (items != null && !items.isEmpty()) {
            ClipItemInfoImpl viewMoreItem = createViewMoreItem(items);
            if (viewMoreItem != null) {
                items.add(viewMoreItem);
            }
        }
        setData(items);
    }

    @Override
    public void showNewerActivities(List items, Date timestamp)
    {
        setData(items);
    }

    @Override
    public void showOlderActivities(List items, Date timestamp)
    {
        setData(items);
    }

    // Builds the trailing "view more" entry from the oldest clip in the list
    private ClipItemInfoImpl createViewMoreItem(List items) {
        ActivityEventItem item = (ActivityEventItem) items.get(items.size() - 1);
        if (!(item instanceof SelectableClipItemViewModel)) {
            return null;
        }
        CameraClipItemViewModel clip = (CameraClipItemViewModel) item;

        ClipItemInfoImpl viewMoreItem = new ClipItemInfoImpl();
        viewMoreItem.setTitle(clip.getSystemInfoId() + "view_more");
        viewMoreItem.setSubtitle(clip.getEventId() + "view_more");
        viewMoreItem.setThumbnailUrl(clip.getVideoUrl());
        viewMoreItem.setTimestamp(clip.getTimestamp() - 1);
        viewMoreItem.setCloudStored(isCloudStorageEnabled());
        viewMoreItem.setDeviceContext(deviceContext);

        return viewMoreItem;
    }

    public void updateEmptyText()
    {
        // The cloud-storage result picks between the plain empty message and the prompt to
        // subscribe.
        if (isCloudStorageEnabled())
            emptyText.setText(StringIds.camera_detail_activity_list_empty_text);
        else
            emptyText.setText(StringIds.goto_subscribe_lanmetro);
    }

    private OnRefreshListener refreshListener = new OnRefreshListener()
    {
        @Override
        public void onRefresh()
        {
            if (loading)
            {
                return;
            }
            // Nothing is requested while the list is empty. Otherwise the first entry's timestamp
            // goes through Utils.get, with the current time as the second argument, to give the
            // start of the newer range.
            ActivityEventItem firstItem = adapter.getFirstItem();
            if (firstItem == null)
            {
                return;
            }
            long start = Utils.get(firstItem.getTimestamp(), System.currentTimeMillis());
            getPresenter().loadNewerActivities(new Date(start));
        }
    };

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener()
    {
        @Override
        public void onLoadMore()
        {
            if (loading)
            {
                return;
            }
            // The footer is shown before the last entry is checked, so with an empty list it stays
            // visible and nothing is requested.
            recyclerView.getLoadMoreFooterView().setVisibility(VISIBLE);
            ActivityEventItem lastItem = adapter.getLastItem();
            if (lastItem == null)
            {
                return;
            }
            // The last entry may be the view-more item, so the older range then begins one
            // millisecond before the oldest clip.
            long end = Utils.get(lastItem.getTimestamp(), System.currentTimeMillis());
            getPresenter().loadOlderActivities(new Date(end));
        }
    };

}
