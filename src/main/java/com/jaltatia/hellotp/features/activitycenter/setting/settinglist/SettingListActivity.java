/*
 * Shows the user's notification settings in a list split into two sections and routes row actions
 * to a presenter or to the rule builder screen. onCreate inflates the layout and installs an empty
 * SettingListAdapter; each onResume asks the presenter to load settings. The presenter then calls
 * back into showSettings, showSections, updateSettingItem, removeSettingItem and the loading
 * methods. The shared adapter is later wrapped by a sectioned adapter that adds headers, so every
 * callback needs initViews to have run first. Deletion takes two steps: confirmDelete only opens a
 * dialog, and the presenter deletes after the user confirms.
 */
package com.jaltatia.hellotp.features.activitycenter.setting.settinglist;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.jaltatia.hellotp.dialogfragment.ActionDialogFragment;
import com.jaltatia.hellotp.features.activitycenter.setting.builder.SettingBuilderActivity;
import com.jaltatia.hellotp.features.device.DeviceImageResolver;
import com.jaltatia.hellotp.features.device.base.BaseDeviceSectionedAdapter;
import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.ui.adapter.SimpleSectionedRecyclerViewAdapter;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpActivity;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.kasa_android.R;
import app.config.AppConfig;
import app.core.AppController;
import app.device.util.DeviceUtils;
import app.notification2.NotificationSettingItem;
import app.rules3.RuleAvailabilityChecker;
import com.jaltatia.smarthome.model.PortraitManager;
import notifications.NotificationSettingFormatter;
import notifications.NotificationsImpl;

import java.util.ArrayList;
import java.util.List;

public class SettingListActivity extends AbstractMvpActivity implements SettingListView, SettingListContract.View {

    private static String TAG = SettingListActivity.class.getSimpleName();
    private CircularProgressView progressView;
    private RecyclerView recyclerView;
    private SettingListAdapter adapter;
    private RouterRuleType ruleType;
    private RuleAvailabilityChecker ruleBuilder;
    private SimpleSectionedRecyclerViewAdapter sectionAdapter;

    @Override
    public MvpPresenter createPresenter() {
        // Each call builds a new presenter through buildPresenter, exactly as createViewPresenter
        // does.
        return buildPresenter();
    }

    @Override
    public void openSettingBuilder(NotificationSettingItem viewModel) {
        // Opens the builder for the notification rule type with the item's underlying setting; the
        // true flag is passed straight through.
        SettingBuilderActivity.startEdit(this, RouterRuleType.NOTIFICATION_RULE,true, viewModel.getSetting());
    }

    @Override
    public void confirmDelete(NotificationSettingItem viewModel,int itemPosition) {
        // Nothing is deleted here; the presenter is asked only from the dialog's OK action.
        showDeleteDialog(viewModel,itemPosition);
    }

    @Override
    public void setNotificationEnabled(NotificationSettingItem viewModel, int itemPosition,boolean isEnable) {
        // With no presenter the toggle is dropped and nothing is saved.
        if (getPresenter() != null) {
            ((SettingListContract.Presenter) getPresenter()).setEnabled(viewModel, itemPosition,isEnable);
        }
    }

