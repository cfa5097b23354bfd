/*
 * Holds the display order of a family room's entries as a list of prefixed IDs, together with the
 * family and room IDs and a record timestamp. Devices and groups share the list but get "Device-"
 * or "Group-" prefixes, so a device and a group with the same raw ID stay distinct. Adding moves
 * an entry to the front or the back, and removing reports whether anything was removed. Both act
 * only on a non-null list set through the constructor or setSortList.
 */
package com.jaltatia.libtpnetwork.TPCloudNetwork.bean.dallelio;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.List;

public class FamilyRoomSortBean {
    public static final String ROOM_ID_FAVORITE = "favorite-order";
    public static final String PREFIX_DEVICE = "Device-";
    public static final String PREFIX_GROUP = "Group-";
    private String familyId;
    private String roomId;
    private List<String> sortList;
    private long recordTimestamp;

    public FamilyRoomSortBean() {
    }

    public FamilyRoomSortBean(String familyId, String roomId, List<String> sortList, long recordTimestamp) {
        this.familyId = familyId;
        this.roomId = roomId;
        this.sortList = sortList;
        this.recordTimestamp = recordTimestamp;
    }

    public void addDevice(@Nullable String id, boolean isAddFirst) {
        if (!TextUtils.isEmpty(id)) {
            // Example: addDevice("abc", true) puts "Device-abc" at index 0, moving it there if it
            // was already listed.
            String deviceId = PREFIX_DEVICE + id;
            addSortId(deviceId, isAddFirst);
        }
    }

    public void addGroup(@Nullable String id, boolean isAddFirst) {
        if (!TextUtils.isEmpty(id)) {
            String deviceId = PREFIX_GROUP + id;
            addSortId(deviceId, isAddFirst);
        }
    }

    /**
     * A null or empty id returns false without touching the list.
     */
    public boolean removeDevice(@Nullable String id) {
        if (!TextUtils.isEmpty(id)) {
            String deviceId = PREFIX_DEVICE + id;
            return removeSortId(deviceId);
        }
        return false;
    }

    public boolean removeGroup(@Nullable String id) {
        if (!TextUtils.isEmpty(id)) {
            String deviceId = PREFIX_GROUP + id;
            return removeSortId(deviceId);
        }
        return false;
    }

    private void addSortId(@Nullable String sortId, boolean isAddFirst) {
        if (!TextUtils.isEmpty(sortId)) {
            // With a null list the add is dropped silently; the list must also support add and
            // remove, or the call throws UnsupportedOperationException.
            if (sortList != null) {
                // Removing first keeps a single copy: with [Device-a, Group-b], addGroup("b",
                // true) gives [Group-b, Device-a] rather than a duplicate.
                sortList.remove(sortId);
                if (isAddFirst) {
                    sortList.add(0, sortId);
                } else {
                    sortList.add(sortId);
                }
            }
        }
    }

    private boolean removeSortId(@Nullable String sortId) {
        if (!TextUtils.isEmpty(sortId)) {
            if (sortList != null) {
                // True only if the ID was present; only its first occurrence is removed.
                return sortList.remove(sortId);
            }
        }
        return false;
    }

    public String getFamilyId() {
        return familyId;
    }

    public long getRecordTimestamp() {
        return recordTimestamp;
    }

    public String getRoomId() {
        return roomId;
    }

    public List<String> getSortList() {
        return sortList;
    }

    public boolean isSortListEmpty() {
        return sortList == null || sortList.isEmpty();
    }

    public void setFamilyId(String familyId) {
        this.familyId = familyId;
    }

    public void setRecordTimestamp(long recordTimestamp) {
        this.recordTimestamp = recordTimestamp;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setSortList(List<String> sortList) {
        this.sortList = sortList;
    }

    public void updateRecordTimestampNow() {
        this.recordTimestamp = System.currentTimeMillis();
    }
}
