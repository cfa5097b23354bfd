/*
 * Shows the user's rules as a list sorted by name, with an empty state and a separate state for
 * when no saved device has type IOT.ROUTER or the app config is not ready. Each resume asks the
 * presenter to reload the rules, and the presenter answers through setData, updateRuleState and
 * showError, each of which does nothing unless isActive. Row callbacks arrive through
 * RuleItemListener: a switch click goes to the presenter's toggleRule with the row's adapter
 * position, and updateRuleState later changes that row only if its holder still carries the same
 * cloud rule id. The add menu item appears only after setData has seen a non-empty list, and
 * EventBus dialog events are received only between onStart and onStop.
 */
package com.jaltatia.hellotp.features.rules.rulelist;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.hellotp.dialogfragment.ActionDialogFragment;
import com.jaltatia.hellotp.features.device.deviceavailability.AddNewDeviceActivity;
import com.jaltatia.hellotp.features.rules.CloudRouterRules;
import com.jaltatia.hellotp.features.rules.RouterRuleType;
import com.jaltatia.hellotp.features.rules.builder.RuleBuilderActivity;
import com.jaltatia.hellotp.features.rules.rulelist.item.AbstractRuleItemView;
import com.jaltatia.hellotp.features.rules.rulelist.ruletype.RuleTypeListView;
import com.jaltatia.hellotp.ui.dialog.appstyle.AppStyleDialogFragment;
import com.jaltatia.hellotp.ui.dialog.appstyle.AppStyleViewModelBuilder;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.web.WebViewerActivity;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.DeviceContext;

import app.config.AppConfig;
import app.core.AppController;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.MenuIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.rules3.RuleAvailabilityChecker;
import app.rules3.RuleDialogs;

import app.rules4.RulesPresenter;
import app.rules4.RulesPresenterImpl;
import app.rules4.RulesView;

import app.rules5.RuleItem;
import app.rules5.RuleItemListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import de.greenrobot.event.EventBus;

public class RuleListFragment extends AbstractMvpFragment<RulesView, RulesPresenter> implements RulesView, RuleItemListener {
    public static final String TAG;

    static {
        TAG = "RuleListFragment";
    }

    private View noSr20View;
    private RecyclerView ruleRecyclerView;
    private RuleTypeListView ruleTypeListView;
    private RuleListAdapter ruleListAdapter;
    private RuleAvailabilityChecker ruleManager;
    private RuleDialogs eventHelper;
    private boolean isListEmpty = true;

    /**
     * Orders rules by name, ignoring case, so "alarm" sorts before "Bedtime". A null first item
     * sorts ahead of the other item.
     */
    private Comparator ruleNameComparator = new Comparator() {
        public int compareRuleItems(RuleItem item1, RuleItem item2) {
            if (item1 == null) {
                return -1;
            }
            String o1 = item1.getRuleName();
            String o2 = item2.getRuleName();
            return o1.compareToIgnoreCase(o2);
        }

        @Override
        public int compare(Object obj1, Object obj2) {
            return compareRuleItems((RuleItem) obj1, (RuleItem) obj2);
        }
    };

    /**
     * When the checker reports an alert for the chosen type, the alert is shown instead of the
     * builder. Otherwise the builder opens with that type preselected, unless the fragment is
     * detached.
     */
    private RuleTypeListView.RuleTypeListener ruleTypeSelectListener = new RuleTypeListView.RuleTypeListener() {
        @Override
        public void onRuleTypeSelected(RouterRuleType ruleType) {
            if (ruleManager.shouldShowAlert(ruleType)) {
                ruleManager.show(getActivity(), ruleType);
            } else {
                if (getActivity() != null) {
                    RuleBuilderActivity.startWithType(getActivity(), ruleType);
                }
            }
        }
    };

