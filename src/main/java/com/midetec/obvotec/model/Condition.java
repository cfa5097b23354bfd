/*
 * Bundles the parts a rule condition can be made of: a nested RuleCondition, a device-state
 * condition, an event, a list of time conditions, a place, a home/away condition and an enabled
 * flag. ConditionBuilder stages the same seven values and copies them into a new Condition on
 * build, and the setters allow the same fields to be set directly. Nothing here checks which kinds
 * are filled, so any mix is accepted, including none at all.
 */
package com.midetec.obvotec.model;

import com.midetec.iot.devices.common.DeviceStateCondition;
import com.midetec.obvotec.model.conditions.EventCondition;
import com.midetec.obvotec.model.conditions.HomeAwayCondition;
import com.midetec.obvotec.model.conditions.PlaceCondition;
import com.midetec.obvotec.model.conditions.TimeCondition;

import java.util.List;

public class Condition
{
    private RuleCondition condition;
    private DeviceStateCondition device;
    private EventCondition event;
    /**
     * A list rather than a single value, so one Condition can hold several time conditions. The
     * list is stored by reference by both the setter and the builder.
     */
    private List<TimeCondition> time;
    private PlaceCondition place;
    private HomeAwayCondition homeAway;
    /**
     * A nullable Boolean, so a Condition made with new Condition() and setters reports null for
     * enabled until setEnabled is called.
     */
    private Boolean enabled;

    public static ConditionBuilder builder()
    {
        return new ConditionBuilder();
    }

    public RuleCondition getCondition()
    {
        return condition;
    }

    public DeviceStateCondition getDevice()
    {
        return device;
    }

    public Boolean getEnabled()
    {
        return enabled;
    }

    public EventCondition getEvent()
    {
        return event;
    }

    public HomeAwayCondition getHomeAway()
    {
        return homeAway;
    }

    public PlaceCondition getPlace()
    {
        return place;
    }

    public List<TimeCondition> getTime()
    {
        return time;
    }

    public void setCondition(RuleCondition condition)
    {
        this.condition = condition;
    }

    public void setDevice(DeviceStateCondition device)
    {
        this.device = device;
    }

    public void setEnabled(Boolean enabled)
    {
        this.enabled = enabled;
    }

    public void setEvent(EventCondition event)
    {
        this.event = event;
    }

    public void setHomeAway(HomeAwayCondition homeAway)
    {
        this.homeAway = homeAway;
    }

    public void setPlace(PlaceCondition place)
    {
        this.place = place;
    }

    public void setTime(List<TimeCondition> time)
    {
        this.time = time;
    }

    public final static class ConditionBuilder
    {
        private RuleCondition condition;
        private DeviceStateCondition device;
        private EventCondition event;
        private List<TimeCondition> time;
        private PlaceCondition place;
        private HomeAwayCondition homeAway;
        /**
         * A primitive boolean, unlike Condition.enabled, so a builder whose enabled(...) was never
         * called passes false rather than null.
         */
        private boolean enabled;

        private ConditionBuilder()
        {
        }

        /**
         * Gives the same result as Condition.builder(): a new, empty builder.
         */
        public static ConditionBuilder aCondition()
        {
            return new ConditionBuilder();
        }

        /**
         * Autoboxes the primitive enabled into the Boolean setter, so every built Condition has a
         * non-null enabled value. The time list is handed over as the same object, not a copy, and
         * each call makes a new Condition.
         */
        public Condition build()
        {
            Condition condition = new Condition();
            condition.setDevice(device);
            condition.setEvent(event);
            condition.setHomeAway(homeAway);
            condition.setTime(time);
            condition.setCondition(this.condition);
            condition.setPlace(place);
            condition.setEnabled(enabled);
            return condition;
        }

        public ConditionBuilder condition(RuleCondition condition)
        {
            this.condition = condition;
            return this;
        }

        public ConditionBuilder device(DeviceStateCondition device)
        {
            this.device = device;
            return this;
        }

        public ConditionBuilder enabled(boolean enabled)
        {
            this.enabled = enabled;
            return this;
        }

        public ConditionBuilder event(EventCondition event)
        {
            this.event = event;
            return this;
        }

        public ConditionBuilder homeAway(HomeAwayCondition homeAway)
        {
            this.homeAway = homeAway;
            return this;
        }

        public ConditionBuilder place(PlaceCondition place)
        {
            this.place = place;
            return this;
        }

        public ConditionBuilder time(List<TimeCondition> time)
        {
            this.time = time;
            return this;
        }
    }
}
