/*
 * Supplies tutorial fragments to a ViewPager from a TutorialPager. The page targets are fetched
 * once in the constructor, the page count is the size of that list, and each fragment is built by
 * the provider when the pager asks for a position and is handed the shared PagerListener. If a
 * position is out of range or an element is not a FragmentTarget, the adapter logs a warning and
 * returns null.
 */
package com.jaltatia.hellotp.features.cylavio;

import app.tutorial.TutorialPager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.ui.adapter.SmartFragmentStatePagerAdapter;
import com.jaltatia.hellotp.util.AppLog;

import java.util.List;

import app.onboarding4.PagerListener;

import pages.PageSelectionListener;
import pages.FragmentTarget;

/**
 * Adapter class for accessing fragments in feature tutorial
 */
public class CylaVioPagerAdapter extends SmartFragmentStatePagerAdapter {
    private static final String TAG = "CylaVioPagerAdapter";

    private TutorialPager pager;
    private List pages;
    private PagerListener listener;

    /**
     * Constructor
     *
     * @param context  Context used to load the pages
     * @param fm       FragmentManager
     * @param pager    TutorialPager
     * @param listener listener handed to every created page
     */
    public CylaVioPagerAdapter(Context context, FragmentManager fm, TutorialPager pager, PagerListener listener) {
        super(fm);
        this.pager = pager;
        this.listener = listener;
        // Read once here, and getCount reports the size of this list from then on.
        this.pages = pager.getPages(context);
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment page = null;
        try {
            // The list is raw, so each element is cast; a bad position or an element of another
            // type goes to the catch below.
            FragmentTarget target = (FragmentTarget) pages.get(position);
            page = pager.createPage(position, target);
            ((PageSelectionListener) page).setPagerListener(listener);
        } catch (IndexOutOfBoundsException | ClassCastException ex) {
            AppLog.warn(TAG, AppLog.getStackTraceString(ex));
            // A failed lookup returns null rather than throwing, and the warning keeps the stack
            // trace.
            page = null;
        }

        return page;
    }
}
