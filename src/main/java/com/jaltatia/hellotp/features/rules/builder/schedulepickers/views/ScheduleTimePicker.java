/*
 * Lets the user pick a schedule trigger on a three-page pager, where page 0 means sunrise, page 1
 * a clock time and page 2 sunset. onFinishInflate wires the arrows and builds the pager, whose
 * pages come from TimePagerAdapter. The left and right arrows step between pages and hide at
 * either end. A listener hears when the page or the chosen time changes, and when navigation is
 * blocked. The time is cached in a field, so a rebuild through setViewPagerId starts from the last
 * known time; building needs a FragmentActivity context.
 */
package com.jaltatia.hellotp.features.rules.builder.schedulepickers.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.jaltatia.hellotp.features.rules.builder.schedulepickers.TimePagerAdapter;
import com.jaltatia.smarthome.ScheduleTimePickerFragment;
import com.jaltatia.smarthome.model.TpTime;
import com.viewpagerindicator.CirclePageIndicator;

import app.resources4.ViewIds;

public class ScheduleTimePicker extends FrameLayout {

    ImageView rightArrow;
    ImageView leftArrow;
    ViewPager timePager;
    CirclePageIndicator indicator;
    TimePagerAdapter pagerAdapter;
    /**
     * Cached time, seeded in setupPager and refreshed by getTime and by setTimeType with TIME.
     */
    TpTime time;
    private ScheduleTimeListener listener;
    /**
     * Defaults to false, so arrow navigation off the time page stays blocked until
     * setTimeSelectable(true) is called.
     */
    private boolean timeSelectable;
    /**
     * Set only when the constructing context is a FragmentActivity; otherwise it stays null and
     * setupPager does nothing.
     */
    FragmentActivity activity;

    public interface ScheduleTimeListener {
        void onTimeSelected();
        void onSelectionBlocked();
    }

    public enum TimeEnum {
        SUNRISE,
        SUNSET,
        TIME
    }

