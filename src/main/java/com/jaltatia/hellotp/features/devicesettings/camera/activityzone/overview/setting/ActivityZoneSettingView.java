package com.jaltatia.hellotp.features.devicesettings.camera.activityzone.overview.setting;

import java.util.List;

public interface ActivityZoneSettingView extends com.jaltatia.hellotp.ui.mvp.MvpView {
    void showPresets(List list);

    void setEnabledState(boolean isEnabled);

    void showZoneCount(int count);

    void setLoading(boolean isLoading);

    void showSelectedZones(List selectedDetections);

    void showZones(List selectedDetections);

    void setSwitchChecked(boolean checked);
}
