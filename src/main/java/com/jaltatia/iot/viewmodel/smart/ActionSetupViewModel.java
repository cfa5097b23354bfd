package com.jaltatia.iot.viewmodel.smart;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;

import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.cloud.bean.smart.common.LormeLor;
import com.jaltatia.iot.cloud.bean.smart.common.Place;
import com.jaltatia.iot.cloud.bean.smart.common.SmartGroupAction;
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.iot.cloud.bean.smart.common.SmartReferAction;
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction;
import com.jaltatia.iot.cloud.bean.thing.common.ThingModel;
import com.jaltatia.iot.cloud.bean.thing.common.ThingInfo;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libtapocameraapi.repo.PatrolModeRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import app.accessibility.ScheduleTimeFormat;
import app.geofencing.GeofencingUtils;
import app.smart.trigger.TriggerItem;
import io.reactivex.Observable;
import com.jaltatia.libcloud.utils.SingleLiveEvent;
import com.jaltatia.libtapoiotnetwork.bean.common.IoTDataWrapper;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GroupRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.SmartRepository;

import appcontext.AppContextHolder;
import cloud.CloudContext;
import app.login.presenter.PresenterProvider;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * View model shared by LormeLorDetailActivity and its step fragments: it holds the smart being set
 * up (its trigger and actions), the device or group a step works on, and the screen's mode, and
 * sends the finished smart through SmartRepository.
 */
public class ActionSetupViewModel extends AndroidViewModel {

    private final TPIoTClientManager clientManager;

    private final SmartRepository smartRepository;

    private final GroupRepository groupRepository;

    private final SingleLiveEvent<IoTDataWrapper<Integer>> addResult = new SingleLiveEvent<>();
    private final SingleLiveEvent<IoTDataWrapper<Integer>> updateResult = new SingleLiveEvent<>();
    private final SingleLiveEvent<IoTDataWrapper<Integer>> deleteResult = new SingleLiveEvent<>();

    private SmartInfo smartInfo = new SmartInfo();
    private final MutableLiveData<SmartInfo> smartInfoData = new MutableLiveData<>();

    // The mode the detail activity was started with (1-4); 3 and 4 edit an existing smart.
    private int mode = 1;
    private boolean editing = false;
    private boolean fromTemplate = false;
    private int editIndex = -1;

    private boolean manualMode = false;
    private Byte condition;
    private String actionName;
    private int delaySeconds = 0;
    private final MutableLiveData<Boolean> delaySwitchChecked = new MutableLiveData<>();
    private boolean actionsChanged = false;
    private boolean dirty = false;

    private BaseALIoTDevice selectedDevice;
    private GroupInfo selectedGroup;
    private SmartInfo referSmart;
    private SmartInfo detailSmart;
    private String currentThingTriggerId;
    private int editingScheduleIndex = -1;
    // The terminal (place) trigger being edited: its index in the trigger's terminals, -1 for a new one.
    private int editingTerminalIndex = -1;
    private Place editingPlace;
    private boolean placeEnter = false;

    private boolean loading = false;
    // Answers a save asked with a permission check: true (or null) when the permission is missing.
    private final SingleLiveEvent<Boolean> permissionCheck = new SingleLiveEvent<>();
    // Answers a save asked without a permission check: true when the check before saving failed.
    public final SingleLiveEvent<Boolean> preSaveCheckFailed = new SingleLiveEvent<>();
    private final MutableLiveData<Boolean> tipState = new MutableLiveData<>();
    // Whether the smart being set up is a shortcut (its tasks are hidden).
    private boolean shortcut = false;
    private final MutableLiveData<List<SmartThingAction>> actionList = new MutableLiveData<>();
    private boolean lockedMode = false;
    // Whether the smart runs on a local edge device (it has a local edge thing name).
    private boolean localEdge = false;
    private boolean triggerEditing = false;
    private TriggerItem editingTrigger;
    private boolean triggerReadOnly = false;
    // Whether setup should offer the effective-time reminder after a save; turned off by the user.
    private boolean effectiveRemindEnabled = true;
    private boolean careApplied = false;
    // The device the action is set up for when the screen was opened from that device.
    private BaseALIoTDevice fixedDevice;
    private Map<String, Object> referActionParam;
    public final MutableLiveData<Boolean> geofencingEnabled = new MutableLiveData<>(GeofencingUtils.isGeofencingEnabled());
    // The name and icon step's effective time row: shown for an automation (a smart not run by
    // hand), with its period and its days as the smart being set up has them.
    public final LiveData<Boolean> showEffectiveTime = Transformations.map(smartInfoData,
            info -> info != null && (info.getTriggerSetting() == null || !info.getTriggerSetting().isManual()));
    public final LiveData<String> titleText = Transformations.map(smartInfoData,
            info -> ScheduleTimeFormat.describeEffectivePeriod(getApplication(), info));
    public final LiveData<String> nameText = Transformations.map(smartInfoData,
            info -> ScheduleTimeFormat.describeEffectiveDays(getApplication(), info));

