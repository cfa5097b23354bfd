/*
 * Declares event tracking by type and data, or with additional feedback parameters.
 */
package inapp.messaging;

import java.util.Set;

public interface EventTracker {
    void track(String eventType, String data);

    void trackWithParams(String eventType, String key, int pos, String satisfaction, Set uniqueKeys, String suggestion);
}
