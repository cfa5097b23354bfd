/*
 * Describes a time window check: days of the week, integer start and end values, an optional
 * nested SunsetSunriseCondition, a daily or range type, a descriptor for the range endpoints, an
 * enabled flag and a Result. The accessors are written out by hand. The nested builder collects
 * every field except the result, which build leaves null.
 */
package com.midetec.obvotec.model.conditions;

import com.midetec.common.date.DayOfWeek;
import com.midetec.common.eval.Result;

import java.util.List;

public class TimeCondition {

  private List<DayOfWeek> dayOfWeeks;

  private Integer start;

  private Integer end;

  /**
   * Stored by reference, so the nested condition is shared with whoever passed it in, not copied.
   */
  private SunsetSunriseCondition sunsetSunrise;

  private TimeConditionType type;

  private TimeConditionRangeDescriptor rangeDescriptor;

  private Result result;

  /**
   * A nullable Boolean; build copies null through when the builder's enabled method was never
   * called.
   */
  private Boolean enabled;

  public static TimeConditionBuilder builder() {
    return new TimeConditionBuilder();
  }

  public List<DayOfWeek> getDayOfWeeks() {
    return dayOfWeeks;
  }

  public Boolean getEnabled() {
    return enabled;
  }

  public Integer getEnd() {
    return end;
  }

  public Result getResult() {
    return result;
  }

  public Integer getStart() {
    return start;
  }

  public SunsetSunriseCondition getSunsetSunrise() {
    return sunsetSunrise;
  }

  /**
   * Exposed as timeConditionRangeDescriptor, not rangeDescriptor, so under JavaBeans naming the
   * property name differs from the field name. Anything that maps by accessors sees the longer
   * name.
   */
  public TimeConditionRangeDescriptor getTimeConditionRangeDescriptor() {
    return rangeDescriptor;
  }

  /**
   * Likewise, the type field appears as the property timeConditionType.
   */
  public TimeConditionType getTimeConditionType() {
    return type;
  }

  public void setDayOfWeeks(List<DayOfWeek> dayOfWeeks) {
    this.dayOfWeeks = dayOfWeeks;
  }

  public void setEnabled(Boolean enabled) {
    this.enabled = enabled;
  }

  public void setEnd(Integer end) {
    this.end = end;
  }

  public void setResult(Result result) {
    this.result = result;
  }

  public void setStart(Integer start) {
    this.start = start;
  }

  public void setSunsetSunrise(SunsetSunriseCondition sunsetSunrise) {
    this.sunsetSunrise = sunsetSunrise;
  }

  public void setTimeConditionRangeDescriptor(TimeConditionRangeDescriptor rangeDescriptor) {
    this.rangeDescriptor = rangeDescriptor;
  }

  public void setTimeConditionType(TimeConditionType type) {
    this.type = type;
  }

  public static final class TimeConditionBuilder {

    private List<DayOfWeek> dayOfWeeks;
    private Integer start;
    private Integer end;
    private SunsetSunriseCondition sunsetSunrise;
    /**
     * The builder fields use the property names timeConditionType and
     * timeConditionRangeDescriptor, matching the accessors rather than the type and
     * rangeDescriptor fields of TimeCondition.
     */
    private TimeConditionType timeConditionType;
    private TimeConditionRangeDescriptor timeConditionRangeDescriptor;
    private Boolean enabled;

    private TimeConditionBuilder() {
    }

    public static TimeConditionBuilder aTimeCondition() {
      return new TimeConditionBuilder();
    }

    /**
     * Passes each builder field through the public setters. The result has no builder field, so it
     * stays null.
     */
    public TimeCondition build() {
      TimeCondition timeCondition = new TimeCondition();
      timeCondition.setDayOfWeeks(dayOfWeeks);
      timeCondition.setStart(start);
      timeCondition.setEnd(end);
      timeCondition.setSunsetSunrise(sunsetSunrise);
      timeCondition.setTimeConditionType(timeConditionType);
      timeCondition.setTimeConditionRangeDescriptor(timeConditionRangeDescriptor);
      timeCondition.setEnabled(enabled);
      return timeCondition;
    }

    /**
     * The day list is kept by reference and may be null.
     */
    public TimeConditionBuilder dayOfWeeks(List<DayOfWeek> dayOfWeeks) {
      this.dayOfWeeks = dayOfWeeks;
      return this;
    }

    public TimeConditionBuilder enabled(Boolean enabled) {
      this.enabled = enabled;
      return this;
    }

    public TimeConditionBuilder end(Integer end) {
      this.end = end;
      return this;
    }

    public TimeConditionBuilder start(Integer start) {
      this.start = start;
      return this;
    }

    public TimeConditionBuilder sunsetSunrise(SunsetSunriseCondition sunsetSunrise) {
      this.sunsetSunrise = sunsetSunrise;
      return this;
    }

    public TimeConditionBuilder timeConditionRangeDescriptor(
        TimeConditionRangeDescriptor timeConditionRangeDescriptor) {
      this.timeConditionRangeDescriptor = timeConditionRangeDescriptor;
      return this;
    }

    public TimeConditionBuilder timeConditionType(TimeConditionType timeConditionType) {
      this.timeConditionType = timeConditionType;
      return this;
    }
  }
}
