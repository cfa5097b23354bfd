/*
 * Wraps a title, a device or a group with a view type, and supplies a comparator for sorting such
 * rows. The comparator puts title rows ahead of the rest, then orders items by a display name
 * taken from whichever of the three is set.
 */
package com.jaltatia.iot.model.smart;

import com.jaltatia.iot.cloud.bean.group.common.GroupInfo;
import com.jaltatia.libbasenetwork.base.BaseALIoTDevice;

import java.util.Comparator;

/**
 * A row of a device or group chooser list: a section title (view type 1), a device (0) or a group
 * (2).
 */
public class SmartListItem {

    /** Keeps a section's title first, then orders its devices and groups by name. */
    public static final Comparator<SmartListItem> comparator = (a, b) -> {
        // Items that differ in title-ness are ordered by that alone: a title against a device
        // gives -1, so the title sorts first.
        if (a.isTitle() != b.isTitle()) {
            return a.isTitle() ? -1 : 1;
        }
        // Two titles, or two non-titles, compare by name ignoring case, so "lamp" and "Lamp" tie.
        return a.getName().compareToIgnoreCase(b.getName());
    };

    private final int viewType;
    private String title;
    private BaseALIoTDevice device;
    private GroupInfo groupInfo;

    public SmartListItem(String title, int viewType) {
        this.title = title;
        this.viewType = viewType;
    }

    public SmartListItem(BaseALIoTDevice device, int viewType) {
        this.device = device;
        this.viewType = viewType;
    }

    public SmartListItem(GroupInfo groupInfo, int viewType) {
        this.groupInfo = groupInfo;
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public boolean isTitle() {
        return viewType == 1;
    }

    public String getTitle() {
        return title;
    }

    public BaseALIoTDevice getDevice() {
        return device;
    }

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    private String getName() {
        String name = null;
        // Each constructor sets only one of the three fields, so the first non-null one supplies
        // the name.
        if (device != null) {
            name = device.getDeviceName();
        } else if (groupInfo != null) {
            name = groupInfo.getName();
        } else {
            name = title;
        }
        // A null name becomes an empty string, so compareToIgnoreCase never receives null, and
        // nameless items sort ahead of named ones.
        return name == null ? "" : name;
    }
}
