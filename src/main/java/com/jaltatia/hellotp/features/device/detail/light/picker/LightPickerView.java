/*
 * View side of the preferred-state save: toggling progress, closing with the picked result, and
 * reporting errors.
 */
package com.jaltatia.hellotp.features.device.detail.light.picker;

import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.IOTResponse;

interface LightPickerView extends MvpView {

    void finishWithResult();

    void showProgress(boolean inProgress);

    void showCommunicationError(IOTResponse response);
}
