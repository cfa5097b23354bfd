/*
 * Lists licenses in a vertical RecyclerView fed by LicenseListAdapter, with a fixed toolbar title
 * and the primary-dark status bar color.
 */
package com.jaltatia.iot.view.about;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltatia.iot.adapter.about.LicenseListAdapter;
import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.utils.StatusBarUtils;

public class LicensesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When SharedIntState returns 0, the activity is left with no layout or list.
        int state = SharedIntState.getValue();
        if (state == 0) {
            return;
        }

        setContentView(R.layout.activity_licenses);
        setToolbarTitle(R.string.about_item_title_license);
        RecyclerView list = findViewById(R.id.licenses_list);
        // A RecyclerView lays out nothing without a layout manager, so one is set before the
        // adapter.
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new LicenseListAdapter(this));
        StatusBarUtils.setStatusBarColor(LicensesActivity.this, ContextCompat.getColor(this, R.color.common_colorPrimaryDark));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}
