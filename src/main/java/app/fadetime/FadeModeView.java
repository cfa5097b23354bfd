/*
 * View showing one mode's fade time, or an error.
 */
package app.fadetime;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface FadeModeView extends MvpView {
    void showFadeTime(int fadeTime);
    void showErrorMessage(String errorMessage);
}
