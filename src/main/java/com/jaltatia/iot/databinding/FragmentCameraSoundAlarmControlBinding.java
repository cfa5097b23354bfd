package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.smart.taskdevice.camera.CameraControlViewModel;
import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

/**
 * Binding for the camera sound alarm control screen: the sound and duration rows show the view
 * model's alarm sound and alarm duration texts and share one click listener.
 */
public abstract class FragmentCameraSoundAlarmControlBinding extends ViewDataBinding {
    public final ItemSettingLayout itemDuration;
    public final ItemSettingLayout itemSound;

    protected android.view.View.OnClickListener mClickListener;
    protected CameraControlViewModel mViewModel;

    protected FragmentCameraSoundAlarmControlBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ItemSettingLayout itemDuration, ItemSettingLayout itemSound) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemDuration = itemDuration;
        this.itemSound = itemSound;
    }

    public abstract void setClickListener(android.view.View.OnClickListener clickListener);

    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public abstract void setViewModel(CameraControlViewModel viewModel);

    public CameraControlViewModel getViewModel() {
        return mViewModel;
    }
}
