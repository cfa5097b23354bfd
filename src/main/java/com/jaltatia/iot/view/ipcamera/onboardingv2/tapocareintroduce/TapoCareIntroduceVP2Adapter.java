/*
 * ViewPager2 adapter that serves a caller-built fragment list, so page count and order come from
 * that list. createFragment returns the stored instance at each position rather than constructing
 * a new one.
 */
package com.jaltatia.iot.view.ipcamera.onboardingv2.tapocareintroduce;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class TapoCareIntroduceVP2Adapter extends FragmentStateAdapter {

    private List fragments;

    public TapoCareIntroduceVP2Adapter(@NonNull FragmentManager fragmentManager,
                                       @NonNull Lifecycle lifecycle, List fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int i) {
        // The cast is needed because the list field is raw.
        return (Fragment) fragments.get(i);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
