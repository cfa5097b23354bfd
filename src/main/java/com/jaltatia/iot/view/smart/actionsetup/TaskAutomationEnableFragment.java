/*
 * Lets the user choose whether a chosen automation should be enabled or disabled, and on Done
 * writes that choice into the action setting of the smart being edited. The referenced automation
 * and the edited smart both come from the ActionSetupViewModel scoped to the hosting
 * LormeLorDetailActivity. Without a stored refer smart, the title is not set, nothing is
 * preselected and Done does nothing. onCreateView inflates the layout, gets the view model and
 * then calls initView, which preselects a radio button from the stored enabled state.
 * onMenuItemClick merges a reference to the automation into the smart's list, hands the smart back
 * through updateSmartInfo and then notifies the listener.
 */
package com.jaltatia.iot.view.smart.actionsetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProviders;

import ui.TitleUtils;

import com.jaltatia.iot.cloud.bean.smart.common.LormeLor;
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.iot.cloud.bean.smart.common.SmartReferAction;
import com.jaltatia.iot.viewmodel.smart.ActionSetupViewModel;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TaskAutomationEnableFragment extends BaseFragment implements Toolbar.OnMenuItemClickListener {

    /**
     * Called once Done has written the enable state into the edited smart.
     */
    public interface OnEnableDoneListener {
        void onDone();
    }

    private View contentView;
    private LormeLorDetailActivity lormeLorDetailActivity;
    private ActionSetupViewModel actionSetupViewModel;
    private RadioGroup enableRadioGroup;
    private OnEnableDoneListener listener;

    private void onNavigationClicked(View v) {
        onBackPressed();
    }

    /**
     * Must run after actionSetupViewModel is assigned, because every step reads from it. If there
     * is no refer smart or its enabled state is null, no button is checked, and Done then stores 0
     * because the checked id is -1, not enable_rb.
     */
    private void initView() {
        if (actionSetupViewModel.getReferSmart() != null) {
            TitleUtils.setTitleText((TextView) contentView.findViewById(R.id.toolbar_title), actionSetupViewModel.getReferSmart().getName());
        }
        Toolbar toolbar = contentView.findViewById(R.id.toolbar);
        toolbar.inflateMenu(R.menu.menu_done);
        toolbar.setOnMenuItemClickListener(this);
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);

        enableRadioGroup = contentView.findViewById(R.id.rg_enable_radio);
        if (actionSetupViewModel.getReferSmart() == null
                || actionSetupViewModel.getReferSmartEnabled() == null) {
            return;
        }
        Boolean enable = actionSetupViewModel.getReferSmartEnabled();
        // enable cannot be null here because of the check above, so unboxing it cannot throw.
        enableRadioGroup.check(enable ? R.id.enable_rb : R.id.disable_rb);
    }

    public void setListener(OnEnableDoneListener listener) {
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
        contentView = inflater.inflate(R.layout.fragment_smart_enable_automation_card_ui, container, false);

        // The cast requires the host to be a LormeLorDetailActivity; any other activity makes it
        // throw ClassCastException.
        lormeLorDetailActivity = (LormeLorDetailActivity) getActivity();
        if (lormeLorDetailActivity == null) {
            navigateBack();
        }
        setHasOptionsMenu(true);

        // Scoping the view model to the activity lets this fragment see the refer smart and smart
        // info that the other setup fragments store there.
        actionSetupViewModel = ViewModelProviders.of(lormeLorDetailActivity).get(ActionSetupViewModel.class);

        initView();
        return contentView;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_done) {
            // Without a listener or a refer smart, Done does nothing and the edited smart is left
            // unchanged.
            if (listener != null && actionSetupViewModel.getReferSmart() != null) {
                SmartInfo smartInfo = actionSetupViewModel.getSmartInfo();
                // A missing action setting or a missing smart list starts out empty, so the first
                // reference creates both.
                LormeLor lormeLor = smartInfo.getActionSetting();
                if (lormeLor == null) {
                    lormeLor = new LormeLor();
                }

                List<SmartReferAction> smartReferActions = lormeLor.getSmarts();
                if (smartReferActions == null) {
                    smartReferActions = new ArrayList<>();
                }

                String id = actionSetupViewModel.getReferSmart().getId();
                boolean add = true;

                // An existing reference to this automation only gets its enable state updated
                for (SmartReferAction smart : smartReferActions) {
                    if (id.equals(smart.getId())) {
                        add = false;
                        // The loop does not stop at the first match, so every entry with this id
                        // gets the same value: 1 when enable_rb is checked, 0 otherwise.
                        smart.setAction(enableRadioGroup.getCheckedRadioButtonId() == R.id.enable_rb ? 1 : 0);
                    }
                }

                if (add) {
                    // A new reference goes to the front of the list and carries the refer action
                    // parameter plus the automation's avatar and name.
                    SmartReferAction smartReferAction = new SmartReferAction(id, enableRadioGroup.getCheckedRadioButtonId() == R.id.enable_rb ? 1 : 0, actionSetupViewModel.getReferActionParam());
                    smartReferAction.setAvatarUrl(actionSetupViewModel.getReferSmart().getAvatarUrl());
                    smartReferAction.setName(actionSetupViewModel.getReferSmart().getName());
                    smartReferActions.add(0, smartReferAction);
                }

                lormeLor.setSmarts(smartReferActions);

                // Empty thing and group lists are replaced by null, and non-empty ones are kept as
                // they are.
                List<?> smartThingActions = lormeLor.getThings();
                if (smartThingActions != null && smartThingActions.isEmpty()) {
                    lormeLor.setThings(null);
                }

                List<?> smartGroupActions = lormeLor.getGroups();
                if (smartGroupActions != null && smartGroupActions.isEmpty()) {
                    lormeLor.setGroups(null);
                }

                smartInfo.setActionSetting(lormeLor);

                // The smart is written back before onDone, so the listener runs after the new
                // action setting has been handed to the view model.
                actionSetupViewModel.updateSmartInfo(smartInfo);

                listener.onDone();
            }
        }
        // Returns false whether or not Done was handled.
        return false;
    }

}
