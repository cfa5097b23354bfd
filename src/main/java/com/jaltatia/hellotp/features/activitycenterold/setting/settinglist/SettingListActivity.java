/*
 * Shows the user's notification settings as a sectioned list and passes user actions to a
 * NotificationSettingListPresenter. onCreate sets up the RecyclerView with a SettingListAdapter,
 * and onResume asks the presenter to init on every resume. The presenter then calls back through
 * the SettingListView methods to fill, update, remove and section the rows. Row events come back
 * from the adapter through NotificationSettingListener. Toggles and deletes go to the presenter,
 * while add and detail requests open SettingBuilderActivity.
 */
package com.jaltatia.hellotp.features.activitycenterold.setting.settinglist;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.jaltatia.hellotp.dialogfragment.ActionDialogFragment;
import com.jaltatia.hellotp.features.activitycenterold.setting.builder.SettingBuilderActivity;
import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.features.device.base.BaseDeviceSectionedAdapter;
import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.ui.adapter.SimpleSectionedRecyclerViewAdapter;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.smarthome.model.PortraitManager;

import app.resources4.ViewIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;

import app.core.AppController;

import app.config.AppConfig;

import app.device.util.DeviceUtils;

import app.rules3.RuleAvailabilityChecker;

import app.notification2.NotificationSettingItem;
import app.notification2.NotificationSettingListener;

import notifications.NotificationsImpl;
import notifications.NotificationSettingFormatter;

import java.util.ArrayList;
import java.util.List;

