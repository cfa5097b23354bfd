/*
 * Declares presenter actions that load or set a dimmer time, with a boolean choosing gentle-on or
 * gentle-off.
 */
package dimmer.gentleoff;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

/**
 * Dimmer action definitions
 *
 */
public interface GentleTimeActions extends MvpPresenter {
    void loadGentleTime(boolean isGentleTimeOn);

    void setGentleTime(int secs, boolean isGentleTimeOn);
}
