/*
 * Interface for event data holding a snapshot image and a video; CameraEventData implements it.
 */
package com.midetec.iot.events.data;

import com.midetec.common.media.Image;
import com.midetec.common.media.Video;

public interface MediaEventData {

    Image getSnapshot();

    Video getVideo();

    void setSnapshot(Image snapshot);

    void setVideo(Video video);

}
