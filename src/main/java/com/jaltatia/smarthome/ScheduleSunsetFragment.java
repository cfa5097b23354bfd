/*
 * Builds the sunset page of the schedule time picker in code: a vertical column, centred on the
 * page, with the sunset icon above its label.
 */
package com.jaltatia.smarthome;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.resources4.DrawableIds;
import app.resources4.StringIds;

/** Page of the schedule time picker for the sunset option: its icon and label. */
public class ScheduleSunsetFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // All views come from the inflater's context, and the page is returned without being added
        // to container.
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(inflater.getContext());
        icon.setImageResource(DrawableIds.ic_sunset);
        page.addView(icon);
        TextView label = new TextView(inflater.getContext());
        // The label is a string resource id, so the text follows the device language.
        label.setText(StringIds.event_sunset);
        label.setGravity(Gravity.CENTER);
        page.addView(label);
        return page;
    }
}
