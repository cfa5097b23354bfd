/*
 * Scene listing built on ListingResponse of IOTScene. It also keeps a deprecated scenes list with
 * its own accessors, held apart from whatever the superclass stores.
 */
package com.midetec.scenes.impl;

import com.midetec.iot.common.ListingResponse;

import java.util.List;

public class ListScenesResponse extends ListingResponse<IOTScene> {
    @Deprecated
    private List<IOTScene> scenes;

    @Deprecated
    public List<IOTScene> getScenes() {
        return scenes;
    }

    @Deprecated
    public void setScenes(List<IOTScene> scenes) {
        this.scenes = scenes;
    }
}
