/*
 * Keeps the current account's per-service server URLs up to date by asking the web service for one
 * service's URL and saving the answer in the account with a 24-hour expiry. refreshServiceUrl
 * turns a service id or server URL into a known service id. It then either starts a request
 * through requestServiceUrl and handleUrlResult or, if one is already running for that service,
 * waits for that request's outcome. The per-service flags and status subjects are created once, in
 * the constructor.
 */
package com.jaltatia.libcloud.datapartition;

import android.text.TextUtils;
import android.util.Pair;

import app.datapartition.DataPartitionLog;
import app.login.presenter.LoginPresenter;
import app.login.presenter.PresenterProvider;
import io.reactivex.Observable;
import app.support.GsonUtils;

import com.jaltatia.cloud.api.WebServiceV2Api;
import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.bean.webservice.params.AppServiceUrlParams;
import com.jaltatia.cloud.bean.webservice.result.AppServiceUrlResult;
import com.jaltatia.cloud.context.TCAccountBean;
import com.jaltatia.cloud.define.CloudException;
import com.jaltatia.libcloud.repository.TCAccountRepository;

import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import cloud.CloudContext;

public class PartitionIsolationGetManager extends LoginPresenter {

    /**
     * Per-service status stream: 1 means URLs were stored, -1 means a failure, an empty reply or a
     * disposal, and 0 means finished. As a BehaviorSubject it replays the latest code to late
     * subscribers.
     */
    private final Map<String, Subject<StatusEvent>> serviceSubjects = new HashMap<>();
    /**
     * True while a request for that service is running. Only refreshServiceUrl sets and clears it.
     */
    private final Map<String, AtomicBoolean> refreshing = new HashMap<>();

    public PartitionIsolationGetManager(CloudContext context) {
        super(context);
        initStates();
    }

    /**
     * Only service ids present in the account at this point get entries. An id added later by
     * saveServerUrlMap has none, so refreshServiceUrl returns false for it.
     */
    private void initStates() {
        for (Map.Entry<String, Pair<String, Long>> entry : appContext.getAccount().getAppServerMap().entrySet()) {
            serviceSubjects.put(entry.getKey(), BehaviorSubject.<StatusEvent>create().toSerialized());
            refreshing.put(entry.getKey(), new AtomicBoolean(false));
        }
    }

    /**
     * Takes a key of the account's map or a server URL, which is a value's first element. A URL
     * match returns the key of the first matching entry found; no match returns null.
     */
    private String resolveServiceId(String serviceIdOrRealmServer) {
        final Map<String, Pair<String, Long>> currentRealmServerMap = appContext.getAccount().getAppServerMap();
        if (currentRealmServerMap.containsKey(serviceIdOrRealmServer)) {
            // It is serviceId
            return serviceIdOrRealmServer;
        }

        // Parse target the service id by realm server
        for (Map.Entry<String, Pair<String, Long>> serviceUrlEntry : currentRealmServerMap.entrySet()) {
            final Pair<String, Long> value = serviceUrlEntry.getValue();
            if (value == null) {
                continue;
            }
            if (TextUtils.equals(value.first, serviceIdOrRealmServer)) {
                return serviceUrlEntry.getKey();
            }
        }
        return null;
    }

    private Boolean handleUrlResult(AppServiceUrlResult appServiceUrlListResult) {
        final Map<String, String> serverUrlMap = appServiceUrlListResult.getServiceUrls();
        if (serverUrlMap == null || serverUrlMap.isEmpty()) {
            return false;
        }
        DataPartitionLog.logPartition("PartitionIsolationGetManager", "refreshIsolationDomainUrl appServiceUrlListResult " + GsonUtils.toJsonSafe(serverUrlMap));
        // 保存服务 URL 映射
        saveServerUrlMap(serverUrlMap);

        return true;
    }

