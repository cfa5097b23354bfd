/*
 * Turns the callback-style response handler into a blocking call. Each of the three callbacks
 * stores the response and counts down the helper created with a count of 1. getResponse waits with
 * a limit of 10 * 1000 and then reads the first stored object.
 */
package com.midetec.iot;

import com.midetec.common.helpers.AsyncHelper;

public class AsyncIOTResponseHelper extends IOTResponseHandler {

    private AsyncHelper asyncHelper = new AsyncHelper(1);

    public IOTResponse getResponse() {
        asyncHelper.await(10 * 1000L);
        return (IOTResponse) asyncHelper.getObject(0);
    }

    @Override
    public void onComplete(IOTResponse iotResponse) {
        asyncHelper.addObject(iotResponse);
        asyncHelper.countDown();
    }

    @Override
    public void onException(IOTResponse iotResponse) {
        asyncHelper.addObject(iotResponse);
        asyncHelper.countDown();
    }

    @Override
    public void onFailed(IOTResponse iotResponse) {
        asyncHelper.addObject(iotResponse);
        asyncHelper.countDown();
    }

}
