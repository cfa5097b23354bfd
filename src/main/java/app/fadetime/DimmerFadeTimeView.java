/*
 * View showing a dimmer's fade-on and fade-off times, or an error.
 */
package app.fadetime;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface DimmerFadeTimeView extends MvpView {
    void showFadeTimes(Integer onTime, Integer offTime);
    void showErrorMessage(String errorMessage);
}
