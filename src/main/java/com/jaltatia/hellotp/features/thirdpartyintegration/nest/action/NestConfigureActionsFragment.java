/*
 * Lets the user attach a scene to the Nest home action and to the Nest away action, then save
 * both. Tapping a panel opens NestSceneConfigureActivity, and its result arrives as an
 * ActivityResult event on MainThreadEventBus; this fragment is registered for those events only
 * between F() and G(). onEventMainThread stores the returned view model in the home or away slot,
 * updates that panel's texts and swaps the link button for the action button. The action button
 * hands both slots to the presenter, and onActionsSaved shows a success dialog whose button leads
 * to HomeActivity.
 */
package com.jaltatia.hellotp.features.thirdpartyintegration.nest.action;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.android.TPApplication;
import com.jaltatia.hellotp.features.thirdpartyintegration.nest.AwayHomeStatus;
import com.jaltatia.hellotp.features.thirdpartyintegration.nest.scene.NestSceneConfigureActivity;
import com.jaltatia.hellotp.features.thirdpartyintegration.nest.scene.NestSceneViewModel;
import com.jaltatia.hellotp.ui.ButtonWithProgressView;
import app.activity.MainThreadEventBus;
import app.activity.ActivityResult;
import com.jaltatia.hellotp.ui.dialog.appstyle.AppStyleViewModelBuilder;
import com.jaltatia.hellotp.ui.dialog.appstyle.AppStyleViewModel;
import com.jaltatia.hellotp.ui.dialog.appstyle.AppStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.kasa_android.R;
import com.midetec.iot.IOTResponse;

/**
 * Nest setup actions view for user to add Nest action to home & away scenes.
 */
