/*
 * Keeps the account's device groups in one LiveData list, filled by paging through the cloud group
 * list, and sends group edits to the cloud through the group API. Each cloud call first takes a
 * URL from getSchedulerObservable and runs on the io scheduler. Methods that return a Completable
 * do nothing until subscribed, while the device-state setters subscribe on their own and drop
 * errors. Most edits change the held GroupInfo objects in place once the call completes and post
 * the list again to notify observers. One SingleGroupRepository per group id is also kept here
 * until removeGroupRecord drops it.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.JsonElement;
import com.jaltatia.iot.cloud.api.GroupApi;
import com.jaltatia.iot.cloud.bean.common.PageListResult;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.cloud.bean.group.params.GroupThingGroupListParams;
import com.jaltatia.iot.cloud.bean.group.params.GroupThingListParams;
import com.jaltatia.iot.cloud.repository.AbstractIoTCloudRepository;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.AutoLightBean;
import com.jaltatia.libtapoiotnetwork.bean.colorbulb.LightStateBean;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.group.GroupLightingEffectBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.support.GsonUtils;
import cloud.CloudContext;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** The account's device groups as last read from the cloud, for the screens that list them. */
public class GroupRepository extends AbstractIoTCloudRepository {
    /**
     * Groups asked for per page. For a total of 120, pages 0 and 1 bring 50 each, and page 2
     * brings 20, which ends the read.
     */
    private static final int PAGE_SIZE = 50;

    private final GroupApi groupApi;
    private final MutableLiveData<List<GroupInfo>> groupListLiveData = new MutableLiveData<>();
    /**
     * Read and written only inside the synchronized getSingleGroupRepository and
     * removeGroupRecord; entries stay until removeGroupRecord.
     */
    private final Map<String, SingleGroupRepository> singleGroupRepositories = new HashMap<>();

    public GroupRepository(CloudContext context) {
        super(context);
        groupApi = (GroupApi) context.getApiFactory().create(GroupApi.class);
    }

    public LiveData<List<GroupInfo>> getGroupListLiveData() {
        return groupListLiveData;
    }

    public Completable refreshGroups() {
        // A new accumulator is made for each URL emitted, so repeated refreshes never add to an
        // earlier read; the whole list is posted once, after the last page.
        return getSchedulerObservable()
                .flatMap(url -> fetchGroups((String) url, 0, new ArrayList<>()))
                .doOnNext(groups -> groupListLiveData.postValue((List<GroupInfo>) groups))
                .ignoreElements()
                .subscribeOn(Schedulers.io());
    }

    /**
     * Recursive: each page is appended to collected and the next page is requested from the same
     * URL, so pages are read one after another, in order.
     */
    private Observable<List<GroupInfo>> fetchGroups(String url, int page, List<GroupInfo> collected) {
        return groupApi.getGroupList(url, page, PAGE_SIZE).flatMap(result -> {
            List<GroupInfo> data = ((PageListResult<GroupInfo>) result).getData();
            if (data != null) {
                collected.addAll(data);
            }
            // Paging goes on only while the page had items and fewer than the server's total are
            // held, so a null or empty page ends it even if the total was never reached. With a
            // total of 50, one full page gives 50 < 50 false, and no second request is made.
            boolean more = data != null && !data.isEmpty() && collected.size() < result.getTotal();
            return more ? fetchGroups(url, page + 1, collected) : Observable.just(collected);
        });
    }

    /** Drops deleted devices from the groups held here once the cloud has let them go. */
    public void removeDevicesFromGroups(List<String> deviceIds) {
        List<GroupInfo> groups = groupListLiveData.getValue();
        if (groups == null || deviceIds == null || deviceIds.isEmpty()) {
            return;
        }
        // The groups are changed in place, not copied, and the same list is posted again.
        for (GroupInfo group : groups) {
            if (group.getThingNames() != null) {
                group.getThingNames().removeAll(deviceIds);
            }
        }
        groupListLiveData.postValue(groups);
    }

