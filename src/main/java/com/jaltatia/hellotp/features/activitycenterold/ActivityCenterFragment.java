/*
 * Shows the activity event list in an ActivityListView and runs a selection mode for deleting
 * events. It also handles results from the filter picker and the media player. onCreateView builds
 * the toolbar and list, onViewCreated looks up the shared QueryFilterHolder and wires the remove
 * button, and onCreateOptionsMenu binds the select and edit items. onResume then checks the saved
 * filters against existing cameras and either scrolls to a linked event or loads the first page.
 * Filters are kept in step in two places, the list view and the holder. The selectionMode,
 * launchingActivity and contentViewTotal fields carry state between lifecycle callbacks.
 */
package com.jaltatia.hellotp.features.activitycenterold;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.accessibility.AccessibilityAnnouncer;
import app.cloud.query.QueryFilterHolder;
import app.cloud.query.QueryFilterSource;
import app.resources3.DrawableIds;
import resources.LayoutIds;
import app.resources4.MenuIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.setup.SetupCallback;
import systembar.SystemBarUtils;
import window.WindowSecurityManager;

import com.jaltatia.hellotp.features.activitycenterold.list.activitylistview.ActivityListView;
import com.jaltatia.hellotp.features.activitycenterold.list.filterpicker.ActivityCenterFilterPickerActivity;
import com.jaltatia.hellotp.features.activitycenterold.view.EditCenterActivityBottomSheetDialog;
import com.jaltatia.hellotp.features.device.camera.mediaplayer.MediaPlayerActivity;
import com.jaltatia.hellotp.features.onboarding.template.ButtonWithProgress;
import com.jaltatia.hellotp.fragment.BaseActivityCenterFragment;
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.jaltatia.hellotp.util.VideoShareHelper;
import com.jaltatia.libbaseui.base.utils.StatusBarUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.common.listing.StringSetFilter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import activitylist.ActivityActionListener;
import activitylist.ActivitySelectionListener;

/**
 * Fragment to display the notifications list.
 */
public class ActivityCenterFragment extends BaseActivityCenterFragment implements SetupCallback, ActivityActionListener, ActivitySelectionListener {
    /**
     * Tag for the trace logs written by showDialogSafely.
     */
    private static final String TAG = ActivityCenterFragment.class.getSimpleName();
    /**
     * Looked up from the registry in initPresenterAndListeners, so it is null until onViewCreated
     * runs. It keeps the current filters so they outlive the view, and clearActivityFilter guards
     * against it being null.
     */
    private QueryFilterHolder activityDataManager;
    private ActivityListView listView;
    private TextView toolbarTitle;
    private View enableNotificationView;
    /**
     * Set just before this fragment starts an activity for a result. The fragment-change events
     * caused by that launch are then not treated as the user leaving or coming back.
     */
    private boolean launchingActivity = false;
    private Toolbar toolbar;
    private boolean selectionMode = false;
    private TextView selectAllText;
    private MenuItem selectMenuItem;
    /**
     * Counts share-request launches since the last activity_center_end report;
     * reportActivityCenterEnd resets it to zero.
     */
    private int contentViewTotal = 0;
    private ButtonWithProgress removeButton;
    private MenuItem editMenuItem;

