/*
 * Base for the paged setup guides: a fragment that holds a NonSwipeableViewPager, plus an inner
 * PagerAdapter base whose pages are the views themselves. onCreateView inflates the guide layout
 * and finds the pager, so subclasses that call super get viewPager from it. The page getter, the
 * page setter and handleBack all move that pager without animation; startFromEnd is only stored
 * here, and subclasses read it when they pick a start page.
 */
package com.jaltatia.hellotp.features.setup.ixvafen;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.ui.NonSwipeableViewPager;

import java.util.List;

public abstract class AbstractIxvaFenFragment extends TPFragment {
    protected boolean startFromEnd = false;
    protected NonSwipeableViewPager viewPager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Subclasses that call super get both the root view and viewPager set here;
        // IxvaFenFragment inflates its own root and finds the pager itself.
        this.rootView = inflater.inflate(LayoutRes2.fragment_install_guide, container, false);
        this.viewPager = (NonSwipeableViewPager) this.rootView.findViewById(ViewIds.install_guide_view);
        return this.rootView;
    }

    public int getCurrentPage() {
        return this.viewPager.getCurrentItem();
    }

    /**
     * Steps back one page and returns false on page 0 so the caller can handle back itself; for
     * example, page 2 goes to page 1 and returns true.
     */
    public boolean handleBack() {
        boolean handled = true;
        int currentItem = this.viewPager.getCurrentItem();
        if(currentItem > 0) {
            this.viewPager.setCurrentItem(currentItem - 1, false);
        }
        else {
            handled = false;
        }

        return handled;
    }

    public void setCurrentPage(int pageIndex) {
        // The null check lets callers set a page before onCreateView has found the pager;
        // getCurrentPage has no such guard.
        if(this.viewPager != null) {
            this.viewPager.setCurrentItem(pageIndex, false);
        }
    }

    public void setStartFromEnd(boolean startFromEnd) {
        this.startFromEnd = startFromEnd;
    }

    /**
     * Not static, so pages built by subclasses can reach the enclosing fragment's viewPager and
     * fields; getCount reads items.size(), so items must not be null.
     */
    public abstract class AbstractIxvaFenPagerAdapter<T> extends PagerAdapter  {
        protected Context context;
        protected List items;

        public AbstractIxvaFenPagerAdapter(Context context, List items) {
            this.context = context;
            this.items = items;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removal works by identity, so every instantiateItem must add and return the same
            // view, which isViewFromObject compares with ==.
            container.removeView((ViewGroup) object);
        }


        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }
    }
}
