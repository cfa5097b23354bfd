package com.jaltatia.hellotp.features.groups.manage;

/**
 * A screen of the group flow that shows progress while the group is being saved.
 */
public interface GroupPanel {

    /** The tag the group settings screen shows its panels (name editor, device picker) under. */
    String PANEL_TAG = "GroupPanel";

    void setLoading(boolean loading);
}
