/*
 * MvpView contract for the zone overview: it receives the zone count, the zone view-model list and
 * a loading flag.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview;

import com.jaltatia.hellotp.ui.mvp.MvpView;

import java.util.List;

public interface ActivityZoneOverviewScreen extends MvpView {
    void showZoneCount(int count);

    void showZones(List<ActivityZoneOverviewItemViewModel> list);

    void setLoading(boolean isLoading);
}
