package com.jaltatia.libtprobotmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.robotmap.RobotMapPresenter;

public enum TPRobotMapManager {
    INSTANCE;

    private final Map<String, RobotMapPresenter> mRobotMapUtilPool = new ConcurrentHashMap<>();

    public static TPRobotMapManager getInstance() {
        return INSTANCE;
    }

    /**
     * A null devID removes nothing, so a presenter stored under "" by getRobotMapUtil(null) is
     * not removed here.
     */
    public void deleteDevice(@Nullable String devID) {
        RobotMapPresenter robotMapUtil = devID == null ? null : mRobotMapUtilPool.get(devID);
        if (robotMapUtil != null) {
            // The presenter is released before it is dropped from the pool.
            robotMapUtil.release();
            mRobotMapUtilPool.remove(devID);
        }
    }

    @NonNull
    public synchronized RobotMapPresenter getRobotMapUtil(@Nullable String devID) {
        String curDevID = devID == null ? "" : devID;
        RobotMapPresenter robotMapUtil = mRobotMapUtilPool.get(curDevID);
        if (robotMapUtil == null) {
            // A null devID is stored and looked up under "".
            robotMapUtil = new RobotMapPresenter(curDevID);
            mRobotMapUtilPool.put(curDevID, robotMapUtil);
        }
        return robotMapUtil;
    }

}
