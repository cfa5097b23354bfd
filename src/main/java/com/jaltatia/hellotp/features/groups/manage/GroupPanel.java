package com.jaltatia.hellotp.features.groups.manage;

/**
 * A screen of the group flow that shows progress while the group is being saved.
 */
public interface GroupPanel {

    void setLoading(boolean loading);
}
