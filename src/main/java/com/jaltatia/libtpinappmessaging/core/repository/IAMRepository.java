/*
 * Keeps the in-app messaging state for one account and mirrors it into an IAMCacheImp: the service
 * URL, the access token, the splash and notification hit tasks, and maps from material id to
 * downloaded file. Most public operations chain three steps. ensureServerUrl yields a Boolean, an
 * ensure step turns it into a token check, and a last step calls the cloud source; a FALSE at
 * either step ends in an error or a log line. URL and token loads go through static flags and
 * subjects, so concurrent waiters share one request. initialize must run first, because it creates
 * the cache and the cloud source.
 */
package com.jaltatia.libtpinappmessaging.core.repository;

import android.app.Application;
import android.text.TextUtils;

import com.google.android.gms.common.util.CollectionUtils;
import com.jaltatia.cloud.api.WebServiceV2Api;
import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.bean.webservice.AppServiceUrlBean;
import com.jaltatia.cloud.bean.webservice.params.AppServiceUrlParams;
import com.jaltatia.cloud.bean.webservice.result.AppServiceUrlListResult;
import com.jaltatia.libtpinappmessaging.cache.IAMCacheImp;
import com.jaltatia.libtpinappmessaging.cloud.nbu.api.IAMApi;
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.CanaryUserStatus;
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.HitTask;
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.MaterialsResult;
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.ShowedTaskResult;
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.Task;
import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.TokenInfo;
import com.jaltatia.nbu.AbstractTelvaTiaRepository;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import cloud.CloudContext;

import inapp.messaging.InAppMessageCallback;
import inapp.messaging.IamTokenStore;
import inapp.messaging.InAppMessageManager;
import inapp.messaging.MessageFilter;

import client.ClientConfig;
import app.functional.ThrowingConsumer;
import app.functional.ThrowingFunction;
import app.iam.IamCloudImpl;
import app.logging2.AppLog;
import app.misc.CanaryUserCache;
import misc.CloudCacheManager;
import fileutil.FileUtils2;
import app.misc.IamLogger;
import app.misc.JsonUtils2;
import app.misc.Md5Utils;
import app.misc.TimeUtils;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import executors.CachedThreadExecutor;

