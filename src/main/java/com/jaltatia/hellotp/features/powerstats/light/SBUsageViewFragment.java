/*
 * Shows one usage page: a title from its arguments, plus an energy figure and a time figure.
 * Values arrive through setEnergyValue and setTimeValue and are kept in fields, where -1 means no
 * value yet. They are redrawn at once only when inForeground is set, and onResume redraws both, so
 * values set earlier appear when the page resumes.
 */
package com.jaltatia.hellotp.features.powerstats.light;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.fragment.TPFragment;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Fragment used to display power usage of the day, week or month
 */
public class SBUsageViewFragment extends TPFragment {

    private TextView energyView;
    private TextView timeView;
    private TextView titleView;
    private double energyValue = -1;
    private double timeValue = -1;
    /**
     * An instance field, so callers read the key from the new fragment before putting the title
     * into its arguments.
     */
    public String titleArgKey = "SBUsageViewFragment.TAG_TITLE";

    /**
     * Posted to the view so the text is set on the UI thread. Any negative value, including the
     * initial -1, shows the not-available string.
     */
    private void updateEnergyView() {
        energyView.post(new Runnable() {
            @Override
            public void run() {
                energyView.setText(energyValue < 0 ? getString(StringIds.statistics_not_available) : formatValue(energyValue));
            }
        });
    }

    private void updateTimeView() {
        timeView.post(new Runnable() {
            @Override
            public void run() {
                timeView.setText(timeValue < 0 ? getString(StringIds.statistics_not_available) : formatValue(timeValue));
            }
        });
    }

    /**
     * Same rules as the parent fragment's formatNumber: 45.67 gives 45.7, 0.5 gives 0.50, and
     * 250.4 gives 250.
     */
    private String formatValue(double number) {
        NumberFormat formatter;
        if (number >= 100) {
            formatter = new DecimalFormat("000");
        } else if (number >= 10) {
            formatter = new DecimalFormat("0.0");
        } else {
            formatter = new DecimalFormat("0.00");
        }
        formatter.setRoundingMode(RoundingMode.HALF_DOWN);
        return formatter.format(number);
    }

    private void bindViews() {
        energyView = (TextView) rootView.findViewById(ViewIds.energy_data_view);
        timeView = (TextView) rootView.findViewById(ViewIds.time_data_view);
        titleView = (TextView) rootView.findViewById(ViewIds.title_text_view);

        // Must follow the lookups, because applyTitle writes into titleView. With no arguments or
        // no title key, the layout's own text stays.
        applyTitle(getArguments());
    }

    private void applyTitle(Bundle arguments) {
        if (arguments != null && arguments.containsKey(titleArgKey)) {
            titleView.setText(arguments.getString(titleArgKey));
        }
    }

    public void setEnergyValue(double value) {
        this.energyValue = value;
        if (inForeground) {
            updateEnergyView();
        }
    }

    public void setTimeValue(double value) {
        this.timeValue = value;
        if (inForeground) {
            updateTimeView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView is assigned first because bindViews finds the views through it.
        rootView = inflater.inflate(LayoutRes2.fragment_sb_usage_view, container, false);
        bindViews();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        updateEnergyView();
        updateTimeView();
    }
}
