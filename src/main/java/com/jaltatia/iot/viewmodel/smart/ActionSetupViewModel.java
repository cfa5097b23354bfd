package com.jaltatia.iot.viewmodel.smart;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.cloud.bean.smart.common.LormeLor;
import com.jaltatia.iot.cloud.bean.smart.common.Place;
import com.jaltatia.iot.cloud.bean.smart.common.SmartGroupAction;
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.iot.cloud.bean.smart.common.SmartReferAction;
import com.jaltatia.iot.cloud.bean.thing.common.ThingInfo;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libcloud.utils.SingleLiveEvent;
import com.jaltatia.libtapoiotnetwork.bean.common.IoTDataWrapper;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.base.RepositoryLookup;
import com.jaltatia.libtapocameraapi.repo.PatrolModeRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GroupRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.SmartRepository;

import appcontext.AppContextHolder;
import cloud.CloudContext;
import app.login.presenter.PresenterProvider;

import java.util.List;
import io.reactivex.Observable;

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

    /**
     * Whether the camera has a patrol set up, that is at least two enabled marked positions; the
     * positions are fetched from the device first.
     */
    public Observable<Boolean> checkPatrolModeSet(BaseALIoTDevice device) {
        PatrolModeRepository repository = RepositoryLookup.forCameraDeviceId(device.getDeviceIdMD5(), PatrolModeRepository.class);
        return repository.fetchMarkPoints().map(markPoints -> repository.hasEnoughMarkPoints());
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
}
