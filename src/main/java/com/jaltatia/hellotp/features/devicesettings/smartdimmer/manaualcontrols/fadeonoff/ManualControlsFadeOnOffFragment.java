/*
 * Edits either the fade-in or the fade-out time of the device's default manual action. The integer
 * mode argument decides which: 0 uses the fade-in field and any other value uses the fade-out
 * field, both for the field read and for the titles. The "instant" item stands for a time of 0,
 * and the "duration" item takes its time from a seek bar limited to 1..60. On resume it shows
 * progress and loads through ManualControlsPresenter, which calls back showManualAction or
 * showError. On back press it sends a ManualAction that has only the current mode's field set.
 */
package com.jaltatia.hellotp.features.devicesettings.smartdimmer.manaualcontrols.fadeonoff;

import app.core.AppController;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.snackbar.Snackbar;
import com.jaltatia.hellotp.ui.NumberSeekBarPlus;
import com.jaltatia.hellotp.ui.SingleCheckGroup;
import com.jaltatia.hellotp.ui.OnSelectionChangedListener;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.singlechoicelistitemview.ListItemViewWithCheckBox;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.smartplug.impl.model.ManualAction;

import app.activity.BackPressHandler;
import app.config.AppConfig;
import app.dialog2.ProgressHelper;
import resources.R;

import java.util.ArrayList;
import java.util.List;

