/*
 * Describes when a rule runs: a list of cron expressions, plus a flag and an offset each for
 * sunrise and sunset, all as nullable wrapper types. The nested builder gathers the five values,
 * and build copies them into a new schedule.
 */
package com.midetec.obvotec.model;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class RuleSchedule {

  private List<String> cronExpr;
  private Boolean atSunset;
  private Boolean atSunrise;

  private Long sunriseOffset;

  private Long sunsetOffset;

  public static RuleScheduleBuilder builder() {
    return new RuleScheduleBuilder();
  }

  public static final class RuleScheduleBuilder {

    private List<String> cronExpr;
    private Boolean atSunset;
    private Boolean atSunrise;
    private Long sunriseOffset;

    private Long sunsetOffset;

    private RuleScheduleBuilder() {
    }

    public static RuleScheduleBuilder aRuleSchedule() {
      return new RuleScheduleBuilder();
    }

    public RuleScheduleBuilder atSunrise(Boolean atSunrise) {
      this.atSunrise = atSunrise;
      return this;
    }

    public RuleScheduleBuilder atSunset(Boolean atSunset) {
      this.atSunset = atSunset;
      return this;
    }

    /**
     * Every field is copied even if it was never set, so an unset flag or offset arrives as null
     * rather than false or zero.
     */
    public RuleSchedule build() {
      RuleSchedule ruleSchedule = new RuleSchedule();
      ruleSchedule.setCronExpr(cronExpr);
      ruleSchedule.setAtSunset(atSunset);
      ruleSchedule.setAtSunrise(atSunrise);
      ruleSchedule.setSunriseOffset(sunriseOffset);
      ruleSchedule.setSunsetOffset(sunsetOffset);
      return ruleSchedule;
    }

    /**
     * The list is kept by reference, so later changes to the caller's list show up in the built
     * schedule.
     */
    public RuleScheduleBuilder cronExpr(List<String> cronExpr) {
      this.cronExpr = cronExpr;
      return this;
    }

    public RuleScheduleBuilder sunriseOffset(Long sunriseOffset) {
      this.sunriseOffset = sunriseOffset;
      return this;
    }

    public RuleScheduleBuilder sunsetOffset(Long sunsetOffset) {
      this.sunsetOffset = sunsetOffset;
      return this;
    }
  }
}
