/*
 * Lists groups and filters them for a chosen device, and saves group membership changes. A mirror
 * of the repository's group list lives in groupList, and updateGroupThings reports its outcome as
 * true or false in saveResult. getGroupsForDevice and filterGroupsByThing are opposites: the first
 * returns groups a device could join, the second the groups that already contain a thing, and both
 * return their result sorted by HomeGroupSorter.
 */
package com.jaltatia.iot.viewmodel.group;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.Observer;

import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.cloud.bean.group.common.GroupThingsInfo;
import com.jaltatia.iot.viewmodel.home.HomeGroupSorter;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GroupRepository;

import cloud.CloudContext;

import app.util2.Codec;

import context.AppContextHolder;

import app.util5.GroupInfoUtils;

import app.login.presenter.PresenterProvider;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GroupListViewModel extends AndroidViewModel {

    private TPIoTClientManager clientManager;
    private GroupRepository groupRepository;

    /**
     * Raw-typed mediator holding the repository's latest group list, null included.
     */
    private MediatorLiveData groupList = new MediatorLiveData<List<GroupInfo>>();
    private MediatorLiveData saveResult = new MediatorLiveData<Boolean>();

    public GroupListViewModel(@NonNull Application application) {
        super(application);
        CloudContext actionCallback = AppContextHolder.getCurrent();
        clientManager = PresenterProvider.providePresenter(actionCallback, TPIoTClientManager.class);
        groupRepository = PresenterProvider.providePresenter(actionCallback, GroupRepository.class);
        groupList.addSource(groupRepository.getGroupListLiveData(), new Observer<List<GroupInfo>>() {
            @Override
            public void onChanged(@Nullable List<GroupInfo> value) {
                groupList.postValue(value);
            }
        });
    }

    public MediatorLiveData getGroupListLiveData() {
        return groupList;
    }


    public MediatorLiveData getSaveResultLiveData() {
        return saveResult;
    }

    public void updateGroupThings(GroupThingsInfo thingInfo, List<String> thingNames) {
        // The thing names go first and the group info second; the two callbacks post true or false
        // to saveResult.
        groupRepository.updateGroupThings(thingNames, thingInfo)
                .H(new Action() {
                    @Override
                    public void run() {
                        saveResult.postValue(true);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        saveResult.postValue(false);
                    }
                });
    }

    public boolean hasGroupsForDevice(String thingName) {
        // True when at least one group exists that the device could be added to.
        return !getGroupsForDevice(thingName).isEmpty();
    }

    // Groups the device is not yet part of and whose energy type matches the device.
    public List<GroupInfo> getGroupsForDevice(String selectedDeviceId) {
        List<GroupInfo> containGroupList = new ArrayList<>();
        // An empty or null name returns an empty list, never null.
        if(TextUtils.isEmpty(selectedDeviceId)){
            return containGroupList;
        }
        // The parameter is a thing name; it is hashed to find the device, while group membership
        // is checked with the raw name.
        BaseALIoTDevice device = clientManager.findDeviceById(Codec.md5Hex(selectedDeviceId));
        if(device == null){
            return containGroupList;
        }

        List<GroupInfo> groupList = groupRepository.getGroupList();
        if (groupList != null && !groupList.isEmpty()) {
            Iterator<GroupInfo> iterator = groupList.iterator();
            while (iterator.hasNext()) {
                GroupInfo group = iterator.next();
                List<String> thingNames = group.getThingNames();
                // Groups with no things, or whose things do not include this name, are candidates.
                if (thingNames == null || thingNames.isEmpty() || !thingNames.contains(selectedDeviceId)) {
                    // Energy devices match only TRV groups and other devices only non-TRV groups.
                    // Example: an energy device outside a TRV group is kept, but outside a normal
                    // group it is not.
                    if (device.isEnergy() == GroupInfoUtils.isTrvGroup(group)) {
                        containGroupList.add(group);
                    }
                }
            }
        }

        // Sorted in place before being returned.
        HomeGroupSorter.sort(containGroupList);

        return containGroupList;
    }

    public List<GroupInfo> filterGroupsByThing(List<GroupInfo> groupInfoList, String thingName) {
        // Returns null, not an empty list, for a null list or empty name; an empty list means no
        // group contains the thing.
        if(groupInfoList == null || TextUtils.isEmpty(thingName)){
            return null;
        }

        List<GroupInfo> displayGroupList = new ArrayList<>();
        for (GroupInfo group : groupInfoList) {
            // Null groups are skipped, and the list keeps the input's groups, sorted by
            // HomeGroupSorter.
            if (group != null) {
                List<String> thingNames = group.getThingNames();
                if (thingNames != null && thingNames.contains(thingName)) {
                    displayGroupList.add(group);
                }
            }
        }

        HomeGroupSorter.sort(displayGroupList);

        return displayGroupList;

    }
}
