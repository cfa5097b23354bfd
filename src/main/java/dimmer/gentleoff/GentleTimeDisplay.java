/*
 * Declares view callbacks that show a loaded time value or an error message.
 */
package dimmer.gentleoff;

import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * Dimmer view definitions
 *
 */
public interface GentleTimeDisplay extends MvpView {
    void showGentleTime(int secs);

    void showError(String message);
}
