/*
 * Caches a user's geofencing places and on/off status, exposes them through LiveData, and keeps
 * them in step with cloud API calls. Place lists are fetched page by page through PlaceListFetcher
 * into placeMap, which is mirrored to a stored list keyed by the MD5 hex of the cloud user name.
 * Deletions drop entries through PlaceRemover, and the list is then saved again. Status calls post
 * to statusLiveData and also hand the value to SP per user, so fetchEnabledStatus can answer later
 * without a request. Terminal events go to a server URL that ServerInfoUrlMapper resolves and that
 * is reused while serverUrl is non-empty.
 */
package com.jaltatia.libtpnetwork.IoTNetwork.repository;

import android.text.TextUtils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import support.Repo;

import cloud.CloudContext;

import app.util2.Codec;

import com.jaltatia.cloud.define.CloudException;
import com.jaltatia.iot.cloud.api.AuthApi;
import com.jaltatia.iot.cloud.api.GeofencingApi;
import com.jaltatia.iot.cloud.bean.common.PageListResult;
import com.jaltatia.iot.cloud.bean.smart.common.Place;
import com.jaltatia.iot.cloud.bean.smart.common.SmartInfo;
import com.jaltatia.iot.cloud.bean.smart.common.SmartTerminalTrigger;
import com.jaltatia.iot.cloud.bean.smart.common.TerminalEvent;
import com.jaltatia.iot.cloud.bean.smart.common.TerminalEventParams;
import com.jaltatia.iot.cloud.repository.AbstractIoTCloudRepository;
import com.jaltatia.libcloud.utils.SP;
import com.jaltatia.libiotcloud.bean.ThingListPageParams;
import com.jaltatia.libtpnetwork.IoTNetwork.bean.geofence.GeofenceCache;

import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import io.reactivex.schedulers.Schedulers;

import app.support.LoadingTimeLog;

import com.midetec.common.utils.Utils;

/**
 * Geofencing 地理围栏数据仓库
 * <p>
 * 管理地点的查询、删除及围栏的开关状态，同时缓存到本地
 */
public class GeofencingRepository extends AbstractIoTCloudRepository {

    private GeofencingApi geofencingApi;

    /**
     * Places keyed by place ID in insertion order. Both the network load and the stored cache
     * replace its contents, and getPlaces copies its values.
     */
    private Map placeMap = new LinkedHashMap();

    /**
     * Place IDs that cleanupPlaces must not delete. In this class it is only read there and
     * emptied by clearExcludedPlaceIds.
     */
    private List excludedPlaceIds = new ArrayList();

    private AuthApi authApi;

    /**
     * Subscription server URL. While it is null or empty, sendTerminalEvent first requests server
     * info.
     */
    private String serverUrl;

    /**
     * Holds the last known enabled flag. enableGeofencing reads it to decide whether a request is
     * needed.
     */
    private MutableLiveData statusLiveData;

    // 监控中的地点缓存
    private final List cachedGeofences = new LinkedList();

    /**
     * Receives the place list after each successful load, each cache read and each failed load.
     */
    private MutableLiveData placesLiveData;

    public GeofencingRepository(CloudContext actionCallback) {
        super(actionCallback);
        this.geofencingApi = (GeofencingApi) actionCallback.getApiFactory().create(GeofencingApi.class);
        this.authApi = (AuthApi) actionCallback.getApiFactory().create(AuthApi.class);
        // Both LiveData objects must exist before the cache loads below, because loadPlaceCache
        // posts to placesLiveData.
        this.statusLiveData = new MutableLiveData();
        this.placesLiveData = new MutableLiveData();
        loadPlaceCache();
        loadMonitoringCache();
    }

    /**
     * These package-level accessors let the helper action and function classes, which hold a
     * reference to this repository, reach its private fields.
     */
    static GeofencingApi getGeofencingApi(GeofencingRepository repository) {
        return repository.geofencingApi;
    }

    static Map getPlaceMap(GeofencingRepository repository) {
        return repository.placeMap;
    }

    static String getServerUrl(GeofencingRepository repository) {
        return repository.serverUrl;
    }

    static MutableLiveData getStatusLiveData(GeofencingRepository repository) {
        return repository.statusLiveData;
    }

    static void setServerUrl(GeofencingRepository repository, String serverUrl) {
        repository.serverUrl = serverUrl;
    }

    static String getUserNameOf(GeofencingRepository repository) {
        return repository.currentUserName();
    }

    /**
     * 获取云服务地址，已有缓存地址时直接使用，否则向服务器请求
     */
    private Observable fetchServerUrl() {
        // Wrapping the check in just(1) delays it until subscription, so a URL stored after this
        // Observable is built is still used.
        return Observable.just(1).flatMap(ignored -> resolveServerUrl((Integer) ignored));
    }

