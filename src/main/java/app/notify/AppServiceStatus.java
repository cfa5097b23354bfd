/*
 * Pairs an app-service task with its status type and a message, held in final fields fixed by the
 * single constructor.
 */
package app.notify;

import com.jaltatia.hellotp.shared.AppServiceTask;
import com.jaltatia.hellotp.shared.StatusType;

public class AppServiceStatus {
    public final AppServiceTask task;
    public final StatusType status;
    public final String message;

    public AppServiceStatus(AppServiceTask task, StatusType status, String message) {
        this.task = task;
        this.status = status;
        this.message = message;
    }
}
