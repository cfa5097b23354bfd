/*
 * Supplies pager fragments from a PagerFactory. The page list is built once at construction and
 * its size gives the page count. Each fragment the factory creates for a position is handed the
 * shared listener and its own target before the pager receives it.
 */
package com.jaltatia.hellotp.features.onboarding.common.pager.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.ui.adapter.SmartFragmentStatePagerAdapter;
import com.jaltatia.hellotp.util.AppLog;

import java.util.List;

import app.onboarding4.PagerFactory;
import app.onboarding4.PagerListener;

import pages.FragmentTarget;
import pages.PageSelectionListener;

public abstract class AbstractPagerAdapter extends SmartFragmentStatePagerAdapter {

    private static final String TAG = "AbstractPagerAdapter";

    private List pages;

    private PagerFactory pageFactory;

    private PagerListener pageListener;

    public AbstractPagerAdapter(Context context, FragmentManager fm, PagerFactory pageFactory, PagerListener listener) {
        super(fm);
        this.pageFactory = pageFactory;
        this.pageListener = listener;

        this.pages = pageFactory.buildPages(context);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        try {
            FragmentTarget pageTarget = (FragmentTarget) pages.get(position);
            Fragment fragment = pageFactory.createFragment(position, pageTarget);

            // Every fragment the factory returns must implement PageSelectionListener so it can
            // receive its target.
            PageSelectionListener listener = (PageSelectionListener) fragment;
            listener.setPagerListener(pageListener);
            listener.setFragmentTarget(pageTarget);
            return fragment;
        } catch (IndexOutOfBoundsException | ClassCastException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
            return null;
        }
    }
}
