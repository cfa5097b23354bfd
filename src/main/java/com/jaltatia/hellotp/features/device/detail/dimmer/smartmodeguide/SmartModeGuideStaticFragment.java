/*
 * Shows one static page of the smart mode guide from a SmartModeGuidePagerViewModel. newInstance
 * stores the model in the argument Bundle. onCreateView reads it back and inflates the model's
 * layout, falling back to the superclass view when no model is present. onViewCreated then binds
 * the SVG, description, button and animation, in that order. The setup methods dereference
 * pagerViewModel without a null check, so they depend on onCreateView having loaded it and on the
 * null guard in onViewCreated. Each step silently does nothing when its value is null or 0, or
 * when the inflated layout lacks the matching view id.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmodeguide;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.hellotp.ui.svg.AppSVGImageView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.ViewIds;

/**
 * A fragment for SmartModeGuide Activity.
 */
public class SmartModeGuideStaticFragment extends TPFragment
{
    public static final String TAG = "SmartModeGuideStaticFragment";

    private static final String EXTRA_PAGER_VIEW_MODEL = "EXTRA_PAGER_VIEW_MODEL";

    /**
     * Overwritten from the arguments on every onCreateView, so any value assigned to it from
     * outside is replaced when the view is created.
     */
    public SmartModeGuidePagerViewModel pagerViewModel;
    /**
     * Stays null when the host activity is not a SmartModeGuideActivity.
     */
    private SmartModeGuideListener listener;

    public static SmartModeGuideStaticFragment newInstance(SmartModeGuidePagerViewModel pagerViewModel)
    {
        Bundle args = new Bundle();
        args.putSerializable(EXTRA_PAGER_VIEW_MODEL, pagerViewModel);

        SmartModeGuideStaticFragment fragment = new SmartModeGuideStaticFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupButton(View view)
    {
        // Both a non-zero text id and a listener are needed. A model read back from serialized
        // arguments has a null listener (the field is transient), so in that case the button keeps
        // its inflated state.
        if (this.pagerViewModel.getButtonTextId() != 0 && this.pagerViewModel
                .getButtonClickListener() != null)
        {
            TextView textView = ((TextView) view.findViewById(ViewIds.button_primary));
            if (textView != null)
            {
                textView.setText(this.pagerViewModel.getButtonTextId());
                textView.setOnClickListener(this.pagerViewModel.getButtonClickListener());
                AccessibilityUtilsKt.defaultDelegate(textView);
            }
        }
    }

    private void setupDescription(View view)
    {
        if (this.pagerViewModel.getDescriptionTextId() != 0)
        {
            TextView textView = ((TextView) view.findViewById(ViewIds.tv_description));
            if (textView != null)
            {
                textView.setText(this.pagerViewModel.getDescriptionTextId());
            }
        }
    }

    private void setupSvg(View view)
    {
        if (this.pagerViewModel.getSvgPath() != null)
        {
            AppSVGImageView appSVGImageView = (AppSVGImageView) view.findViewById(ViewIds.svg_image_view);
            if (appSVGImageView != null)
            {
                appSVGImageView.setImageAsset(pagerViewModel.getSvgPath());

                // The image is set even without a listener; only the click handling is optional.
                if (this.pagerViewModel.getSvgClickListener() != null)
                {
                    appSVGImageView.setOnClickListener(this.pagerViewModel.getSvgClickListener());
                }
            }
        }
    }

    private void loadArguments()
    {
        // Cleared first, so that missing arguments or a missing key leave null instead of a model
        // from an earlier call.
        this.pagerViewModel = null;
        if (getArguments() != null && getArguments().containsKey(EXTRA_PAGER_VIEW_MODEL))
        {
            this.pagerViewModel = (SmartModeGuidePagerViewModel) getArguments().getSerializable(EXTRA_PAGER_VIEW_MODEL);
        }
    }

    /**
     * Public, unlike the other setup methods, but it has the same precondition: pagerViewModel
     * must be non-null. Only the first animation path is used here.
     */
    public void setupAnimation(View view)
    {
        if ( pagerViewModel.getFirstAnimationPath() != null )
        {
            KasaLottieAnimationView animView = ((KasaLottieAnimationView) view.findViewById(ViewIds.view_animation));
            if ( animView != null )
            {
                // Visibility is changed only on this path; without an animation path the view
                // keeps the visibility set in the layout.
                animView.setVisibility(View.VISIBLE);
                animView.setAnimation(pagerViewModel.getFirstAnimationPath());
            }
        }
    }

    @Override
    public void onAttach(Activity activity)
    {
        super.onAttach(activity);


        // The host is used as the listener only when it is a SmartModeGuideActivity, which
        // therefore has to implement SmartModeGuideListener for this cast to compile.
        if (activity instanceof SmartModeGuideActivity)
            listener = (SmartModeGuideActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        loadArguments();

        // With no model, there is no layout id to inflate, so the superclass decides the view.
        if (pagerViewModel == null)
            return super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment's container adds the returned view itself.
        return inflater.inflate(pagerViewModel.getLayoutResourceId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Matches the fallback in onCreateView: without a model, none of the setup steps can run.
        if (pagerViewModel == null)
            return;

        setupSvg(view);
        setupDescription(view);
        setupButton(view);
        setupAnimation(view);
    }
}
