/*
 * Holds one program entry read from XML, with a config URL, a key and a manager class name, each
 * optional and stored as a string. LanmeTroPrograms reads these objects as its Program entries.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class LanmeTroProgramConfig {

    @Element(name = "ProgramConfigUrl", required = false)
    private String programConfigUrl;

    @Element(name = "ProgramKey", required = false)
    private String programKey;

    /**
     * The manager class name is kept as text, and nothing in this class loads it or checks it.
     */
    @Element(name = "ProgramManagerClass", required = false)
    private String programManagerClass;

    public String getProgramConfigUrl() {
        return programConfigUrl;
    }

    public String getProgramKey() {
        return programKey;
    }

    public String getProgramManagerClass() {
        return programManagerClass;
    }

    public void setProgramConfigUrl(String programConfigUrl) {
        this.programConfigUrl = programConfigUrl;
    }

    public void setProgramKey(String programKey) {
        this.programKey = programKey;
    }

    public void setProgramManagerClass(String programManagerClass) {
        this.programManagerClass = programManagerClass;
    }
}
