package com.jaltatia.libtpmediastatistics;

import com.google.gson.Gson;
import com.jaltatia.libtpmediastatistics.bean.StatisticsCameraDevice;

import app.logging2.AppLog;

/**
 * Process-wide entry for statistics feedback. Nothing is sent to a server here: each feedback is
 * written to the app's log as JSON.
 */
public class StatisticsManager {

    private static final String TAG = "StatisticsManager";

    private final Gson gson = new Gson();

    public static StatisticsManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private StatisticsManager() {
    }

    /**
     * Logs the camera the collected statistics belong to.
     */
    public void sendFeedback(StatisticsCameraDevice cameraDevice) {
        AppLog.logKeyed(TAG, gson.toJson(cameraDevice));
    }

    private static class SingletonHolder {
        private static final StatisticsManager INSTANCE = new StatisticsManager();
    }
}
