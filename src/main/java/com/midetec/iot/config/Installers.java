/*
 * Holds the list of installer names bound from repeated inline Installer elements. Unlike the
 * optional lists elsewhere in this package, the list is declared required, though the Installers
 * section itself is optional in IOT.
 */
package com.midetec.iot.config;

import java.util.List;

import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root
public class Installers {

    @ElementList(entry = "Installer", inline = true, name = "Installer", required = true)
    private List<String> installer;

    public List<String> getInstaller() {
        return installer;
    }

    public void setInstaller(List<String> installer) {
        this.installer = installer;
    }

}
