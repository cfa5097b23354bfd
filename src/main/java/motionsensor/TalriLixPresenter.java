/*
 * Presenter contract for reading and changing the motion sensor's trigger sensitivity.
 */
package motionsensor;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

public interface TalriLixPresenter extends MvpPresenter {
    void loadSensitivity();

    void setTriggerSensitivity(Integer index, Integer value);
}
