/*
 * Carries a single nullable delay, set through the Lombok setter or through the nested builder.
 */
package com.midetec.obvotec.model.actions;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class AfterStop {

  private Long delay;

  public static AfterStopBuilder builder() {
    return new AfterStopBuilder();
  }

  public static final class AfterStopBuilder {

    private Long delay;

    private AfterStopBuilder() {
    }

    public static AfterStopBuilder anAfterStop() {
      return new AfterStopBuilder();
    }

    /**
     * A delay that was never passed to the builder reaches the new object as null, not zero.
     */
    public AfterStop build() {
      AfterStop afterStop = new AfterStop();
      afterStop.setDelay(delay);
      return afterStop;
    }

    public AfterStopBuilder delay(Long delay) {
      this.delay = delay;
      return this;
    }
  }
}
