/*
 * Home screen fragment that hosts tab pages in a ViewPager bound to a TabLayout. It sets the
 * toolbar title for the current tab, logs an analytics event when a tab is selected, and forwards
 * selected and unselected notices to pages that implement AppHomeListener. selectedTab starts at
 * -1 and takes its first real value from the first page scroll or page selection; notifyTab
 * ignores calls while it is still -1. A page can be forced through the fragment arguments. While
 * resumed, the fragment is registered on EventBus so promotion events trigger a presenter refresh.
 */
package com.jaltatia.hellotp.features.apphome;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jaltatia.hellotp.activity.home.HomeActivityListener;
import com.jaltatia.hellotp.features.apphome.HomeContract.HomePresenter;
import com.jaltatia.hellotp.features.apphome.HomeContract.HomeView;
import com.jaltatia.hellotp.features.promotions.PromotionEvent;
import com.jaltatia.hellotp.features.scene.SceneRepository;
import com.jaltatia.hellotp.tpanalytics.AnalyticsEvent;
import com.jaltatia.hellotp.tpanalytics.AnalyticsTracker;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;
import com.jaltatia.hellotp.util.Logger2;
import com.jaltatia.kasa_android.R;
import com.jaltatia.smarthome.core.AppContext;

import app.promotion.KasaAppPromotionPrefs;

import de.greenrobot.event.EventBus;

public class HomeFragment extends AbstractMvpFragment implements HomeView {
    private static final String TAG = HomeFragment.class.getSimpleName();

    /**
     * Argument key: whether a page is forced depends on the key being present (containsKey), not
     * on its value.
     */
    private static final String SHOW_PARTICULAR_PAGE_KEY = HomeFragment.class.getSimpleName() + ".EXTRA_KEY_SHOW_PARTICULAR_PAGE";

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private HomePagerAdapter pagerAdapter;
    private TabTracker tabTracker;
    private HomeActivityListener activityListener;
    /**
     * Set once by isFirstCreate, so the presenter is started at most once per fragment instance,
     * even if the view is recreated without saved state.
     */
    private boolean initialized = false;

    // title of tab to show in parent activity toolbar
    private String tabTitle = "";

    // track currently selected tab
    private int selectedTab = -1;