    /**
     * Gives the fragment an empty argument bundle; no arguments are read anywhere in this class.
     */
    public static ActivityCenterFragment newInstance() {

        Bundle args = new Bundle();

        ActivityCenterFragment fragment = new ActivityCenterFragment();
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * A null URL is ignored. Otherwise the share intent from VideoShareHelper is wrapped in the
     * system chooser under the localized share title.
     */
    @Override
    public void shareContent(String mediaUrl) {
        if (mediaUrl == null) {
            return;
        }
        Intent shareIntent = VideoShareHelper.createShareIntent(mediaUrl);
        String shareTitle = getString(StringIds.share_sheet_title);
        Intent chooserIntent = Intent.createChooser(shareIntent, shareTitle);
        startActivity(chooserIntent);
    }

    /**
     * Treated as a successful removal: it leaves selection mode, dismisses the deleting dialog and
     * stops the remove button spinner.
     */
    @Override
    public void onSetupComplete() {
        onRemoveFinished(true);
    }

    /**
     * Example: starting the media player sets launchingActivity. The following pause skips the end
     * report, and the following resume only clears the flag. A pause with the flag clear logs
     * activity_center_end, and a resume with the flag clear calls onReturnedToFragment.
     */
    @Override
    public void onFragmentChanged(Fragment fragment, boolean resume) {
        super.onFragmentChanged(fragment, resume);

        if (resume) {
            if (!launchingActivity) {
                onReturnedToFragment();
            } else {
                launchingActivity = false;
            }
        } else {
            if (!launchingActivity) {
                reportActivityCenterEnd();
            }
        }
    }

    /**
     * toolbar and toolbarTitle must already be bound, so initToolbar has to run first. Selection
     * shows the up button, a close icon, a "selected 0" title and no padding. Normal mode shows
     * the main title with 40dp of left padding.
     */
    public void updateToolbarForSelection(boolean selection) {
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(selection);
        }
        if (selection) {
            toolbarTitle.setText(getString(StringIds.text_selected, 0));
            toolbar.setNavigationIcon(DrawableIds.home_close);
            toolbar.setNavigationOnClickListener(this::onNavigationClick);
            setToolbarTitlePadding(0);
        } else {
            toolbarTitle.setText(getString(StringIds.main_activity));
            setToolbarTitlePadding(40);
        }
        // Sets the accessible text from the title just written, so the text spoken always matches
        // the one shown.
        AccessibilityAnnouncer.setAccessibleText(toolbarTitle, toolbarTitle.getText().toString());
    }

    /**
     * The select/deselect-all labels change only once the menu exists. A null list counts as zero
     * selected. Example: three selected items announce text_selected formatted with 3 and enable
     * the remove button, while zero items disable it.
     */
    @Override
    public void onSelectionChanged(boolean isAllSelected, List selectedActivities) {
        if (selectMenuItem != null) {
            if (isAllSelected) {
                selectMenuItem.setTitle(getString(StringIds.text_deselect_all));
                selectAllText.setText(getString(StringIds.text_deselect_all));
            } else {
                selectMenuItem.setTitle(getString(StringIds.text_select_all));
                selectAllText.setText(getString(StringIds.text_select_all));
            }
        }
        if (getActivity() != null) {
            String selectedText = getString(StringIds.text_selected, selectedActivities != null ? selectedActivities.size() : 0);
            AccessibilityAnnouncer.setAccessibleText(toolbarTitle, selectedText);
            removeButton.setEnabled(selectedActivities != null && selectedActivities.size() != 0);
        }
    }

    /**
     * Undoes what onDeleteClicked does. Each view is null-checked, so it can run before the menu
     * or view exists, as it may when onSetupComplete calls in. It ends by turning off the secure
     * window flag set on entering selection mode.
     */
    public void exitSelectionMode() {
        selectionMode = false;
        if (listView != null) {
            listView.disableSelectMode();
        }

        if (selectMenuItem != null) {
            selectMenuItem.setVisible(false);
        }

        if (editMenuItem != null) {
            editMenuItem.setVisible(true);
        }

        if (removeButton != null) {
            removeButton.setLoadingVisibility(false);
            removeButton.setVisibility(View.GONE);
        }

        updateToolbarForSelection(false);

        WindowSecurityManager.INSTANCE.setSecureWindow(getActivity(), false);
    }

