/*
 * Base for group control fragments. It keeps the host activity when that activity implements
 * GroupDetailHost, and it holds the DeviceGroupProvider that subclasses read in onViewCreated, so
 * the provider must be set before the view is created. Subclasses implement onGroupDataChanged and
 * onGroupDataCleared.
 */
package com.jaltatia.hellotp.features.groups.detail.control;

import android.app.Activity;

import com.jaltatia.hellotp.features.groups.detail.GroupDetailHost;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.ui.mvp.MvpView;

public abstract class AbstractGroupControlFragment<V extends MvpView, P extends MvpPresenter<V>>
        extends AbstractMvpFragment<V, P> {

    protected GroupDetailHost detailHost;
    private DeviceGroupProvider groupProvider;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // If the activity is not a GroupDetailHost, detailHost is left unchanged, which is null on
        // first attach.
        if (activity instanceof GroupDetailHost) {
            detailHost = (GroupDetailHost) activity;
        }
    }
    /**
     * Called when the group data has changed.
     */
    public abstract void onGroupDataChanged();

    public void setGroupProvider(DeviceGroupProvider deviceContextProvider) {
        this.groupProvider = deviceContextProvider;
    }

    public DeviceGroupProvider getGroupProvider() {
        return groupProvider;
    }


    /**
     * Called when the group data has been cleared.
     */
    public abstract void onGroupDataCleared();

}
