package app.notify;

import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.shared.SubTaskEnum;
import com.jaltatia.hellotp.shared.TaskEnum;

/**
 * Status of one step of a running device task, posted by the task manager to its listeners.
 */
public class CredentialEvent {
    public final TaskEnum task;
    public final SubTaskEnum subTask;
    public final StatusType status;
    public final String message;

    public CredentialEvent(TaskEnum task, SubTaskEnum subTask, StatusType status, String message) {
        this.task = task;
        this.subTask = subTask;
        this.status = status;
        this.message = message;
    }
}
