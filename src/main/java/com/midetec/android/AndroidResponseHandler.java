/*
 * Moves network response callbacks onto the Android main thread. handle wraps the first argument,
 * an IOTResponse, in an android.os.Message and posts it to a main-looper Handler. That Handler
 * calls dispatchMessage, which routes by status to the subclass callbacks and then calls
 * onFinished. Error code -44 bypasses status routing and calls onSessionExpired instead.
 * Subclasses must implement the success, error and failure callbacks; the other callbacks default
 * to no-ops.
 */
package com.midetec.android;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.network.response.ResponseHandler;

public abstract class AndroidResponseHandler implements ResponseHandler
{

    protected Object[] args;
    private Handler handler = null;

    public AndroidResponseHandler()
    {
        // Bound to the main looper, so callbacks run on the UI thread whichever thread calls
        // handle.
        handler = new ResponseMessageHandler(this, Looper.getMainLooper());
    }

    protected final void dispatchMessage(Message message)
    {
        IOTResponse iotResponse = (IOTResponse) message.obj;
        // The null check avoids unboxing a null error code; with code -44 only onSessionExpired
        // and onFinished run, whatever the status.
        if (iotResponse.getErrorCode() != null && iotResponse.getErrorCode() == -44)
        {
            onSessionExpired(iotResponse);
            onFinished(iotResponse);
            return;
        }
        switch (iotResponse.getStatus())
        {
            case SUCCESS:
                onSuccess2((IOTResponse) message.obj);
                break;
            case FAILED:
            case FORBIDDEN:
            case UNAUTHORIZED:
                onFailure2((IOTResponse) message.obj);
                break;
            case TIMEOUT:
            case ERROR:
                onError((IOTResponse) message.obj);
                break;
            case CANCELLED:
                onCancelled((IOTResponse) message.obj);
                break;
            case PROGRESS:
                onProgress((IOTResponse) message.obj);
                break;
            // Any status not listed above is treated as a failure.
            default:
                onFailure2((IOTResponse) message.obj);
        }
        // onFinished follows every dispatched message, progress messages included.
        onFinished(iotResponse);
    }

    public void onCancelled(IOTResponse iotResponse)
    {
    }

    public void onSessionExpired(IOTResponse iotResponse)
    {
    }

    public void onFinished(IOTResponse iotResponse)
    {
    }

    public void onProgress(IOTResponse iotResponse)
    {
    }

    @Override
    public final void handle(Object... objects)
    {
        // Only the first argument is used and it must be an IOTResponse; the status code becomes
        // the message's what field.
        IOTResponse payload = (IOTResponse)objects[0];
        IOTResponseStatus status = payload.getStatus();
        Message message = Message.obtain(handler, status.getCode(), payload);
        handler.sendMessage(message);
    }

    public AndroidResponseHandler(Object... args)
    {
        // Chains to the no-arg constructor so the main-thread handler exists before args are
        // stored.
        this();
        this.args = args;
    }

    public abstract void onSuccess2(IOTResponse iotResponse);

    public abstract void onError(IOTResponse iotResponse);

    public abstract void onFailure2(IOTResponse iotResponse);

    private static class ResponseMessageHandler extends Handler
    {
        private final AndroidResponseHandler owner;

        ResponseMessageHandler(AndroidResponseHandler androidResponseHandler, Looper mainLooper)
        {
            super(mainLooper);
            this.owner = androidResponseHandler;
        }

        @Override
        public void handleMessage(Message msg)
        {
            owner.dispatchMessage(msg);
        }
    }
}