    private String currentUserName() {
        // Falls back to an empty string when there is no account or no name, so SP status calls
        // then all use that empty key.
        return (context.getAccount() == null || context.getAccount().getCloudUserName() == null) ? "" : context.getAccount().getCloudUserName();
    }

    public List<GeofenceCache> getCachedGeofences() {
        return this.cachedGeofences;
    }

    private Observable fetchPlaceList(ThingListPageParams params) {
        // Each emitted token builds a new page request from params, reading the page number it
        // holds at that moment.
        return getSchedulerObservable().flatMap(new PlaceListFetcher(this, params));
    }

    /**
     * 请求服务器信息，并取出订阅服务地址
     */
    private Observable fetchServerInfo() {
        return getSchedulerObservable().flatMap(s -> requestServerInfo((String) s));
    }

    /**
     * 缓存有围栏状态的地点列表
     */
    public void addCachedGeofences(List l) {
        // Appends without removing duplicates, then saves the whole list again.
        this.cachedGeofences.addAll(l);
        saveMonitoringCache();
    }

    private ObservableSource resolveServerUrl(Integer a) {
        // Reuses the cached URL. Only a null or empty value triggers a server-info request.
        if (!TextUtils.isEmpty(serverUrl)) {
            LoadingTimeLog.logCheckAppServerUrl(serverUrl);
            return Observable.just(serverUrl);
        } else {
            return fetchServerInfo();
        }
    }

    public void clearExcludedPlaceIds() {
        this.excludedPlaceIds.clear();
    }

    public void clearCachedGeofences() {
        this.cachedGeofences.clear();
        saveMonitoringCache();
    }

    /**
     * On success PlaceRemover drops the ID from placeMap. The stored cache is not written here;
     * deletePlaces saves it.
     */
    private CompletableSource removePlate(String placeId, String token) {
        return geofencingApi.deletePlate(token, placeId)
                .subscribeOn(Schedulers.io())
                .doOnComplete(new PlaceRemover(this, placeId));
    }

    private CompletableSource disableRequest(String placeId, String token) {
        return geofencingApi.disableGeofencingStatus(token, placeId)
                .subscribeOn(Schedulers.io())
                .doOnComplete(new DisableStatusAction(this));
    }

    public Completable deletePlace(String placeId) {
        // The string emitted by getSchedulerObservable is passed on as the API token.
        return getSchedulerObservable().flatMapCompletable(token -> removePlate(placeId, (String) token));
    }

    private CompletableSource enableRequest(String s, String token) {
        return geofencingApi.enableGeofencingStatus(token, s)
                .subscribeOn(Schedulers.io())
                .doOnComplete(new EnableStatusAction(this));
    }

    public Completable disableGeofencing(String placeId) {
        return getSchedulerObservable().flatMapCompletable(token -> disableRequest(placeId, (String) token));
    }

    private CompletableSource setEnabled(String str, Boolean flag) {
        // When the flag is already true, no request is sent and true is only posted again.
        // Otherwise the enable call runs, and EnableStatusAction records the result.
        if (flag) {
            statusLiveData.postValue(true);
            return Completable.complete();
        } else {
            return getSchedulerObservable().flatMapCompletable(token -> enableRequest(str, (String) token));
        }
    }

    public Completable enableGeofencing(String placeId) {
        // A null LiveData value is given false as its default, so an unknown status leads to the
        // enable request.
        return Observable.just(Utils.getBooleanValue((Boolean) statusLiveData.getValue(), false))
                .flatMapCompletable(flagValue -> setEnabled(placeId, (Boolean) flagValue));
    }

    private void updatePlaces(List dataList) {
        // Clearing first means a null or empty result leaves placeMap empty. When IDs repeat, the
        // last Place wins.
        placeMap.clear();
        if (dataList != null && !dataList.isEmpty()) {
            for (Object item : dataList) {
                Place place = (Place) item;
                if (place == null) continue;
                placeMap.put(place.getPlaceId(), place);
            }
        }
        // Posts the list as received, null entries included, rather than the map values.
        placesLiveData.postValue(dataList);
    }

    private void onPlacesError(Throwable thr) {
        // On failure, observers get the places still held in placeMap, for example those read from
        // the cache.
        postPlaces();
    }

    private void persistPlaces() {
        savePlaceCache();
    }

    public Observable loadFirstPage() {
        return loadPlacePage(new ThingListPageParams(0, 20));
    }

