/*
 * Sync message adding a list of target regions; its nested builder extends the base builder and
 * adds nothing.
 */
package com.midetec.message.router.model;

import java.util.List;

public class RegionalSyncMessage extends SyncMessage {
    public static class RegionalSyncMessageBuilder extends SyncMessageBuilder {
    }

    private List<String> targetRegions;

    public List<String> getTargetRegions() {
        return this.targetRegions;
    }

    public void setTargetRegions(List<String> targetRegions) {
        this.targetRegions = targetRegions;
    }
}
