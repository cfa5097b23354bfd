package com.jaltatia.libtpnetwork.IoTNetwork.repository;

import androidx.lifecycle.MutableLiveData;

import com.jaltatia.cloud.bean.push.NotificationMsgBean;
import com.jaltatia.cloud.bean.push.SilentModeRule;
import com.jaltatia.cloud.bean.push.params.SilentModeGetParams;
import com.jaltatia.cloud.bean.push.params.SubscribeItemParams;
import com.jaltatia.cloud.bean.push.params.UnsubscribeMsgParams;
import com.jaltatia.iot.cloud.api.IoTMessagePushApi;
import com.jaltatia.iot.cloud.bean.push.params.IoTSubscribeMsgParams;
import com.jaltatia.iot.cloud.repository.AbstractIoTCloudRepository;
import com.jaltatia.libiotcloud.bean.SubscribeItemBean;
import com.jaltatia.libiotcloud.enumerate.EnumMsgSubscribeType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cloud.CloudContext;
import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

/**
 * The account's message push settings on the cloud (subscriptions and silent mode), one per
 * account context.
 */
public class TCMessagePushRepository extends AbstractIoTCloudRepository {

    private final IoTMessagePushApi messagePushApi;
    /** The subscription last sent for each device, by device id. */
    private final Map<String, SubscribeItemBean> subscribeItems = new ConcurrentHashMap<>();
    /** The do-not-disturb rule as last read from or written to the cloud. */
    private final MutableLiveData<SilentModeRule> silentModeRuleLiveData = new MutableLiveData<>();
    /** The notification center's messages as last loaded from the cloud. */
    private final MutableLiveData<List<NotificationMsgBean>> msgListLiveData = new MutableLiveData<>();

    public TCMessagePushRepository(CloudContext context) {
        super(context);
        messagePushApi = (IoTMessagePushApi) context.getApiFactory().create(IoTMessagePushApi.class);
    }

    /** The subscription held for the device, or null when none was sent yet. */
    public SubscribeItemBean getSubscribeItem(String deviceId) {
        return deviceId == null ? null : subscribeItems.get(deviceId);
    }

    public Observable<Boolean> updateSubscribeItem(String deviceId, SubscribeItemBean subscribeItem) {
        return updateSubscribeItems(Collections.singletonList(deviceId), Collections.singletonList(subscribeItem));
    }

    /**
     * Subscribes each device (the ids and items pair up by position) to the message types whose
     * off bit its item leaves clear, and keeps the items once the cloud has taken them.
     */
    public Observable<Boolean> updateSubscribeItems(List<String> deviceIds, List<SubscribeItemBean> subscribeItems) {
        int count = Math.min(deviceIds.size(), subscribeItems.size());
        List<SubscribeItemParams> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            SubscribeItemParams item = new SubscribeItemParams();
            item.setDeviceId(deviceIds.get(i));
            for (EnumMsgSubscribeType type : EnumMsgSubscribeType.values()) {
                if ((subscribeItems.get(i).getDeviceSubscribeOffBit() & type.getBit()) == 0) {
                    item.addMessageType(type.getName());
                }
            }
            items.add(item);
        }
        IoTSubscribeMsgParams params = new IoTSubscribeMsgParams();
        params.setSubscribeMsgType(items);
        return getSchedulerObservable()
                .flatMapCompletable(url -> messagePushApi.subscribeMsg((String) url, params))
                .doOnComplete(() -> {
                    for (int i = 0; i < count; i++) {
                        this.subscribeItems.put(deviceIds.get(i), subscribeItems.get(i));
                    }
                })
                .andThen(Observable.just(Boolean.TRUE))
                .subscribeOn(Schedulers.io());
    }

    public MutableLiveData<SilentModeRule> getSilentModeRuleLiveData() {
        return silentModeRuleLiveData;
    }

    /** Reads the account's do-not-disturb rule and posts it to getSilentModeRuleLiveData. */
    public Observable<SilentModeRule> getSilentModeRule(SilentModeGetParams params) {
        return getSchedulerObservable()
                .flatMap(url -> messagePushApi.getSilentModeRule((String) url, params))
                .doOnNext(rule -> silentModeRuleLiveData.postValue((SilentModeRule) rule))
                .subscribeOn(Schedulers.io());
    }

    /** Sends the do-not-disturb rule, and posts it to getSilentModeRuleLiveData once the cloud has taken it. */
    public Observable<Boolean> updateSilentModeRule(SilentModeRule rule) {
        return getSchedulerObservable()
                .flatMapCompletable(url -> messagePushApi.updateSilentModeRule((String) url, rule))
                .doOnComplete(() -> silentModeRuleLiveData.postValue(rule))
                .andThen(Observable.just(Boolean.TRUE))
                .subscribeOn(Schedulers.io());
    }

    /** Stops pushing the given message types to the account. */
    public Observable<Boolean> unsubscribeMsg(UnsubscribeMsgParams params) {
        return getSchedulerObservable()
                .flatMapCompletable(url -> messagePushApi.unsubscribeMsg((String) url, params))
                .andThen(Observable.just(Boolean.TRUE))
                .subscribeOn(Schedulers.io());
    }

    public MutableLiveData<List<NotificationMsgBean>> getMsgListLiveData() {
        return msgListLiveData;
    }

    /** Drops the messages held and loads the account's messages anew (the center's pull to refresh); a failed load puts the held messages back. */
    public void clearAll() {
        List<NotificationMsgBean> held = msgListLiveData.getValue();
        msgListLiveData.postValue(new ArrayList<>());
        loadMsgList(held);
    }

    /** Marks the messages read on the cloud, then loads the messages with their new read flags. */
    public Completable markMsgRead(List<String> msgIds) {
        return getSchedulerObservable()
                .flatMapCompletable(url -> messagePushApi.markMsgRead((String) url, msgIds))
                .doOnComplete(this::loadMsgList)
                .subscribeOn(Schedulers.io());
    }

    /** Records the message as handled on the cloud, then loads the messages without it. */
    public Completable recordMsg(String msgId) {
        return getSchedulerObservable()
                .flatMapCompletable(url -> messagePushApi.recordMsg((String) url, Collections.singletonList(msgId)))
                .doOnComplete(this::loadMsgList)
                .subscribeOn(Schedulers.io());
    }

    /** Deletes the messages on the cloud, then loads the messages left. */
    public Completable deleteMsgList(List<String> msgIds) {
        return getSchedulerObservable()
                .flatMapCompletable(url -> messagePushApi.deleteMsgList((String) url, msgIds))
                .doOnComplete(this::loadMsgList)
                .subscribeOn(Schedulers.io());
    }

    /** Loads the account's messages and posts them; a failed load keeps what is held. */
    private void loadMsgList() {
        loadMsgList(null);
    }

    /** Loads the account's messages and posts them; a failed load posts restoreOnFailure when it is not null. */
    private void loadMsgList(List<NotificationMsgBean> restoreOnFailure) {
        getSchedulerObservable()
                .flatMap(url -> messagePushApi.getNotificationMsgList((String) url))
                .subscribeOn(Schedulers.io())
                .subscribe(list -> msgListLiveData.postValue((List<NotificationMsgBean>) list),
                        throwable -> {
                            if (restoreOnFailure != null) {
                                msgListLiveData.postValue(restoreOnFailure);
                            }
                        });
    }
}
