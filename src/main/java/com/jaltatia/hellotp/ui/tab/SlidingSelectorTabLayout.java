/*
 * Tab bar that switches each tab label between a normal and a selected typeface named in layout
 * attributes, and paints a drawable behind the selected tab in place of an underline indicator.
 * Every constructor registers the view as its own selection listener, so selection changes restyle
 * labels. Each added tab is styled, gets its accessibility delegates rebuilt and has its text
 * synced, and all fonts are reapplied when the layout bounds change.
 */
package com.jaltatia.hellotp.ui.tab;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.resources4.StringIds;
import app.resources4.StyleableRes;

import com.google.android.material.tabs.TabLayout;
import com.jaltatia.hellotp.ui.TypefaceLoader;
import com.jaltatia.hellotp.ui.tab.impl.CustomizableTabLayout;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.libbaseui.base.utils.ResourceUtils;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;

import java.util.ArrayList;
import java.util.List;

public class SlidingSelectorTabLayout extends CustomizableTabLayout implements CustomizableTabLayout.OnTabSelectedListener {

    private static final String TAG = "SlidingSelectorTabLayout";

    /**
     * Normal font name; null when no attributes are given, and then loadTypeface returns null so
     * labels keep their typeface.
     */
    private String customFont;

    /**
     * Selected font name; if it yields no typeface, applyTabFont falls back to customFont, while
     * onTabSelected changes nothing.
     */
    private String customFontSelected;

    public SlidingSelectorTabLayout(Context context) {
        super(context);
        initFromAttributes(context, null, 0);
    }

