/*
 * Inflates the country rationale screen and attaches a click listener to its select-country
 * button; it keeps no state of its own.
 */
package com.jaltatia.hellotp.features.accountmanagement.createaccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jaltatia.hellotp.fragment.TPFragment;

import resources.LayoutIds;
import app.resources4.ViewIds;

public class CountryRationaleFragment extends TPFragment {

    /**
     * Tag taken from the class's simple name, usable when adding or finding this fragment.
     */
    public static final String TAG = CountryRationaleFragment.class.getSimpleName();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(LayoutIds.fragment_country_rationale, container, false);

        layout.findViewById(ViewIds.select_country_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });

        return layout;
    }
}
