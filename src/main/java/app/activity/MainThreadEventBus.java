/*
 * EventBus subclass that queues each posted event on a Handler bound to the main looper, so
 * subscribers receive it on the main thread.
 */
package app.activity;

import android.os.Handler;
import android.os.Looper;

import de.greenrobot.event.EventBus;

public class MainThreadEventBus extends EventBus {

    private static MainThreadEventBus instance;

    private Handler handler;

    public static MainThreadEventBus getInstance() {
        if (instance == null) {
            instance = new MainThreadEventBus();
        }
        return instance;
    }

    public MainThreadEventBus() {
        // The handler uses the main looper whichever thread builds the bus.
        handler = new Handler(Looper.getMainLooper());
    }

    // Hands the event to the bus on the main thread
    public void post(final Object event) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                MainThreadEventBus.getInstance().publish(event);
            }
        });
    }

    /**
     * Calls the superclass post directly, because the overridden post would only queue the event
     * again.
     */
    private void publish(Object event) {
        super.post(event);
    }

}
