package com.jaltatia.hellotp.ui.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * State pager adapter whose pages carry an id of their own, which a subclass gives from the item
 * at a position (by default the position itself).
 */
public abstract class UpdatableFragmentStatePagerAdapter extends FragmentStatePagerAdapter {

    public UpdatableFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public long getItemId(int position) {
        return position;
    }
}
