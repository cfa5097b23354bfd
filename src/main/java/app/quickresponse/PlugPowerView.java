package app.quickresponse;

import com.jaltatia.hellotp.ui.mvp.MvpView;

/**
 * View of a quick response message row: the request in progress and the device's answers.
 */
public interface PlugPowerView extends MvpView {

    void setPowerEnabled(boolean isInProgress);

    void setOffDone();

    void setStateSuccess(int id);
}
