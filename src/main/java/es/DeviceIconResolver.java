/*
 * Wraps one Paho MQTT client for a cloud gateway. It connects only when the observable from
 * subscribeTopic runs, and it signs in with the client id as the user name and the given token as
 * the password. connect only stores the client id to use; the client itself is created on the
 * first connection and reused after that. Subscriptions to each thing's event, map and shadow
 * topics are recorded in three sets, which are emptied when the connection is lost or closed,
 * since clean sessions leave no subscriptions on the broker. The Rx operations run only when
 * subscribed and block their thread until the broker answers.
 */
package es;

import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.IMqttToken;
import org.eclipse.paho.client.mqttv3.MqttAsyncClient;
import org.eclipse.paho.client.mqttv3.MqttCallbackExtended;
import org.eclipse.paho.client.mqttv3.MqttClientPersistence;
import org.eclipse.paho.client.mqttv3.MqttConnectOptions;
import org.eclipse.paho.client.mqttv3.MqttException;
import org.eclipse.paho.client.mqttv3.MqttMessage;
import org.eclipse.paho.client.mqttv3.persist.MemoryPersistence;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.SocketFactory;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/** An MQTT connection to one cloud gateway: signs in with the app's auth token and holds the event, map and shadow subscriptions of things. */
public class DeviceIconResolver {
    private static final String EVENT_TOPIC = "$tpiot/things/%s/events/accepted";
    private static final String MAP_TOPIC = "$tpiot/things/%s/real-time-map/download";
    private static final String SHADOW_TOPIC = "$tpiot/things/%s/shadows/accepted";
    private static final int QOS = 1;

    private final String serverUri;
    private final SocketFactory socketFactory;
    private final MqttClientPersistence persistence;
    /**
     * Starts at FALSE, so a new observer learns the current state at once; connectComplete,
     * connectionLost, connectWith and disconnect push the changes.
     */
    private final BehaviorSubject<Boolean> connectionState = BehaviorSubject.createDefault(Boolean.FALSE);
    /**
     * These are concurrent sets because the Paho callback thread clears them while the has-methods
     * read them without a lock.
     */
    private final Set<String> eventThings = ConcurrentHashMap.newKeySet();
    private final Set<String> mapThings = ConcurrentHashMap.newKeySet();
    private final Set<String> shadowThings = ConcurrentHashMap.newKeySet();
    private ConnectParams connectParams;
    private MqttAsyncClient client;

    public DeviceIconResolver(String serverUri, SocketFactory socketFactory, MqttClientPersistence persistence) {
        this.serverUri = serverUri;
        this.socketFactory = socketFactory;
        // Without a given persistence, in-flight state is kept only in memory.
        this.persistence = persistence != null ? persistence : new MemoryPersistence();
    }

    /**
     * Only client timeouts and lost connections count as worth retrying; not-connected or
     * failed-subscribe errors do not.
     */
    public static boolean shouldRetry(Throwable error) {
        if (!(error instanceof MqttException)) {
            return false;
        }
        int code = ((MqttException) error).getReasonCode();
        return code == MqttException.REASON_CODE_CLIENT_TIMEOUT || code == MqttException.REASON_CODE_CONNECTION_LOST;
    }

    /**
     * Only stores the params; no connection is opened until subscribeTopic runs.
     */
    public synchronized void connect(ConnectParams params) {
        this.connectParams = params;
    }

    public synchronized boolean isConnected() {
        return client != null && client.isConnected();
    }

    public Observable<Boolean> getConnectionStateChanges() {
        return connectionState;
    }

    public Observable<Boolean> subscribeTopic(String key, String token) {
        // The callable runs when the observable is subscribed and blocks until connected, then
        // emits TRUE; a connect failure comes out as the stream's error.
        return Observable.fromCallable(() -> {
            connectWith(token);
            return Boolean.TRUE;
        });
    }

