/*
 * Enumerates two concurrent execution behaviors, RESTART and SKIP.
 */
package com.midetec.obvotec.model.behavior;

public enum ConcurrentExecutionBehavior {
  RESTART,
  SKIP
}
