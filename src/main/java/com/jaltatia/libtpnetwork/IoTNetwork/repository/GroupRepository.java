package com.jaltatia.libtpnetwork.IoTNetwork.repository;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jaltatia.iot.cloud.api.GroupApi;
import com.jaltatia.iot.cloud.bean.common.PageListResult;
import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.iot.cloud.repository.AbstractIoTCloudRepository;

import java.util.ArrayList;
import java.util.List;

import cloud.CloudContext;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/** The account's device groups as last read from the cloud, for the screens that list them. */
public class GroupRepository extends AbstractIoTCloudRepository {
    private static final int PAGE_SIZE = 50;

    private final GroupApi groupApi;
    private final MutableLiveData<List<GroupInfo>> groupListLiveData = new MutableLiveData<>();

    public GroupRepository(CloudContext context) {
        super(context);
        groupApi = (GroupApi) context.getApiFactory().create(GroupApi.class);
    }

    public LiveData<List<GroupInfo>> getGroupListLiveData() {
        return groupListLiveData;
    }

    public Completable refreshGroups() {
        return getSchedulerObservable()
                .flatMap(url -> fetchGroups((String) url, 0, new ArrayList<>()))
                .doOnNext(groups -> groupListLiveData.postValue((List<GroupInfo>) groups))
                .ignoreElements()
                .subscribeOn(Schedulers.io());
    }

    private Observable<List<GroupInfo>> fetchGroups(String url, int page, List<GroupInfo> collected) {
        return groupApi.getGroupList(url, page, PAGE_SIZE).flatMap(result -> {
            List<GroupInfo> data = ((PageListResult<GroupInfo>) result).getData();
            if (data != null) {
                collected.addAll(data);
            }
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
        for (GroupInfo group : groups) {
            if (group.getThingNames() != null) {
                group.getThingNames().removeAll(deviceIds);
            }
        }
        groupListLiveData.postValue(groups);
    }
}
