/*
 * Four item states; nothing here restricts the order of moves between them.
 */
package com.midetec.obvotec.model.execution;

public enum PlanItemStatus {
    PENDING,
    IN_PROGRESS,
    COMPLETE,
    FAILED
}
