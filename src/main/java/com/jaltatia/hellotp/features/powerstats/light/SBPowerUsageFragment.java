/*
 * Shows a device's power usage as a three-page pager of today's value and the 7-day and 30-day
 * averages, along with today and average figures and a savings message. onResume asks the
 * UsagePresenter to load usage, and the presenter answers through the UsageView methods. Those
 * methods route energy and runtime summaries into the pager's child fragments, and write savings
 * and errors to text views or a toast. The device ID flows from the fragment arguments into
 * deviceId and from there into the presenter.
 */
package com.jaltatia.hellotp.features.powerstats.light;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.accessibility.AccessibilitySettings;
import app.config.AppConfig;
import app.energy.usage.UsagePresenter;
import app.energy.usage.UsagePresenterImpl;
import app.energy.usage.UsageView;
import app.powerstats.StatsSummary;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.hellotp.util.ScreenUtils;
import com.viewpagerindicator.CirclePageIndicator;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

/**
 * Fragment to display Power Usage
 */
public class SBPowerUsageFragment extends AbstractMvpFragment<UsageView, UsagePresenter> implements UsageView {

    private ViewPager timePager;

    String deviceId;

    private UsagePagerAdapter pagerAdapter;

    /**
     * Leaves deviceId null when there are no arguments or the key is absent.
     */
    private void loadDeviceId() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            deviceId = arguments.getString("EXTRA_KEY_DEVICE_ID");
        }
    }

    /**
     * Picks the pattern by size so figures show about three significant digits: 123.456 gives 123,
     * 12.345 gives 12.3, and 1.2345 gives 1.23. HALF_DOWN sends exact ties down, so 2.125 gives
     * 2.12. A value just under a threshold can round across it, so 9.999 gives 10.00.
     */
    private String formatNumber(double number) {
        NumberFormat formatter;
        if (number >= 100) {
            formatter = new DecimalFormat("000");
        } else if (number >= 10) {
            formatter = new DecimalFormat("0.0");
        } else {
            formatter = new DecimalFormat("0.00");
        }
        formatter.setRoundingMode(RoundingMode.HALF_DOWN);
        return formatter.format(number);
    }

    private void setupViews(View view) {
        timePager = (ViewPager) view.findViewById(ViewIds.time_pager);

        pagerAdapter = new UsagePagerAdapter(getChildFragmentManager());
        timePager.setAdapter(pagerAdapter);

        CirclePageIndicator pagerIndicator = (CirclePageIndicator) view.findViewById(ViewIds.indicator);
        pagerIndicator.setViewPager(timePager);

        // createPresenter passes deviceId as it stands when it is called, and deviceId is null
        // until this line has run.
        loadDeviceId();

        setupToolbar();
    }

    public static SBPowerUsageFragment newInstance(String deviceId) {
        Bundle bundle = new Bundle();
        bundle.putString("EXTRA_KEY_DEVICE_ID", deviceId);

        SBPowerUsageFragment fragment = new SBPowerUsageFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    /**
     * The toolbar may be missing from the layout. When it is present, a tap anywhere on it and a
     * tap on the navigation icon both go back.
     */
    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) rootView.findViewById(ViewIds.toolbar);
        if (toolbar != null) {
            toolbar.setNavigationIcon(DrawableIds.icon_back);
            toolbar.setTitle(StringIds.usage_title);
            View.OnClickListener backListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().onBackPressed();
                }
            };
            toolbar.setOnClickListener(backListener);
            toolbar.setNavigationOnClickListener(backListener);
        }
    }

    /**
     * Deferred through post on the pager. The height is 150dp plus 50dp per unit of text scale
     * above 1, so a scale of 1.3 gives 165dp. At a scale of 1 or less, the layout's own height is
     * kept.
     */
    private void adjustPagerHeight() {
        timePager.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams params = timePager.getLayoutParams();
                // Enlarge the pager height when the text is scaled up
                if (AccessibilitySettings.INSTANCE.getTextScale() > 1) {
                    params.height = (int) ScreenUtils.dpToPxSystem(150f + 50f * (AccessibilitySettings.INSTANCE.getTextScale() - 1));
                    timePager.setLayoutParams(params);
                }
            }
        });
    }

    @Override
    public void showRuntimeUsage(StatsSummary statsSummary) {
        // Runtime figures go to each page's time field, and energy figures in showEnergyUsage go
        // to its energy field. In both cases the pages receive today's value, the 7-day average
        // and the 30-day average, in page order.
        pagerAdapter.showRuntime(statsSummary);
    }

    @Override
    public UsagePresenter createPresenter() {
        // Built from the app config, the app manager and deviceId; see loadDeviceId for when
        // deviceId gets its value.
        return new UsagePresenterImpl(AppConfig.getInstanceFromApp(app), app.getAppManager(), deviceId);
    }

    @Override
    public void showEnergyUsage(StatsSummary statsSummary) {
        pagerAdapter.showUsage(statsSummary);
    }

    @Override
    public void showSavings(final Integer savingPercent, final double previousDay, final double avg) {
        final TextView todayView = (TextView) rootView.findViewById(ViewIds.today_data_view);
        final TextView avgView = (TextView) rootView.findViewById(ViewIds.predict_data_view);
        final TextView savingView = (TextView) rootView.findViewById(ViewIds.saving_text_view);
        // Posted to todayView so the text changes run on the UI thread. A negative previousDay or
        // avg shows the not-available string instead of a number: -1 shows that text, while 0.5
        // shows 0.50.
        todayView.post(new Runnable() {
            @Override
            public void run() {

                String previousDayText = (previousDay < 0) ?
                        getString(StringIds.statistics_not_available) :
                        formatNumber(previousDay);
                todayView.setText(previousDayText);
                String avgDayText = (avg < 0) ?
                        getString(StringIds.statistics_not_available) :
                        formatNumber(avg);
                avgView.setText(avgDayText);

                // The savings message carries a %lu placeholder that is replaced with the percent
                // as plain text.
                savingView.setText(getResources().getString(
                        StringIds.usage_energy_savings_message2).replace("%lu", String.valueOf(savingPercent)));

            }
        });
    }

    @Override
    public void showError(final String errorMsg) {
        // Posting to the main looper lets the presenter report errors from any thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutRes2.fragment_sb_power_usage, container, false);
        // rootView must be set before setupViews, because setupToolbar and the show methods find
        // their views through it.
        rootView = view;
        setupViews(view);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so the figures refresh each time the fragment comes back to the
        // front.
        getPresenter().loadUsage();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adjustPagerHeight();
    }

    /**
     * Caches one SBUsageViewFragment per page so that presenter results can be pushed into them.
     * The getters create each page lazily with a title argument, and instantiateItem replaces the
     * cache with the fragment the pager actually uses, including one the fragment manager
     * restored. This way updates reach the fragments on screen.
     */
    private class UsagePagerAdapter extends FragmentStatePagerAdapter {

        private SBUsageViewFragment todayFragment;
        private SBUsageViewFragment weekFragment;
        private SBUsageViewFragment monthFragment;

        public UsagePagerAdapter(FragmentManager fm) {
            super(fm);
        }

        public SBUsageViewFragment getTodayFragment() {
            if (todayFragment == null) {
                todayFragment = new SBUsageViewFragment();
                Bundle args = new Bundle();
                args.putString(todayFragment.titleArgKey, getString(StringIds.usage_todays_usage_uppercase));
                todayFragment.setArguments(args);
            }
            return todayFragment;
        }

        public SBUsageViewFragment getWeekFragment() {
            if (weekFragment == null) {
                weekFragment = new SBUsageViewFragment();
                Bundle args = new Bundle();
                args.putString(weekFragment.titleArgKey, getString(StringIds.statistics_ave_in_past_7_days_uppercase));
                weekFragment.setArguments(args);
            }
            return weekFragment;
        }

        public SBUsageViewFragment getMonthFragment() {
            if (monthFragment == null) {
                monthFragment = new SBUsageViewFragment();
                Bundle args = new Bundle();
                args.putString(monthFragment.titleArgKey, getString(StringIds.statistics_ave_in__past_30_days_uppercase));
                monthFragment.setArguments(args);
            }
            return monthFragment;
        }

        /**
         * Goes through the getters, so a page not yet instantiated is created here and keeps the
         * value until its view shows it.
         */
        public void showUsage(StatsSummary statsSummary) {
            getTodayFragment().setEnergyValue(statsSummary.getTodayValue());
            getWeekFragment().setEnergyValue(statsSummary.getAvg7Days());
            getMonthFragment().setEnergyValue(statsSummary.getAvg30Days());
        }

        public void showRuntime(StatsSummary statsSummary) {
            getTodayFragment().setTimeValue(statsSummary.getTodayValue());
            getWeekFragment().setTimeValue(statsSummary.getAvg7Days());
            getMonthFragment().setTimeValue(statsSummary.getAvg30Days());
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            SBUsageViewFragment fragment = (SBUsageViewFragment) super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    todayFragment = fragment;
                    break;
                case 1:
                    weekFragment = fragment;
                    break;
                case 2:
                    monthFragment = fragment;
                    break;
                default:
                    break;
            }
            return fragment;
        }

        /**
         * Fixed at three pages, so getItem is asked only for positions 0 to 2 and its null branch
         * lies outside them.
         */
        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return getTodayFragment();
                case 1:
                    return getWeekFragment();
                case 2:
                    return getMonthFragment();
                default:
                    return null;
            }
        }
    }
}
