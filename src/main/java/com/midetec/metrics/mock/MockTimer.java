/*
 * Mock SDKTimer with an empty constructor and no state.
 */
package com.midetec.metrics.mock;

import com.midetec.metrics.types.timer.SDKTimer;

public class MockTimer implements SDKTimer {

  public MockTimer() {
  }
}
