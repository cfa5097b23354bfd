/*
 * Builds a two-entry lookup table in the constructor, pairing DayNight with GetNightVisionMode and
 * MotionDetect with GetEnable. Lookups by any other group class return null.
 */
package com.midetec.camera.linkie;

import com.midetec.camera.linkie.api.LinkieCameraCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class NightVisionCommandMap extends HashMap<Class<?>, List<Class<?>>>
{
    final LinkieCamera camera;

    NightVisionCommandMap(LinkieCamera camera)
    {
        this.camera = camera;
        // The DayNight key also appears in the basic table, but here its list holds
        // GetNightVisionMode instead of GetMode.
        this.put(LinkieCameraCommand.DayNight.class, new ArrayList<Class<?>>()
        {{
            add(LinkieCameraCommand.DayNight.GetNightVisionMode.class);
        }});
        this.put(LinkieCameraCommand.MotionDetect.class, new ArrayList<Class<?>>()
        {{
            add(LinkieCameraCommand.MotionDetect.GetEnable.class);
        }});
    }
}
