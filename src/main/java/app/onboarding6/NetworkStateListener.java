package app.onboarding6;

import android.net.NetworkInfo;

import app.core.MessageListener;
import app.core.WifiNetworkManager;

public class NetworkStateListener implements MessageListener {

    private WifiNetworkManager stateProvider;

    private Callback callback;

    public NetworkStateListener(WifiNetworkManager stateProvider, Callback callback) {
        this.stateProvider = stateProvider;
        this.callback = callback;
    }

    public interface Callback {
        public void onIpAddressObtained();
    }

    @Override
    public void onReceive(String msg) {
        // Compares the provider's text for the CONNECTED state against the message,
        // ignoring case; any other message is dropped.
        if (stateProvider.stateToString(NetworkInfo.DetailedState.CONNECTED).equalsIgnoreCase(msg)) {
            callback.onIpAddressObtained();
        }
    }

    /**
     * Failures are ignored, so the callback fires only on a matching message.
     */
    @Override
    public void onFailure(String errorMsg) {

    }
}
