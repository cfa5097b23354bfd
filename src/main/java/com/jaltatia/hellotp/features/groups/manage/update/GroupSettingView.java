package com.jaltatia.hellotp.features.groups.manage.update;

/**
 * What the group settings rows open: the name editor, the device picker and the group's removal.
 */
public interface GroupSettingView {

    void showNameEditor();

    void showDevicePicker();

    void showRemoveGroup();
}
