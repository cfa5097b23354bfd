/*
 * Logs each response outcome as PII-aware JSON: completion, progress and cancellation at info
 * level, exceptions and failures at severe level. A subclass can override any callback and call
 * super to keep the log line. Cancellation is logged through a plain concatenated message, while
 * the others use formatted calls.
 */
package com.midetec.iot;

import com.midetec.common.json.JsonUtils;
import com.midetec.common.logging.SDKLogger;

public abstract class DefaultResponseHandler<T> extends IOTResponseHandler<T> {

    private static final SDKLogger logger = SDKLogger.getLogger(DefaultResponseHandler.class);

    public void onCancelled(IOTResponse<T> iotResponse) {

        logger.info("Cancelled: " + JsonUtils.toPiiAwareJSON(iotResponse));

    }

    public void onComplete(IOTResponse<T> iotResponse) {

        logger.logInfoFormatted("Complete: %s" , JsonUtils.toPiiAwareJSON(iotResponse));

    }

    public void onException(IOTResponse<T> iotResponse) {

        logger.logSevereFormatted("Exception: %s" , JsonUtils.toPiiAwareJSON(iotResponse));

    }

    public void onFailed(IOTResponse<T> iotResponse) {

        logger.logSevereFormatted("Failed: %s" , JsonUtils.toPiiAwareJSON(iotResponse));

    }

    public void onProgress(IOTResponse<T> iotResponse) {

        logger.logInfoFormatted("Progress: %s" , JsonUtils.toPiiAwareJSON(iotResponse));

    }

}
