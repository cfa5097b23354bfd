/*
 * Shows four fade speeds for one fade mode of a dimmer and lets the user pick one. The device id
 * and the mode travel in the fragment arguments from newInstance and are read back on each use.
 * onViewCreated binds the option views and the title texts. onResume then shows progress and asks
 * the presenter to load the current time, and the presenter answers through showFadeTime or
 * showErrorMessage, both of which hide the progress. On back press the checked option's time is
 * handed to the presenter for the same mode.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer.fadeonoff;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.appcompat.app.AppCompatActivity;

import app.accessibility.AccessibilityAnnouncer;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.features.devicesettings.smartdimmer.DimmerSettingsHelper;
import com.jaltatia.hellotp.ui.SingleCheckGroup;
import com.jaltatia.hellotp.ui.OnSelectionChangedListener;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.singlechoicelistitemview.ListItemViewWithCheckBox;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.dimmablesmartswitch.impl.SetFadeTimeSettingsRequest;

import app.resources4.StringIds;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.dialog2.ProgressHelper;

import app.fadetime.FadeModePresenter;
import app.fadetime.FadeModeView;
import app.fadetime.FadeModePresenterImpl;

import app.activity.BackPressHandler;

import app.config.AppConfig;

import choice.ChoiceItem;

public class FadeOnOffSettingsFragment extends AbstractMvpFragment<FadeModeView, FadeModePresenter> implements FadeModeView, BackPressHandler {

    /**
     * Also used as the prefix of both argument keys below, so the keys carry this class's name.
     */
    public static final String TAG = FadeOnOffSettingsFragment.class.getSimpleName();

    private static final String DEVICE_ID_KEY = TAG + "KEY_DEVICE_ID";
    private static final String FADE_MODE_KEY = TAG + "KEY_FADE_SETTINGS_MODE";

    private ListItemViewWithCheckBox instantOption;
    private ListItemViewWithCheckBox fastOption;
    private ListItemViewWithCheckBox mediumOption;
    private ListItemViewWithCheckBox slowOption;
    private SingleCheckGroup optionGroup;
    private List optionList;

    /**
     * Extract the DeviceContext from fragment arguments
     *
     * @return fragment argument
     */
    private DeviceContext getDeviceContextArgument() {
        // Yields null when there are no arguments or no device id in them; otherwise the id is
        // looked up in the device manager reached through app.
        if (getArguments() != null && getArguments().containsKey(DEVICE_ID_KEY)) {
            String deviceId = getArguments().getString(DEVICE_ID_KEY);
            return app.getDeviceManager().getDeviceContext(deviceId);
        }
        return null;
    }

    /**
     * Extract the fade mode from fragment arguments
     *
     * @return fragment argument
     */
    private SetFadeTimeSettingsRequest.Mode getFadeModeArgument() {
        if (getArguments() != null && getArguments().containsKey(FADE_MODE_KEY)) {
            // newInstance stores a Mode under this key, so the cast matches what was put in; a
            // null mode stored there also comes back as null.
            return (SetFadeTimeSettingsRequest.Mode) getArguments().getSerializable(FADE_MODE_KEY);
        }
        return null;
    }

    /**
     * Basic initializer for creating a FadeOnOffSettingsFragment
     *
     * @param deviceContext to display fade mode of
     * @param mode          fade on or fade off mode to display
     * @return A new instance of fragment FadeOnOffSettingsFragment.
     */
    public static FadeOnOffSettingsFragment newInstance(DeviceContext deviceContext, SetFadeTimeSettingsRequest.Mode mode) {
        // deviceContext must not be null, since its id is read here; a null mode is stored as is
        // and later stops both the load and the save.
        FadeOnOffSettingsFragment fragment = new FadeOnOffSettingsFragment();
        Bundle args = new Bundle();
        args.putString(DEVICE_ID_KEY, deviceContext.getDeviceId());
        args.putSerializable(FADE_MODE_KEY, mode);
        fragment.setArguments(args);
        return fragment;
    }

    private void requestFadeSettings() {
        // Both arguments are needed; without either one no progress is shown, nothing is loaded
        // and no option gets checked.
        if (getDeviceContextArgument() != null && getFadeModeArgument() != null) {
            // Progress stays up until showFadeTime or showErrorMessage hides it.
            setProgressVisible(true);
            getPresenter().loadFadeTimeForMode(getFadeModeArgument());
        }
    }


    /**
     * Maps an option view id to its fade time, for example fast gives 1000 ms. Any unknown id
     * falls back to 1000 ms.
     */
    private int fadeIdToMillis(@IdRes int viewId) {
        if (viewId == ViewIds.instant) {
            return 0;
        } else if (viewId == ViewIds.fast) {
            return 1000;
        } else if (viewId == ViewIds.medium) {
            return 2000;
        } else if (viewId == ViewIds.slow) {
            return 3000;
        }

        return 1000;
    }


    private void bindOption(ListItemViewWithCheckBox option) {
        // For example, the fast option's id gives 1000, which is turned into display text and kept
        // with the millis in the option's item.
        int timeInMillis = fadeIdToMillis(option.getId());
        // When there are no resources the option is left without an item, so it shows no text.
        if (getResources() != null) {
            String displayText = DimmerSettingsHelper.getFadeSpeedText(getResources(), timeInMillis);
            option.setItem(new ChoiceItem(displayText, timeInMillis));
        }
    }

    private void setProgressVisible(boolean shouldBeVisible) {
        // Does nothing while inactive or detached; the cast expects the host activity to be an
        // AppCompatActivity.
        if (isActive && getActivity() != null) {
            if (shouldBeVisible) {
                ProgressHelper.showProgress((AppCompatActivity) getActivity(), ProgressHelper.TAG);
            } else {
                ProgressHelper.hideMessage((AppCompatActivity) getActivity(), ProgressHelper.TAG);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_fade_on_off, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Running the load in onResume requests the settings again each time the fragment returns
        // to the foreground.
        requestFadeSettings();
    }

    @Override
    public void onViewCreated(View view, Bundle state) {
        super.onViewCreated(view, state);
        // The option fields must be set here before any load result arrives, because showFadeTime
        // calls setChecked on them.
        initOptionViews(view);
        initTitleAndDescription(view);
    }

    private void initOptionViews(View view) {
        List<View> allOptions = new ArrayList<>();
        instantOption = view.findViewById(ViewIds.instant);
        bindOption(instantOption);
        fastOption = view.findViewById(ViewIds.fast);
        bindOption(fastOption);
        mediumOption = view.findViewById(ViewIds.medium);
        bindOption(mediumOption);
        slowOption = view.findViewById(ViewIds.slow);
        bindOption(slowOption);
        allOptions.add(instantOption);
        allOptions.add(fastOption);
        allOptions.add(mediumOption);
        allOptions.add(slowOption);
        // onBackPressed reads the checked id from this group, so it must hold exactly these four
        // views.
        optionGroup = new SingleCheckGroup(allOptions.toArray(new View[allOptions.size()]));
        optionList = Arrays.asList(instantOption, fastOption, mediumOption, slowOption);

        optionGroup.setListener(new OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(Checkable view, boolean selected) {
            }
        });
    }

    private void initTitleAndDescription(View view) {
        TextView title = view.findViewById(ViewIds.text_title);
        TextView settingsDescription = view.findViewById(ViewIds.fade_settings_description);

        // When the mode is missing, the title and description keep whatever the layout gives them.
        if (getFadeModeArgument() != null) {
            SetFadeTimeSettingsRequest.Mode fadeMode = getFadeModeArgument();

            // Any mode other than FADE_ON gets the fade-off title and, below, the fade-off
            // description.
            if (fadeMode == SetFadeTimeSettingsRequest.Mode.FADE_ON) {
                AccessibilityAnnouncer.setAccessibleText(title, StringIds.dimmer_settings_fade_on_title);
            } else {
                AccessibilityAnnouncer.setAccessibleText(title, StringIds.dimmer_settings_fade_off_title);
            }

            settingsDescription.setText(getFadeModeArgument() == SetFadeTimeSettingsRequest.Mode.FADE_ON ?
                    StringIds.dimmer_settings_fade_on_description : StringIds.dimmer_settings_fade_off_description);
        }
    }

    @Override
    public FadeModePresenter createPresenter() {
        // The device context may be null here if the arguments lack the id; it is passed on as is.
        AppConfig appConfig = AppConfig.getInstanceFromApp(app);
        DeviceContext deviceContext = getDeviceContextArgument();
        return new FadeModePresenterImpl(appConfig, deviceContext);
    }

    @Override
    public void showFadeTime(int fadeTimeMillis) {
        setProgressVisible(false);
        // The loaded time is rounded to a bucket first. A bucket of 1000 checks the fast option,
        // for example. A bucket other than 0, 1000, 2000 or 3000 checks nothing and leaves the
        // current checks as they were.
        switch (DimmerSettingsHelper.roundToFadeBucket(fadeTimeMillis)) {
            case 0:
                instantOption.setChecked(true);
                break;
            case 1000:
                fastOption.setChecked(true);
                break;
            case 2000:
                mediumOption.setChecked(true);
                break;
            case 3000:
                slowOption.setChecked(true);
                break;
        }
    }

    @Override
    public void showErrorMessage(String errorMessage) {
        // The error is shown only while active and with a view to anchor the snackbar; otherwise
        // the progress is not hidden here either.
        if (isActive && getView() != null) {
            setProgressVisible(false);
            Snackbar.make(getView(), errorMessage, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onBackPressed() {
        // Uses the same argument check as the load, so no save is requested when the load could
        // not have run.
        if (getDeviceContextArgument() != null && getFadeModeArgument() != null) {
            // Whatever is currently checked is saved on exit. If nothing is checked, nothing is
            // sent.
            // The group holds only the four options, so -1 is the only id outside them.
            int checkedId = optionGroup.getCheckedId();
            if (checkedId != -1) {
                int checkedTimeMillis = fadeIdToMillis(checkedId);
                getPresenter().setFadeTime(checkedTimeMillis, getFadeModeArgument());
            }
        }

        // false is returned whether or not a save was requested.
        return false;
    }
}
