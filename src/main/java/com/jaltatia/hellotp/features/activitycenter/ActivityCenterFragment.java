/*
 * Shows the activity list when the app may post notifications and the user is logged in, and an
 * enable-notification view otherwise. The list's filters live in a QueryFilterHolder taken from
 * the dependency container, and every filter change is pushed to both the ActivityListView and
 * that holder. initList runs in onViewCreated and must come before onResume's refresh, since
 * refresh and updateList read the holder. On each resume, updateList removes device IDs the device
 * manager no longer resolves from the "Device filter" context, drops that context when no IDs
 * remain, and clears the search when no camera or no context is left.
 */
package com.jaltatia.hellotp.features.activitycenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.core.app.NotificationManagerCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.activitycenter.list.activitylistview.ActivityListCallback;
import com.jaltatia.hellotp.features.activitycenter.list.activitylistview.ActivityListView;
import com.jaltatia.hellotp.features.activitycenter.list.filterpicker.ActivityCenterFilterPickerActivity;
import com.jaltatia.hellotp.features.activitycenter.list.searchcontext.ActivitySearchContext;
import com.jaltatia.hellotp.features.activitycenter.setting.settinglist.SettingListActivity;
import com.jaltatia.hellotp.features.apphome.AppHomeListener;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.kasa_android.R;
import app.cloud.query.QueryFilterHolder;
import app.config.AppConfig;
import com.midetec.common.listing.StringSetFilter;
import com.midetec.iot.devices.DeviceContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ActivityCenterFragment extends TPFragment implements ActivityListCallback, AppHomeListener {
    private static final String logTag = ActivityCenterFragment.class.getSimpleName();

    private ActivityListView listView;
    private View emptyView;

    /**
     * Holds the active search contexts, where null filters mean no search is in effect. It is
     * assigned in initList, so it is null until onViewCreated has run.
     */
    private QueryFilterHolder searchContextManager;

    public static ActivityCenterFragment newInstance() {
        Bundle args = new Bundle();

        ActivityCenterFragment fragment = new ActivityCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        // refresh runs first so visibility and any pruned filters are settled before the list
        // reloads.
        refresh();
        listView.reloadItems();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_notifications_list, container, false);
        emptyView = rootView.findViewById(R.id.enable_notification_view);
        listView = (ActivityListView) rootView.findViewById(R.id.notification_list_view);
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the filter picker that carries a non-null list changes the
        // filters; any other result leaves the current search as it is.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == ActivityCenterFilterPickerActivity.REQUEST_CODE) {
                    if (data != null) {
                        List<ActivitySearchContext> searchContexts = ActivityCenterFilterPickerActivity.getSearchContexts(data);
                        if (searchContexts != null) {
                            listView.updateSearchContexts(searchContexts);
                            // Keeping the filters in the holder as well lets onViewCreated reapply
                            // them when the view is rebuilt.
                            searchContextManager.setFilters(searchContexts);
                        }
                    }
                }

            default:
                break;
        }
    }

    @Override
    public void launchActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public <T extends DialogFragment> void showDialogFragment(T dialogFragment, String tag) {
        // The fragment manager comes from the activity, not from this fragment, so the dialog is looked up
        // and shown at that level.
        FragmentManager fm = getActivity().getSupportFragmentManager();
        try {
            Fragment fragmentByTag = fm.findFragmentByTag(tag);
            // The dialog is shown only when no fragment with this tag is already added and
            // isActive is set, so repeated requests do not stack duplicate dialogs.
            if (fragmentByTag == null || !fragmentByTag.isAdded()) {
                if (!dialogFragment.isAdded() && isActive) {
                    dialogFragment.show(fm, tag);
                }
            } else {
                AppLog.d(logTag, "Fragment already visible");
            }
        } catch (IllegalStateException ex) {
            AppLog.d(logTag, Log.getStackTraceString(ex));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.menu_notifications, menu);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.initList();
        // With null filters the list just reloads; otherwise the stored filters are reapplied to
        // the newly created list view.
        if (searchContextManager.getFilters() == null) {
            listView.reloadItems();
        } else {
            listView.updateSearchContexts(searchContextManager.getFilters());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean consume = false;
        // Only the settings item is handled here, by opening SettingListActivity; every other item
        // goes to the superclass.
        if (item.getItemId() == R.id.action_notification_setting) {
            Intent settingActivityIntent = new Intent(getActivity(), SettingListActivity.class);
            startActivity(settingActivityIntent);
            consume = true;
        } else {
            consume = super.onOptionsItemSelected(item);
        }
        return consume;
    }

    @Override
    public void clearSearch() {
        // The guard covers calls made before initList has set the holder. The view and the holder
        // are both cleared, so a rebuilt view does not restore the old search.
        if (searchContextManager != null) {
            listView.updateSearchContexts((List<ActivitySearchContext>) null);
            searchContextManager.setFilters(null);
        }
    }

    @Override
    public void onRefresh() {
        this.refresh();
    }

    @Override
    public void onListCleared() {
    }

    /**
     * Visibility and the options menu flag share one condition, account ready and connectivity, so they
     * always agree.
     */
    private void refresh() {
        if (shouldShowList()) {
            showList();
        } else {
            showEmptyView();
        }
        setHasOptionsMenu(isAccountReady() && hasConnectivity());
        // updateList runs after visibility is set and may rewrite or clear the filters.
        updateList();
    }

    private void showList() {
        emptyView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    private void showEmptyView() {
        emptyView.setVisibility(View.VISIBLE);
        listView.setVisibility(View.GONE);
    }

    private boolean shouldShowList() {
        return hasConnectivity() && isAccountReady();
    }

    /**
     * This checks whether the app may post notifications, not the network state.
     */
    private boolean hasConnectivity() {
        // getContext() can be null when the fragment is detached, and that counts as no connectivity.
        return getContext() != null && NotificationManagerCompat.from(getContext()).areNotificationsEnabled();
    }

    private boolean isAccountReady() {
        // Readiness here means AppConfig reports a logged-in user.
        return AppConfig.getOrCreateInstance(getContext()).isLoggedIn();
    }

    private void initList() {
        // The holder comes from the application's dependency container rather than being created
        // here, so the filters are not tied to this view.
        searchContextManager = application.getDependencyContainer().get(QueryFilterHolder.class);
        listView.setup(this);
    }

    private void updateList() {
        List<ActivitySearchContext> searchContexts = searchContextManager.getFilters();
        // Only devices of type IOT.IPCAMERA count. A null or empty camera list clears any active
        // search.
        List<DeviceContext> cameras = application.getDeviceManager().getDevicesByTypes(Arrays.asList("IOT.IPCAMERA"));
        if (searchContexts != null) {
            if (cameras == null) {
                clearSearch();
            } else {
                if (cameras.isEmpty()) {
                    clearSearch();
                } else {
                    //check device list status
                    ActivitySearchContext deviceSearchContext = findDeviceSearchContext(searchContexts);
                    if (deviceSearchContext != null) {
                        // Filters are rewritten only when some stored device ID no longer
                        // resolves. For example, stored {a, b} with only a known becomes {a},
                        // while stored {b} with none known becomes empty, and the device context
                        // is then dropped.
                        if (hasMissingDevices(deviceSearchContext)) {
                            Set<String> newDeviceIDs = getExistingDeviceIds(deviceSearchContext);
                            StringSetFilter stringSetFilter = (StringSetFilter) deviceSearchContext.getFilter();
                            // setIn changes the filter inside the existing context, so
                            // searchContexts already holds the pruned IDs when it is pushed below.
                            stringSetFilter.setIn(newDeviceIDs);

                            if (newDeviceIDs.isEmpty()) {
                                searchContexts = excludeDeviceFilters(searchContexts);
                            }

                            // If the device context was the only context, removing it leaves an
                            // empty list, which is treated as no search.
                            if (searchContexts.size() > 0) {
                                listView.updateSearchContexts(searchContexts);
                                searchContextManager.setFilters(searchContexts);
                            } else {
                                clearSearch();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds a new list without any context named "Device filter" (case-insensitive, the same test
     * findDeviceSearchContext uses) and leaves the input list unchanged.
     */
    private List<ActivitySearchContext> excludeDeviceFilters(List<ActivitySearchContext> searchContexts) {
        List<ActivitySearchContext> newList = new ArrayList<>();

        for (ActivitySearchContext activitySearchContext : searchContexts) {
            if (!"Device filter".equalsIgnoreCase(activitySearchContext.getName())) {
                newList.add(activitySearchContext);
            }
        }

        return newList;
    }

    /**
     * Returns the first context named "Device filter", or null if there is none. Callers cast its
     * filter to StringSetFilter.
     */
    private ActivitySearchContext findDeviceSearchContext(@NonNull List<ActivitySearchContext> searchContexts) {
        ActivitySearchContext deviceSearchContext = null;

        for (ActivitySearchContext activitySearchContext : searchContexts) {
            if ("Device filter".equalsIgnoreCase(activitySearchContext.getName())) {
                deviceSearchContext = activitySearchContext;
                break;
            }
        }

        return deviceSearchContext;
    }

    /**
     * Stops at the first stored ID the device manager cannot resolve. An empty ID set returns
     * false.
     */
    private boolean hasMissingDevices(@NonNull ActivitySearchContext deviceSearchContext) {
        StringSetFilter stringSetFilter = (StringSetFilter) deviceSearchContext.getFilter();
        Set<String> deviceIDs = stringSetFilter.getIn();

        for (String deviceID : deviceIDs) {
            DeviceContext deviceContext = application.getDeviceManager().getDeviceContext(deviceID);
            if (deviceContext == null) {
                return true;
            }
        }

        return false;
    }

    /**
     * Collects the stored IDs that still resolve into a new HashSet, so the filter's own set is
     * not modified while it is being iterated.
     */
    private Set<String> getExistingDeviceIds(@NonNull ActivitySearchContext deviceSearchContext) {
        StringSetFilter stringSetFilter = (StringSetFilter) deviceSearchContext.getFilter();
        Set<String> deviceIDs = stringSetFilter.getIn();
        Set<String> newDeviceIDs = new HashSet<>();

        for (String deviceID : deviceIDs) {
            DeviceContext deviceContext = application.getDeviceManager().getDeviceContext(deviceID);
            if (deviceContext != null) {
                newDeviceIDs.add(deviceID);
            }
        }

        return newDeviceIDs;
    }
}
