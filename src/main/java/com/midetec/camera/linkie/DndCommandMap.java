/*
 * Builds a lookup table from nine command group classes to one-element lists of command classes,
 * filled entirely in the constructor. Its first eight pairs match BasicCommandMap entry for entry,
 * and the ninth pairs the DoNotDisturb group with GetDndEnable. As a HashMap subclass it offers
 * only the ordinary map methods, so lookups are by group class and return null for a group that
 * was never put.
 */
package com.midetec.camera.linkie;

import com.midetec.camera.linkie.api.LinkieCameraCommand;
import com.midetec.camera.linkie.api.LinkieCameraCommand.DayNight;
import com.midetec.camera.linkie.api.LinkieCameraCommand.Delivery;
import com.midetec.camera.linkie.api.LinkieCameraCommand.DoNotDisturb;
import com.midetec.camera.linkie.api.LinkieCameraCommand.PanTiltZoomControl;
import com.midetec.camera.linkie.api.LinkieCameraCommand.SdCard;
import com.midetec.camera.linkie.api.LinkieCameraCommand.Switch;
import com.midetec.camera.linkie.api.LinkieCameraCommand.VideoControl;
import com.midetec.camera.linkie.api.LinkieCameraCommand.VideoOnDemand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class DndCommandMap extends HashMap<Class<?>, List<Class<?>>>
{

    final LinkieCamera camera;

    DndCommandMap(LinkieCamera camera)
    {
        this.camera = camera;

        // Every key is a distinct Class object, so the nine puts leave nine entries and none
        // replaces an earlier one.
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
        // Only entry that differs from the basic table. Without it, the two maps would hold the
        // same pairs.
        this.put(DoNotDisturb.class, new ArrayList<Class<?>>()
        {{
            add(DoNotDisturb.GetDndEnable.class);
        }});
    }

}
