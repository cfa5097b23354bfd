/*
 * Shows the automations the user can reference as a task and lets them pick one, with the done
 * item retitled Next and enabled only while something is selected. The rows come from the
 * activity-scoped LormeLorViewModel: onCreateView builds the adapter, observes getItemsLive and
 * then requests a refresh, and each emission redraws the list from getAutomationSmarts. Adapter
 * positions are indexes into that same list, which is how onTaskDetails and Next find the chosen
 * SmartInfo. Next stores that SmartInfo as the refer smart in ActionSetupViewModel, the value
 * TaskAutomationEnableFragment reads through getReferSmart, and then calls onConfirm.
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
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel;
import com.jaltatia.iot.viewmodel.smart.LormeLorViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TaskAutomationFragment extends BaseFragment implements LormeLorTaskAdapter.TaskActionListener, Toolbar.OnMenuItemClickListener {

    /**
     * onItemSelected follows a details request for one row; onConfirm follows Next when a row is
     * selected.
     */
    public interface OnTaskListener {
        void onItemSelected();
        void onConfirm();
    }

    private View contentView;
    private LormeLorViewModel lormeLorViewModel;
    private ActionSetupViewModel actionSetupViewModel;
    private LormeLorTaskAdapter adapter;
    private MenuItem doneMenuItem;
    private LormeLorDetailActivity lormeLorDetailActivity;
    private OnTaskListener listener;

    /**
     * Enabled exactly when the adapter reports a selected item. It is called after setup, on each
     * list update and on each selection, so the button always matches the list.
     */
    private void updateDoneMenuState() {
        if (doneMenuItem != null) {
            doneMenuItem.setEnabled(adapter.getSelectedInfo() != null);
        }
    }

    private void refreshTasks() {
        lormeLorViewModel.refreshGroups();
    }

    private void initView() {
        TitleUtils.setTitleRes((TextView) contentView.findViewById(R.id.toolbar_title), R.string.smart_action_add_tasks_choose_automation);

        Toolbar toolbar = contentView.findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_done);
        // The done item is kept in a field so its enabled state can be toggled later, and here it
        // is retitled with the common Next string.
        doneMenuItem = toolbar.getMenu().findItem(R.id.action_done);
        if (doneMenuItem != null) {
            doneMenuItem.setTitle(R.string.common_next);
        }
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The adapter is created before observeTasks runs, because the observer writes into it.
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
                // The emitted list is only checked for null; the rows always come from
                // getAutomationSmarts, and a null emission shows an empty list.
                adapter.setTasks(smartInfos != null ? lormeLorViewModel.getAutomationSmarts() : new ArrayList<>());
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
        // index must be a valid position in getAutomationSmarts; the detail smart is stored even
        // when no listener is set.
        SmartInfo smartInfo = lormeLorViewModel.getAutomationSmarts().get(index);
        actionSetupViewModel.setDetailSmart(smartInfo);
        if (listener != null) {
            listener.onItemSelected();
        }
    }

    public void setListener(OnTaskListener listener) {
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

        initView();
        observeTasks();
        // The refresh is requested last, once the adapter and the observer both exist.
        refreshTasks();

        return contentView;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_done) {
            int position = adapter.getSelectedPosition();
            // NO_POSITION means nothing is selected; Next then changes nothing, but the click
            // still counts as handled.
            if (position != RecyclerView.NO_POSITION) {
                SmartInfo smartInfo = lormeLorViewModel.getAutomationSmarts().get(position);
                actionSetupViewModel.setReferSmart(smartInfo);
                if (listener != null) {
                    listener.onConfirm();
                }
            }
            return true;
        }
        return false;
    }
}
