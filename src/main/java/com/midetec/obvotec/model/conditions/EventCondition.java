/*
 * Groups the criteria an event is matched against: a device condition, lists of names, types and
 * sources, time conditions and JSON path conditions, plus a Result. The builder collects the six
 * criteria, and build copies them into a new instance. The Result is not part of the builder.
 */
package com.midetec.obvotec.model.conditions;

import com.midetec.common.eval.Result;
import com.midetec.common.json.JsonPathCondition;
import com.midetec.iot.devices.common.DeviceCondition;

import java.util.List;

import lombok.Getter;
import lombok.Setter;

@Getter
@Setter
public class EventCondition {

  private DeviceCondition device;

  private List<String> names;

  private List<String> types;

  private List<String> sources;

  private List<TimeCondition> times;

  private List<JsonPathCondition> datas;

  /**
   * No builder method sets this field, so a freshly built condition has a null result until
   * setResult is called.
   */
  private Result result;

  public static EventConditionBuilder builder() {
    return new EventConditionBuilder();
  }

  public static final class EventConditionBuilder {

    private DeviceCondition device;
    private List<String> names;
    private List<String> types;
    private List<String> sources;
    private List<TimeCondition> times;

    private List<JsonPathCondition> datas;

    private EventConditionBuilder() {
    }

    public static EventConditionBuilder anEventCondition() {
      return new EventConditionBuilder();
    }

    /**
     * The lists and the device condition are stored by reference, not copied, so the built object
     * shares them with whatever the caller passed in. Unset criteria stay null.
     */
    public EventCondition build() {
      EventCondition eventCondition = new EventCondition();
      eventCondition.setDevice(device);
      eventCondition.setNames(names);
      eventCondition.setTypes(types);
      eventCondition.setSources(sources);
      eventCondition.setTimes(times);
      eventCondition.setDatas(datas);
      return eventCondition;
    }

    public EventConditionBuilder datas(List<JsonPathCondition> datas) {
      this.datas = datas;
      return this;
    }

    public EventConditionBuilder device(DeviceCondition device) {
      this.device = device;
      return this;
    }

    public EventConditionBuilder names(List<String> names) {
      this.names = names;
      return this;
    }

    public EventConditionBuilder sources(List<String> sources) {
      this.sources = sources;
      return this;
    }

    public EventConditionBuilder times(List<TimeCondition> times) {
      this.times = times;
      return this;
    }

    public EventConditionBuilder types(List<String> types) {
      this.types = types;
      return this;
    }
  }
}
