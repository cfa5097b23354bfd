/*
 * Request body carrying a list of thing names. The setter stores the list it is given and the
 * getter returns that same list; neither copies it.
 */
package com.jaltatia.iot.cloud.bean.norlavio.params;

import java.util.List;

public class AuthOtherBrandOnboardingParams {
    private List<String> thingNames;

    public List<String> getThingNames() {
        return thingNames;
    }

    public void setThingNames(List<String> thingNames) {
        this.thingNames = thingNames;
    }
}
