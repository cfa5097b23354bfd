/*
 * Declares one getter per DAO, eight in all, covering accounts, devices, groups, locations, scenes
 * and virtual devices, including the V2 location and scene DAOs, plus a method to register a
 * DBListener for change callbacks.
 */
package com.midetec.db.android;

import com.midetec.db.android.dao.AccountDAO;
import com.midetec.db.android.dao.DeviceDAO;
import com.midetec.db.android.dao.LocalDBGroupDAO;
import com.midetec.db.android.dao.LocationDAO;
import com.midetec.db.android.dao.LocationV2DAO;
import com.midetec.db.android.dao.SceneDAO;
import com.midetec.db.android.dao.SceneV2DAO;
import com.midetec.db.android.dao.VirtualDeviceDAO;

public interface DatabaseManager {

    AccountDAO getAccountDAO();

    DeviceDAO getDeviceDAO();

    LocalDBGroupDAO getLocalDBGroupDAO();

    LocationDAO getLocationDAO();

    LocationV2DAO getLocationV2DAO();

    SceneDAO getSceneDAO();

    SceneV2DAO getSceneV2DAO();

    VirtualDeviceDAO getVirtualDeviceDAO();

    void registerListener(DBListener dbListener);
}
