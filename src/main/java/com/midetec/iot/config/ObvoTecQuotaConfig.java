/*
 * Wraps a single optional integer, the MaxNoOfRules element, which serves as the Quota section of
 * ObvoTecConfig and is null when absent.
 */
package com.midetec.iot.config;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class ObvoTecQuotaConfig {

    @Element(name = "MaxNoOfRules", required = false)
    private Integer maxNoOfRules;

    public Integer getMaxNoOfRules() {
        return maxNoOfRules;
    }

    public void setMaxNoOfRules(Integer maxNoOfRules) {
        this.maxNoOfRules = maxNoOfRules;
    }
}