    /**
     * Example: two shares opened and then leaving the screen report content_view_total as 2.
     * Delete requests set the launch flag but are not counted.
     */
    @Override
    public void startActivityForResultTracked(Intent intent, int requestCode) {
        launchingActivity = true;
        // this is for activity center report
        if (requestCode == MediaPlayerActivity.requestCodeShare) {
            contentViewTotal++;
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Only RESULT_OK results with non-null data for these three request codes do anything. Delete
     * and share results both lead to handleMediaPlayerResult.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        if (requestCode == ActivityCenterFilterPickerActivity.FILTER_REQUEST_CODE ||
            requestCode == MediaPlayerActivity.requestCodeDelete ||
            requestCode == MediaPlayerActivity.requestCodeShare) {

            if (data == null) {
                return;
            }

            if (requestCode == ActivityCenterFilterPickerActivity.FILTER_REQUEST_CODE) {
                handleFilterPickerResult(data);
            } else if (requestCode == MediaPlayerActivity.requestCodeDelete ||
                       requestCode == MediaPlayerActivity.requestCodeShare) {
                handleMediaPlayerResult(data);
            }
        }
    }

    /**
     * While selecting, back only leaves selection mode and consumes the event. Only the next back
     * reaches the base class.
     */
    @Override
    public boolean onBackPressed() {
        if (isInSelectionMode()) {
            exitSelectionMode();
            return true;
        } else {
            return super.onBackPressed();
        }
    }

    /**
     * The select item gets a custom text action view so its label can switch between select all
     * and deselect all. A tap on that text makes the same listView.clearSelection call as choosing
     * the menu item. The edit item is kept so selection mode can hide and restore it.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(MenuIds.menu_home_activity_center, menu);

        selectMenuItem = menu.findItem(ViewIds.action_select);
        selectMenuItem.setActionView(LayoutIds.layout_common_textview_menu_item);
        selectAllText = (TextView) selectMenuItem.getActionView().findViewById(ViewIds.tv_text_menu_item);
        selectAllText.setText(getString(StringIds.text_select_all));
        AccessibilityUtilsKt.defaultDelegate(selectAllText);
        AccessibilityUtilsKt.setTextDescription(selectAllText, selectAllText.getText().toString());
        selectAllText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listView.clearSelection();
            }
        });


        editMenuItem = menu.findItem(ViewIds.action_edit);
    }

    /**
     * rootView must be assigned before initToolbar, which finds the toolbar and title inside it.
     * The toolbar is then fitted below the status bar.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutIds.fragment_notifications_list, container, false);

        enableNotificationView = rootView.findViewById(ViewIds.enable_notification_view);
        listView = (ActivityListView) rootView.findViewById(ViewIds.notification_list_view);
        initToolbar();
        StatusBarUtils.fitStatusBar(getActivity(), toolbar);
        return rootView;
    }

    /**
     * Returns the first filter whose type string equals Device_filter, ignoring case, or null if
     * none does. Each element is cast to QueryFilterSource.
     */
    private QueryFilterSource findDeviceFilter(List filters) {
        for (Iterator iterator = filters.iterator(); iterator.hasNext(); ) {
            QueryFilterSource sourceFilter = (QueryFilterSource) iterator.next();
            if ("Device_filter".equalsIgnoreCase(sourceFilter.getTypeString())) {
                return sourceFilter;
            }
        }
        return null;
    }

    /**
     * Edit opens a bottom sheet. Its filter option forwards to the list, and its delete option
     * switches the screen into selection mode.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.action_edit) {
            EditCenterActivityBottomSheetDialog editDialog =
                    EditCenterActivityBottomSheetDialog.newInstance(new EditCenterActivityBottomSheetDialog.Listener() {

                        @Override
                        public void onFilterClicked() {
                            if (listView != null) {
                                listView.setFilterOnClicked();
                            }
                        }

                        @Override
                        public void onDeleteClicked() {
                            selectionMode = true;
                            if (selectMenuItem != null) {
                                selectMenuItem.setTitle(getString(StringIds.text_select_all));
                                selectAllText.setText(getString(StringIds.text_select_all));
                                // The remove button starts disabled on entry and becomes enabled
                                // through onSelectionChanged once something is selected.
                                removeButton.setEnabled(false);
                                selectMenuItem.setVisible(true);
                            }

                            if (editMenuItem != null) {
                                editMenuItem.setVisible(false);
                            }

                            updateToolbarForSelection(true);
                            listView.enableSelectMode();
                            removeButton.setVisibility(View.VISIBLE);

                            // Turns on the secure window flag for as long as selection mode lasts;
                            // exitSelectionMode turns it off again.
                            WindowSecurityManager.INSTANCE.setSecureWindow(getActivity(), true);
                        }

                    });
            editDialog.show(getChildFragmentManager(), "EditCenterActivityBottomSheetDialog");
            return true;
        }

        // Choosing the select item forwards to the list but does not consume the event; the base
        // class result is returned.
        if (item.getItemId() == ViewIds.action_select) {
            listView.clearSelection();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * setUpContent runs first, so stale device filters are fixed before loading. The link extras
     * are then read and overwritten with empty values, so a later resume does not scroll again.
     * Only a non-empty id together with a non-zero timestamp scrolls to that event; anything else
     * loads the first page.
     */
    @Override
    public void onResume() {
        super.onResume();
        setUpContent();
        String id = getActivity().getIntent().getStringExtra("EXTRA_ACTIVITY_ID");
        getActivity().getIntent().putExtra("EXTRA_ACTIVITY_ID", "");

        long timestamp = getActivity().getIntent().getLongExtra("EXTRA_ACTIVITY_TIMESTAMP", 0);
        getActivity().getIntent().putExtra("EXTRA_ACTIVITY_TIMESTAMP", 0);
        if (!TextUtils.isEmpty(id) && timestamp != 0) {
            listView.scrollToActivity(id, timestamp);
        } else {
            listView.loadInitialPage();
        }
    }

    /**
     * The holder and list listeners must be set up before the holder's filters are read. With no
     * linked timestamp, saved filters are reapplied, or the latest events are loaded when there
     * are none.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenterAndListeners();

        long messageTime = getActivity().getIntent().getLongExtra("EXTRA_ACTIVITY_TIMESTAMP", 0);

        if (messageTime == 0) {
            if (activityDataManager.getFilters() == null) {
                listView.reloadLatest();
            } else {
                listView.setFilters(activityDataManager.getFilters());
            }
        }

        removeButton = (ButtonWithProgress) view.findViewById(ViewIds.remove_notification);
        // Disabled until a selection exists; getSelectLabel reads this state to choose its spoken
        // hint.
        removeButton.setEnabled(false);
        removeButton.setOnClickListener(removeClickListener);
        AccessibilityUtilsKt.defaultDelegate(removeButton)
                .setRemoveLabelProvider(this::getRemoveLabel)
                .setSelectLabelProvider(this::getSelectLabel);
        // Adds a bottom margin so the button sits above the navigation bar.
        SystemBarUtils.applyNavigationBarMargin(removeButton);
    }

    /**
     * Ignores taps while the button is disabled or already loading, so a second delete cannot
     * start while one is running.
     */
    private View.OnClickListener removeClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (removeButton.isEnabled() && !removeButton.isLoading()) {
                showRemoveConfirmDialog();
            }
        }
    };

    public boolean isInSelectionMode() {
        return selectionMode;
    }

    private void onNavigationClick(View view) {
        exitSelectionMode();
    }

    /**
     * Only a success response acts. A non-empty deleted id is removed from the event cache of
     * QueryFilterHolder.getInstance(), and then the list reloads from the first page. Share
     * results without a deleted id just reload.
     */
    private void handleMediaPlayerResult(Intent data) {
        // remove the deleted event
        if (MediaPlayerActivity.hasSuccessResponse(data)) {
            String deletedId = data.getStringExtra(MediaPlayerActivity.deletedEventIdKey);
            if (!TextUtils.isEmpty(deletedId)) {
                QueryFilterHolder.getInstance().getEventCache().removeEvent(deletedId);
            }
            // refresh the list
            listView.loadInitialPage();
        }
    }

    /**
     * A null parse result leaves everything unchanged. Otherwise the list and the holder get the
     * same filters, so the choice survives to the next onViewCreated.
     */
    private void handleFilterPickerResult(Intent data) {
        List filters = ActivityCenterFilterPickerActivity.parseSearchContexts(data);
        if (null == filters) {
            return;
        }
        listView.setFilters(filters);
        activityDataManager.setFilters(filters);
    }

    /**
     * The list receives this fragment both as its action listener and as its selection listener.
     */
    private void initPresenterAndListeners() {
        activityDataManager = (QueryFilterHolder) QueryFilterHolder.getRegistry().get(QueryFilterHolder.class);
        listView.initialize(this);
        listView.setNotificationSelectListener(this);
    }

    private void onReturnedToFragment() {
    }

    /**
     * Checks the saved filters against the current IP camera devices; with no saved filters it
     * does nothing. A null or empty camera list clears all filters. Example: a device filter
     * holding {A, B} with B removed is narrowed to {A} and reapplied. If only B was chosen, the
     * device filter is dropped, and the filters are cleared when nothing else remains.
     */
    private void refreshActivityList() {
        List filters = activityDataManager.getFilters();

        List deviceList = QueryFilterHolder.getDeviceManager().getDevicesByTypes(Arrays.asList(new String[]{"IOT.IPCAMERA"}));
        if (filters != null) {
            if (deviceList == null) {
                clearActivityFilter();
                return;
            }
            if (deviceList.isEmpty()) {
                clearActivityFilter();
                return;
            }
            QueryFilterSource deviceSourceFilter = findDeviceFilter(filters);
            if (deviceSourceFilter != null) {
                if (hasMissingDevice(deviceSourceFilter)) {
                    //Device is removed
                    //We should remove device from the filter
                    Set<String> existingDevices = filterExistingDevices(deviceSourceFilter);
                    StringSetFilter stringSetFilter = (StringSetFilter) deviceSourceFilter.getQueryFilters().get(0);
                    // Changes the StringSetFilter in place, so the filter object inside the
                    // holder's list is updated too.
                    stringSetFilter.setIn(existingDevices);

                    if (existingDevices.isEmpty()) {
                        filters = removeDeviceFilter(filters);
                    }

                    if (filters.size() > 0) {
                        listView.setFilters(filters);
                        activityDataManager.setFilters(filters);
                    } else {
                        clearActivityFilter();
                    }
                }
            }
        }

    }

    /**
     * Reads the IN set of the source's first query filter. It keeps only the ids the device
     * manager can still resolve, in a new set.
     */
    private Set<String> filterExistingDevices(QueryFilterSource source) {
        // If the filter contains only one device, then the "IN" set will only contain one id
        Set selectedDevices = ((StringSetFilter) source.getQueryFilters().get(0)).getIn();

        Set<String> filteredSet = new HashSet<>();
        for (Iterator iterator = selectedDevices.iterator(); iterator.hasNext(); ) {
            String deviceId = (String) iterator.next();
            if (QueryFilterHolder.getDeviceManager().getDeviceById(deviceId) != null) {
                filteredSet.add(deviceId);
            }
        }
        return filteredSet;
    }

    /**
     * Returns true at the first id with no matching device. An empty IN set returns false.
     */
    private boolean hasMissingDevice(QueryFilterSource source) {
        // If the filter contains only one device, then the "IN" set will only contain one id
        Set selectedDevices = ((StringSetFilter) source.getQueryFilters().get(0)).getIn();
        for (Iterator iterator = selectedDevices.iterator(); iterator.hasNext(); ) {
            String deviceId = (String) iterator.next();
            if (QueryFilterHolder.getDeviceManager().getDeviceById(deviceId) == null) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a new list without any Device_filter entries, keeping the order of the rest. The
     * input list is not modified.
     */
    private List removeDeviceFilter(List filters) {
        List<QueryFilterSource> updatedFilterList = new ArrayList<>();
        for (int index = 0; index < filters.size(); index++) {
            Object entry = filters.get(index);
            QueryFilterSource sourceFilter = (QueryFilterSource) entry;

            if (!"Device_filter".equalsIgnoreCase(sourceFilter.getTypeString())) {
                updatedFilterList.add(sourceFilter);
            }
        }
        return updatedFilterList;
    }

    /**
     * Sends the share count gathered since the last report, then starts counting again from zero.
     */
    private void reportActivityCenterEnd() {
        AnalyticsTracker.logEvent(AnalyticsEvent.builder()
                .setName("activity_center_end")
                .addParam("content_view_total", contentViewTotal)
                .build());

        contentViewTotal = 0;
    }

    /**
     * Installs the toolbar as the support action bar before updateToolbarForSelection reads
     * getSupportActionBar.
     */
    private void initToolbar() {
        toolbar = (Toolbar) rootView.findViewById(ViewIds.activity_center_toolbar);

        toolbarTitle = (TextView) rootView.findViewById(ViewIds.toolbar_title);
        AccessibilityAnnouncer.setAccessibleText(toolbarTitle, toolbarTitle.getText().toString());
        if (getActivity() != null) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        }
        updateToolbarForSelection(false);
    }

    /**
     * Converts dp to pixels, so 40 gives a 40dp left inset. The title is centered and stretched to
     * full width. Nothing happens if either view is unbound.
     */
    private void setToolbarTitlePadding(int dpSize) {
        if (toolbar != null && toolbarTitle != null) {
            toolbarTitle.setPadding(ScreenUtils.dpIntToPxSystem(dpSize), 0, 0, 0);
            toolbarTitle.setGravity(Gravity.CENTER);
            toolbarTitle.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
    }

    private String getRemoveLabel() {
        return getString(StringIds.common_remove);
    }

    private String getSelectLabel() {
        // Spoken hint for the remove button: delete-selected while it is enabled, otherwise a
        // prompt to select events.
        int label = removeButton.isEnabled() ? StringIds.talkback_delete_selected_events : StringIds.talkback_select_events;
        return getString(label);
    }

    /**
     * An existing dialog with the confirm tag is reused. Otherwise a non-cancelable remove/cancel
     * dialog is built with a tinted cancel button. It is shown only if it is not already visible.
     */
    private void showRemoveConfirmDialog() {
        AlertStyleDialogFragment dialogFragment = (AlertStyleDialogFragment) getActivity().getSupportFragmentManager().findFragmentByTag("KEY_CONFIRM_DIALOG_TAG");
        if (dialogFragment == null) {
            AlertDialog.Builder b = AlertStyleDialogFragment.createDefaultOkBuilder(getContext())
                    .setPositiveButton(StringIds.button_remove, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            // The waiting dialog uses the tag that onRemoveFinished later
                            // dismisses, and the spinner stays on until that callback.
                            showWaitingDialog(getString(StringIds.toast_waiting), "KEY_DELETING_NOTIFICATION_DIALOG_TAG");
                            removeButton.setLoadingVisibility(true);
                            listView.deleteSelectedActivities();
                        }
                    })
                    .setNegativeButton(StringIds.button_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false);
            dialogFragment = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(getString(StringIds.remove_selected_video_activity_title),
                    getString(StringIds.remove_selected_video_activity_msg),
                    b);
            dialogFragment.setTintNegativeButton(true);
        }

        if (!dialogFragment.isVisible()) {
            dialogFragment.showSafely(getActivity(), "KEY_CONFIRM_DIALOG_TAG");
        }
    }

    /**
     * Shows the list, enables the options menu and then reconciles the filters, all on each
     * resume.
     */
    private void setUpContent() {
        showListView();
        setHasOptionsMenu(true);
        refreshActivityList();
    }

    private void showListView() {
        enableNotificationView.setVisibility(View.GONE);
        listView.setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing until the holder is set. Otherwise it clears the filters in both the list and
     * the holder, so the two stay in step.
     */
    @Override
    public void clearActivityFilter() {
        if (this.activityDataManager != null) {
            this.listView.setFilters(null);
            this.activityDataManager.setFilters(null);
        }
    }

    /**
     * Does not show the dialog if a fragment with the same tag is visible or the fragment is not
     * resumed. An IllegalStateException thrown while showing is logged instead of crashing.
     */
    @Override
    public void showDialogSafely(DialogFragment dialogFragment, String tag) {
        FragmentManager fm = getActivity().getSupportFragmentManager();

        try {
            Fragment fragment = fm.findFragmentByTag(tag);
            if (fragment != null && fragment.isVisible()) {
                AppLog.trace(TAG, "Fragment already visible");
            } else {
                if (!dialogFragment.isVisible() && resumed) {
                    dialogFragment.show(fm, tag);
                }
            }
        } catch (IllegalStateException e) {
            AppLog.trace(TAG, Log.getStackTraceString(e));
        }
    }

    /**
     * Only success leaves selection mode, so after a failure the selection stays for a retry.
     * Either way the deleting dialog is dismissed and the spinner stops.
     */
    @Override
    public void onRemoveFinished(boolean success) {
        if (success) {
            exitSelectionMode();
        }

        dismissWaitingDialog("KEY_DELETING_NOTIFICATION_DIALOG_TAG");
        if (removeButton != null) {
            removeButton.setLoadingVisibility(false);
        }
    }
}
