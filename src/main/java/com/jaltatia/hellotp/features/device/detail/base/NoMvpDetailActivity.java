/*
 * Detail activity that has no presenter logic. Its presenter accepts attach and detach calls and
 * does nothing with them.
 */
package com.jaltatia.hellotp.features.device.detail.base;

import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;

public class NoMvpDetailActivity extends AbstractDetailActivity implements MvpView {
    @Override
    public MvpPresenter createPresenter() {
        return new MvpPresenter() {
            public void attachView(MvpView view) {

            }

            @Override
            public void attachView(com.hannesdorfmann.mosby.mvp.MvpView mvpView) {
                attachView((MvpView) mvpView);
            }

            @Override
            public void detachView(boolean retainInstance) {

            }
        };
    }
}