    /**
     * 分页加载地点列表，直到加载完所有页为止，成功后更新 LiveData，结束时持久化
     */
    public Observable loadPlacePage(ThingListPageParams item) {
        // One list is shared across all pages of this call: each retry subscribes again and
        // appends to it.
        List items = new ArrayList();
        // Pages are chained by throwing a DATA_RETRY error from map and letting retry subscribe
        // again; because ThingListPageParams is changed in place, the next request asks for the
        // next page. Only the final, complete list reaches updatePlaces. Other errors are not
        // retried and post the cached places instead, and the cache is saved on every outcome.
        return fetchPlaceList(item)
                .map(v -> {
                    PageListResult response = (PageListResult) v;
                    items.addAll(response.getData());
                    item.setPage(item.getPage() + 1);
                    // Example with page size 20 and a total of 45: pages 0 and 1 bring the list to
                    // 20 and then 40 items and throw. Page 2 brings it to 45, and the list is
                    // emitted.
                    if (items.size() < response.getTotal()) {
                        throw new CloudException(-2, "DATA_RETRY");
                    }
                    return items;
                })
                .retry(error -> {
                    // Returns true only for error code -2 together with the message DATA_RETRY, so
                    // other cloud errors end the load.
                    if (error instanceof CloudException) {
                        CloudException cloudException = (CloudException) error;
                        if (cloudException.getErrCode() == -2 && "DATA_RETRY".equals(cloudException.getMsg())) {
                            return true;
                        }
                    }
                    return false;
                })
                .doOnNext(v -> updatePlaces((List) v))
                .doOnError(error -> onPlacesError((Throwable) error))
                .doFinally(() -> persistPlaces());
    }

    private CompletableSource fetchGeofencingStatus(String placeId, String token) {
        return geofencingApi.getGeofencingStatus(token, placeId)
                .subscribeOn(Schedulers.io())
                .flatMapCompletable(new GeofencingStatusMapper(this))
                .doOnError(new StatusErrorConsumer(this));
    }

    public Completable fetchEnabledStatus(String placeId) {
        // A status already stored in SP for this user is posted directly, and no request is sent.
        if (SP.getInstance().hasGeofencingStatus((String) currentUserName())) {
            statusLiveData.postValue(SP.getInstance().getGeofencingStatus((String) currentUserName()));
            return Completable.complete();
        }
        // Otherwise the status is fetched. GeofencingStatusMapper posts and stores it; on error,
        // StatusErrorConsumer posts false.
        return getSchedulerObservable().flatMapCompletable(token -> fetchGeofencingStatus(placeId, (String) token));
    }

    private ObservableSource requestServerInfo(String token) {
        // ServerInfoUrlMapper stores a non-empty subscription URL in serverUrl and emits the
        // current serverUrl.
        return authApi.getServerInfo(token)
                .flatMap(new ServerInfoUrlMapper(this));
    }

    private CompletableSource postTerminalEvent(String userId, String str, String extra, String url) {
        // Each event gets a new random UUID and the current time in milliseconds.
        TerminalEventParams params = new TerminalEventParams(userId, str, extra);
        TerminalEvent event = new TerminalEvent();
        event.setName("IOT.TERMINAL.EVENT");
        event.setEventId(UUID.randomUUID().toString());
        event.setSource("kasaMixApp");
        event.setTimestamp(System.currentTimeMillis());
        event.setParams(params);
        return geofencingApi.postEvent(url, event);
    }

    public LiveData getStatus() {
        return this.statusLiveData;
    }

    private void loadMonitoringCache() {
        // Without an account or user name the list keeps its current contents. A failed read
        // replaces them with an empty list.
        if (context.getAccount() != null && !TextUtils.isEmpty(context.getAccount().getCloudUserName())) {
            String key = Codec.md5Hex(context.getAccount().getCloudUserName());
            List cachedList;
            try {
                cachedList = Repo.loadList(key, "monitoring_place_list_cache_key", "monitoring_place_list_cache_key", GeofenceCache.class);
            } catch (Exception e) {
                // 读取缓存失败时使用空列表
                cachedList = new ArrayList();
            }
            this.cachedGeofences.clear();
            this.cachedGeofences.addAll(cachedList);
        }
    }

    private void postPlaces() {
        // Posts getPlaces, which is a copy of the map values.
        if (this.placeMap != null) {
            placesLiveData.postValue(getPlaces());
        } else {
            placesLiveData.postValue(null);
        }
    }

    /**
     * Resolves the server URL first, then posts the event to it.
     */
    public void sendTerminalEvent(String userId, String str, String extra) {
        // Fire-and-forget: the subscription is not kept and errors are ignored here.
        fetchServerUrl().flatMapCompletable(url -> postTerminalEvent(userId, str, extra, (String) url))
                .subscribeOn(Schedulers.io())
                .subscribe(() -> { }, error -> { });
    }

