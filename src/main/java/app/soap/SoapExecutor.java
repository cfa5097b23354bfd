/*
 * Runs SOAP calls off the caller's thread on one shared background thread, queued in the order
 * they are posted.
 */
package app.soap;

import android.os.Handler;
import android.os.HandlerThread;

import org.ksoap2.serialization.SoapObject;

public class SoapExecutor {

    private static SoapExecutor instance;

    private HandlerThread thread;
    private Handler handler;

    private SoapExecutor() {
        // One looper thread serves every request, so calls run one at a time in posting order and
        // a slow call delays all later ones.
        thread = new HandlerThread("MyHandlerThread");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static SoapExecutor getInstance() {

        // Created on first use; the thread starts with it and nothing here stops it.
        if (instance == null) {
            instance = new SoapExecutor();
        }
        return instance;
    }

    // Runs the request on the background thread and reports the result from there.
    public void execute(final SoapCallback callback, String url, String action, SoapObject requestObject, String username, String password) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                SoapResult result = SoapHelper.executeSoap(url, action, requestObject, username, password);
                callback.onResult(result);
            }
        });
    }

}