    public SlidingSelectorTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initFromAttributes(context, attrs, 0);
    }

    public SlidingSelectorTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initFromAttributes(context, attrs, defStyleAttr);
    }

    /**
     * Child 0 is the tab strip; only the child whose index equals the selected position is styled
     * as selected.
     */
    private void applyFontsToTabs() {
        final ViewGroup slidingTabStrip = (ViewGroup) getChildAt(0);
        final int childCount = slidingTabStrip.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final ViewGroup customTabView = (ViewGroup) slidingTabStrip.getChildAt(i);
            applyTabFont(customTabView, getSelectedTabPosition() == i);
        }
    }

    /**
     * Styles each direct TextView child with the selected font when selected and loaded, else the
     * normal font if loaded, else leaves it unchanged. A selected tab with only customFont set
     * therefore gets customFont.
     */
    private void applyTabFont(ViewGroup customTabView, boolean selected) {
        int count = customTabView.getChildCount();
        for (int j = 0; j < count; j++) {
            View v = customTabView.getChildAt(j);
            if (v instanceof TextView) {
                Typeface selectedTypeface = loadTypeface(customFontSelected);
                Typeface defaultTypeface = loadTypeface(customFont);

                if (selected && selectedTypeface != null) {
                    ((TextView) v).setTypeface(selectedTypeface);
                } else {
                    if (defaultTypeface != null) {
                        ((TextView) v).setTypeface(defaultTypeface);
                    }
                }
            }
        }
    }

    /**
     * Finds the tab view by its position, so it must run after super.addTab has inserted the tab.
     */
    private void applyTabFontAt(Tab tab, boolean selected) {
        final ViewGroup slidingTabStrip = (ViewGroup) getChildAt(0);
        final ViewGroup customTabView = (ViewGroup) slidingTabStrip.getChildAt(tab.getPosition());
        applyTabFont(customTabView, selected);
    }

    /**
     * Collects one piece per visible child, in child order. A TextView or TabView gives its
     * non-empty content description, or else its own text or its tab's text. GONE children and
     * other view types add nothing.
     */
    private String buildAccessibilityLabel(ViewGroup customTabView) {
        final int childCount = customTabView.getChildCount();
        List<String> labelPieces = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            View text = customTabView.getChildAt(i);
            CharSequence deepDesc = text.getContentDescription();
            // An empty description counts as absent, so new labels, which updateTabViews gives an
            // empty description, are read by their text.
            boolean deepDescPresent = deepDesc != null && !TextUtils.isEmpty(deepDesc);
            if (text.getVisibility() == View.GONE) {
                continue;
            }
            if (text instanceof TextView) {
                labelPieces.add(deepDescPresent ? deepDesc.toString() : ((TextView) text).getText().toString());
            } else if (text instanceof TabLayout.TabView) {
                labelPieces.add(deepDescPresent ? deepDesc.toString() : ((TabLayout.TabView) text).getTab().getText().toString());
            }
        }
        return AccessibilityUtilsKt.joinStrings(labelPieces.toArray(new String[0]));
    }

    private Typeface loadTypeface(String fontName) {
        if (!TextUtils.isEmpty(fontName)) {
            return TypefaceLoader.getTypeface(getContext(), fontName);
        }

        return null;
    }

    /**
     * An exception is printed and swallowed, leaving any name not yet read as it was; the
     * TypedArray is recycled either way.
     */
    private void readFontAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray a = context.obtainStyledAttributes(attrs,
                StyleableRes.SlidingSelectorTabLayout, defStyleAttr, 0);

        try {
            customFont = a
                    .getString(StyleableRes.SlidingSelectorTabLayout_sstl_customFont);
            customFontSelected = a
                    .getString(StyleableRes.SlidingSelectorTabLayout_sstl_customFontSelected);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            a.recycle();
        }
    }

    /**
     * Font names are read only when attributes exist; tabs present at construction are synced
     * regardless.
     */
    private void initFromAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        addOnTabSelectedListener(this);
        if (attrs != null) {
            readFontAttributes(context, attrs, defStyleAttr);
        }

        updateTabViews();
    }

    /**
     * The index is zero-based and shifted by one, so index 0 of 3 tabs passes 1 and 3 to the
     * format string.
     */
    private String getTabDescription(ViewGroup customTabView, int i, int childCount) {
        return AccessibilityUtilsKt.joinStrings(
                buildAccessibilityLabel(customTabView),
                ResourceUtils.getFormattedString(StringIds.talkback_tab_x_of_x, i + 1, childCount),
                ResourceUtils.getString(StringIds.desc_TabBar));
    }

    private Boolean isTabSelected(int position) {
        return position == getSelectedTabPosition();
    }

    /**
     * Gives each non-null tab a TextView custom view built from the layout's pixel text size and
     * colors, or refreshes the text of an existing TextView. It then sets the tab view's
     * description to the tab text, or to an empty string when that text is null.
     */
    private void updateTabViews() {
        for (int i = 0; i < getTabCount(); i++) {
            Tab tab = getTabAt(i);
            if (tab == null) {
                continue;
            }

            View tabText = tab.getCustomView();
            if (tabText == null) {
                TextView textView = new TextView(getContext());
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tabTextSize);
                textView.setText(tab.getText());
                textView.setGravity(Gravity.CENTER);
                textView.setTextColor(getTabTextColors());

                textView.setContentDescription("");
                tab.setCustomView(textView);
            } else {
                if (tabText instanceof TextView) {
                    ((TextView) tabText).setText(tab.getText());
                }
            }

            if (tab.view != null) {
                String desc = tab.getText() == null ? "" : tab.getText().toString();
                AccessibilityUtilsKt.setTextDescription(tab.view, desc);
                tab.view.setContentDescription(desc);
            }
        }
    }

    /**
     * Description and selected state are suppliers evaluated on demand. The position is captured
     * per tab, but childCount is fixed at this call, which is why each addTab runs this again
     * after inserting.
     */
    private void updateTabAccessibility() {
        final ViewGroup slidingTabStrip = (ViewGroup) getChildAt(0);
        final int childCount = slidingTabStrip.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final ViewGroup customTabView = (ViewGroup) slidingTabStrip.getChildAt(i);
            final int position = i;
            AccessibilityUtilsKt.defaultDelegate(customTabView)
                    .description(() -> getTabDescription(customTabView, position, childCount))
                    .selected(() -> isTabSelected(position));
        }
    }

    /**
     * Changes no selection. It expects the tab view to be a LinearLayout whose child at index 1 is
     * a TextView, and it does nothing when the selected font does not load.
     */
    public void applySelectedFont(int position) {
        Typeface tf = loadTypeface(customFontSelected);
        if (tf != null) {

            ((TextView) (((LinearLayout) ((ViewGroup) getChildAt(0)).getChildAt(position))
                    .getChildAt(1))).setTypeface(tf);
        }
    }

    /**
     * Styles the same index-1 label as applySelectedFont, plus any TextView custom view.
     */
    @Override
    public void onTabSelected(Tab tab) {
        Typeface tf = loadTypeface(customFontSelected);
        if (tf != null) {
            ((TextView) (((LinearLayout) ((ViewGroup) getChildAt(0)).getChildAt(tab.getPosition()))
                    .getChildAt(1))).setTypeface(tf);
            if (tab.getCustomView() instanceof TextView) {
                ((TextView) tab.getCustomView()).setTypeface(tf);
            }
        }
    }

    @Override
    public void onTabReselected(Tab tab) {
    }

    @Override
    public void addTab(Tab tab) {
        // The tab is inserted first so applyTabFontAt can find it; it is then styled unselected
        // and the delegates are rebuilt with the new count.
        super.addTab(tab);
        applyTabFontAt(tab, false);
        updateTabAccessibility();
        updateTabViews();
    }

    @Override
    public void addTab(Tab tab, boolean setSelected) {
        super.addTab(tab, setSelected);

        applyTabFontAt(tab, setSelected);
        updateTabAccessibility();
        updateTabViews();
    }

    @Override
    public SlidingTabStrip createTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passing attrs and defStyleAttr lets the strip read its sliding background from the same
        // styleable.
        return new SlidingSelectorTabStrip(context, attrs, defStyleAttr);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Fonts are reapplied only when the bounds change, so each tab matches the current
        // selection.
        if (changed) {
            applyFontsToTabs();
        }
    }

    /**
     * Mirror of onTabSelected using the normal font; without one, the label keeps the selected
     * typeface.
     */
    @Override
    public void onTabUnselected(Tab tab) {
        Typeface tf = loadTypeface(customFont);
        if (tf != null) {
            ((TextView) (((LinearLayout) ((ViewGroup) getChildAt(0)).getChildAt(tab.getPosition()))
                    .getChildAt(1))).setTypeface(tf);
            if (tab.getCustomView() instanceof TextView) {
                ((TextView) tab.getCustomView()).setTypeface(tf);
            }
        }
    }

    /**
     * Strip that paints a drawable between the indicator's left and right edges, over its full
     * height, instead of the inherited indicator.
     */
    protected class SlidingSelectorTabStrip extends CustomizableTabLayout.SlidingTabStrip {

        private Drawable slidingDrawable;

        SlidingSelectorTabStrip(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context);

            TypedArray a = context.obtainStyledAttributes(attrs,
                    StyleableRes.SlidingSelectorTabLayout, defStyleAttr, 0);

            try {
                slidingDrawable = a.getDrawable(
                        StyleableRes.SlidingSelectorTabLayout_sstl_slidingBackground);

                // A missing attribute falls back to a transparent drawable.
                if (slidingDrawable == null) {
                    slidingDrawable = ContextCompat.getDrawable(getContext(),
                            android.R.color.transparent);
                }

            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                a.recycle();
            }
        }

        /**
         * Left empty so the inherited indicator is never drawn.
         */
        @Override
        protected void drawIndicator(Canvas canvas) {
        }

        private void drawSlidingBackground(Canvas canvas) {
            // A left of 40 and a right of 40 draws nothing, while a left of 40 and a right of 160
            // fills x 40 to 160. A negative left also draws nothing.
            if (slidingDrawable != null && indicatorLeft >= 0 && indicatorRight > indicatorLeft) {
                slidingDrawable.setBounds(indicatorLeft, 0, indicatorRight, getHeight());
                slidingDrawable.draw(canvas);
            }
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // A ViewGroup draws its children after onDraw, so the background lands above the
            // strip's own drawing but beneath the tab views.
            super.onDraw(canvas);

            drawSlidingBackground(canvas);
        }
    }

    /**
     * Posts the selection to the view's message queue so it runs after current work, such as
     * adding tabs. A null tab is ignored, and an out-of-range index is logged rather than thrown.
     */
    public void selectTabLater(int position) {
        post(new Runnable() {
            @Override
            public void run() {
                try {
                    Tab tab = SlidingSelectorTabLayout.this.getTabAt(position);
                    if (tab == null) {
                        return;
                    }
                    tab.select();
                } catch (IndexOutOfBoundsException e) {
                    AppLog.warn(SlidingSelectorTabLayout.getTabTag(), AppLog.getStackTraceString(e));
                }
            }
        });
    }

    static String getTabTag() {
        return TAG;
    }
}