public class ManualControlsFadeOnOffFragment extends AbstractMvpFragment<FadeOnOffView, FadeOnOffPresenter>
        implements FadeOnOffView, BackPressHandler {
    public static final String TAG =            ManualControlsFadeOnOffFragment.class.getSimpleName();
    /**
     * Evaluates to "ManualControlsFadeOnOffFragment_KEY_DEVICE_ID". This differs from the
     * brightness fragment's "EXTRA_DEVICE_ID", so the two fragments' argument bundles are not
     * interchangeable.
     */
    private static final String DEVICE_ID_KEY = ManualControlsFadeOnOffFragment.class.getSimpleName() + "_KEY_DEVICE_ID";

    private ListItemViewWithCheckBox instantItem;
    private ListItemViewWithCheckBox durationItem;
    private SingleCheckGroup choiceGroup;
    private NumberSeekBarPlus seekBar;
    private View seekBarLayout;

    private DeviceContext getDeviceContext() {
        if (getArguments() != null && getArguments().containsKey(DEVICE_ID_KEY)) {
            String deviceId = getArguments().getString(DEVICE_ID_KEY);
            return AppController.getInstance().getDeviceManager().getDeviceContext(deviceId);
        }
        return null;
    }

    /**
     * A missing mode defaults to 0, which gives fade-on behaviour everywhere the mode is read.
     */
    private int getFadeMode() {
        if (getArguments() != null && getArguments().containsKey("KEY_FADE_ON_OFF_MODE")) {
            return getArguments().getInt("KEY_FADE_ON_OFF_MODE");
        }

        return 0;
    }

    public static ManualControlsFadeOnOffFragment newInstance(
            final DeviceContext deviceContext, int fadeOnOffMode) {
        Bundle args = new Bundle();
        args.putString(DEVICE_ID_KEY, deviceContext.getDeviceId());
        args.putInt("KEY_FADE_ON_OFF_MODE", fadeOnOffMode);

        ManualControlsFadeOnOffFragment manualControlsFadeOnOffFragment = new ManualControlsFadeOnOffFragment();
        manualControlsFadeOnOffFragment.setArguments(args);

        return manualControlsFadeOnOffFragment;
    }

    @Override
    public FadeOnOffPresenter createPresenter() {
        return new ManualControlsPresenter(AppConfig.getOrCreateInstance(getContext()), getDeviceContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_manual_controls_fade_on_off, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        setupViews(view);
        setupTitles(view);
    }

    private void setupViews(View view) {
        List<View> itemViews = new ArrayList<>();

        instantItem = (ListItemViewWithCheckBox) view.findViewById(R.id.instant);
        instantItem.setItemTitle(getString(R.string.dimmer_settings_fade_on_off_instant));
        durationItem = (ListItemViewWithCheckBox) view.findViewById(R.id.by_second);
        durationItem.setItemTitle(getString(R.string.text_duration));

        itemViews.add(instantItem);
        itemViews.add(durationItem);

        seekBarLayout = view.findViewById(R.id.layout_seek_bar);
        seekBar = (NumberSeekBarPlus) view.findViewById(R.id.number_seek_bar_plus);
        seekBar.setActivated(true);
        seekBar.setShowNumber(true);
        seekBar.setMyPadding(0, 14, 0, 0);
        // Because the bar's minimum is 1, a time of 0 can only be expressed by checking the
        // instant item.
        seekBar.setMinValue(1);
        seekBar.setMaxValue(60);
        seekBar.setNumber(2);
        seekBar.setDisplayMode(1);

        choiceGroup = new SingleCheckGroup(itemViews.toArray(new View[0]));
        choiceGroup.setListener(new OnSelectionChangedListener() {
            @Override
            public void onSelectionChanged(Checkable changedView, boolean checked) {
                if (durationItem.isChecked()) {
                    seekBarLayout.setVisibility(View.VISIBLE);
                } else {
                    seekBarLayout.setVisibility(View.GONE);
                }
            }
        });
    }

    private void setupTitles(View view) {
        TextView title = (TextView) view.findViewById(R.id.text_title);
        TextView description = (TextView) view.findViewById(R.id.fade_settings_description);

        // Mode 0 shows the fade-on title and description; every other mode value shows the
        // fade-off pair.
        if (getFadeMode() == 0) {
            title.setText(R.string.fade_on);
            description.setText(R.string.manual_action_fade_on_subtitle);
        } else {
            title.setText(R.string.fade_off);
            description.setText(R.string.manual_action_fade_off_subtitle);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getPresenter() != null) {
            setLoading(true);
            getPresenter().loadDefaultAction();
        }
    }

    @Override
    public void showManualAction(ManualAction manualAction) {
        setLoading(false);
        // Clearing both items first lets showFadeTime check exactly one of them.
        choiceGroup.uncheckAll();
        if (getFadeMode() == 0) {
            // Unlike the brightness fragment, a null time does not return early. It is treated as
            // 0, so the instant item is checked.
            int value = manualAction.getOnFadeInTime() != null ? manualAction.getOnFadeInTime() : 0;
            showFadeTime(value);
        } else {
            int value = manualAction.getOnFadeOutTime() != null ? manualAction.getOnFadeOutTime() : 0;
            showFadeTime(value);
        }
    }

    @Override
    public void showError(String error) {
        if (isActive && getView() != null) {
            setLoading(false);
            Snackbar.make(getView(), error, Snackbar.LENGTH_LONG).show();
        }
    }

    @Override
    public boolean onBackPressed() {
        // A time is sent only when one item is checked: instant sends 0, and duration sends the
        // seek bar number from 1 to 60. These round-trip through showFadeTime: 0 comes back as
        // instant, and for example 5 comes back as duration 5.
        if (getPresenter() != null && (instantItem.isChecked() || durationItem.isChecked())) {
            int duration;
            if (instantItem.isChecked()) {
                duration = 0;
            } else {
                duration = seekBar.getNumber();
            }

            ManualAction manualAction = new ManualAction();
            // The ManualAction is new, so the field for the other mode stays unset.
            if (getFadeMode() == 0) {
                manualAction.setOnFadeInTime(duration);
            } else {
                manualAction.setOnFadeOutTime(duration);
            }
            getPresenter().setDefaultAction(manualAction);
        }

        // The back press is never consumed, and saving continues after navigation proceeds.
        return false;
    }

    /**
     * Any value of 0 or below, including a negative one, is shown as instant. Only a positive
     * value checks the duration item and moves the seek bar.
     */
    private void showFadeTime(int sec) {
        if (sec > 0) {
            durationItem.setChecked(true);
            seekBarLayout.setVisibility(View.VISIBLE);
            seekBar.setNumber(sec);
        } else {
            seekBarLayout.setVisibility(View.GONE);
            instantItem.setChecked(true);
        }
    }

    private void setLoading(boolean isLoading) {
        // Both calls use ProgressHelper.TAG, so they control one shared indicator, and they do
        // nothing while the fragment is inactive or detached.
        if (isActive && getActivity() != null) {
            if (isLoading) {
                ProgressHelper.showProgress((AppCompatActivity) getActivity(), ProgressHelper.TAG);
            } else {
                ProgressHelper.hideMessage((AppCompatActivity) getActivity(), ProgressHelper.TAG);
            }
        }
    }
}
