/*
 * Keeps MQTT connections, keyed by gateway URL or device id, together with the app token used to
 * authenticate on them. A public subscribe call gets or creates the connection, then
 * prepareSubscribe runs prepareAuth and passes the token to the connection's subscribeTopic while
 * holding that key's semaphore. prepareAuth first resolves the server URLs under a single-permit
 * semaphore, then requests a new token when the cached one is stale, missing or expired. Topic
 * subscriptions retry after a reason-128 refusal once refreshPermission has re-authenticated
 * disconnected connections. Server URLs and the token are shared mutable state, set as side
 * effects of these chains.
 */
package com.jaltatia.iot.cloud.mqtt;

import com.jaltatia.cloud.bean.common.CloudResult;
import com.jaltatia.cloud.bean.webservice.params.AppServiceUrlParams;
import com.jaltatia.cloud.bean.webservice.result.AppServiceUrlResult;
import com.jaltatia.iot.cloud.api.AuthApi;
import com.jaltatia.iot.cloud.bean.auth.params.AuthParams;
import com.jaltatia.iot.cloud.bean.auth.result.AuthResult;
import com.jaltatia.iot.cloud.bean.auth.result.ServerInfoResult;
import com.jaltatia.iot.cloud.repository.AbstractIoTCloudRepository;
import com.jaltatia.libcloud.datapartition.PartitionIsolationGetManager;

import app.login.presenter.PresenterProvider;

import cloud.CloudContext;

import es.ConnectParams;
import es.DeviceIconResolver;

import io.reactivex.BackpressureStrategy;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;

import app.logging2.AppLog;

import io.reactivex.CompletableSource;
import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.reactivestreams.Publisher;

public class MqttRepository extends AbstractIoTCloudRepository {
    /**
     * Holds one single-permit semaphore per connection key, added in the same block that creates
     * the connection; a key with no entry is not locked by awaitLock or releaseLock.
     */
    private final Map connectionLocks;
    /**
     * Holds connections keyed by gateway URL or device id; lookup and insert happen while
     * synchronized on this map.
     */
    private final ConcurrentHashMap connections;
    /**
     * Single permit held from the subscription of acquireSubscribeLock until it terminates, so
     * only one URL resolution runs at a time.
     */
    private final Semaphore permissionSemaphore;
    /**
     * Volatile because io-scheduler threads read, replace and clear it; null means there is no
     * token and forces appAuth.
     */
    private volatile AuthResult authResult;
    /**
     * Set only by saveServerInfo, at the same moment as securityServerUrl, so it is filled once
     * acquireSubscribeLock has emitted.
     */
    private String cloudGatewayUrl;
    private AuthApi authApi;
    /**
     * Stays null until server info is fetched; isUrlUnset tests it to decide whether to fetch, and
     * appAuth uses it as its host.
     */
    private String securityServerUrl;

    public MqttRepository(CloudContext context) {
        super(context);
        this.connections = new ConcurrentHashMap();
        this.connectionLocks = new ConcurrentHashMap();
        this.permissionSemaphore = new Semaphore(1);
        this.authApi = (AuthApi) context.getApiFactory().create(AuthApi.class);
    }

    /**
     * Asks the web service for the app server, gateway and security URLs in one call, looking them
     * up by their ids from idParams.
     */
    private Observable fetchServerInfo() {
        return this.webServiceApi.getAppServiceUrl(this.context.getWebServiceUrl(), new AppServiceUrlParams(Arrays.asList(this.idParams.getIotAppServerId(), this.idParams.getIotGatewayId(), this.idParams.getIotSecurityId()))).map(result -> toServerInfo((CloudResult) result));
    }

    /**
     * refreshAuthIfExpired runs only after both zipped sources emit, so requestAppAuth always sees
     * the securityServerUrl that acquireSubscribeLock resolved; the combiner drops the URL and
     * passes on only the expiry flag.
     */
    private Observable prepareAuth() {
        return Observable.zip(Observable.fromCallable(() -> isAuthExpired()), acquireSubscribeLock(), (expired, url) -> isSubscribeTrue((Boolean) expired, (String) url)).flatMap(expired -> refreshAuthIfExpired((Boolean) expired));
    }

