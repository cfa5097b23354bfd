package app.schedule3;

import com.jaltatia.hellotp.features.rules.builder.schedulepickers.views.ScheduleWheelView;

/**
 * Told when a schedule wheel's selected value changes.
 */
public interface ScheduleWheelValueListener {

    void onWheelValueChanged(ScheduleWheelView wheel, int oldValue, int newValue);
}