    @Override
    public void showMessage(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showSettings(List<NotificationSettingItem> viewModelList) {
        adapter.setItems(viewModelList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showSections(int[] index){
        // index must hold at least two entries: index[0] is where the universal header is inserted
        // and index[1] where the device header goes. For example {0, 3} puts one header before
        // item 0 and the other before item 3. A shorter array throws
        // ArrayIndexOutOfBoundsException.
        List<SimpleSectionedRecyclerViewAdapter.SectionedItem> sections = new ArrayList<>();

        SimpleSectionedRecyclerViewAdapter.SectionedItem universalSection = new SimpleSectionedRecyclerViewAdapter.SectionedItem(index[0], getResources().getString(R.string.notification_setting_universal_notifications));
        String detailHeader;
        // With a saved router, the device header gets the detail text first, separated by a blank
        // line; otherwise it is just the device title.
        if (!DeviceUtils.hasSavedRouter(this)) {
            detailHeader = getString(R.string.notification_setting_device_notifications);
        } else {
            detailHeader = getString(R.string.notification_setting_detail) +"\n\n"+getString(R.string.notification_setting_device_notifications);
        }

        SimpleSectionedRecyclerViewAdapter.SectionedItem deviceSection = new SimpleSectionedRecyclerViewAdapter.SectionedItem(index[1], detailHeader);

        sections.add(universalSection);
        sections.add(deviceSection);

        // The wrapper is created once around the shared list adapter; later calls only replace its
        // sections.
        if (sectionAdapter == null) {
            sectionAdapter = new BaseDeviceSectionedAdapter(this, R.layout.view_notification_header, adapter);
        }
        SimpleSectionedRecyclerViewAdapter.SectionedItem[] dummy = new SimpleSectionedRecyclerViewAdapter.SectionedItem[sections.size()];
        sectionAdapter.setSections(sections.toArray(dummy));
        sectionAdapter.notifyDataSetChanged();
        // Swaps the plain adapter set in initViews for the header-adding wrapper; the rows still
        // come from the same adapter.
        recyclerView.setAdapter(sectionAdapter);
    }

    @Override
    public void onAddRuleClicked() {
        // When the checker reports an alert for notification rules, the alert is shown instead of
        // opening the builder.
        if (ruleBuilder.shouldShowAlert(ruleType)) {
            ruleBuilder.show(this, ruleType);
        } else {
            SettingBuilderActivity.start(this, RouterRuleType.NOTIFICATION_RULE);
        }
    }

    @Override
    public void updateSettingItem(NotificationSettingItem updatedViewModel, int itemPosition) {
        // Updates that arrive while the view is not attached are dropped.
        if(isViewAttached()) {
            adapter.updateItem(itemPosition, updatedViewModel);
        }
    }

    @Override
    public void removeSettingItem(int itemPosition) {
        if(isViewAttached()) {
            adapter.removeItem(itemPosition);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_setting);
        // The RecyclerView must be found before initViews configures it.
        recyclerView = (RecyclerView) findViewById(R.id.notification_recycler_view);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ((SettingListContract.Presenter) getPresenter()).loadSettings();
    }

    private void initViews(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Starts empty; rows arrive later through showSettings, and this activity is handed to the
        // adapter.
        adapter = new SettingListAdapter(new ArrayList<>(), this);
        recyclerView.setAdapter(adapter);
        progressView = (CircularProgressView) findViewById(R.id.loading_progress_view);
        // Fixed to the notification rule type; onAddRuleClicked checks availability against it.
        ruleType = RouterRuleType.NOTIFICATION_RULE;
        ruleBuilder = new RuleAvailabilityChecker(AppController.getInstance().getAppManager(), AppController.getInstance().getSceneManager().getSceneRepository());
    }

    /**
     * Wires the presenter from app-wide singletons. The two router flags are read once here, so a
     * presenter keeps the values from the moment it was built.
     */
    public SettingListContract.Presenter buildPresenter() {
        AppController appController = AppController.getInstance();
        // The cast throws ClassCastException if the session returns any other notifications
        // implementation.
        NotificationsImpl activityCenterSettings = (NotificationsImpl) appController.getSessionHelper().getNotifications();
        DeviceImageResolver deviceImageResolver = new DeviceImageResolver(PortraitManager.create(this), getResources(), this);
        NotificationSettingFormatter settingiconResolver = new NotificationSettingFormatter(appController.getAppManager(), deviceImageResolver, this);
        return new SettingListPresenter(activityCenterSettings, AppConfig.getOrCreateInstance(getApplicationContext()),settingiconResolver,DeviceUtils.hasSavedRouter(this),DeviceUtils.hasRouterSubDevices(this), this);
    }


    @Override
    public MvpPresenter createViewPresenter() {
        return buildPresenter();
    }

    @Override
    public void showLoading() {
        // progressView is only set in initViews, so calls made before then do nothing.
        if (progressView != null) {
            progressView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
    }

    private void showDeleteDialog(NotificationSettingItem viewModel, final int itemPosition) {
        // A null item shows no dialog, so nothing can be deleted.
        if (viewModel != null) {
            final ActionDialogFragment dialog = new ActionDialogFragment();

            Bundle args = new Bundle();
            // The argument keys are literal strings the dialog fragment reads back.
            args.putString("InfoDialogFragment.ARGS_TITLE", viewModel.getTitle());
            args.putString("InfoDialogFragment.ARGS_MESSAGE", getString(R.string.notification_delete_message));

            dialog.setArguments(args);
            dialog.setCancelable(true);
            dialog.setOkListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed whether or not a presenter was there to delete.
                    if (getPresenter() != null) {
                        ((SettingListContract.Presenter) getPresenter()).deleteSetting(viewModel,itemPosition);
                    }
                    dialog.dismiss();
                }
            });
            dialog.show(getSupportFragmentManager(), ActionDialogFragment.class.getSimpleName());
        }


    }
}