    /**
     * Forwards time edits made inside the pager's pages to the outside listener as a selection.
     */
    private TimePagerAdapter.TimeChangeListener pagerSelectionListener = new TimePagerAdapter.TimeChangeListener() {
        @Override
        public void onTimeChanged() {
            if (listener != null) listener.onTimeSelected();
        }
    };

    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Hides the arrow that would lead past the first or last page; positions outside 0..2
            // leave both arrows as they are.
            switch(position){
                case 0:
                    leftArrow.setVisibility(INVISIBLE);
                    rightArrow.setVisibility(VISIBLE);
                    break;

                case 1:
                    leftArrow.setVisibility(VISIBLE);
                    rightArrow.setVisibility(VISIBLE);
                    break;

                case 2:
                    leftArrow.setVisibility(VISIBLE);
                    rightArrow.setVisibility(INVISIBLE);
                    break;
            }
            // Switching between sunrise, time and sunset counts as a new selection for the
            // listener.
            if (listener != null) {
                listener.onTimeSelected();
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // Re-applies arrow visibility from the current item whenever the scroll state changes,
            // using the same rules as onPageSelected.
            switch (timePager.getCurrentItem()){
                case 0:
                    leftArrow.setVisibility(INVISIBLE);
                    rightArrow.setVisibility(VISIBLE);
                    break;

                case 1:
                    leftArrow.setVisibility(VISIBLE);
                    rightArrow.setVisibility(VISIBLE);
                    break;

                case 2:
                    leftArrow.setVisibility(VISIBLE);
                    rightArrow.setVisibility(INVISIBLE);
                    break;

            }
        }
    };

    private OnClickListener leftClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!checkTimeSelection()) {
                return;
            }
            // Page 0 is the first page, so the left arrow stops there.
            if (timePager.getCurrentItem() > 0) {
                goToPage(timePager.getCurrentItem() - 1);
            }
        }
    };

    private OnClickListener rightClickListener = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (!checkTimeSelection()) {
                return;
            }
            // Page 2 is the last of the three pages.
            if (timePager.getCurrentItem() < 2) {
                goToPage(timePager.getCurrentItem() + 1);
            }
        }
    };

    /**
     * Returns false and tells the listener when times are not selectable and the pager shows page
     * 1, so the arrows cannot move off the time page. On pages 0 and 2 the arrows always work.
     */
    private boolean checkTimeSelection() {
        //check if new times not selectable
        if (!timeSelectable && timePager.getCurrentItem() == 1) {
            if (listener != null) {
                listener.onSelectionBlocked();
            }
            return false;
        }
        return true;
    }

    public ScheduleTimePicker(Context context) {
        super(context);
        captureActivity(context);
    }

    public ScheduleTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        captureActivity(context);
    }

    public ScheduleTimePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        captureActivity(context);
    }

    private void captureActivity(Context context) {
        if (context instanceof FragmentActivity) {
            activity = (FragmentActivity) context;
        }
    }

    private void setupPager() {
        if (activity == null) return;

        // An earlier time survives rebuilds; only a build with nothing cached starts from 720
        // minutes.
        if (time == null) {
            time = TpTime.fromMinutesForLocale(720L, activity);
        }

        pagerAdapter = new TimePagerAdapter(activity, time, "ScheduleTimePicker");

        timePager.setAdapter(pagerAdapter);
        // Without this removal, each rebuild would add another copy, and every page change would
        // then notify the listener once per copy.
        timePager.removeOnPageChangeListener(pageChangeListener);
        timePager.addOnPageChangeListener(pageChangeListener);
        pagerAdapter.setTimeChangeListener(pagerSelectionListener);
        // Bound after setAdapter, since the indicator reads its pages from the pager's adapter.
        indicator.setViewPager(timePager);
        // Every build opens on the time page.
        goToPage(1);
    }

    private void goToPage(int i) {
        // Jumps without the slide animation; the page-change listener still runs.
        timePager.setCurrentItem(i, false);
    }

    public void setTimeSelectable(boolean timeSelectable) {
        this.timeSelectable = timeSelectable;
    }

    public ScheduleTimePickerFragment getScheduleTimeFragment() {
        // Page 1 is the clock-time page; the cast relies on the adapter returning a
        // ScheduleTimePickerFragment there.
        return (ScheduleTimePickerFragment) pagerAdapter.getItem(1);
    }

    public TpTime getTime() {
        // Reads the time from the adapter and caches it, so a later rebuild reuses it.
        time = pagerAdapter.getTime();
        return time;
    }

    public TimeEnum getTimeType() {

        switch (timePager.getCurrentItem()) {
            case 0:
                return TimeEnum.SUNRISE;

            case 1:
                return TimeEnum.TIME;

            case 2:
                return TimeEnum.SUNSET;

        }
        // Any other page position falls back to TIME.
        return TimeEnum.TIME;
    }

    public void setTimeType(TimeEnum timeType, TpTime time) {
        // Only TIME applies the passed time. For sunrise and sunset it is ignored and the cache
        // keeps its old value, and a null time with TIME just shows the time page unchanged.
        switch (timeType) {
            case SUNRISE:
                goToPage(0);
                break;

            case SUNSET:
                goToPage(2);
                break;

            case TIME:
                goToPage(1);
                if (time != null) {
                    this.time = time;
                    pagerAdapter.updateTime(time);
                }
                break;

            default:
                goToPage(1);
        }
    }

    /**
     * Rebuilds the pager; setupPager removes the old page-change listener before adding it again.
     */
    public void setViewPagerId(int id) {
        // gives the pager a new id and rebuilds it
        timePager.setId(id);
        setupPager();
    }

    public void setListener(ScheduleTimeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rightArrow = (ImageView) findViewById(ViewIds.right_arrow);
        leftArrow = (ImageView) findViewById(ViewIds.left_arrow);
        timePager = (ViewPager) findViewById(ViewIds.time_pager);
        indicator = (CirclePageIndicator) findViewById(ViewIds.indicator);
        rightArrow.setOnClickListener(rightClickListener);
        leftArrow.setOnClickListener(leftClickListener);
        // Runs after the lookups because setupPager uses timePager and indicator.
        setupPager();
    }

}
