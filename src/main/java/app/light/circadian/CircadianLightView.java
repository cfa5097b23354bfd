/*
 * View side of the circadian screen; it receives error text to display.
 */
package app.light.circadian;

import com.jaltatia.hellotp.ui.mvp.MvpView;

public interface CircadianLightView extends MvpView
{
    void showError(String errorMsg);
}
