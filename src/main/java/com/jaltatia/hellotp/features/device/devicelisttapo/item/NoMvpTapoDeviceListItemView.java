/*
 * Base list-item view for Tapo devices that opts out of presenter logic: device action requests
 * are ignored and the presenter it supplies does nothing on attach or detach, leaving display work
 * to subclasses.
 */
package com.jaltatia.hellotp.features.device.devicelisttapo.item;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.jaltatia.hellotp.features.device.devicelist.item.AbstractDeviceListItemView;
import com.jaltatia.hellotp.features.device.devicelisttapo.TapoDeviceListItemViewModel;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;

public abstract class NoMvpTapoDeviceListItemView<VM extends TapoDeviceListItemViewModel> extends AbstractDeviceListItemView<MvpView, MvpPresenter, VM> {

    public NoMvpTapoDeviceListItemView(Context context) {
        super(context);
    }

    public NoMvpTapoDeviceListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoMvpTapoDeviceListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Ignores every action id, so requests routed here have no effect.
     */
    @Override
    public void onDeviceActionRequested(Activity activity, int actionId) {
        // Do nothing
    }

    @Override
    public MvpPresenter createPresenter() {
        // A new presenter is built on each call; it keeps no view reference, filling the base
        // class's presenter slot without any behaviour.
        return new MvpPresenter<MvpView>() {
            @Override
            public void detachView(boolean b) {
            }

            @Override
            public void attachView(MvpView mvpView) {
            }
        };
    }
}
