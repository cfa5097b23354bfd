/*
 * Screen operations that the presenter, response handler and save task call to report progress,
 * success or errors.
 */
package com.jaltatia.hellotp.features.devicesettings.smartre.password;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;

interface ChangePasswordView extends MvpView {

    void showProgress(boolean status);

    void navigateBack();

    void showError(IOTResponse deviceOperationResult);

}
