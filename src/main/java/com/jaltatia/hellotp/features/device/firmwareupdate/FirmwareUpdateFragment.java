/*
 * Shows the devices that can take a firmware update, grouped by category in an expandable list,
 * and lets the user start updates for a whole group. Each resume asks the presenter for devices,
 * and the presenter answers through showDevices. That step sorts reachable, updatable devices into
 * named groups and builds one device list and one update-info list per group. It then starts one
 * firmware check per eligible top-level device, counting pending requests in pendingRequests. When
 * hideProgress brings that count back to zero, the list adapter is built from the shared maps, and
 * rows show versions, counts and dialogs for details or group updates.
 */
package com.jaltatia.hellotp.features.device.firmwareupdate;

import app.config.AppConfig;
import app.device.util.DeviceUtils;
import app.discovery.DeviceContextComparator;
import app.firmware3.DeviceCategoryUtils;
import app.firmware3.FirmwareUpdateListView;
import app.firmware3.FirmwareUpdatePresenter;
import app.firmware3.FirmwareUpdateView;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltatia.hellotp.dialogfragment.ActionDialogFragment;
import com.jaltatia.hellotp.dialogfragment.NewFirmwareInfoDialogFragment;
import com.jaltatia.hellotp.features.device.ReachabilityChecker;
import com.jaltatia.hellotp.model.BaseDeviceUpdateInfo;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.atomic.AtomicInteger;

