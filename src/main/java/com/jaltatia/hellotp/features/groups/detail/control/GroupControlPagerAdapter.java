package com.jaltatia.hellotp.features.groups.detail.control;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.ui.adapter.SmartFragmentStatePagerAdapter;
import com.midetec.devicegroups.model.DeviceGroup;

import java.util.List;

/**
 * One page per control item of the group; each page gets the group from this adapter.
 */
public class GroupControlPagerAdapter extends SmartFragmentStatePagerAdapter {

    private final DeviceGroup group;
    private final List<GroupControlItem> items;

    public GroupControlPagerAdapter(FragmentManager fm, DeviceGroup group, List<GroupControlItem> items) {
        super(fm);
        this.group = group;
        this.items = items;
    }

    @Override
    public Fragment getItem(int position) {
        AbstractGroupControlFragment fragment = items.get(position).createFragment();
        fragment.setGroupProvider(new DeviceGroupProvider() {
            @Override
            public DeviceGroup getDeviceGroup() {
                return group;
            }
        });
        return fragment;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    /** The page's fragment while it is alive, else null. */
    public Fragment getFragment(int position) {
        return getRegisteredFragment(position);
    }

    /** The tab keeps its own view: no item has a custom one. */
    public View getTabView(int position) {
        return null;
    }
}
