/*
 * RxJava Consumer whose accept narrows throws Exception to five checked types. Lambdas may throw
 * only those, and direct callers must handle only those.
 */
package app.functional;

import com.jaltatia.cloud.define.CloudException;
import com.jaltatia.libtapoiotnetwork.exception.IoTTransportException;

import java.io.IOException;

import org.eclipse.paho.client.mqttv3.MqttException;

public interface ThrowingConsumer<T> extends io.reactivex.functions.Consumer<T> {
    void accept(T t) throws CloudException, InterruptedException, IoTTransportException, IOException, MqttException;
}
