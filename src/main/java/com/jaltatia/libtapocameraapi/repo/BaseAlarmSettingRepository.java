/*
 * Holds shared state and capability checks for alarm settings: a capability record, a settings
 * object whose enabled flag doubles as the busy state, and two lists handed out as they are.
 * fetchAlarmConfig and setAlarmSwitch emit false here. BatteryCamAlarmSettingRepository overrides
 * both with device requests and writes the enabled flag through settings.
 */
package com.jaltatia.libtapocameraapi.repo;

import com.jaltatia.libtapocameraapi.repo.base.CameraRepository;
import com.jaltatia.libtapocameranetwork.TPCameraDeviceContext;
import com.jaltatia.libtapocameranetwork.model.AlarmCapability;

import java.util.ArrayList;
import java.util.List;

import model.AlarmSettings;

import io.reactivex.Observable;

public class BaseAlarmSettingRepository extends CameraRepository {

    protected AlarmCapability capability;
    /**
     * Created eagerly so isBusy and getBusyState never see null.
     */
    protected AlarmSettings settings = new AlarmSettings();
    protected List items = new ArrayList();
    protected List entries = new ArrayList();

    public BaseAlarmSettingRepository(TPCameraDeviceContext client) {
        super(client);
    }

    public boolean isBusy() {
        return settings.isEnabled();
    }

    /**
     * Returns the list itself, not a copy, so callers' changes show up here and in getItems'
     * sibling list alike.
     */
    public List getEntries() {
        return entries;
    }

    public AlarmCapability getCapability() {
        return capability;
    }

    /**
     * Falls back to 8 when there is no capability, when the value can't be parsed
     * (Integer.parseInt throws on null or non-digits), or when it is 0 or less. "4" gives 4 and
     * "0" gives 8.
     */
    public int getMaxAudioNum() {
        int maxNum = 0;
        if (capability != null) {
            try {
                maxNum = Integer.parseInt(capability.getUsrDefAudioMaxNum());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return maxNum <= 0 ? 8 : maxNum;
    }

    public AlarmSettings getBusyState() {
        return settings;
    }

    public List getItems() {
        return items;
    }

    public boolean isAudioDurationSupported() {
        // True only when a capability is set and the flag is exactly "1"; "0", null or any other
        // text reads as unsupported. The next three checks follow the same rule.
        return capability != null
                && "1".equals(capability.getAudioDurationSupport());
    }

    public boolean isAlertEventTypeSupported() {
        return capability != null
                && "1".equals(capability.getAlertEventTypeSupport());
    }

    public boolean isAudioVolumeSupported() {
        return capability != null
                && "1".equals(capability.getAudioVolumeSupport());
    }

    public boolean isUsrDefAudioSupported() {
        return capability != null
                && "1".equals(capability.getUsrDefAudioSupport());
    }

    public Observable fetchAlarmConfig() {
        // Emits a single false and completes without contacting the camera.
        return Observable.just(false);
    }

    public Observable setAlarmSwitch(boolean enableAlarm) {
        return Observable.just(false);
    }
}
