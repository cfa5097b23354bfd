/*
 * Settings base for screens without a presenter: createPresenter returns a presenter whose attach
 * and detach methods do nothing.
 */
package com.jaltatia.hellotp.features.devicesettings.base;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;

public abstract class NoMvpAbstractDeviceSettingFragment
        extends AbstractDeviceSettingFragment<MvpView, MvpPresenter> {
    @Override
    public MvpPresenter createPresenter() {
        // attachView forwards to attach, which is empty, so the view is never stored.
        return new MvpPresenter<MvpView>() {
            public void attach(MvpView view) {

            }

            @Override
            public void attachView(com.jaltatia.hellotp.ui.mvp.MvpView view) {
                attach(((MvpView) view));
            }

            @Override
            public void detachView(boolean retainInstance) {

            }
        };
    }
}