    /**
     * The empty arguments mean hasRequestedPage is false, so no tab is forced.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The page stored here is selected in onViewCreated, every time the view is created.
     */
    public static HomeFragment newInstanceWithPage(int page) {
        Bundle args = new Bundle();
        args.putInt(SHOW_PARTICULAR_PAGE_KEY, page);
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public MvpPresenter createPresenter() {
        return createHomePresenter();
    }

    public HomePresenter createHomePresenter() {
        SceneRepository sceneManager = application.getSceneManager().getSceneRepository();
        KasaAppPromotionPrefs promotionBadgeStore = KasaAppPromotionPrefs.getInstance(getContext());
        // tabTracker is passed as it is; it is still null if this runs before onCreate.
        return new HomePresenterImpl(sceneManager, ((AppContext) application).getAppConfig(), tabTracker, promotionBadgeStore);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Attaching to a host that does not implement HomeActivityListener throws at once instead
        // of failing later in notifyListener.
        if (activity instanceof HomeActivityListener) {
            activityListener = (HomeActivityListener) activity;
        } else {
            throw new IllegalArgumentException("Activity must implement HomeActivityListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tabTracker = new TabTracker(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                  Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        tabLayout = (TabLayout) view.findViewById(R.id.sliding_tabs);

        pagerAdapter = new HomePagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Subclasses TabLayoutOnPageChangeListener; the super calls keep the tab strip in sync
        // with the pager.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);

                // Order matters: the old page is told it is unselected while selectedTab still
                // holds the old index, then the new index is stored, saved and notified. Example
                // swipe from 0 to 2: page 0 gets unselected, 2 is saved, page 2 gets selected and
                // the title becomes the scenes string. On the very first selection the unselected
                // call returns early, because selectedTab is still -1.
                notifyTab(selectedTab, TabNotification.UNSELECTED);
                selectedTab = position;
                tabTracker.saveSelectedTab(selectedTab);
                notifyTab(selectedTab, TabNotification.SELECTED);
                updateTitle(selectedTab);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                // Handles the initial page, for which no selection event may arrive: the first
                // scroll callback adopts its position; later scrolls change nothing here.
                if (selectedTab == -1) {
                    selectedTab = position;
                    notifyTab(selectedTab, TabNotification.SELECTED);
                    updateTitle(selectedTab);
                }
            }
        });

        tabLayout.setupWithViewPager(viewPager);

        setupTabIcons();
        // On a fresh fragment selectedTab is -1, so the title falls back to the generic home
        // string.
        updateTitle(selectedTab);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The presenter starts only when there is no saved state and this instance has not started
        // it before.
        if (isFirstCreate(savedInstanceState)) {
            ((HomePresenter) presenter).start();
        }

        if (hasRequestedPage()) {
            selectTab(getRequestedPage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registering and unregistering in onResume and onPause means onEventMainThread gets
        // PromotionEvents only while the fragment is resumed.
        EventBus.getDefault().register(this);
        ((HomePresenter) presenter).refreshPromotions();
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the anonymous page listener, which refers back to this fragment.
        viewPager.clearOnPageChangeListeners();
    }

    @Override
    public String getTabTitle() {
        return tabTitle;
    }

    @Override
    public void selectTab(int tabIndex) {
        // Does nothing, and saves nothing, before onCreateView has created the pager.
        if (viewPager != null) {
            tabTracker.saveSelectedTab(tabIndex);
            viewPager.setCurrentItem(tabIndex);
        }
    }

    public void setPage(int page) {
        // Writing the key makes hasRequestedPage true, so later view recreations select this page
        // again.
        if (getArguments() != null) {
            getArguments().putInt(SHOW_PARTICULAR_PAGE_KEY, page);
        }
        selectTab(page);
    }

    @Override
    public void notifyListener() {
        if (activityListener != null) {
            activityListener.onHomeUpdated();
        }
    }

    private enum TabNotification {
        SELECTED, UNSELECTED
    }

    private void notifyTab(int tab, TabNotification notification) {
        // The guard tests the selectedTab field, not the tab argument.
        if (selectedTab == -1) return;
        Logger2.debug(TAG, "notifyTab: " + tab + " " + notification);

        // The page may be null, or may not implement AppHomeListener; the cast failure is caught
        // and logged instead of crashing.
        Fragment fragment = pagerAdapter.getPageFragment(tab);
        try {
            AppHomeListener tabPage = (AppHomeListener) fragment;
            if (tabPage == null) {
                Logger2.warn(TAG, "tabPage is null");
            } else {
                switch (notification) {
                    case SELECTED:
                        // Analytics reads the selectedTab field, so it reports the newly stored
                        // index.
                        trackTabSelected();
                        tabPage.onPageSelected();
                        break;
                    case UNSELECTED:
                        tabPage.onPageUnselected();
                        break;
                }
            }

        } catch (ClassCastException e) {
            Logger2.warn(TAG, Log.getStackTraceString(e));
        }
    }

    private void trackTabSelected() {
        // Index 0 and any index outside 1 to 4 are reported as devices.
        String tabName = "devices";

        switch (selectedTab) {
            case 1:
                tabName = "cameras";
                break;

            case 2:
                tabName = "scenes";
                break;

            case 3:
                tabName = "smart_actions";
                break;

            case 4:
                tabName = "activity_center";
                break;
        }
        AnalyticsTracker.logEvent(AnalyticsEvent.builder().setName("home_screen_tab")
                .putString("name", tabName)
                .build());
    }

    private void updateTitle(int selectedTab) {
        AppCompatActivity actionBarActivity = ((AppCompatActivity) getActivity());
        // The title is left alone when detached or when there is no support action bar; tabTitle
        // then keeps its previous value for getTabTitle.
        if (actionBarActivity == null || actionBarActivity.getSupportActionBar() == null) {
            return;
        }

        // Index -1, and anything above 4, falls to the default home title.
        switch (selectedTab) {
            case 0:
                tabTitle = getString(R.string.text_home_devices);
                break;
            case 1:
                tabTitle = getString(R.string.ip_cameras);
                break;
            case 2:
                tabTitle = getString(R.string.text_scenes);
                break;
            case 3:
                tabTitle = getString(R.string.smart_action_title_text_plural);
                break;
            case 4:
                tabTitle = getString(R.string.text_cloud_stored_activity);
                break;
            default:
                tabTitle = getString(R.string.text_home);
                break;
        }

        actionBarActivity.getSupportActionBar().setTitle(tabTitle);
    }

    private boolean isFirstCreate(Bundle savedInstanceState) {
        if (savedInstanceState == null && !initialized) {
            initialized = true;
            return true;
        } else {
            return false;
        }
    }

    private void setupTabIcons() {
        // Icons are set after setupWithViewPager has created one tab per adapter page.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setIcon(pagerAdapter.getTabIcon(i));
        }
    }

    private boolean hasRequestedPage() {
        return getArguments() != null && getArguments().containsKey(SHOW_PARTICULAR_PAGE_KEY);
    }

    private int getRequestedPage() {
        return getArguments().getInt(SHOW_PARTICULAR_PAGE_KEY, 0);
    }

    /**
     * Following the EventBus naming convention, this is delivered on the main thread for each
     * posted PromotionEvent while registered.
     */
    public void onEventMainThread(PromotionEvent event) {
        ((HomePresenter) getPresenter()).refreshPromotions();
    }
}
