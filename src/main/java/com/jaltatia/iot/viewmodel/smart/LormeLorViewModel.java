/*
 * Turns the repository's smart list into an adapter item list and two filtered views, builds
 * readable action summaries, and forwards refresh, run and delete requests to repositories looked
 * up for the current cloud context. Each new smart list from SmartRepository goes through
 * rebuildItems, which splits entries into manual and automation lists, adds section headers and an
 * optional add item, and publishes everything. filterTriggerableSmarts runs on the same source.
 * Summary text comes from buildActionSummary, which asks the thing, group and refer-action helpers
 * for one line each and joins them. The items list is shared by rebuildItems and setShowAddItem,
 * which both edit it in place and republish the same instance.
 */
package com.jaltatia.iot.viewmodel.smart;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.jaltatia.iot.Utils.iot.DeviceIconUtils;
import com.jaltatia.iot.Utils.iot.GroupUtils;
import com.jaltatia.iot.cloud.bean.common.AsyncResult;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.cloud.bean.smart.common.SmartGroupAction;
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.iot.cloud.bean.smart.common.SmartReferAction;
import com.jaltatia.iot.cloud.bean.smart.common.SmartThingAction;
import com.jaltatia.iot.cloud.bean.thing.common.ThingInfo;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.iot.model.smart.AddSmartItem;
import com.jaltatia.iot.model.smart.SectionHeaderItem;
import com.jaltatia.iot.model.smart.LormeLorItem;
import com.jaltatia.iot.view.smart.utils.LormeLorTextUtils;
import com.jaltatia.iot.view.smart.utils.SmartDialogHelper;
import com.jaltatia.iot.view.smart.utils.SmartUtils;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libcloud.utils.SingleLiveEvent;
import com.jaltatia.libiotcloud.repository.CloudVideoRepository;
import com.jaltatia.libtapoiotnetwork.bean.velderix.params.LightingEffectData;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.common.result.RunShortCutResultBean;
import com.midetec.lorletec.model.CustomizedEffect;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.smart.LormeLorAvailability;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GroupRepository;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.SmartRepository;
import com.jaltatia.libtpnetwork.TPCloudNetwork.repository.LightingEffectRepository;
import com.jaltatia.libtpnetwork.enumerate.EnumSmartAvailability;

