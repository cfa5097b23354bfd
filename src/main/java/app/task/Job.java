/*
 * Single-method unit-of-work contract; ModuleTask implements it and TaskRunnable calls run.
 */
package app.task;

public interface Job {
    public void run();
}
