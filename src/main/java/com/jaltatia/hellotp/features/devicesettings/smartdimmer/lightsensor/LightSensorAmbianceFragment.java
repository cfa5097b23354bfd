/*
 * Drives the light sensor ambiance screen for one device. The screen shows the current ambient
 * reading with a refresh button, and six presets in a single-check group, each with its own 0–100
 * brightness seek bar. onViewCreated binds the views, and onResume shows the progress indicator
 * and refresh spinner and asks the presenter for the sensor config and current ambiance. The view
 * callbacks showLightSensorParameters, showAmbiance and showLightSensorError stop those indicators
 * and fill in the views. On back press the checked preset and its bar's value go to the presenter.
 * The refreshing flag and the accessibility step are state shared across these calls.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer.lightsensor;

import app.core.AppController;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import app.accessibility.AccessibilityViewHelper;

import app.activity.BackPressHandler;
import app.config.AppConfig;
import app.dialog2.ProgressHelper;
import app.lightsensor.LightSensorPresenter;
import app.lightsensor.LightSensorPresenterImpl;
import app.lightsensor.LightSensorView;
import app.resources4.AnimResources;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;
import app.util3.SmartModeText;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.ui.NumberSeekBarPlus;
import com.jaltatia.hellotp.ui.OnSelectionChangedListener;
import com.jaltatia.hellotp.ui.SingleCheckGroup;
import com.jaltatia.hellotp.ui.dialog.AlertStyleDialogFragment;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.singlechoicelistitemview.ListItemViewWithCheckBox;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.smartplug.impl.GetLightSensorConfigResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

public class LightSensorAmbianceFragment extends AbstractMvpFragment<LightSensorView, LightSensorPresenter>
        implements LightSensorView, BackPressHandler {

    public static final String TAG = "LightSensorAmbianceFragment";

    /**
     * Tag under which the ambiance help dialog is registered, so showAmbianceDialog can find an
     * existing instance instead of adding a second one.
     */
    private static final String DIALOG_TAG_KEY = LightSensorAmbianceFragment.class.getSimpleName() + "KEY_DIALOG_TAG";

    private TextView currentAmbientText;
    private ImageView refreshImage;
    private Animation rotateAnimation;
    /**
     * True while a current-ambiance request is pending. It is set and cleared only in
     * updateRefreshAnimation, and the refresh click handler reads it to ignore taps until
     * showAmbiance or an error with code 1 clears it.
     */
    private boolean refreshing;
    private SingleCheckGroup presetGroup;

    private View currentAmbientView;

    private ListItemViewWithCheckBox preset1Item;
    private ListItemViewWithCheckBox preset2Item;
    private ListItemViewWithCheckBox preset3Item;
    private ListItemViewWithCheckBox preset4Item;
    private ListItemViewWithCheckBox preset5Item;
    private ListItemViewWithCheckBox preset6Item;
    private View layoutSeekBar1;
    private View layoutSeekBar2;
    private View layoutSeekBar3;
    private View layoutSeekBar4;
    private View layoutSeekBar5;
    private View layoutSeekBar6;
    private NumberSeekBarPlus numberSeekBarPlus1;
    private NumberSeekBarPlus numberSeekBarPlus2;
    private NumberSeekBarPlus numberSeekBarPlus3;
    private NumberSeekBarPlus numberSeekBarPlus4;
    private NumberSeekBarPlus numberSeekBarPlus5;
    private NumberSeekBarPlus numberSeekBarPlus6;
    /**
     * Amount the accessibility increase and decrease actions add to or subtract from progress. It
     * starts at 5 and is replaced through setStep, and one value is shared by all six seek bars.
     */
    private int step = 5;

    /**
     * Only the device id is stored in the arguments, and getDeviceContext resolves it to a
     * DeviceContext again whenever one is needed.
     */
    public static LightSensorAmbianceFragment newInstance(DeviceContext deviceContext) {
        Bundle arguments = new Bundle();
        arguments.putString("KEY_DEVICE_ID", deviceContext.getDeviceId());
        LightSensorAmbianceFragment fragment = new LightSensorAmbianceFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Maps a zero-based preset or level index to its seek bar: 0 to bar 1 through 5 to bar 6. Any
     * value other than 1–5 falls to the default branch and returns bar 1.
     */
    private NumberSeekBarPlus getSeekBarAt(int index) {
        switch (index) {
            case 1:
                return numberSeekBarPlus2;
            case 2:
                return numberSeekBarPlus3;
            case 3:
                return numberSeekBarPlus4;
            case 4:
                return numberSeekBarPlus5;
            case 5:
                return numberSeekBarPlus6;
            default:
                return numberSeekBarPlus1;
        }
    }

    /**
     * Converts a checked view id to a zero-based preset index, for example preset4 to 3. Any id
     * matching none of the six returns 0, so onBackPressed then saves preset1 with bar 1's value.
     */
    private int getPresetIndex(int id) {
        if (id == ViewIds.preset1) {
            return 0;
        } else if (id == ViewIds.preset2) {
            return 1;
        } else if (id == ViewIds.preset3) {
            return 2;
        } else if (id == ViewIds.preset4) {
            return 3;
        } else if (id == ViewIds.preset5) {
            return 4;
        } else if (id == ViewIds.preset6) {
            return 5;
        }

        return 0;
    }

    /**
     * Reuses a dialog fragment already registered under DIALOG_TAG_KEY and builds a new one only
     * when none is found. It then shows it only when not already visible, so repeated taps or the
     * first-run guide do not stack dialogs.
     */
    private void showAmbianceDialog() {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        AlertStyleDialogFragment fragment = (AlertStyleDialogFragment) fragmentManager.findFragmentByTag(DIALOG_TAG_KEY);
        if (fragment == null) {
            AlertDialog.Builder builder = AlertStyleDialogFragment.createDefaultOkBuilder(getContext())
                    .setPositiveButton(StringIds.button_ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
            fragment = AlertStyleDialogFragment.newInstanceWithTextAndBuilder(
                    getString(StringIds.dimmer_light_sensor_current_ambiance),
                    getString(StringIds.dimmer_light_sensor_current_ambiance_msg, SmartModeText.getDeviceTypeName(getContext(), getDeviceContext())), builder);
            fragment.setTintNegativeButton(true);
        }

        if (!fragment.isVisible()) {
            fragment.showSafely(getActivity(), DIALOG_TAG_KEY);
        }
    }

    /**
     * The flag is set before the animation starts and cleared after it is cleared, keeping
     * refreshing equal to whether the spinner runs.
     */
    private void updateRefreshAnimation(boolean refreshing) {
        if (refreshing) {
            this.refreshing = true;
            refreshImage.startAnimation(rotateAnimation);
        } else {
            refreshImage.clearAnimation();
            this.refreshing = false;
        }
    }

    /**
     * Shows the shared ProgressHelper indicator for true and hides it for false. It does nothing
     * when the fragment is inactive or detached from its activity.
     */
    private void setKeepScreenOn(boolean keepScreenOn) {
        if (isActive && getActivity() != null) {
            if (keepScreenOn) {
                ProgressHelper.showProgress((AppCompatActivity) getActivity(), ProgressHelper.TAG);
            } else {
                ProgressHelper.hideMessage((AppCompatActivity) getActivity(), ProgressHelper.TAG);
            }
        }
    }

    @Override
    public void showLightSensorParameters(LightSensorParameters lightSensorParameters) {
        // The config has arrived, so the progress indicator started in onResume is hidden here.
        setKeepScreenOn(false);

        // Clears any earlier selection so that only the preset reported by the device ends up
        // checked.
        presetGroup.uncheckAll();

        if (lightSensorParameters != null) {
            if (lightSensorParameters.getDarkIndex() != null) {
                // A dark index from 0 to 5 checks preset1 to preset6 and reveals that preset's
                // seek bar layout directly. Any other value leaves every preset unchecked.
                switch (lightSensorParameters.getDarkIndex()) {
                    case 0: //cloudy
                        preset1Item.setChecked(true);
                        layoutSeekBar1.setVisibility(View.VISIBLE);
                        break;

                    case 1: //overcast
                        preset2Item.setChecked(true);
                        layoutSeekBar2.setVisibility(View.VISIBLE);
                        break;

                    case 2: //dusk and dawn
                        preset3Item.setChecked(true);
                        layoutSeekBar3.setVisibility(View.VISIBLE);
                        break;

                    case 3:  //twilight
                        preset4Item.setChecked(true);
                        layoutSeekBar4.setVisibility(View.VISIBLE);
                        break;

                    case 4:  //Total darkness
                        preset5Item.setChecked(true);
                        layoutSeekBar5.setVisibility(View.VISIBLE);
                        break;

                    case 5:  //custom
                        preset6Item.setChecked(true);
                        layoutSeekBar6.setVisibility(View.VISIBLE);
                        break;
                }
            }

            // Writes level i into bar getSeekBarAt(i), in list order. For example, levels [30, 60]
            // set bar 1 to 30 and bar 2 to 60 and leave bars 3–6 unchanged.
            if (lightSensorParameters.getLevelArray() != null) {
                for (int i = 0; i < lightSensorParameters.getLevelArray().size(); i++) {
                    GetLightSensorConfigResponse.Dev.LightLevel level = (GetLightSensorConfigResponse.Dev.LightLevel) lightSensorParameters.getLevelArray().get(i);
                    getSeekBarAt(i).setNumber(level.getValue());
                }
            }
        }
    }

    @Override
    public void showAmbiance(int i) {
        // The reading has arrived, so the spinner stops and the refreshing flag clears, which lets
        // the refresh button work again.
        updateRefreshAnimation(false);
        // Concatenating with an empty string turns the int into text, so 42 is shown as "42".
        currentAmbientText.setText("" + i);
    }

    /**
     * Returns null when the arguments or the device id key are missing. The result is passed as it
     * stands to the presenter and to the dialog message.
     */
    private DeviceContext getDeviceContext() {
        if (getArguments() != null && getArguments().containsKey("KEY_DEVICE_ID")) {
            String deviceId = getArguments().getString("KEY_DEVICE_ID");
            return AppController.getInstance().getAppManager().findDeviceContext(deviceId);
        }

        return null;
    }

    private void bindPresets(View rootView) {
        List<Checkable> checkables = new ArrayList<>();
        preset1Item = rootView.findViewById(ViewIds.preset1);
        preset2Item = rootView.findViewById(ViewIds.preset2);
        preset3Item = rootView.findViewById(ViewIds.preset3);
        preset4Item = rootView.findViewById(ViewIds.preset4);
        preset5Item = rootView.findViewById(ViewIds.preset5);
        preset6Item = rootView.findViewById(ViewIds.preset6);

        preset1Item.setItemTitle(getString(StringIds.dimmer_light_sensor_preset_cloudy));
        preset2Item.setItemTitle(getString(StringIds.dimmer_light_sensor_preset_overcast));
        preset3Item.setItemTitle(getString(StringIds.dimmer_light_sensor_preset_dusk_dawn));
        preset4Item.setItemTitle(getString(StringIds.dimmer_light_sensor_preset_twilight));
        preset5Item.setItemTitle(getString(StringIds.dimmer_light_sensor_preset_total_darkness));
        preset6Item.setItemTitle(getString(StringIds.scenes_custom_title));

        checkables.add(preset1Item);
        checkables.add(preset2Item);
        checkables.add(preset3Item);
        checkables.add(preset4Item);
        checkables.add(preset5Item);
        checkables.add(preset6Item);

        // The six list items are passed as View elements, which the group keeps mutually
        // exclusive.
        presetGroup = new SingleCheckGroup(checkables.toArray(new View[0]));
        // On every change, all six visibilities are recomputed from the checked states, so only
        // the checked preset's seek bar stays visible. This relies on the layoutSeekBar fields
        // already being bound by bindSeekBars.
        presetGroup.setListener(new OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(Checkable v, boolean isChecked) {
                layoutSeekBar1.setVisibility(preset1Item.isChecked() ? View.VISIBLE : View.GONE);
                layoutSeekBar2.setVisibility(preset2Item.isChecked() ? View.VISIBLE : View.GONE);
                layoutSeekBar3.setVisibility(preset3Item.isChecked() ? View.VISIBLE : View.GONE);
                layoutSeekBar4.setVisibility(preset4Item.isChecked() ? View.VISIBLE : View.GONE);
                layoutSeekBar5.setVisibility(preset5Item.isChecked() ? View.VISIBLE : View.GONE);
                layoutSeekBar6.setVisibility(preset6Item.isChecked() ? View.VISIBLE : View.GONE);
            }
        });
    }

    private void bindCurrentAmbiance(View rootView) {
        currentAmbientText = rootView.findViewById(ViewIds.tv_current_ambient);
        currentAmbientView = rootView.findViewById(ViewIds.view_current_ambiance);

        ImageView infoImageView = rootView.findViewById(ViewIds.iv_ambiance_tips);
        infoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showAmbianceDialog();
            }
        });

        refreshImage = rootView.findViewById(ViewIds.iv_refresh_ambiance);
        refreshImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skips the request when no presenter exists or one is already pending, so
                // repeated taps do not send overlapping ambiance loads.
                if (getPresenter() != null && !refreshing) {
                    updateRefreshAnimation(true);
                    getPresenter().loadCurrentAmbiance();
                }
            }
        });

        // The rotation used by updateRefreshAnimation must be loaded here, before onResume first
        // starts the spinner.
        rotateAnimation = AnimationUtils.loadAnimation(getContext(), AnimResources.anim_rotate);
        rotateAnimation.setDuration(400);

        // The description is computed each time it is requested, so it reflects the latest
        // reading. The two custom actions perform clicks on the real buttons, so the same dialog
        // reuse and refreshing guard apply.
        AccessibilityUtilsKt.defaultDelegate(currentAmbientView)
                .description(this::getCurrentAmbianceLabel)
                .withCustomAction(AccessibilityUtilsKt.getAdaViewId(1), getString(StringIds.button_learn_more), () -> {
                    infoImageView.performClick();
                    return null;
                })
                .withCustomAction(AccessibilityUtilsKt.getAdaViewId(2), getString(StringIds.refresh), this::refreshAmbiance);

    }

    /**
     * Joins the current ambiance title with the reading text, for example the title plus "42".
     */
    private String getCurrentAmbianceLabel() {
        return AccessibilityUtilsKt.joinStrings(getString(StringIds.dimmer_light_sensor_current_ambiance), currentAmbientText.getText().toString());
    }

    private String getBrightnessDescription(NumberSeekBarPlus seekBar) {
        return getString(StringIds.smart_action_device_brightness, String.valueOf(seekBar.getNumber()));
    }

    /**
     * Returns null in place of Kotlin's Unit so the method fits the custom-action lambda. The
     * refresh goes through performClick to reuse the click handler's guard.
     */
    private Unit refreshAmbiance() {
        refreshImage.performClick();
        return null;
    }

    /**
     * Moves progress up by the shared step, for example from 40 to 45 with step 5, then announces
     * the bar's new number to accessibility services when they are enabled.
     */
    private Unit increaseBrightness(NumberSeekBarPlus seekBar) {
        seekBar.setProgress(seekBar.getProgress() + step);
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(seekBar, String.format(getString(StringIds.process), seekBar.getNumber()));
        return null;
    }

    /**
     * Mirror of increaseBrightness, for example from 40 to 35 with step 5.
     */
    private Unit decreaseBrightness(NumberSeekBarPlus seekBar) {
        seekBar.setProgress(seekBar.getProgress() - step);
        AccessibilityUtilsKt.announceForAccessibilityIfEnabled(seekBar, String.format(getString(StringIds.process), seekBar.getNumber()));
        return null;
    }

    /**
     * Stores the step chosen through the accessibility helper. Because the field is shared, the
     * last choice applies to every seek bar.
     */
    private Unit setStep(Integer value) {
        step = value;
        return null;
    }

    /**
     * Gives each bar a 0–100 range. The accessibility brightness actions and description are
     * attached to the bar's container layout, and they read the bar's number when invoked.
     */
    private void setupSeekBar(View infoContainer, NumberSeekBarPlus seekBar) {
        seekBar.setActivated(true);
        seekBar.setShowNumber(true);
        seekBar.setMinValue(0);
        seekBar.setMax(100);
        seekBar.setMyPadding(0, 14, 0, 0);
        AccessibilityViewHelper.addBrightnessSteps(infoContainer,
                () -> increaseBrightness(seekBar),
                () -> decreaseBrightness(seekBar),
                value -> setStep((Integer) value));
        AccessibilityUtilsKt.defaultDelegate(infoContainer).description(() -> getBrightnessDescription(seekBar));
    }

    /**
     * Binds the six layouts and bars in matching order, so layoutSeekBarN wraps
     * numberSeekBarPlusN, and configures each pair the same way.
     */
    private void bindSeekBars(View rootView) {
        layoutSeekBar1 = rootView.findViewById(ViewIds.layout_seek_bar1);
        layoutSeekBar2 = rootView.findViewById(ViewIds.layout_seek_bar2);
        layoutSeekBar3 = rootView.findViewById(ViewIds.layout_seek_bar3);
        layoutSeekBar4 = rootView.findViewById(ViewIds.layout_seek_bar4);
        layoutSeekBar5 = rootView.findViewById(ViewIds.layout_seek_bar5);
        layoutSeekBar6 = rootView.findViewById(ViewIds.layout_seek_bar6);
        numberSeekBarPlus1 = rootView.findViewById(ViewIds.number_seek_bar_plus1);
        numberSeekBarPlus2 = rootView.findViewById(ViewIds.number_seek_bar_plus2);
        numberSeekBarPlus3 = rootView.findViewById(ViewIds.number_seek_bar_plus3);
        numberSeekBarPlus4 = rootView.findViewById(ViewIds.number_seek_bar_plus4);
        numberSeekBarPlus5 = rootView.findViewById(ViewIds.number_seek_bar_plus5);
        numberSeekBarPlus6 = rootView.findViewById(ViewIds.number_seek_bar_plus6);

        setupSeekBar(layoutSeekBar1, numberSeekBarPlus1);
        setupSeekBar(layoutSeekBar2, numberSeekBarPlus2);
        setupSeekBar(layoutSeekBar3, numberSeekBarPlus3);
        setupSeekBar(layoutSeekBar4, numberSeekBarPlus4);
        setupSeekBar(layoutSeekBar5, numberSeekBarPlus5);
        setupSeekBar(layoutSeekBar6, numberSeekBarPlus6);
    }

    @Override
    public LightSensorPresenter createPresenter() {
        // Builds the presenter with the device context from the arguments, which may be null when
        // the id is absent.
        return new LightSensorPresenterImpl(AppConfig.getOrCreateInstance(getContext()), getDeviceContext());
    }

    /**
     * The code says which load failed: 0 hides the config progress indicator, 1 stops the ambiance
     * spinner, and any other code changes no indicator. In all cases the message appears in a long
     * snackbar, but only when the fragment is active and has a view.
     */
    @Override
    public void showLightSensorError(String s, int i) {
        if (isActive && getView() != null) {
            if (i == 0) {
                setKeepScreenOn(false);
            } else if (i == 1) {
                updateRefreshAnimation(false);
            }

            Snackbar.make(getView(), s, Snackbar.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the checked preset's index and the number on that preset's own bar to the presenter,
     * for example preset3 with bar 3 at 70 gives (2, 70). It returns false in every case.
     */
    @Override
    public boolean onBackPressed() {
        int selectedPresetIndex = getPresetIndex(presetGroup.getCheckedId());
        int selectedBrightness = getSeekBarAt(selectedPresetIndex).getNumber();
        getPresenter().setBrightnessLevel(selectedPresetIndex, selectedBrightness);

        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutRes2.fragment_light_sensor_ambiance, container, false);
    }

    /**
     * Each resume reloads both the config and the current ambiance and restarts both indicators.
     * The help dialog is shown on the first run only, because AppConfig records that the guide was
     * shown.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (getPresenter() != null) {
            setKeepScreenOn(true);
            updateRefreshAnimation(true);

            getPresenter().loadLightSensorConfig();
            getPresenter().loadCurrentAmbiance();

            AppConfig appConfig = AppConfig.getOrCreateInstance(getContext());
            if (!appConfig.hasAmbianceGuideShown()) {
                showAmbianceDialog();
                appConfig.setAmbianceGuideShown();
            }
        }
    }

    /**
     * Seek bars are bound before the presets because the preset selection listener and
     * showLightSensorParameters use the layoutSeekBar fields.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        bindCurrentAmbiance(view);
        bindSeekBars(view);
        bindPresets(view);
    }
}
