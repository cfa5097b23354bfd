/*
 * Lets a picker run without a real MVP layer: createPresenter returns a presenter whose attachView
 * and detachView do nothing, so AbstractPickerFragment's logic runs unchanged.
 */
package com.jaltatia.hellotp.ui.picker.list;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;

import app.iot.device.IoTDevice;

public abstract class NoMvpAbstractPickerFragment<VM extends IoTDevice> extends AbstractPickerFragment<VM, MvpView, MvpPresenter> {

    @Override
    public MvpPresenter createPresenter() {
        return new MvpPresenter<MvpView>() {
            @Override
            public void attachView(MvpView view) {

            }

            @Override
            public void detachView(boolean retainInstance) {

            }
        };
    }
}
