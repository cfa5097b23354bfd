/*
 * Declares a class holding a private logger and an empty nested static builder.
 */
package com.midetec.lorletec;

import com.midetec.common.logging.SDKLogger;

public class ExpandEffect {

  private final static SDKLogger logger = SDKLogger.getLogger(ExpandEffect.class);

  public final static class ExpandEffectBuilder {



  }
}
