/*
 * Holds the bindable on/off states for a camera's detection settings screen. setDevice stores the
 * device identity and uses the model to decide whether the mode and sensitivity rows are shown.
 * loadSettings then asks DatabaseOps for the stored record plan under that identity and hands the
 * result to refreshStatus, which maps its flags onto the status fields. setDevice has to run
 * before loadSettings; otherwise the lookup receives a null device id and a false sub-device flag.
 */
package com.jaltatia.iot.viewmodel.ipcamera.play.kasa;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import cloud.DatabaseOps;

import com.jaltatia.iot.view.ipcamera.preview.mode.kasa.KasaDetectionAvailability;
import com.jaltatia.libtapocameranetwork.model.OptionSwitch;
import com.jaltatia.libtpmediaother.database.model.CameraRecordPlan;

import io.reactivex.disposables.CompositeDisposable;

public class KasaModeDetectionSettingsViewModel extends AndroidViewModel {

    public ObservableBoolean detectionEnabled = new ObservableBoolean(false);
    public ObservableField modeTitle;
    public ObservableField motionStatus = new ObservableField<>();
    public ObservableBoolean modeSupported = new ObservableBoolean(true);
    public ObservableField soundStatus = new ObservableField<>();
    public ObservableField personStatus = new ObservableField<>();
    public ObservableBoolean sensitivityVisible = new ObservableBoolean(true);
    public ObservableField pushStatus = new ObservableField<>();

    private String deviceId;
    private boolean isSubDevice;
    private String deviceModel;
    private CompositeDisposable disposables = new CompositeDisposable();

    public KasaModeDetectionSettingsViewModel(@NonNull Application application) {
        super(application);
        modeTitle = new ObservableField();
    }

    /**
     * Each status field receives the raw OptionSwitch value for a boolean. The sound and person
     * statuses OR several plan flags together, so personStatus is on as soon as any one of its
     * four flags is true.
     */
    private void refreshStatus(CameraRecordPlan plan) {
        motionStatus.set(OptionSwitch.fromBoolean(plan.isMotionTriggerOn()).getRaw());
        soundStatus.set(OptionSwitch.fromBoolean(plan.isSoundDetectOn() || plan.isSmartDetect()).getRaw());
        personStatus.set(OptionSwitch.fromBoolean(plan.isHolidayOff() || plan.isPushAlertOn() || plan.isLedIndicator() || plan.isPreRecordEnabled()).getRaw());
        pushStatus.set(OptionSwitch.fromBoolean(plan.isLoopRecordOn()).getRaw());
    }

    public void setDevice(String deviceId, String deviceModel, boolean isSubDevice) {
        this.deviceId = deviceId;
        this.isSubDevice = isSubDevice;
        this.deviceModel = deviceModel;
        // The mode row counts as supported when the model allows either AI detection or human
        // detection. Sensitivity visibility is checked separately through isFeatureAvailable.
        modeSupported.set(KasaDetectionAvailability.isAiDetectionEnabled(deviceModel) || KasaDetectionAvailability.isHumanDetectionEnabled(deviceModel));
        sensitivityVisible.set(KasaDetectionAvailability.isFeatureAvailable(deviceModel));
    }

    public void loadSettings() {
        DatabaseOps.loadKasaModeSetting(deviceId, isSubDevice,
                given -> refreshStatus((CameraRecordPlan) given));
    }
}
