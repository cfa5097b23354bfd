/*
 * Declares a predicate deciding whether an InAppMessage should be shown.
 */
package inapp.messaging;

import app.inappmessage.InAppMessage;

public interface MessageFilter {
    boolean shouldShow(InAppMessage message);
}
