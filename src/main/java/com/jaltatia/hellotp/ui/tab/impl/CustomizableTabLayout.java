/*
 * Keeps a list of Tab objects and a strip of TabViews in step. Adding a tab gives it its index as
 * its position and a weighted view in the strip. Selecting a tab runs through selectTab(Tab),
 * which fires unselect, marks the views, moves the indicator and then fires select.
 * setupWithViewPager links tabs and pages both ways and, when asked, rebuilds the tabs from the
 * pager adapter whenever its data changes. The strip draws the indicator itself, and subclasses
 * can supply their own strip through createTabStrip or change its drawing through drawIndicator.
 */
package com.jaltatia.hellotp.ui.tab.impl;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import android.graphics.drawable.Drawable;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/** Horizontal row of tabs with a sliding selection indicator whose strip subclasses can replace. */
public class CustomizableTabLayout extends HorizontalScrollView {

    /**
     * Length in milliseconds of the indicator's slide between tabs.
     */
    private static final int ANIMATION_DURATION = 300;

    /**
     * Tabs in display order. Each tab's position equals its index here and its view's index in
     * tabStrip, as long as tabs are only appended or all removed.
     */
    private final ArrayList<Tab> tabs = new ArrayList<>();
    private final List<OnTabSelectedListener> selectedListeners = new ArrayList<>();
    private final SlidingTabStrip tabStrip;
    private Tab selectedTab;
    private ColorStateList tabTextColors;
    /**
     * Text size in pixels, already converted from sp, so TabView applies it with COMPLEX_UNIT_PX.
     */
    protected float tabTextSize;
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;
    private DataSetObserver pagerAdapterObserver;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnTabSelectedListener pagerTabListener;

    public CustomizableTabLayout(Context context) {
        this(context, null);
    }

