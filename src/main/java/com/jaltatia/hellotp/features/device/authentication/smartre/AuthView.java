/*
 * Callbacks the presenter sends the dialog: success with the password, an error, and request
 * finished.
 */
package com.jaltatia.hellotp.features.device.authentication.smartre;

import com.jaltatia.hellotp.ui.mvp.MvpView;

interface AuthView extends MvpView {

    void onAuthSucceeded(String password);

    void showAuthError(boolean isAuthError);

    void onFinish();
}