    private synchronized void connectWith(String token) throws MqttException {
        if (isConnected()) {
            return;
        }
        // The client id is fixed when the client is first built; params given later through
        // connect do not change it.
        if (client == null) {
            String clientId = connectParams != null && connectParams.getClientId() != null ? connectParams.getClientId() : MqttAsyncClient.generateClientId();
            client = new MqttAsyncClient(serverUri, clientId, persistence);
            client.setCallback(new MqttCallbackExtended() {
                @Override
                public void connectComplete(boolean reconnect, String serverURI) {
                    connectionState.onNext(Boolean.TRUE);
                }

                @Override
                public void connectionLost(Throwable cause) {
                    // A lost connection ends all subscriptions on the broker, so the records are
                    // dropped to match.
                    clearSubscriptions();
                    connectionState.onNext(Boolean.FALSE);
                }

                @Override
                public void messageArrived(String topic, MqttMessage message) {
                }

                @Override
                public void deliveryComplete(org.eclipse.paho.client.mqttv3.IMqttDeliveryToken token) {
                }
            });
        }
        MqttConnectOptions options = new MqttConnectOptions();
        // With a clean session the broker keeps no subscriptions between connections.
        options.setCleanSession(true);
        if (socketFactory != null) {
            options.setSocketFactory(socketFactory);
        }
        options.setUserName(client.getClientId());
        if (token != null) {
            options.setPassword(token.toCharArray());
        }
        // Blocks until the broker accepts the connection; connectComplete may also push TRUE.
        client.connect(options).waitForCompletion();
        connectionState.onNext(Boolean.TRUE);
    }

    public Completable disconnect() {
        return Completable.fromAction(() -> {
            // Holding the lock keeps connectWith from reconnecting while the client is being
            // closed.
            synchronized (this) {
                if (client != null && client.isConnected()) {
                    client.disconnect().waitForCompletion();
                }
                clearSubscriptions();
                connectionState.onNext(Boolean.FALSE);
            }
        });
    }

    public Completable subscribeEventTopic(String thingName, IMqttMessageListener listener) {
        return subscribe(EVENT_TOPIC, eventThings, thingName, listener);
    }

    public Completable subscribeMapTopic(String thingName, IMqttMessageListener listener) {
        return subscribe(MAP_TOPIC, mapThings, thingName, listener);
    }

    public Completable subscribeShadowTopic(String thingName, IMqttMessageListener listener) {
        return subscribe(SHADOW_TOPIC, shadowThings, thingName, listener);
    }

    public Completable unsubscribeEventTopic(String thingName) {
        return unsubscribe(EVENT_TOPIC, eventThings, thingName);
    }

    public Completable unsubscribeMapTopic(String thingName) {
        return unsubscribe(MAP_TOPIC, mapThings, thingName);
    }

    public Completable unsubscribeShadowTopic(String thingName) {
        return unsubscribe(SHADOW_TOPIC, shadowThings, thingName);
    }

    public Completable unsubscribeThingTopic(String thingName) {
        // The three unsubscribes run one after another; an error in one stops the rest.
        return unsubscribeEventTopic(thingName).andThen(unsubscribeMapTopic(thingName)).andThen(unsubscribeShadowTopic(thingName));
    }

    public boolean hasEventSubscription(String thingName) {
        return eventThings.contains(thingName);
    }

    public boolean hasMapSubscription(String thingName) {
        return mapThings.contains(thingName);
    }

    public boolean hasShadowSubscription(String thingName) {
        return shadowThings.contains(thingName);
    }

    private Completable subscribe(String format, Set<String> things, String thingName, IMqttMessageListener listener) {
        return Completable.fromAction(() -> {
            // Throws a not-connected error rather than connecting, so subscribeTopic must have
            // connected first.
            MqttAsyncClient current = connectedClient();
            // For example, thing "abc" on the event topic gives $tpiot/things/abc/events/accepted.
            IMqttToken token = current.subscribe(String.format(format, thingName), QOS, listener);
            token.waitForCompletion();
            // A granted entry equal to the subscribe-failed code means the broker rejected the
            // topic; the thing is then not recorded.
            for (int granted : token.getGrantedQos()) {
                if (granted == MqttException.REASON_CODE_SUBSCRIBE_FAILED) {
                    throw new MqttException(MqttException.REASON_CODE_SUBSCRIBE_FAILED);
                }
            }
            things.add(thingName);
        });
    }

    private Completable unsubscribe(String format, Set<String> things, String thingName) {
        return Completable.fromAction(() -> {
            // A thing that was never recorded, or was cleared on connection loss, is skipped
            // without contacting the broker.
            if (!things.contains(thingName)) {
                return;
            }
            connectedClient().unsubscribe(String.format(format, thingName)).waitForCompletion();
            // The thing is removed only after the broker confirms, so a failed unsubscribe leaves
            // the record in place.
            things.remove(thingName);
        });
    }

    private synchronized MqttAsyncClient connectedClient() throws MqttException {
        if (client == null || !client.isConnected()) {
            throw new MqttException(MqttException.REASON_CODE_CLIENT_NOT_CONNECTED);
        }
        return client;
    }

    private void clearSubscriptions() {
        eventThings.clear();
        mapThings.clear();
        shadowThings.clear();
    }
}
