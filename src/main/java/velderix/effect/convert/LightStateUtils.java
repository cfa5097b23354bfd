/*
 * Reports whether two light states differ. Two nulls count as equal and a single null counts as
 * different; otherwise any non-zero result from the comparator over its four fields means they
 * differ.
 */
package velderix.effect.convert;

import com.midetec.iot.devices.common.LightState;

public class LightStateUtils {

    public static boolean differs(LightState s1, LightState s2){
        if(s1==null && s2==null){
            return false;
        }
        if(s1==null){
            return true;
        }
        if(s2==null){
            return true;
        }
        LightStateComparator comparator = new LightStateComparator();
        return comparator.compareStates(s1, s2) != 0;
    }
}