    @Override
    public RulesPresenter createPresenter() {
        AppConfig appConfig = AppConfig.getInstanceFromApp(app);
        // The rule manager's router rules are cast to CloudRouterRules, so the presenter always
        // works on that concrete type.
        CloudRouterRules obvoTecManager = (CloudRouterRules) app.getRuleManager().getRouterRules();
        return new RulesPresenterImpl(appConfig, obvoTecManager);
    }

    @Override
    public void setData(List data) {
        // Presenter results can arrive after the view is gone, so they are dropped when the
        // fragment is not active.
        if (!isActive) return;

        if (!data.isEmpty()) {
            showRuleList();
            // Sorts the caller's list in place. The adapter then holds that same list, and
            // refreshPresenterRules later hands it back to the presenter.
            Collections.sort(data, ruleNameComparator);
            ruleListAdapter.setItems(data);
            ruleListAdapter.notifyDataSetChanged();
            // onCreateOptionsMenu reads this flag: false shows the add item, true leaves the menu
            // empty.
            isListEmpty = false;
        } else {
            showEmptyView();
            isListEmpty = true;
        }

        if (getActivity() != null) {
            // Lets onCreateOptionsMenu run again so the menu matches the list state
            getActivity().invalidateOptionsMenu();
        }
    }

    private void showDeleteDialog(final RuleItem ruleItem) {
        if (ruleItem == null) return;

        final ActionDialogFragment dialog = new ActionDialogFragment();
        Bundle bundle = new Bundle();
        // The dialog takes its title, the rule name, and its message from these string keys.
        bundle.putString("InfoDialogFragment.ARGS_TITLE", ruleItem.getRuleName());
        bundle.putString("InfoDialogFragment.ARGS_MESSAGE", getString(StringIds.smart_action_delete_alert_content));
        dialog.setArguments(bundle);
        dialog.setCancelable(true);
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed only after the delete is sent. With no presenter, OK
                // does nothing and the dialog stays open.
                if (getPresenter() != null) {
                    getPresenter().deleteRule(ruleItem);
                    dialog.dismiss();
                }
            }
        });

        dialog.show(getChildFragmentManager(), ActionDialogFragment.class.getSimpleName());
    }

    private void showTooManyActionsDialog() {
        // The fragment must be active and attached, because the dialog needs the activity's
        // resources and is shown in that activity.
        if (!isActive || getActivity() == null) return;

        Resources res = getActivity().getResources();
        AppStyleDialogFragment.newInstance(new AppStyleViewModelBuilder()
                .setTitle(res.getString(StringIds.smart_action_too_many_actions_alert_title))
                .setSubText(res.getString(StringIds.smart_action_too_many_actions_alert_content))
                .setImageResource(DrawableIds.icon_too_many_actions)
                .setLayoutResource(LayoutRes2.dialog_app_style_larger_image)
                .build())
                .showInActivity((AppCompatActivity) getActivity());
    }

    @Override
    public void updateRuleState(long cloudRuleId, int toggledPosition, boolean isEnable) {
        if (!isActive) return;
        boolean isSameHolder = false;
        // Returns null when no holder is laid out at that position, for example when the row is
        // off screen. isSameRuleHolder then returns false and the row is left unchanged.
        RecyclerView.ViewHolder ruleItemViewHolder = ruleRecyclerView.findViewHolderForAdapterPosition(toggledPosition);
        // The casts to RuleViewHolder and AbstractRuleItemView can fail if a row is of another
        // type. The exception is logged and the update is skipped.
        try {
            isSameHolder = isSameRuleHolder(ruleItemViewHolder, cloudRuleId, toggledPosition);
            if (isSameHolder) {
                ((AbstractRuleItemView) ruleItemViewHolder.itemView).setRuleEnabled(isEnable);
            }
        } catch (ClassCastException ce) {
            AppLog.warn(TAG, Log.getStackTraceString(ce));
            return;
        }
    }

    /**
     * A DismissEvent leads to the save error dialog, not the success dialog.
     */
    public void onEventMainThread(RuleDialogs.DismissEvent dismissEvent) {
        if (isActive) {
            eventHelper.showSaveErrorDialog();
        }
    }

    /**
     * Shows the success dialog with the event's message text and message resource.
     */
    public void onEventMainThread(RuleDialogs.DialogEvent dialogEvent) {
        if (isActive) {
            eventHelper.showSuccessDialog(dialogEvent.message, dialogEvent.messageRes);
        }
    }

    private boolean isSameRuleHolder(RecyclerView.ViewHolder ruleItemViewHolder, Long cloudId, int position) {
        // A null holder gives position -1 and a null id, so the check fails. For example, if the
        // user toggles position 3 and the list is reordered before the reply, the holder at 3 now
        // has another cloud id and is not updated.
        int viewHolderPosition = ruleItemViewHolder != null ? ruleItemViewHolder.getAdapterPosition() : -1;
        boolean isSameViewHolder = viewHolderPosition == position;
        RuleListAdapter.RuleViewHolder holder = (RuleListAdapter.RuleViewHolder) ruleItemViewHolder;
        Long holderId = holder != null ? Long.valueOf(holder.getCloudRuleId()) : null;
        // The id is boxed, so it is compared with equals; == would compare Long references.
        boolean isSameCloudId = cloudId != null && cloudId.equals(holderId);
        return isSameViewHolder && isSameCloudId;
    }

    @Override
    public void onRuleItemClicked(RuleItem ruleItem, View switcherView, boolean flag) {
        if (getPresenter() != null) {
            // getChildViewHolder needs switcherView to be a direct child of the RecyclerView,
            // meaning the row view itself; any other view throws IllegalArgumentException.
            RecyclerView.ViewHolder ruleItemViewHolder = ruleRecyclerView.getChildViewHolder(switcherView);
            getPresenter().toggleRule(ruleItem, flag, ruleItemViewHolder.getAdapterPosition());
        }
    }

    @Override
    public void onRuleToggled(RuleItem ruleItem) {
        if (!isActive) return;

        // This callback opens the delete confirmation for the item.
        showDeleteDialog(ruleItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so rule changes made while the fragment was paused appear in
        // the list.
        refreshView();
    }

    private void refreshView() {
        AppConfig appConfig = AppConfig.getInstanceFromApp(app);
        // The list path needs both a saved router device and a ready app config; failing either
        // shows the no-router state.
        if (hasRouterDevice() && appConfig.isAppReady()) {
            // The no-router view is hidden before the reload, because showRuleList and
            // showEmptyView do nothing while it is visible.
            noSr20View.setVisibility(View.GONE);
            refreshPresenterRules();
        } else {
            showNoSr20View();
        }
    }

    private void setupViews() {
        ruleTypeListView.setIRuleTypeList(ruleTypeSelectListener);

        Toolbar toolbar = (Toolbar) rootView.findViewById(ViewIds.tool_bar);
        // As a home tab the page keeps the home's action bar, which HomeFragment titles.
        if (getActivity() != null && ((AppCompatActivity) getActivity()).getSupportActionBar() == null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
            // The action bar is fetched again because it exists only after setSupportActionBar;
            // the title is given as a string resource id.
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(StringIds.smart_action_title_text_plural);
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }

        // The adapter starts with an empty list, which is also what the first
        // refreshPresenterRules passes to the presenter until setData replaces it.
        List items = new ArrayList();
        ruleListAdapter = new RuleListAdapter(items, this);
        ruleRecyclerView.setAdapter(ruleListAdapter);
        ruleRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        rootView.findViewById(ViewIds.learn_more_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openProductPage();
            }
        });

        rootView.findViewById(ViewIds.add_smart_router_text).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openAddDeviceActivity();
            }
        });
    }

    private boolean hasRouterDevice() {
        for (DeviceContext device : app.getAppManager().getSavedDevices()) {
            // The match ignores case, so a device type of "iot.router" also counts.
            if ("IOT.ROUTER".equalsIgnoreCase(device.getDeviceType())) {
                return true;
            }
        }
        return false;
    }

    private void refreshPresenterRules() {
        if (getPresenter() != null && ruleListAdapter != null && ruleListAdapter.getItems() != null) {
            // The current adapter list is passed so the presenter works against the rows already
            // shown.
            getPresenter().refreshRules(ruleListAdapter.getItems(), false);
        }
    }

    private void openAddDeviceActivity() {
        if (getActivity() == null) return;

        AddNewDeviceActivity.Companion.start(getActivity());
    }

    private void openProductPage() {
        WebViewerActivity.start(getActivity(), "https://www.vendor.example/us/products/details/SR20.html");
    }

    private void openRuleBuilder() {
        // The builder is capped: with 50 or more rules the warning dialog appears, and with 49 the
        // builder opens.
        if (ruleListAdapter.getItems() != null && ruleListAdapter.getItems().size() > 49) {
            showTooManyActionsDialog();
        } else {
            if (getActivity() == null) return;

            RuleBuilderActivity.start(getActivity());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Up navigation finishes the host activity, then falls through to the later checks and the
        // superclass.
        if (id == android.R.id.home && getActivity() != null) {
            getActivity().finish();
        }

        if (id == ViewIds.action_add_smart_action) {
            openRuleBuilder();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Returns with no items while the list is empty. setData calls invalidateOptionsMenu, so
        // this runs again when the state changes.
        if (isListEmpty) return;

        inflater.inflate(MenuIds.menu_rules, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup group, Bundle savedInstanceState) {
        AppController appController = AppController.getInstance();
        // The checker is built before setupViews, because the rule type listener wired there uses
        // it.
        ruleManager = new RuleAvailabilityChecker(appController.getAppManager(),
                appController.getSceneManager().getSceneRepository());

        // The views are looked up before setupViews, which wires the type list and the
        // RecyclerView. Later state changes read noSr20View, so it must be found here too.
        rootView = inflater.inflate(LayoutRes2.fragment_rules_list, group, false);
        ruleTypeListView = (RuleTypeListView) rootView.findViewById(ViewIds.rule_type_choose_list_view);
        ruleRecyclerView = (RecyclerView) rootView.findViewById(ViewIds.rule_list);
        noSr20View = rootView.findViewById(ViewIds.no_sr20_view);

        setupViews();
        setHasOptionsMenu(true);
        eventHelper = new RuleDialogs(getActivity());
        return rootView;
    }

    private void showNoSr20View() {
        // Hides the menu and both the empty view and the list, so only the no-router view shows.
        setHasOptionsMenu(false);
        noSr20View.setVisibility(View.VISIBLE);
        rootView.findViewById(ViewIds.rule_empty_view).setVisibility(View.GONE);
        ruleRecyclerView.setVisibility(View.GONE);
    }

    private void showEmptyView() {
        // Does nothing while the no-router view is visible, so a late empty result cannot cover
        // that state.
        if (noSr20View.getVisibility() == View.VISIBLE) return;

        setHasOptionsMenu(true);
        rootView.findViewById(ViewIds.rule_empty_view).setVisibility(View.VISIBLE);
        ruleRecyclerView.setVisibility(View.GONE);
    }

    private void showRuleList() {
        // Uses the same guard as showEmptyView: rows are shown only once refreshView has hidden
        // the no-router view.
        if (noSr20View.getVisibility() == View.VISIBLE) return;

        setHasOptionsMenu(true);
        rootView.findViewById(ViewIds.rule_empty_view).setVisibility(View.GONE);
        ruleRecyclerView.setVisibility(View.VISIBLE);
        noSr20View.setVisibility(View.GONE);
    }

    @Override
    public void showError(String errorMsg) {
        if (isActive) {
            Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means the onEventMainThread handlers run
        // only while the fragment is started. They are delivered on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public static RuleListFragment newInstance() {
        // The arguments bundle is empty; the fragment reads nothing from it.
        Bundle args = new Bundle();
        RuleListFragment fragment = new RuleListFragment();
        fragment.setArguments(args);

        return fragment;
    }
}
