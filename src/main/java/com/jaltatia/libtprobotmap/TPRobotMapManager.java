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
     * A null devID is looked up as is, so a presenter stored under "" by getRobotMapUtil(null) is
     * not removed here.
     */
    public void deleteDevice(@Nullable String devID) {
        RobotMapPresenter robotMapUtil = mRobotMapUtilPool.get(devID);
        if (robotMapUtil != null) {
            // The presenter is released before it is dropped from the pool.
            robotMapUtil.release();
            mRobotMapUtilPool.remove(devID);
        }
    }

    @NonNull
    public RobotMapPresenter getRobotMapUtil(@Nullable String devID) {
        RobotMapPresenter robotMapUtil = mRobotMapUtilPool.get(devID);
        if (robotMapUtil == null) {
            // A null devID is stored under "", yet the next null lookup misses again and creates a
            // new presenter each time.
            String curDevID = devID == null ? "" : devID;
            robotMapUtil = new RobotMapPresenter(curDevID);
            mRobotMapUtilPool.put(curDevID, robotMapUtil);
        }
        return robotMapUtil;
    }

}
