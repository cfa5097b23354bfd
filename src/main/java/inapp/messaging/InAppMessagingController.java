/*
 * Declares control of in-app message display: setting a filter, message id, config and cloud
 * loader; start and stop; attaching to an Activity and showing in a ViewGroup; click and dismissal
 * handling; event tracking; listeners; and display state queries.
 */
package inapp.messaging;

import android.app.Activity;
import android.view.ViewGroup;

import cloud.CloudContext;
import app.inappmessage.MessageConfig;
import io.reactivex.Observable;

public interface InAppMessagingController {
    void onButtonClick(String action);

    void clear();

    void onMessageDismissed(String messageId);

    void setFilter(MessageFilter filter);

    void setMessageId(String id);

    void setMessage(MessageConfig config);

    void start();

    void setMessageLoader(CloudContext cloudContext);

    Observable loadMessage(String messageId);

    void stop();

    void trackEvent(String eventType, String data);

    void setActionListener(MessageActionListener listener);

    void attach(Activity activity);

    boolean isShowing();

    void showInView(String type, ViewGroup parent);

    long getDisplayTime();

    void setFinishListener(FinishCallback callback);
}
