/*
 * Defines what an alarm sound settings screen needs from its host: the alarm configuration and its
 * LiveData, the sound list, setters for duration, ringtone and volume, and Completable play and
 * stop requests.
 */
package com.jaltatia.iot.devices.iothub.view.alarm;

import androidx.lifecycle.LiveData;

import com.jaltatia.libtpnetwork.IoTNetwork.bean.hub.AlarmConfigure;

import io.reactivex.Completable;

import java.util.List;

public interface AlarmSoundSettingsHost {
    AlarmConfigure getAlarmConfigure();

    LiveData<? extends List<String>> getSoundLiveData();

    Completable playAlarm(String ringtoneType, String volume);

    void setDuration(int duration);

    void setRingtoneType(String ringtoneType);

    void setVolume(String volume);
    
    LiveData<AlarmConfigure> getConfigureLiveData();

    Completable getStopAlarmRequest();
}
