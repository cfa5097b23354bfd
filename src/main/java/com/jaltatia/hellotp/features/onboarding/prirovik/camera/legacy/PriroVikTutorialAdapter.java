/*
 * Feeds a ViewPager with tutorial pages built by a TutorialPager. The list of targets is fetched
 * once in the constructor, so the page count stays fixed for the adapter's life. getItem casts the
 * target at a position to FragmentTarget and asks the factory to build its fragment. A bad
 * position or a target of the wrong type is logged and yields null.
 */
package com.jaltatia.hellotp.features.onboarding.prirovik.camera.legacy;

import app.tutorial.TutorialPager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.ui.adapter.SmartFragmentStatePagerAdapter;
import com.jaltatia.hellotp.util.Logger2;

import java.util.List;

import pages.FragmentTarget;

public class PriroVikTutorialAdapter extends SmartFragmentStatePagerAdapter {
    private static final String logTag = PriroVikTutorialFragment.class.getSimpleName();

    private TutorialPager fragmentFactory;

    private List items;

    public PriroVikTutorialAdapter(Context context, FragmentManager fm,
                                               TutorialPager fragmentFactory) {
        super(fm);
        this.fragmentFactory = fragmentFactory;
        // Fetched once here. getCount and getItem both read this list, so later changes to the
        // factory's targets are not seen.
        this.items = fragmentFactory.getFragmentTargets(context);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Fragment getItem(int position) {
        try {
            FragmentTarget target = (FragmentTarget) items.get(position);
            return fragmentFactory.createFragment(position, target);
        } catch (IndexOutOfBoundsException | ClassCastException e) {
            Logger2.warn(logTag, Logger2.getStackTraceString(e));
            return null;
        }
    }
}