    /**
     * For each stored connection, sends every emission of its connection-state stream through
     * reconnectOnExpired; the error handlers take only the first result as their retry signal.
     */
    private Observable refreshPermission() {
        AppLog.logDebugTagged("MqttDebug", "sdk refreshMqttPermission");
        return Observable.fromIterable(this.connections.values()).flatMap(connection -> reconnectIfNeeded((DeviceIconResolver) connection));
    }

    private Observable reconnectIfNeeded(DeviceIconResolver connection) {
        return connection.getConnectionStateChanges().flatMap(connected -> reconnectOnExpired(connection, (Boolean) connected));
    }

    /**
     * Emits securityServerUrl and fetches it only when it is unset. The permit is acquired in
     * doOnSubscribe and released in doFinally, so it returns on completion, error or dispose.
     * Because doOnSubscribe sits above subscribeOn, the blocking acquire runs on an io thread.
     */
    private Observable acquireSubscribeLock() {
        return Observable.fromCallable(() -> isUrlUnset()).flatMap(unset -> fetchServerInfoIfNeeded((Boolean) unset)).doOnSubscribe(disposable -> acquirePermit((Disposable) disposable)).doFinally(this.permissionSemaphore::release).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Authenticates on the connection locked under tag, then subscribes the event topic; the
     * Boolean emitted by prepareSubscribe is passed on but never checked.
     */
    private io.reactivex.Completable subscribeEvent(DeviceIconResolver connection, String tag, String topic, IMqttMessageListener messageListener) {
        return prepareSubscribe(connection, tag).flatMapCompletable(ready -> subscribeEventIfConnected(connection, topic, messageListener, (Boolean) ready));
    }

    /**
     * retryWhen resubscribes only after handleEventErrors emits, which happens for reason code 128
     * once refreshPermission yields an item; any other error ends the Completable.
     */
    private io.reactivex.Completable doSubscribeEventTopic(DeviceIconResolver connection, String topic, IMqttMessageListener messageListener) {
        return connection.subscribeEventTopic(topic, messageListener).retryWhen(errors -> handleEventErrors((Flowable) errors)).doOnComplete(() -> AppLog.logDebugTagged("MqttDebug", "sdk subscribeThingEventTopic ok")).doOnError(error -> AppLog.logDebugTagged("MqttDebug", "sdk subscribeThingEventTopic error=" + ((Throwable) error).getMessage()));
    }

    /**
     * Map-topic counterpart of subscribeEvent, with the same auth, locking and ignored Boolean.
     */
    private io.reactivex.Completable subscribeMap(DeviceIconResolver connection, String tag, String topic, IMqttMessageListener messageListener) {
        return prepareSubscribe(connection, tag).flatMapCompletable(ready -> subscribeMapIfConnected(connection, topic, messageListener, (Boolean) ready));
    }

    /**
     * Retries on reason code 128 through handleMapErrors, the same way the event topic does.
     */
    private io.reactivex.Completable doSubscribeMapTopic(DeviceIconResolver connection, String topic, IMqttMessageListener messageListener) {
        return connection.subscribeMapTopic(topic, messageListener).retryWhen(errors -> handleMapErrors((Flowable) errors)).doOnComplete(() -> AppLog.logDebugTagged("MqttDebug", "sdk subscribeThingMapTopic success")).doOnError(error -> AppLog.logDebugTagged("MqttDebug", "sdk subscribeThingMapTopic error=" + ((Throwable) error).getMessage()));
    }

    /**
     * Shadow-topic counterpart of subscribeEvent.
     */
    private io.reactivex.Completable subscribeShadow(DeviceIconResolver connection, String tag, String topic, IMqttMessageListener messageListener) {
        return prepareSubscribe(connection, tag).flatMapCompletable(ready -> subscribeShadowIfConnected(connection, topic, messageListener, (Boolean) ready));
    }

    /**
     * Retries on reason code 128 through handleShadowErrors, the same way the event topic does.
     */
    private io.reactivex.Completable doSubscribeShadowTopic(DeviceIconResolver connection, String topic, IMqttMessageListener messageListener) {
        return connection.subscribeShadowTopic(topic, messageListener).retryWhen(errors -> handleShadowErrors((Flowable) errors)).doOnComplete(() -> AppLog.logDebugTagged("MqttDebug", "sdk subscribeFenreNoTopic ok")).doOnError(error -> AppLog.logDebugTagged("MqttDebug", "sdk subscribeFenreNoTopic error=" + ((Throwable) error).getMessage()));
    }

    /**
     * The token is ignored; the connection goes to the gateway URL that acquireSubscribeLock has
     * just saved.
     */
    private ObservableSource subscribeCloudAdapter(ConnectParams connectParams, String token) {
        return connectGateway(this.cloudGatewayUrl, connectParams);
    }

    /**
     * Calls connect with the given params on the cached or newly created connection each time
     * connectGateway is subscribed.
     */
    private DeviceIconResolver openConnection(String cloudGatewayUrl2, ConnectParams connectParams) {
        DeviceIconResolver connection = getOrCreateConnection(cloudGatewayUrl2);
        connection.connect(connectParams);
        return connection;
    }

    /**
     * An already connected connection is emitted at once; otherwise it is first authenticated
     * through prepareSubscribe, using the URL as both lock key and topic, and then the same
     * connection is emitted.
     */
    private ObservableSource ensureConnected(String cloudGatewayUrl2, DeviceIconResolver connection) {
        if (connection.isConnected()) {
            return Observable.just(connection);
        }
        return prepareSubscribe(connection, cloudGatewayUrl2).map(connected -> connection).subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Runs in the background; the outcome of this shadow subscription is not passed back to the
     * caller of connectAndSubscribeShadow, and errors reach only the doOnError log.
     */
    private void subscribeShadowOnConnection(String shadowName, IMqttMessageListener messageListener, DeviceIconResolver connection) {
        doSubscribeShadowTopic(connection, shadowName, messageListener).subscribeOn(io.reactivex.schedulers.Schedulers.io()).subscribe();
    }

    /**
     * Sends app type, terminal UUID and login token to securityServerUrl; storeAuthToken caches
     * the result and turns it into the JWT string.
     */
    private Observable requestAppAuth() {
        return this.authApi.appAuth(this.securityServerUrl, new AuthParams(this.context.getAppType(), this.context.getTerminalUuid(), this.context.getToken())).map(result -> storeAuthToken((AuthResult) result));
    }

    /**
     * expires is treated as seconds: a value of 3600 gives an expiry of now plus 3,600,000 ms.
     * Clearing authStale stops isAuthExpired from forcing another refresh straight away.
     */
    private String storeAuthToken(AuthResult result) {
        AuthResult authResult2 = result;
        authResult2.setExpireTimeMillis(System.currentTimeMillis() + (authResult2.getExpires() * 1000L));
        this.authResult = authResult2;
        this.context.setAuthStale(false);
        AppLog.logDebugTagged("MqttDebug", "refreshMqttAuthToken appAuth");
        AuthResult authResult3 = this.authResult;
        return authResult3.getJsonWebToken();
    }

    /**
     * retry(1) sits between flatMap and doOnSubscribe, so a reason-4 failure resubscribes
     * prepareAuth once while the key's permit stays held. On that retry authResult is null, so
     * isAuthExpired is true and a fresh token is requested. doFinally releases the permit on
     * success, error or dispose.
     */
    private Observable prepareSubscribe(DeviceIconResolver connection, String topic) {
        return prepareAuth().flatMap(token -> connection.subscribeTopic(topic, (String) token)).retry(1L, error -> resetAuthOnError((Throwable) error)).doOnSubscribe(disposable -> awaitLock(topic, (Disposable) disposable)).doFinally(() -> releaseLock(topic));
    }

    private boolean resetAuthOnError(Throwable error) {
        // Reason code 4: the broker rejected the credentials, so the token is dropped and fetched again
        if (!(error instanceof MqttException) || ((MqttException) error).getReasonCode() != 4) {
            return false;
        }
        // With the token dropped, isAuthExpired returns true on the retry that this true result
        // allows.
        this.authResult = null;
        return true;
    }

    /**
     * Blocks the subscribing thread until the key's permit is free; a key that never went through
     * getOrCreateConnection has no semaphore and passes straight through.
     */
    private void awaitLock(String topic, Disposable disposable) throws InterruptedException {
        Semaphore semaphore = (Semaphore) this.connectionLocks.get(topic);
        if (semaphore != null) {
            semaphore.acquire();
        }
    }

    private void releaseLock(String topic) {
        Semaphore semaphore = (Semaphore) this.connectionLocks.get(topic);
        if (semaphore != null) {
            semaphore.release();
        }
    }

    /**
     * A missing result, payload or URL map gives an empty ServerInfoResult with every URL null.
     * With a map, each URL is looked up by its id, and the whole map is also passed to
     * PartitionIsolationGetManager.saveServerUrlMap.
     */
    private ServerInfoResult toServerInfo(CloudResult result) {
        ServerInfoResult serverInfo = new ServerInfoResult();
        if (result != null && result.getResult() != null && ((AppServiceUrlResult) result.getResult()).getServiceUrls() != null) {
            Map<String, String> serviceUrls = ((AppServiceUrlResult) result.getResult()).getServiceUrls();
            serverInfo.setAppServerUrl(serviceUrls.get(this.idParams.getIotAppServerId()));
            serverInfo.setCloudGatewayUrl(serviceUrls.get(this.idParams.getIotGatewayId()));
            serverInfo.setSecurityServerUrl(serviceUrls.get(this.idParams.getIotSecurityId()));
            PresenterProvider.providePresenter(this.context, PartitionIsolationGetManager.class).saveServerUrlMap(serviceUrls);
        }
        return serverInfo;
    }

    /**
     * The check and the insert run while holding the map's lock, so two callers with the same key
     * share one connection and one semaphore. Without the lock, both could create a connection and
     * one would overwrite the other.
     */
    private DeviceIconResolver getOrCreateConnection(String mqttKey) {
        DeviceIconResolver resolver;
        synchronized (this.connections) {
            AppLog.logDebugTagged("MqttDebug", "getConnection cloudGatewayUrl: " + mqttKey);
            resolver = (DeviceIconResolver) this.connections.get(mqttKey);
            if (resolver == null) {
                AppLog.logDebugTagged("MqttDebug", "sdk new MqttConnection getConnection hashCode=" + hashCode());
                resolver = new DeviceIconResolver(mqttKey, this.context.getNetworkConfig().getSocketFactory(), null);
                this.connections.put(mqttKey, resolver);
                this.connectionLocks.put(mqttKey, new Semaphore(1));
            }
            AppLog.logDebugTagged("MqttDebug", "sdk getConnection cloudGatewayUrl hashCode=" + resolver.hashCode());
        }
        return resolver;
    }

    /**
     * Zip combiner that keeps the expiry flag and drops the resolved URL.
     */
    private Boolean isSubscribeTrue(Boolean it2, String topic) {
        return it2;
    }

    private Boolean isUrlUnset() {
        return Boolean.valueOf(this.securityServerUrl == null);
    }

    /**
     * Turns the expiry flag from prepareAuth into the JWT string used for subscribing.
     */
    private ObservableSource refreshAuthIfExpired(Boolean it2) {
        if (it2.booleanValue()) {
            AppLog.logDebugTagged("MqttDebug", "refreshMqttAuthToken sdk isMqttAuthTokenExpired");
            return requestAppAuth();
        }
        // Reached when isAuthExpired returned false; the cached auth may have been cleared since,
        // in which case a new one is requested.
        AuthResult authResult2 = this.authResult;
        if (authResult2 == null) {
            return requestAppAuth();
        }
        return Observable.just(authResult2.getJsonWebToken());
    }

    /**
     * A connected connection yields TRUE. Otherwise it disconnects, always requests a new token,
     * and calls subscribeTopic with a null topic and that token.
     */
    private ObservableSource reconnectOnExpired(DeviceIconResolver connection, Boolean connected) {
        if (connected.booleanValue()) {
            return Observable.just(Boolean.TRUE);
        }
        return connection.disconnect().andThen(requestAppAuth()).flatMap(token -> connection.subscribeTopic(null, (String) token));
    }

    /**
     * Also stores the app server URL on the account. It returns securityServerUrl, which is null
     * when the response had no URL map, so the next acquireSubscribeLock fetches again.
     */
    private String saveServerInfo(ServerInfoResult serverInfo) {
        this.context.getAccount().setAppServerUrl(serverInfo.getAppServerUrl());
        this.cloudGatewayUrl = serverInfo.getCloudGatewayUrl();
        this.securityServerUrl = serverInfo.getSecurityServerUrl();
        return this.securityServerUrl;
    }

    private ObservableSource fetchServerInfoIfNeeded(Boolean urlUnset) {
        // True means the URL is still unset, so server info is fetched.
        if (urlUnset.booleanValue()) {
            return fetchServerInfo().map(serverInfo -> saveServerInfo((ServerInfoResult) serverInfo));
        }
        return Observable.just(this.securityServerUrl);
    }

    private void acquirePermit(Disposable disposable) throws InterruptedException {
        this.permissionSemaphore.acquire();
    }

    private boolean isAuthExpired() {
        // A true isAuthStale always forces a refresh, whatever the state of the cached token.
        if (this.context.isAuthStale() || this.authResult == null || this.authResult.isExpired()) {
            return true;
        }
        return false;
    }

    /**
     * isConnected is ignored; the value passed as webLoginToken becomes the event topic that is
     * subscribed.
     */
    private CompletableSource subscribeEventIfConnected(DeviceIconResolver connection, String webLoginToken, IMqttMessageListener messageListener, Boolean isConnected) {
        return doSubscribeEventTopic(connection, webLoginToken, messageListener);
    }

    /**
     * Maps each error seen by retryWhen either to a retry signal or to an error that ends the
     * retries.
     */
    private Publisher handleEventErrors(Flowable errors) {
        return errors.flatMap(error -> handleEventError((Throwable) error));
    }

    private Publisher handleEventError(Throwable error) {
        // Reason code 128: the subscription was refused, so permissions are refreshed before retrying
        if (!(error instanceof MqttException) || ((MqttException) error).getReasonCode() != 128) {
            AppLog.logDebugTagged("MqttDebug", "sdk subscribeThingEventTopic error=" + error.getMessage());
            return Flowable.error(error);
        }
        return refreshPermission().take(1).toFlowable(BackpressureStrategy.LATEST);
    }

    /**
     * isConnected is ignored; the webLoginToken value is subscribed as the map topic.
     */
    private CompletableSource subscribeMapIfConnected(DeviceIconResolver connection, String webLoginToken, IMqttMessageListener messageListener, Boolean isConnected) {
        return doSubscribeMapTopic(connection, webLoginToken, messageListener);
    }

    private Publisher handleMapErrors(Flowable errors) {
        return errors.flatMap(error -> handleMapError((Throwable) error));
    }

    /**
     * Same rule as handleEventError: only reason code 128 triggers refreshPermission and a retry.
     */
    private Publisher handleMapError(Throwable error) {
        if (!(error instanceof MqttException) || ((MqttException) error).getReasonCode() != 128) {
            AppLog.logDebugTagged("MqttDebug", "sdk subscribeThingMapTopic error=" + error.getMessage());
            return Flowable.error(error);
        }
        return refreshPermission().take(1).toFlowable(BackpressureStrategy.LATEST);
    }

    /**
     * isConnected is ignored; the webLoginToken value is subscribed as the shadow topic.
     */
    private CompletableSource subscribeShadowIfConnected(DeviceIconResolver connection, String webLoginToken, IMqttMessageListener messageListener, Boolean isConnected) {
        return doSubscribeShadowTopic(connection, webLoginToken, messageListener);
    }

    private Publisher handleShadowErrors(Flowable errors) {
        return errors.flatMap(error -> handleShadowError((Throwable) error));
    }

    /**
     * Same rule as handleEventError, applied to shadow-topic subscriptions.
     */
    private Publisher handleShadowError(Throwable error) {
        if (!(error instanceof MqttException) || ((MqttException) error).getReasonCode() != 128) {
            AppLog.logDebugTagged("MqttDebug", "sdk subscribeFenreNoTopic error=" + error.getMessage());
            return Flowable.error(error);
        }
        return refreshPermission().take(1).toFlowable(BackpressureStrategy.LATEST);
    }

    /**
     * deviceId is both the connection key and the lock tag, and webLoginToken is the topic. The
     * connection is created when this method is called, not when the Completable is subscribed.
     */
    public io.reactivex.Completable subscribeEventTopic(String deviceId, String webLoginToken, IMqttMessageListener messageListener) {
        return subscribeEvent(getOrCreateConnection(deviceId), deviceId, webLoginToken, messageListener);
    }

    public io.reactivex.Completable subscribeMapTopic(String deviceId, String webLoginToken, IMqttMessageListener messageListener) {
        return subscribeMap(getOrCreateConnection(deviceId), deviceId, webLoginToken, messageListener);
    }

    /**
     * Retries once when DeviceIconResolver.shouldRetry accepts the error; there is no auth step,
     * and a connection is created if the key has none.
     */
    public io.reactivex.Completable unsubscribeEvent(String deviceId, String topics) {
        return getOrCreateConnection(deviceId).unsubscribeEventTopic(topics).retry(1L, error -> DeviceIconResolver.shouldRetry((Throwable) error));
    }

    public io.reactivex.Completable subscribeShadowTopic(String deviceId, String webLoginToken, IMqttMessageListener messageListener) {
        return subscribeShadow(getOrCreateConnection(deviceId), deviceId, webLoginToken, messageListener);
    }

    public io.reactivex.Completable unsubscribeMap(String deviceId, String topics) {
        return getOrCreateConnection(deviceId).unsubscribeMapTopic(topics).retry(1L, error -> DeviceIconResolver.shouldRetry((Throwable) error));
    }

    public io.reactivex.Completable unsubscribeShadow(String deviceId, String topics) {
        return getOrCreateConnection(deviceId).unsubscribeShadowTopic(topics).retry(1L, error -> DeviceIconResolver.shouldRetry((Throwable) error));
    }

    public io.reactivex.Completable unsubscribeThing(String deviceId, String topics) {
        return getOrCreateConnection(deviceId).unsubscribeThingTopic(topics).retry(1L, error -> DeviceIconResolver.shouldRetry((Throwable) error));
    }

    /**
     * Resolves the URLs first so cloudGatewayUrl is set, then connects to that gateway; the caller
     * sees only completion or an error.
     */
    public io.reactivex.Completable subscribeCloud(ConnectParams params) {
        return acquireSubscribeLock().flatMap(token -> subscribeCloudAdapter(params, (String) token)).ignoreElements();
    }

    /**
     * Each subscription calls connect again, then emits the connection either at once or after it
     * has been authenticated on the URL key.
     */
    public Observable connectGateway(String cloudGatewayUrl2, ConnectParams connectParams) {
        return Observable.fromCallable(() -> openConnection(cloudGatewayUrl2, connectParams)).flatMap(connection -> ensureConnected(cloudGatewayUrl2, (DeviceIconResolver) connection));
    }

    /**
     * Completes once the connection is emitted, without waiting for the shadow subscription, which
     * is started in the background.
     */
    public io.reactivex.Completable connectAndSubscribeShadow(String cloudGatewayUrl2, ConnectParams connectParams, String shadowName, IMqttMessageListener messageListener) {
        return connectGateway(cloudGatewayUrl2, connectParams).doOnNext(connection -> subscribeShadowOnConnection(shadowName, messageListener, (DeviceIconResolver) connection)).ignoreElements();
    }

    /**
     * Reads the map without creating an entry, so an unknown URL gives false rather than a new
     * connection.
     */
    public boolean isEventTopicSubscribed(String cloudGatewayUrl2, String topic) {
        DeviceIconResolver connection = (DeviceIconResolver) this.connections.get(cloudGatewayUrl2);
        return connection != null && connection.hasEventSubscription(topic);
    }

    public boolean isMapTopicSubscribed(String cloudGatewayUrl2, String topic) {
        DeviceIconResolver connection = (DeviceIconResolver) this.connections.get(cloudGatewayUrl2);
        return connection != null && connection.hasMapSubscription(topic);
    }

    public boolean isShadowTopicSubscribed(String cloudGatewayUrl2, String topic) {
        DeviceIconResolver connection = (DeviceIconResolver) this.connections.get(cloudGatewayUrl2);
        return connection != null && connection.hasShadowSubscription(topic);
    }

    /**
     * Disconnects every stored connection in the background after the base class's work.
     * Connections and their semaphores stay in the maps, so getOrCreateConnection returns the same
     * objects afterwards.
     */
    @Override
    protected void disconnectAll() {
        super.disconnectAll();
        Observable.fromIterable(this.connections.values()).flatMapCompletable(connection -> ((DeviceIconResolver) connection).disconnect()).subscribe();
    }
}
