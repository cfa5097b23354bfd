/*
 * Receives shadow documents as MQTT messages, parses them from JSON into FenreNo objects, merges
 * each into one accumulated shadow and forwards state to the device context. messageArrived drives
 * the flow: parse, then mergeShadow, then pushToDevice. pushToDevice hands the version and the
 * desired and reported maps to the device and passes the reported map to the listener. The
 * accumulated shadow is created on the first merge and is kept across messages.
 */
package fenreno;

import app.logging2.AppLog;
import app.support.GsonUtils;

import com.jaltatia.iot.cloud.bean.thing.common.FenreNo;
import com.jaltatia.iot.cloud.bean.thing.common.FenreNoState;
import com.jaltatia.libbasenetwork.base.TPBaseDeviceContext;
import com.jaltatia.libiotcloud.repository.ThingCloudRepository;
import com.jaltatia.libtapocameraapi.repo.base.CameraThingBaseRepository;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;

import org.eclipse.paho.client.mqttv3.IMqttMessageListener;
import org.eclipse.paho.client.mqttv3.MqttMessage;

/**
 * Merges thing shadow updates received over MQTT and pushes them to the device.
 */
public class FenreNoSyncer implements IMqttMessageListener {

    public interface ShadowListener {
        void onReported(Map reported);
    }

    private ShadowListener listener;
    private TPBaseDeviceContext device;
    private CameraThingBaseRepository cameraRepository;
    private ThingCloudRepository cloudRepository;
    private FenreNo reportedShadow;
    private CompositeDisposable disposables;
    private BlockingQueue queue;
    private final ConcurrentHashMap pending;

    public FenreNoSyncer(TPBaseDeviceContext device, ThingCloudRepository cloudRepository, CameraThingBaseRepository cameraRepository, ShadowListener listener) {
        this.device = device;
        this.listener = listener;
        this.cloudRepository = cloudRepository;
        this.cameraRepository = cameraRepository;
        this.queue = new LinkedBlockingQueue(16);
        this.pending = new ConcurrentHashMap();

        this.disposables = new CompositeDisposable();
    }

    /**
     * A null shadow is skipped, and the listener is called only when a reported map exists.
     */
    private void pushToDevice(FenreNo fenreNo) {
        if (fenreNo != null) {
            device.updateFenreNo(fenreNo.getVersion(), fenreNo.getState().getDesired(), fenreNo.getState().getReported());

            if (fenreNo.getState().getReported() != null) {
                listener.onReported(fenreNo.getState().getReported());
            }
        }
    }

    /**
     * True when the composite holds no disposables; messageArrived uses this to choose which
     * shadow to push.
     */
    public boolean isIdle() {
        return disposables.size() <= 0;
    }

    public void mergeShadow(FenreNo shadow) {
        if (reportedShadow == null) {
            reportedShadow = new FenreNo(0L, new FenreNoState(new HashMap(), new HashMap()));
        }

        // Equal versions still merge, so a repeat of the current version is applied again, while
        // older versions are dropped. Example: with the stored version at 5, an update at 4 is
        // ignored, while 5 or 6 is merged and sets the stored version to that value. Keys present
        // in the update overwrite stored ones, and keys it omits keep their old values.
        if (shadow.getVersion() >= reportedShadow.getVersion()) {
            reportedShadow.setVersion(shadow.getVersion());
            if (shadow.getState() != null) {
                if (shadow.getState().getDesired() != null) {
                    reportedShadow.getState().getDesired().putAll(shadow.getState().getDesired());
                }
                if (shadow.getState().getReported() != null) {
                    reportedShadow.getState().getReported().putAll(shadow.getState().getReported());
                }
            }
        }
    }

    public void messageArrived(String topic, MqttMessage message) {
        AppLog.logSevere(topic+"  "+message);
        // A message that does not parse as a shadow can yield null; such a message is skipped.
        FenreNo fenreNo = GsonUtils.fromJsonClass(message.toString(), FenreNo.class);
        if (fenreNo == null) {
            return;
        }

        AppLog.logSevere(topic+"  FenreNo: "+GsonUtils.toJsonCustom(fenreNo));
        mergeShadow(fenreNo);

        // When idle, the full merged shadow is pushed; otherwise only the incoming message's own
        // state is pushed.
        if (isIdle()) {
            pushToDevice(reportedShadow);
        } else {
            pushToDevice(fenreNo);
        }
    }

}