    /** The group with this id among those last read, or null. */
    public GroupInfo getGroup(String groupId) {
        List<GroupInfo> groups = groupListLiveData.getValue();
        if (groups == null || groupId == null) {
            return null;
        }
        for (GroupInfo group : groups) {
            if (groupId.equals(group.getId())) {
                return group;
            }
        }
        return null;
    }

    public Completable setGroupName(String groupId, String name) {
        GroupInfo update = new GroupInfo();
        update.setName(name);
        // Only the name is sent; the held group changes after the cloud accepts it, and not at all
        // if that group was never read.
        return updateGroup(groupId, update).doOnComplete(() -> {
            GroupInfo group = getGroup(groupId);
            if (group != null) {
                group.setName(name);
                groupListLiveData.postValue(groupListLiveData.getValue());
            }
        });
    }

    /** Moves the group to a room of a family. */
    public Completable updateGroupRoom(String groupId, String familyId, String roomId) {
        GroupInfo update = new GroupInfo();
        update.setFamilyId(familyId);
        update.setRoomId(roomId);
        return updateGroup(groupId, update).doOnComplete(() -> {
            GroupInfo group = getGroup(groupId);
            if (group != null) {
                group.setFamilyId(familyId);
                group.setRoomId(roomId);
                groupListLiveData.postValue(groupListLiveData.getValue());
            }
        });
    }

