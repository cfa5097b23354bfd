package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview;

import com.jaltatia.hellotp.ui.mvp.MvpView;

import java.util.List;

public interface ActivityZoneOverviewScreen extends MvpView {
    void showZoneCount(int count);

    /**
     * Raw List; the element type is not fixed here.
     */
    void showZones(List list);

    void setLoading(boolean isLoading);
}
