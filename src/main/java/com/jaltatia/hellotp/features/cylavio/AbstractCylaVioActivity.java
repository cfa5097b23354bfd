package com.jaltatia.hellotp.features.cylavio;

import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import app.onboarding4.EmptyPagerListener;

import app.activity.BackPressHandler;
import app.activity.RequestCodeGenerator;

import app.tutorial.TutorialPager;

import pages.PageSelectionListener;

import kotlin.Unit;

import me.relex.circleindicator.CircleIndicator;

/**
 * Base activity for showing feature tutorial pages in a pager.
 */
public abstract class AbstractCylaVioActivity extends TPActivity {
    /**
     * Log tag for warnings and debug lines written by this activity.
     */
    private static final String tag = "AbstractCylaVioActivity";

    /**
     * Request code taken from the shared generator at class load, so it does not collide with
     * other codes drawn from the same generator.
     */
    public static final int featureFlag = RequestCodeGenerator.next();

    /**
     * Null until initPager runs, and stays null if the subclass has nothing to show; the page
     * listener checks for that.
     */
    TutorialPager pageProvider;

    private CircleIndicator pageIndicator;
    private View linkButton;

    private ViewPager viewPager;
    private CylaVioPagerAdapter pagerAdapter;
    /**
     * Kept in a field so the TalkBack scroll actions set up in onCreate can read it after
     * initPager has run. It stays 0 if there is no provider, and then scroll-forward never moves.
     */
    private int pageCount = 0; //pageCount for TalkBack

