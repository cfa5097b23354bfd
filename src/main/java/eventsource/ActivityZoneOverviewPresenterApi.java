package eventsource;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;

import app.brand.ContextReceiverKt;
import io.reactivex.Observable;

/**
 * The phone's network changes as events, for screens whose device is reached over the local
 * network: each Wi-Fi or connectivity broadcast is emitted while subscribed. The receiver is
 * registered on subscribe and removed on dispose.
 */
public final class ActivityZoneOverviewPresenterApi {

    private ActivityZoneOverviewPresenterApi() {
    }

    public static Observable<Intent> observeEvents(Context context) {
        return Observable.create(emitter -> {
            BroadcastReceiver receiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context receiverContext, Intent intent) {
                    emitter.onNext(intent);
                }
            };
            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            ContextReceiverKt.registerReceiverCompat(context, receiver, filter);
            emitter.setCancellable(() -> context.unregisterReceiver(receiver));
        });
    }
}
