package com.jaltatia.iot.devices.iothub.view.alarm;

import androidx.lifecycle.LiveData;

import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.AlarmConfigure;

import io.reactivex.Completable;

/**
 * Contract a hub alarm screen uses to read and change alarm sound settings, with LiveData for
 * sound list and status.
 */
public interface AlarmSoundSettingsHost {
    AlarmConfigure getAlarmConfigure();

    LiveData getSoundLiveData();

    Completable updateAlarmSound(String idMd5, String filePath);

    void setVolume(int volume);

    void selectSound(String soundId);

    void stopPreview(String soundId);
    
    LiveData getStatusLiveData();

    Completable saveConfigure();
}
