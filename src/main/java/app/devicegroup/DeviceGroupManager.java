package app.devicegroup;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import com.midetec.devicecapability.actions.Action;
import com.jaltatia.hellotp.model.AppManager;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.hellotp.util.DeviceRequestContext;
import com.jaltatia.hellotp.util.DeviceResponseHandler;
import com.midetec.db.android.DatabaseManager;
import com.midetec.db.android.dao.LocalDBGroupDAO;
import com.midetec.db.android.model.LocalDBGroup;
import com.midetec.devicegroups.DeviceGroups;
import com.midetec.devicegroups.impl.CreateDeviceGroupRequest;
import com.midetec.devicegroups.impl.DeleteDeviceFromDeviceGroupsRequest;
import com.midetec.devicegroups.impl.DeleteDeviceGroupRequest;
import com.midetec.devicegroups.impl.ExecuteActionRequest;
import com.midetec.devicegroups.impl.ListDeviceGroupsRequest;
import com.midetec.devicegroups.impl.ListDeviceGroupsResponse;
import com.midetec.devicegroups.impl.UpdateDeviceGroupRequest;
import com.midetec.devicegroups.model.DeviceGroup;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.network.response.ResponseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Reads device groups stored in the local database and removes devices from
 * groups through the device groups service.
 */
public class DeviceGroupManager {

    // Static Elements
    private static final String TAG = "d";

    // Objects
    private final ExecutorService executor;
    private final AppConfig userContext;
    private final CloudDeviceGroups deviceGroups;
    private final LocalDBGroupDAO groupDao;
    private final AppManager appManager;


    /**
     * Constructs an instance of {@link DeviceGroupManager} object.
     *
     * @param databaseManager {@link DatabaseManager} object
     * @param userContext     {@link AppConfig} object
     * @param deviceGroups    {@link DeviceGroups} object
     */

    public DeviceGroupManager(DatabaseManager databaseManager, AppConfig userContext, DeviceGroups deviceGroups, AppManager appManager) {

        // Initialize context and thread executor
        this.userContext = userContext;
        // A single-thread executor; removeDeviceFromGroups does not use it.
        this.executor = Executors.newSingleThreadExecutor();
        // The cast throws ClassCastException unless the DeviceGroups given is a CloudDeviceGroups.
        this.deviceGroups = (CloudDeviceGroups) deviceGroups;
        this.groupDao = databaseManager.getLocalDBGroupDAO();
        this.appManager = appManager;
    }

