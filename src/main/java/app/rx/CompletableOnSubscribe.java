/*
 * Subscription hook that drives an observer and may throw MqttException.
 */
package app.rx;

import org.eclipse.paho.client.mqttv3.MqttException;

public interface CompletableOnSubscribe {
    void subscribe(CompletableObserver completableEmitter) throws MqttException;
}
