/*
 * Holds the two ItemSettingLayout handles for an AI detection screen, one for person and one for
 * sound. The generated Impl passes them in through the protected constructor after locating them
 * by id.
 */
package com.jaltatia.iot.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.libbaseui.base.widget.ItemSettingLayout;

public abstract class ActivityKasaModeAiDetectionBinding extends ViewDataBinding {
    @NonNull
    public final ItemSettingLayout itemAiPerson;
    @NonNull
    public final ItemSettingLayout itemAiSound;

    protected ActivityKasaModeAiDetectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                                 ItemSettingLayout itemAiPerson,
                                                 ItemSettingLayout itemAiSound) {
        super(_bindingComponent, _root, _localFieldCount);
        // Both handles are final, so these assignments are the only place they are set.
        this.itemAiPerson = itemAiPerson;
        this.itemAiSound = itemAiSound;
    }
}
