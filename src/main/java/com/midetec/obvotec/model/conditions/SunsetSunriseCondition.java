/*
 * Holds a sun-based time check: sunrise and sunset offsets, six nullable flags for daylight,
 * night, and before or after sunrise and sunset, plus a Result. The nested builder gathers the
 * offsets and flags, and build copies all of them into a new instance, leaving the result null.
 * Lombok supplies the getters and setters.
 */
package com.midetec.obvotec.model.conditions;

import com.midetec.common.eval.Result;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class SunsetSunriseCondition {

  /**
   * The offsets are nullable Longs that build copies unchanged, without any range check.
   */
  private Long sunsetOffset;
  private Long sunriseOffset;
  /**
   * Each flag is a Boolean wrapper with three states: null, true and false. Build passes null
   * through for any flag that was never set on the builder.
   */
  private Boolean duringDaylight;
  private Boolean duringNight;
  private Boolean beforeSunrise;
  private Boolean afterSunrise;
  private Boolean beforeSunset;
  private Boolean afterSunset;
  /**
   * This field cannot be set through the builder, so it is null after build until setResult is
   * called.
   */
  private Result result;

  public static SunsetSunriseConditionBuilder builder() {
    return new SunsetSunriseConditionBuilder();
  }

  public static final class SunsetSunriseConditionBuilder {

    private Long sunsetOffset;
    private Long sunriseOffset;
    private Boolean duringDaylight;
    private Boolean duringNight;
    private Boolean beforeSunrise;
    private Boolean afterSunrise;
    private Boolean beforeSunset;
    private Boolean afterSunset;

    private SunsetSunriseConditionBuilder() {
    }

    public static SunsetSunriseConditionBuilder aSunsetSunriseCondition() {
      return new SunsetSunriseConditionBuilder();
    }

    public SunsetSunriseConditionBuilder afterSunrise(Boolean afterSunrise) {
      this.afterSunrise = afterSunrise;
      return this;
    }

    public SunsetSunriseConditionBuilder afterSunset(Boolean afterSunset) {
      this.afterSunset = afterSunset;
      return this;
    }

    public SunsetSunriseConditionBuilder beforeSunrise(Boolean beforeSunrise) {
      this.beforeSunrise = beforeSunrise;
      return this;
    }

    public SunsetSunriseConditionBuilder beforeSunset(Boolean beforeSunset) {
      this.beforeSunset = beforeSunset;
      return this;
    }

    /**
     * Builder methods may be called in any order and repeated; the last value given for each field
     * is the one copied here.
     */
    public SunsetSunriseCondition build() {
      SunsetSunriseCondition sunsetSunriseCondition = new SunsetSunriseCondition();
      sunsetSunriseCondition.setSunriseOffset(sunriseOffset);
      sunsetSunriseCondition.setSunsetOffset(sunsetOffset);
      sunsetSunriseCondition.setDuringDaylight(duringDaylight);
      sunsetSunriseCondition.setDuringNight(duringNight);
      sunsetSunriseCondition.setBeforeSunrise(beforeSunrise);
      sunsetSunriseCondition.setAfterSunrise(afterSunrise);
      sunsetSunriseCondition.setBeforeSunset(beforeSunset);
      sunsetSunriseCondition.setAfterSunset(afterSunset);

      return sunsetSunriseCondition;
    }

    public SunsetSunriseConditionBuilder duringDaylight(Boolean duringDaylight) {
      this.duringDaylight = duringDaylight;
      return this;
    }

    public SunsetSunriseConditionBuilder duringNight(Boolean duringNight) {
      this.duringNight = duringNight;
      return this;
    }

    public SunsetSunriseConditionBuilder sunriseOffset(Long sunriseOffset) {
      this.sunriseOffset = sunriseOffset;
      return this;
    }

    public SunsetSunriseConditionBuilder sunsetOffset(Long sunsetOffset) {
      this.sunsetOffset = sunsetOffset;
      return this;
    }
  }
}