    public ActionSetupViewModel(@NonNull Application application) {
        super(application);
        CloudContext cloudUser = AppContextHolder.getContext();
        smartRepository = (SmartRepository) PresenterProvider.providePresenter(cloudUser, SmartRepository.class);
        groupRepository = (GroupRepository) PresenterProvider.providePresenter(cloudUser, GroupRepository.class);
        clientManager = (TPIoTClientManager) PresenterProvider.providePresenter(cloudUser, TPIoTClientManager.class);
    }

    public void setConditionType(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setEditing(boolean editing) {
        this.editing = editing;
    }

    /** A smart not opened for editing (modes 3 and 4) is a new one. */
    public boolean isNewSmart() {
        return !editing;
    }

    public void setFromTemplate(boolean fromTemplate) {
        this.fromTemplate = fromTemplate;
    }

    public boolean isFromTemplate() {
        return fromTemplate;
    }

    public void setEditIndex(int editIndex) {
        this.editIndex = editIndex;
    }

    public SmartInfo getSmartInfo() {
        return smartInfo;
    }

    /** Keeps the edited smart; it is sent only by saveSmart / addSmart / submitSmartInfo. */
    public void updateSmartInfo(SmartInfo smartInfo) {
        this.smartInfo = smartInfo;
        smartInfoData.setValue(smartInfo);
    }

    public LiveData<SmartInfo> getSmartInfoData() {
        return smartInfoData;
    }

    /** Starts over with an empty smart. */
    public void resetSmartInfo() {
        this.smartInfo = new SmartInfo();
    }

    /** The smart whose details are shown next (a shortcut or automation picked from a list). */
    public void setDetailSmart(SmartInfo detailSmart) {
        this.detailSmart = detailSmart;
    }

    /** The smart the detail screen shows: the one picked for details, else the one being set up. */
    public SmartInfo getCurrentSmartInfo() {
        return detailSmart != null ? detailSmart : smartInfo;
    }

    public void setManualMode(boolean manualMode) {
        this.manualMode = manualMode;
    }

    public boolean isManualMode() {
        return manualMode;
    }

    public void setCondition(Byte condition) {
        this.condition = condition;
    }

    public Byte getCondition() {
        return condition;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public String getActionName() {
        return actionName;
    }

    public int getDelaySeconds() {
        return delaySeconds;
    }

    /** The delay of a smart's actions, read from its first group action; 0 when it has none. */
    public int getDelaySeconds(SmartInfo smartInfo) {
        LormeLor lormeLor = smartInfo == null ? null : smartInfo.getActionSetting();
        List<SmartGroupAction> groups = lormeLor == null ? null : lormeLor.getGroups();
        if (groups == null || groups.isEmpty()) {
            return 0;
        }
        return groups.get(0).getDelaySeconds();
    }

    /** Keeps the delay of the actions; edited is true when the user changed it. */
    public void updateDelay(int seconds, boolean edited) {
        this.delaySeconds = seconds;
        if (edited) {
            dirty = true;
        }
    }

    public void setDelayEnabled(boolean enabled) {
        delaySwitchChecked.setValue(enabled);
    }

    public LiveData<Boolean> getDelaySwitchChecked() {
        return delaySwitchChecked;
    }

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public void setActionsChanged(boolean actionsChanged) {
        this.actionsChanged = actionsChanged;
    }

    public LiveData<List<BaseALIoTDevice>> getDeviceListLiveData() {
        return clientManager.getDeviceListLiveData();
    }

    public LiveData<List<GroupInfo>> getGroupListLiveData() {
        return groupRepository.getGroupListLiveData();
    }

    /** The account's device with this id (a thing name), or null for an empty or unknown id. */
    public BaseALIoTDevice getDevice(String deviceId) {
        if (TextUtils.isEmpty(deviceId)) {
            return null;
        }
        return TPIoTClientManager.getDeviceById(deviceId);
    }

    public void setSelectedDevice(BaseALIoTDevice device) {
        this.selectedDevice = device;
    }

    /** The device the current trigger or action step works on. */
    public BaseALIoTDevice getBaseALIoTDevice() {
        return selectedDevice;
    }

    public ThingInfo getThingInfo(String deviceId) {
        return smartRepository.getThingInfo(deviceId);
    }

    public GroupInfo findGroup(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        return groupRepository.getGroup(groupId);
    }

    public void setSelectedGroup(GroupInfo groupInfo) {
        this.selectedGroup = groupInfo;
    }

    public GroupInfo getSelectedGroup() {
        return selectedGroup;
    }

    public void setReferSmart(SmartInfo referSmart) {
        this.referSmart = referSmart;
    }

    public SmartInfo getReferSmart() {
        return referSmart;
    }

    /**
     * Whether the edited smart's action on the refer smart enables it (action 1) or disables it;
     * null when the edited smart has no action on it yet.
     */
    public Boolean getReferSmartEnabled() {
        if (referSmart == null || smartInfo == null || smartInfo.getActionSetting() == null
                || smartInfo.getActionSetting().getSmarts() == null) {
            return null;
        }
        for (SmartReferAction action : smartInfo.getActionSetting().getSmarts()) {
            if (action != null && TextUtils.equals(action.getId(), referSmart.getId())) {
                return action.getAction() == 1;
            }
        }
        return null;
    }

    public SmartInfo findSmart(String smartId) {
        return smartRepository.getSmartInfo(smartId);
    }

    /** An automation holds at most 64 actions (devices, groups and smarts together). */
    public boolean isActionLimitReached(SmartInfo smartInfo) {
        LormeLor lormeLor = smartInfo == null ? null : smartInfo.getActionSetting();
        if (lormeLor == null) {
            return false;
        }
        int count = (lormeLor.getThings() == null ? 0 : lormeLor.getThings().size())
                + (lormeLor.getGroups() == null ? 0 : lormeLor.getGroups().size())
                + (lormeLor.getSmarts() == null ? 0 : lormeLor.getSmarts().size());
        return count > 64;
    }

    /** An account holds at most 128 smarts. */
    public boolean isSmartLimitReached() {
        List<SmartInfo> smarts = smartRepository.getSmartList();
        return smarts != null && smarts.size() >= 128;
    }

    public String getCurrentThingTriggerId() {
        return currentThingTriggerId;
    }

    public void setCurrentThingTriggerId(String thingTriggerId) {
        this.currentThingTriggerId = thingTriggerId;
    }

    public void setEditingScheduleIndex(int index) {
        this.editingScheduleIndex = index;
    }

    public int getEditingScheduleIndex() {
        return editingScheduleIndex;
    }

    public void setEditingTerminalIndex(int index) {
        this.editingTerminalIndex = index;
    }

    public int getEditingTerminalIndex() {
        return editingTerminalIndex;
    }

    /** A terminal trigger being added has no index yet. */
    public void setAddingTerminal(boolean adding) {
        if (adding) {
            editingTerminalIndex = -1;
        }
    }

    public void setEditingPlace(Place place) {
        this.editingPlace = place;
    }

    public Place getEditingPlace() {
        return editingPlace;
    }

    /** Whether the place trigger fires on arriving (ENTER) rather than on leaving. */
    public void setPlaceEnter(boolean placeEnter) {
        this.placeEnter = placeEnter;
    }

    public boolean isPlaceEnter() {
        return placeEnter;
    }

    public SingleLiveEvent<IoTDataWrapper<Integer>> getAddResult() {
        return addResult;
    }

    public SingleLiveEvent<IoTDataWrapper<Integer>> getUpdateResult() {
        return updateResult;
    }

    public SingleLiveEvent<IoTDataWrapper<Integer>> getDeleteResult() {
        return deleteResult;
    }

    /** Creates the smart in the cloud; the outcome comes on getAddResult (0, or the error code). */
    public void addSmart(SmartInfo smartInfo) {
        this.smartInfo = smartInfo;
        smartRepository.createSmart(smartInfo).subscribe(
                () -> addResult.postValue(new IoTDataWrapper<>(0)),
                t -> addResult.postValue(failure(t)));
    }

    /** Saves the changed smart (createSmart writes an existing id over); the outcome comes on getUpdateResult. */
    public void updateSmart(SmartInfo smartInfo) {
        this.smartInfo = smartInfo;
        smartRepository.createSmart(smartInfo).subscribe(
                () -> updateResult.postValue(new IoTDataWrapper<>(0)),
                t -> updateResult.postValue(failure(t)));
    }

    private static IoTDataWrapper<Integer> failure(Throwable t) {
        return new IoTDataWrapper<>(t instanceof IoTCloudException ? ((IoTCloudException) t).getCode() : -1, t);
    }

    /** Deletes the smart in the cloud; the outcome comes on getDeleteResult. */
    public void deleteSmart(SmartInfo smartInfo) {
        smartRepository.deleteSmart(smartInfo.getId()).subscribe(
                () -> deleteResult.postValue(new IoTDataWrapper<>(0)),
                t -> deleteResult.postValue(failure(t)));
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public SingleLiveEvent<Boolean> getPermissionCheck() {
        return permissionCheck;
    }

    public LiveData<Boolean> getTipState() {
        return tipState;
    }

    public void setShortcut(boolean shortcut) {
        this.shortcut = shortcut;
    }

    /** The thing actions of the smart being set up (empty when it has none). */
    public List<SmartThingAction> getActionList() {
        if (smartInfo == null || smartInfo.getActionSetting() == null || smartInfo.getActionSetting().getThings() == null) {
            return Collections.emptyList();
        }
        return smartInfo.getActionSetting().getThings();
    }

    public void setActionList(List<SmartThingAction> actions) {
        actionList.setValue(actions);
    }

    public boolean isLockedMode() {
        return lockedMode;
    }

    public void setLocalEdge(boolean localEdge) {
        this.localEdge = localEdge;
    }

    /** A local edge smart can be edited only while its edge device is known and online. */
    public boolean isEdgeEditable() {
        if (!localEdge) {
            return true;
        }
        BaseALIoTDevice edgeDevice = smartInfo == null ? null : getDevice(smartInfo.getLocalEdgeThingName());
        return edgeDevice != null && edgeDevice.isOnline();
    }

    /** Hands the smart being set up to the screen again, so it redraws from it. */
    public void refresh() {
        smartInfoData.setValue(smartInfo);
    }

    public void setTriggerEditing(boolean triggerEditing) {
        this.triggerEditing = triggerEditing;
    }

    public void setEditingTrigger(TriggerItem editingTrigger) {
        this.editingTrigger = editingTrigger;
    }

    public boolean isTriggerReadOnly() {
        return triggerReadOnly;
    }

    /**
     * Keeps the smart to save and answers on getPermissionCheck when a permission check is asked,
     * else on preSaveCheckFailed; the screen then adds or updates it.
     */
    public void saveSmart(SmartInfo smartInfo, boolean checkPermission) {
        this.smartInfo = smartInfo;
        if (checkPermission) {
            permissionCheck.setValue(false);
        } else {
            preSaveCheckFailed.setValue(false);
        }
    }

    /** Emits whether the effective-time reminder is to be shown after a save. */
    public Observable<Boolean> checkEffectiveRemind() {
        return Observable.just(effectiveRemindEnabled);
    }

    public void disableEffectiveRemind() {
        effectiveRemindEnabled = false;
    }

    private PatrolModeRepository getPatrolModeRepository(BaseALIoTDevice device) {
        return RepositoryLookup.forCameraDevice(TPIoTClientManager.getCameraDeviceContext(device.getDeviceIdMD5()), PatrolModeRepository.class);
    }

    /** Patrol mode can run on a camera once it has at least two enabled mark points. */
    public boolean isPatrolModeAvailable(BaseALIoTDevice device) {
        return getPatrolModeRepository(device).hasEnoughMarkPoints();
    }

    /** Fetches the camera's mark points, then emits whether patrol mode can run. */
    public Observable<Boolean> checkPatrolModeAvailable(BaseALIoTDevice device) {
        PatrolModeRepository repository = getPatrolModeRepository(device);
        return repository.fetchMarkPoints().map(points -> repository.hasEnoughMarkPoints());
    }

    public Boolean isPatrolEnabled(BaseALIoTDevice device) {
        return isPatrolModeAvailable(device);
    }

    /**
     * An action is supported when the device's thing model has the action's service and every
     * property the action sets.
     */
    public boolean isActionSupported(String thingModelId, SmartThingAction thing, String deviceId) {
        TPBaseDeviceContext<?> context = TPIoTClientManager.findDeviceContext(deviceId);
        ThingModel thingModel = context == null ? null : context.getThingModel();
        if (thingModel == null || thing == null) {
            return false;
        }
        if (thing.getService() != null && thingModel.getThingService(thing.getService().getServiceId()) == null) {
            return false;
        }
        if (thing.getStateDesired() != null) {
            for (String propertyId : thing.getStateDesired().keySet()) {
                if (thingModel.getThingProperty(propertyId) == null) {
                    return false;
                }
            }
        }
        return true;
    }

    public boolean isCareApplied() {
        return careApplied;
    }

    public boolean isDeviceFixed() {
        return fixedDevice != null;
    }

    public BaseALIoTDevice getFixedDevice() {
        return fixedDevice;
    }

    public Map<String, Object> getReferActionParam() {
        return referActionParam;
    }
}