import retrofit2.Response;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class IAMRepository extends AbstractTelvaTiaRepository {
    private static final String TAG = IAMRepository.class.getSimpleName();
    public static final Integer NO_INDEX = -1;
    /**
     * Static, so every instance shares it. It is true while a service URL fetch is in flight,
     * which makes startServiceUrlLoad skip starting another one, and it is reset on both success
     * and error.
     */
    private static final AtomicBoolean serviceUrlLoading = new AtomicBoolean(false);
    private static final AtomicBoolean tokenLoading = new AtomicBoolean(false);
    /**
     * Static PublishSubject that carries each finished service URL load to the callers waiting in
     * waitForServiceUrl, with an empty string standing for failure. Being a PublishSubject, it
     * replays nothing to late subscribers.
     */
    private static final Subject serviceUrlSubject = PublishSubject.create();
    /**
     * Same pattern for tokens: each finished token load is published here for waitForTokenInfo,
     * and a failed load publishes a new empty TokenInfo.
     */
    private static final Subject tokenSubject = PublishSubject.create();
    private String accountId = "";
    private String appEnvironment, appKey = "", cloudAccount = "";
    /**
     * serviceUrl is filled from the cache by restoreSession and from the network by
     * fetchServiceUrl; a null or empty value makes ensureServerUrl fetch it again.
     */
    private String serviceUrl, sessionKey;
    private boolean splashReady = false;
    private boolean bannerReady = false;
    private boolean initialized = false;
    private long lastUpdateTime = 0;
    private int requestCount = 0;
    private int errorCount = 0;
    /**
     * Collects the subscriptions of the cloud requests through doOnSubscribe in the fetch methods.
     */
    private CompositeDisposable disposables;
    private WebServiceV2Api webServiceApi;
    private IamTokenStore cache;
    private InAppMessageManager cloudSource;
    /**
     * isTokenValid treats getTtl as an absolute time in epoch milliseconds and compares it with
     * System.currentTimeMillis.
     */
    private TokenInfo tokenInfo;
    private List messageTypes;
    /**
     * Maps material id to downloaded file path for main materials and is saved through
     * cache.setTokens on every change. It is created in initialize as a ConcurrentHashMap, so a
     * null id or path passed to saveMaterialFile throws NullPointerException.
     */
    private Map materialFiles;
    /**
     * Same kind of map for materials fetched with other set to true, persisted through
     * cache.setMaterials.
     */
    private Map otherMaterialFiles;
    /**
     * Maps material id to banner show count; saveBannerShowCount persists it through
     * cache.restoreTokens.
     */
    private Map bannerShowCounts;
    /**
     * Maps message id to the count kept by incrementTaskShowCount. It is held in memory only, and
     * Integer.MAX_VALUE marks a message that reached its limit.
     */
    private Map taskShowCounts = new HashMap();
    /**
     * MessageFilter instances registered by addListener, kept without duplicates.
     */
    private final List listeners = new ArrayList();
    /**
     * Both task lists start as synchronized lists. saveSplashMessages and saveOtherMessages refill
     * them in place, while mergeNotificationMessages swaps in a new synchronized list.
     */
    private List splashHitTasks;
    private List notificationHitTasks;

    /**
     * Only the task lists and disposables are set here; the cache, the cloud source and the
     * material maps stay null until initialize runs.
     */
    public IAMRepository(CloudContext cloudContext) {
        super(cloudContext);
        this.serviceUrl = "";
        this.splashHitTasks = Collections.synchronizedList(new ArrayList());
        this.notificationHitTasks = Collections.synchronizedList(new ArrayList());
        this.disposables = new CompositeDisposable();
    }

    static String getTag() {
        return TAG;
    }

    /**
     * These static accessors let the callback classes in this package reach the private save
     * methods.
     */
    static void saveMaterialFileOf(IAMRepository repository, String materialId, String filePath) {
        repository.saveMaterialFile(materialId, filePath);
    }

    static void saveOtherMaterialFileOf(IAMRepository repository, String materialId, String filePath) {
        repository.saveOtherMaterialFile(materialId, filePath);
    }

    /**
     * Stores the token and hands it to the cloud source through markAsRead when it is present. It
     * then writes it to the cache under the current environment and account, even when it is null.
     */
    private void saveTokenInfo(TokenInfo info) {
        this.tokenInfo = info;
        if (info != null) {
            this.cloudSource.markAsRead(info.getToken());
        }

        this.cache.putToken(this.appEnvironment, this.accountId, info);
    }

    /**
     * Checks only the first material id the iterator yields. If that id's recorded path is
     * non-null and the file is missing, the whole main material map is cleared and the empty map
     * is persisted. A present file or a null path ends the check without looking at any other
     * entry, and any exception is only logged.
     */
    private void clearStaleOtherCache() {
        try {
            IamLogger.logWarn("IAC -> checkOtherCacheFile: start check");
            if (this.materialFiles != null && !this.materialFiles.isEmpty()) {
                Iterator iterator = this.materialFiles.keySet().iterator();
                if (iterator.hasNext()) {
                    String materialId = (String)iterator.next();
                    String filePath = (String)this.materialFiles.get(materialId);
                    if (filePath != null && !FileUtils2.fileExists(filePath)) {
                        IamLogger.logError("IAC -> checkOtherCacheFile: clean");
                        this.materialFiles.clear();
                        this.cache.setTokens(this.materialFiles);
                        return;
                    }

                    return;
                }
            }

        } catch (Exception e) {
            IamLogger.logDebug("IAC -> checkOtherCacheFile: error=" + e.getMessage());
        }
    }

    /**
     * ensureLoginForBanner, ensureLoginForDownload, ensureLoginForShow and
     * ensureLoginForNotifications use the same guard: TRUE goes on to checkLocalLogin, FALSE
     * becomes an error.
     */
    private ObservableSource ensureLogin(Boolean ready) {
        return Boolean.TRUE.equals(ready) ? checkLocalLogin() : Observable.error(new Exception("IAC server url is not prepared!!"));
    }

    private ObservableSource loadNotificationsIfReady(Boolean ready) {
        // ready is unboxed directly, so a null would throw; checkLocalLogin only ever emits TRUE
        // or FALSE.
        if (ready) {
            return loadNotificationMessages();
        } else {
            return Observable.error(new Exception("IAC tokenInfo is not prepared!!"));
        }
    }

    /**
     * Called only after isTokenValid has passed, so tokenInfo is non-null here. If the cached
     * token differs from the one in memory, the caller waits for a fresh load. Otherwise the
     * current token is handed to the cloud source and TRUE is returned at once. When
     * TimeUtils.isExpired reports false for the ttl with the argument 7, a token load is also
     * started in the background without waiting for it.
     */
    private Observable refreshTokenInfo() {
        TokenInfo info = this.cache.findToken(this.appEnvironment, this.accountId);
        if (!this.tokenInfo.equals(info)) {
            return waitForTokenInfo();
        } else {
            if (!TimeUtils.isExpired(TimeUtils.currentTimestamp(), this.tokenInfo.getTtl().toString(), 7)) {
                this.waitForTokenInfo().subscribe();
            }


            this.cloudSource.markAsRead(this.tokenInfo.getToken());
            return Observable.just(Boolean.TRUE);
        }
    }

    /**
     * Refreshes the token from the response headers and returns the hit-task list. A null
     * response, body or list gives an empty list, so the merge still runs and drops the earlier
     * notification+webpage and notification+modal tasks.
     */
    private List extractHitTasks(Response response) {
        if (response != null) {
            updateTokenFromHeaders(response.headers().values("x-authorization-jwt"), response.headers().values("x-authorization-jwt-ttl"));
        }
        if (response != null && ((MaterialsResult) response.body()) != null && ((MaterialsResult) response.body()).getHitTaskList() != null) {
            return ((MaterialsResult) response.body()).getHitTaskList();
        } else {
            return new ArrayList();
        }
    }

    /**
     * Without an environment, an account id and a session key the answer is FALSE, which the next
     * step turns into an error. With them, a token that has both a ttl and a value counts as
     * logged in without any expiry check; otherwise the caller waits for a token load.
     */
    private Observable checkLocalLogin() {
        if (this.appEnvironment != null && !TextUtils.isEmpty(this.accountId) && !TextUtils.isEmpty(this.sessionKey)) {
            return this.tokenInfo != null && this.tokenInfo.getTtl() != null && this.tokenInfo.getToken() != null ? Observable.just(Boolean.TRUE) : this.waitForTokenInfo();
        } else {
            return Observable.just(Boolean.FALSE);
        }
    }

    /**
     * Replaces the notification list with a new one. Earlier "notification+webpage" and
     * "notification+modal" tasks are dropped, other push types are kept, and the freshly fetched
     * tasks are appended. The new list is synchronized, like the list created in the constructor.
     */
    private void mergeNotificationMessages(List hitTasks) {
        IamLogger.logWarn(TAG + " loadNotificationMessageList" + JsonUtils2.GSON.toJson(hitTasks));

        List merged = Collections.synchronizedList(new ArrayList());
        Iterator iterator = this.notificationHitTasks.iterator();

        while(iterator.hasNext()) {
            HitTask hitTask = (HitTask)iterator.next();
            if (!TextUtils.equals(hitTask.getPushType(), "notification+webpage") && !TextUtils.equals(hitTask.getPushType(), "notification+modal")) {
                merged.add(hitTask);
            }
        }

        merged.addAll(hitTasks);
        // The field is reassigned rather than cleared, so an Observable already built by
        // getNotificationTasksObservable keeps the old list.
        this.notificationHitTasks = merged;
    }

    /**
     * Used by the flows that may refresh the token: a still-valid token goes through
     * refreshTokenInfo, and anything else goes through checkLocalLogin. ensureTokenForSplash,
     * ensureTokenForShowStatus and ensureTokenForCanary apply the same logic.
     */
    private ObservableSource ensureTokenForOtherMessages(Boolean ready) {
        if (Boolean.TRUE.equals(ready)) {
            return this.isTokenValid() ? this.refreshTokenInfo() : this.checkLocalLogin();
        } else {
            return Observable.error(new Exception("IAC server url is not prepared!!"));
        }
    }

    private ObservableSource loadOtherMessagesIfReady(Boolean ready) {
        if (Boolean.TRUE.equals(ready)) {
            return loadOtherMessages();
        } else {
            return Observable.error(new Exception("IAC tokenInfo is not prepared!!"));
        }
    }

    /**
     * Replaces the whole notification list with every hit task of the requested non-splash types,
     * including notification+modal and notification+webpage when those were requested. A null body
     * or list leaves the list untouched.
     */
    private void saveOtherMessages(Response response) {
        if (response != null) {
            updateTokenFromHeaders(response.headers().values("x-authorization-jwt"), response.headers().values("x-authorization-jwt-ttl"));
            MaterialsResult result = (MaterialsResult) response.body();
            if (result != null && result.getHitTaskList() != null) {
                IamLogger.logWarn(TAG + " loadOtherMessageList" + JsonUtils2.GSON.toJson(result));
                this.notificationHitTasks.clear();
                this.notificationHitTasks.addAll(result.getHitTaskList());
            }
        }
    }

    private ObservableSource ensureTokenForSplash(Boolean ready) {
        if (Boolean.TRUE.equals(ready)) {
            return this.isTokenValid() ? this.refreshTokenInfo() : this.checkLocalLogin();
        } else {
            return Observable.error(new Exception("IAC server url is not prepared!!"));
        }
    }

    /**
     * Besides replacing the in-memory splash list, this persists the whole result under the
     * account id; hasActiveTask reads that copy back from the cache.
     */
    private void saveSplashMessages(Response response) {
        if (response != null) {
            updateTokenFromHeaders(response.headers().values("x-authorization-jwt"), response.headers().values("x-authorization-jwt-ttl"));
            MaterialsResult result = (MaterialsResult) response.body();
            IamLogger.logWarn("loadSplashMessageList" + JsonUtils2.GSON.toJson(result));
            if (result != null && result.getHitTaskList() != null) {
                this.splashHitTasks.clear();
                this.splashHitTasks.addAll(result.getHitTaskList());
                this.cache.putMaterials(this.accountId, result);
            }
        }
    }

    /**
     * Starts a URL fetch on the io scheduler unless one is already running, since the running
     * fetch will publish to the shared subject anyway. beginServiceUrlFetch sets the flag after
     * the filter check, and both result paths clear it before publishing. A failure publishes an
     * empty string, which checkServiceUrl maps to FALSE.
     */
    private void startServiceUrlLoad() {
        Observable.just(1).subscribeOn(Schedulers.io()).filter(point -> !serviceUrlLoading.get()).flatMap((value) -> this.beginServiceUrlFetch((Integer) value)).observeOn(Schedulers.io()).subscribe((url) -> {
            serviceUrlLoading.set(false);
            serviceUrlSubject.onNext(url);
        }, (error) -> {
            serviceUrlLoading.set(false);
            serviceUrlSubject.onNext("");
        });
    }

    /**
     * Token counterpart of startServiceUrlLoad. A failure publishes a new empty TokenInfo so that
     * callers waiting in waitForTokenInfo still receive an item.
     */
    private void startTokenLoad() {
        Observable.just(1).subscribeOn(Schedulers.io()).filter(point -> !tokenLoading.get()).flatMap((value) -> this.beginTokenFetch((Integer) value)).observeOn(Schedulers.io()).subscribe((info) -> {
            tokenLoading.set(false);
            tokenSubject.onNext(info);
        }, (error) -> {
            tokenLoading.set(false);
            tokenSubject.onNext(new TokenInfo());
        });
    }

    private ObservableSource fetchSplashMessages(Boolean ready) {
        if (Boolean.TRUE.equals(ready)) {
            // The session key is passed only when the current token is no longer valid, and null
            // otherwise; every getCampaign, getMessage and getMessageFlow call in this class
            // follows that rule. Each response updates the token and the splash list and is then
            // mapped to TRUE.
            Observable campaign = this.cloudSource.getCampaign("splash", this.isTokenValid() ? null : this.sessionKey);
            CompositeDisposable compositeDisposable = this.disposables;
            return campaign.doOnSubscribe((disposable) -> compositeDisposable.add((Disposable) disposable)).doOnNext((response) -> this.saveSplashMessages((Response) response)).map(response -> Boolean.TRUE).subscribeOn(Schedulers.from(CachedThreadExecutor.getInstance()));
        } else {
            return Observable.error(new Exception("IAC server url is not prepared!!"));
        }
    }

    /**
     * The Disposable is ignored; subscribing to the wait is what starts the load.
     */
    private void retryServiceUrlLoad(Disposable d) {
        startServiceUrlLoad();
    }

    private void retryTokenLoad(Disposable d) {
        startTokenLoad();
    }

    private ObservableSource checkServiceUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            return Observable.just(Boolean.TRUE);
        } else {
            IamLogger.logDebug("获取IAC service Url 失败，appEnvironment是" + this.appEnvironment);
            return Observable.just(Boolean.FALSE);
        }
    }

    /**
     * A task's material is downloaded into the main map when all of these hold: it has a material
     * id and a material, it is marked shown, and it either has no stored file or its stored file
     * fails matchImageHash against the task's image hash. The containsKey test comes first, so
     * materialFiles.get only runs for ids already present. Downloads are fire-and-forget through
     * downloadMaterialIfReady with other set to false.
     */
    private void downloadTaskMaterials(HitTask hitTask) {
        List taskList = hitTask.getTaskList();
        if (taskList != null) {
            Iterator iterator = taskList.iterator();
            while (iterator.hasNext()) {
                Task task = (Task) iterator.next();
                if (!TextUtils.isEmpty(task.getMaterialId()) && task.getMaterial() != null
                        && (!this.materialFiles.containsKey(task.getMaterialId())
                        || !Md5Utils.matchImageHash(task.getMaterial().getImageHash(), (String) this.materialFiles.get(task.getMaterialId())))
                        && task.isShow()) {
                    this.downloadMaterialIfReady(task.getMaterialId(), task.getMaterial().getImageUrl(), task.getMaterial().getImageHash(), false);
                }
            }
        }
    }

    private ObservableSource ensureTokenForShowStatus(Boolean ready) {
        if (Boolean.TRUE.equals(ready)) {
            return this.isTokenValid() ? this.refreshTokenInfo() : this.checkLocalLogin();
        } else {
            return Observable.error(new Exception("IAC server url is not prepared!!"));
        }
    }

    /**
     * Updates the token from the headers and, when the body is present, sets the show flag for
     * that task id in both task lists.
     */
    private void applyTaskShowStatus(String taskId, Response response) {
        if (response != null) {
            updateTokenFromHeaders(response.headers().values("x-authorization-jwt"), response.headers().values("x-authorization-jwt-ttl"));
            ShowedTaskResult result = (ShowedTaskResult) response.body();
            if (result != null) {
                this.updateTaskShow(taskId, result.isShow());
            }
        }
    }

    /**
     * Emits the ShowedTaskResult body. Its show flag has already been applied by the time it is
     * emitted, because doOnNext runs before map.
     */
    private ObservableSource fetchTaskShowStatus(String taskId, Boolean ready) {
        if (Boolean.TRUE.equals(ready)) {
            Observable message = this.cloudSource.getMessage(taskId, this.isTokenValid() ? null : this.sessionKey);
            CompositeDisposable compositeDisposable = this.disposables;
            return message.doOnSubscribe((disposable) -> compositeDisposable.add((Disposable) disposable)).doOnNext((taskInfo) -> {
                this.applyTaskShowStatus(taskId, (Response) taskInfo);
            }).map((taskInfo) -> {
                return ((Response)taskInfo).body();
            }).doOnError((error) -> ((Throwable) error).printStackTrace()).subscribeOn(Schedulers.from(CachedThreadExecutor.getInstance()));
        } else {
            return Observable.error(new Exception("IAC tokenInfo is not prepared!!"));
        }
    }

    private String fetchAccountId() {
        return this.cache.getAccountId();
    }

    /**
     * Subscribes to the shared subject, starts a load on subscribe and takes only the first
     * published URL. On the main thread it turns that URL into TRUE when non-empty or FALSE when
     * empty, and a second caller arriving while a load runs receives the same result.
     */
    private Observable waitForServiceUrl() {
        return this.serviceUrlSubject.take(1L).doOnSubscribe((disposable) -> this.retryServiceUrlLoad((Disposable) disposable)).observeOn(AndroidSchedulers.mainThread()).flatMap((url) -> this.checkServiceUrl((String) url));
    }

    /**
     * Uses only the first value of each header. A ttl that does not parse as a long is printed and
     * left null, and then neither the token nor the ttl is replaced: token "abc" with ttl "x"
     * changes nothing. The token info is written to the cache in every case, even when it is
     * unchanged or null.
     */
    private void updateTokenFromHeaders(List tokens, List ttls) {
        String token = null;
        Long ttl = null;
        if (!tokens.isEmpty()) {
            token = (String)tokens.get(0);
        }

        try {
            if (!ttls.isEmpty()) {
                ttl = Long.parseLong((String)ttls.get(0));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (this.tokenInfo != null && ttl != null && token != null) {
            this.tokenInfo.setToken(token);
            this.tokenInfo.setTtl(ttl);
        }

        this.cache.putToken(this.appEnvironment, this.accountId, this.tokenInfo);
    }

    /**
     * Reloads the URL and token cached for this account and environment, and re-registers the
     * cloud source for the account. tokenInfo may be null when no token is cached for the account;
     * the cloud source's token is then cleared so an earlier account's token is not sent.
     */
    private void restoreSession(String environment) {
        // May yield null when nothing is cached; ensureServerUrl then fetches the URL again.
        this.serviceUrl = this.cache.getToken(environment, this.accountId);
        this.tokenInfo = this.cache.findToken(environment, this.accountId);
        this.cloudSource.cancelFetch(this.accountId);
        CloudCacheManager.getInstance().clearAccount(this.accountId);
        CloudCacheManager.getInstance().register(this.cloudSource);
        this.cloudSource.markAsRead(this.tokenInfo != null ? this.tokenInfo.getToken() : null);
        this.cloudSource.markShown(this.cloudContext.getAccount().getCountryCode());
    }

    /**
     * Sets the flag on every task whose id matches, in both lists, so a task id that appears under
     * several hit tasks is updated everywhere. The notification pass skips empty task lists and
     * tasks without an id, and it is skipped entirely for an empty taskId.
     */
    private void updateTaskShow(String taskId, boolean show) {
        if (this.splashHitTasks != null) {
            Iterator hitTaskIterator = this.splashHitTasks.iterator();

            while (hitTaskIterator.hasNext()) {
                HitTask hitTask = (HitTask) hitTaskIterator.next();
                Iterator taskIterator = hitTask.getTaskList().iterator();

                while (taskIterator.hasNext()) {
                    Task task = (Task) taskIterator.next();
                    if (task.getTaskId().equals(taskId)) {
                        task.setShow(show);
                    }
                }
            }
        }

        if (this.notificationHitTasks != null && !TextUtils.isEmpty(taskId)) {
            Iterator hitTaskIterator = this.notificationHitTasks.iterator();

            while (hitTaskIterator.hasNext()) {
                HitTask hitTask = (HitTask) hitTaskIterator.next();
                if (!CollectionUtils.isEmpty(hitTask.getTaskList())) {
                    Iterator taskIterator = hitTask.getTaskList().iterator();

                    while (taskIterator.hasNext()) {
                        Task task = (Task) taskIterator.next();
                        if (!TextUtils.isEmpty(task.getTaskId()) && task.getTaskId().equals(taskId)) {
                            task.setShow(show);
                        }
                    }
                }
            }
        }
    }

    /**
     * Each change rewrites the whole map to the cache.
     */
    private void saveMaterialFile(String materialId, String filePath) {
        this.materialFiles.put(materialId, filePath);
        this.cache.setTokens(this.materialFiles);
    }

    /**
     * Token counterpart of waitForServiceUrl: the first published TokenInfo becomes TRUE unless it
     * is null.
     */
    private Observable waitForTokenInfo() {
        return this.tokenSubject.take(1L).doOnSubscribe((disposable) -> this.retryTokenLoad((Disposable) disposable)).observeOn(AndroidSchedulers.mainThread()).flatMap((info) -> this.checkTokenInfo((TokenInfo) info));
    }

    private void saveOtherMaterialFile(String materialId, String filePath) {
        this.otherMaterialFiles.put(materialId, filePath);
        this.cache.setMaterials(this.otherMaterialFiles);
    }

    /**
     * Valid only while the ttl, read as epoch milliseconds, is later than now; a missing token
     * info or ttl counts as invalid.
     */
    private boolean isTokenValid() {
        return this.tokenInfo != null && this.tokenInfo.getTtl() != null && System.currentTimeMillis() < this.tokenInfo.getTtl();
    }

    /**
     * Raises the shared loading flag before the request starts, and the subscriber in
     * startServiceUrlLoad clears it. The environment is used as the service id.
     */
    private ObservableSource beginServiceUrlFetch(Integer integer) {
        serviceUrlLoading.set(true);
        return fetchServiceUrl(appEnvironment);
    }

    private ObservableSource beginTokenFetch(Integer integer) {
        tokenLoading.set(true);
        return fetchTokenInfo();
    }

    private ObservableSource ensureLoginForBanner(Boolean ready) {
        return Boolean.TRUE.equals(ready) ? checkLocalLogin() : Observable.error(new Exception("IAC server url is not prepared!!"));
    }

    private ObservableSource ensureLoginForDownload(Boolean ready) {
        return Boolean.TRUE.equals(ready) ? checkLocalLogin() : Observable.error(new Exception("IAC server url is not prepared!!"));
    }

    private ObservableSource downloadBannerIfLoggedIn(String materialId, String imageUrl, int showCount, String imageHash, Boolean ready) {
        // ready is unboxed directly; checkLocalLogin only emits TRUE or FALSE.
        if (ready) {
            return downloadBannerResources(materialId, imageUrl, showCount, imageHash);
        } else {
            return Observable.error(new Exception("IAC tokenInfo is not prepared!!"));
        }
    }

    /**
     * Banner downloads pass false as the last fetchMessage argument, the same value that
     * downloadMaterial passes for main materials.
     */
    private void downloadBannerWithEmitter(String imageUrl, String materialId, String imageHash, int showCount, ObservableEmitter payload) {
        cloudSource.fetchMessage(imageUrl, materialId, imageHash, new BannerDownloadCallback(this, showCount, payload), false);
    }

    private ObservableSource ensureLoginForShow(Boolean ready) {
        return Boolean.TRUE.equals(ready) ? checkLocalLogin() : Observable.error(new Exception("IAC server url is not prepared!!"));
    }

    /**
     * Unlike downloadMaterialWhenLoggedIn, a FALSE here is only logged, because this is reached
     * from the fire-and-forget downloadMaterialIfReady.
     */
    private void downloadMaterialIfLoggedIn(String materialId, String imageUrl, String imageHash, boolean other, Boolean ready) {
        if (ready) {
            downloadMaterial(materialId, imageUrl, imageHash, other);
        } else {
            IamLogger.logDebug("IAC tokenInfo is not prepared!!");
        }
    }

    private ObservableSource ensureLoginForNotifications(Boolean ready) {
        return Boolean.TRUE.equals(ready) ? checkLocalLogin() : Observable.error(new Exception("IAC server url is not prepared!!"));
    }

    private ObservableSource downloadMaterialWhenLoggedIn(String materialId, String imageUrl, String imageHash, boolean other, Boolean ready) {
        return ready
                ? downloadMaterialObservable(materialId, imageUrl, imageHash, other)
                : Observable.error(new Exception("IAC tokenInfo is not prepared!!"));
    }

    /**
     * other goes both to the callback, where it picks the map to save into, and to fetchMessage.
     */
    private void downloadMaterialWithEmitter(String imageUrl, String materialId, String imageHash, boolean other, ObservableEmitter payload) {
        cloudSource.fetchMessage(imageUrl, materialId, imageHash, new MaterialDownloadCallback(this, other, payload), other);
    }

    private ObservableSource ensureTokenForCanary(Boolean ready) {
        if (Boolean.TRUE.equals(ready)) {
            return this.isTokenValid() ? this.refreshTokenInfo() : this.checkLocalLogin();
        } else {
            return Observable.error(new Exception("IAC server url is not prepared!!"));
        }
    }

    private void saveCanaryHeaders(Response response) {
        if (response != null) {
            updateTokenFromHeaders(
                    response.headers().values("x-authorization-jwt"),
                    response.headers().values("x-authorization-jwt-ttl"));
        }
    }

    /**
     * When the locally cached canary status already lists the service, this answers without a
     * request: it emits the status narrowed to that service, or an empty CanaryUserStatus when
     * narrowing gives null. Otherwise it asks the cloud, updates the token from the headers,
     * merges the body into the local canary cache and emits the body.
     */
    private ObservableSource fetchCanaryStatus(Application app, String serviceName, Boolean ready) {
        if (Boolean.TRUE.equals(ready)) {
            CanaryUserStatus status = CanaryUserCache.INSTANCE.loadStatus(app);
            if (CanaryUserCache.INSTANCE.containsService(status, serviceName)) {
                ArrayList serviceNames = new ArrayList();
                serviceNames.add(serviceName);
                CanaryUserStatus retained = CanaryUserCache.INSTANCE.retainServices(status, serviceNames);
                if (retained != null) {
                    AppLog.logDebugTagged("CanaryUtilsLog",
                            "getCanaryUserStatus is not necessary" + JsonUtils2.toJson(retained));
                    return Observable.just(retained);
                }

                return Observable.just(new CanaryUserStatus());
            }

            Observable messageFlow = this.cloudSource.getMessageFlow(serviceName,
                    this.isTokenValid() ? null : this.sessionKey);

            CompositeDisposable compositeDisposable = this.disposables;
            return messageFlow.doOnSubscribe((disposable) -> compositeDisposable.add((Disposable) disposable))
                    .doOnError((error) -> ((Throwable) error).printStackTrace())
                    .doOnNext((response) -> this.saveCanaryHeaders((Response) response))
                    .map(response -> {
                        AppLog.logDebugTagged("CanaryUtilsLog", "Persist fully rolled out gray release 1");
                        CanaryUserCache.INSTANCE.mergeAndSave(app, (CanaryUserStatus) ((Response) response).body());
                        return ((Response) response).body();
                    })
                    .subscribeOn(Schedulers.from(CachedThreadExecutor.getInstance()));
        } else {
            return Observable.error(new Exception("IAC tokenInfo is not prepared!!"));
        }
    }
    /**
     * Only a null TokenInfo maps to FALSE; any non-null one, including the empty object published
     * after a failed load, maps to TRUE.
     */
    private ObservableSource checkTokenInfo(TokenInfo info) {
        if (info != null) {
            return Observable.just(Boolean.TRUE);
        } else {
            IamLogger.logDebug("获取IAC tokenInfo 失败，appEnvironment是" + this.appEnvironment);
            return Observable.just(Boolean.FALSE);
        }
    }

    /**
     * Reads the splash result persisted by saveSplashMessages and looks only at the first hit
     * task. A task with start and end both zero counts as active; otherwise the window is
     * inclusive. With start 100 and end 200, now 150 gives true, while now 201 moves on to the
     * next task. No matching task gives false.
     */
    public boolean hasActiveTask() {
        MaterialsResult materialsResult = this.cache.findMaterials(this.accountId);
        if (materialsResult != null && materialsResult.getHitTaskList() != null && materialsResult.getHitTaskList().size() > 0) {
            List taskList = ((HitTask) materialsResult.getHitTaskList().get(0)).getTaskList();
            if (taskList != null) {
                Iterator it = taskList.iterator();
                while (it.hasNext()) {
                    Task task = (Task) it.next();
                    if (task.getStartTime() == 0 && task.getEndTime() == 0) {
                        return true;
                    }
                    long now = System.currentTimeMillis();
                    if (task.getStartTime() <= now && task.getEndTime() >= now) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Fast path: when the in-memory URL equals the cached one and does not end with the given
     * suffix, it is handed to the cloud source through dismiss and TRUE is returned without a
     * request. Any other case, including a null or empty URL, waits for a fresh fetch. A missing
     * environment or account id gives FALSE at once.
     */
    public Observable ensureServerUrl() {
        if (this.appEnvironment != null && this.accountId != null && !this.accountId.isEmpty()) {
            if (this.serviceUrl != null && !this.serviceUrl.isEmpty()) {
                String cachedUrl = this.cache.getToken(this.appEnvironment, this.accountId);
                if (this.serviceUrl.equals(cachedUrl) && !cachedUrl.endsWith("cloudvendor.example")) {
                    this.cloudSource.dismiss(this.serviceUrl);
                    return Observable.just(Boolean.TRUE);
                } else {
                    return this.waitForServiceUrl();
                }
            } else {
                return this.waitForServiceUrl();
            }
        } else {
            IamLogger.logDebug("获取IAC service Url 失败，appEnvironment为空或者 mAccountId 为空");
            return Observable.just(Boolean.FALSE);
        }
    }

    /**
     * Resetting accountId to an empty string makes every later ensureServerUrl return FALSE until
     * setAccountId is called again.
     */
    public void clearAccount() {
        this.cache.clear(this.accountId);
        this.cloudSource.clear();
        this.accountId = "";
        this.splashHitTasks.clear();
        this.notificationHitTasks.clear();
    }

    /**
     * Searches only hit tasks of type notification+modal or notification+webpage. Because
     * TextUtils.equals is used, a null taskId matches only a task whose id is also null.
     */
    public boolean containsNotificationTask(String taskId) {
        if (this.notificationHitTasks != null && !this.notificationHitTasks.isEmpty()) {
            Iterator hitTaskIterator = this.notificationHitTasks.iterator();

            while(hitTaskIterator.hasNext()) {
                HitTask hitTask = (HitTask)hitTaskIterator.next();
                if ((TextUtils.equals(hitTask.getPushType(), "notification+modal") || TextUtils.equals(hitTask.getPushType(), "notification+webpage")) && !CollectionUtils.isEmpty(hitTask.getTaskList())) {
                    Iterator taskIterator = hitTask.getTaskList().iterator();

                    while(taskIterator.hasNext()) {
                        Task task = (Task)taskIterator.next();
                        if (TextUtils.equals(task.getTaskId(), taskId)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    /**
     * Calls cache.clearAll, empties the in-memory other-material map and then persists the empty
     * map.
     */
    public void clearOtherMaterialFiles() {
        this.cache.clearAll();
        this.otherMaterialFiles.clear();
        this.cache.setMaterials(this.otherMaterialFiles);
    }

    /**
     * Removes each id from the cache and from the map, then persists the map once after the loop;
     * Map.remove ignores ids that are not present.
     */
    public void removeOtherMaterialFiles(List materialIds) {
        Iterator iterator = materialIds.iterator();
        while(iterator.hasNext()) {
            String materialId = (String)iterator.next();
            this.cache.removeMaterials(materialId);
            this.otherMaterialFiles.remove(materialId);
        }

        this.cache.setMaterials(this.otherMaterialFiles);
    }

    /**
     * Fire-and-forget; errors are only logged.
     */
    public void downloadBannerMaterial(String materialId, String imageUrl, int showCount, String imageHash) {
        this.ensureServerUrl().flatMap((url) -> {
            return this.ensureLoginForBanner((Boolean) url);
        }).doOnNext(new ThrowingConsumer() {
            public void handle(Boolean ready) {
                if (ready) {
                    IAMRepository.this.downloadBannerFile(materialId, imageUrl, showCount, imageHash);
                } else {
                    IamLogger.logDebug("IAC tokenInfo is not prepared!!");
                }

            }

            @Override

            public void accept(Object o) {
                handle((Boolean) o);
            }
        }).subscribe((ready) -> { }, (error) -> IamLogger.logDebug(TAG + " downloadBannerMaterial error: " + ((Throwable) error).getMessage()));
    }

    /**
     * Downloads without a result stream: on a hash match the path and show count are saved, and a
     * mismatch is only logged. Unlike BannerDownloadCallback, only matchImageHash is checked, with
     * no exact MD5 string comparison.
     */
    public void downloadBannerFile(String materialId, String imageUrl, int showCount, String imageHash) {
        this.cloudSource.fetchMessage(imageUrl, materialId, imageHash, new InAppMessageCallback() {
            @Override
            public void onAction(String materialId, String filePath, String md5) {
                IamLogger.logDebug(IAMRepository.TAG + " downloadBannerResource \n[materialId]:" + materialId + " \n[fileName]:" + filePath);
                if (Md5Utils.matchImageHash(md5, filePath)) {
                    IAMRepository.this.saveMaterialFile(materialId, filePath);
                    IAMRepository.this.saveBannerShowCount(materialId, showCount);
                } else {
                    AppLog.logCustom(IAMRepository.TAG, "Banner image md5 dismatch, task imageHash:" + md5 + "filePath:" + Md5Utils.fileMd5ByPath(filePath));
                }

            }

            @Override
            public void onDismissed(String messageId) {
            }

            @Override
            public void onShown(String messageId) {
            }
        }, false);
    }

    /**
     * Emits the MessageAction items of downloadBannerResources once both checks pass; a URL or
     * login that is not ready ends in an error.
     */
    public Observable downloadBannerWhenReady(String materialId, String imageUrl, int showCount, String imageHash) {
        return this.ensureServerUrl()
                .flatMap((url) -> this.ensureLoginForDownload((Boolean) url))
                .flatMap((checked) -> this.downloadBannerIfLoggedIn(materialId, imageUrl, showCount, imageHash, (Boolean) checked));
    }

    /**
     * The fetch starts only when the result is subscribed to. The callbacks only call onNext and
     * never onComplete, so a subscriber sees each outcome as an item.
     */
    public Observable downloadBannerResources(String materialId, String imageUrl, int showCount, String imageHash) {
        IAMRepository self = this;
        return Observable.create((emitter) -> self.downloadBannerWithEmitter(imageUrl, materialId, imageHash, showCount,
                (ObservableEmitter) emitter));
    }

    /**
     * Fire-and-forget counterpart of downloadMaterialWhenReady; errors and a token that is not
     * ready are only logged.
     */
    public void downloadMaterialIfReady(String materialId, String imageUrl, String imageHash, boolean other) {
        this.ensureServerUrl().flatMap((url) -> {
            return this.ensureLoginForShow((Boolean) url);
        }).doOnNext((ready) -> {
            this.downloadMaterialIfLoggedIn(materialId, imageUrl, imageHash, other, (Boolean)ready);
        }).subscribe((ready) -> { }, (error) -> IamLogger.logDebug(TAG + " downloadMaterial error: " + ((Throwable) error).getMessage()));
    }

    public void downloadMaterial(String materialId, String imageUrl, String imageHash, boolean other) {
        // The arguments are passed in the same order as downloadBannerFile and
        // downloadMaterialWithEmitter.
        this.cloudSource.fetchMessage(imageUrl, materialId, imageHash, new InAppMessageCallback() {
            @Override
            public void onAction(String materialId, String filePath, String md5) {
                IamLogger.logDebug(IAMRepository.TAG + " downloadSuccess \n[materialId]:" + materialId + " \n[fileName]:" + filePath);
                // other decides which map and which cache entry receive the verified path.
                if (Md5Utils.matchImageHash(md5, filePath)) {
                    if (other) {
                        IAMRepository.this.saveOtherMaterialFile(materialId, filePath);
                    } else {
                        IAMRepository.this.saveMaterialFile(materialId, filePath);
                    }
                } else {
                    AppLog.logCustom(IAMRepository.TAG, "image md5 dismatch, task imageHash:" + md5 + "filePath:" + Md5Utils.fileMd5ByPath(filePath));
                }

            }

            @Override
            public void onDismissed(String messageId) {
            }

            @Override
            public void onShown(String messageId) {
            }
        }, other);
    }

    public Observable downloadMaterialWhenReady(String materialId, String imageUrl, String imageHash, boolean other) {
        return this.ensureServerUrl()
                .flatMap((url) -> this.ensureLoginForNotifications((Boolean) url))
                .flatMap((checked) -> this.downloadMaterialWhenLoggedIn(materialId, imageUrl, imageHash, other, (Boolean) checked));
    }

    /**
     * Emits the freshly fetched notification hit tasks after they have been merged into
     * notificationHitTasks.
     */
    public Observable loadNotificationsWhenReady() {
        return this.ensureServerUrl()
                .flatMap((url) -> this.ensureLogin((Boolean) url))
                .flatMap((checked) -> this.loadNotificationsIfReady((Boolean) checked));
    }

    public Observable downloadMaterialObservable(String materialId, String imageUrl, String imageHash, boolean replace) {
        IAMRepository self = this;
        return Observable.create((emitter) -> self.downloadMaterialWithEmitter(imageUrl, materialId, imageHash, replace,
                (ObservableEmitter) emitter));
    }

    /**
     * Requests both notification types in one comma-separated call. The emitted item is the
     * fetched list, which is empty when the response carried none; the merged list is kept only in
     * the field.
     */
    public Observable loadNotificationMessages() {
        Observable campaign = this.cloudSource.getCampaign("notification+webpage,notification+modal", this.isTokenValid() ? null : this.sessionKey);
        CompositeDisposable compositeDisposable = this.disposables;
        return campaign.doOnSubscribe((disposable) -> compositeDisposable.add((Disposable) disposable)).map((result) -> {
            return this.extractHitTasks((Response)result);
        }).doOnNext((hitTasks) -> this.mergeNotificationMessages((List) hitTasks)).doOnError((error) -> {
            IamLogger.logWarn(TAG + " loadNotificationMessageList error: " + ((Throwable) error).getMessage());
            ((Throwable) error).printStackTrace();
        }).subscribeOn(Schedulers.from(CachedThreadExecutor.getInstance()));
    }

    public String getAccountId2() {
        return this.accountId;
    }

    public Observable loadOtherMessagesWhenReady() {
        return this.ensureServerUrl()
                .flatMap((url) -> this.ensureTokenForOtherMessages((Boolean) url))
                .flatMap((checked) -> this.loadOtherMessagesIfReady((Boolean) checked));
    }

    public Map getBannerShowCounts() {
        return this.bannerShowCounts;
    }

    /**
     * Builds a comma-separated list of every configured type except splash and drops the final
     * comma: for [splash, banner, notification+modal] it sends "banner,notification+modal". When
     * splash is the only type, or the list is empty, TRUE is returned without a request.
     * messageTypes must have been set by initialize.
     */
    public Observable loadOtherMessages() {
        StringBuilder builder = new StringBuilder();
        int index = 0;

        for(int size = this.messageTypes.size(); index < size; ++index) {
            String type = (String)this.messageTypes.get(index);
            if (!"splash".equals(type)) {
                builder.append(type);
                builder.append(',');
            }
        }

        String types;
        if (builder.length() != 0) {
            types = builder.substring(0, builder.length() - 1);
        } else {
            types = "";
        }

        if (types.length() == 0) {
            return Observable.just(Boolean.TRUE);
        } else {
            Observable campaign = this.cloudSource.getCampaign(types, this.isTokenValid() ? null : this.sessionKey);


            CompositeDisposable compositeDisposable = this.disposables;
            return campaign.doOnSubscribe((disposable) -> compositeDisposable.add((Disposable) disposable)).doOnNext((response) -> this.saveOtherMessages((Response) response)).map((response) -> {
                return Boolean.TRUE;
            }).doOnError(new ThrowingConsumer() {
                public void handle(Throwable error) {
                    IamLogger.logWarn(IAMRepository.TAG + " loadOtherMessageList error: " + error.getMessage());
                    error.printStackTrace();
                }

                @Override
                public void accept(Object o) {
                    handle((Throwable) o);
                }
            }).subscribeOn(Schedulers.from(CachedThreadExecutor.getInstance()));
        }
    }

    public Observable loadSplashWhenReady() {
        return this.ensureServerUrl()
                .flatMap((url) -> this.ensureTokenForSplash((Boolean) url))
                .flatMap((checked) -> this.fetchSplashMessages((Boolean) checked));
    }

    public Map getMaterialFiles() {
        return this.materialFiles;
    }

    public Map getOtherMaterialFiles() {
        return this.otherMaterialFiles;
    }

    /**
     * Works on the list reference that is current at call time. It keeps only notification+modal
     * hit tasks and starts their material downloads on the cached thread executor; errors are
     * printed.
     */
    public void downloadModalTaskMaterials() {
        this.getNotificationTasksObservable().flatMap((hitTasks) -> {
            ArrayList filtered = new ArrayList();
            Iterator iterator = ((List) hitTasks).iterator();

            while(iterator.hasNext()) {
                HitTask hitTask = (HitTask)iterator.next();
                if ("notification+modal".equals(hitTask.getPushType())) {
                    filtered.add(hitTask);
                }
            }

            return Observable.fromIterable(filtered);
        }).doOnNext((hitTask) -> this.downloadTaskMaterials((HitTask) hitTask)).doOnError((error) -> {
            ((Throwable) error).printStackTrace();
        }).subscribeOn(Schedulers.from(CachedThreadExecutor.getInstance())).subscribe();
    }

    public Observable getCanaryStatus(Application app, String serviceName) {
        return this.ensureServerUrl()
                .flatMap((url) -> this.ensureTokenForCanary((Boolean) url))
                .flatMap((checked) -> this.fetchCanaryStatus(app, serviceName, (Boolean) checked));
    }

    public void clearListeners() {
        this.listeners.clear();
    }

    public String getSessionKey() {
        return this.sessionKey;
    }

    public List getListeners() {
        return this.listeners;
    }

    /**
     * The cached token for the new id is removed and its fetch cancelled before the id is
     * assigned. restoreSession then reloads the URL and token for the new id, so it has to come
     * after the assignment.
     */
    public void setAccountId(String accountId) {
        this.cache.removeToken(accountId);
        this.cloudSource.cancelFetch(accountId);
        this.accountId = accountId;
        this.restoreSession(this.appEnvironment);
    }

    /**
     * For an environment "prod" this yields "nbu.iac.cloud.prod", which is the service id that
     * fetchServiceUrl sends.
     */
    public String buildCloudServiceKey(String message) {
        return "nbu.iac.cloud." + message;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getServiceUrl() {
        return this.serviceUrl;
    }

    /**
     * Order matters here. The cache must exist before fetchAccountId reads the account from it,
     * and the cloud source must exist before restoreSession registers it. The material maps are
     * rebuilt from the cache afterwards, and the stale-file check runs last because it inspects
     * the restored main map.
     */
    public void initialize(Application application, String environment, List messageTypes, String sessionKey, String appKey) {
        String cachePath = application.getCacheDir().getAbsolutePath() + File.separator + "iamCache";
        String otherCachePath = application.getCacheDir().getAbsolutePath() + File.separator + "iamOtherCache";
        this.cache = new IAMCacheImp(application, cachePath, otherCachePath);
        this.accountId = this.fetchAccountId();
        this.appEnvironment = environment;
        this.sessionKey = sessionKey;
        this.appKey = appKey;
        this.webServiceApi = (WebServiceV2Api)this.cloudContext.getApiFactory().create(WebServiceV2Api.class);
        this.cloudSource = new IamCloudImpl((IAMApi) this.store.create(IAMApi.class), cachePath, otherCachePath);

        this.restoreSession(environment);
        this.materialFiles = new ConcurrentHashMap();
        this.otherMaterialFiles = new ConcurrentHashMap();
        this.bannerShowCounts = new ConcurrentHashMap();

        this.materialFiles.putAll(this.cache.getMaterials());
        this.otherMaterialFiles.putAll(this.cache.getTokens());
        this.bannerShowCounts.putAll(this.cache.getAllTokens());

        this.messageTypes = messageTypes;

        this.clearStaleOtherCache();
    }

    /**
     * Takes only the first entry of the service list. A non-empty URL is stored in the field,
     * handed to the cloud source through dismiss and cached under the environment and account. No
     * list, no entry or an empty URL emits an empty string instead.
     */
    public Observable fetchServiceUrl(String serviceId) {
        AppServiceUrlParams params = new AppServiceUrlParams();
        params.setServiceIds(Collections.singletonList(this.buildCloudServiceKey(serviceId)));
        params.setAccountId(accountId);
        return this.webServiceApi.getAppServiceUrlById(this.cloudContext.getToken(), params).flatMap(new ThrowingFunction() {
            public ObservableSource mapResult(CloudResult result) {
                if (result != null && result.getResult() != null && ((AppServiceUrlListResult) result.getResult()).getServiceList() != null && !((AppServiceUrlListResult) result.getResult()).getServiceList().isEmpty()) {
                    AppServiceUrlBean appServiceUrlBean = (AppServiceUrlBean) ((AppServiceUrlListResult) result.getResult()).getServiceList().get(0);
                    if (appServiceUrlBean != null && appServiceUrlBean.getServiceUrl() != null && !appServiceUrlBean.getServiceUrl().isEmpty()) {
                        String url = appServiceUrlBean.getServiceUrl();
                        IAMRepository.this.serviceUrl = url;
                        IAMRepository.this.cloudSource.dismiss(url);
                        IAMRepository.this.cache.saveToken(IAMRepository.this.appEnvironment, IAMRepository.this.accountId, url);
                        return Observable.just(url);
                    } else {
                        return Observable.just("");
                    }
                } else {
                    return Observable.just("");
                }
            }

            @Override
            public Object apply(Object o) {
                return mapResult((CloudResult) o);
            }
        }).subscribeOn(Schedulers.computation());
    }

    /**
     * Wraps the current list reference, so an Observable already created does not see a later swap
     * by mergeNotificationMessages.
     */
    public Observable getNotificationTasksObservable() {
        return Observable.just(this.notificationHitTasks);
    }

    /**
     * Persists the whole count map after each put.
     */
    public void saveBannerShowCount(String materialId, int count) {
        this.bannerShowCounts.put(materialId, count);
        this.cache.restoreTokens(this.bannerShowCounts);
    }

    public List getMessageTypes() {
        return this.messageTypes;
    }

    public List getSplashHitTasks() {
        return this.splashHitTasks;
    }

    /**
     * Counts showings per message id up to maxSuppress, then pins the value at Integer.MAX_VALUE.
     * With maxSuppress 3, the first call stores 1, the second sees 1 < 2 and stores 2, and the
     * third sees 2 >= 2 and stores MAX_VALUE. A maxSuppress of 1 or less stores MAX_VALUE on the
     * first call. MAX_VALUE is stored again rather than incremented, so it never overflows.
     */
    public void incrementTaskShowCount(String messageId, int maxSuppress) {
        if (!this.taskShowCounts.containsKey(messageId)) {
            this.taskShowCounts.put(messageId, maxSuppress > 1 ? 1 : Integer.MAX_VALUE);
        } else if ((Integer)this.taskShowCounts.get(messageId) >= maxSuppress - 1) {
            this.taskShowCounts.put(messageId, Integer.MAX_VALUE);
        } else {
            this.taskShowCounts.put(messageId, (Integer)this.taskShowCounts.get(messageId) + 1);
        }
    }

    @Override
    protected boolean isRetryable(Throwable error) {
        // No error is treated as retryable.
        return false;
    }

    public void addListener(MessageFilter messageFilter) {
        // List.contains uses equals, so a filter equal to one already registered is not added a
        // second time.
        if (!this.listeners.contains(messageFilter)) {
            this.listeners.add(messageFilter);
        }

    }

    @Override
    protected ClientConfig.Provider getProvider() {
        return null;
    }

    public Observable fetchTokenInfo() {
        // Each emitted token is stored through saveTokenInfo before it reaches subscribers, which
        // in startTokenLoad means before it is published to waiters.
        return this.cloudSource.loadMessage(this.sessionKey).subscribeOn(Schedulers.computation()).doOnNext((info) -> this.saveTokenInfo((TokenInfo) info));
    }

    /**
     * Fire-and-forget; errors are only logged, and the show flag is updated from the response inside
     * fetchTaskShowStatus.
     */
    public void syncTaskShowStatus(String taskId) {
        this.ensureServerUrl().flatMap((url) -> {
            return this.ensureTokenForShowStatus((Boolean) url);
        }).flatMap((checked) -> {
            return this.fetchTaskShowStatus(taskId, (Boolean) checked);
        }).subscribe((result) -> { }, (error) -> IamLogger.logDebug(TAG + " syncTaskShowStatus error: " + ((Throwable) error).getMessage()));
    }

}
