/*
 * Edits group membership and resolves thing names to known devices for a group's device list
 * screen. A mirror of the repository's group list is kept in groupList, while addDevices and
 * removeDevices push their outcomes into separate LiveData (an integer code and a boolean). Thing
 * names are turned into device ids by MD5 hashing and looked up in the client manager, so devices
 * the client manager does not know are silently left out of every result.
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
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;
import com.jaltatia.libtpnetwork.IoTNetwork.TPIoTClientManager;
import com.jaltatia.libtpnetwork.IoTNetwork.repository.GroupRepository;

import cloud.CloudContext;

import app.util2.Codec;

import context.AppContextHolder;

import app.login.presenter.PresenterProvider;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class DeviceListViewModel extends AndroidViewModel {

    /**
     * Raw-typed mediator; callers read it as a list of GroupInfo, since that is what the
     * repository source supplies.
     */
    private MediatorLiveData groupList = new MediatorLiveData<List<BaseALIoTDevice>>();
    /**
     * true after removeDevices completes, false after any error.
     */
    private MediatorLiveData saveResult = new MediatorLiveData<Boolean>();
    /**
     * addDevices outcome: 0 on success, 15017 when the cloud returns that code, 1 for any other
     * failure.
     */
    private MediatorLiveData groupDevices = new MediatorLiveData<Integer>();
    private TPIoTClientManager clientManager;
    private GroupRepository groupRepository;

    public DeviceListViewModel(@NonNull Application application) {
        super(application);
        CloudContext actionCallback = AppContextHolder.getCurrent();
        clientManager = PresenterProvider.providePresenter(actionCallback, TPIoTClientManager.class);
        groupRepository = PresenterProvider.providePresenter(actionCallback, GroupRepository.class);

        // This feeds the group list into groupList despite the generic type declared on the field.
        groupList.addSource(groupRepository.getGroupListLiveData(), new Observer<List<GroupInfo>>() {
            @Override
            public void onChanged(@Nullable List<GroupInfo> value) {
                groupList.postValue(value);
            }
        });
    }

    private BaseALIoTDevice getDevice(String thingName) {
        // Device ids are the MD5 hex of the thing name; null means the client manager has no such
        // device.
        String deviceId = Codec.md5Hex(thingName);
        return clientManager.findDeviceById(deviceId);
    }


    public void removeDevices(String groupId, List<String> thingNames) {
        // Both callbacks are given to subscribe, so removal errors are consumed here and surface
        // only as false.
        groupRepository.removeThings(groupId, thingNames)
                .subscribe(new Action() {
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

    public void addDevices(String groupId, List<String> thingNames) {
        groupRepository.addThings(groupId, thingNames)
                .subscribe(new Action() {
                    @Override
                    public void run() {
                        groupDevices.postValue(0);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        // Examples: IoTCloudException with code 15017 posts 15017; the same
                        // exception with another code, or any other Throwable, posts 1.
                        if(t instanceof IoTCloudException){
                            int code = ((IoTCloudException) t).getCode();
                            if(code == 15017){
                                groupDevices.postValue(15017);
                                return;
                            }
                        }
                        groupDevices.postValue(1);

                    }
                });
    }

    public MediatorLiveData getGroupDevicesLiveDataFor(){
        return groupDevices;
    }

    public List getAllDevicesValue() {
        // Current snapshot only; it is null before the client manager publishes a list.
        return (List) clientManager.getDeviceListLiveData().getValue();
    }

    /**
     * Keeps the order of the input and drops names with no known device; a null or empty input
     * yields an empty list, never null.
     */
    public List<BaseALIoTDevice> resolveDevices(List<String> thingNames) {
        List devices = new ArrayList<BaseALIoTDevice>();
        if (thingNames != null && !thingNames.isEmpty()) {
            for (String thingName : thingNames) {
                BaseALIoTDevice device = getDevice(thingName);
                if (device != null) {
                    devices.add(device);
                }
            }
        }
        return devices;
    }


    /**
     * Counts group things that are non-empty and resolve to a known device. Example: names ["a",
     * "", "b"] where only "a" is known gives 1; a name listed twice is counted twice.
     */
    public int countDevices(GroupInfo groupInfo) {
        if(groupInfo == null){
            return 0;
        }

        // This local list shadows the groupDevices field; the field is not touched here.
        List<BaseALIoTDevice> groupDevices = new ArrayList<BaseALIoTDevice>();

        List<String> thingNames = groupInfo.getThingNames();
        if (thingNames != null) {
            for (String thingName : thingNames) {
                if (!TextUtils.isEmpty(thingName)) {
                    BaseALIoTDevice device = getDevice(thingName);
                    if (device != null) {
                        groupDevices.add(device);
                    }
                }
            }
        }

        return groupDevices.size();
    }

    public MediatorLiveData getGroupListLiveData(){
        return groupList;
    }

    public MediatorLiveData getSaveResultLiveData() {
        return saveResult;
    }
}
