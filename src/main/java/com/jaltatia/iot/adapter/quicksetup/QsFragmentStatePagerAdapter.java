/*
 * Serves pages from a list of fragments to a ViewPager; with no list set, it reports zero pages
 * and getItem returns null.
 */
package com.jaltatia.iot.adapter.quicksetup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class QsFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    /**
     * Null means the pager shows no pages.
     */
    private List<Fragment> fragments;

    protected QsFragmentStatePagerAdapter() {
        super(null);
    }

    @Override
    public int getCount() {
        if (fragments != null) {
            return fragments.size();
        }
        return 0;
    }

    @Override
    public Fragment getItem(int position) {
        if (fragments != null) {
            return fragments.get(position);
        }
        return null;
    }

}
