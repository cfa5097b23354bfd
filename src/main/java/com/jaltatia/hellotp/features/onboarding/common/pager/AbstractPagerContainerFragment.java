/*
 * Hosts a swipeable ViewPager of onboarding pages and routes navigation between the pages and the
 * hosting activity. onCreate reads the device type from the arguments, lets subclasses adjust
 * settings in initPageConfig, asks getPagerFactory for a factory and has that factory build the
 * adapter on the child fragment manager. onViewCreated then finds the pager and attaches that
 * adapter. Pages call back through the PagerListener methods: onPageAction jumps to an index and
 * may remember where it came from, onViewCreated2 steps forward, and onViewDetached steps back
 * using that remembered origin. Reaching either end hands control to containerListener, which the
 * owner supplies through registerCallbacks.
 */
package com.jaltatia.hellotp.features.onboarding.common.pager;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.onboarding.common.pager.adapter.AbstractPagerAdapter;
import com.jaltatia.hellotp.features.onboarding.common.pager.page.PagerStaticPageFragment;
import com.jaltatia.hellotp.features.onboarding.softap.OBChooseCorrectVersionFragment;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.util.AppLog;

import resources.LayoutIds;
import app.resources4.ViewIds;

import app.onboarding4.PagerCallbacks;
import app.onboarding4.PagerComponent;
import app.onboarding4.PagerFactory;
import app.onboarding4.PagerFactoryProvider;
import app.onboarding4.PagerListener;

import app.intmap.IntMap;

import app.activity.BackPressHandler;

import actions.ActionTarget;

import pages.PageSelectionListener;

/**
 * A fragment which acts as a container for other fragments, which will
 * be displayed as pages in a ViewPager. This fragment allows content to be swiped through using a
 * {@link ViewPager}.
 */
public abstract class AbstractPagerContainerFragment<T> extends TPFragment implements ViewPager.OnPageChangeListener, PagerListener, PagerFactoryProvider, BackPressHandler {

    public static String TAG = "AbstractPagerContainerFragment";

    /**
     * Receives the next, finish and retry signals; it stays null until registerCallbacks runs, so
     * the methods that signal through it check for null first.
     */
    protected PagerCallbacks containerListener;

    protected AddDeviceViewType deviceViewType;

    private ViewPager viewPager;

    private AbstractPagerAdapter pagerAdapter;

    /**
     * Maps a page index to the index it was jumped to from, so a backward step can return to that
     * origin instead of the page just before.
     */
    private IntMap pageHistory;

    protected PagerFactory pagerFactory;

    /**
     * Yields null when there are no arguments, when the EXTRA_ADD_DEVICE_TYPE key is absent or
     * when its value is empty; only a non-empty string reaches AddDeviceViewType.fromValue.
     */
    private AddDeviceViewType readAddDeviceType() {
        String type;
        if (getArguments() == null) {
            return null;
        }

        if (!getArguments().containsKey("EXTRA_ADD_DEVICE_TYPE")) {
            return null;
        }

        type = getArguments().getString("EXTRA_ADD_DEVICE_TYPE");

        if (TextUtils.isEmpty(type)) {
            return null;
        }

        return AddDeviceViewType.fromValue(type);
    }

    /**
     * Looks up the fragment the adapter registered for the visible position. A page that is not a
     * PageSelectionListener is logged and gives null, so callers must check the result.
     */
    private PageSelectionListener getCurrentPage() {
        try {
            int position = viewPager.getCurrentItem();
            return (PageSelectionListener) pagerAdapter.getRegisteredFragment(position);
        } catch (ClassCastException e) {
            AppLog.warn(TAG, AppLog.getStackTraceString(e));
        }
        return null;
    }

    /**
     * Counts entries on the parent fragment manager, not on the child manager that holds the
     * pages.
     */
    private boolean hasMultipleBackStackEntries() {
        int backStackSize = getFragmentManager().getBackStackEntryCount();
        return backStackSize > 1;
    }

