/*
 * Builds a four-entry lookup table in the constructor. It pairs the MotionDetect, Intelligence,
 * SoundDetect and PanTiltZoomControl group classes with one command class each, all named with
 * Set, and callers read it through ordinary HashMap methods.
 */
package com.midetec.camera.linkie;

import com.midetec.camera.linkie.api.LinkieCameraCommand.Intelligence;
import com.midetec.camera.linkie.api.LinkieCameraCommand.MotionDetect;
import com.midetec.camera.linkie.api.LinkieCameraCommand.PanTiltZoomControl;
import com.midetec.camera.linkie.api.LinkieCameraCommand.SoundDetect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class MotionCommandMap extends HashMap<Class<?>, List<Class<?>>>
{

    final LinkieCamera camera;

    MotionCommandMap(LinkieCamera camera)
    {
        this.camera = camera;

        // Each double-brace initializer adds one class, so every list has size one.
        this.put(MotionDetect.class, new ArrayList<Class<?>>() {{
            add(MotionDetect.SetEnable.class);
        }});
        this.put(Intelligence.class, new ArrayList<Class<?>>() {{
            add(Intelligence.SetPersonDetectionEnable.class);
        }});
        this.put(SoundDetect.class, new ArrayList<Class<?>>() {{
            add(SoundDetect.SetEnable.class);
        }});
        this.put(PanTiltZoomControl.class, new ArrayList<Class<?>>() {{
            add(PanTiltZoomControl.SetPanTiltMotionTrackingEnable.class);
        }});
    }

}
