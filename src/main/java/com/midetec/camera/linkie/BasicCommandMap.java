/*
 * Builds a lookup table from eight command group classes to lists of command classes nested in
 * those groups, filled entirely by the constructor. Because the class extends HashMap, callers
 * query and change it with the ordinary map methods, and a lookup by any group class that was
 * never put returns null.
 */
package com.midetec.camera.linkie;

import com.midetec.camera.linkie.api.LinkieCameraCommand;
import com.midetec.camera.linkie.api.LinkieCameraCommand.DayNight;
import com.midetec.camera.linkie.api.LinkieCameraCommand.Delivery;
import com.midetec.camera.linkie.api.LinkieCameraCommand.PanTiltZoomControl;
import com.midetec.camera.linkie.api.LinkieCameraCommand.SdCard;
import com.midetec.camera.linkie.api.LinkieCameraCommand.Switch;
import com.midetec.camera.linkie.api.LinkieCameraCommand.VideoControl;
import com.midetec.camera.linkie.api.LinkieCameraCommand.VideoOnDemand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class BasicCommandMap extends HashMap<Class<?>, List<Class<?>>>
{

    final LinkieCamera camera;

    /**
     * Callers receive a fully populated map as soon as construction returns. A later put with one
     * of these group classes as key would replace its list.
     */
    BasicCommandMap(LinkieCamera camera)
    {
        this.camera = camera;

        // Double-brace syntax makes each list an anonymous ArrayList subclass whose instance
        // initializer calls add, giving a list of exactly one command class.
        this.put(Switch.class, new ArrayList<Class<?>>() {{
            add(Switch.GetEnable.class);
        }});
        this.put(PanTiltZoomControl.class, new ArrayList<Class<?>>() {{
            add(PanTiltZoomControl.GetPanTiltMotionTrackingEnable.class);
        }});
        this.put(LinkieCameraCommand.LED.class, new ArrayList<Class<?>>()
        {{
            add(LinkieCameraCommand.LED.GetStatus.class);
        }});
        this.put(VideoControl.class, new ArrayList<Class<?>>()
        {{
            add(VideoControl.GetRotationDegree.class);
        }});
        this.put(DayNight.class, new ArrayList<Class<?>>()
        {{
            add(DayNight.GetMode.class);
        }});
        this.put(Delivery.class, new ArrayList<Class<?>>()
        {{
            add(Delivery.GetClipAudioEnable.class);
        }});
        this.put(SdCard.class, new ArrayList<Class<?>>()
        {{
            add(SdCard.GetSdCardState.class);
        }});
        this.put(VideoOnDemand.class, new ArrayList<Class<?>>()
        {{
            add(VideoOnDemand.GetCVRStatus.class);
        }});
    }

}
