package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.setting.RecordAudioSettingViewModel;

/**
 * Binding of the record audio setting screen (activity_record_audio_setting): its switch; one variable, the view model.
 */
public abstract class ActivityRecordAudioSettingBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox recordAudioSwitch;

    protected RecordAudioSettingViewModel mViewModel;

    protected ActivityRecordAudioSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
            CheckBox recordAudioSwitch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recordAudioSwitch = recordAudioSwitch;
    }

    /**
     * Routed from setVariable with id 221; the subclass observes the view model's audio recording flag.
     */
    public abstract void setViewModel(@Nullable RecordAudioSettingViewModel viewModel);
}
