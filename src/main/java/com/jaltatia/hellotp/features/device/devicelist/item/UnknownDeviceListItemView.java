/*
 * Concrete device row that reuses the base binding, ignores device action requests, and uses a
 * presenter that does nothing.
 */
package com.jaltatia.hellotp.features.device.devicelist.item;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import com.jaltatia.hellotp.features.device.devicelist.DeviceListItemViewModel;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;

public class UnknownDeviceListItemView extends AbstractDeviceListItemView<MvpView, MvpPresenter, DeviceListItemViewModel> {

    public UnknownDeviceListItemView(Context context) {
        super(context);
    }

    public UnknownDeviceListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UnknownDeviceListItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Requests are ignored whatever the activity or resource id, so the row shows its state but no
     * device action runs.
     */
    @Override
    public void onDeviceActionRequested(Activity activity, int resId) {
        // Do nothing
    }

    @Override
    public MvpPresenter createPresenter() {
        // The presenter's attach and detach calls have no effect, so the row depends only on
        // bindDevice for its content.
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
