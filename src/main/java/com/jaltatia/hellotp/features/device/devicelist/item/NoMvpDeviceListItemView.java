/*
 * Abstract row base bound to DeviceListItemViewModel whose presenter does nothing, so subclasses
 * keep the shared binding and only need to implement onDeviceActionRequested.
 */
package com.jaltatia.hellotp.features.device.devicelist.item;

import android.content.Context;
import android.util.AttributeSet;

import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;

public abstract class NoMvpDeviceListItemView<VM extends DeviceListItemViewModel>
        extends AbstractDeviceListItemView<MvpView, MvpPresenter, VM> {

    public NoMvpDeviceListItemView(Context context) {
        super(context);
    }

    public NoMvpDeviceListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoMvpDeviceListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public MvpPresenter createPresenter() {
        // attachView only forwards to an empty onAttachView, and detachView is empty, so no
        // presenter logic runs for these rows.
        return new MvpPresenter<MvpView>() {
            public void onAttachView(MvpView view) {}

            @Override
            public void attachView(com.jaltatia.hellotp.ui.mvp.MvpView view) {
                onAttachView((MvpView) view);
            }

            @Override
            public void detachView(boolean retainInstance) {}
        };
    }
}
