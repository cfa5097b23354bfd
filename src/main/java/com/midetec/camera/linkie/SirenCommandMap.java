/*
 * Builds a lookup table from nine command group classes to one-element lists of command classes,
 * filled entirely in the constructor. The first eight pairs repeat BasicCommandMap's, and the
 * ninth pairs CameraSiren with GetConfig. Being a HashMap subclass, it answers lookups by group
 * class and returns null for groups never put.
 */
package com.midetec.camera.linkie;

import com.midetec.camera.linkie.api.LinkieCameraCommand;
import com.midetec.camera.linkie.api.LinkieCameraCommand.CameraSiren;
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

class SirenCommandMap extends HashMap<Class<?>, List<Class<?>>>
{
    final LinkieCamera camera;

    SirenCommandMap(LinkieCamera camera)
    {
        this.camera = camera;

        // The puts run in this order, but HashMap keeps no insertion order, so iterating over the
        // entries may not follow the order written here.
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
        // Only pair absent from the basic table. It is also the only way this table differs from
        // DndCommandMap, whose ninth key is DoNotDisturb instead.
        this.put(CameraSiren.class, new ArrayList<Class<?>>()
        {{
            add(CameraSiren.GetConfig.class);
        }});
    }

}
