/*
 * Presenter contract for the motion sensor switch: fetch the current config and send an enable
 * change.
 */
package motionsensor;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface MotionEnablePresenter extends MvpPresenter {
    void loadConfig();

    void setEnable(boolean enable);
}
