/*
 * Maps each tab position to a newly built page fragment and to an icon. The length of TAB_ICONS
 * sets the tab count, so the icon array and the switch in getItem must stay in the same order.
 * Live pages are looked up through the superclass's getRegisteredFragment.
 */
package com.jaltatia.hellotp.features.apphome;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.features.activitycenter.ActivityCenterFragment;
import com.jaltatia.hellotp.features.cameralist.CameraListFragment;
import com.jaltatia.hellotp.features.device.devicelist.DeviceListFragment;
import com.jaltatia.hellotp.features.rules.rulelist.RuleListFragment;
import com.jaltatia.hellotp.features.scene.SceneFragment;
import com.jaltatia.hellotp.ui.adapter.SmartFragmentStatePagerAdapter;
import com.jaltatia.kasa_android.R;

/**
 * The home screen's pages in tab order, as HomeFragment titles and tracks them: devices, cameras,
 * scenes, smart actions and the activity center.
 */
public class HomePagerAdapter extends SmartFragmentStatePagerAdapter {

    /**
     * Index i is the icon of tab i. Adding an entry adds a tab, and getItem's default branch would
     * fill that tab with another activity center page.
     */
    private static final int[] TAB_ICONS = {
            R.drawable.main_home_tab_selector,
            R.drawable.ic_camera,
            R.drawable.ic_kasa_scene_default,
            R.drawable.main_smart_tab_selector,
            R.drawable.main_activitycenter_tab_selector
    };

    public HomePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return TAB_ICONS.length;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Positions 0 to 3 are matched explicitly; position 4 and any higher position fall to the
        // activity center.
        switch (position) {
            case 0:
                return DeviceListFragment.newInstance();
            case 1:
                return new CameraListFragment();
            case 2:
                // The scene page is given its own position, which here is always 2.
                return SceneFragment.newInstance(position);
            case 3:
                return RuleListFragment.newInstance();
            default:
                return ActivityCenterFragment.newInstance();
        }
    }

    /**
     * The live page of a tab, or null while the pager has not created it.
     */
    public Fragment getPageFragment(int tab) {
        return getRegisteredFragment(tab);
    }

    public int getTabIcon(int tab) {
        // A tab outside 0..4 throws ArrayIndexOutOfBoundsException.
        return TAB_ICONS[tab];
    }
}
