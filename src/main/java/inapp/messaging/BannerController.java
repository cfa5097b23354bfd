/*
 * Declares a banner's setup, attachment to an Activity, immediate or delayed display in a
 * ViewGroup, and finish and action listeners.
 */
package inapp.messaging;

import android.app.Activity;
import android.view.ViewGroup;

public interface BannerController {
    void init();

    void attach(Activity activity);

    void showWithDelay(String text, ViewGroup container, Long delayMs);

    void show(ViewGroup container);

    void setFinishListener(FinishCallback callback);

    void setActionListener(MessageActionListener listener);
}
