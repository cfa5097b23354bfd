/*
 * Supplies default pager pieces for PagerFactory implementations: each page becomes a
 * PagerStaticPageFragment built from its FragmentTarget, the adapter is a DefaultPagerAdapter that
 * receives this factory, and there are no modals unless a subclass overrides createModalFragment.
 */
package app.onboarding4;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.jaltatia.hellotp.features.onboarding.common.pager.adapter.AbstractPagerAdapter;
import com.jaltatia.hellotp.features.onboarding.common.pager.adapter.DefaultPagerAdapter;
import com.jaltatia.hellotp.features.onboarding.common.pager.page.PagerStaticPageFragment;

import pages.FragmentTarget;

/**
 * Factory for generating pages
 */
public abstract class BasePagerFactory implements PagerFactory {

    /**
     * Create a new pager Fragment
     *
     * @return Instance of {@link PagerStaticPageFragment}
     */
    @Override
    public Fragment createFragment(int id, FragmentTarget vm) {
        // The id argument is ignored; only the target decides the fragment's content.
        return PagerStaticPageFragment.newInstance(vm);
    }

    @Override
    public AbstractPagerAdapter createPagerAdapter(Context context, FragmentManager fm, PagerListener listener) {
        return new DefaultPagerAdapter(context, fm, this, listener);
    }

    @Override
    public Fragment createModalFragment(Context context, String modalName) {
        return null;
    }
}
