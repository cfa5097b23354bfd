/*
 * A layout-inflated radio group that lets the user pick one of three siren durations, longest,
 * long or short, and remembers the choice as a SirenDuration. onFinishInflate finds the three
 * rows, wraps each in a ControlRow and then builds the SingleCheckGroup over them. When a
 * selection changes, the group's checked id is mapped to the matching select method. The caller
 * reads the result with getSelectedSirenDuration or presets it with setSelectedSirenDuration.
 */
package com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.jaltatia.hellotp.features.devicesettings.camera.sirensettings.SirenDuration;
import com.jaltatia.hellotp.ui.CheckableContainerLayout;
import com.jaltatia.hellotp.ui.SingleCheckGroup;
import com.jaltatia.hellotp.ui.OnSelectionChangedListener;

import app.resources4.ViewIds;
import app.resources4.StringIds;

import app.timefield.ui.ControlRow;
import app.timefield.ui.ControlRowModel;

public class KCSirenDurationChoiceView extends LinearLayout {

    /**
     * Created only in setupOptions, so it stays null until inflation finishes.
     */
    private SingleCheckGroup controller;

    private CheckableContainerLayout longestRadio;
    private ControlRow longestHelper;

    private CheckableContainerLayout longRadio;
    private ControlRow longHelper;

    private CheckableContainerLayout shortRadio;
    private ControlRow shortHelper;


    /**
     * Null until the user picks a row or setSelectedSirenDuration gets a non-null value, so
     * callers of the getter must allow for null.
     */
    private SirenDuration selectedDuration;

    public KCSirenDurationChoiceView(Context context) {
        super(context);
    }

    public KCSirenDurationChoiceView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public KCSirenDurationChoiceView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private OnSelectionChangedListener checkedListener = new OnSelectionChangedListener() {
        @Override
        public void onSelectionChanged(Checkable checkable, boolean isChecked) {
            // The Checkable that changed is passed along, but the selection is read from the
            // group's checked id, not from it.
            handleSelection((CheckableContainerLayout)checkable, isChecked);
        }

        public void handleSelection(CheckableContainerLayout checkableContainerLayout, boolean isChecked) {
            int checkedId = controller.getCheckedId();
            handleCheckedId(checkedId);
        }
    };

    private void setupOptions() {
        ControlRowModel longestModel = new ControlRowModel.Builder()
                .setName(getResources().getString(StringIds.camera_cs200_setting_siren_5_minutes)).build();
        longestHelper.bind(longestModel);

        ControlRowModel longModel = new ControlRowModel.Builder()
                .setName(getResources().getString(StringIds.camera_kc200_setting_siren_2_minutes)).build();
        longHelper.bind(longModel);

        ControlRowModel shortModel = new ControlRowModel.Builder()
                .setName(getResources().getString(StringIds.camera_kc200_setting_siren_30_seconds)).build();
        shortHelper.bind(shortModel);


        // Runs after the rows are found in onFinishInflate. An earlier call would build the group
        // from null views.
        controller = new SingleCheckGroup(new View[]{longestRadio, longRadio, shortRadio});
        controller.setListener(checkedListener);
    }

    /**
     * An id that matches none of the three rows is ignored, and selectedDuration keeps its
     * previous value.
     */
    private void handleCheckedId(int checkedId) {
        if (checkedId == ViewIds.radio_longest) {
            selectLongest();
        } else if (checkedId == ViewIds.radio_long) {
            selectLong();
        } else if (checkedId == ViewIds.radio_short) {
            selectShort();
        }
    }

    private void selectLong() {
        longRadio.setChecked(true);
        selectedDuration = SirenDuration.LONG;
    }

    private void selectLongest() {
        longestRadio.setChecked(true);
        selectedDuration = SirenDuration.LONGEST;
    }

    private void selectShort() {
        shortRadio.setChecked(true);
        selectedDuration = SirenDuration.SHORT;
    }

    public SirenDuration getSelectedSirenDuration() {
        return selectedDuration;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // In the layout editor, the rows are not looked up and no group is created, so the view
        // only draws its inflated children.
        if (isInEditMode()) {
            return;
        }
        longestRadio = (CheckableContainerLayout) findViewById(ViewIds.radio_longest);
        longestHelper = new ControlRow(longestRadio);
        longRadio = (CheckableContainerLayout) findViewById(ViewIds.radio_long);
        longHelper = new ControlRow(longRadio);
        shortRadio = (CheckableContainerLayout) findViewById(ViewIds.radio_short);
        shortHelper = new ControlRow(shortRadio);

        setupOptions();
    }


    /**
     * Presets the selection from a stored duration. Null is ignored, and so is any enum value
     * other than these three cases.
     */
    public void setSelectedSirenDuration(SirenDuration sirenDurationUsed) {
        if (sirenDurationUsed != null) {
            switch (sirenDurationUsed) {
                case LONGEST:
                    selectLongest();
                    break;
                case LONG:
                    selectLong();
                    break;
                case SHORT:
                    selectShort();
                    break;
                default:
                    break;
            }
        }
    }
}
