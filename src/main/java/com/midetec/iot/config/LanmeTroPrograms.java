/*
 * Reads the Program entries inline, directly inside its own element, into a list of
 * LanmeTroProgramConfig. The list can be null when no entries are given.
 */
package com.midetec.iot.config;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class LanmeTroPrograms {

    public List<LanmeTroProgramConfig> getLanmetroPrograms() {
        return lanmetroPrograms;
    }

    public void setLanmetroPrograms(List<LanmeTroProgramConfig> lanmetroPrograms) {
        this.lanmetroPrograms = lanmetroPrograms;
    }

    @ElementList(inline = true, required = false, name = "Program", entry = "Program")
    private List<LanmeTroProgramConfig> lanmetroPrograms;
}
