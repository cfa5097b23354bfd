/*
 * RxJava Action whose run narrows throws Exception to IoTTransportException, IOException and
 * MqttException, the only checked exceptions a lambda may throw.
 */
package app.functional;

import com.jaltatia.libtapoiotnetwork.exception.IoTTransportException;

import java.io.IOException;

import org.eclipse.paho.client.mqttv3.MqttException;

public interface ThrowingRunnable extends io.reactivex.functions.Action {
    void run() throws IoTTransportException, IOException, MqttException;
}
