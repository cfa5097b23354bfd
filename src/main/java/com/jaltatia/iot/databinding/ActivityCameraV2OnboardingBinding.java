/*
 * Holds a content FrameLayout and a protected view model field for an onboarding screen;
 * subclasses supply the view and implement setViewModel to store the model.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraOnBoardingViewModel;

public abstract class ActivityCameraV2OnboardingBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout content;
    protected CameraOnBoardingViewModel viewModel;

    protected ActivityCameraV2OnboardingBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, @NonNull FrameLayout content) {
        super(bindingComponent, root, localFieldCount);
        this.content = content;
    }

    /**
     * Implementations receive the model from setVariable with id 221 or from direct calls.
     */
    public abstract void setViewModel(@Nullable CameraOnBoardingViewModel viewModel);

}
