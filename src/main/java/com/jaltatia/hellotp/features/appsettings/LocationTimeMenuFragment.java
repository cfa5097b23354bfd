/*
 * Shows the location-and-time settings menu with two tappable panels that hand navigation to the
 * hosting HomeActivity. On every resume the TimezonePresenter refreshes the location and loads the
 * time zone, and answers through showLastUpdated and showTimezone, which write into the inflated
 * rootView. The fragment depends on onAttach having stored the HomeActivity before any panel can
 * be clicked.
 */
package com.jaltatia.hellotp.features.appsettings;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.activity.HomeActivity;

import app.location.TimezonePresenter;
import app.location.LocationTimeView;
import app.location.TimezonePresenterImpl;

public class LocationTimeMenuFragment extends AbstractMvpFragment<LocationTimeView, TimezonePresenter> implements
        LocationTimeView {

    /**
     * Set in onAttach and used by both panel click listeners to open the next screen.
     */
    private HomeActivity homeListener;


    @Override
    public TimezonePresenter createPresenter() {
        return new TimezonePresenterImpl(app);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The host activity must be the HomeActivity; attaching to any other activity throws at
        // once.
        if (activity instanceof HomeActivity) {
            homeListener = (HomeActivity) activity;
        } else {
            throw new IllegalArgumentException(
                    "Activity must implement HomeActivityListener");
        }
    }

    @Override
    public String getTitle() {
        // Title text supplied to the fragment framework for this screen.
        return getString(StringIds.app_settings_location_and_time);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Listeners are attached right after inflation, so the panels work as soon as the view
        // exists.
        rootView = inflater.inflate(LayoutRes2.fragment_location_time_menu, container, false);
        setupClickListeners();

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both loads run on every resume, so returning from the location or time zone screen shows
        // fresh values.
        presenter.refreshLocation();
        presenter.loadTimezone();
    }

    @Override
    public void showTimezone(String timezoneName) {
        ((TextView) rootView.findViewById(ViewIds.time_zone_text)).setText(timezoneName);
    }

    @Override
    public void showLastUpdated(String timestamp) {
        ((TextView) rootView.findViewById(ViewIds.location_text)).setText(getString(StringIds.location_and_time_last_sync_time, "") + " " + timestamp);
    }

    private void setupClickListeners() {
        rootView.findViewById(ViewIds.location_panel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeListener.openAppsettingLocation();
            }
        });

        rootView.findViewById(ViewIds.time_zone_panel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                homeListener.onSetTimeZoneRequested();
            }
        });
        // Marks both panels as buttons for accessibility services, since they are plain clickable
        // views.
        AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(ViewIds.location_panel)).asButton();
        AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(ViewIds.time_zone_panel)).asButton();
    }
}
