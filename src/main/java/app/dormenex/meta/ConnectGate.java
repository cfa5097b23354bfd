/*
 * Gates a request on the client's connection flag: false fails with TPGeneralNetworkException
 * -1008, and true yields an Observable whose subscription, through ConnectSource, queues the
 * request in IoTClient. apply only delegates to awaitConnection so the gate can serve as a flatMap
 * function.
 */
package app.dormenex.meta;

import com.jaltatia.libtapoiotnetwork.TPIoTRequest;
import com.jaltatia.tmp.exception.TPGeneralNetworkException;

import app.functional.ThrowingFunction;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;

class ConnectGate implements ThrowingFunction<Boolean, ObservableSource<Boolean>> {

    final IoTClient client;
    final TPIoTRequest request;
    final String deviceKey;

    ConnectGate(IoTClient client, TPIoTRequest request, String deviceKey) {
        this.client = client;
        this.request = request;
        this.deviceKey = deviceKey;
    }

    public ObservableSource<Boolean> awaitConnection(Boolean connected) throws TPGeneralNetworkException {
        if (!connected) {
            throw new TPGeneralNetworkException(-1008);
        }
        // A new source per call, so every subscription, retries included, queues the request
        // again.
        return Observable.create(new ConnectSource(this));
    }

    @Override
    public ObservableSource<Boolean> apply(Boolean connected) throws TPGeneralNetworkException {
        return awaitConnection(connected);
    }
}
