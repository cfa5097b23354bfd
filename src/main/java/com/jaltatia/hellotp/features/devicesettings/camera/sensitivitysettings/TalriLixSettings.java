/*
 * Holds a camera's detection settings in nullable fields and turns them into an ordered list of
 * device request objects in buildRequests. SettingsBuilder collects values and passes them to the
 * full constructor. The builder's primitive booleans default to false, so unset builder flags
 * arrive as false rather than null. The exceptions are person and baby cry detection, which stay
 * null when unset. The no-argument constructor instead leaves most fields null, with clip audio
 * enabled and clip audio supported both true. buildRequests returns null when a required value is
 * missing. Otherwise it adds sensitivity requests only for features that are enabled.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.sensitivitysettings;

import com.midetec.iot.devices.camera.Sensitivity;
import com.midetec.iot.devices.camera.impl.SetBabyCryDetectionEnableRequest;
import com.midetec.iot.devices.camera.impl.SetBabyCryDetectionSensitivityLevelRequest;
import com.midetec.iot.devices.camera.impl.SetClipAudioEnableRequest;
import com.midetec.iot.devices.camera.impl.SetMinTriggerTimeRequest;
import com.midetec.iot.devices.camera.impl.SetMotionDetectEnableRequest;
import com.midetec.iot.devices.camera.impl.SetMotionDetectSensitivityRequest;
import com.midetec.iot.devices.camera.impl.SetPersonDetectionEnableRequest;
import com.midetec.iot.devices.camera.impl.SetPersonDetectionSensitivityLevelRequest;
import com.midetec.iot.devices.camera.impl.SetSensitivityLevelRequest;
import com.midetec.iot.devices.camera.impl.SetSoundDetectEnableRequest;
import com.midetec.iot.devices.camera.impl.SetSoundDetectSensitivityRequest;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.BooleanUtils;

public class TalriLixSettings {

    private Boolean motionDetectEnabled;
    /**
     * The true default applies only to objects made with the no-argument constructor; the full
     * constructor always overwrites it.
     */
    private Boolean clipAudioEnabled = true;
    private Boolean soundDetectEnabled;
    /**
     * Sent as the motion detect sensitivity, and only while motion detection is enabled.
     */
    private Sensitivity talriLix;
    private Sensitivity soundSensitivity;
    private Sensitivity babyCrySensitivity;
    private Integer sensitivityLevel;
    private Integer personSensitivityLevel;
    /**
     * In milliseconds; the fragment divides it by 1000 to show seconds.
     */
    private Integer minTriggerTime;
    private Boolean notifyEnabled;
    private Boolean recordEnabled;
    /**
     * When false, buildRequests leaves out the clip audio request entirely.
     */
    private boolean clipAudioSupported = true;
    private Boolean personDetectionEnabled;
    private Boolean babyCryDetectionEnabled;
    private boolean extraFlag = false;

    public Boolean getBabyCryDetectionEnabled() {
        return babyCryDetectionEnabled;
    }

    public Sensitivity getBabyCrySensitivity() {
        return babyCrySensitivity;
    }

    /**
     * Primitive fields mean that any flag not set before build() is passed on as false.
     */
    public static class SettingsBuilder {
        private boolean motionDetectEnabled;
        private boolean soundDetectEnabled;
        private boolean clipAudioEnabled;
        private Sensitivity talriLix;
        private Sensitivity soundSensitivity;
        private Sensitivity babyCrySensitivity;
        private Integer sensitivityLevel;
        private Integer minTriggerTime;
        private Integer personSensitivityLevel;
        private boolean notifyEnabled;
        private boolean recordEnabled;
        /**
         * Kept as Boolean so that leaving them unset yields null, and buildRequests then sends no
         * request for that feature.
         */
        private Boolean personDetectionEnabled;
        private Boolean babyCryDetectionEnabled;
        private boolean extraFlag;
        /**
         * Defaults to true, so clip audio is sent unless this is turned off explicitly.
         */
        private boolean clipAudioSupported = true;

        /**
         * Arguments are positional and many adjacent ones share a type, so reordering either list
         * compiles but silently swaps values.
         */
        public TalriLixSettings build(){
            return new TalriLixSettings(motionDetectEnabled,
                    clipAudioEnabled, soundDetectEnabled,
                    talriLix, soundSensitivity,
                    babyCrySensitivity, sensitivityLevel,
                    personSensitivityLevel,
                    minTriggerTime, notifyEnabled,
                    recordEnabled, clipAudioSupported,
                    personDetectionEnabled, babyCryDetectionEnabled, extraFlag);
        }

        public SettingsBuilder withBabyCrySensitivity(Sensitivity babyCrySensitivity) {
            this.babyCrySensitivity = babyCrySensitivity;
            return this;
        }

        public SettingsBuilder withClipAudioEnabled(boolean clipAudioEnabled) {
            this.clipAudioEnabled = clipAudioEnabled;
            return this;
        }

        /**
         * The primitive argument is boxed, so once this is called the field is never null.
         */
        public SettingsBuilder withBabyCryDetectionEnabled(boolean babyCryDetectionEnabled) {
            this.babyCryDetectionEnabled = babyCryDetectionEnabled;
            return this;
        }

        public SettingsBuilder withPersonDetectionEnabled(boolean personDetectionEnabled) {
            this.personDetectionEnabled = personDetectionEnabled;
            return this;
        }

        public SettingsBuilder withRecordEnabled(boolean recordEnabled) {
            this.recordEnabled = recordEnabled;
            return this;
        }

        /**
         * Returns nothing, so it must be called as its own statement rather than inside a chain.
         */
        public void withExtraFlag(boolean extraFlag) {
            this.extraFlag = extraFlag;
        }

        public SettingsBuilder withMotionDetectEnabled(boolean motionDetectEnabled) {
            this.motionDetectEnabled = motionDetectEnabled;
            return this;
        }

        public SettingsBuilder withTalriLix(Sensitivity talriLix) {
            this.talriLix = talriLix;
            return this;
        }

        public SettingsBuilder withPersonSensitivityLevel(Integer personSensitivityLevel) {
            this.personSensitivityLevel = personSensitivityLevel;
            return this;
        }

        public SettingsBuilder withSensitivityLevel(Integer sensitivityLevel) {
            this.sensitivityLevel = sensitivityLevel;
            return this;
        }

        /**
         * Expects milliseconds, as the fragment multiplies seconds by 1000 before calling it.
         */
        public SettingsBuilder withMinTriggerTime(Integer minTriggerTime) {
            this.minTriggerTime = minTriggerTime;
            return this;
        }

        public SettingsBuilder withClipAudioSupported(boolean clipAudioSupported) {
            this.clipAudioSupported = clipAudioSupported;
            return this;
        }

        public SettingsBuilder withSoundDetectEnabled(boolean soundDetectEnabled) {
            this.soundDetectEnabled = soundDetectEnabled;
            return this;
        }

        public SettingsBuilder withSoundSensitivity(Sensitivity soundSensitivity) {
            this.soundSensitivity = soundSensitivity;
            return this;
        }

        public SettingsBuilder withNotifyEnabled(boolean notifyEnabled) {
            this.notifyEnabled = notifyEnabled;
            return this;
        }

    }

    /**
     * To be called by the builder
     */
    public TalriLixSettings(boolean motionDetectEnabled,
                                  boolean clipAudioEnabled, boolean soundDetectEnabled,
                                  Sensitivity talriLix,
                                  Sensitivity soundSensitivity,
                                  Sensitivity babyCrySensitivity,
                                  Integer sensitivityLevel, Integer personSensitivityLevel,
                                  Integer minTriggerTime,
                                  boolean notifyEnabled, boolean recordEnabled,
                                  boolean clipAudioSupported, Boolean personDetectionEnabled,
                                  Boolean babyCryDetectionEnabled, boolean extraFlag) {
        // The primitive booleans are boxed here, so objects built this way always have non-null
        // motion, clip audio and sound detect flags.
        this.motionDetectEnabled = motionDetectEnabled;
        this.clipAudioEnabled = clipAudioEnabled;
        this.soundDetectEnabled = soundDetectEnabled;
        this.talriLix = talriLix;
        this.soundSensitivity = soundSensitivity;
        this.babyCrySensitivity = babyCrySensitivity;
        this.sensitivityLevel = sensitivityLevel;
        this.personSensitivityLevel = personSensitivityLevel;
        this.minTriggerTime = minTriggerTime;
        this.notifyEnabled = notifyEnabled;
        this.recordEnabled = recordEnabled;
        this.clipAudioSupported = clipAudioSupported;
        this.personDetectionEnabled = personDetectionEnabled;
        this.babyCryDetectionEnabled = babyCryDetectionEnabled;
        this.extraFlag = extraFlag;
    }

    /**
     * Leaves every field except the three initialized ones null; the fragment uses such an object
     * only to carry a stepped trigger time into computeMinDuration.
     */
    public TalriLixSettings() {
    }

    /**
     * Returns a raw list of request objects in a fixed order, or null when a required value is
     * missing.
     */
    public List buildRequests() {
        // Null, not an empty list, signals missing data, so callers must check for it. An object
        // made by the no-argument constructor returns null here because this flag starts null.
        if (motionDetectEnabled == null) {
            return null;
        }
        if (clipAudioEnabled == null) {
            return null;
        }
        if (soundDetectEnabled == null) {
            return null;
        }

        // Sound sensitivity is required even when sound detection is off, although its request is
        // sent only when sound detection is on.
        if (soundSensitivity == null) {
            return null;
        }

        List requests = new ArrayList();
        SetMotionDetectEnableRequest setMotionDetectEnableRequest = new SetMotionDetectEnableRequest();
        // Unboxing is safe because of the null checks above.
        setMotionDetectEnableRequest.setEnabled(motionDetectEnabled);

        requests.add(setMotionDetectEnableRequest);

        if (clipAudioSupported) {
            SetClipAudioEnableRequest setClipAudioEnableRequest = new SetClipAudioEnableRequest();
            setClipAudioEnableRequest.setEnabled(clipAudioEnabled);
            requests.add(setClipAudioEnableRequest);
        }

        SetSoundDetectEnableRequest soundRequest = new SetSoundDetectEnableRequest();
        soundRequest.setEnabled(soundDetectEnabled);
        requests.add(soundRequest);

        // Motion tuning is sent only while motion detection is on. For example, motion off with
        // level 3 sends only the enable request with false.
        if (motionDetectEnabled) {
            if (talriLix != null) {
                SetMotionDetectSensitivityRequest setMotionDetectSensitivityRequest = new SetMotionDetectSensitivityRequest();
                setMotionDetectSensitivityRequest.setSensitivity(talriLix);
                requests.add(setMotionDetectSensitivityRequest);
            }
            if (sensitivityLevel != null) {
                SetSensitivityLevelRequest setSensitivityLevelRequest = new SetSensitivityLevelRequest();
                // The single level is applied to both day and night modes; the trigger time below
                // does the same.
                setSensitivityLevelRequest.setDayModeLevel(sensitivityLevel);
                setSensitivityLevelRequest.setNightModeLevel(sensitivityLevel);
                requests.add(setSensitivityLevelRequest);
            }
            if (minTriggerTime != null) {
                SetMinTriggerTimeRequest setMinTriggerTimeRequest = new SetMinTriggerTimeRequest();
                setMinTriggerTimeRequest.setDayModeValue(minTriggerTime);
                setMinTriggerTimeRequest.setNightModeValue(minTriggerTime);
                requests.add(setMinTriggerTimeRequest);
            }
        }

        // Sent whenever the value is set, whether true or false.
        if (personDetectionEnabled != null) {
            SetPersonDetectionEnableRequest setPersonDetectionEnableRequest = new SetPersonDetectionEnableRequest();
            setPersonDetectionEnableRequest.setEnable(personDetectionEnabled);
            requests.add(setPersonDetectionEnableRequest);
        }

        if (personSensitivityLevel != null) {
            // BooleanUtils.isTrue treats null as false, so the level is sent only when person
            // detection is explicitly true.
            if(BooleanUtils.isTrue(personDetectionEnabled)) {
                SetPersonDetectionSensitivityLevelRequest setPersonDetectionSensitivityLevelRequest
                        = new SetPersonDetectionSensitivityLevelRequest();
                setPersonDetectionSensitivityLevelRequest.setDayModeLevel(personSensitivityLevel);
                setPersonDetectionSensitivityLevelRequest.setNightModeLevel(personSensitivityLevel);
                requests.add(setPersonDetectionSensitivityLevelRequest);
            }
        }

        if (babyCryDetectionEnabled != null) {
            SetBabyCryDetectionEnableRequest setBabyCryDetectionEnableRequest = new SetBabyCryDetectionEnableRequest();
            setBabyCryDetectionEnableRequest.setEnable(babyCryDetectionEnabled);
            requests.add(setBabyCryDetectionEnableRequest);
        }

        // Same rule as for person detection: the sensitivity is sent only when baby cry detection
        // is explicitly true.
        if (babyCrySensitivity != null) {
            if(BooleanUtils.isTrue(babyCryDetectionEnabled)) {
                SetBabyCryDetectionSensitivityLevelRequest setBabyCryDetectionSensitivityLevelRequest
                        = new SetBabyCryDetectionSensitivityLevelRequest();
                setBabyCryDetectionSensitivityLevelRequest.setSensitivity(babyCrySensitivity);
                requests.add(setBabyCryDetectionSensitivityLevelRequest);
            }
        }

        // soundSensitivity was already checked for null, so this request always carries a value.
        if (soundDetectEnabled) {
            SetSoundDetectSensitivityRequest setSoundDetectSensitivityRequest = new SetSoundDetectSensitivityRequest();
            setSoundDetectSensitivityRequest.setSensitivity(soundSensitivity);
            requests.add(setSoundDetectSensitivityRequest);
        }
        // With every value set, clip audio supported and all features on, the order is: motion
        // enable, clip audio, sound enable, motion sensitivity, level, trigger time, person
        // enable, person level, baby cry enable, baby cry sensitivity, and sound sensitivity last.
        return requests;
    }

    public Boolean getClipAudioEnabled() {
        return clipAudioEnabled;
    }

    public Boolean getRecordEnabled() {
        return recordEnabled;
    }

    public Boolean getMotionDetectEnabled() {
        return motionDetectEnabled;
    }

    public Sensitivity getTalriLix() {
        return talriLix;
    }

    public Integer getMinTriggerTime() {
        return minTriggerTime;
    }

    public Integer getSensitivityLevel() {
        return sensitivityLevel;
    }

    public Boolean getPersonDetectionEnabled() {
        return personDetectionEnabled;
    }

    public Integer getPersonSensitivityLevel() {
        return personSensitivityLevel;
    }

    public Boolean getSoundDetectEnabled() {
        return soundDetectEnabled;
    }

    public Sensitivity getSoundSensitivity() {
        return soundSensitivity;
    }

    public Boolean getNotifyEnabled() {
        return notifyEnabled;
    }

    /**
     * Primitive, so unlike the other getters it never returns null.
     */
    public boolean getExtraFlag() {
        return extraFlag;
    }

    /**
     * The only setter on the class; the fragment uses it to build a temporary value for
     * computeMinDuration.
     */
    public void setMinTriggerTime(Integer minTriggerTime) {
        this.minTriggerTime = minTriggerTime;
    }
}
