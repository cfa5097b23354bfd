/*
 * Orders LightState values by brightness, then colour temperature, then hue, then saturation.
 * CompareToBuilder keeps the first non-zero result, so later fields only break ties. The raw
 * compare casts both arguments, so any input that is not a LightState throws ClassCastException.
 */
package velderix.effect.convert;

import com.midetec.iot.devices.common.LightState;

import java.util.Comparator;

import org.apache.commons.lang.builder.CompareToBuilder;

public class LightStateComparator implements Comparator {

    public int compareStates(LightState s1, LightState s2){
        CompareToBuilder cb = new CompareToBuilder();
        cb
                .append(s1.getBrightness(), s2.getBrightness())
                .append(s1.getColorTemperature(), s2.getColorTemperature())
                .append(s1.getHue(), s2.getHue())
                .append(s1.getSaturation(), s2.getSaturation());
        return cb.toComparison();
    }

    @Override public int compare(Object o1, Object o2){
        LightState s1 = (LightState)o1;
        LightState s2 = (LightState)o2;
        return compareStates(s1, s2);
    }
}