    /**
     * The held list is left alone if the delete fails.
     */
    public Completable deleteGroup(String groupId) {
        return getSchedulerObservable()
                .flatMapCompletable(url -> groupApi.deleteGroups((String) url, groupId))
                .doOnComplete(() -> {
                    List<GroupInfo> groups = groupListLiveData.getValue();
                    GroupInfo group = getGroup(groupId);
                    if (groups != null && group != null) {
                        // A copy is posted without the group. Since postValue applies the value
                        // later on the main thread, a getGroup made right after can still find the
                        // deleted group.
                        List<GroupInfo> left = new ArrayList<>(groups);
                        left.remove(group);
                        groupListLiveData.postValue(left);
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /**
     * The list is read again after creating, and an error in that read is swallowed, so the
     * returned Completable fails only when the create itself fails.
     */
    public Completable createGroup(GroupInfo group) {
        return getSchedulerObservable()
                .flatMapCompletable(url -> groupApi.createGroup((String) url, group))
                .andThen(refreshGroups().onErrorComplete())
                .subscribeOn(Schedulers.io());
    }

    /** Turns the devices of the group on or off. */
    public void setGroupOn(String groupId, boolean on) {
        // Fire and forget: the call subscribes itself, errors are dropped, and the held group is
        // not changed.
        setStateDesired(groupId, "device_on", on);
    }

    public void setBrightness(String groupId, int brightness) {
        setStateDesired(groupId, "brightness", brightness);
    }

    public void setColorTemp(String groupId, int colorTemp) {
        setStateDesired(groupId, "color_temp", colorTemp);
    }

    /** Saves the group's presets (a preset bean as JSON) with the group. */
    public Completable updatePresets(String groupId, JsonElement presets) {
        GroupInfo update = new GroupInfo();
        update.setPresets(presets);
        // Only the cloud copy changes; the held GroupInfo keeps its old presets.
        return updateGroup(groupId, update);
    }

    /** Sets the light state (the device keys of its fields) on all devices of the group. */
    public void setLightState(String groupId, LightStateBean lightState) {
        // The bean goes through a JSON tree into a map, so each field as serialized becomes one
        // state key in a single request.
        Map<String, Object> state = GsonUtils.fromJsonElement(GsonUtils.toJsonTree(lightState), Map.class);
        setStateDesired(groupId, state);
    }

    /** Sets the lighting effect, with the light state that goes with it, on all devices of the group. */
    public Completable updateGroupLightingEffect(String groupId, GroupLightingEffectBean effect) {
        // Unlike setLightState, this returns the Completable, so the caller subscribes and sees a
        // failed update.
        LightStateBean lightState = new LightStateBean(effect.getParams());
        lightState.setLightingEffectData(effect.getData());
        GroupInfo update = new GroupInfo();
        update.setStateDesired(GsonUtils.fromJsonElement(GsonUtils.toJsonTree(lightState), Map.class));
        return updateGroup(groupId, update);
    }

    public void setAutoLight(String groupId, AutoLightBean autoLight) {
        setStateDesired(groupId, "auto_light", autoLight);
    }

    /** Marks the groups as the account's common (default) groups or not. */
    public Completable setGroupsFlag(List<String> groupIds, boolean common) {
        // One request carries every id, and the flag is set in the same request.
        GroupInfo update = new GroupInfo();
        update.setCommon(common);
        return getSchedulerObservable()
                .flatMapCompletable(url -> groupApi.updateGroups((String) url, groupIds, update))
                .doOnComplete(() -> {
                    for (String groupId : groupIds) {
                        GroupInfo group = getGroup(groupId);
                        if (group != null) {
                            group.setCommon(common);
                        }
                    }
                    // Posted even when none of the ids is held here.
                    groupListLiveData.postValue(groupListLiveData.getValue());
                })
                .subscribeOn(Schedulers.io());
    }

    public Completable addThings(String groupId, List<String> thingNames) {
        // The add call takes a list of group ids, so the one group is wrapped in a single-element
        // list.
        GroupThingGroupListParams params = new GroupThingGroupListParams(Collections.singletonList(groupId), thingNames);
        return getSchedulerObservable()
                .flatMapCompletable(url -> groupApi.addThings((String) url, params))
                .doOnComplete(() -> {
                    GroupInfo group = getGroup(groupId);
                    // A held group with no thing-name list is left unchanged, even though the
                    // cloud call succeeded.
                    if (group != null && group.getThingNames() != null) {
                        group.getThingNames().addAll(thingNames);
                        groupListLiveData.postValue(groupListLiveData.getValue());
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    public Completable removeThings(String groupId, List<String> thingNames) {
        return getSchedulerObservable()
                .flatMapCompletable(url -> groupApi.deleteThings((String) url, groupId, new GroupThingListParams(thingNames)))
                .doOnComplete(() -> {
                    GroupInfo group = getGroup(groupId);
                    // As in addThings, only a held group that already has a thing-name list is
                    // updated.
                    if (group != null && group.getThingNames() != null) {
                        group.getThingNames().removeAll(thingNames);
                        groupListLiveData.postValue(groupListLiveData.getValue());
                    }
                })
                .subscribeOn(Schedulers.io());
    }

    /** The repository of the settings of one group's devices, kept for the group until removed. */
    public synchronized SingleGroupRepository getSingleGroupRepository(String groupId) {
        // Made on the first request for an id; later calls return the same instance until
        // removeGroupRecord.
        SingleGroupRepository repository = singleGroupRepositories.get(groupId);
        if (repository == null) {
            repository = new SingleGroupRepository(context, groupId);
            singleGroupRepositories.put(groupId, repository);
        }
        return repository;
    }

    /** Drops the settings kept for the group, so the next screen reads them afresh. */
    public synchronized void removeGroupRecord(String groupId) {
        SingleGroupRepository repository = singleGroupRepositories.remove(groupId);
        if (repository != null) {
            // Work still pending in the dropped repository is cancelled, so it cannot finish after
            // the group is forgotten.
            repository.cancelPending();
        }
    }

    /** Asks the group service to set one device state on all devices of the group. */
    private void setStateDesired(String groupId, String key, Object value) {
        Map<String, Object> state = new HashMap<>();
        // A one-entry state, for example brightness 40 gives the map with just that one key.
        state.put(key, value);
        setStateDesired(groupId, state);
    }

    private void setStateDesired(String groupId, Map<String, Object> state) {
        GroupInfo update = new GroupInfo();
        update.setStateDesired(state);
        // Subscribed here, with any error turned into completion, so callers never learn whether
        // the state was set.
        updateGroup(groupId, update).onErrorComplete().subscribe();
    }

    /**
     * Each single-group update goes through updateGroups with a one-element id list and runs only
     * when subscribed.
     */
    private Completable updateGroup(String groupId, GroupInfo update) {
        return getSchedulerObservable()
                .flatMapCompletable(url -> groupApi.updateGroups((String) url, Collections.singletonList(groupId), update))
                .subscribeOn(Schedulers.io());
    }
}
