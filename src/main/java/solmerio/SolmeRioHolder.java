/*
 * Pairs one SolmeRioTask with one SolmeRioListener through plain getters and setters, with no
 * other logic.
 */
package solmerio;

public class SolmeRioHolder {

    private SolmeRioListener listener;
    private SolmeRioTask task;

    public SolmeRioListener getListener() {
        return listener;
    }

    public SolmeRioTask getTask() {
        return task;
    }

    public void setListener(SolmeRioListener listener) {
        this.listener = listener;
    }

    public void setTask(SolmeRioTask task) {
        this.task = task;
    }
}
