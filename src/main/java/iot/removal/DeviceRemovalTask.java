/*
 * Polls the router for the result of a device removal and reports it to a Listener, or reports
 * failure on timeout. start posts a TimeoutTask on an Android Handler and schedules PollTask on a
 * single-thread executor. Each poll sends a remove-status request and maps the reply to
 * onRemoveConfirmed or onRemoveFailed. stop cancels both, and the timeout calls stop before it
 * reports failure.
 */
package iot.removal;

import android.os.Handler;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.router.impl.GetIOTDeviceRemoveStatusRequest;
import com.midetec.iot.devices.router.impl.GetIOTDeviceRemoveStatusResponse;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DeviceRemovalTask {
    private static final String TAG = "a";

    private int timeoutMs;
    private UserContext userContext;
    private DeviceContext deviceContext;
    private Listener listener;

    private PollTask pollTask;
    private TimeoutTask timeoutTask;
    private ScheduledExecutorService executor;
    /**
     * The no-argument Handler binds to the Looper of the thread that builds this object, so
     * construct it on a thread that has one. TimeoutTask then runs on that thread, while polls run
     * on the executor thread.
     */
    private Handler handler = new Handler();


    public DeviceRemovalTask(Listener listener, int timeoutMs, UserContext userContext, DeviceContext deviceContext) {
        this.timeoutMs = timeoutMs;
        this.userContext = userContext;
        this.deviceContext = deviceContext;
        this.listener = listener;
        pollTask = new PollTask();
    }

    public void start() {
        timeoutTask = new TimeoutTask();
        // The timeout is armed before polling starts. With the presenter's 60000 ms value and
        // polls 5000 ms apart, about a dozen polls run before failure is reported.
        handler.postDelayed(timeoutTask, timeoutMs);

        executor = Executors.newSingleThreadScheduledExecutor();
        // The first poll runs at once. Each later poll starts 5000 ms after the previous run
        // returns, so runs never overlap on the single thread.
        executor.scheduleWithFixedDelay(pollTask, 0, 5000, TimeUnit.MILLISECONDS);
    }

    /**
     * Each branch clears its field. A second call therefore does nothing, and a later start builds
     * a fresh timeout and executor.
     */
    public void stop() {
        if (timeoutTask != null) {
            handler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
        if (executor != null) {
            // shutdownNow cancels the pending poll and interrupts a run that is in progress.
            executor.shutdownNow();
            executor = null;
        }
    }

    public interface Listener {
        void onRemoveConfirmed();

        void onRemoveFailed();
    }

    class TimeoutTask implements Runnable {
        @Override
        public void run() {
            // Stopping first keeps any further poll from being scheduled before failure is
            // reported.
            stop();
            if (listener != null) {
                listener.onRemoveFailed();
            }
        }
    }

    class PollTask implements Runnable {
        @Override
        public void run() {
            GetIOTDeviceRemoveStatusRequest request = new GetIOTDeviceRemoveStatusRequest();
            IOTContextImpl iotContext = new IOTContextImpl(userContext, deviceContext);
            IOTRequest iotRequest = new IOTRequest(iotContext, request);

            DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel())
                    .invoke(iotRequest, new AndroidResponseHandler() {
                @Override
                public void onSuccess2(IOTResponse response) {
                    AppLog.debug(TAG, "GetIOTDeviceRemoveStatusRequest success");
                    GetIOTDeviceRemoveStatusResponse status = (GetIOTDeviceRemoveStatusResponse) response.getData();
                    // A reply without a status leaves the task polling, so the next poll or the
                    // timeout decides.
                    if (status == null || status.getStatus() == null) {
                        return;
                    }
                    // Status 1 is the only value treated as confirmed, and any other value keeps
                    // polling. The task does not stop itself here, so the listener must call stop.
                    if (status.getStatus() == 1) {
                        listener.onRemoveConfirmed();
                    }
                }

                @Override
                public void onError(IOTResponse response) {
                    AppLog.debug(TAG, "GetIOTDeviceRemoveStatusRequest exception");
                    // Any error or failure of a single poll reports removal failure at once,
                    // without retrying.
                    listener.onRemoveFailed();
                }

                @Override
                public void onFailure2(IOTResponse response) {
                    AppLog.debug(TAG, "GetIOTDeviceRemoveStatusRequest failed");
                    listener.onRemoveFailed();
                }
            });
        }
    }
}
