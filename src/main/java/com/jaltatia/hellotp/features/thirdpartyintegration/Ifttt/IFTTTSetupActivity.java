/*
 * Runs a two-stage IFTTT setup guide in a ViewPager: a two-page intro list followed by a four-page
 * walkthrough list, both supplied by IFTTTIxvaFenPagesAndFlow. Button taps, sub-text taps and back
 * presses all go through handlePageAction. That method builds a key from the page count and the
 * current position, then asks the flow object for a result code to act on. The page-change
 * listener shows the action controls only on the last page of the current list. setupViewPager
 * must run after onCreate has found the views, because it sets the adapter on viewPager.
 */
package com.jaltatia.hellotp.features.thirdpartyintegration.Ifttt;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.BaseIxvaFenView;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.BaseIxvaFenViewModel;

import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import navigation.AppNavigator;

import java.util.ArrayList;
import java.util.List;

public class IFTTTSetupActivity extends TPActivity {

    ViewPager viewPager;
    Button nextButton;
    TextView subText;

    IFTTTViewPagerAdapter pagerAdapter;
    IFTTTIxvaFenPagesAndFlow pagesAndFlow;

    List guideItems = new ArrayList();

    /**
     * Both clickable views share this listener: the next button maps to BUTTON and the sub text
     * maps to SUBTEXT.
     */
    View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == ViewIds.install_guide_next_button) {
                handlePageAction(IFTTTIxvaFenPagesAndFlow.IFTTTPageState.BUTTON);

            } else if (id == ViewIds.sub_text) {
                handlePageAction(IFTTTIxvaFenPagesAndFlow.IFTTTPageState.SUBTEXT);
            }
        }
    };

    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i1) {
            // Visibility is recalculated on every scroll callback, so the controls show only while
            // the last page is the leftmost visible position. The label depends on which list is
            // loaded, because the last index is 1 for the two-page list and 3 for the four-page
            // list.
            if (i == (pagerAdapter.getCount() - 1)) {
                if (i == 1)
                    nextButton.setText(StringIds.button_setup_ifttt_uppercase);
                else if (i == 3) {
                    nextButton.setText(StringIds.button_open_ifttt_uppercase);
                    subText.setText(StringIds.text_exit);
                    subText.setVisibility(View.VISIBLE);
                }
                nextButton.setVisibility(View.VISIBLE);
            } else {
                nextButton.setVisibility(View.GONE);
                subText.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageSelected(int i) {

        }

        @Override
        public void onPageScrollStateChanged(int i) {

        }
    };

    /**
     * Returns false only for code -2, which lets onBackPressed fall through to the default back
     * behaviour. Every other code reports the action as handled, including the -4 that the flow
     * returns for an unmapped key.
     */
    private boolean handlePageAction(IFTTTIxvaFenPagesAndFlow.IFTTTPageState pageState) {
        // Key example: the last page of the four-page list gives 4 * 10 + 3 = 43, and the last
        // page of the two-page list gives 2 * 10 + 1 = 21.
        int key = (pagerAdapter.getCount() * 10) + viewPager.getCurrentItem();
        int resultCode = pagesAndFlow.getResultCode(key, pageState);
        switch (resultCode) {
            case -7:
                finishSetup();
                break;
            case -6:
                //open IFTTT or Play Store if no IFTTT installed
                try {
                    // getPackageInfo throws NameNotFoundException when the package is not
                    // installed, and the catch block then opens the Play Store page instead.
                    getPackageManager().getPackageInfo("com.ifttt.ifttt", 0);
                    startActivityForResult(getPackageManager().getLaunchIntentForPackage("com.ifttt.ifttt"), 9999);
                } catch (PackageManager.NameNotFoundException e) {
                    startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.ifttt.ifttt")), 9999);
                }
                break;
            case -5:
                //Go back to page 0, and swap skip onthe list of views shown
                viewPager.setCurrentItem(0);
                // Code -5 comes from the next button on key 21 and swaps in the four-page
                // walkthrough; code -3 below restores the two-page intro.
                guideItems = pagesAndFlow.getGuideItems(1);
                pagerAdapter.updateItems(guideItems);
                break;
            case -3:
                //Go back to page 0, and swap skip onthe list of views shown
                viewPager.setCurrentItem(0);
                guideItems = pagesAndFlow.getGuideItems(0);
                pagerAdapter.updateItems(guideItems);
                break;
            case -2:
                return false;
        }
        return true;

    }

    public void setupViewPager() {
        pagesAndFlow = new IFTTTIxvaFenPagesAndFlow();
        guideItems = pagesAndFlow.getGuideItems(0);
        // The adapter receives the same list object as guideItems. updateItems later clears that
        // list and refills it from the new list.
        pagerAdapter = new IFTTTViewPagerAdapter(this, guideItems);
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutRes2.install_guide_view_with_view_pager);

        viewPager = findViewById(ViewIds.view_pager);
        viewPager.addOnPageChangeListener(pageChangeListener);

        TabLayout tabDots = findViewById(ViewIds.tabDots);
        tabDots.setupWithViewPager(viewPager, true);

        nextButton = findViewById(ViewIds.install_guide_next_button);
        subText = findViewById(ViewIds.sub_text);
        nextButton.setVisibility(View.GONE);
        subText.setVisibility(View.GONE);
        nextButton.setOnClickListener(buttonClickListener);
        subText.setOnClickListener(buttonClickListener);

        setupViewPager();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected boolean isBackPressedCallbackEnable() {
        return true;
    }

    @Override
    public void onBackPressed() {
        // Back is offered to the flow first. Either intro page yields -2 and falls through to the
        // default back handling, while any walkthrough page returns to the intro list.
        if (!handlePageAction(IFTTTIxvaFenPagesAndFlow.IFTTTPageState.BACK)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    public void finishSetup() {
        AppNavigator.openMainIfActive(this);
    }

    public class IFTTTViewPagerAdapter extends PagerAdapter {

        Context context;
        public List items;

        public IFTTTViewPagerAdapter(Context context, List items) {
            this.context = context;
            this.items = items;
        }

        /**
         * Clears and refills the adapter's existing list in place, then notifies the pager so the
         * page count and pages are recomputed.
         */
        public void updateItems(List newItems) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        private class GuideViewHolder {
            TextView titleView;
            TextView textView;
            ImageView imageView;
            Button actionButton;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // The inflated layout must be a BaseIxvaFenView or the cast below fails.
            View layout = inflater.inflate(LayoutRes2.view_pager_base_layout_view, null);

            GuideViewHolder holder = new GuideViewHolder();
            holder.titleView = layout.findViewById(ViewIds.guide_title);
            holder.textView = layout.findViewById(ViewIds.guide_text);
            holder.imageView = layout.findViewById(ViewIds.guide_image);
            holder.actionButton = layout.findViewById(ViewIds.install_guide_next_button);
            // Hides the page layout's own next button, so only the activity's shared next button
            // is shown.
            holder.actionButton.setVisibility(View.GONE);

            BaseIxvaFenViewModel model = (BaseIxvaFenViewModel) items.get(position);
            ((BaseIxvaFenView) layout).bind(model);
            container.addView(layout);

            return layout;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager discard and re-create every page after
            // notifyDataSetChanged. Without it, pages at unchanged positions would keep showing
            // the old list's content after a swap.
            return POSITION_NONE;
        }
    }
}