    public CustomizableTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomizableTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        // 14 sp in pixels: at a scaled density of 2 this is 28 px.
        tabTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14,
                getResources().getDisplayMetrics());
        // Default colors are taken from a throwaway TextView, so tabs match the theme's plain text
        // until setTabTextColors is called.
        tabTextColors = new TextView(context).getTextColors();
        tabStrip = createTabStrip(context, attrs, defStyleAttr);
        super.addView(tabStrip, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Hook for subclasses to return their own strip. It is called from the constructor, before a
     * subclass's field initializers run, so an override must work only from its arguments.
     */
    public SlidingTabStrip createTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        return new SlidingTabStrip(context);
    }

    public Tab newTab() {
        return new Tab(this);
    }

    /**
     * The first tab added to an empty layout becomes selected; later ones do not.
     */
    public void addTab(Tab tab) {
        addTabView(tab, tabs.isEmpty());
    }

    public void addTab(Tab tab, boolean setSelected) {
        addTabView(tab, setSelected);
    }

    private void addTabView(Tab tab, boolean setSelected) {
        tab.position = tabs.size();
        tabs.add(tab);
        tab.view = new TabView(getContext(), tab);
        // Width 0 with weight 1 gives every tab an equal share of the strip.
        tabStrip.addView(tab.view, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        if (setSelected) {
            tab.select();
        }
    }

    /**
     * Clears the tabs and the selection without calling any listener, and without resetting the
     * positions of the removed Tab objects.
     */
    public void removeAllTabs() {
        tabStrip.removeAllViews();
        tabs.clear();
        selectedTab = null;
    }

    /**
     * Returns null for an index outside the list instead of throwing.
     */
    public Tab getTabAt(int index) {
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    public int getTabCount() {
        return tabs.size();
    }

    /**
     * -1 when nothing is selected, as after removeAllTabs.
     */
    public int getSelectedTabPosition() {
        return selectedTab != null ? selectedTab.getPosition() : -1;
    }

    public void selectTab(int position) {
        Tab tab = getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    /**
     * Moves only the indicator, at once; the selected tab and the listeners are left as they are.
     */
    public void setIndicatorPosition(int position) {
        tabStrip.jumpIndicatorToPosition(position);
    }

    /**
     * Adding the same listener twice has no effect.
     */
    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!selectedListeners.contains(listener)) {
            selectedListeners.add(listener);
        }
    }

    public void removeOnTabSelectedListener(OnTabSelectedListener listener) {
        selectedListeners.remove(listener);
    }

    public ColorStateList getTabTextColors() {
        return tabTextColors;
    }

    /**
     * Re-runs each existing tab view's update so the new colors take effect at once.
     */
    public void setTabTextColors(ColorStateList textColors) {
        tabTextColors = textColors;
        for (Tab tab : tabs) {
            tab.updateView();
        }
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        // The first state set a view matches wins, so the selected entry comes before the empty
        // set, which matches any state.
        setTabTextColors(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                new int[]{selectedColor, normalColor}));
    }

    public void setupWithViewPager(ViewPager pager) {
        setupWithViewPager(pager, true);
    }

    /**
     * Undoes the links to any previous pager and adapter first, so calling it again, or with null,
     * leaves no stale listeners. With autoRefresh off, the tabs are built once and not rebuilt
     * when the adapter changes.
     */
    public void setupWithViewPager(ViewPager pager, boolean autoRefresh) {
        if (viewPager != null && pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        if (pagerTabListener != null) {
            removeOnTabSelectedListener(pagerTabListener);
            pagerTabListener = null;
        }
        if (pagerAdapter != null && pagerAdapterObserver != null) {
            pagerAdapter.unregisterDataSetObserver(pagerAdapterObserver);
            pagerAdapterObserver = null;
        }
        viewPager = pager;
        pagerAdapter = null;
        if (pager == null) {
            return;
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Without this check, clicking a tab would set the pager's item, come back here
                // and call selectTab on the same tab, firing onTabReselected.
                if (position != getSelectedTabPosition()) {
                    selectTab(position);
                }
            }
        };
        pager.addOnPageChangeListener(pageChangeListener);
        pagerTabListener = new OnTabSelectedListener() {
            @Override
            public void onTabSelected(Tab tab) {
                // Reads the field, which holds this pager for as long as this listener is
                // registered.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabUnselected(Tab tab) {
            }

            @Override
            public void onTabReselected(Tab tab) {
            }
        };
        addOnTabSelectedListener(pagerTabListener);
        pagerAdapter = pager.getAdapter();
        // A pager with no adapter yet gets no observer and, in populateFromPagerAdapter, no tabs.
        if (pagerAdapter != null && autoRefresh) {
            pagerAdapterObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    populateFromPagerAdapter();
                }

                @Override
                public void onInvalidated() {
                    populateFromPagerAdapter();
                }
            };
            pagerAdapter.registerDataSetObserver(pagerAdapterObserver);
        }
        populateFromPagerAdapter();
    }

    /**
     * Rebuilds all tabs from the adapter's page titles, adding them unselected so no tab is picked
     * by the first-tab rule. It then selects the pager's current page; an index out of range
     * selects nothing.
     */
    private void populateFromPagerAdapter() {
        removeAllTabs();
        if (pagerAdapter == null) {
            return;
        }
        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            addTab(newTab().setText(pagerAdapter.getPageTitle(i)), false);
        }
        if (viewPager != null && count > 0) {
            selectTab(viewPager.getCurrentItem());
        }
    }

    /**
     * For the same tab, only onTabReselected fires. Otherwise the listeners hear onTabUnselected
     * for the old tab and each strip child's selected flag is set from the new position. If the
     * new tab has a position, the indicator slides there and onTabSelected fires; a null tab just
     * clears the selection.
     */
    void selectTab(Tab tab) {
        Tab current = selectedTab;
        if (current == tab) {
            if (current != null) {
                // Listeners are walked from last to first, so one that removes itself during its
                // callback does not shift those still to be called.
                for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                    selectedListeners.get(i).onTabReselected(current);
                }
            }
            return;
        }
        if (current != null) {
            for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                selectedListeners.get(i).onTabUnselected(current);
            }
        }
        selectedTab = tab;
        int position = tab != null ? tab.getPosition() : -1;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            // setSelected on a tab view reaches its children, which lets the text view show the
            // selected color from tabTextColors.
            tabStrip.getChildAt(i).setSelected(i == position);
        }
        if (position >= 0) {
            tabStrip.animateIndicatorToPosition(position);
            for (int i = selectedListeners.size() - 1; i >= 0; i--) {
                selectedListeners.get(i).onTabSelected(tab);
            }
        }
    }

    /** Callbacks for changes of the selected tab. */
    public interface OnTabSelectedListener {
        void onTabSelected(Tab tab);

        void onTabUnselected(Tab tab);

        void onTabReselected(Tab tab);
    }

    /** One tab of the row: its text, icon or custom view, and its position. */
    public static final class Tab {
        private final CustomizableTabLayout parent;
        private CharSequence text;
        private Drawable icon;
        private View customView;
        private Object tag;
        /**
         * -1 until the tab is added to a layout.
         */
        int position = -1;
        public TabView view;

        Tab(CustomizableTabLayout parent) {
            this.parent = parent;
        }

        public int getPosition() {
            return position;
        }

        public CharSequence getText() {
            return text;
        }

        public Tab setText(CharSequence text) {
            this.text = text;
            updateView();
            return this;
        }

        public Drawable getIcon() {
            return icon;
        }

        public Tab setIcon(Drawable icon) {
            this.icon = icon;
            updateView();
            return this;
        }

        public View getCustomView() {
            return customView;
        }

        public Tab setCustomView(View customView) {
            this.customView = customView;
            updateView();
            return this;
        }

        public Object getTag() {
            return tag;
        }

        public Tab setTag(Object tag) {
            this.tag = tag;
            return this;
        }

        /**
         * Checked by position through the parent rather than by identity.
         */
        public boolean isSelected() {
            return parent.getSelectedTabPosition() == position;
        }

        public void select() {
            parent.selectTab(this);
        }

        /**
         * Does nothing until the tab has been added and given a view, so setters can be chained on
         * a new tab first.
         */
        void updateView() {
            if (view != null) {
                view.update();
            }
        }
    }

    /** The view of one tab: icon at child 0, title at child 1, then any custom view. */
    public class TabView extends LinearLayout {
        private final Tab tab;
        private final ImageView iconView;
        private final TextView textView;
        private View customView;

        TabView(Context context, Tab tab) {
            super(context);
            this.tab = tab;
            setOrientation(VERTICAL);
            setGravity(Gravity.CENTER);
            setClickable(true);
            iconView = new ImageView(context);
            textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            textView.setMaxLines(2);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            setOnClickListener(v -> tab.select());
            update();
        }

        public Tab getTab() {
            return tab;
        }

        /**
         * Swaps in the tab's custom view when it has changed, first detaching it from any other
         * parent, since a view can have only one parent. While a custom view is set, the icon and
         * title are hidden; otherwise each shows only if it has content.
         */
        void update() {
            View custom = tab.getCustomView();
            if (custom != customView) {
                if (customView != null) {
                    removeView(customView);
                }
                customView = custom;
                if (custom != null) {
                    if (custom.getParent() instanceof ViewGroup) {
                        ((ViewGroup) custom.getParent()).removeView(custom);
                    }
                    addView(custom);
                }
            }
            boolean plain = custom == null;
            iconView.setImageDrawable(tab.getIcon());
            iconView.setVisibility(plain && tab.getIcon() != null ? VISIBLE : GONE);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
            if (tabTextColors != null) {
                textView.setTextColor(tabTextColors);
            }
            textView.setText(tab.getText());
            textView.setVisibility(plain && !TextUtils.isEmpty(tab.getText()) ? VISIBLE : GONE);
        }
    }

    /** Holds the tab views in a row and draws the indicator under the selected one. */
    public static class SlidingTabStrip extends LinearLayout {
        private final Paint indicatorPaint = new Paint();
        private int indicatorHeight;
        private int selectedPosition = -1;
        private TabAnimator indicatorAnimator;
        protected int indicatorLeft = -1;
        protected int indicatorRight = -1;

        public SlidingTabStrip(Context context) {
            super(context);
            // A LinearLayout without a background is normally skipped when drawing, which would
            // also skip the draw override that paints the indicator.
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
            indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2,
                    getResources().getDisplayMetrics());
            // The indicator color is the theme's colorAccent, or 0, fully transparent, when the
            // theme has none.
            TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.colorAccent});
            indicatorPaint.setColor(a.getColor(0, 0));
            a.recycle();
        }

        /**
         * Slides the indicator from its current edges to the target tab's edges. When the target
         * is missing or not yet measured, or the indicator has never been placed, it is placed at
         * once instead and onLayout later corrects it.
         */
        void animateIndicatorToPosition(int position) {
            if (indicatorAnimator != null && indicatorAnimator.isRunning()) {
                indicatorAnimator.cancel();
            }
            View target = getChildAt(position);
            selectedPosition = position;
            if (target == null || target.getWidth() == 0 || indicatorLeft < 0) {
                updateIndicator();
                return;
            }
            final int startLeft = indicatorLeft;
            final int startRight = indicatorRight;
            final int endLeft = target.getLeft();
            final int endRight = target.getRight();
            indicatorAnimator = AnimatorProvider.createAnimator2();
            indicatorAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            indicatorAnimator.setDuration(ANIMATION_DURATION);
            indicatorAnimator.setFloatValues(0, 1);
            indicatorAnimator.setFrameListener(animator -> {
                // Example: moving from 0..100 to 100..250, halfway gives 50..175.
                float fraction = animator.getFraction();
                setIndicatorPosition(startLeft + Math.round(fraction * (endLeft - startLeft)),
                        startRight + Math.round(fraction * (endRight - startRight)));
            });
            indicatorAnimator.start();
        }

        void jumpIndicatorToPosition(int position) {
            if (indicatorAnimator != null && indicatorAnimator.isRunning()) {
                indicatorAnimator.cancel();
            }
            selectedPosition = position;
            updateIndicator();
        }

        /**
         * Invalidates only on a real change, and on the next animation frame, so repeated equal
         * frames cause no redraw.
         */
        void setIndicatorPosition(int left, int right) {
            if (left != indicatorLeft || right != indicatorRight) {
                indicatorLeft = left;
                indicatorRight = right;
                postInvalidateOnAnimation();
            }
        }

        private void updateIndicator() {
            View selected = getChildAt(selectedPosition);
            if (selected != null && selected.getWidth() > 0) {
                setIndicatorPosition(selected.getLeft(), selected.getRight());
            } else {
                // -1 hides the indicator, because drawIndicator requires left >= 0.
                setIndicatorPosition(-1, -1);
            }
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            // After any layout the indicator snaps to the selected tab's bounds, unless a slide is
            // running, so resized tabs keep it aligned.
            if (indicatorAnimator == null || !indicatorAnimator.isRunning()) {
                updateIndicator();
            }
        }

        /**
         * Subclasses override this to change the indicator. The default fills a bar
         * indicatorHeight pixels tall along the strip's bottom.
         */
        protected void drawIndicator(Canvas canvas) {
            if (indicatorLeft >= 0 && indicatorRight > indicatorLeft) {
                canvas.drawRect(indicatorLeft, getHeight() - indicatorHeight, indicatorRight,
                        getHeight(), indicatorPaint);
            }
        }

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            // Drawn after the children so the bar sits on top of them.
            drawIndicator(canvas);
        }
    }
}
