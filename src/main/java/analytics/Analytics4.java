package analytics;

import app.analytics3.Analytics;

/**
 * The analytics SDK's entry for the in-app campaign (iac) tasks that notification messages carry: a message whose
 * task was acted on cancels it, logged as the neighbouring trackers log, the task id as the event label.
 */
public class Analytics4 {

    private static final Analytics4 INSTANCE = new Analytics4();

    private Analytics4() {
    }

    public static Analytics4 getInstance() {
        return INSTANCE;
    }

    public void cancelTask(String taskId) {
        Analytics.logEventWithLabel("iac", "cancel_task", taskId);
    }
}
