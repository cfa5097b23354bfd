/*
 * Maps each camera command group class to the list of its subcommand classes, filled once in the
 * constructor: DayNight with GetMode and SetMode, and MotionDetect with GetEnable and SetEnable.
 */
package com.midetec.camera.linkie;

import com.midetec.camera.linkie.api.LinkieCameraCommand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

class LinkieCameraCommandMap extends HashMap<Class<?>, List<Class<?>>> {

    final LinkieCamera camera;

    LinkieCameraCommandMap(LinkieCamera camera) {
        this.camera = camera;
        // Raw casts let the lists go into the map without generic checks. Each list is an
        // anonymous ArrayList subclass filled in its initializer block.
        this.put((Class) LinkieCameraCommand.DayNight.class, (List) new ArrayList<Class<?>>(){
            {
                this.add(LinkieCameraCommand.DayNight.GetMode.class);
                this.add((Class) LinkieCameraCommand.DayNight.SetMode.class);
            }
        });
        this.put((Class) LinkieCameraCommand.MotionDetect.class, (List) new ArrayList<Class<?>>(){
            {
                this.add(LinkieCameraCommand.MotionDetect.GetEnable.class);
                this.add((Class) LinkieCameraCommand.MotionDetect.SetEnable.class);
            }
        });
    }

}
