/*
 * First page of the default guide: it plays an intro animation, offers a text action that closes
 * the guide and a start button that moves to the next page. When attached to
 * SmartModeGuideActivity the fragment keeps it as its listener. The listener supplies the
 * animation asset path through getFragmentTag and handles the start button through
 * onGuideCompleted. Without a listener, the default asset plays and the start button does nothing.
 */
package com.jaltatia.hellotp.features.device.detail.dimmer.smartmodeguide;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.accessibility.ThemeColors;

import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.lottie.KasaLottieAnimationView;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

public class SmartModeGuideInitPageFragment extends TPFragment {

    private SmartModeGuideListener listener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Any other host leaves listener null, which the view setup and the start button both
        // check.
        if(activity instanceof SmartModeGuideActivity){
            this.listener = (SmartModeGuideListener) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes2.fragment_layout_smart_guide_empty_page, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView textViewNavAction = view.findViewById(ViewIds.text_nav_action);
        // The close action takes the theme's primary color.
        textViewNavAction.setTextColor(ThemeColors.getPrimaryColor(getContext()));
        textViewNavAction.setOnClickListener(finishClickListener);

        ImageView imageViewNavIcon = view.findViewById(ViewIds.image_nav_icon);
        // The nav icon is hidden on this page; the text action is its close control.
        imageViewNavIcon.setVisibility(View.INVISIBLE);

        TextView primaryButton = (TextView) view.findViewById(ViewIds.button_primary);
        primaryButton.setText(StringIds.kc200_wall_mount_lets_get_started_button);
        primaryButton.setOnClickListener(nextClickListener);
        AccessibilityUtilsKt.defaultDelegate(primaryButton).asButton();

        KasaLottieAnimationView animationView = view.findViewById(ViewIds.view_animation);
        animationView.setVisibility(View.VISIBLE);
        if(listener !=null){
            // getFragmentTag returns an asset path, so the animation can depend on the device
            // model.
            animationView.setAnimation(listener.getFragmentTag());
        } else {
            animationView.setAnimation("lottie/smartmode/smart_mode_guide.json");
        }
        animationView.playAnimation();
    }

    /**
     * Finishes the host activity without setting a result here, so the caller gets
     * RESULT_CANCELED.
     */
    private View.OnClickListener finishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            getActivity().finish();
        }
    };

    /**
     * With currentPageIndex at 0, onGuideCompleted moves the default guide to page 1, the location
     * chooser.
     */
    private View.OnClickListener nextClickListener =  new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if(listener !=null){
                listener.onGuideCompleted();
            }
        }
    };
}
