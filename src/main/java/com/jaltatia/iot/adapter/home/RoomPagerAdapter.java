/*
 * Serves one room fragment per ViewPager page, with page titles read from a parallel list copied
 * at construction. getItemPosition returns POSITION_NONE, so each data change makes the pager
 * rebuild every page.
 */
package com.jaltatia.iot.adapter.home;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.jaltatia.iot.view.home.alldevice.RoomDevicesFragment;

import java.util.ArrayList;
import java.util.List;

public class RoomPagerAdapter extends FragmentStatePagerAdapter {
    private List<RoomDevicesFragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public RoomPagerAdapter(FragmentManager fm, List<RoomDevicesFragment> list, List<String> titleList) {
        super(fm);
        setItems(list, titleList);
    }

    private void setItems(List<RoomDevicesFragment> list, List<String> titleList) {
        fragments.clear();
        if (list != null && !list.isEmpty()) {
            fragments.addAll(list);
        }

        titles.clear();
        if (titleList != null && !titleList.isEmpty()) {
            titles.addAll(titleList);
        }
    }

    /**
     * Positions at or beyond getCount() return null instead of throwing.
     */
    @Override
    public RoomDevicesFragment getItem(int position) {
        if (position < getCount()) {
            return fragments.get(position);
        } else {
            return null;
        }
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * Reads titles by position, so the title list must be at least as long as the fragment list.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
