/*
 * Pairs a start and an end endpoint, each one of Start, End, Sunrise or Sunset. They are set
 * through the setters or through the nested builder created by builder().
 */
package com.midetec.obvotec.model.conditions;

public class TimeConditionRangeDescriptor {

  /**
   * These fields have package access, so classes in this package can read and write them without
   * the setters.
   */
  TimeConditionRangeDescriptorType start;
  TimeConditionRangeDescriptorType end;

  public TimeConditionRangeDescriptorType getEnd() {
    return end;
  }

  public TimeConditionRangeDescriptorType getStart() {
    return start;
  }

  public void setEnd(TimeConditionRangeDescriptorType end) {
    this.end = end;
  }

  public void setStart(TimeConditionRangeDescriptorType start) {
    this.start = start;
  }

  public static final class TimeConditionRangeDescriptorBuilder {

    private TimeConditionRangeDescriptorType start;
    private TimeConditionRangeDescriptorType end;

    /**
     * The constructor is private, so code outside this class obtains a builder through builder().
     */
    private TimeConditionRangeDescriptorBuilder() {
    }

    /**
     * Either endpoint left unset is copied as null.
     */
    public TimeConditionRangeDescriptor build() {
      TimeConditionRangeDescriptor timeConditionRangeDescriptor = new TimeConditionRangeDescriptor();
      timeConditionRangeDescriptor.setStart(start);
      timeConditionRangeDescriptor.setEnd(end);
      return timeConditionRangeDescriptor;
    }

    public TimeConditionRangeDescriptorBuilder end(TimeConditionRangeDescriptorType end) {
      this.end = end;
      return this;
    }

    public TimeConditionRangeDescriptorBuilder start(TimeConditionRangeDescriptorType start) {
      this.start = start;
      return this;
    }
  }

  public static TimeConditionRangeDescriptorBuilder builder() {
    return new TimeConditionRangeDescriptorBuilder();
  }
}