    private View.OnClickListener finishClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            finishWithResult();
        }
    };

    /**
     * Keeps the link button and the pages in step with the current position.
     */
    private ViewPager.OnPageChangeListener pageChangeListener =
            new ViewPager.OnPageChangeListener() {
                public void onPageScrollStateChanged(int state) {}

                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

                public void onPageSelected(int position) {
                    if (pageProvider != null) {
                        // The last page offers no link button, so the user leaves through that
                        // page's own flow.
                        if (pageProvider.isLastPage(position)) {
                            setLinkVisible(false);
                        } else {
                            setLinkVisible(true);
                        }

                        // Pages that do not implement PageSelectionListener are logged and
                        // skipped, so one odd page cannot break paging.
                        try {
                            PageSelectionListener listener =
                                    (PageSelectionListener) pagerAdapter.getRegisteredFragment(position);
                            if (listener != null) {
                                listener.onPageSelected(position);
                            }
                        } catch (ClassCastException ex) {
                            AppLog.warn(tag, AppLog.getStackTraceString(ex));
                        }
                    }
                }
            };

    /**
     * Handed to every page by the adapter. A page view that is created while the pager already
     * sits on the last position ends the tutorial with RESULT_OK.
     */
    private EmptyPagerListener lastPageListener = new EmptyPagerListener() {
        @Override
        public void onViewCreated2(View view) {
            int currentPage = viewPager.getCurrentItem();
            if (isLastPage(currentPage)) {
                finishWithResult();
            }
        }
    };

    /**
     * Check if the page with give position is the last one.
     *
     * @param position Position of the page
     * @return {@code true} if the page is the last one; otherwise {@code false}
     */
    private boolean isLastPage(int position) {
        // With 3 pages the last position is 2. With 0 pages this is -1, which no position matches.
        return position == pagerAdapter.getCount() - 1;
    }

    /**
     * Builds the TalkBack text from the pace-control hint and "page X of N", where X is the
     * 1-based current item. For example, item 0 of 4 reads as page 1 of 4.
     */
    private String getPageDescription(int pageCount) {
        String paceControl = getString(StringIds.talkback_pace_control);
        String pageIndicator = getString(StringIds.ada_desc_page_of, viewPager.getCurrentItem() + 1, pageCount);

        return AccessibilityUtilsKt.joinStrings(paceControl, pageIndicator);
    }

    /**
     * Returns null as the Unit result. The argument is the page count captured in
     * setupAccessibility, so with 4 pages the pager moves forward from items 0 and 1 only.
     */
    private Unit goToNextPage(int lastPageIndex) {
        int next = viewPager.getCurrentItem();
        if (next < lastPageIndex - 1) {
            viewPager.setCurrentItem(next + 1, true);
        }

        return null;
    }

    /**
     * Stops at item 0. Returns null as the Unit result.
     */
    private Unit goToPreviousPage() {
        int previous = viewPager.getCurrentItem();
        if (previous > 0) {
            viewPager.setCurrentItem(previous - 1, true);
        }

        return null;
    }

    /**
     * Replaces the delegate actions set in onCreate with ones bound to the page count known after
     * the adapter is attached. The count is captured once, so later changes to the adapter are not
     * seen.
     */
    private void setupAccessibility() {
        final AbstractCylaVioActivity self = this;

        int pageCount = 0;
        if (viewPager.getAdapter() != null) {
            pageCount = viewPager.getAdapter().getCount();
        }
        final int lastPageIndex = pageCount;

        AccessibilityUtilsKt.defaultDelegate(pageIndicator).description(() -> {
            return self.getPageDescription(lastPageIndex);
        }).withClassName(SeekBar.class.getName())
                .withScrollBackwardAction(() -> {
                    return self.goToPreviousPage();
                })
                .withScrollForwardAction(() -> {
                    return self.goToNextPage(lastPageIndex);
                });
    }

    /**
     * Determine if the tutorial link button is visible.
     */
    private void updateLinkVisibility() {
        // Asks the provider first, so a provider that treats position 0 as last hides the link
        // even when the adapter reports more pages.
        if (pageProvider != null
                && pageProvider.isLastPage(0)) {
            // the first page is already the last one
            setLinkVisible(false);
            return;
        }

        if (pagerAdapter.getCount() > 1) {
            // more than one page
            setLinkVisible(true);
        } else {
            // at most one page
            setLinkVisible(false);
        }
    }

    /**
     * Setup the page indicator widget.
     */
    private void setupIndicator() {
        // With fewer than two pages the indicator is hidden rather than attached.
        if (pagerAdapter.getCount() > 1) {
            pageIndicator.setViewPager(viewPager);
        } else {
            pageIndicator.setVisibility(View.GONE);
        }
        // Refreshed here so the onCreate scroll actions use the real page count.
        pageCount = pagerAdapter.getCount();
    }

    /**
     * Helper function to set link visible.
     *
     * @param isVisible {@code true} if it is visible; otherwise {@code false}.
     */
    private void setLinkVisible(boolean isVisible) {
        // Uses INVISIBLE, not GONE, so the layout does not shift when the link hides on the last
        // page.
        linkButton.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The single exit path. Subclasses override it to run work before the activity closes.
     */
    protected void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Get current tutorial page index.
     *
     * @return the current page index
     */
    protected int getCurrentPage() {
        return viewPager.getCurrentItem();
    }

    /**
     * Hook for children to get pages from.
     *
     * @return the page provider, or {@code null} if there is nothing to show
     */
    public abstract TutorialPager createFeatureProvider();

    protected int getLayoutId() {
        return LayoutRes2.activity_feature_tutorial;
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Without an adapter, handleBackPressForPage reports the press as unhandled, so back
        // closes the tutorial.
        int currentPage = viewPager.getCurrentItem();

        // The current page gets the back press first. The tutorial closes only when the page does
        // not consume it.
        boolean pageResponse = handleBackPressForPage(currentPage);
        if (pageResponse) {
            AppLog.debug(tag, "Page: " + currentPage + " is handling back press.");
        } else {
            finishWithResult();
        }
    }

    /**
     * Helper method for accessing the pager adapter.
     *
     * @param index Pager position of the desired fragment
     * @return True or false depending on if the back is being handled by the child.
     */
    protected boolean handleBackPressForPage(int index) {
        boolean pageResponse = false;
        // Positions outside the adapter range count as unhandled, so back then closes the
        // tutorial.
        if (pagerAdapter != null && index >= 0
                && index < pagerAdapter.getCount()) {
            pageResponse = handleFragmentBackPress(pagerAdapter.getRegisteredFragment(index));
        }

        return pageResponse;
    }

    /**
     * Check if it is the child fragment wants to handle the back button press.
     *
     * @param child Child fragment to receive back button behavior.
     * @return {@code true} if the child fragment wants to handle back button press; otherwise
     * {@code false}.
     */
    private boolean handleFragmentBackPress(Fragment child) {
        // Only fragments that implement BackPressHandler can consume the press. A null or other
        // fragment returns false.
        return child != null
                && child instanceof BackPressHandler
                && ((BackPressHandler) child).onBackPressed();
    }

    /**
     * Must run after onCreate has found the views. The indicator observer is registered before
     * setAdapter so it sees the first data set.
     */
    public void initPager() {
        pageProvider = createFeatureProvider();

        if (pageProvider == null) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        pagerAdapter = new CylaVioPagerAdapter(this, fragmentManager, pageProvider,
                lastPageListener);
        pagerAdapter.registerDataSetObserver(pageIndicator.getDataSetObserver());

        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(pageChangeListener);

        // Order matters: the page count is set in setupIndicator before the link and accessibility
        // steps read the adapter.
        setupIndicator();
        updateLinkVisibility();
        setupAccessibility();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DataBindingUtil.setContentView(this, getLayoutId());

        viewPager = findViewById(ViewIds.view_pager);
        // The pager takes no focus, so TalkBack moves through the indicator and the link instead.
        viewPager.setFocusable(false);
        pageIndicator = findViewById(ViewIds.page_indicator);
        linkButton = findViewById(ViewIds.button_link_text);
        linkButton.setOnClickListener(finishClickListener);

        AccessibilityUtilsKt.defaultDelegate(linkButton).asButton();

        pageIndicator.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);

        // Early scroll actions that use the pageCount field. They stay in place until
        // setupAccessibility replaces them.
        AccessibilityUtilsKt.defaultDelegate(pageIndicator).withClassName(SeekBar.class.getName())
                .withScrollBackwardAction(() -> {
                    int next = viewPager.getCurrentItem();
                    if (next > 0) {
                        viewPager.setCurrentItem(next - 1, true);
                    }
                    return null;
                })
                .withScrollForwardAction(() -> {
                    int next = viewPager.getCurrentItem();
                    // With pageCount 0, before initPager or with no provider, this never advances.
                    if (next < pageCount - 1) {
                        viewPager.setCurrentItem(next + 1, true);
                    }
                    return null;
                });
    }
}
