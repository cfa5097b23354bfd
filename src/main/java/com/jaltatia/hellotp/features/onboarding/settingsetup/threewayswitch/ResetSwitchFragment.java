/*
 * Full-screen dialog that shows how to reset a switch; the Wi-Fi light check page's help link
 * opens it. onCreate applies a full-screen style, onStart stretches the dialog window, and
 * onViewCreated binds the title, text, animation and buttons. Next tells the setup listener the
 * step is done and then dismisses the dialog. Back only dismisses it, which returns the user to
 * the page underneath.
 */
package com.jaltatia.hellotp.features.onboarding.settingsetup.threewayswitch;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.dialogfragment.TPDialogFragment;
import com.jaltatia.hellotp.features.onboarding.settingsetup.SetupCompleteListener;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.StyleIds;

import pageview.PageViewDelegate;

public class ResetSwitchFragment extends TPDialogFragment {

    public static final String TAG = "ResetSwitchFragment";

    private PageViewDelegate pageView;
    private SetupCompleteListener setupListener;

    static SetupCompleteListener getSetupListener(ResetSwitchFragment fragment) {
        return fragment.setupListener;
    }

    public static ResetSwitchFragment newInstance() {
        Bundle args = new Bundle();
        ResetSwitchFragment fragment = new ResetSwitchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setSetupListener(SetupCompleteListener setupListener) {
        this.setupListener = setupListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before the dialog is created, for the style to take effect.
        setStyle(STYLE_NORMAL, StyleIds.full_screen_dialog_theme);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(LayoutRes2.fragment_common_page_with_animation_template, container, false);
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog returns null when the fragment is used as a plain embedded fragment. The
        // window is resized only when a dialog exists.
        if (dialog != null) {
            // Using MATCH_PARENT for both sides makes the window fill the screen even if the theme
            // gives it a smaller default size.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        pageView = new PageViewDelegate(view);
        PageViewModel viewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.smart_switch_qig_reset_smart_switch_title))
                .setSubText(getString(StringIds.smart_switch_qig_reset_smart_switch_msg))
                .setPrimaryButtonText(getString(StringIds.button_next))
                .setPrimaryButtonClickListener(confirmClickListener)
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .setNavigateBackImageClickListener(cancelClickListener)
                .setAnimationFilename("lottie/ixvafen/smartswitch/reset_smart_switch.json")
                .build();
        pageView.bind(viewModel);
    }

    private View.OnClickListener confirmClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener is notified before the dialog closes, so it runs while this dialog is
            // still showing.
            if (getSetupListener(ResetSwitchFragment.this) != null) {
                getSetupListener(ResetSwitchFragment.this).onSetupComplete(null);
            }
            ResetSwitchFragment.this.dismiss();
        }
    };

    private View.OnClickListener cancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Dismisses without notifying the listener, so the step stays open.
            ResetSwitchFragment.this.dismiss();
        }
    };

}
