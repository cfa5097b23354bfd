/*
 * Builds a three-entry lookup table in the constructor, pairing the MotionDetect, Intelligence and
 * SoundDetect group classes with one command class each. Its keys match three of
 * MotionCommandMap's, but the listed commands differ, so putAll from one table into the other
 * would replace those lists.
 */
package com.midetec.camera.linkie;

import com.midetec.camera.linkie.api.LinkieCameraCommand.Intelligence;
import com.midetec.camera.linkie.api.LinkieCameraCommand.MotionDetect;
import com.midetec.camera.linkie.api.LinkieCameraCommand.SoundDetect;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class MotionSoundCommandMap extends HashMap<Class<?>, List<Class<?>>>
{

    final LinkieCamera camera;

    MotionSoundCommandMap(LinkieCamera camera)
    {
        this.camera = camera;

        this.put(MotionDetect.class, new ArrayList<Class<?>>() {{
            add(MotionDetect.SetSensitivityLevel.class);
        }});
        this.put(Intelligence.class, new ArrayList<Class<?>>() {{
            add(Intelligence.SetBabyCryDetectionEnable.class);
        }});
        this.put(SoundDetect.class, new ArrayList<Class<?>>() {{
            add(SoundDetect.SetSensitivity.class);
        }});
    }

}
