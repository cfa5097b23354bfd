/*
 * Runs a paged setup guide for pairing a smart switch in a ViewPager, with custom jumps between
 * pages. onCreateView builds the root view and loads guide items from GuideItemFactory for
 * SMART_SWITCH and the 210-series pairing view type. An inner adapter then inflates each page,
 * binds its model and attaches the shared Next listener and an optional sub-text listener. Pages 0
 * to 3 form the main path. Page 4 is reached only from a page's sub text, and leaves to page 2
 * through Next or to page 1 through Back.
 */
package com.jaltatia.hellotp.features.setup.ixvafen;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.AbstractInstallItemView;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.BaseIxvaFenViewModel;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.GuideItemFactory;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.kasa_android.R;

import java.util.List;

public class TWSParingIxvaFenFragment extends AbstractIxvaFenFragment {
    private static final String logTag = TWSParingIxvaFenFragment.class.getSimpleName();

    public interface GuideCompletionListener {
        void onCompleted();
    }

    private void loadGuideItems() {
        List<BaseIxvaFenViewModel> guideItems = GuideItemFactory.createGuideItems(DeviceType.SMART_SWITCH,
                AddDeviceViewType.DEVICE_SMART_SWITCH_210_SERIES_PARING);
        viewPager.setAdapter(createAdapter(r(), guideItems));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.a(inflater, container, savedInstanceState);

        loadGuideItems();
        return rootView;
    }

    @Override
    protected <T> AbstractIxvaFenFragment.GuidePagerAdapter createAdapter(Context context, List<T> list) {
        // The raw List cast lets the generic list reach the adapter, which expects
        // BaseIxvaFenViewModel items; loadGuideItems always passes that type.
        return new TWSParingIxvaFenFragment.GuideItemsPagerAdapter(context, (List) list);
    }

    @Override
    public boolean onBackPressed() {
        int currentItem = getCurrentPage();
        boolean result = true;
        // Back on the side page returns to page 1 and consumes the event. Every other page defers
        // to the parent's handling.
        if (currentItem == 4) {
            setCurrentPage(1);
        } else {
            result = super.onBackPressed();
        }
        return result;
    }

    class GuideItemsPagerAdapter extends AbstractIxvaFenFragment.GuidePagerAdapter {
        public GuideItemsPagerAdapter(Context context, List<BaseIxvaFenViewModel> items) {
            super(context, items);
        }


        @Override
        public Object a(ViewGroup container, int position) {
            BaseIxvaFenViewModel ixvaFenViewModel = items.get(position);
            ViewPager pager = (ViewPager) container;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // The page is inflated without attaching and is added to the pager further down. Its
            // root view must be an AbstractInstallItemView, or the cast below throws a
            // ClassCastException.
            View pageItemView = inflater.inflate(GuideItemFactory.getLayoutId(ixvaFenViewModel), container, false);
            AbstractInstallItemView ixvaFenItemView = (AbstractInstallItemView) pageItemView;
            ixvaFenItemView.bind(ixvaFenViewModel);

            //next button
            Button button = (Button) pageItemView.findViewById(R.id.install_guide_next_button);
            button.setOnClickListener(nextButtonListener);

            //sub text
            View subText = pageItemView.findViewById(R.id.sub_text);
            // Not every page layout has sub_text, so the listener is attached only when the view
            // exists. Tapping it jumps to page 4 without a smooth scroll.
            if (null != subText) {
                subText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View paramView) {
                        viewPager.setCurrentItem(4, false);
                    }
                });
            }

            pager.addView(pageItemView);
            return pageItemView;
        }

        private View.OnClickListener nextButtonListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Trace: from page 1, the sub text leads to page 4, Next goes to 2, then to 3, and
                // Next on 3 calls finish() instead of moving on.
                int currentPagerIndex = viewPager.getCurrentItem();

                if (currentPagerIndex == 4) {
                    viewPager.setCurrentItem(2, false);
                } else if (currentPagerIndex == 3) {
                    r().finish();
                } else {
                    viewPager.setCurrentItem(currentPagerIndex + 1, false);
                }
            }
        };
    }
}
