/*
 * Feeds the dialog's prebuilt page fragments to ViewPager2. createFragment returns the list
 * element at a position, and getItemCount reports the list's size. The list is kept by reference
 * from the constructor, and each element must be a Fragment or the cast fails.
 */
package com.jaltatia.iot.view.ipcamera.play.functionintroduce.singlefunctionintroduce;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class CameraSingleFunctionIntroducePager2Adapter extends FragmentStateAdapter {
    private List fragments;
    
    public CameraSingleFunctionIntroducePager2Adapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List fragments) {
        super(fragmentManager, lifecycle);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // ViewPager2 asks only for positions from 0 to getItemCount() - 1, so get stays within the
        // list.
        return (Fragment)fragments.get(position);
    }

    @Override
    public int getItemCount() {
        return fragments.size();
    }
}
