package com.midetec.common.eval;

/**
 * Lists the four outcome kinds a Result can carry, with lowercase constant names.
 */
public enum ResultType {
  skipped,
  success,
  failed,
  error
}
