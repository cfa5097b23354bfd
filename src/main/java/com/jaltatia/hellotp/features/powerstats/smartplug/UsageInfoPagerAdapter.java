/*
 * Supplies the two pages of the smart plug usage pager, both built for the same device id passed
 * in at construction. Position 0 is an EnergyFragment, and every other position is a
 * RunTimeFragment.
 */
package com.jaltatia.hellotp.features.powerstats.smartplug;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.features.powerstats.smartextender.RunTimeFragment;
import com.jaltatia.hellotp.ui.adapter.SmartFragmentStatePagerAdapter;

public class UsageInfoPagerAdapter extends SmartFragmentStatePagerAdapter {

    private String deviceId;

    UsageInfoPagerAdapter(FragmentManager fragmentManager, String deviceId) {
        super(fragmentManager);
        this.deviceId = deviceId;
    }

    @Override
    public int getCount() {
        // Must stay in step with the cases in getItem and with the total of 2 hard-coded in
        // SmartPlugUsageActivity.
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return EnergyFragment.newInstance(deviceId);
            case 1:
            // Any position other than 0 falls through to the runtime page.
            default:
                return RunTimeFragment.newInstance(deviceId);
        }
    }
}
