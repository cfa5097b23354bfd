/*
 * ReindexRequest subtype that only changes getMethod to report "reindexScenes".
 */
package com.midetec.scenes.impl;

import com.midetec.iot.common.index.ReindexRequest;

public class ReindexScenesRequest extends ReindexRequest {

    @Override
    public String getMethod() {
        return "reindexScenes";
    }
}
