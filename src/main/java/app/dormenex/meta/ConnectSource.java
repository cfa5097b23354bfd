/*
 * On each subscription, queues the gate's request in IoTClient under its id as a string, its
 * device key and its method, handing over the emitter that the client later signals, completes or
 * errors.
 */
package app.dormenex.meta;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

class ConnectSource implements ObservableOnSubscribe<Boolean> {

    final ConnectGate gate;

    ConnectSource(ConnectGate gate) {
        this.gate = gate;
    }

    @Override
    public void subscribe(ObservableEmitter payload) {
        IoTClient client = gate.client;
        String requestId = String.valueOf(gate.request.getRequestID());
        ConnectGate g = gate;
        client.enqueueRequest(requestId, g.deviceKey, g.request.getMethod(), payload);
    }
}
