/*
 * Feeds a fixed list of prebuilt fragments to a ViewPager2, one page per list entry.
 */
package com.jaltatia.iot.devicefeature.functionintroduce.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class FunctionIntroducePager2Adapter extends FragmentStateAdapter {

    private List fragments;

    public FunctionIntroducePager2Adapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Returns the stored instance rather than building a new one; position stays below
        // getItemCount, so an empty list yields no pages.
        return (Fragment) fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
