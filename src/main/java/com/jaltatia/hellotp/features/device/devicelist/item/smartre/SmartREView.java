/*
 * Declares the callbacks a range-extender row offers its presenter: clearing a timer action,
 * showing a control error or an authentication dialog, and redrawing the next-action text and the
 * power button.
 */
package com.jaltatia.hellotp.features.device.devicelist.item.smartre;

import com.jaltatia.hellotp.features.device.authentication.smartre.SmartREAuthenticationDialogFragment;
import com.jaltatia.hellotp.features.device.devicelist.NextActionDisplay;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;

public interface SmartREView extends MvpView{

    void clearNextAction();

    void showError(IOTResponse response);

    void showAuthentication(SmartREAuthenticationDialogFragment.ResultListener resultListener);

    void setNextActionView(NextActionDisplay nextActionDisplay);

    void setPowerButtonView(boolean powerState, boolean isOnline);
}
