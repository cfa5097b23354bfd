/*
 * A layout-inflated radio group for choosing the siren volume, high, medium or low, stored as an
 * AlertSoundVolume.Setting. After inflation, the rows are found, labelled and placed in a
 * SingleCheckGroup whose listener maps the checked id to a setter. Each setter checks its row and
 * records the setting. It notifies the VolumeChangeListener only when the value actually changes
 * and the change came from the user. A call to setSelectedSirenVolume therefore updates the
 * selection without triggering the listener.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.AlertSoundVolume;
import com.jaltatia.hellotp.ui.CheckableContainerLayout;
import com.jaltatia.hellotp.ui.SingleCheckGroup;
import com.jaltatia.hellotp.ui.OnSelectionChangedListener;

import app.resources4.ViewIds;
import app.resources4.StringIds;

import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

public class KCSirenVolumeChoiceView extends LinearLayout {

    private SingleCheckGroup controller;

    private CheckableContainerLayout highRadio;
    private ControlRow highHelper;

    private CheckableContainerLayout mediumRadio;
    private ControlRow mediumHelper;

    private CheckableContainerLayout lowRadio;
    private ControlRow lowHelper;

    /**
     * Null until a first selection. The null start means that whichever setting is chosen first
     * counts as a change.
     */
    private AlertSoundVolume.Setting selectedVolume;

    /**
     * Optional. When it is null, changes are only stored.
     */
    private VolumeChangeListener volumeListener;

    public KCSirenVolumeChoiceView(Context context) {
        super(context);
    }

    public KCSirenVolumeChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KCSirenVolumeChoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnSelectionChangedListener checkedListener = new OnSelectionChangedListener() {
        @Override
        public void onSelectionChanged(Checkable checkable, boolean isChecked) {
            handleSelection((CheckableContainerLayout)checkable, isChecked);
        }

        // The changed row itself is not used. The group's current checked id decides which setter
        // runs.
        public void handleSelection(CheckableContainerLayout checkableContainerLayout, boolean isChecked) {
            int checkedId = controller.getCheckedId();
            handleCheckedId(checkedId);
        }

    };

    private void setupOptions() {
        ControlRowModel highModel = new ControlRowModel.Builder()
                .setName(getResources().getString(StringIds.camera_kc200_setting_siren_high)).build();
        highHelper.bind(highModel);

        ControlRowModel mediumModel = new ControlRowModel.Builder()
                .setName(getResources().getString(StringIds.camera_kc200_setting_siren_medium)).build();
        mediumHelper.bind(mediumModel);

        ControlRowModel lowModel = new ControlRowModel.Builder()
                .setName(getResources().getString(StringIds.camera_kc200_setting_siren_low)).build();
        lowHelper.bind(lowModel);


        controller = new SingleCheckGroup(new View[]{highRadio, mediumRadio, lowRadio});
        controller.setListener(checkedListener);
    }

    /**
     * User-driven path: each setter gets setProgrammatically false, so a real change reaches the
     * listener. For example, with MEDIUM selected, tapping high calls setHighChecked(false), sets
     * HIGH and calls onVolumeChanged(HIGH). An unknown id is ignored.
     */
    private void handleCheckedId(int checkedId) {
        if (checkedId == ViewIds.radio_high) {
            setHighChecked(false);
        } else if (checkedId == ViewIds.radio_medium) {
            setMediumChecked(false);
        } else if (checkedId == ViewIds.radio_low) {
            setLowChecked(false);
        }
    }

    /**
     * The row is always checked, even when HIGH is already selected. The listener fires only on a
     * change from another value and only for user input.
     */
    private void setHighChecked(boolean setProgrammatically) {
        highRadio.setChecked(true);
        if (selectedVolume != AlertSoundVolume.Setting.HIGH) {
            selectedVolume = AlertSoundVolume.Setting.HIGH;
            if (volumeListener != null && !setProgrammatically) {
                volumeListener.onVolumeChanged(selectedVolume);
            }
        }
    }

    /**
     * Same rules as setHighChecked, for LOW: a repeat LOW, or a programmatic call, notifies no
     * one.
     */
    private void setLowChecked(boolean setProgrammatically) {
        lowRadio.setChecked(true);
        if (selectedVolume != AlertSoundVolume.Setting.LOW) {
            selectedVolume = AlertSoundVolume.Setting.LOW;
            if (volumeListener != null && !setProgrammatically) {
                volumeListener.onVolumeChanged(selectedVolume);
            }
        }
    }

    /**
     * Same rules as setHighChecked, for MEDIUM.
     */
    private void setMediumChecked(boolean setProgrammatically) {
        mediumRadio.setChecked(true);
        if (selectedVolume != AlertSoundVolume.Setting.MEDIUM) {
            selectedVolume = AlertSoundVolume.Setting.MEDIUM;
            if (volumeListener != null && !setProgrammatically) {
                volumeListener.onVolumeChanged(selectedVolume);
            }
        }
    }

    public AlertSoundVolume.Setting getSelectedSirenVolume() {
        return selectedVolume;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor, no rows are bound and no group exists, so the controller stays
        // null.
        if (isInEditMode()) {
            return;
        }
        highRadio = (CheckableContainerLayout) findViewById(ViewIds.radio_high);
        highHelper = new ControlRow(highRadio);
        mediumRadio = (CheckableContainerLayout) findViewById(ViewIds.radio_medium);
        mediumHelper = new ControlRow(mediumRadio);
        lowRadio = (CheckableContainerLayout) findViewById(ViewIds.radio_low);
        lowHelper = new ControlRow(lowRadio);

        setupOptions();
    }

    /**
     * Replaces any earlier listener. Passing null turns notifications off.
     */
    public void setOnVolumeChangedListener(VolumeChangeListener volumeChangeListener) {
        volumeListener = volumeChangeListener;
    }

    public interface VolumeChangeListener {
        void onVolumeChanged(AlertSoundVolume.Setting volume);
    }


    /**
     * Programmatic preset: each setter gets true, so loading a stored volume never calls
     * onVolumeChanged. It still records the value, so a later tap on the same row is not a change
     * either. Null and unmatched values are ignored.
     */
    public void setSelectedSirenVolume(AlertSoundVolume.Setting sirenVolume) {
        if (sirenVolume != null) {
            switch (sirenVolume) {
                case HIGH:
                    setHighChecked(true);
                    break;
                case MEDIUM:
                    setMediumChecked(true);
                    break;
                case LOW:
                    setLowChecked(true);
                    break;
                default:
                    break;
            }
        }
    }
}