public class FirmwareUpdateFragment extends AbstractMvpFragment<FirmwareUpdateListView, FirmwareUpdateView>
        implements FirmwareUpdateListView {

    private static final String TAG = "FirmwareUpdateFragment";
    /**
     * Fragment-manager tags let the progress and dialog fragments be found again;
     * showProgressDialog and cancelProgressDialog must get the same tag to pair up.
     */
    private static final String PROGRESS_DIALOG_FRAGMENT = "FirmwareUpdateFragment.PROGRESS_DIALOG";
    private static final String TAG_ACTION_DIALOG_FRAGMENT = "FirmwareUpdateFragment.TAG_ACTION_DIALOG_FRAGMENT";
    private static final String TAG_NEW_FIRMWARE_INFO_DIALOG_FRAGMENT = "FirmwareUpdateFragment.TAG_NEW_FIRMWARE_INFO_DIALOG_FRAGMENT";

    private View rootView = null;
    /**
     * Raw device list from the last showDevices call, read as DeviceContext items by every scan
     * below.
     */
    List devices;
    /**
     * Sorted, distinct category names, one per group row; the adapter's group positions index into
     * this list.
     */
    List groupNames;
    /**
     * Group name to device list, rebuilt on each showDevices; the same list objects are handed to
     * the presenter and later to the adapter.
     */
    Map deviceCollections;

    ExpandableListView groupListView;
    ActionDialogFragment actionDialog;
    /**
     * Group name to list of BaseDeviceUpdateInfo, in the same key order as deviceCollections; an
     * empty list means no update was found for that group.
     */
    Map updateInfoByGroup;
    // number of firmware requests still waiting for a response
    AtomicInteger pendingRequests = new AtomicInteger(0);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_firmware_update, container, false);
        return rootView;
    }

    @Override
    public void onPause() {
        // Drops the waiting dialog so it is not left behind while the fragment is paused; onResume
        // shows it again.
        cancelProgressDialog(PROGRESS_DIALOG_FRAGMENT);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the list reflects devices that changed while the screen was
        // hidden.
        getPresenter().loadDevices();

        showProgressDialog(getString(StringIds.toast_waiting), PROGRESS_DIALOG_FRAGMENT);
    }

    @Override
    public void showDevices(List devices) {
        // Stored before the active check, so the latest list is kept even when the fragment is not
        // active.
        this.devices = devices ;
        if (!isFragmentActive()) {
            return;
        }

        cancelProgressDialog(PROGRESS_DIALOG_FRAGMENT);

        // An empty list makes allDevicesUpToDate true as well; either case shows the no-updates
        // text, but the lists are still rebuilt.
        if (this.devices.isEmpty() || allDevicesUpToDate()) {
            showNoUpdatesText();
        }
        buildDeviceLists();
    }

    /**
     * True unless some device is both reachable and updatable; an empty device list gives true.
     */
    private boolean allDevicesUpToDate() {
        boolean upToDate = true;
        for (Object deviceObj : devices) {
            DeviceContext device = (DeviceContext) deviceObj;
            if(isUpdateSupported(device) && isUpdatable(device))
                upToDate = false;
        }
        return upToDate;
    }

    private void buildDeviceLists() {
        // Building touches views and resources, so nothing is built while the fragment is
        // detached.
        if(isAttached){
            buildGroupList();
            buildDeviceCollections();
        }
    }

    @Override
    public FirmwareUpdateView createPresenter() {
        // Wires the presenter to the shared app config, this activity's resources and the app
        // manager.
        return new FirmwareUpdatePresenter(AppConfig.getOrCreateInstance(application), getActivity().getResources(), app.getAppManager());
    }

    @Override
    public void notifyFirmwareAvailable() {
        // Called by the presenter; it only changes the header texts and leaves the list alone.
        showUpdateAvailableText();
    }

    @Override
    public void showError(String errorMessage) {
        if (isAttached) {
            Toast.makeText(getActivity(), errorMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void hideProgress() {
        AppLog.info(TAG, "unfinished request " + getCounter());
        // Each finished request lowers the count; only the last one, at zero, closes the dialog
        // and builds the list. With three checks started, the third call turns 1 into 0 and
        // triggers setupExpandableList.
        if (decrementCounter() == 0){
            cancelProgressDialog(PROGRESS_DIALOG_FRAGMENT);
            setupExpandableList();
        }
    }

    private void updateAllDevices(int position) {
        AppLog.info(TAG, "update all devices");

        // The position comes from the group row the user tapped, so groupNames must not change
        // between drawing and clicking.
        String groupName = (String) groupNames.get(position);
        // Children in the group are replaced by their parents, so one update request goes to each
        // distinct top-level device.
        List devices = getParentDevicesOfGroup(groupName);
        if (!devices.isEmpty()) {
            updateDevices(devices);
        }
    }

    private boolean isUpdateSupported(DeviceContext device){
        // Reachability alone decides support; each call builds a new checker.
        ReachabilityChecker reachabilityChecker = new ReachabilityChecker(device);
        return reachabilityChecker.isReachable();
    }

    private List getParentDevicesOfGroup(String groupName) {
        // Copies the group's list, so getParentDevices never changes the list the adapter shows.
        List deviceList = new ArrayList((Collection) deviceCollections.get(groupName));
        return getParentDevices(deviceList);
    }

    void requestDeviceUpdate(DeviceContext device) {
        // The count goes up before the call, so a response that arrives at once cannot drive the
        // count below zero.
        incrementCounter();
        getPresenter().checkFirmware(device);
    }

    void startUpdateCheck(DeviceContext device, List deviceGroup, List groupUpdateInfos) {
        incrementCounter();
        // Passes the group's shared device and update-info lists, so the presenter's results land
        // in the same lists the adapter reads.
        getPresenter().checkFirmwareAndCollect(device, deviceGroup, groupUpdateInfos);
    }

    private List getParentDevices(List devices) {
        // Keyed by device id to drop duplicates; a HashMap does not keep input order, so the
        // result order can differ from the input.
        Map parentDevicesMap  = new HashMap();
        for(Object deviceObj : devices) {
            DeviceContext device = (DeviceContext)deviceObj;
            DeviceContext aParentDevice;
            // A class-A device that is not a parent maps to its parent context. Example: children
            // C1 and C2 of parent P plus a standalone D give a list holding P and D once each.
            if (isChildDevice(device)) {
                aParentDevice = device.getParentDeviceContext();
            } else {
                aParentDevice = device;
            }
            // A child with no parent context is skipped rather than added as null.
            if (aParentDevice != null && !parentDevicesMap.containsKey(aParentDevice.getDeviceId())) {
                parentDevicesMap.put(aParentDevice.getDeviceId(), aParentDevice);
            }
        }
        return new ArrayList(parentDevicesMap.values());
    }

    private void updateDevices(List devices){
        for (Object device : devices){
            requestDeviceUpdate((DeviceContext)device);
        }
    }

    private int incrementCounter(){
        // The logged number is read separately from the atomic increment, so it is only a guide to
        // the count.
        AppLog.info(TAG, "counter increment num " + (getCounter() +1));
        return pendingRequests.incrementAndGet();
    }

    private int decrementCounter(){
        AppLog.info(TAG, "counter decrement num " + (getCounter() -1));
        return pendingRequests.decrementAndGet();
    }

    private int getCounter(){
        return pendingRequests.get();
    }

    private void setupExpandableList(){
        // Lists are sorted in place before the adapter sees them, so row order follows
        // DeviceContextComparator.
        sortDeviceCollections();
        // The view is looked up on each build; updateGroupIndicator and createGroupView use this
        // field, so they rely on the list having been built first.
        groupListView = (ExpandableListView)rootView.findViewById(ViewIds.firmware_update_list);

        UpdateGroupAdapter deviceAdapter = new UpdateGroupAdapter(getActivity(), groupNames, deviceCollections);
        groupListView.setAdapter(deviceAdapter);
    }

    private void sortDeviceCollections() {
        if(deviceCollections != null){
            Iterator iterator = deviceCollections.values().iterator();
            while (iterator.hasNext()){
                List deviceList = (List)iterator.next();
                Collections.sort(deviceList, new DeviceContextComparator());
            }
        }
    }

    private boolean isChildDevice(DeviceContext device){
        // A class-A device that is not itself a parent counts as a child, and it is updated
        // through its parent.
        return DeviceUtils.isClassADevice(device) && !DeviceUtils.isParentDevice(device);
    }

    private boolean isSecondaryChild(DeviceContext device) {
        // Class-B devices that are not parents are left out of update checks too, the same as
        // class-A children.
        return DeviceUtils.isClassBDevice(device) && !DeviceUtils.isParentDevice(device);
    }

    private void buildDeviceCollections() {
        AppLog.info(TAG, "create Device collection List");
        // Both maps are replaced, not cleared, so an adapter built earlier still holds the old
        // device map.
        deviceCollections = new LinkedHashMap();
        updateInfoByGroup = new LinkedHashMap();

        if(!groupNames.isEmpty()) {
            for (Object groupName : groupNames) {
                // Each group gets its list through getDevicesForGroup, which matches on the
                // normalized name, so names that normalize alike share one list.
                deviceCollections.put(groupName,getDevicesForGroup((String) groupName));
                updateInfoByGroup.put(groupName, getGroupUpdateInfos((String) groupName));
            }
            // The checks start only after every group has its lists, because startUpdateCheck
            // looks those lists up by category name.
            checkDevicesForUpdate(devices);
        }else {
            showNoUpdatesText();
        }
    }

    private void buildGroupList(){
        AppLog.info(TAG, "create Group List");
        // TreeSet sorts and removes duplicates. Example: Smart Switches, Smart Plugs, Smart Plugs
        // become the groups Smart Plugs, Smart Switches.
        Set groups = new TreeSet();
        if (!devices.isEmpty()) {
            for(Object device : devices){
                DeviceContext deviceContext = (DeviceContext) device;
                // A group exists only if at least one device in it passes both the reachability
                // and updatable tests.
                if(isUpdateSupported(deviceContext) && isUpdatable(deviceContext)) {
                    groups.add(DeviceCategoryUtils.getCategoryName(deviceContext));
                }
            }
            if (!groups.isEmpty()) {
                // groupNames is set on every path through this method, so buildDeviceCollections
                // can always iterate it.
                groupNames = new ArrayList(groups);
            }else{
                groupNames = new ArrayList();
                showNoUpdatesText();
            }
        }else {
            groupNames = new ArrayList();
            showNoUpdatesText();
        }
    }

    private void checkDevicesForUpdate(List devices) {
        for (Object deviceObj: devices){
            DeviceContext device = (DeviceContext) deviceObj;
            // Only top-level devices that are updatable, not updating now and reachable get a
            // check; each one raises pendingRequests by one.
            if(isUpdatable(device) && !isUpdating(device) && isUpdateSupported(device)
                    && !isChildDevice(device) && !isSecondaryChild(device)) {
                // The category name is normalized inside both lookups, so the device is matched to
                // the lists stored under that normalized key.
                startUpdateCheck(device,  getDevicesForGroup(DeviceCategoryUtils.getCategoryName(device)), getGroupUpdateInfos(DeviceCategoryUtils.getCategoryName(device)));
            }
        }
    }

    private boolean isUpdating(DeviceContext device) {
        // A null state counts as not updating; Utils.get gets false as the fallback for the
        // updating flag.
        return device.getDeviceState() != null
                && Utils.get(device.getDeviceState().getUpdating(), false);
    }

    private boolean isUpdatable(DeviceContext deviceContext) {
        // Devices attached under a router are never offered here.
        if(DeviceUtils.isChildOfRouter(deviceContext))
            return false;

        // The model test ignores case, so any casing of this model is excluded.
        if("RE350K".equalsIgnoreCase(deviceContext.getModel()))
            return false;

        return true;
    }

    private List getDevicesForGroup(String groupName){
        groupName = normalizeGroupName(groupName);
        // The map is keyed by the names as stored; a group is only found if it was stored under
        // its normalized form.
        if(deviceCollections.containsKey(groupName)) {
            return (List) deviceCollections.get(groupName);
        }else{
            return new ArrayList();
        }
    }

    // Maps device type codes and display names to the group key used in the maps
    private String normalizeGroupName(String groupName) {
        // Matching ignores case. Example: sw and Smart Switches both become Smart Switches; any
        // other name comes back unchanged.
        if(groupName.equalsIgnoreCase("IOT.SMARTPLUGSWITCH") || groupName.equalsIgnoreCase("Smart Plugs"))
            groupName = "Smart Plugs";
        else if(groupName.equalsIgnoreCase("SW") || groupName.equalsIgnoreCase("Smart Switches"))
            groupName = "Smart Switches";
        return groupName;
    }

    private List getGroupUpdateInfos(String groupName){
        groupName = normalizeGroupName(groupName);
        // Returns the shared list when one exists, so results added by the presenter show up in
        // the adapter.
        if(updateInfoByGroup != null && updateInfoByGroup.containsKey(groupName))
            return (List)updateInfoByGroup.get(groupName);
        // A new synchronized list is returned without being stored; the caller must put it in the
        // map to keep it.
        return Collections.synchronizedList(new ArrayList());
    }

    /**
     * Reads groups and devices from the lists it was given, and reads update infos straight from
     * the fragment's map on each draw.
     */
    class UpdateGroupAdapter extends BaseExpandableListAdapter {

        private List groups;
        private Map groupDevices;
        private Activity activity;

        public UpdateGroupAdapter(Activity activity, List groups, Map groupDevices) {
            this.activity = activity;
            this.groupDevices = groupDevices;
            this.groups = groups;
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            String key = (String) groups.get(groupPosition);
            // Throws if the group has no list in the map; buildDeviceCollections puts one under
            // every group name.
            return ((List) groupDevices.get(key)).get(childPosition);
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            // Ids are plain positions, so they stay stable only while the lists are not reordered.
            return childPosition;
        }

        @Override
        public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup viewGroup) {
            DeviceContext device = (DeviceContext) getChild(groupPosition, childPosition);
            String groupName = (String) getGroup(groupPosition);
            // Looked up by the group's own name, without normalizing, so this finds the list under
            // the key that buildDeviceCollections used.
            List groupUpdateInfos = (List) updateInfoByGroup.get(groupName);
            BaseDeviceUpdateInfo deviceUpdateInfo = findUpdateInfo(device, groupUpdateInfos);
            return createChildView(device, view, viewGroup, deviceUpdateInfo);
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            String key = (String) groups.get(groupPosition);
            int size = ((List) groupDevices.get(key)).size();
            return size;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return groups.get(groupPosition);
        }

        @Override
        public int getGroupCount() {
            return groups.size();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return groupPosition;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View view, ViewGroup viewGroup) {
            String groupName = (String) getGroup(groupPosition);
            // A null convertView is passed, so every group row is inflated anew.
            View groupView = createGroupView(groupName, groupPosition, isExpanded, null, viewGroup);
            // The divider is hidden above the first group and shown for all the others.
            if (groupPosition == 0){
                groupView.findViewById(ViewIds.header_divider).setVisibility(View.GONE);

            }else{
                groupView.findViewById(ViewIds.header_divider).setVisibility(View.VISIBLE);
            }
            return groupView;
        }

        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public boolean isChildSelectable(int i, int i1) {
            return true;
        }

        private View createGroupView(String groupName, final int position, boolean isExpanded, View view, ViewGroup viewGroup) {
            if (view == null) {
                LayoutInflater infalInflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
                view = infalInflater.inflate(LayoutRes2.group_item, viewGroup, false);
            }

            TextView modelView = (TextView)view.findViewById(ViewIds.model);
            int resourceId = DeviceCategoryUtils.getCategoryTitleRes(groupName);
            // A category with no title resource shows a fixed fallback label.
            if(resourceId <= 0)
                modelView.setText("Unknown");
            else
                modelView.setText(resourceId);
            // Each draw attaches a new listener that keeps this group's position for the Update
            // All action.
            view.findViewById(ViewIds.update_all).setOnClickListener(new UpdateAllClickListener(position));

            // A missing or empty update-info list means the group is done: the count reads zero,
            // Update All is hidden and the done mark is shown.
            if(updateInfoByGroup == null ||
                    updateInfoByGroup.get(groupName) == null ||
                    ((List)updateInfoByGroup.get(groupName)).isEmpty() ) {
                updateGroupIndicator();
                TextView availabilityView = (TextView)view.findViewById(ViewIds.available_count);
                availabilityView.setText(getString(StringIds.text_zero) + " ");
                view.findViewById(ViewIds.update_all).setVisibility(View.INVISIBLE);
                view.findViewById(ViewIds.done_indicator).setVisibility(View.VISIBLE);

                // Adds up the device rows over all groups; a total of zero switches the header to
                // the no-updates text.
                int totalFw = 0;
                for (int i = 0 ; i < getGroupCount() ; i++) {
                    totalFw += getChildrenCount(i);
                }

                if (totalFw == 0) {
                    showNoUpdatesText();
                }
            }else if(((List) updateInfoByGroup.get(groupName)).get(0) != null){
                groupListView.setGroupIndicator(getResources().getDrawable(DrawableIds.expandable_icon_selector));
                TextView availabilityView = (TextView)view.findViewById(ViewIds.available_count);
                availabilityView.setText(String.valueOf(getChildrenCount(position)));
            }

            return view;
        }

        private View createChildView(final DeviceContext deviceContext, View view, ViewGroup viewGroup, final BaseDeviceUpdateInfo info) {
            // Reuses a recycled row when one is given, so every field below must be set each time
            // to clear old values.
            if((view == null)) {
                LayoutInflater infalInflater = (LayoutInflater) getActivity().getSystemService(activity.LAYOUT_INFLATER_SERVICE);
                View container = infalInflater.inflate(LayoutRes2.child_item, viewGroup, false);
                view = container;
            }

            TextView txtView = (TextView)view.findViewById(ViewIds.device_alias);
            txtView.setText(deviceContext.getDeviceAlias());
            txtView = (TextView)view.findViewById(ViewIds.firmware_version_number);
            // Without update info, the version text is cleared.
            if(info != null)
                txtView.setText(DeviceUtils.getFirstToken(info.getFwVer()));
            else
                txtView.setText("");

            // With no update info the click does nothing, since there are no details to show.
            view.findViewById(ViewIds.fw_details).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(info != null)
                        showNewFirmwareInfoDialog(info);
                }
            });

            return view;
        }


        class UpdateAllClickListener implements View.OnClickListener{
            private int position;

            UpdateAllClickListener(int position){
                this.position = position;
            }

            @Override
            public void onClick(View view) {
                // The first click only asks for confirmation; the update starts in
                // ConfirmUpdateClickListener.
                showActionDialog(getString(StringIds.firmware_update_confirm_update_title),
                        getString(StringIds.firmware_update_confirm_update_message),StringIds.button_update_uppercase, new ConfirmUpdateClickListener());
            }

            class ConfirmUpdateClickListener implements View.OnClickListener{
                @Override
                public void onClick(View view) {
                    // Update requests go out before switching screens; the cast assumes this
                    // fragment is hosted by FirmwareUpdateActivity.
                    updateAllDevices(position);
                    ((FirmwareUpdateActivity)getActivity()).showFragment("FirmwareUpdateActivity.TAG_FIRMWARE_UPDATE_PROGRESS_FRAGMENT", null);
                }
            }
        }

    }

    /**
     * Matches by device id, ignoring case; an empty list, a null list or a null device gives null.
     * A null id becomes an empty string through Utils.get.
     */
    private BaseDeviceUpdateInfo findUpdateInfo(DeviceContext deviceContext, List list) {
        if(list != null && !list.isEmpty() &&  deviceContext != null){
            String deviceId = Utils.get(deviceContext.getDeviceId(),"");
            for(Object obj : list) {
                BaseDeviceUpdateInfo updateInfo = (BaseDeviceUpdateInfo) obj;
                if(deviceId.equalsIgnoreCase(updateInfo.getDeviceContext().getDeviceId()))
                    return updateInfo;
            }
        }
        return null;
    }

    private void updateGroupIndicator() {
        // The indicator is cleared first and set back only if some group has a non-empty update
        // list, so a screen with no updates shows no expand arrows.
        groupListView.setGroupIndicator(null);
        if(updateInfoByGroup != null) {
            Iterator iterator = updateInfoByGroup.keySet().iterator();

            while (iterator.hasNext()){
                String key = (String)iterator.next();
                List updateList =  ((List)updateInfoByGroup.get(key));

                if(!updateList.isEmpty()) {
                    groupListView.setGroupIndicator(getResources().getDrawable(DrawableIds.expandable_icon_selector));
                    break;
                }
            }
        }
    }

    private void showUpdateAvailableText(){
        if(isAttached) {
            // Both header texts change together, so title and body always describe the same state.
            TextView textTitle = (TextView) rootView.findViewById(ViewIds.firmware_update_title);
            textTitle.setText(getString(StringIds.firmware_update_new_updates_available));
            TextView textView = (TextView) rootView.findViewById(ViewIds.firmware_update_text);
            textView.setText(getString(StringIds.firmware_update_message1));
        }
    }

    private void showNoUpdatesText(){
        // Checks isAttached because getString and rootView need an attached fragment.
        if(isAttached) {
            TextView textView = (TextView) rootView.findViewById(ViewIds.firmware_update_title);
            textView.setText(getString(StringIds.firmware_update_no_updates_available));
            textView = (TextView) rootView.findViewById(ViewIds.firmware_update_text);
            textView.setText(getString(StringIds.firmware_update_message2));
        }
    }

    private void showActionDialog(String title, String message, int ok_string_id, View.OnClickListener okListener){
        AppLog.debug(TAG, "showActionDialog() - title: " + title);
        actionDialog = new ActionDialogFragment();
        Bundle args = new Bundle();
        args.putString("InfoDialogFragment.ARGS_TITLE", title);
        args.putString("InfoDialogFragment.ARGS_MESSAGE", message);
        actionDialog.setArguments(args);
        // Not cancelable, so the user must pick a button; okListener runs when confirmed.
        actionDialog.setCancelable(false);
        actionDialog.setOkTextId(ok_string_id);
        actionDialog.setOkListener(okListener);
        actionDialog.show(getChildFragmentManager(), TAG_ACTION_DIALOG_FRAGMENT);
    }

    private void showNewFirmwareInfoDialog(BaseDeviceUpdateInfo updateInfo){
        AppLog.info(TAG, "showNewFirmwareInfoDialog()");

        // The dialog is filled from the update info: new version, release log and date, plus the
        // device's display name and current software version.
        NewFirmwareInfoDialogFragment dorveTia = new NewFirmwareInfoDialogFragment();
        Bundle args = new Bundle();
        args.putString("NewFirmwareInfoDialogFragment.ARGS_VERSION", updateInfo.getFwVer());
        args.putString("NewFirmwareInfoDialogFragment.ARGS_VERSION_LOG", updateInfo.getFwReleaseLog());
        args.putString("NewFirmwareInfoDialogFragment.ARGS_DATE", updateInfo.getReleaseDate());

        DeviceContext deviceContext = updateInfo.getDeviceContext();
        args.putString("NewFirmwareInfoDialogFragment.ARGS_DEVICE_TYPE", DeviceCategoryUtils.getDisplayName(deviceContext, getActivity()));
        args.putString("NewFirmwareInfoDialogFragment.ARGS_CURRENT_VER",deviceContext.getSoftwareVersion());

        dorveTia.setArguments(args);
        // Unlike the confirmation dialog, this one can be dismissed freely.
        dorveTia.setCancelable(true);
        dorveTia.show(getChildFragmentManager(), TAG_NEW_FIRMWARE_INFO_DIALOG_FRAGMENT);
    }
}
