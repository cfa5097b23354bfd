/*
 * MvpView contract for the zone settings screen: it receives presets and zones as view-model
 * lists, and also takes the zone count, an enabled state, a loading flag and the switch's checked
 * state.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview.setting;

import com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview.ActivityZoneOverviewItemViewModel;

import java.util.List;

public interface ActivityZoneSettingView extends com.jaltatia.hellotp.ui.mvp.MvpView {
    void showPresets(List<ActivityZoneOverviewItemViewModel> list);

    void setEnabledState(boolean isEnabled);

    void showZoneCount(int count);

    void setLoading(boolean isLoading);

    void showSelectedZones(List<ActivityZoneOverviewItemViewModel> selectedDetections);

    void showZones(List<ActivityZoneOverviewItemViewModel> selectedDetections);

    void setSwitchChecked(boolean checked);
}