    /**
     * The entries passed in replace those stored for the same service ids. Services absent
     * from serviceUrlsMap keep their stored entries.
     */
    public void saveServerUrlMap(Map<String, String> serviceUrlsMap) {
        if (serviceUrlsMap == null || serviceUrlsMap.isEmpty()) {
            return;
        }

        // 构建新的服务 URL 映射
        final TCAccountBean accountBean = appContext.getAccount();
        // Works on a copy and swaps it in with setAppServerMap, rather than changing the stored
        // map in place.
        Map<String, Pair<String, Long>> appServerMap = new HashMap<>();
        if (accountBean.getAppServerMap() != null) {
            appServerMap.putAll(accountBean.getAppServerMap());
        }

        for (String serviceId : serviceUrlsMap.keySet()) {
            // 获取新的服务 URL
            String realmServer = serviceUrlsMap.get(serviceId);

            // 24 * 60 * 60 * 1000 = 86,400,000 ms, so each entry expires about one day after it is
            // saved.
            long expirationTime = System.currentTimeMillis() + 24 * 60 * 60 * 1000; // 24 小时后过期

            appServerMap.put(serviceId, new Pair<>(realmServer, expirationTime));
        }

        // 更新账户信息并保存
        accountBean.setAppServerMap(appServerMap);

        // 获取账户仓库并保存账户
        TCAccountRepository accountRepository = PresenterProvider.providePresenter(appContext, TCAccountRepository.class);
        accountRepository.saveCurrentAccount();

        // 记录日志
        DataPartitionLog.logPartition("PartitionIsolationGetManager", "saveCurrentAccountServerUrlMap= " + GsonUtils.toJsonSafe(accountBean.getAppServerMap()));
    }

    /**
     * A nonzero error code becomes a CloudException that reaches the subscriber as an error, so
     * handleUrlResult runs only on successful replies.
     */
    private Observable<Boolean> requestServiceUrl(String serviceId) {
        final WebServiceV2Api service = appContext.getApiFactory().create(WebServiceV2Api.class);
        final List<String> serviceIds = new ArrayList<>();
        serviceIds.add(serviceId);

        return service
                .getAppServiceUrl(appContext.getWebServiceUrl(), new AppServiceUrlParams(serviceIds))
                .map(cloudResult -> {
                    if (cloudResult.getErrorCode() != 0) {
                        throw new CloudException(cloudResult.getErrorCode(), cloudResult.getMsg());
                    } else {
                        return cloudResult.getResult();
                    }
                })
                .map(this::handleUrlResult);
    }

    /**
     * Emits false at once for an unresolvable id. Otherwise it emits whether URLs were stored, and
     * a request error still reaches the caller.
     */
    public Observable<Boolean> refreshServiceUrl(String serviceId) {
        final String validServiceId = resolveServiceId(serviceId);
        if (TextUtils.isEmpty(validServiceId)) {
            return Observable.just(false);
        }
        final AtomicBoolean isRefreshing = refreshing.get(validServiceId);
        if (isRefreshing == null) {
            return Observable.just(false);
        }
        final Subject<StatusEvent> subject = serviceSubjects.get(validServiceId);
        if (subject == null) {
            return Observable.just(false);
        }
        // defer runs the in-progress check at each subscription, not when the Observable is built.
        return Observable.defer(() -> {
            // A later subscriber skips 0 codes and takes the first 1 or -1. For example, if the
            // running request stores URLs, both subscribers get true.
            if (!isRefreshing.compareAndSet(false, true)) {
                // already refreshing
                return subject
                        .filter(statusEvent -> statusEvent != null && statusEvent.code != 0)
                        .take(1)
                        .map(statusEvent -> statusEvent.code == 1);
            }
            // The flag is set when the observable is subscribed, and it is cleared only in
            // doFinally.
            DataPartitionLog.logPartition("PartitionIsolationGetManager", "refreshIsolationDomainUrl serviceId=" + serviceId);
            return requestServiceUrl(validServiceId)
                    .map(aBoolean -> {
                        // This sends success and returns true only when handleUrlResult returned
                        // true.
                        subject.onNext(new StatusEvent(aBoolean ? 1 : -1));
                        DataPartitionLog.logPartition("PartitionIsolationGetManager", "refreshIsolationDomainUrl serviceId=" + serviceId + " success=" + aBoolean);
                        return aBoolean;
                    })
                    .doOnError(throwable -> {
                        // Sending -1 lets waiting subscribers finish with false. The error still
                        // propagates to this subscriber.
                        subject.onNext(new StatusEvent(-1));
                        if (throwable != null) {
                            DataPartitionLog.logPartition("PartitionIsolationGetManager", "refreshIsolationDomainUrl serviceId=" + serviceId + " error=" + throwable.getMessage());
                        }
                    })
                    .doOnDispose(() -> subject.onNext(new StatusEvent(-1)))
                    .doFinally(() -> {
                        // Emitting 0 stops a later waiter from taking this finished result as its
                        // own. The flag is cleared afterwards so that the next subscription can
                        // start a new request.
                        subject.onNext(new StatusEvent(0));
                        isRefreshing.set(false);
                    });
        });
    }

    /**
     * Holds one status code for serviceSubjects: 1, -1 or 0.
     */
    static class StatusEvent {
        int code;

        public StatusEvent(int code) {
            this.code = code;
        }
    }
}
