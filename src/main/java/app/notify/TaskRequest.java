/*
 * Describes a requested task and subtask plus an untyped payload; receivers must cast the payload
 * themselves, since nothing here checks its type.
 */
package app.notify;

import com.jaltatia.hellotp.shared.SubTaskEnum;
import com.jaltatia.hellotp.shared.TaskEnum;

public class TaskRequest {
    public final TaskEnum task;
    public final SubTaskEnum subTask;
    public final Object payload;

    public TaskRequest(TaskEnum task, SubTaskEnum subTask, Object payload) {
        this.task = task;
        this.subTask = subTask;
        this.payload = payload;
    }
}