public class NestConfigureActionsFragment extends AbstractMvpFragment
        implements NestConfigureActionsContract.NestConfigureActionsView {

    /**
     * These views are found in onViewCreated and stay null until then, so the listeners and view
     * callbacks below expect onViewCreated to have run.
     */
    private View homePanel;
    private View awayPanel;
    private TextView homeMainText;
    private TextView homeSubText;
    private TextView awayMainText;
    private TextView awaySubText;
    private ButtonWithProgressView actionButton;
    private View linkButton;
    /**
     * Holds the last link dialog shown. The link button's listener opens a new dialog only when
     * this is null or its x() returns false.
     */
    private AppStyleDialogFragment linkDialogFragment;

    /**
     * Scene choices returned by NestSceneConfigureActivity, one per mode. Each stays null until
     * its panel has been configured, and both are passed as they are to saveActions.
     */
    private NestSceneViewModel homeViewModel;
    private NestSceneViewModel awayViewModel;

    private View.OnClickListener homePanelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The result comes back through onActivityResult on the activity and reaches this
            // fragment through MainThreadEventBus, handled in onEventMainThread.
            NestSceneConfigureActivity.start(r(), AwayHomeStatus.HOME);
        }
    };

    /**
     * Works like the home panel but asks for the away scene. Both panels use the same request
     * code, so the reply is told apart by the view model's mode.
     */
    private View.OnClickListener awayPanelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NestSceneConfigureActivity.start(r(), AwayHomeStatus.AWAY);
        }
    };

    private View.OnClickListener actionButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // saveActions gets both slots even if one is still null. For example, when only Home
            // was configured, awayViewModel is sent as null.
            actionButton.showProgress();
            if (getPresenter() != null) {
                ((NestConfigureActionsContract.NestConfigureActionsPresenter) getPresenter())
                        .saveActions(homeViewModel, awayViewModel);
            }
        }
    };

    private View.OnClickListener linkButtonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // This is the link-button path. It shows an "almost done" dialog, unlike the success
            // dialog of onActionsSaved, and its Done button closes the screen and opens
            // HomeActivity.
            AppStyleViewModelBuilder boundBuilder = new AppStyleViewModelBuilder()
                    .setLayoutResource(R.layout.dialog_app_style_larger_image)
                    .setTitle(s().getString(R.string.almost_done_exclamation_title))
                    .setMainText(s().getString(R.string.nest_setup_finish_text2))
                    .setButtonText(s().getString(R.string.button_done))
                    .setImageResource(R.drawable.nest_setup_finished);

            AppStyleViewModel appStyleViewModel = (AppStyleViewModel) boundBuilder.build();
            AppStyleDialogFragment appStyleDialogFragmentP = AppStyleDialogFragment.newInstance(appStyleViewModel);
            appStyleDialogFragmentP.setActionClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    r().finish();
                    HomeActivity.start(r());
                }
            });

            // The dialog is shown only while isActive, and then only when no earlier link dialog
            // is held or that dialog's x() is false. The new dialog then becomes the one held.
            if (isActive && (linkDialogFragment == null || !linkDialogFragment.x())) {
                linkDialogFragment = appStyleDialogFragmentP;
                appStyleDialogFragmentP.showInActivity((AppCompatActivity) r());
            }
        }
    };

    /**
     * Takes no arguments; all later state comes from scene results.
     */
    public static NestConfigureActionsFragment newInstance() {
        NestConfigureActionsFragment fragment = new NestConfigureActionsFragment();
        return fragment;
    }

    /**
     * Builds the sub text from two choices, new or existing scene and at most one or more devices,
     * then writes it to the panel that matches the mode. For example, a new HOME scene with 3
     * devices gets nest_configure_action_new_scene_text_plural with "3" and the fixed Home label,
     * while an existing scene with 1 device gets text_device with "1" and the scene's own name.
     */
    private void showViewModel(NestSceneViewModel viewModel) {
        String subText;

        if (viewModel.isNewScene()) {
            // A count of 0 also takes the singular string.
            if (viewModel.getDeviceCount() <= 1) {
                subText = s().getString(R.string.nest_configure_action_new_scene_text, String.valueOf(viewModel.getDeviceCount()));
            } else {
                subText = s().getString(R.string.nest_configure_action_new_scene_text_plural, String.valueOf(viewModel.getDeviceCount()));
            }
        } else {
            if (viewModel.getDeviceCount() <= 1) {
                subText = s().getString(R.string.text_device, String.valueOf(viewModel.getDeviceCount()));
            } else {
                subText = s().getString(R.string.text_devices, String.valueOf(viewModel.getDeviceCount()));
            }
        }

        // A mode that matches neither HOME nor AWAY leaves both panels unchanged.
        if (viewModel.getMode() == AwayHomeStatus.HOME) {
            if (viewModel.isNewScene()) {
                homeMainText.setText(s().getString(R.string.text_home));
            } else {
                homeMainText.setText(viewModel.getName());
            }
            homeSubText.setText(subText);
        } else if (viewModel.getMode() == AwayHomeStatus.AWAY) {
            if (viewModel.isNewScene()) {
                awayMainText.setText(s().getString(R.string.text_away));
            } else {
                awayMainText.setText(viewModel.getName());
            }
            awaySubText.setText(subText);
        }
    }

    /**
     * Once any scene has come back, the action button replaces the link button; nothing in this
     * class switches them back.
     */
    private void showActionButton() {
        actionButton.setVisibility(View.VISIBLE);
        linkButton.setVisibility(View.GONE);
    }

    /**
     * Registers on the bus after super.F() so that onEventMainThread receives ActivityResult
     * events; G() removes the registration.
     */
    @Override
    public void F() {
        super.F();
        MainThreadEventBus.getInstance().register(this);
    }

    @Override
    public void G() {
        super.G();
        MainThreadEventBus.getInstance().unregister(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_nest_configure_actions, container, false);
    }

    /**
     * Returns a new presenter on each call, the same as createMvpPresenter, since both go through
     * createPresenter.
     */
    @Override
    public com.hannesdorfmann.mosby.mvp.MvpPresenter a() {
        return createPresenter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        homePanel = view.findViewById(R.id.configure_home_panel);
        homePanel.setOnClickListener(homePanelClickListener);

        homeMainText = (TextView) view.findViewById(R.id.configure_home_main_text);
        homeSubText = (TextView) view.findViewById(R.id.configure_home_sub_text);

        awayPanel = view.findViewById(R.id.configure_away_panel);
        awayPanel.setOnClickListener(awayPanelClickListener);

        awayMainText = (TextView) view.findViewById(R.id.configure_away_main_text);
        awaySubText = (TextView) view.findViewById(R.id.configure_away_sub_text);

        actionButton = (ButtonWithProgressView) view.findViewById(R.id.action_button);
        actionButton.setOnClickListener(actionButtonClickListener);


        // The link button is wired here as well; which of the two buttons is visible at first
        // comes from the layout.
        linkButton = view.findViewById(R.id.link_button);
        linkButton.setOnClickListener(linkButtonClickListener);
    }

    @Override
    public void showError(IOTResponse iotResponse) {
        // Ignores the response and shows the network-not-connected text whatever the response
        // holds.
        Toast.makeText(p(), s().getString(R.string.network_not_connected), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setInProgress(boolean inProgress) {
        // Lets the presenter drive the same progress state that the action button's click turned
        // on.
        if (inProgress) {
            actionButton.showProgress();
        } else {
            actionButton.hideProgress();
        }
    }

    @Override
    public MvpPresenter createMvpPresenter() {
        return createPresenter();
    }

    @Override
    public void onActionsSaved() {
        // Ends the progress that the action button's click started, before the success dialog
        // appears.
        actionButton.hideProgress();

        AppStyleViewModelBuilder boundBuilder = new AppStyleViewModelBuilder()
                .setLayoutResource(R.layout.dialog_app_style_larger_image)
                .setTitle(s().getString(R.string.config_success_exclamation_title))
                .setMainText(s().getString(R.string.nest_setup_finish_text1))
                .setButtonText(s().getString(R.string.button_done))
                .setImageResource(R.drawable.nest_setup_finished);

        AppStyleViewModel appStyleViewModel = (AppStyleViewModel) boundBuilder.build();
        AppStyleDialogFragment appStyleDialogFragmentP = AppStyleDialogFragment.newInstance(appStyleViewModel);
        appStyleDialogFragmentP.setActionClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                r().finish();
                HomeActivity.start(r());
            }
        });

        // The dialog is shown only while isActive; x() is checked on a dialog fragment that was
        // just created.
        if (isActive && !appStyleDialogFragmentP.x()) {
            appStyleDialogFragmentP.showInActivity((AppCompatActivity) r());
        }
    }

    public NestConfigureActionsContract.NestConfigureActionsPresenter createPresenter() {
        // Casts the application context to TPApplication to reach the shared request executor, so
        // any other Application class would throw ClassCastException here.
        TPApplication app = (TPApplication) p().getApplicationContext();
        return new NestConfigureActionsPresenterImpl(app.getRequestManager().getRequestExecutor());
    }

    /**
     * Receives every ActivityResult posted on the bus, so it filters on
     * NestSceneConfigureActivity.REQUEST_CODE and RESULT_OK. Cancelled results and missing view
     * models change nothing.
     */
    public void onEventMainThread(ActivityResult event) {
        int requestCode = event.getRequestCode();
        int resultCode = event.getResultCode();
        Intent data = event.getData();
        if (requestCode == NestSceneConfigureActivity.REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                NestSceneViewModel viewModel = NestSceneConfigureActivity.getViewModelFromIntent(data);

                if (viewModel != null) {
                    // The slot is chosen from the returned mode. For example, a model with mode
                    // AWAY replaces awayViewModel and leaves homeViewModel as it was.
                    if (viewModel.getMode() == AwayHomeStatus.HOME) {
                        homeViewModel = viewModel;
                    }

                    if (viewModel.getMode() == AwayHomeStatus.AWAY) {
                        awayViewModel = viewModel;
                    }

                    showViewModel(viewModel);
                    showActionButton();
                }
            }
        }
    }
}
