/*
 * Reply to get_high_speed_mode, holding the mode and a result string, both as unconverted text.
 */
package com.midetec.brivalor.re350k.xml;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Root;

@Root(name = "get_high_speed_modeResponse")
@Namespace(reference = "http://iot.tpri.tp-link.com/")
public class GetHighSpeedModeResponse {
    @Element(required = false, name = "get_high_speed_modeResult")
    private String getHighSpeedModeResult;

    /**
     * This getter is getHighSpeedMode, while the result getter has the doubled prefix
     * getGetHighSpeedModeResult; a null here means the element was absent.
     */
    @Element(required = false, name = "HighSpeedMode")
    private String highSpeedMode;

    public String getGetHighSpeedModeResult() {
        return getHighSpeedModeResult;
    }

    public String getHighSpeedMode() {
        return highSpeedMode;
    }

    public void setGetHighSpeedModeResult(String getHighSpeedModeResult) {
        this.getHighSpeedModeResult = getHighSpeedModeResult;
    }

    public void setHighSpeedMode(String highSpeedMode) {
        this.highSpeedMode = highSpeedMode;
    }
}
