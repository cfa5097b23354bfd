/*
 * Hosts PrivacySettingFragment in the container of a shared content-fragment layout, with a fixed
 * toolbar title and status bar color, unless SharedIntState returns 0, in which case no layout is
 * set.
 */
package com.jaltatia.iot.view.about;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.jaltatia.kasa_android.R;
import com.jaltatia.libbaseui.base.core.BaseActivity;
import com.jaltatia.libbaseui.base.core.SharedIntState;
import com.jaltatia.libbaseui.base.utils.StatusBarUtils;

public class PrivacySettingActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        int state = SharedIntState.getValue();
        if (state == 0) {
            return;
        }

        setContentView(R.layout.activity_with_content_fragment);
        setToolbarTitle(R.string.about_item_title_privacy_setting);

        StatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.common_colorPrimaryDark));

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace rather than add, so when onCreate runs again after recreation the restored
        // fragment is swapped out instead of a second one being stacked.
        ft.replace(com.midetec.R.id.container, new PrivacySettingFragment());
        // commitAllowingStateLoss does not throw if the activity state has already been saved,
        // though the commit may then be lost.
        ft.commitAllowingStateLoss();
    }
}