import appcontext.AppContextHolder;
import cloud.CloudContext;
import feature.FeatureCheck;
import velderix.effect.convert.LightingEffectMapper;
import app.login.presenter.PresenterProvider;
import io.reactivex.Completable;
import app.support.GsonUtils;
import app.util2.TextUtils2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LormeLorViewModel extends AndroidViewModel {

    private TPIoTClientManager clientManager;

    private SmartRepository smartRepository;

    private GroupRepository groupRepository;

    private LightingEffectRepository lightingEffectRepository;

    private CloudVideoRepository cloudVideoRepository;

    /**
     * Flat adapter list of section headers, LormeLorItem rows and at most one trailing
     * AddSmartItem. The same instance is posted to itemsLive every time, so a later rebuild clears
     * and refills the list observers already hold.
     */
    private List<Object> items = new ArrayList<>();

    /**
     * Filled only by rebuildItems, from smarts with a non-null trigger setting, split on isManual.
     * The getters return these live instances, not copies.
     */
    private List<SmartInfo> manualSmarts = new ArrayList<>();
    private List<SmartInfo> automationSmarts = new ArrayList<>();

    /**
     * showAddItem decides whether an AddSmartItem ends the item list. editing only masks
     * addEnabledState. noShortcuts records whether the last rebuild produced neither manual nor
     * automation rows.
     */
    private boolean showAddItem = false;
    private boolean noShortcuts = false;
    private boolean editing = false;

    /**
     * Fed from the repository's smart list through the source added in the constructor.
     * setShowAddItem also posts to it directly.
     */
    private MediatorLiveData<List<Object>> itemsLive = new MediatorLiveData<>();
    private SingleLiveEvent<List<SmartInfo>> automationsEvent = new SingleLiveEvent<>();
    private MediatorLiveData<List<SmartInfo>> triggerableSmartsLive = new MediatorLiveData<>();

    private SingleLiveEvent<List<SmartInfo>> manualSmartsEvent = new SingleLiveEvent<>();

    private SingleLiveEvent<RunShortCutResultBean> runResultEvent = new SingleLiveEvent<>();

    private MutableLiveData<Boolean> emptyAutomationState = new MutableLiveData<>();
    private MutableLiveData<Boolean> emptyManualState = new MutableLiveData<>();

    private MutableLiveData<Boolean> addEnabledState = new MutableLiveData<>();

    /**
     * Every repository and the client manager are looked up for the same cloud context. Both
     * mediators then subscribe to the repository's smart list, so each new list triggers a rebuild
     * and a trigger filter. MediatorLiveData observes its sources only while it has an active
     * observer itself.
     */
    public LormeLorViewModel(@NonNull Application application) {
        super(application);
        CloudContext cloudUser = AppContextHolder.getContext();
        smartRepository = (SmartRepository) PresenterProvider.providePresenter(cloudUser, SmartRepository.class);
        groupRepository = (GroupRepository) PresenterProvider.providePresenter(cloudUser, GroupRepository.class);
        clientManager = (TPIoTClientManager) PresenterProvider.providePresenter(cloudUser, TPIoTClientManager.class);
        lightingEffectRepository = (LightingEffectRepository) PresenterProvider.providePresenter(cloudUser, LightingEffectRepository.class);
        cloudVideoRepository = (CloudVideoRepository) PresenterProvider.providePresenter(cloudUser, CloudVideoRepository.class);

        // The raw Observer<List> cast lets the untyped repository LiveData feed methods that
        // expect List<SmartInfo>.
        itemsLive.addSource(smartRepository.getSmartListLiveData(), (Observer<List>) list -> rebuildItems(list));

        triggerableSmartsLive.addSource(smartRepository.getSmartListLiveData(), (Observer<List>) list -> filterTriggerableSmarts(list));
    }

    /**
     * Keeps smarts whose trigger setting has at least one terminal. For example, if one smart has
     * a null trigger setting, a second has an empty terminal list and a third has two terminals,
     * only the third is posted.
     */
    private void filterTriggerableSmarts(List<SmartInfo> smartInfos) {
        List<SmartInfo> filteredSmarts = new ArrayList<>();
        for (SmartInfo smartInfo : smartInfos) {
            if (smartInfo != null && smartInfo.getTriggerSetting() != null
                    && smartInfo.getTriggerSetting().getTerminals() != null
                    && smartInfo.getTriggerSetting().getTerminals().size() != 0) {
                filteredSmarts.add(smartInfo);
            }
        }
        // postValue hands the list to the main thread asynchronously, so observers may see it
        // after this method returns.
        triggerableSmartsLive.postValue(filteredSmarts);
    }

    private ThingInfo getThingInfo(String thingId) {
        return smartRepository.getThingInfo(thingId);
    }

    /**
     * Returns an empty string when the thing action describes to nothing, otherwise "device name:
     * description". The device name is resolved from the repository before the lighting check.
     */
    public String getThingActionSummary(SmartThingAction action, LormeLorTextUtils.ActionTextOptions baseOptions) {
        String value = LormeLorTextUtils.describeThingAction(action, null, baseOptions);
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        String deviceName = getThingActionName(action);
        String actionLine = formatActionLine(deviceName, value);
        // When hints are not suppressed and the desired state holds a custom lighting effect that
        // differs from the cached one, the hint string replaces the whole line.
        if (!baseOptions.isEffectHintSuppressed() && hasLightingEffectChanged(action.getStateDesired())) {
            return getApplication().getString(R.string.smart_action_lighting_effect_update_hint);
        }
        return actionLine;
    }

    /**
     * Name precedence: the referenced smart's current name, then the name stored on the action,
     * then the unknown-action string. A smart found in the repository overrides the stored name
     * even when its own name is empty, and that empty name then falls through to the unknown
     * string.
     */
    private String getLormeLorName(SmartReferAction action) {
        String nickname = action.getName();

        SmartInfo smartInfo = getSmartInfo(action.getId());
        if (smartInfo != null) {
            nickname = smartInfo.getName();
        }

        if (TextUtils2.isEmpty(nickname)) {
            nickname = getApplication().getString(R.string.common_unknown_action);
        }

        return nickname;
    }

    /**
     * When the group exists, its current name replaces the stored one and GroupUtils supplies a
     * default name for it. The unknown-group string is used only when the group is missing and the
     * stored name is empty.
     */
    private String getGroupActionName(SmartGroupAction action) {
        String nickname = action.getName();

        GroupInfo groupInfo = getGroupInfo(action.getId());
        if (groupInfo != null) {
            nickname = groupInfo.getName();
        }

        if (groupInfo != null) {
            nickname = GroupUtils.getGroupNameOrDefault(getApplication(), nickname);
        } else {
            if (TextUtils2.isEmpty(nickname)) {
                nickname = getApplication().getString(R.string.common_unknown_group);
            }
        }

        return nickname;
    }

    /**
     * Same precedence as groups: a known thing's nickname wins and DeviceIconUtils supplies a
     * default based on its device type. Only a missing thing with an empty stored nickname gets
     * the unknown-device string.
     */
    private String getThingActionName(SmartThingAction action) {
        String nickname = action.getNickname();
        ThingInfo thingInfo = getThingInfo(action.getThingName());
        if (thingInfo != null) {
            nickname = thingInfo.getNickname();
        }

        if (thingInfo != null) {
            nickname = DeviceIconUtils.getDefaultDeviceName(getApplication(), thingInfo.getDeviceType(), nickname);
        } else {
            if (TextUtils2.isEmpty(nickname)) {
                nickname = getApplication().getString(R.string.common_unknown_device);
            }
        }

        return nickname;
    }

    /**
     * Builds the bean from the async result, then overwrites its smart name with the current local
     * name when the smart is still known, and posts it as a one-shot event.
     */
    private void handleRunResult(AsyncResult asyncResult, String smartId) {
        RunShortCutResultBean resultBean = SmartUtils.buildRunShortCutResult(asyncResult, smartId);
        SmartInfo smartInfo = getSmartInfo(smartId);
        if (smartInfo != null) {
            resultBean.setSmartName(smartInfo.getName());
        }
        runResultEvent.postValue(resultBean);
    }

    /**
     * A cloud exception carries its own error code into the bean. Any other throwable is reported
     * with code -1.
     */
    private void handleRunError(Throwable t, String smartId) {
        if (t instanceof IoTCloudException) {
            IoTCloudException exception = (IoTCloudException) t;
            RunShortCutResultBean resultBean = new RunShortCutResultBean(smartId, exception.getCode());
            runResultEvent.postValue(resultBean);
        } else {
            runResultEvent.postValue(new RunShortCutResultBean(smartId, -1));
        }
    }


    /**
     * Returns false when lightingEffectData is null.
     */
    private boolean isLightingEffectChanged(LightingEffectData lightingEffectData) {
        if (lightingEffectData == null) {
            return false;
        }
        // Only custom effects (custom equal to 1) can count as changed. Until the customized
        // effects have been loaded, the answer is false, so no hint shows before the first fetch.
        if (lightingEffectData.custom != null && lightingEffectData.custom == 1) {
            if (lightingEffectRepository.getCustomizedEffectsLiveData().getValue() == null) {
                return false;
            }

            boolean changed;
            // Once the effects are loaded, an effect missing from the cache counts as changed. A
            // cached effect is mapped to LightingEffectData and compared with equals.
            CustomizedEffect effect = lightingEffectRepository.getCachedCustomizedEffect(lightingEffectData.id);
            if (effect != null) {
                LightingEffectData effectData = LightingEffectMapper.toLightingEffectData(effect);
                changed = !effectData.equals(lightingEffectData);
            } else {
                changed = true;
            }

            return changed;
        }
        return false;
    }

    private boolean hasLightingEffectChanged(Map stateDesired) {
        Object lightingEffectObject;

        if ((stateDesired == null) || (stateDesired.get("lighting_effect") == null)) {
            return false;
        }

        lightingEffectObject = stateDesired.get("lighting_effect");
        if (lightingEffectObject == null) {
            return false;
        }

        // The untyped map value is round-tripped through a Gson tree to get a typed
        // LightingEffectData.
        return isLightingEffectChanged(GsonUtils.fromJsonElement(GsonUtils.toJsonTree(lightingEffectObject), LightingEffectData.class));
    }

    /**
     * Produces "device: value". Joining a one-element array leaves the value unchanged, and a null
     * device name becomes empty, so (null, "On") gives ": On".
     */
    private String formatActionLine(String deviceName, String value) {
        return nonNullOrEmpty(deviceName, null) + ": " + TextUtils.join(", ", new String[]{value});
    }

    /**
     * Collects lines in a fixed order: thing actions, then group actions, then referenced smarts,
     * and joins them with " | ". emptyText is returned when smartInfo is null or when none of the
     * three lists has entries.
     */
    private String buildActionSummary(SmartInfo smartInfo, String emptyText) {
        if (smartInfo != null) {
            List<String> actionTextList = new ArrayList<>();
            List<SmartThingAction> actionList = smartInfo.getActionSetting().getThings();  // thing actions
            if (actionList != null && !actionList.isEmpty()) {
                // Thing lines have on/off text enabled and otherwise use default options. One
                // options object is shared by every thing action in the loop.
                LormeLorTextUtils.ActionTextOptions baseOptions = new LormeLorTextUtils.ActionTextOptions()
                        .setOnOffEnabled(true);
                for (SmartThingAction action : actionList) {
                    actionTextList.add(getThingActionSummary(action, baseOptions));
                }
            }

            List<SmartGroupAction> groupActionList = smartInfo.getActionSetting().getGroups(); // group actions
            if (groupActionList != null && !groupActionList.isEmpty()) {
                for (SmartGroupAction action : groupActionList) {
                    actionTextList.add(getGroupActionText(action));
                }
            }

            List<SmartReferAction> lormeLorList = smartInfo.getActionSetting().getSmarts(); // smart actions
            if (lormeLorList != null && !lormeLorList.isEmpty()) {
                for (SmartReferAction action : lormeLorList) {
                    actionTextList.add(getSmartReferText(action));
                }
            }

            if (!actionTextList.isEmpty()) {
                return joinActions(actionTextList);
            }
        }
        return emptyText;
    }

    /**
     * For example, ["A: On", "B: Off"] gives "A: On | B: Off", and a single entry is returned as
     * it is. buildActionSummary only calls this with a non-empty list.
     */
    private String joinActions(List<String> actionList) {
        if (actionList.size() == 0) {
            return null;
        }
        StringBuilder result = new StringBuilder(actionList.get(0));
        for (int i = 1; i < actionList.size(); i++) {
            result.append(" | ").append(actionList.get(i));
        }
        return result.toString();
    }

    /**
     * These adapters only reorder arguments so the run subscription can call handleRunResult and
     * handleRunError.
     */
    private void onRunSuccess(String smartId, AsyncResult result) {
        handleRunResult(result, smartId);
    }

    private void onRunFailure(String smartId, Throwable throwable) {
        handleRunError(throwable, smartId);
    }

    /**
     * Rebuilds all derived state on each repository emission. The shared lists are cleared first
     * so stale rows never survive. Smarts with a null trigger setting are skipped and appear in
     * neither section.
     */
    private void rebuildItems(List<SmartInfo> smartInfos) {
        items.clear();
        manualSmarts.clear();
        automationSmarts.clear();

        List<Object> manualItems = new ArrayList<>();
        List<Object> automationItems = new ArrayList<>();

        if (smartInfos != null) {
            for(SmartInfo smartInfo: smartInfos) {
                if (smartInfo != null && smartInfo.getTriggerSetting() != null) {
                    if (smartInfo.getTriggerSetting().isManual()) {
                        manualSmarts.add(smartInfo);
                        manualItems.add(new LormeLorItem(smartInfo));
                    } else {
                        automationSmarts.add(smartInfo);
                        automationItems.add(new LormeLorItem(smartInfo));
                    }
                }
            }
        }

        // A section gets its uppercase header at index 0 only when it has rows, so an empty
        // section shows nothing. Shortcuts always come before automations.
        if (!manualItems.isEmpty()) {
            manualItems.add(0, new SectionHeaderItem(getApplication().getString(R.string.smart_shortcut).toUpperCase()));
        }

        if (!automationItems.isEmpty()) {
            automationItems.add(0, new SectionHeaderItem(getApplication().getString(R.string.smart_automation).toUpperCase()));
        }

        items.addAll(manualItems);
        items.addAll(automationItems);

        // Clearing items removed any add item, so it is appended again from the current flag.
        if (showAddItem) {
            items.add(new AddSmartItem());
        }

        // setValue must run on the main thread. LiveData delivers the mediator source callback
        // there, so these states are set synchronously before the items are published.
        emptyAutomationState.setValue(automationSmarts.isEmpty());
        emptyManualState.setValue(manualSmarts.isEmpty());

        noShortcuts = manualItems.isEmpty() && automationItems.isEmpty();

        // The events carry the same list instances held in the fields, so the next rebuild mutates
        // what observers received.
        automationsEvent.setValue(automationSmarts);
        manualSmartsEvent.setValue(manualSmarts);
        itemsLive.setValue(items);
    }

    public LiveData getSmartsLive() {
        return smartRepository.getSmartListLiveData();
    }

    public MutableLiveData getNoShortcutSmartsLive() {
        return smartRepository.getNoShortcutLiveData();
    }

    public LiveData getLorleTecLive() {
        return lightingEffectRepository.getCustomizedEffectsLiveData();
    }

    /**
     * The stream is subscribed with no callbacks, so the caller gets no result or completion
     * signal from this method. The other refresh methods below work the same way.
     */
    public void refreshLorleTec() {
        lightingEffectRepository.fetchCustomizedEffects().subscribe();
    }

    public SingleLiveEvent getGroupsEvent() {
        return smartRepository.getGroupsEvent();
    }

    public LiveData getCloudVideosLive() {
        return cloudVideoRepository.getProductListLiveData();
    }

    public LiveData getSmartEventsLive() {
        return smartRepository.getSmartEventsLiveData();
    }

    public SingleLiveEvent getSmartEvent() {
        return smartRepository.getSmartEvent();
    }

    public SingleLiveEvent<RunShortCutResultBean> getRunResultEvent() {
        return runResultEvent;
    }

    public MutableLiveData getTriggerableSmartsLive() {
        return triggerableSmartsLive;
    }

    /**
     * Returns "" when the group action describes to nothing, otherwise "group name: description".
     * Unlike thing actions, group actions get no lighting-effect hint.
     */
    public String getGroupActionText(SmartGroupAction groupAction) {
        String value = LormeLorTextUtils.describeGroupAction(groupAction);
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        String deviceName = getGroupActionName(groupAction);
        return formatActionLine(deviceName, value);
    }

    public boolean isShowAddItem() {
        return showAddItem;
    }

    /**
     * Picks one of three strings. For a referenced automation, action 0 gives the disable text and
     * any other value gives the enable text. A manual smart, or one not found in the repository,
     * gets the run text. The resolved name fills the format argument.
     */
    public String getSmartReferText(SmartReferAction smartReferAction) {
        SmartInfo smartInfo = getSmartInfo(smartReferAction.getId());
        boolean isAutomation = smartInfo != null
                && smartInfo.getTriggerSetting() != null
                && !smartInfo.getTriggerSetting().isManual();

        String name = nonNullOrEmpty(getLormeLorName(smartReferAction), null);
        if (isAutomation && smartReferAction.getAction() == 0) {
            return getApplication().getString(R.string.smart_action_disable_automation, name);
        } else if (isAutomation && smartReferAction.getAction() != 0) {
            return getApplication().getString(R.string.smart_action_enable_automation2, name);
        } else {
            return getApplication().getString(R.string.smart_action_run_automation, name);
        }
    }

    /**
     * Looks up availability by the smart's id and delegates. smartInfo must be non-null here,
     * because its id is read before the null check in the delegate.
     */
    public String getLormeLorText(SmartInfo smartInfo) {
        LormeLorAvailability availability = smartRepository.getActionAvailability(smartInfo.getId());
        return getLormeLorTextWithAvailability(smartInfo, availability);
    }

    /**
     * The checks run in order. A null smart gives the invalid text. Smarts with a local edge thing
     * name skip the availability checks and are summarised directly. Otherwise, unavailable gives
     * the invalid text, partly available gives the some-invalid text, and only a fully available
     * smart gets the full summary.
     */
    public String getLormeLorTextWithAvailability(SmartInfo smartInfo, LormeLorAvailability availability) {
        String unknownText = getApplication().getString(R.string.smart_action_invalid_actions);

        if (smartInfo == null) {
            return unknownText;
        }

        // availability is not read on this path, so it must be non-null only for smarts without a
        // local edge thing name.
        if (SmartDialogHelper.hasLocalEdgeThingName(smartInfo)) {
            return buildActionSummary(smartInfo, unknownText);
        }

        if (!availability.isAvailable()) {
            return unknownText;
        }

        if (availability.getActionAvailability() == EnumSmartAvailability.PART_AVAILABLE) {
            return getApplication().getString(R.string.smart_action_some_actions_invalid);
        }

        return buildActionSummary(smartInfo, unknownText);
    }

    /**
     * A missing action or group gives the not-exist text, and a group without devices gives the
     * no-devices text. The description is computed before the device check but returned only when
     * the group has devices.
     */
    public String getGroupStatusText(SmartGroupAction groupAction, GroupInfo groupInfo) {
        if (groupAction == null || groupInfo == null) {
            return getApplication().getString(R.string.smart_action_group_not_exist);
        }

        String actionText = LormeLorTextUtils.describeGroupAction(groupAction);

        if (GroupUtils.getGroupDevices(groupInfo).isEmpty()) {
            return getApplication().getString(R.string.smart_action_group_no_devices);
        }

        return actionText;
    }

    /**
     * An empty or null id returns null without querying the repository.
     */
    public GroupInfo getGroupInfo(String groupId) {
        if (TextUtils.isEmpty(groupId)) {
            return null;
        }
        return groupRepository.getGroup(groupId);
    }

    public SmartInfo getSmartInfo(String smartId) {
        return smartRepository.getSmartInfo(smartId);
    }

    /**
     * Unlike getSmartReferText, a missing smart or trigger setting is reported as deleted. Manual
     * smarts get the run text; automations get disable for action 0 and enable otherwise.
     */
    public String getSmartRunText(SmartReferAction smartReferAction) {
        SmartInfo smartInfo = getSmartInfo(smartReferAction.getId());
        if (smartInfo != null && smartInfo.getTriggerSetting() != null) {
            if (smartInfo.getTriggerSetting().isManual()) {
                return getApplication().getString(R.string.smart_action_run);
            } else {
                if (smartReferAction.getAction() == 0) {
                    return getApplication().getString(R.string.smart_action_disable);
                } else {
                    return getApplication().getString(R.string.smart_action_enable);
                }
            }
        } else {
            return getApplication().getString(R.string.smart_action_has_been_deleted);
        }
    }

    /**
     * Describes the action against the live device state with on/off text. Unlike
     * getThingActionSummary, the lighting hint can never be suppressed and replaces the text
     * whenever a custom effect has changed.
     */
    public String getThingActionText(SmartThingAction thingAction, BaseALIoTDevice device) {
        String actionText = LormeLorTextUtils.describeThingAction(thingAction, device, new LormeLorTextUtils.ActionTextOptions()
                .setOnOffEnabled(true)
                .setUseDeviceState(true));
        if (thingAction != null &&
                hasLightingEffectChanged(thingAction.getStateDesired())) {
            return getApplication().getString(R.string.smart_action_lighting_effect_update_hint);
        }

        return actionText;
    }

    /**
     * Plain-text description that ignores device state. No lighting hint is applied.
     */
    public String getThingActionTextPlain(SmartThingAction thingAction, boolean onOffEnabled) {
        return LormeLorTextUtils.describeThingAction(thingAction, null, new LormeLorTextUtils.ActionTextOptions()
                .setUseDeviceState(false)
                .setOnOffEnabled(onOffEnabled)
                .setPlainText(true));
    }

    /**
     * Returns the client manager's current device list snapshot, or null if no value has been set
     * yet.
     */
    public List getDevices() {
        return (List) clientManager.getDeviceListLiveData().getValue();
    }

    /**
     * Linear search by device id, casting each element to BaseALIoTDevice. An empty id or a
     * missing list gives null, as does no match.
     */
    public BaseALIoTDevice findDeviceById(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        List devices = getDevices();
        if (devices == null) {
            return null;
        }
        for (Object obj : devices) {
            BaseALIoTDevice device = (BaseALIoTDevice) obj;
            if (id.equals(device.getDeviceId())) {
                return device;
            }
        }
        return null;
    }

    public boolean isSmartNameSaved(String smartId) {
        return smartRepository.isSmartNameSaved(smartId);
    }

    /**
     * Compares against the id stored under "new_smart_info" in shared preferences. A null smartId
     * never matches.
     */
    public boolean isNewSmart(String smartId) {
        String newSmartId = SP.getInstance().getString("new_smart_info", "");
        return smartId != null && smartId.equals(newSmartId);
    }

    public LormeLorAvailability getSmartAvailability(String smartId) {
        return smartRepository.getActionAvailability(smartId);
    }

    public void refreshSmarts() {
        smartRepository.fetchSmartList().subscribe();
    }

    public void refreshAutomations() {
        smartRepository.fetchAutomations(true).subscribe();
    }

    /**
     * Both cloud video refreshes run only when the feature check passes. They are independent
     * subscriptions, so neither waits for the other.
     */
    public void refreshCloudVideos() {
        if (FeatureCheck.isCloudVideoEnabled()) {
            cloudVideoRepository.refreshCloudVideoState().subscribe();
            cloudVideoRepository.refreshCloudVideoInfo().subscribe();
        }
    }

    public void refreshGroups() {
        groupRepository.refreshGroups().subscribe();
    }

    public List<SmartInfo> getAutomationSmarts() {
        return automationSmarts;
    }

    public MutableLiveData<Boolean> getEmptyAutomationState() {
        return emptyAutomationState;
    }

    public MutableLiveData<List<SmartInfo>> getAutomationsEvent() {
        return automationsEvent;
    }

    /**
     * Called by the automation lists' delete dialogs: deletes the smart. The result comes on
     * getGroupsEvent, so errors are not handled here.
     */
    public void runSmart(String smartId) {
        // Subscribing with explicit callbacks keeps an error from reaching RxJava's global error
        // handler.
        smartRepository.deleteSmart(smartId).subscribe(() -> {}, t -> {});
    }

    public Completable createSmart(SmartInfo newSmart) {
        return smartRepository.createSmart(newSmart);
    }

    public List<SmartInfo> getManualSmarts() {
        return manualSmarts;
    }

    public MutableLiveData<Boolean> getEmptyManualState() {
        return emptyManualState;
    }

    public MutableLiveData<List<SmartInfo>> getManualSmartsEvent() {
        return manualSmartsEvent;
    }

    public MutableLiveData<Boolean> getAddEnabledState() {
        return addEnabledState;
    }

    /**
     * Success and failure both end as a RunShortCutResultBean for smartId on runResultEvent. The
     * completion callback does nothing, and the casts adapt the untyped stream.
     */
    public void runSmartById(String smartId) {
        smartRepository.runShortcut(smartId).subscribe(
                result -> onRunSuccess(smartId, (AsyncResult) result),
                throwable -> onRunFailure(smartId, (Throwable) throwable),
                () -> {}
        );
    }

    /**
     * Updates the add item in place without a full rebuild. At most one trailing AddSmartItem is
     * removed and one is appended if requested, so repeated calls never duplicate it.
     */
    public void setShowAddItem(boolean addItem) {
        showAddItem = addItem;

        // Drop a trailing add item before adding it again
        int size = items.size();
        if (size > 0 && items.get(size - 1) instanceof AddSmartItem) {
            items.remove(size - 1);
        }

        if (showAddItem) {
            items.add(new AddSmartItem());
        }

        // Enabled only when the add item is shown and editing is off. postValue lets this be
        // called from any thread.
        addEnabledState.postValue(showAddItem && !editing);

        itemsLive.postValue(items);
    }

    /**
     * Maps null to an empty string and returns any other string as given; the second argument has
     * no effect on the result.
     */
    public String nonNullOrEmpty(String origin, String tail) {
        return origin != null ? origin : "";
    }

    public MediatorLiveData<List<Object>> getItemsLive() {
        return itemsLive;
    }

    /**
     * Only stores the flag. It reaches addEnabledState on the next setShowAddItem call.
     */
    public void setEditing(boolean editing) {
        this.editing = editing;
    }

}