public class SettingListActivity extends AbstractMvpActivity<SettingListView, SettingListPresenter>
        implements SettingListView, NotificationSettingListener {

    private RecyclerView recyclerView;
    private CircularProgressView loadingView;
    private SettingListAdapter adapter;
    private SimpleSectionedRecyclerViewAdapter sectionedAdapter;

    private RuleAvailabilityChecker ruleHelper;
    private RouterRuleType ruleType;

    /**
     * {@inheritDoc}
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before the RecyclerView lookup, and recyclerView has to be
        // assigned before initViews(), which uses it straight away.
        setContentView(LayoutRes2.activity_notification_setting);

        recyclerView = (RecyclerView) findViewById(ViewIds.notification_recycler_view);

        initViews();
    }

    // *****************************************************************************************
    // MvpActivity
    // *****************************************************************************************

    @Override
    public SettingListPresenter createPresenter() {

        AppController appController = AppController.getInstance();
        // The presenter gets the session's invoker, a formatter that resolves device images, and
        // the router state. The router state is read once here, so it does not change for the life
        // of this presenter.
        NotificationsImpl iotInvoker = (NotificationsImpl) appController.getSessionHelper().getInvoker();
        DeviceImageResolver deviceImageResolver = new DeviceImageResolver(PortraitManager.create(this), getResources(), this);
        NotificationSettingFormatter formatter = new NotificationSettingFormatter(appController.getAppManager(), deviceImageResolver, this);
        return new NotificationSettingListPresenter(iotInvoker,
                AppConfig.getOrCreateInstance(getApplicationContext()),
                formatter,
                DeviceUtils.hasSavedRouter(this),
                DeviceUtils.hasRouterSubDevices(this),
                this);
    }

    // ********************************************************************************************
    // SettingListView
    // ********************************************************************************************

    @Override
    public void hideLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateItem(NotificationSettingItem item, int pos) {
        // Updates and removals that arrive while the activity is not resumed are dropped. The
        // presenter's init() on the next resume reloads the list anyway.
        if (!isResumed) {
            return;
        }

        adapter.updateItem(pos, item);
    }

    @Override
    public void setData(List items) {
        // The adapter takes the caller's list itself, not a copy, and a full refresh redraws every
        // row.
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void removeItem(int pos) {
        if (!isResumed) {
            return;
        }

        adapter.removeItem(pos);
    }

    @Override
    public void showLoadingView() {
        if (loadingView != null) {
            loadingView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSections(int[] sections) {

        List<SimpleSectionedRecyclerViewAdapter.SectionedItem> sectionItems = new ArrayList<>();

        // The sections array needs at least two entries. Index 0 is where the universal section
        // header goes and index 1 where the device section header goes, and any further entries
        // are ignored.
        SimpleSectionedRecyclerViewAdapter.SectionedItem universalSection = new SimpleSectionedRecyclerViewAdapter.SectionedItem(sections[0],
                getResources().getString(StringIds.notification_setting_universal_notifications));

        // With a saved router, the device header also carries the detail text, separated from the
        // section title by a blank line. Without one, it shows just the section title.
        String deviceNotifTitle = (!DeviceUtils.hasSavedRouter(this))
                ? getString(StringIds.notification_setting_device_notifications)
                : getString(StringIds.notification_setting_detail) + "\n\n" + getString(StringIds.notification_setting_device_notifications);

        SimpleSectionedRecyclerViewAdapter.SectionedItem deviceSection = new SimpleSectionedRecyclerViewAdapter.SectionedItem(sections[1],
                deviceNotifTitle);

        sectionItems.add(universalSection);
        sectionItems.add(deviceSection);

        // The sectioned wrapper is created once and reused. Later calls only replace its sections,
        // so it keeps wrapping the same row adapter.
        if (sectionedAdapter == null) {
            sectionedAdapter = new BaseDeviceSectionedAdapter(this, LayoutRes2.view_notification_header, adapter);
        }
        sectionedAdapter.setSections(sectionItems.toArray(new SimpleSectionedRecyclerViewAdapter.SectionedItem[sectionItems.size()]));
        sectionedAdapter.notifyDataSetChanged();
        // This replaces the plain row adapter set in initViews() with the sectioned wrapper, so
        // headers appear only after the presenter has supplied sections.
        recyclerView.setAdapter(sectionedAdapter);
    }

    // ********************************************************************************************
    // NotificationSettingListener
    // ********************************************************************************************

    @Override
    public void onSettingToggled(NotificationSettingItem item, int pos, boolean isChecked) {
        // Calls from rows are ignored while there is no presenter.
        if (getPresenter() != null) {
            getPresenter().updateSettingEnabled(item, pos, isChecked);
        }
    }

    @Override
    public void onSettingsRefresh() {
        // When the rule checker reports that an alert is needed, only the alert is shown and the
        // builder screen is not opened.
        if (ruleHelper.shouldShowAlert(ruleType)) {
            ruleHelper.show(this, ruleType);
            return;
        }

        SettingBuilderActivity.launch(this, RouterRuleType.NOTIFICATION_RULE);
    }

    @Override
    public void onSettingClicked(NotificationSettingItem item, int pos) {
        // A long press on a device row arrives here and asks for confirmation before anything is
        // deleted.
        showDeleteConfirm(item, pos);
    }

    @Override
    public void onSettingDetailRequested(NotificationSettingItem item) {
        // Opens the builder in edit mode with the row's underlying setting.
        SettingBuilderActivity.launchForEdit(this, RouterRuleType.NOTIFICATION_RULE, true, item.getSetting());
    }

    // ********************************************************************************************
    // SettingListActivity methods
    // ********************************************************************************************

    @Override
    protected void onResume() {
        super.onResume();
        // init() runs on every resume, including the first one after onCreate, so the list is
        // reloaded each time the screen comes back.
        getPresenter().init();
    }

    private void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with an empty list, and setData() later replaces it.
        adapter = new SettingListAdapter(new ArrayList(), this);
        recyclerView.setAdapter(adapter);
        loadingView = (CircularProgressView) findViewById(ViewIds.loading_progress_view);
        ruleType = RouterRuleType.NOTIFICATION_RULE;
        // The checker is built from the app manager and the scene repository of the AppController
        // singleton.
        ruleHelper =
                new RuleAvailabilityChecker(AppController.getInstance().getAppManager(), AppController.getInstance().getSceneManager().getSceneRepository());
    }

    private void showDeleteConfirm(final NotificationSettingItem item, final int pos) {

        // A null item shows no dialog.
        if (item == null) {
            return;
        }

        final ActionDialogFragment dialog = new ActionDialogFragment();
        Bundle args = new Bundle();
        // The title is the item's subtitle, which is the same text the adapter shows in the row's
        // name view.
        args.putString("InfoDialogFragment.ARGS_TITLE", item.getSubtitle());
        args.putString("InfoDialogFragment.ARGS_MESSAGE",
                getString(StringIds.notification_delete_message));
        dialog.setArguments(args);
        dialog.setCancelable(true);

        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The delete goes through the presenter with the position the row had when it was
                // bound, and the dialog closes even if there is no presenter. Cancelling leaves
                // the setting alone.
                if (getPresenter() != null) {
                    getPresenter().deleteSetting(item, pos);
                }
                dialog.dismiss();
            }
        });

        dialog.show(getSupportFragmentManager(), ActionDialogFragment.class.getSimpleName());
    }
}
