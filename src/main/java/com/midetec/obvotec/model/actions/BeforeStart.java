/*
 * Carries a single nullable delay, set through the Lombok setter or through the nested builder,
 * whose build copies it across.
 */
package com.midetec.obvotec.model.actions;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class BeforeStart {

  private Long delay;

  public static BeforeStartBuilder builder() {
    return new BeforeStartBuilder();
  }

  public static final class BeforeStartBuilder {

    private Long delay;

    private BeforeStartBuilder() {
    }

    public static BeforeStartBuilder aBeforeStart() {
      return new BeforeStartBuilder();
    }

    public BeforeStart build() {
      BeforeStart beforeStart = new BeforeStart();
      // An unset builder delay is copied as null, so readers must handle a missing value.
      beforeStart.setDelay(delay);
      return beforeStart;
    }

    public BeforeStartBuilder delay(Long delay) {
      this.delay = delay;
      return this;
    }
  }
}
