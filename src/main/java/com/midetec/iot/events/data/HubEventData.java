/*
 * Hub event payload with siren and audio data; the siren uses the same SirenData type as
 * CameraEventData's siren field.
 */
package com.midetec.iot.events.data;

import com.midetec.iot.events.model.common.SirenData;
import com.midetec.iot.events.model.hub.HubAudioData;

public class HubEventData extends EventData {

    private SirenData siren;
    private HubAudioData audio;

    public HubAudioData getAudio() {
        return audio;
    }

    public SirenData getSiren() {
        return siren;
    }

    public void setAudio(HubAudioData audio) {
        this.audio = audio;
    }

    public void setSiren(SirenData siren) {
        this.siren = siren;
    }
}
