/*
 * Holds enabled, muted and repeat flags together with a Schedule, all set through setters.
 */
package model;

import com.jaltatia.libtapocameranetwork.model.Schedule;

public class SchedulePreferences implements Cloneable {
    private boolean enabled;
    private boolean muted;
    private boolean repeat;
    /**
     * Stored and returned by reference, so clone shares the same instance.
     */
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
     * Shallow copy; the class declares Cloneable, so Object.clone returns a field-by-field copy.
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

    /**
     * Accepts null, which getSchedule then returns.
     */
    public void setSchedule(Schedule schedule2) {
        this.schedule = schedule2;
    }
}
