/*
 * Shows two swipeable usage pages for one smart plug, energy and runtime, with a dot indicator
 * below them. The device id passes from start through the Intent to the pager adapter, which
 * creates each page fragment. The dot indicator is also exposed to screen readers as a slider: it
 * announces the current page number and can move one page back or forward.
 */
package com.jaltatia.hellotp.features.powerstats.smartplug;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.SeekBar;

import androidx.viewpager.widget.ViewPager;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import java.util.Locale;

import kotlin.Unit;

import me.relex.circleindicator.CircleIndicator;

/**
 * Smart plug usage page with energy and runtime pages.
 */
public class SmartPlugUsageActivity extends TPActivity {

    private ViewPager viewPager;
    private CircleIndicator pageIndicator;
    private UsageInfoPagerAdapter pagerAdapter;

    private String deviceId;

    private void readDeviceId() {
        // Uses the literal key "EXTRA_KEY_DEVICE_ID", the same one start writes.
        if (getIntent() != null && getIntent().hasExtra("EXTRA_KEY_DEVICE_ID")) {
            deviceId = getIntent().getStringExtra("EXTRA_KEY_DEVICE_ID");
        }
    }

    /**
     * The current page is announced 1-based out of a fixed total of 2, which must match
     * UsageInfoPagerAdapter.getCount; for example, page index 1 reads as 2 of 2.
     */
    private String getPaceDescription() {
        return AccessibilityUtilsKt.joinStrings(getString(StringIds.talkback_pace_control), getString(StringIds.desc_switch_number,
                String.format(Locale.getDefault(), "%d", viewPager.getCurrentItem() + 1),
                String.format(Locale.getDefault(), "%d", 2)));
    }

    /**
     * Has a Unit return type so it can serve as the screen-reader scroll action; the value it
     * returns is null. It does nothing on the first page.
     */
    private Unit moveToPrevious() {
        int currentPage = viewPager.getCurrentItem();
        if (currentPage > 0) {
            viewPager.setCurrentItem(currentPage - 1, true);
        }
        return null;
    }

    private Unit moveToNext() {
        int currentPage = viewPager.getCurrentItem();
        // Index 1 is the last of the two pages, so this stops there.
        if (currentPage < 1) {
            viewPager.setCurrentItem(currentPage + 1, true);
        }
        return null;
    }

    public static void start(Activity activity, String deviceId) {
        Intent intent = new Intent(activity, SmartPlugUsageActivity.class);
        intent.putExtra("EXTRA_KEY_DEVICE_ID", deviceId);
        activity.startActivity(intent);
    }

    private void init() {
        // With no device id, the pager, indicator and accessibility delegate are never set up.
        if (deviceId == null) {
            return;
        }

        viewPager = (ViewPager) findViewById(ViewIds.view_pager);
        pageIndicator = (CircleIndicator) findViewById(ViewIds.page_indicator);
        pagerAdapter = new UsageInfoPagerAdapter(getSupportFragmentManager(), deviceId);
        // The observer lets the indicator redraw its dots when the adapter's data set changes.
        pagerAdapter.registerDataSetObserver(pageIndicator.getDataSetObserver());
        viewPager.setAdapter(pagerAdapter);
        pageIndicator.setViewPager(viewPager);
        // Reported as a SeekBar so screen readers offer scroll actions, which call moveToPrevious
        // and moveToNext.
        AccessibilityUtilsKt.defaultDelegate(pageIndicator).withClassName(SeekBar.class.getName())
                .description(() -> getPaceDescription())
                .withScrollBackwardAction(() -> moveToPrevious())
                .withScrollForwardAction(() -> moveToNext());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes2.activity_smart_plug_usage);
        readDeviceId();
        init();
    }
}