    private void loadPlaceCache() {
        // The cache is keyed by the MD5 hex of the cloud user name, so each account reads its own
        // list.
        if (context.getAccount() == null || TextUtils.isEmpty(context.getAccount().getCloudUserName())) {
            return;
        }
        String key = Codec.md5Hex(context.getAccount().getCloudUserName());
        List cachedList;
        try {
            cachedList = Repo.loadList(key, "place_list_cache_key", "place_list_cache_key", Place.class);
        } catch (Exception e) {
            // 读取缓存失败时使用空列表
            cachedList = new ArrayList();
        }
        if (this.placeMap != null) {
            this.placeMap.clear();
            for (Object item : cachedList) {
                Place place = (Place) item;
                if (place == null) continue;
                placeMap.put(place.getPlaceId(), place);
            }
            // Posts the cached places at once, so observers have data before the first network
            // load finishes.
            postPlaces();
        }
    }

    private void saveMonitoringCache() {
        // Saving is skipped without notice when no user name is known.
        if (context.getAccount() != null && !TextUtils.isEmpty(context.getAccount().getCloudUserName())) {
            String key = Codec.md5Hex(context.getAccount().getCloudUserName());
            Repo.saveList(key, getCachedGeofences(), "monitoring_place_list_cache_key", "monitoring_place_list_cache_key");
        }
    }

    public void removeCachedGeofences(List placeIdsToRemove) {
        // Matches on getPlaceID. IDs that are not in the cache are ignored.
        this.cachedGeofences.removeIf((Predicate<GeofenceCache>) cache -> placeIdsToRemove.contains(cache.getPlaceID()));
        saveMonitoringCache();
    }

    private void savePlaceCache() {
        if (context.getAccount() == null || TextUtils.isEmpty(context.getAccount().getCloudUserName())) {
            return;
        }
        String key = Codec.md5Hex(context.getAccount().getCloudUserName());
        // Saves the current map values in insertion order.
        Repo.saveList(key, getPlaces(), "place_list_cache_key", "place_list_cache_key");
    }

    public List getPlaces() {
        List placeList = null;
        try {
            placeList = new ArrayList(this.placeMap.values());
        } catch (Exception e) {
            // 忽略异常，返回空列表
        }
        // Never returns null: an empty map or a failed copy gives an empty list.
        return placeList == null ? new ArrayList() : placeList;
    }

    public Completable deletePlaces(List placeIds) {
        // Deletions run concurrently through flatMapCompletable. The cache is saved once at the
        // end, on success, on error, and for an empty input list.
        return Observable.fromIterable(placeIds)
                .flatMapCompletable((Function) placeId -> deletePlace((String) placeId))
                .doFinally((Action) () -> savePlaceCache());
    }

    public void cleanupPlaces(List smartInfos) {
        // Deletes cloud places that no given smart rule refers to. The rules are zipped with a
        // full place load, which also refreshes placeMap. The subscription is not kept, and errors
        // are ignored.
        Observable.zip(Observable.just(smartInfos), loadFirstPage(), (BiFunction) (infos, places) -> {
            // Starts with every loaded place ID except excluded ones, then drops IDs used by
            // terminal place conditions. Example: places A, B and C, with B excluded and a rule on
            // C, leave only A to delete.
            List idsToDelete = new ArrayList();
            for (Object place : (List) places) {
                Place placeIt = (Place) place;
                if (placeIt == null) continue;
                // 跳过被排除的地点 ID
                if (!excludedPlaceIds.contains(placeIt.getPlaceId())) {
                    idsToDelete.add(placeIt.getPlaceId());
                }
            }

            // 若云端规则列表为空则保留所有拉取回的 ID
            if (infos != null && ((List) infos).size() != 0) {
                for (Object info : (List) infos) {
                    SmartInfo info2 = (SmartInfo) info;
                    if (info2.getTriggerSetting() == null || info2.getTriggerSetting().getTerminals() == null) continue;
                    for (Object trigger : info2.getTriggerSetting().getTerminals()) {
                        SmartTerminalTrigger term = (SmartTerminalTrigger) trigger;
                        if (term.getPlaceCondition() == null) continue;
                        // Removes one occurrence of the ID. IDs not in the list are ignored.
                        idsToDelete.remove(term.getPlaceCondition().getPlaceId());
                    }
                }
            }
            return idsToDelete;
        }).flatMapCompletable((Function) listIt -> deletePlaces((List) listIt))
                .subscribe(() -> { }, error -> { });
    }
}
