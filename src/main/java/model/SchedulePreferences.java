package model;

import com.jaltatia.libtapocameranetwork.model.Schedule;

/**
 * Alarm preferences tied to a shared Schedule reference.
 */
public class SchedulePreferences {
    private boolean enabled;
    private boolean muted;
    private boolean repeat;
    private Schedule schedule;

    public Schedule getSchedule() {
        return this.schedule;
    }

    public boolean isMuted() {
        return this.muted;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * The class does not declare Cloneable, so this throws CloneNotSupportedException when called.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

    public boolean isRepeat() {
        return this.repeat;
    }

    public void setMuted(boolean z) {
        this.muted = z;
    }

    public void setEnabled(boolean z) {
        this.enabled = z;
    }

    public void setRepeat(boolean z) {
        this.repeat = z;
    }

    public void setSchedule(Schedule schedule2) {
        this.schedule = schedule2;
    }
}
