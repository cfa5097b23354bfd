/*
 * Four plan states; nothing here restricts the order of moves between them.
 */
package com.midetec.obvotec.model.execution;

public enum ExecutionPlanStatus {
    CREATED,
    RUNNING,
    COMPLETED,
    ABORTED
}
