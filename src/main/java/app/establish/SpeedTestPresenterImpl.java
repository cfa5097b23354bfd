/*
 * Runs a router internet speed test and polls for its result. startSpeedTest asks the router to
 * begin, and once the router acknowledges, a poll is posted on the handler 5 seconds later. A poll
 * status of 0 shows the figures; -1 or an empty reply schedules the next poll; any other status,
 * an error or more than five polls calls failTest. onPause clears and nulls the handler so late
 * replies schedule nothing, and onResume rebuilds it and resumes polling while a test is running.
 */
package app.establish;

import android.os.Handler;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.IOTContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.router.impl.GetInternetSpeedRequest;
import com.midetec.iot.devices.router.impl.GetInternetSpeedResponse;
import com.midetec.iot.devices.router.impl.StartInternetSpeedTestRequest;
import com.midetec.router.iotrouter.IOTRouter;

import app.config.AppConfig;
import app.device.util.AppIotUtils;

public class SpeedTestPresenterImpl extends com.jaltatia.hellotp.ui.mvp.WeakViewPresenter
        implements SpeedTestPresenterContract {

    /**
     * Polls made since the last start; onResume does not reset it, so pausing does not renew the
     * five-poll budget.
     */
    private int pollCount = 0;
    private DeviceContext deviceContext;
    private AppConfig session;
    /**
     * Null between onPause and onResume; each scheduling path checks it, so a reply arriving while
     * paused posts nothing.
     */
    private Handler handler;
    /**
     * Stops onResume from restarting polling before a test has started, or after a result or
     * failure.
     */
    private boolean testFinished = true;

    /**
     * Instantiates a new presenter
     *
     */
    public SpeedTestPresenterImpl(AppConfig session, DeviceContext deviceContext) {
        this.session = session;
        this.deviceContext = deviceContext;
        // Binds to the constructing thread's Looper, so polls and their reposts run on that
        // thread.
        handler = new Handler();
    }

    private Runnable pollRunnable = new Runnable() {
        @Override
        public void run() {
            // Trace with the router answering -1 every time: runs one to five each send a request
            // and repost. The sixth run sees pollCount 6 and fails without sending, about 30
            // seconds after the start acknowledgment plus reply times.
            pollCount++;
            if (pollCount > 5) {
                failTest();
                return;
            }
            try {
                UserContext context = AppIotUtils.newUserContext(session);
                IOTContextImpl iotContext = new IOTContextImpl(context, deviceContext);
                // The model goes through stripFromParen before lookup, unlike QuickSetupPresenter,
                // which passes it unchanged.
                IOTRouter router = (IOTRouter) DeviceFactory.resolve(deviceContext.getDeviceType(),
                        AppIotUtils.stripFromParen(deviceContext.getModel()));

                GetInternetSpeedRequest request = new GetInternetSpeedRequest();

                IOTRequest iotRequest = new IOTRequest(iotContext, request);
                router.invoke(iotRequest, new AndroidResponseHandler() {
                    @Override
                    public void onSuccess2(IOTResponse iotResponse) {
                        AppLog.debug("SRSpeedTestPresenter", "SR20 get speed test: onComplete");

                        // An empty reply is handled like a running test: it reposts and uses up
                        // one of the five polls.
                        if (iotResponse == null || iotResponse.getData() == null) {
                            if (handler != null) {
                                handler.postDelayed(pollRunnable, 5000L);
                            }
                            return;
                        }

                        GetInternetSpeedResponse speedResponse = (GetInternetSpeedResponse) iotResponse.getData();
                        if (speedResponse.getStatus() == 0) {
                            int latency = speedResponse.getLatency();
                            int uploadSpeed = speedResponse.getUploadSpeed();
                            int downloadSpeed = speedResponse.getDownloadSpeed();

                            // The test is marked finished and the results shown only while a view
                            // is attached.
                            if (isViewAttached()) {
                                testFinished = true;
                                ((SpeedTestView) SpeedTestPresenterImpl.this.getView()).hideProgress();
                                ((SpeedTestView) SpeedTestPresenterImpl.this.getView()).showResults(latency, downloadSpeed, uploadSpeed);
                            }

                        } else if (speedResponse.getStatus() == -1) {
                            // Test still running, poll again later
                            if (handler != null) {
                                handler.postDelayed(pollRunnable, 5000L);
                            }
                        } else {
                            // Any status other than 0 or -1 counts as a failed test.
                            failTest();
                        }

                    }

                    @Override
                    public void onError(IOTResponse iotResponse) {
                        AppLog.debug("SRSpeedTestPresenter", "SR20 get speed test: onException");

                        failTest();
                    }

                    @Override
                    public void onFailure2(IOTResponse iotResponse) {
                        AppLog.debug("SRSpeedTestPresenter", "SR20 get speed test: onFailed");

                        failTest();
                    }
                });
            } catch (UnknownDeviceException e) {
                e.printStackTrace();
                // An unknown device fails the test at once instead of polling again.
                failTest();
            }
        }
    };

    /**
     * Marks the test finished so onResume will not restart polling, then tells an attached view it
     * failed and passes -1 for latency, download and upload.
     */
    private void failTest() {
        testFinished = true;
        if (isViewAttached()) {
            ((SpeedTestView) SpeedTestPresenterImpl.this.getView()).showTestFailed();
            ((SpeedTestView) SpeedTestPresenterImpl.this.getView()).showResults(-1, -1, -1);
        }
    }

    @Override
    public void onResume() {
        if (handler == null) {
            handler = new Handler();
            // This runs only after onPause has nulled the handler. testFinished turns false when
            // the router acknowledges a start, so polling resumes only for a test in progress.
            if (!testFinished) {
                schedulePoll();
            }
        }
    }

    @Override
    public void startSpeedTest() {
        if (isViewAttached()) {
            ((SpeedTestView) getView()).showTestStarting();
            // Resets the poll budget and keeps testFinished true until the router acknowledges the
            // start, so a resume in between schedules no poll.
            pollCount = 0;
            testFinished = true;

            try {
                UserContext context = AppIotUtils.newUserContext(session);
                IOTContextImpl iotContext = new IOTContextImpl(context, deviceContext);
                // The model is stripped from the parenthesis before lookup, as in the polling
                // lookup.
                IOTRouter router = (IOTRouter) DeviceFactory.resolve(deviceContext.getDeviceType(),
                        AppIotUtils.stripFromParen(deviceContext.getModel()));

                StartInternetSpeedTestRequest request = new StartInternetSpeedTestRequest();

                IOTRequest iotRequest = new IOTRequest(iotContext, request);
                router.invoke(iotRequest, new AndroidResponseHandler() {
                    @Override
                    public void onSuccess2(IOTResponse iotResponse) {
                        AppLog.debug("SRSpeedTestPresenter", "SR20 start speed test: onComplete");
                        // The first poll is posted 5 seconds after the acknowledgment, not at
                        // once.
                        testFinished = false;
                        schedulePoll();
                    }

                    @Override
                    public void onError(IOTResponse iotResponse) {
                        AppLog.debug("SRSpeedTestPresenter", "SR20 start speed test: onException");

                        failTest();
                    }

                    @Override
                    public void onFailure2(IOTResponse iotResponse) {
                        AppLog.debug("SRSpeedTestPresenter", "SR20 start speed test: onFailed");

                        failTest();
                    }
                });

            } catch (UnknownDeviceException e) {
                e.printStackTrace();
                failTest();
            }

        }
    }


    @Override
    public void onPause() {
        // A null token removes every pending poll on this handler; nulling the field then blocks
        // reposts from replies that arrive later.
        handler.removeCallbacksAndMessages(null);
        handler = null;
    }

    @Override
    public void schedulePoll() {
        if (handler != null) {
            // The same pollRunnable instance is posted each time, so clearing the handler in
            // onPause removes any pending poll.
            handler.postDelayed(pollRunnable, 5000L);
        }
    }
}
