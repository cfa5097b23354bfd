/*
 * Binds one subscription program entry: a config URL, a key and a manager class name, all optional
 * strings left null when absent. SubscriptionPrograms collects these instances from its Program
 * elements.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;

public class SubscriptionProgramConfig {

    @Element(name = "ProgramConfigUrl", required = false)
    private String programConfigUrl;

    @Element(name = "ProgramKey", required = false)
    private String programKey;

    /**
     * Holds the class name as text only; nothing here loads or checks it.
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
