/*
 * Callbacks for speaker connects: one request succeeding, one failing, or a list of requests
 * failing.
 */
package app.speaker;

import java.util.List;

/**
 * Result of speaker connect requests.
 */
public interface SpeakerConnectListener {

    void onSuccess(SpeakerConnectRequest request);

    void onFailure(SpeakerConnectRequest request);

    void onFailure(List<SpeakerConnectRequest> list);
}
