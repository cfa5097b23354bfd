/*
 * Immutable pairing of a ModuleTask with its TaskRunner callback, exposed through public final
 * fields and usable wherever a TaskObserver is expected.
 */
package app.task;

public final class TaskEntry implements TaskObserver {
    public final TaskRunner callback;
    public final ModuleTask task;

    public TaskEntry(TaskRunner callback, ModuleTask task) {
        this.callback = callback;
        this.task = task;
    }
}
