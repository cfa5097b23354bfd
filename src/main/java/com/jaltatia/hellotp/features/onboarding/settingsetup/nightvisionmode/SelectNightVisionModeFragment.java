/*
 * Shows the onboarding page for choosing among three night vision modes: infrared (IR_LED), full
 * color (LAMP) and smart (MOTION_LAMP). Full color is preselected. The device context comes from
 * the serialized fragment arguments in onCreateView, and createPresenter reads that field, so the
 * presenter only sees the device if it is created after onCreateView. onViewCreated binds the page
 * template, wires the three mode views and applies the default. Next sends the selected mode
 * through the presenter, then notifies the setup listener; Back defers to the activity.
 */
package com.jaltatia.hellotp.features.onboarding.settingsetup.nightvisionmode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.features.onboarding.settingsetup.SetupCompleteListener;
import com.jaltatia.hellotp.features.onboarding.template.PageViewModel;
import com.jaltatia.hellotp.ui.SelectModeView;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.MvpView;
import com.midetec.iot.UserContext;
import com.midetec.iot.context.DeviceContextImpl;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.camera.NightVisionMode;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import pageview.PageViewDelegate;

public class SelectNightVisionModeFragment extends AbstractMvpFragment<MvpView, NightVisionModeContract> implements MvpView {

    public static final String TAG = "SelectNightVisionModeFragment";

    /**
     * Prefixing the key with the class name keeps it distinct from other extras in the same
     * Bundle.
     */
    private static final String DEVICE_CONTEXT_ARG_KEY = SelectNightVisionModeFragment.class.getSimpleName() + ".EXTRA_KEY_DEVICE_CONTEXT";

    private DeviceContext deviceContext;
    /**
     * Matches the full-color default, which selectDefaultMode sets again once the views exist.
     */
    private NightVisionMode nightVisionMode = NightVisionMode.LAMP;
    private SelectModeView infraredModeView;
    private SelectModeView fullColorModeView;
    private SelectModeView smartModeView;


    private PageViewDelegate pageView;

    /**
     * Set by the host. While it is null, Next sends the mode but does not advance setup.
     */
    private SetupCompleteListener setupCallback;

    public void setSetupCallback(SetupCompleteListener setupCompleteListener) {
        this.setupCallback = setupCompleteListener;
    }

    /**
     * The mode is sent before completion is reported. If there is no presenter, setup still
     * completes without sending.
     */
    private View.OnClickListener nextClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if(getPresenter() != null) {
                getPresenter().setMode(nightVisionMode);
            }
            if(setupCallback != null) {
                setupCallback.onSetupComplete(null);
            }
        }
    };
    private View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // getActivity returns null once the fragment is detached, so the back press is
            // skipped.
            if (getActivity() == null) {
                return;
            }

            getActivity().onBackPressed();
        }
    };

    /**
     * Each mode listener sets the field and marks exactly one of the three views as selected,
     * keeping the stored mode and the highlighted view in step.
     */
    private View.OnClickListener infraredClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            nightVisionMode = NightVisionMode.IR_LED;
            infraredModeView.setSelectedState(true);
            fullColorModeView.setSelectedState(false);
            smartModeView.setSelectedState(false);
        }
    };

    /**
     * Full color reuses selectDefaultMode, so LAMP is both the default and the full color choice.
     */
    private View.OnClickListener fullColorClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            selectDefaultMode();
        }
    };

    private View.OnClickListener smartClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            nightVisionMode = NightVisionMode.MOTION_LAMP;
            infraredModeView.setSelectedState(false);
            fullColorModeView.setSelectedState(false);
            smartModeView.setSelectedState(true);

        }
    };

    /**
     * Returns null when there are no arguments or the key is absent. The cast requires the stored
     * value to be a DeviceContextImpl, which newInstance guarantees.
     */
    private DeviceContext getDeviceContextArgument() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return null;
        }

        if (!arguments.containsKey(DEVICE_CONTEXT_ARG_KEY)) {
            return null;
        }

        return (DeviceContextImpl) arguments.getSerializable(DEVICE_CONTEXT_ARG_KEY);
    }

    public static SelectNightVisionModeFragment newInstance(DeviceContext deviceContext) {
        Bundle arguments = new Bundle();
        // Casting here means the context passed in must be a DeviceContextImpl, or a
        // ClassCastException is thrown.
        arguments.putSerializable(DEVICE_CONTEXT_ARG_KEY, (DeviceContextImpl) deviceContext);

        SelectNightVisionModeFragment instance = new SelectNightVisionModeFragment();
        instance.setArguments(arguments);
        return instance;
    }

    private void selectDefaultMode(){
        nightVisionMode = NightVisionMode.LAMP;
        infraredModeView.setSelectedState(false);
        fullColorModeView.setSelectedState(true);
        smartModeView.setSelectedState(false);
    }

    @Override
    public NightVisionModeContract createPresenter() {
        // Builds the user context from the AppConfig singleton and pairs it with the device
        // context read in onCreateView, which may be null.
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getInstance());
        return new NightVisionModePresenter(deviceContext, userContext);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes2.fragment_common_page_with_one_button_template, container, false);

        // Read here so the field is set before onViewCreated and before any later presenter
        // creation.
        deviceContext = getDeviceContextArgument();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pageView = new PageViewDelegate(view);

        // Describes the shared one-button page: title, subtitle, the mode selection content
        // layout, and the Next and Back handlers.
        PageViewModel viewModel = new PageViewModel.Builder()
                .setTitleText(getString(StringIds.onboarding_select_night_vision_title))
                .setSubText(getString(StringIds.onboarding_select_night_vision_subTitle))
                .setContentViewRes(LayoutRes2.select_night_vision_mode_view)
                .setPrimaryButtonText(getString(StringIds.button_next))
                .setPrimaryButtonClickListener(nextClickListener)
                .setNavigateBackImageClickListener(backClickListener)
                .setNavigateBackImageRes(DrawableIds.ic_arrow_back)
                .build();

        pageView.bind(viewModel);

        infraredModeView = (SelectModeView) view.findViewById(ViewIds.infrared_mode);
        infraredModeView.setOnClickListener(infraredClickListener);

        fullColorModeView = (SelectModeView) view.findViewById(ViewIds.full_color_mode);
        fullColorModeView.setOnClickListener(fullColorClickListener);

        smartModeView = (SelectModeView) view.findViewById(ViewIds.smart_mode);
        smartModeView.setOnClickListener(smartClickListener);

        // Must run after all three view fields are assigned, because it calls setSelectedState on
        // each of them.
        selectDefaultMode();
    }
}
