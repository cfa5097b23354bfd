/*
 * Orders LightStates by brightness, then color temperature, then hue, then saturation; the first
 * unequal field decides. CompareToBuilder puts a null field before a non-null one. Mode, relay
 * state and index are ignored, so states that differ only there compare as 0.
 */
package app.lighting2;

import com.midetec.iot.devices.common.LightState;

import java.util.Comparator;

import org.apache.commons.lang.builder.CompareToBuilder;

public class LightStateComparator implements Comparator {
    public int compareLightStates(LightState aFirst, LightState aSecond) {
        CompareToBuilder compareToBuilder = new CompareToBuilder();
        compareToBuilder.append(aFirst.getBrightness(), aSecond.getBrightness())
                .append(aFirst.getColorTemperature(), aSecond.getColorTemperature())
                .append(aFirst.getHue(), aSecond.getHue())
                .append(aFirst.getSaturation(), aSecond.getSaturation());
        return compareToBuilder.toComparison();
    }

    @Override
    public int compare(Object object1, Object object2) {
        return compareLightStates((LightState) object1, (LightState) object2);
    }
}
