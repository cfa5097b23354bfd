/*
 * Media frame that also carries the size, flags and offset for MediaCodec.BufferInfo.
 */
package app.recording;

import com.midetec.iot.devices.camera.impl.MediaData;

public class MuxSample extends MediaData {

    public int size;
    public int flags;
    public int offset;

}
