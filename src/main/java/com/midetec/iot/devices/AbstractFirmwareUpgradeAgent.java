/*
 * Runs a firmware upgrade as a fixed sequence of stages and turns the outcome into one
 * IOTResponse. The constructor copies the context, UpdateFwRequest payload and progress handler
 * out of the incoming request. send then calls prepareFirmwareUpgrade, downloadFirmware, a polling
 * loop over getFirmwareDownloadProgress, and flashFirmware, skipping any stage whose request flag
 * is explicitly false. While polling, each progress snapshot is pushed to the handler as a
 * PROGRESS response, and an exception from any stage ends the run with an error response instead
 * of propagating.
 */
package com.midetec.iot.devices;

import com.midetec.common.logging.SDKLogger;
import com.midetec.common.utils.Utils;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.common.Response;
import com.midetec.iot.device.DeviceClient;
import com.midetec.iot.devices.common.FirmwareDownloadProgress;
import com.midetec.iot.devices.common.UpdateFwRequest;
import com.midetec.iot.devices.common.UpdateFwResponse;
import com.midetec.iot.exceptions.FirmwareUpgradeException;
import com.midetec.network.response.ResponseHandler;

import org.apache.commons.lang.BooleanUtils;

public abstract class AbstractFirmwareUpgradeAgent implements FirmwareUpgradeAgent, DeviceClient<IOTResponse<UpdateFwResponse>> {

    /**
     * Polling keeps going while errorCount is at most this value, so six failed polls (counts 0
     * through 5) are absorbed before the loop gives up.
     */
    protected static final int MAX_ERRORS = 5;
    private static final SDKLogger logger = SDKLogger.getLogger(AbstractFirmwareUpgradeAgent.class);
    protected int errorCount;
    protected IOTRequest iotRequest;
    protected IOTContext iotContext;
    protected UpdateFwRequest updateFwRequest;
    protected ResponseHandler progressHandler;

    /**
     * Reads the payload, context and handler once, at construction; a null handler turns progress
     * reporting into a no-op.
     */
    public AbstractFirmwareUpgradeAgent(IOTRequest<UpdateFwRequest> iotRequest) {
        this.iotRequest = iotRequest;
        this.iotContext = iotRequest.getIotContext();
        this.updateFwRequest = iotRequest.getData();
        this.progressHandler = iotRequest.getResponseHandler();
    }

    /**
     * Fixed default of 20 seconds for both the flash and reboot budgets; a device type can
     * override either.
     */
    @Override
    public Integer getFlashFirmwareTimeInSeconds() {
        return 20;
    }

    @Override
    public Integer getRebootTimeInSeconds() {
        return 20;
    }

    /**
     * Wraps a raw payload in a PROGRESS clone of the original request: a Response becomes the body
     * and an Exception becomes the error. Any other value leaves response null, and the handler is
     * still called with null.
     */
    protected void postProgress(Object data) {
        if (progressHandler == null) {
            return;
        }
        IOTResponse response = null;
        if (data instanceof Response) {
            response = iotRequest.clone(IOTResponseStatus.PROGRESS, (Response) data);
        } else if (data instanceof Exception) {
            response = iotRequest.clone(IOTResponseStatus.PROGRESS, (Exception) data);
        }
        progressHandler.handle(response);
    }

    /**
     * Empty hook that send calls first, before any download; a subclass puts its setup here.
     */
    @Override
    public void prepareFirmwareUpgrade() {

    }

    @Override
    public IOTResponse<UpdateFwResponse> call() {
        return send();
    }

    @Override
    public IOTResponse<UpdateFwResponse> send() {
        try {
            logger.info("Is Local: " + Utils.get(iotContext.getDeviceContext().isLocal(), false) + ", Is Bound To Cloud: " + Utils.get(iotContext.getDeviceContext().isBoundToCloud(), false));
            prepareFirmwareUpgrade();
            // A null flag counts as true, so each stage runs unless the request sets its flag to
            // false; the status-poll and flash flags follow the same rule.
            if (updateFwRequest.getRequireFwDownload() == null || BooleanUtils.isTrue(updateFwRequest.getRequireFwDownload())) {
                downloadFirmware();
                // Waits one polling interval before the first status check: pullingInterval
                // milliseconds, or 4000 if unset.
                Thread.sleep(updateFwRequest.getPullingInterval() == null ? 4000 : updateFwRequest.getPullingInterval());
            }

            if (updateFwRequest.getRequireDownloadStatus() == null || BooleanUtils.isTrue(updateFwRequest.getRequireDownloadStatus())) {
                // Counts every failure in this poll, not consecutive ones, because a successful
                // poll does not reset it.
                errorCount = 0;
                boolean isDownloading = true;
                boolean failed = false;
                FirmwareDownloadProgress progress = null;
                // Example: polls reporting 40, 80 and 100 post three progress updates, sleep
                // twice, and exit with isDownloading false.
                while (isDownloading && !failed && errorCount <= MAX_ERRORS) {
                    try {
                        progress = getFirmwareDownloadProgress();
                        postProgress(progress);
                        // A missing percentage counts as 0, so a snapshot without a value keeps
                        // the loop polling.
                        isDownloading = Utils.get(progress.getDownloadProgress(), 0) < 100;
                        failed = Utils.get(progress.getFailed(), false);
                        if (isDownloading && !failed) {
                            Thread.sleep(updateFwRequest.getPullingInterval() == null ? 4000 : updateFwRequest.getPullingInterval());
                        }
                    } catch (InterruptedException e) {
                        // Restores the interrupt flag before rethrowing; the outer catch then
                        // turns the interruption into an error response.
                        Thread.currentThread().interrupt();
                        throw e;
                    } catch (Exception e) {
                        logger.logSevereWithCause(e.getMessage(), e);
                        // A failure here, including a null snapshot, skips the sleep, so the next
                        // poll follows at once.
                        errorCount++;
                    }
                }
                // Anything short of a non-failed snapshot at 100 percent becomes an exception,
                // including running out of errors. If the last poll threw, progress still holds
                // the previous snapshot.
                if (failed || progress == null || Utils.get(progress.getDownloadProgress(), 0) < 100) {
                    throw new FirmwareUpgradeException("Unable to check for firmware download progress");
                }
            }

            if (updateFwRequest.getRequireFlash() == null || BooleanUtils.isTrue(updateFwRequest.getRequireFlash())) {
                flashFirmware();
            }

            // Success carries no response body.
            return iotRequest.clone(IOTResponseStatus.SUCCESS, (Response) null);
        } catch (Exception e) {
            logger.logSevereWithCause(e.getMessage(), e);
            // Failures from every stage, including the download check above, are returned rather
            // than thrown.
            return iotRequest.clone(e);
        }
    }

    /**
     * Unlike the Object overload, this sets the given response's own status to PROGRESS, so the
     * caller's object is changed before it is forwarded.
     */
    protected void postProgress(IOTResponse response) {
        if (progressHandler == null) {
            return;
        }
        response.setStatus(IOTResponseStatus.PROGRESS);
        progressHandler.handle(response);
    }
}
