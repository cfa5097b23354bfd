package app.onboarding4;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.features.onboarding.common.pager.adapter.AbstractPagerAdapter;

import java.util.List;

import pages.FragmentTarget;

/**
 * Contract used to provide pager based functionality
 */
public interface PagerFactory {

    /**
     * Build the pages to show
     *
     * @return Pages to show
     */
    List buildPages(Context context);

    /**
     * Create the Fragment for the selected page
     *
     * @param id Page ID to create Fragment to display
     * @return Instance of a Fragment to display the content of this page
     */
    Fragment createFragment(int id, FragmentTarget vm);

    /**
     * Returns the fragment for a named modal, or null when the name is unknown.
     */
    Fragment createModalFragment(Context context, String modalName);

    /**
     * Returns the pages from the last buildPages call, so callers should call buildPages first.
     */
    List getPages();

    /**
     * Allows this factory to hint the framework about which adapter should be
     * used.
     *
     * @return Instance of an AbstractPagerAdapter
     */
    AbstractPagerAdapter createPagerAdapter(Context context, FragmentManager fm, PagerListener listener);
}
