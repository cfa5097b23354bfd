/*
 * Holds one alarm's on/off, light, mute and repeat flags, its title and subtitle, sound type,
 * weekly schedule and image URL. copy gives an independent copy whose schedule is rebuilt through
 * WeekSchedule.copy, while clone shares the schedule object. equals and hashCode cover the same
 * fields and both leave imageUrl out, so two settings that differ only in image URL compare equal
 * and hash alike.
 */
package model;

import com.jaltatia.libtapocameranetwork.model.AlarmSoundType;

import java.util.Objects;

public class AlarmSettings implements Cloneable {
    private boolean enabled;
    private boolean lightOn;
    private boolean muted;
    private boolean repeat;
    private String title;
    private String subtitle;
    private AlarmSoundType soundType;
    private WeekSchedule schedule;
    private String imageUrl;

    /**
     * Copies every field, imageUrl included; strings and the sound type are shared by reference,
     * and only the schedule gets a new object.
     */
    public AlarmSettings copy() {
        AlarmSettings alarmSettings = new AlarmSettings();
        alarmSettings.enabled = this.enabled;
        alarmSettings.lightOn = this.lightOn;
        alarmSettings.muted = this.muted;
        alarmSettings.repeat = this.repeat;
        alarmSettings.soundType = this.soundType;
        alarmSettings.imageUrl = this.imageUrl;
        // A null schedule stays null in the copy, because WeekSchedule.copy cannot be called on
        // it.
        if (this.schedule != null) {
            alarmSettings.schedule = this.schedule.copy();
        }
        alarmSettings.subtitle = this.subtitle;
        alarmSettings.title = this.title;
        return alarmSettings;
    }

    public String getTitle() {
        return this.title;
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    /**
     * Inherited shallow clone, which shares the schedule object. The class declares
     * Cloneable, so Object.clone returns a field-by-field copy.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public WeekSchedule getSchedule() {
        return this.schedule;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        AlarmSettings alarmSettings = (AlarmSettings) obj;
        // soundType is compared with ==, so equality needs the very same AlarmSoundType instance
        // on both sides.
        return this.enabled == alarmSettings.enabled && this.lightOn == alarmSettings.lightOn && this.muted == alarmSettings.muted && this.repeat == alarmSettings.repeat && Objects.equals(this.title, alarmSettings.title) && Objects.equals(this.subtitle, alarmSettings.subtitle) && this.soundType == alarmSettings.soundType && Objects.equals(this.schedule, alarmSettings.schedule);
    }

    public AlarmSoundType getSoundType() {
        return this.soundType;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public boolean isMuted() {
        return this.muted;
    }

    /**
     * Hashes the same eight fields that equals compares, keeping imageUrl out of both.
     */
    public int hashCode() {
        return Objects.hash(new Object[]{Boolean.valueOf(this.enabled), Boolean.valueOf(this.lightOn), Boolean.valueOf(this.muted), Boolean.valueOf(this.repeat), this.title, this.subtitle, this.soundType, this.schedule});
    }

    public boolean isRepeat() {
        return this.repeat;
    }

    public boolean isLightOn() {
        return this.lightOn;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setImageUrl(String str) {
        this.imageUrl = str;
    }

    public void setSubtitle(String str) {
        this.subtitle = str;
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    public void setMuted(boolean z) {
        this.muted = z;
    }

    /**
     * Stores the given schedule without copying, so later changes to that object show through
     * here.
     */
    public void setSchedule(WeekSchedule weekSchedule) {
        this.schedule = weekSchedule;
    }

    public void setRepeat(boolean z) {
        this.repeat = z;
    }

    public void setLightOn(boolean z) {
        this.lightOn = z;
    }

    public void setSoundType(AlarmSoundType alarmSoundType) {
        this.soundType = alarmSoundType;
    }
}
