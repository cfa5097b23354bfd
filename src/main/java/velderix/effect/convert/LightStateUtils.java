package velderix.effect.convert;

import com.jaltatia.iot.devices.velderix.lightingeffect.common.KasaLightState;

public class LightStateUtils {

    /**
     * Both null counts as equal; exactly one null counts as different.
     */
    public static boolean differs(KasaLightState s1, KasaLightState s2){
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
        // Only the four compared fields count; equal values in them mean no difference.
        return comparator.compareStates(s1, s2) != 0;
    }
}
