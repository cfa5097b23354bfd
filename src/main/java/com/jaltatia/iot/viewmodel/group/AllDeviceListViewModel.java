/*
 * Keeps a live copy of the current home's device list and answers device, group and room lookups
 * for screens that build a new group. Both the client manager and the group repository come from
 * the app context that is current when the ViewModel is built. The device list mirror is filled by
 * an observer that forwards each list the client manager publishes, and createGroup reports its
 * outcome only through the result LiveData, so callers observe that rather than a return value.
 */
package com.jaltatia.iot.viewmodel.group;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;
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

import java.util.List;

/**
 * Mirrors the client manager device list and reports group creation outcomes as integer codes.
 */
public class AllDeviceListViewModel extends AndroidViewModel {

    private TPIoTClientManager clientManager;
    private GroupRepository groupRepository;

    /**
     * Raw-typed mediator that holds whatever device list the client manager last published,
     * including null.
     */
    private MediatorLiveData deviceList = new MediatorLiveData<List<BaseALIoTDevice>>();
    /**
     * Carries createGroup outcomes: 0 on success, 15016 when the cloud reports that code, 1 for
     * every other failure.
     */
    private MutableLiveData resultState = new MutableLiveData<Integer>();

    public AllDeviceListViewModel(@NonNull Application application) {
        super(application);

        // Collaborators are taken from the context current at construction time, so a ViewModel
        // keeps using them even if the current context later changes.
        CloudContext actionCallback = AppContextHolder.getCurrent();
        clientManager = PresenterProvider.providePresenter(actionCallback, TPIoTClientManager.class);
        groupRepository = PresenterProvider.providePresenter(actionCallback, GroupRepository.class);

        deviceList.addSource(clientManager.getDeviceListLiveData(), new Observer<List<BaseALIoTDevice>>() {
            @Override
            public void onChanged(@Nullable List<BaseALIoTDevice> value) {
                // postValue hands the value to the main thread, so several lists arriving before
                // it runs collapse into the last one.
                deviceList.postValue(value);
            }
        });
    }

    public MediatorLiveData getDeviceList() {
        return deviceList;
    }

    public List<GroupInfo> getGroups() {
        // Returns the repository's current snapshot, which is null until a group list has been
        // loaded.
        return groupRepository.getGroupListLiveData().getValue();
    }

    public BaseALIoTDevice getDevice(String thingName) {
        // Devices are keyed by the MD5 hex of their thing name, so the lookup hashes first; it
        // returns null for unknown things.
        String deviceId = Codec.md5Hex(thingName);
        return clientManager.findDeviceById(deviceId);
    }

    public MutableLiveData getResultLiveData() {
        return resultState;
    }

    public String getCurrentGroupId() {
        // Falls back to "default" both when there is no current home and when the home has a null
        // id.
        String id = clientManager.getCurrentHome() != null ? clientManager.getCurrentHome().getId() : null;
        return id == null ? "default" : id;
    }

    public List getRooms7() {
        // Returns null rather than an empty list when no home is selected.
        if (clientManager.getCurrentHome() != null) {
            return clientManager.getCurrentHome().getRooms();
        }

        return null;
    }

    public void createGroup(GroupInfo group){
        // The chain is subscribed here and the outcome is delivered only through resultState.
        groupRepository.createGroup(group)
                .doOnComplete(new Action() {
                    @Override
                    public void run() {
                        resultState.postValue(0);
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable t) throws Exception {
                        // Only an IoTCloudException with code 15016 is passed through: code 15016
                        // posts 15016, code 500 posts 1, and a network exception of any other type
                        // posts 1.
                        if(t instanceof IoTCloudException){
                            int code = ((IoTCloudException) t).getCode();
                            if(code == 15016){
                                resultState.postValue(15016);
                                return;
                            }
                        }
                        resultState.postValue(1);
                    }
                })
                .subscribe();

    }
}
