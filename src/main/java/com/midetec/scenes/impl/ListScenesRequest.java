package com.midetec.scenes.impl;

import com.midetec.iot.common.ListingRequest;

/**
 * Paged listing of scenes; the local service lists by owner email or owner id.
 */
public class ListScenesRequest extends ListingRequest {
    private String ownerId;
    private String ownerEmail;

    @Override
    public String getMethod() {
        return "listScenes";
    }

    public String getOwnerId() {
        return ownerId;
    }

    public void setOwnerId(String ownerId) {
        this.ownerId = ownerId;
    }

    public String getOwnerEmail() {
        return ownerEmail;
    }

    public void setOwnerEmail(String ownerEmail) {
        this.ownerEmail = ownerEmail;
    }
}
