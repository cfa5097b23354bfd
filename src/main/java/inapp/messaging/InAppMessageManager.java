/*
 * Declares in-app message handling per type and user: RxJava Observables for the message flow,
 * campaigns and single messages, callback-based fetching with a quiet flag, event tracking with an
 * optional count, and shown, read, dismiss and cancel markers.
 */
package inapp.messaging;

import com.jaltatia.libtpinappmessaging.cloud.nbu.bean.iam.Event;

import io.reactivex.Observable;

public interface InAppMessageManager {
    void dismiss(String userId);

    void cancelFetch(String userId);

    void clear();

    Observable getMessageFlow(String iamType, String userId);

    Observable getCampaign(String iamType, String userId);

    void trackEventWithCount(Event evt, int count);

    void trackEvent(Event evt);

    void markShown(String messageId);

    Observable getMessage(String iamType, String userId);

    void fetchMessage(String iamType, String messageId, String context, InAppMessageCallback callback, boolean quiet);

    void markAsRead(String userId);

    Observable loadMessage(String messageId);
}
