/*
 * Mock SDKCounter holding only a static logger; its constructor does nothing.
 */
package com.midetec.metrics.mock;

import com.midetec.common.logging.SDKLogger;
import com.midetec.metrics.types.SDKCounter;

public class MockCounter implements SDKCounter {

  private static final SDKLogger logger = SDKLogger.getLogger(MockCounter.class);

  public MockCounter() {
  }


}
