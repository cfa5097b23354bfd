/*
 * Adapts a list of PageTab entries for a fragment pager, where each entry supplies both the tab
 * title and the fragment for its position.
 */
package com.jaltatia.iot.view.group.detail;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.ui.adapter.SmartFragmentStatePagerAdapter;
import com.midetec.common.utils.Utils;

import java.util.List;

public class GroupControlPagerAdapter extends SmartFragmentStatePagerAdapter {

    private List<PageTab> pagerItems;

    public GroupControlPagerAdapter(FragmentManager fm, String groupId, List<PageTab> pagerItems) {
        super(fm);
        this.pagerItems = pagerItems;
    }

    public String titleAt(int index) {
        return pagerItems.get(index).getTitle();
    }

    @Override
    public int getCount() {
        // Returns 0 when Utils.isEmpty reports the list as empty, instead of asking the list for
        // its size.
        if (Utils.isEmpty(pagerItems)) {
            return 0;
        } else {
            return pagerItems.size();
        }
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // A position at or past the list size yields null rather than an exception.
        if (position < pagerItems.size()) {
            fragment = pagerItems.get(position).getFragment();
        }
        return fragment;
    }
}
