/*
 * Feeds a ViewPager2 from a fixed list of fragments built by the caller: position is the list
 * index and the page count is the list size.
 */
package com.jaltatia.iot.view.ipcamera.setting.tapocaretrialintroduce;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

public class TapoCareTrialIntroduceVP2Adapter extends FragmentStateAdapter {

    private List TapoCareTrialIntroduces;

    public TapoCareTrialIntroduceVP2Adapter(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle,
                                                          List TapoCareTrialIntroduces) {
        super(fragmentManager, lifecycle);
        this.TapoCareTrialIntroduces = TapoCareTrialIntroduces;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Elements are cast to Fragment, so the list may hold only fragments; the existing
        // instance is returned rather than a new one.
        return (Fragment) this.TapoCareTrialIntroduces.get(position);
    }

    @Override
    public int getItemCount() {
        return TapoCareTrialIntroduces.size();
    }
}
