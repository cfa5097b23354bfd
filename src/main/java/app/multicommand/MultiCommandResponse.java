/*
 * Holds the outcome of a multi-command run as two lists filled by MultiCommandExecutor: responses
 * that returned SUCCESS and those that did not. Both stay null until set.
 */
package app.multicommand;

import com.midetec.iot.IOTResponse;
import com.midetec.iot.common.Response;

import java.util.List;

public class MultiCommandResponse extends Response {
    private List<IOTResponse> responses;
    private List<IOTResponse> failedResponses;

    public List<IOTResponse> getResponses() {
        return responses;
    }

    public List<IOTResponse> getFailedResponses() {
        return failedResponses;
    }


    public void setResponses(List<IOTResponse> responses) {
        this.responses = responses;
    }

    public void setFailedResponses(List<IOTResponse> failedResponses) {
        this.failedResponses = failedResponses;
    }
}
