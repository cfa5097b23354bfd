/*
 * Runs a batch of sub-requests carried inside one IOT request against a single resolved device, on
 * a caller-supplied Executor, and hands the combined outcome to a ResponseHandler. executeAsync,
 * or execute with default options, queues a RequestTask. The task calls executeAll, which builds
 * one DeviceCommand per sub-request, invokes them one after another on the executor thread and
 * sorts the results into success and failed lists. Any failed entry turns an otherwise successful
 * outer response into FAILED with code -99000 before the handler sees it. ExecuteOptions only
 * controls whether the loop stops at the first failure.
 */
package app.multicommand;

import android.util.Log;

import com.jaltatia.hellotp.util.AppLog;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.common.Request;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceCommand;
import com.midetec.iot.devices.SmartDevice;
import com.midetec.iot.util.IOTUtils;
import com.midetec.network.response.ResponseHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import app.onboarding5.OnboardingInfoFetcher;

public class MultiCommandExecutor {
    private static final String TAG = OnboardingInfoFetcher.class.getSimpleName();
    private final Executor executor;

    /**
     * Fixed once built; stopOnError defaults to false, which is also what executeAsync uses when
     * options is null.
     */
    public static class ExecuteOptions {
        private boolean stopOnError = false;

        public static ExecuteOptionsBuilder newBuilder() {
            return new ExecuteOptionsBuilder();
        }

        public static final class ExecuteOptionsBuilder {
            private boolean stopOnError;

            private ExecuteOptionsBuilder() {
            }

            public ExecuteOptions build() {
                return new ExecuteOptions(this);
            }

            public ExecuteOptionsBuilder setStopOnError(boolean stopOnError) {
                this.stopOnError = stopOnError;
                return this;
            }
        }

        public boolean isStopOnError() {
            return stopOnError;
        }

        private ExecuteOptions(ExecuteOptionsBuilder builder) {
            stopOnError = builder.stopOnError;
        }
    }

    public MultiCommandExecutor(Executor executor) {
        this.executor = executor;
    }

    /**
     * Returns null when the device can't be resolved, or when the request has no
     * MultiCommandRequest or no command list; executeAll reports all of these as -99004. Each
     * sub-request gets a new IOTRequest that reuses the outer IOT context, and every command
     * targets the same device instance. An empty command list gives an empty list, not null.
     */
    private List<DeviceCommand> buildCommands(IOTRequest request) {
        DeviceContextImpl deviceContext = request.getIotContext().getDeviceContext();
        SmartDevice device = null;
        try {
            device = DeviceFactory.resolve(request, deviceContext);
        } catch (UnknownDeviceException exception) {
            AppLog.warn(TAG, Log.getStackTraceString(exception));
            return null;
        }

        // Data of another type throws ClassCastException here, which executeAll's catch turns into
        // a response.
        MultiCommandRequest multiCommandRequest = (MultiCommandRequest) request.getData();
        if (null == multiCommandRequest || null == multiCommandRequest.getCommands()) {
            return null;
        }

        List<Request> commands = multiCommandRequest.getCommands();
        List<DeviceCommand> deviceCommands = new ArrayList();
        for (Request command : commands) {
            IOTRequest iotRequest = IOTRequest.builder().withIotContext(request.getIotContext()).withRequest(command).build();
            deviceCommands.add(new DeviceCommand(device, iotRequest));
        }

        return deviceCommands;
    }

    /**
     * Exceptions from building or invoking commands don't escape the task;
     * IOTUtils.handleException converts them into a response.
     */
    private IOTResponse executeAll(IOTRequest request, ExecuteOptions options) {
        try {
            List<DeviceCommand> deviceCommands = buildCommands(request);
            if (null == deviceCommands) {
                return request.clone(-99004, "Unknown Device type");
            }
            List<IOTResponse> successResponses = new ArrayList<>();
            List<IOTResponse> failedResponses = new ArrayList<>();
            for (DeviceCommand command : deviceCommands) {
                CommandCallable callable = new CommandCallable(command);
                IOTResponse iotResponse = callable.call();
                // Any status but SUCCESS counts as a failure. With stopOnError, the remaining
                // commands never run and appear in neither list: with three commands where the
                // second fails, one is a success, one failed and the third is skipped.
                if (null == iotResponse || iotResponse.getStatus() != IOTResponseStatus.SUCCESS) {
                    failedResponses.add(iotResponse);
                    if (options.isStopOnError()) {
                        break;
                    }
                } else {
                    successResponses.add(iotResponse);
                }
            }

            MultiCommandResponse multiCommandResponse = new MultiCommandResponse();
            multiCommandResponse.setResponses(successResponses);
            multiCommandResponse.setFailedResponses(failedResponses);
            // The outer status is SUCCESS even when some commands failed; RequestTask applies the
            // downgrade.
            return request.clone(IOTResponseStatus.SUCCESS, multiCommandResponse);
        } catch (Exception e) {
            return IOTUtils.handleException(request, e);
        }
    }

    static IOTResponse runRequest(MultiCommandExecutor executor, IOTRequest request, ExecuteOptions options) {
        return executor.executeAll(request, options);
    }

    public void execute(IOTRequest request, ResponseHandler responseHandler) {
        executeAsync(request, null, responseHandler);
    }

    public void executeAsync(IOTRequest request, ExecuteOptions options, ResponseHandler responseHandler) {
        // A null options value means defaults, so failures don't stop the loop.
        ExecuteOptions opts = options == null ? ExecuteOptions.newBuilder().build() : options;
        executor.execute(new RequestTask(request, opts, responseHandler));
    }

    private class RequestTask implements Runnable {
        private IOTRequest request;
        private ExecuteOptions options;
        private ResponseHandler handler;

        RequestTask(IOTRequest request, ExecuteOptions options, ResponseHandler handler) {
            this.request = request;
            this.options = options;
            this.handler = handler;
        }

        @Override
        public void run() {
            IOTResponse response = MultiCommandExecutor.runRequest(MultiCommandExecutor.this, request, options);
            String failedError = "Request failed";
            // Only a SUCCESS outer response carries a MultiCommandResponse; -99004 and exception
            // responses pass through unchanged. With two successes and one failure, the status
            // becomes FAILED with code -99000 and message "Request failed", and the data still
            // holds both lists.
            if (IOTResponseStatus.SUCCESS.equals(response.getStatus())) {
                MultiCommandResponse cmdResponse = (MultiCommandResponse) response.getData();
                List<IOTResponse> failedResponses = cmdResponse.getFailedResponses();
                if (failedResponses != null && !failedResponses.isEmpty()) {
                    response.setErrorCode(-99000);
                    response.setStatus(IOTResponseStatus.FAILED);
                    response.setMsg(failedError);
                }
            }

            // The handler is called on the executor's thread.
            handler.handle(response);
        }
    }

    /**
     * Called directly inside executeAll rather than submitted. It stamps each response with its
     * command and request id, so MultiCommandResults can match a response back to its sub-request
     * method.
     */
    private class CommandCallable implements Callable<IOTResponse> {

        private DeviceCommand deviceCommand;

        CommandCallable(DeviceCommand deviceCommand) {
            this.deviceCommand = deviceCommand;
        }

        @Override
        public IOTResponse call() {
            IOTRequest command = deviceCommand.getCommand();
            IOTResponse response = deviceCommand.getDevice().invoke(command);
            response.setRequest(command);
            response.setRequestId(command.getRequestId());
            return response;
        }
    }
}