    @Override
    public void onPageAction(ActionTarget target, View view) {
        int position = target.getPageIndex();
        int currentPosition = viewPager.getCurrentItem();
        // Only forward jumps that ask for history are stored. For example, a jump from page 1 to
        // page 4 stores 4 -> 1, so stepping back from 4 lands on 1 rather than 3.
        if (currentPosition < position && target.isRecordHistory()) {
            pageHistory.store(position, currentPosition);
        }
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public boolean onCustomAction(String action) {
        return false;
    }

    public void initPageConfig() {

    }

    @Override
    public void registerCallbacks(PagerCallbacks callbacks) {
        this.containerListener = callbacks;
    }

    /**
     * Returns 0 before onViewCreated has found the pager, unlike isFirstPage, which expects the
     * pager to exist.
     */
    protected int getCurrentPosition() {
        if (viewPager == null) {
            return 0;
        }
        return viewPager.getCurrentItem();
    }

    /**
     * Returns the resource ID to be used to inflate this fragment's view.
     * Override this method if you want to use a custom layout file for the fragment.
     *
     * @return resource ID.
     */
    public int getLayoutResId() {
        return LayoutIds.fragment_view_pager_container;
    }

    protected boolean isFirstPage() {
        return viewPager.getCurrentItem() <= 0;
    }

    /**
     * Reached when a backward step would go before page 0; the owner is told through onRetry.
     */
    public void notifyFinished() {
        if (containerListener != null) {
            containerListener.onRetry();
        }
    }

    public void setupViewPager() {
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
    }

    @Override
    public void onPageShown() {
        // Opens OBChooseCorrectVersionFragment for the current deviceViewType on the child
        // fragment manager, tagged with its TAG.
        OBChooseCorrectVersionFragment.Companion
                .newInstance(deviceViewType)
                .show(getChildFragmentManager(), OBChooseCorrectVersionFragment.TAG);
    }

    /**
     * Display page fragment.
     * @param fragment target page fragment.
     */
    protected void showPage(Fragment fragment, String tag) {
        // Does nothing unless the activity implements PagerCallbacks, because the activity is the
        // one told that the page was shown.
        if (getActivity() == null || !(getActivity() instanceof PagerCallbacks)) {
            return;
        }

        // Register container listener to fragment.
        if (fragment instanceof PagerComponent) {
            PagerComponent component = (PagerComponent) fragment;
            component.registerCallbacks(containerListener);
        } else if (fragment instanceof PagerStaticPageFragment) {
            PagerStaticPageFragment component = (PagerStaticPageFragment) fragment;
            component.setPagerListener(this);
        }

        ((PagerCallbacks) getActivity()).onFragmentShown(fragment, tag);
    }

    @Override
    public void onViewCreated2(View view) {
        // Steps one page forward. For example, with 5 pages at index 4 the next index is 5, which
        // equals the count, so onPageHidden passes the flow on through onNextClicked instead.
        int position = viewPager.getCurrentItem() + 1;
        if (position >= pagerAdapter.getCount()) {
            onPageHidden();
            return;
        }
        viewPager.setCurrentItem(position, false);
    }

    @Override
    public Object getData() {
        return null;
    }

    @Override
    public void onPageHidden() {
        if (containerListener != null) {
            containerListener.onNextClicked();
        }
    }

    @Override
    public boolean onBackPressed() {
        // On the first page, when the parent back stack holds more than one entry, the press is
        // reported as unhandled without consulting the page.
        if (isFirstPage() && hasMultipleBackStackEntries()) {
            return false;
        }

        // Otherwise the visible page may consume the press; if it does not, or cannot be resolved,
        // false is returned.
        BackPressHandler currentPage = getCurrentPage();
        if (currentPage != null && currentPage.onBackPressed()) {
            AppLog.debug(TAG, "onBackPressed handled by page");
            return true;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        deviceViewType = readAddDeviceType();

        // Subclasses hook in here, after deviceViewType is known and before the factory is chosen.
        initPageConfig();

        // Order matters: the device type feeds getPagerFactory, and createPagerAdapter
        // dereferences pagerFactory, so the factory must be set before the adapter is built.
        pagerFactory = getPagerFactory(deviceViewType);

        pageHistory = new IntMap();

        FragmentManager pagerFragmentManager = getChildFragmentManager();

        // Using the child fragment manager nests the page fragments inside this container.
        createPagerAdapter(getContext(), pagerFragmentManager, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Forwards the selection to the visible page; nothing happens if that page cannot be
        // resolved.
        PageSelectionListener fragment = getCurrentPage();
        if (fragment == null) {
            return;
        }

        fragment.onPageSelected(position);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter already exists from onCreate, so it can be attached as soon as the pager is
        // found.
        viewPager = (ViewPager) view.findViewById(ViewIds.view_pager);

        setupViewPager();
        viewPager.setFocusable(false);
    }

    @Override
    public void onViewDetached(View view) {
        // Steps back, by default to position - 1, or to the stored origin of a recorded jump. For
        // example, at page 0 with no entry, previous is -1, so the history is cleared and
        // notifyFinished tells the owner.
        int position = viewPager.getCurrentItem();
        int previous = position - 1;
        if (pageHistory.contains(position)) {
            previous = pageHistory.take(position);
        }
        if (previous < 0) {
            pageHistory.clear();
            notifyFinished();
            return;
        }
        viewPager.setCurrentItem(previous, false);
    }

    @Override
    public void onDataChanged(Object data) {

    }

    @Override
    public void onRefresh() {
        if (containerListener != null) {
            containerListener.onFinished();
        }
    }

    public AbstractPagerAdapter createPagerAdapter(Context context, FragmentManager fragmentManger, PagerListener listener) {
        // Keeps the factory's adapter in pagerAdapter, which setupViewPager later attaches;
        // pagerFactory must already be set when this runs.
        pagerAdapter = pagerFactory.createPagerAdapter(getContext(), fragmentManger, listener);
        return pagerAdapter;
    }
}
