/*
 * Minimal queue contract. offer adds a value and returns a boolean, poll takes a value out, and
 * isEmpty and clear inspect and reset the queue.
 */
package app.reactive;

import com.jcraft.jsch.JSchException;
import com.jaltatia.cloud.define.CloudException;
import com.jaltatia.iot.cloud.exception.IoTCloudException;
import com.jaltatia.libiotcloud.exception.IoTException;
import com.jaltatia.libtapocameranetwork.net.CameraException;
import com.jaltatia.libtapocameranetwork.net.CameraTransportException;
import com.jaltatia.libtapoiotnetwork.exception.IoTTransportException;
import com.jaltatia.libtpnetwork.brivalio.exception.RobotException;
import com.jaltatia.tmp.exception.TPGeneralNetworkException;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutionException;

import org.eclipse.paho.client.mqttv3.MqttException;

public interface SimpleQueue {

    boolean offer(Object value);

    /**
     * Callers polling through this type must catch or declare every exception listed, from SSH,
     * MQTT, network, reflection and concurrency code. QueueSubscription and its subtypes inherit
     * this full list; PollableQueue removes it.
     */
    Object poll() throws JSchException, CloudException, IoTCloudException, IoTException, CameraException, CameraTransportException, IoTTransportException, RobotException, TPGeneralNetworkException, IOException, IllegalAccessException, InstantiationException, InterruptedException, NoSuchMethodException, InvocationTargetException, ExecutionException, MqttException;

    boolean isEmpty();

    void clear();
}
