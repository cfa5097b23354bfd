/*
 * Holds the 2G and 5G APInfo lists in one lazily created shared instance, so every caller of
 * getInstance reads and replaces the same two lists.
 */
package com.jaltatia.hellotp.model;

import com.midetec.iot.devices.common.APInfo;

import java.util.ArrayList;

public class APListStore {

    private ArrayList<APInfo> list2G = new ArrayList<APInfo>();
    private ArrayList<APInfo> list5G = new ArrayList<APInfo>();
    private static APListStore instance;

    private APListStore() {

    }

    public static APListStore getInstance() {
        if (instance == null) {
            instance = new APListStore(
            );
        }
        return instance;
    }

    public ArrayList<APInfo> get2GList() {
        // Returns the stored list itself, so a caller's changes are seen by everyone. The setters
        // likewise store the given list without copying it.
        return list2G;
    }

    public ArrayList<APInfo> get5GList() {
        return list5G;
    }

    public void set2GList(ArrayList<APInfo> list) {
        this.list2G = list;
    }

    public void set5GList(ArrayList<APInfo> list) {
        this.list5G = list;
    }
}
