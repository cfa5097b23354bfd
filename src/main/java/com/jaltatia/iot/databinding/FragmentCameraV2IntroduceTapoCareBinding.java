/*
 * Holds final references to the introduction page's views and the two variables its concrete
 * subclass binds, the view model and the click handler. The views arrive once through the
 * protected constructor. The variables are kept in protected fields that the subclass's setters
 * write and its binding pass reads.
 */
package com.jaltatia.iot.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.jaltatia.iot.viewmodel.ipcamera.onboardingv2.CameraTapoCareIntroduceViewModel;
import com.jaltatia.iot.widget.PowerStripBottomDots;

import app.bindings.ClickHandler;

/**
 * Base binding of the camera onboarding's camera plan introduction: the feature pager and its dots,
 * the trial, plan and exit buttons and the FAQ texts the page fills in.
 */
public abstract class FragmentCameraV2IntroduceTapoCareBinding extends ViewDataBinding {
    public final TextView btnExit;
    public final TextView btnInstallComparePlan;
    public final Button btnInstallStartTrial;
    public final PowerStripBottomDots dotsIndicator;
    public final Button startOrAddPlan;
    public final TextView tvAnswer1;
    public final TextView tvAnswer2;
    public final TextView tvAnswer5;
    public final TextView tvAnswer6;
    public final TextView tvQuestion1;
    public final ViewPager2 viewPager;
    protected CameraTapoCareIntroduceViewModel mViewModel;
    protected ClickHandler mClickHandler;

    /**
     * Seven of the eleven views are TextViews, so their order here must match the subclass's
     * casts; a mismatch compiles but swaps fields.
     */
    protected FragmentCameraV2IntroduceTapoCareBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView btnExit, TextView btnInstallComparePlan, Button btnInstallStartTrial, PowerStripBottomDots dotsIndicator, Button startOrAddPlan, TextView tvAnswer1, TextView tvAnswer2, TextView tvAnswer5, TextView tvAnswer6, TextView tvQuestion1, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnExit = btnExit;
        this.btnInstallComparePlan = btnInstallComparePlan;
        this.btnInstallStartTrial = btnInstallStartTrial;
        this.dotsIndicator = dotsIndicator;
        this.startOrAddPlan = startOrAddPlan;
        this.tvAnswer1 = tvAnswer1;
        this.tvAnswer2 = tvAnswer2;
        this.tvAnswer5 = tvAnswer5;
        this.tvAnswer6 = tvAnswer6;
        this.tvQuestion1 = tvQuestion1;
        this.viewPager = viewPager;
    }

    /**
     * FragmentCameraV2IntroduceTapoCareBindingImpl implements this by storing the model, marking
     * it dirty and requesting a rebind.
     */
    public abstract void setViewModel(CameraTapoCareIntroduceViewModel viewModel);

    /**
     * Its implementation only stores the handler; clicks look it up at the moment they happen.
     */
    public abstract void setClickHandler(ClickHandler clickHandler);
}