    /**
     * Call the Groups Module to remove device from groups
     *
     * @param deviceId
     */
    public void removeDeviceFromGroups(final String deviceId) {
        DeleteDeviceFromDeviceGroupsRequest deleteRequest = new DeleteDeviceFromDeviceGroupsRequest();
        deleteRequest.setDeviceId(deviceId);

        final IOTRequest iotRequest = IOTRequest.builder()
                .withUserContext(AppIotUtils.newUserContext(userContext))
                .withRequest(deleteRequest)
                .build();

        final DeviceRequestContext deviceRequestContext = new DeviceRequestContext.Builder()
                .setUserContext(AppIotUtils.newUserContext(userContext))
                .setCheckStatus(false)
                .build();
        this.deviceGroups.invoke(iotRequest, new DeviceResponseHandler(deviceRequestContext) {
            @Override
            public void onSuccess2(IOTResponse response) {
                super.onSuccess2(response);
                try {
                    // The account id is taken from the first locally stored group; with no groups,
                    // get(0) throws and the exception is only logged, so the local database is
                    // left unchanged.
                    DeviceGroup group = listGroups().get(0);
                    groupDao.deviceRemoved(group.getAccountId(), deviceId);
                } catch (Exception e) {
                    AppLog.error(TAG, e.getMessage(), e);
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                super.onError(iotResponse);
            }

            @Override
            public void onFinished(IOTResponse iotResponse) {
                super.onFinished(iotResponse);
            }

            @Override
            public void onFailure2(IOTResponse result) {
                // Only logs; the local group data is not changed when the service call fails.
                AppLog.warn(TAG, "deviceRemoved failed");
            }
        });
    }


    /**
     * Call the Groups Module to create the group; the handler is told the outcome.
     *
     * @param group   the group to create
     * @param handler receives the response
     */
    public void createGroup(DeviceGroup group, DeviceResponseHandler handler) {
        CreateDeviceGroupRequest createRequest = new CreateDeviceGroupRequest();
        createRequest.setDeviceGroup(group);

        IOTRequest iotRequest = IOTRequest.builder()
                .withUserContext(AppIotUtils.newUserContext(userContext))
                .withRequest(createRequest)
                .build();
        this.deviceGroups.invoke(iotRequest, handler);
    }

    /**
     * Call the Groups Module to update the group (its name, its devices); once the cloud has it,
     * the local DB keeps it too, then the handler is told the outcome.
     *
     * @param group   the group to update
     * @param handler receives the response
     */
    public void updateGroup(final DeviceGroup group, final DeviceResponseHandler handler) {
        UpdateDeviceGroupRequest updateRequest = new UpdateDeviceGroupRequest();
        updateRequest.setDeviceGroup(group);

        IOTRequest iotRequest = IOTRequest.builder()
                .withUserContext(AppIotUtils.newUserContext(userContext))
                .withRequest(updateRequest)
                .build();
        this.deviceGroups.invoke(iotRequest, new ResponseHandler() {
            @Override
            public void handle(Object... args) {
                if (args.length > 0 && args[0] instanceof IOTResponse
                        && ((IOTResponse) args[0]).getStatus() == IOTResponseStatus.SUCCESS) {
                    groupDao.update(DeviceGroupMapper.toLocalDBGroup(group));
                }
                handler.handle(args);
            }
        });
    }

    /**
     * Call the Groups Module to run the actions on each device of the group; the handler is told
     * the outcome once every device has answered.
     *
     * @param group   the group whose devices act
     * @param actions the actions (power on, off, ...)
     * @param handler receives the response
     */
    public void executeAction(DeviceGroup group, List<Action> actions, DeviceResponseHandler handler) {
        ExecuteActionRequest executeRequest = new ExecuteActionRequest();
        executeRequest.setDeviceGroup(group);
        executeRequest.setActions(actions);

        IOTRequest iotRequest = IOTRequest.builder()
                .withUserContext(AppIotUtils.newUserContext(userContext))
                .withRequest(executeRequest)
                .build();
        this.deviceGroups.invoke(iotRequest, handler);
    }

    /**
     * Call the Groups Module to delete the group; the handler is told the outcome.
     *
     * @param group   the group to delete
     * @param handler receives the response
     */
    public void deleteGroup(DeviceGroup group, DeviceResponseHandler handler) {
        DeleteDeviceGroupRequest deleteRequest = new DeleteDeviceGroupRequest();
        deleteRequest.setAccountId(group.getAccountId());
        deleteRequest.setId(group.getId());

        IOTRequest iotRequest = IOTRequest.builder()
                .withUserContext(AppIotUtils.newUserContext(userContext))
                .withRequest(deleteRequest)
                .build();
        this.deviceGroups.invoke(iotRequest, handler);
    }

    /**
     * Lists the account's groups on the Groups Module and keeps them in the local DB, which
     * getGroup and listGroups read: each listed group is stored, the others are removed. Blocks
     * until the cloud answers; a failed listing leaves the local DB as it was.
     */
    public void syncGroups() {
        IOTRequest iotRequest = IOTRequest.builder()
                .withUserContext(AppIotUtils.newUserContext(userContext))
                .withRequest(new ListDeviceGroupsRequest())
                .build();
        IOTResponse response = this.deviceGroups.invoke(iotRequest);
        if (response == null || response.getStatus() != IOTResponseStatus.SUCCESS
                || !(response.getData() instanceof ListDeviceGroupsResponse)) {
            AppLog.warn(TAG, "listDeviceGroups failed");
            return;
        }
        Map<String, LocalDBGroup> removed = this.groupDao.queryAllGroupIds();
        List<DeviceGroup> groups = ((ListDeviceGroupsResponse) response.getData()).getListing();
        if (groups != null) {
            for (DeviceGroup group : groups) {
                LocalDBGroup localDBGroup = DeviceGroupMapper.toLocalDBGroup(group);
                if (removed.remove(group.getId()) != null) {
                    this.groupDao.update(localDBGroup);
                } else {
                    this.groupDao.create(localDBGroup);
                }
            }
        }
        for (String groupId : removed.keySet()) {
            this.groupDao.remove(groupId);
        }
    }

    /**
     * Retrieves the devices in the given group.
     *
     * @param groupId Unique identifier of the group to be fetched.
     *
     * @return List of Devices
     */
    public List<DeviceContextImpl> getSavedDevicesInGroup(String groupId) {
        DeviceGroup group = getGroup(groupId);
        // A missing group gives an empty list, but a group with no items gives null from the
        // filter.
        if (group == null) return new ArrayList<>();
        List<DeviceContextImpl> savedDevices = DeviceGroupFilter.toDeviceContextImpls(appManager.getSavedDevices());
        List<DeviceContextImpl> devices = DeviceGroupFilter.filterDevicesByGroupItems(savedDevices, group.getItems());
        return devices;
    }

    /**
     * Retrieves the group with the given id from Local DB.
     *
     * @param groupId Unique identifier of the group to be fetched.
     *
     * @return Group object
     */
    public DeviceGroup getGroup(String groupId) {
        LocalDBGroup localDBGroup = this.groupDao.getGroup(groupId);
        if (localDBGroup == null) {
            return null;
        }
        return DeviceGroupMapper.toDeviceGroup(localDBGroup);
    }

    /**
     * Retrieves the groups
     *
     * @return group list
     */
    public List<DeviceGroup> listGroups() {
        List<LocalDBGroup> localDBGroupList = this.groupDao.list();
        List<DeviceGroup> groupList = new ArrayList<>();
        // A null or empty DAO result gives an empty list, never null.
        if (localDBGroupList != null && localDBGroupList.size() > 0) {
            for (LocalDBGroup group : localDBGroupList) {
                groupList.add(DeviceGroupMapper.toDeviceGroup(group));
            }
        }
        return groupList;
    }

    /**
     * Removes all the saved groups.
     */
    public void removeAllGroups() {
        this.groupDao.removeAll();
    }
}
