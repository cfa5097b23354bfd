/*
 * Shows a bottom sheet of group actions whose content depends on the ActionType it is created
 * with: a remove prompt, a not-responding troubleshooting prompt or an empty-group notice. The
 * factory methods store the group id and type in the fragment arguments, and setupDialog reads
 * them back, inflates the layout, wires a click listener to each panel and then applies the state
 * for the type. Each panel listener dismisses the dialog before opening its follow-up screen: the
 * troubleshooting dialog, the TRV report list or group removal. A listener passed to
 * newInstanceWithListener takes over the remove panel for the three handled types.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.groups;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import app.accessibility.AccessibilityAnnouncer;
import app.analytics.events.HomeOfflineEvents;
import appcontext.AppContextHolder;
import app.login.presenter.PresenterProvider;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.util5.GroupInfoUtils;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.jaltatia.hellotp.features.groups.manage.delete.RemoveGroupActivity;
import com.jaltatia.hellotp.features.groups.manage.troubleshoot.GroupTroubleshootingDialogFragment;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GroupRepository;

import com.jaltatia.iot.view.group.trv.GroupReportChooseTrvListActivity;

public class GroupActionMenuBottomSheet extends BottomSheetDialogFragment {
    public static final String TAG = GroupActionMenuBottomSheet.class.getSimpleName();

    private static final String ARG_GROUP_ID = "group_id";
    private static final String ARG_ACTION_TYPE = "action_type";

    /**
     * These two fields are read from the fragment arguments in setupDialog, so each sheet keeps
     * its own values and they are restored when the fragment is recreated.
     */
    private String groupId;
    private ActionType actionType;
    /**
     * Optional handler for the remove panel, kept only in this field and not in the arguments, so
     * a sheet the system recreates from its arguments falls back to removeGroupClickListener.
     */
    private View.OnClickListener clickListener;
    /**
     * The view fields are assigned in setupDialog; the show*State helpers read them, so they may
     * only run after those assignments.
     */
    TextView titleView;
    TextView messageView;
    View troubleshootingPanel;
    View viewReportPanel;
    /**
     * Fetched in setupDialog before the switch, because showRemoveDeviceState queries it for the
     * group name.
     */
    GroupRepository groupRepository;

    /**
     * Logs the troubleshooting analytics event, then shows the troubleshooting dialog for this
     * group on the hosting activity.
     */
    private View.OnClickListener troubleshootingClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            HomeOfflineEvents.logGroupOfflineTroubleshootingClick();
            GroupTroubleshootingDialogFragment.newInstance(groupId).show(getActivity());
        }
    };

    private View.OnClickListener viewReportClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
            GroupReportChooseTrvListActivity.Companion.start(getActivity(), groupId);
        }
    };

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }
        }
    };
    /**
     * Unlike the other listeners, this one checks that the fragment still has an activity before
     * starting the removal screen.
     */
    private View.OnClickListener removeGroupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(getDialog() != null) {
                getDialog().dismiss();
            }

            if (getActivity() != null) {
                RemoveGroupActivity.start(getActivity(), groupId);
            }
        }
    };

    /**
     * Stored as a Serializable argument. setupDialog's switch handles REMOVE_DEVICE,
     * TROUBLESHOOTING and EMPTY_GROUP; for VIEW_REPORT no state method runs, so the texts and
     * visibilities stay as the layout defines them.
     */
    public enum ActionType{
        REMOVE_DEVICE,
        VIEW_REPORT,
        TROUBLESHOOTING,
        EMPTY_GROUP;
    }

    /**
     * The troubleshooting panel is hidden before the lookup, so it stays hidden even when the
     * repository has no such group; in that case the title and message keep their inflated text.
     */
    private void showRemoveDeviceState(){
        troubleshootingPanel.setVisibility(View.GONE);
        GroupInfo groupInfo = groupRepository.getGroup(groupId);
        if(groupInfo == null) {
            return;
        }
        titleView.setText(groupInfo.getName());
        messageView.setText(StringIds.group_delete_prompt_message);
    }

    /**
     * Only the report panel's visibility changes, and only for TRV groups; the troubleshooting
     * panel keeps the layout's setting.
     */
    private void showTroubleshootingState(){
        if (GroupInfoUtils.isTrvGroup(groupId)) {
            viewReportPanel.setVisibility(View.VISIBLE);
        }
        titleView.setText(StringIds.device_list_group_not_responding_title);
        messageView.setText(StringIds.device_list_group_not_responding_msg);
    }

    private void showEmptyGroupState(){
        troubleshootingPanel.setVisibility(View.GONE);
        titleView.setText(StringIds.device_list_group_not_responding_empty_group);
        messageView.setText(StringIds.device_list_group_no_devices_in_group);
    }

    /**
     * Group id and type go into the arguments bundle, the enum as Serializable, so setupDialog can
     * read them back whenever the dialog is built.
     */
    private static Bundle createArgs(String groupId, ActionType type) {
        Bundle args = new Bundle();
        args.putString(ARG_GROUP_ID, groupId);
        args.putSerializable(ARG_ACTION_TYPE, type);
        return args;
    }

    public static GroupActionMenuBottomSheet newInstance(String groupId, ActionType type) {
        GroupActionMenuBottomSheet sheet = new GroupActionMenuBottomSheet();
        sheet.setArguments(createArgs(groupId, type));
        return sheet;
    }

    /**
     * Same arguments as newInstance, plus the remove panel override, which is held only on this
     * instance.
     */
    public static GroupActionMenuBottomSheet newInstanceWithListener(String groupId, ActionType type, View.OnClickListener clickListener) {
        GroupActionMenuBottomSheet groupActionMenuBottomSheet = new GroupActionMenuBottomSheet();
        groupActionMenuBottomSheet.setArguments(createArgs(groupId, type));
        groupActionMenuBottomSheet.setClickListener(clickListener);
        return groupActionMenuBottomSheet;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void setupDialog(Dialog dialog, int style) {
        // Arguments are read first because the switch below depends on actionType and the click
        // listeners use groupId.
        super.setupDialog(dialog, style);
        Bundle args = getArguments();
        if (args != null) {
            groupId = args.getString(ARG_GROUP_ID);
            actionType = (ActionType) args.getSerializable(ARG_ACTION_TYPE);
        }

        View contentView = View.inflate(getContext(), LayoutRes2.fragment_bottom_sheet_group_action_menu, null);
        titleView = (TextView) contentView.findViewById(ViewIds.title);
        messageView = (TextView) contentView.findViewById(ViewIds.message);
        troubleshootingPanel = contentView.findViewById(ViewIds.troubleshooting_panel);
        // Default listeners are attached to every panel first; the switch below may then replace
        // the remove panel's listener.
        troubleshootingPanel.setOnClickListener(troubleshootingClickListener);
        viewReportPanel = contentView.findViewById(ViewIds.view_report_panel);
        viewReportPanel.setOnClickListener(viewReportClickListener);
        View cancelPanel = contentView.findViewById(ViewIds.cancel_panel);
        cancelPanel.setOnClickListener(cancelClickListener);
        View removeGroupPanel = contentView.findViewById(ViewIds.remove_group_panel);
        removeGroupPanel.setOnClickListener(removeGroupClickListener);
        groupRepository = (GroupRepository) PresenterProvider.providePresenter(AppContextHolder.getContext(), GroupRepository.class);
        switch (actionType) {
            case REMOVE_DEVICE:
                // The supplied listener is set in place of the default one, so this panel no
                // longer runs the default's dismiss and removal screen on its own.
                if(clickListener != null){
                    removeGroupPanel.setOnClickListener(clickListener);
                }
                showRemoveDeviceState();
                break;
            case TROUBLESHOOTING:
                if(clickListener != null){
                    removeGroupPanel.setOnClickListener(clickListener);
                }
                showTroubleshootingState();
                break;
            case EMPTY_GROUP:
                if(clickListener != null){
                    removeGroupPanel.setOnClickListener(clickListener);
                }
                showEmptyGroupState();
                break;
        }
        // Announces the title text that the switch above has set.
        AccessibilityAnnouncer.setAccessibleText(titleView, titleView.getText().toString());
        dialog.setContentView(contentView);

        // Applies the default accessibility delegate to each tappable panel once the content view
        // is in place.
        AccessibilityUtilsKt.defaultDelegate(troubleshootingPanel);
        AccessibilityUtilsKt.defaultDelegate(viewReportPanel);
        AccessibilityUtilsKt.defaultDelegate(removeGroupPanel);
        AccessibilityUtilsKt.defaultDelegate(cancelPanel);
    }
}
