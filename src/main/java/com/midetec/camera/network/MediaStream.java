/*
 * Runs one streaming session on a worker thread: it connects through a TPStreamingClient, then
 * pulls responses with getData until stopped, passing each one to the context's MediaCollector. A
 * one-shot Timer guards the wait for the first response, and if it fires it ends the loop and
 * reports failure. isRunning is shared by the worker, stop() and the timer thread. The finally
 * block closes the client and clears success on every path out of run.
 */
package com.midetec.camera.network;

import com.midetec.common.logging.SDKLogger;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.camera.impl.StreamNetworkType;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class MediaStream implements Runnable
{
    private final static SDKLogger logger = SDKLogger.getLogger(MediaStream.class);

    private TPStreamingClient streamingClient;

    private Timer timer;
    private TPStreamingContext streamingContext;
    private volatile boolean isRunning;
    private boolean isStreamAvailable;
    /**
     * True only from a successful connect until run ends; the finally block resets it.
     */
    private final AtomicBoolean success;
    private OnStreamDataCallback callback;

    public interface OnStreamDataCallback{
        void onDataAvailable(MediaStreamResponse response);
    }

    /**
     * The streaming context is read from the client once here; setStreamingClient later swaps the
     * client but not this context.
     */
    public MediaStream(TPStreamingClient streamingClient)
    {
        this.streamingClient = streamingClient;
        this.streamingContext = streamingClient.getStreamingContext();
        this.isRunning = true;
        this.isStreamAvailable = false;
        this.success = new AtomicBoolean(false);
    }

    public MediaStream(TPStreamingClient streamingClient, OnStreamDataCallback callback)
    {
        this.streamingClient = streamingClient;
        this.streamingContext = streamingClient.getStreamingContext();
        this.isRunning = true;
        this.isStreamAvailable = false;
        this.success = new AtomicBoolean(false);
        this.callback = callback;
    }

    /**
     * Replaces any pending timer with a fresh one that fires once after 15 000 ms; each
     * java.util.Timer runs its own background thread, which cancel in stopTimer ends.
     */
    private void startTimer() {
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Ends the read loop once the blocking getData returns. The flag is volatile,
                // so the worker thread sees this change on its next check.
                isRunning = false;
                logger.info("getData Timeout");
                if (streamingContext.getMediaCollector() != null) {
                    MediaStreamResponse mediaStreamResponse = new MediaStreamResponse(IOTResponseStatus.ERROR, null,
                            getNatType());
                    // Only P2P sessions get a response code; for others, such as RELAY from
                    // TPCloudStreamingClient, the code stays null.
                    if (StreamNetworkType.P2P == getNatType()) {
                        // 503 Service Unavailable
                        mediaStreamResponse.setResponseCode(503);
                    }
                    streamingContext.getMediaCollector().onStreamFailed(mediaStreamResponse);
                }
            }
        }, 15 * 1000);
    }

    private void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Only TPHttpStreamingClient subclasses report a network type; any other client yields
     * INVALID.
     */
    public StreamNetworkType getNatType() {
        if (streamingClient instanceof TPHttpStreamingClient) {
            return ((TPHttpStreamingClient) streamingClient).getStreamNetworkType();
        }
        return StreamNetworkType.INVALID;
    }

    public TPStreamingClient getStreamingClient()
    {
        return streamingClient;
    }

    public boolean isSuccess()
    {
        return this.success.get();
    }

    public void run()
    {
        try
        {
            MediaStreamResponse response = streamingClient.connect();

            // A failed connect is reported once and run falls through to finally, so the read loop
            // never starts.
            if (response.getResponseStatus() != IOTResponseStatus.SUCCESS)
            {

                if (streamingContext.getMediaCollector() != null)
                {
                    streamingContext.getMediaCollector().onStreamFailed(response);
                }

            }
            else
            {
                logger.info("connection success!");
                if (streamingContext.getMediaCollector() != null) {
                    streamingContext.getMediaCollector().onStreamConnected(response);
                }
                this.success.set(true);
                // Armed once before the loop; the first getData return cancels it, so the 15 s
                // limit covers only the wait for the first response.
                startTimer();
                logger.info("isRunning: " + isRunning);
                while (isRunning)
                {
                    MediaStreamResponse mediaStreamResponse = streamingClient.getData();
                    stopTimer();
                    if (streamingContext.getMediaCollector() != null) {
                        // An ERROR response is reported but does not end the loop; null responses
                        // and responses without data are skipped without any report.
                        if (mediaStreamResponse != null && IOTResponseStatus.ERROR.equals(mediaStreamResponse.getResponseStatus())) {
                            streamingContext.getMediaCollector().onStreamFailed(mediaStreamResponse);
                        } else if (mediaStreamResponse != null && mediaStreamResponse.getData() != null) {
                            // The optional callback fires only for the first response carrying
                            // data; every data response, including that one, still goes to
                            // onStreamAvailable.
                            if (!this.isStreamAvailable) {
                                this.isStreamAvailable = true;
                                if (this.callback != null) {
                                    this.callback.onDataAvailable(mediaStreamResponse);
                                }
                            }
                            streamingContext.getMediaCollector().onStreamAvailable(mediaStreamResponse.getData());
                        }
                    }
                }
            }
        }
        catch (Exception ex)
        {
            // Any exception from connect or getData ends the session with an ERROR response
            // carrying the exception and the current network type.
            if (streamingContext.getMediaCollector() != null)
            {
                MediaStreamResponse response = new MediaStreamResponse(IOTResponseStatus.ERROR, ex, getNatType());
                streamingContext.getMediaCollector().onStreamFailed(response);
            }
            logger.logSevereWithCause("Streaming failed", ex);
        } finally {
            stopTimer();
            streamingClient.close();
            success.set(false);
        }
    }

    public void setCallback(OnStreamDataCallback dataCallback)
    {
        this.callback = dataCallback;
    }

    public void setStreamingClient(TPStreamingClient client)
    {
        this.streamingClient = client;
    }

    /**
     * Only clears the flag; the worker notices after its current getData call returns, then closes
     * the client in run's finally block.
     */
    public void stop()
    {
        logger.info("stop");
        this.isRunning = false;
    }
}
