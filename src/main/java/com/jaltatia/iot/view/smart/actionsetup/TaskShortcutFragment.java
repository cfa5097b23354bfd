/*
 * Lists manual smarts and, on Done, adds a reference to the chosen one to the action setting of
 * the smart being edited. Each time getItemsLive in the activity-scoped LormeLorViewModel emits,
 * the rows are redrawn from getManualSmarts, and adapter positions index into that list. Done is
 * enabled only while a row is selected. addShortcutAction builds the reference, marks the actions
 * as changed, writes the smart back through ActionSetupViewModel and calls onShortcutAdded.
 * Tapping a row's details instead stores that row as the detail smart.
 */
package com.jaltatia.iot.view.smart.actionsetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ui.TitleUtils;

import com.jaltatia.iot.Utils.extension.ViewUtilsKt;
import com.jaltatia.iot.adapter.smart.LormeLorTaskAdapter;
import com.jaltatia.iot.cloud.bean.smart.common.LormeLor;
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.iot.cloud.bean.smart.common.SmartReferAction;
import com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel;
import com.jaltatia.iot.viewmodel.smart.LormeLorViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TaskShortcutFragment extends BaseFragment implements LormeLorTaskAdapter.TaskActionListener, Toolbar.OnMenuItemClickListener {

    public interface OnShortcutListener {
        void onShortcutAdded();
        void onShortcutSelected();
    }

    private View contentView;
    private LormeLorViewModel lormeLorViewModel;
    private ActionSetupViewModel actionSetupViewModel;
    private LormeLorTaskAdapter adapter;
    private MenuItem doneMenuItem;
    private LormeLorDetailActivity lormeLorDetailActivity;
    private OnShortcutListener listener;

    /**
     * Enabled exactly when the adapter reports a selected item, and refreshed after setup, on each
     * list update and on each selection.
     */
    private void updateDoneMenuState() {
        if (doneMenuItem != null) {
            doneMenuItem.setEnabled(adapter.getSelectedInfo() != null);
        }
    }

    private void refreshTasks() {
        lormeLorViewModel.refreshGroups();
    }

    /**
     * Needs both a listener and a selection; without either of them, Done changes nothing.
     */
    private void addShortcutAction() {
        int position = adapter.getSelectedPosition();
        if (listener != null && position != RecyclerView.NO_POSITION) {
            SmartInfo smartInfo = actionSetupViewModel.getSmartInfo();
            // The adapter was filled from getManualSmarts, so the selected position indexes this
            // same list.
            List<SmartInfo> shortcutSmarts = lormeLorViewModel.getManualSmarts();

            LormeLor lormeLor = smartInfo.getActionSetting();
            if (lormeLor == null) {
                lormeLor = new LormeLor();
            }

            List<SmartReferAction> smartReferActions = lormeLor.getSmarts();
            if (smartReferActions == null) {
                smartReferActions = new ArrayList<>();
            }

            SmartInfo manualSmartInfo = shortcutSmarts.get(position);
            String id = manualSmartInfo.getId();
            boolean add = true;

            // An id that is already referenced is left as it is, neither duplicated nor changed,
            // and the rest of the method still runs.
            for (SmartReferAction smart : smartReferActions) {
                if (id.equals(smart.getId())) {
                    add = false;
                }
            }

            if (add) {
                // New references use the fixed action value 2, unlike the 1 or 0 set in
                // TaskAutomationEnableFragment, and go to the front of the list with the
                // shortcut's avatar and name.
                SmartReferAction smartReferAction = new SmartReferAction(id, 2, actionSetupViewModel.getReferActionParam());
                smartReferAction.setAvatarUrl(manualSmartInfo.getAvatarUrl());
                smartReferAction.setName(manualSmartInfo.getName());
                smartReferActions.add(0, smartReferAction);
            }

            lormeLor.setSmarts(smartReferActions);

            // Empty thing and group lists are replaced by null, and non-empty ones are kept.
            List<?> smartThingActions = lormeLor.getThings();
            if (smartThingActions != null && smartThingActions.isEmpty()) {
                lormeLor.setThings(null);
            }

            List<?> smartGroupActions = lormeLor.getGroups();
            if (smartGroupActions != null && smartGroupActions.isEmpty()) {
                lormeLor.setGroups(null);
            }

            smartInfo.setActionSetting(lormeLor);

            // The changed flag is set and onShortcutAdded fires even when the shortcut was already
            // referenced and nothing was added.
            actionSetupViewModel.setActionsChanged(true);
            actionSetupViewModel.updateSmartInfo(smartInfo);

            listener.onShortcutAdded();
        }
    }

    private void initView() {
        TitleUtils.setTitleRes((TextView) contentView.findViewById(R.id.toolbar_title), R.string.smart_action_add_tasks_choose_shortcut);

        Toolbar toolbar = contentView.findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_done);
        // The done item keeps its default title here and is kept in a field so its enabled state
        // can be toggled.
        doneMenuItem = toolbar.getMenu().findItem(R.id.action_done);
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        adapter = new LormeLorTaskAdapter(lormeLorViewModel);
        adapter.setListener(this);

        RecyclerView recyclerView = contentView.findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(lormeLorDetailActivity));
        recyclerView.setAdapter(adapter);
        ViewUtilsKt.disableChangeAnimations(recyclerView);
        updateDoneMenuState();
    }

    private void observeTasks() {
        lormeLorViewModel.getItemsLive().observe(getViewLifecycleOwner(), new Observer<List<Object>>() {
            @Override
            public void onChanged(List<Object> smartInfos) {
                // The emitted list is only checked for null; the rows come from getManualSmarts,
                // and a null emission shows an empty list.
                adapter.setTasks(smartInfos != null ? lormeLorViewModel.getManualSmarts() : new ArrayList<>());
                updateDoneMenuState();
            }
        });
    }

    @Override
    public void onTaskSelected(int index) {
        updateDoneMenuState();
    }

    @Override
    public void onTaskDetails(int index) {
        // Without a listener nothing happens, and the detail smart is not stored either.
        if (listener != null) {
            SmartInfo smartInfo = lormeLorViewModel.getManualSmarts().get(index);
            actionSetupViewModel.setDetailSmart(smartInfo);
            listener.onShortcutSelected();
        }
    }

    public void setListener(OnShortcutListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onBackPressed() {
        if (getFragmentManager() != null) {
            getFragmentManager().popBackStackImmediate();
        }
        return true;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_smart_task_item_add_list_card_ui, container, false);

        // The cast requires the host to be a LormeLorDetailActivity; any other activity makes it
        // throw ClassCastException.
        lormeLorDetailActivity = (LormeLorDetailActivity) getActivity();
        if (lormeLorDetailActivity == null) {
            navigateBack();
        }

        setHasOptionsMenu(true);

        actionSetupViewModel = ViewModelProviders.of(lormeLorDetailActivity).get(ActionSetupViewModel.class);
        lormeLorViewModel = ViewModelProviders.of(lormeLorDetailActivity).get(LormeLorViewModel.class);

        // The adapter and observer are set up before the refresh is requested, so the observer
        // already exists when it is asked for.
        initView();
        observeTasks();
        refreshTasks();

        return contentView;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_done) {
            // The click counts as handled whether or not a reference was added.
            addShortcutAction();
            return true;
        }
        return false;
    }
}
