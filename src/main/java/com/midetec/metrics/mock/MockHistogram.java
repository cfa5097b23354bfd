/*
 * Mock SDKHistogram holding only a static logger, and its constructor does nothing.
 */
package com.midetec.metrics.mock;

import com.midetec.common.logging.SDKLogger;
import com.midetec.metrics.types.SDKHistogram;

public class MockHistogram implements SDKHistogram {

  private static final SDKLogger logger = SDKLogger.getLogger(MockHistogram.class);

  public MockHistogram() {
  }
}
