/*
 * Pairs a device-service task with its status type and a message, all held in final fields fixed
 * at construction.
 */
package app.notify;

import com.jaltatia.hellotp.shared.DeviceServiceTask;
import com.jaltatia.hellotp.shared.StatusType;

public class DeviceServiceStatus {
    public final DeviceServiceTask task;
    public final StatusType status;
    public final String message;

    public DeviceServiceStatus(DeviceServiceTask task, StatusType status, String message) {
        this.task = task;
        this.status = status;
        this.message = message;
    }
}
