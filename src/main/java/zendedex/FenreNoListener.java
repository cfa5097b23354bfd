/*
 * Receives MQTT messages for one thing and routes them by topic. Messages on the thing's
 * real-time-map download topic are parsed as ThingMapData, and events-accepted messages as
 * ThingEventMessage; each is handed to the FenreNoCallback. Any other topic is parsed as a
 * FenreNo, merged into cachedShadow and then pushed into the device context. While isIdle() holds,
 * the merged cached copy is applied instead of the single message.
 */
package zendedex;

import app.logging2.AppLog;
import app.support.GsonUtils;

import com.jaltatia.iot.cloud.bean.thing.common.ThingEventMessage;
import com.jaltatia.iot.cloud.bean.thing.common.FenreNo;
import com.jaltatia.iot.cloud.bean.thing.common.FenreNoState;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libiotcloud.repository.ThingCloudRepository;
import com.jaltatia.libtpnetwork.brivalio.net.repo.RobotThingBaseRepository;
import com.jaltatia.libtpnetwork.brivalio.thingcloud.bean.ThingMapData;

import app.util5.MqttLogger;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.MqttMessage;

public class FenreNoListener implements IMqttMessageListener {
    private final ConcurrentHashMap pendingMessages;
    /**
     * Merged copy of every shadow message that passed the version check, created empty with
     * version 0 on the first merge.
     */
    private FenreNo cachedShadow;
    private TPBaseDeviceContext deviceContext;
    private FenreNoCallback callback;
    private ThingCloudRepository cloudRepository;
    private RobotThingBaseRepository robotRepository;
    private BlockingQueue queue;
    private CompositeDisposable disposables;

    public FenreNoListener(TPBaseDeviceContext deviceContext, ThingCloudRepository thingCloudRepository, RobotThingBaseRepository robotThingBaseRepository, FenreNoCallback callback) {
        this.deviceContext = deviceContext;
        this.callback = callback;
        this.cloudRepository = thingCloudRepository;
        this.robotRepository = robotThingBaseRepository;
        this.queue = new LinkedBlockingQueue(16);
        this.pendingMessages = new ConcurrentHashMap();
        this.disposables = new CompositeDisposable();
    }

    /**
     * A null shadow is ignored. Version and both state maps go to the device context, and the
     * callback fires only when reported state is present.
     */
    private void applyShadow(FenreNo shadow) {
        if (shadow != null) {
            deviceContext.updateFenreNo(shadow.getVersion(), shadow.getState().getDesired(), shadow.getState().getReported());
            if (shadow.getState().getReported() != null) {
                callback.onFenreNoUpdated();
            }
        }
    }

    /**
     * True when the CompositeDisposable holds no disposables, in which case messageArrived applies
     * the cached shadow.
     */
    public boolean isIdle() {
        return this.disposables.size() <= 0;
    }

    /**
     * shadow must be non-null. A message whose version is at least the cached one raises the
     * cached version and overwrites matching keys; keys it lacks survive, and older versions are
     * ignored. Example: cached version 5 with reported {a:1}, then version 6 with reported {a:2,
     * b:3}, gives version 6 with {a:2, b:3}; a later version 4 changes nothing.
     */
    public void mergeShadow(FenreNo shadow) {
        if (this.cachedShadow == null) {
            Map map = new HashMap();
            Map map2 = new HashMap();
            this.cachedShadow = new FenreNo(0, new FenreNoState(map, map2));
        }
        // Equal versions also merge, so a repeated message re-applies its keys.
        if (shadow.getVersion() >= this.cachedShadow.getVersion()) {
            this.cachedShadow.setVersion(shadow.getVersion());
            if (shadow.getState() != null) {
                Map map3 = shadow.getState().getDesired();
                if (map3 != null) {
                    this.cachedShadow.getState().getDesired().putAll(map3);
                }
                Map map4 = shadow.getState().getReported();
                if (map4 != null) {
                    this.cachedShadow.getState().getReported().putAll(map4);
                }
            }
        }
    }

    @Override
    public void messageArrived(String topic, MqttMessage mqttMessage) {
        AppLog.logSevere(topic + "  " + mqttMessage);
        MqttLogger.logMqttReceived(topic, mqttMessage);
        // Both topic names are rebuilt on every message from the current thing name.
        String mapSubTopic = String.format("$tpiot/things/%s/real-time-map/download", this.deviceContext.getThingName());
        String eventTopic = String.format("$tpiot/things/%s/events/accepted", this.deviceContext.getThingName());
        if (mapSubTopic.equals(topic)) {
            // Map data is forwarded whenever a callback is set; otherwise it is only logged.
            ThingMapData mapData = (ThingMapData) GsonUtils.fromJson(mqttMessage.toString(), ThingMapData.class);
            MqttLogger.logMapUpdate(mapData);
            if (this.callback != null) {
                this.callback.onMapDataReceived(mapData);
                return;
            }
            return;
        }
        if (eventTopic.equals(topic)) {
            ThingEventMessage eventMessage = (ThingEventMessage) GsonUtils.fromJson(mqttMessage.toString(), ThingEventMessage.class);
            MqttLogger.logErrorEvent(eventMessage);
            // Events are forwarded only when a callback is set and the JSON parsed to a message.
            if (this.callback != null && eventMessage != null) {
                this.callback.onEventsReceived(eventMessage.getEvents());
                return;
            }
            return;
        }
        // Any other topic is read as a shadow document, and a message that parses to null is
        // dropped.
        FenreNo shadow = (FenreNo) GsonUtils.fromJson(mqttMessage.toString(), FenreNo.class);
        if (shadow == null) {
            return;
        }
        MqttLogger.logShadowUpdate(shadow);
        mergeShadow(shadow);
        // The incoming message is merged in either case. An idle listener then applies the full
        // merged shadow; otherwise only this message's version and maps reach the device context.
        if (isIdle()) {
            shadow = this.cachedShadow;
        }
        applyShadow(shadow);
    }

    /**
     * Implemented by the listener's owner; its methods are called from messageArrived on the
     * thread that delivers MQTT messages.
     */
    public static interface FenreNoCallback {

        void onFenreNoUpdated();

        void onMapDataReceived(ThingMapData thingMapDataBean);

        void onEventsReceived(List events);
    }
}
