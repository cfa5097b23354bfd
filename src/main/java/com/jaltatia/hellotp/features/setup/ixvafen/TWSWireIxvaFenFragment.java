package com.jaltatia.hellotp.features.setup.ixvafen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.jaltatia.hellotp.activity.HomeActivity;
import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.AbstractInstallItemView;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.BaseIxvaFenViewModel;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.GuideItemFactory;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.IxvaFenWithWebViewFragment;
import com.jaltatia.hellotp.fragment.FragmentHost;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.kasa_android.R;

import java.util.List;

/**
 * Install guide for wiring a 210 series smart switch. Navigation goes through PageStateNavigator,
 * and negative page numbers are actions rather than pages (see handleSpecialPage).
 */
public class TWSWireIxvaFenFragment extends AbstractIxvaFenFragment {
    private static final String logTag = TWSWireIxvaFenFragment.class.getSimpleName();
    protected FragmentHost host;

    private List<BaseIxvaFenViewModel> guideItems;
    private PageStateNavigator pageNavigator;
    /**
     * Tells the navigator which of the two wiring passes is in progress. Pages 10 and 16 start the
     * first and second pass.
     */
    private boolean isFirstPageWiring = true;

    private boolean firstSwitchHasGroundWire = false;
    private boolean secondSwitchHasGroundWire = false;

    private boolean hasGroundWire() {
        return firstSwitchHasGroundWire || secondSwitchHasGroundWire;
    }

    /**
     * The page bump is based on the page being left, not the target. Leaving page 20 with no
     * ground wire on either switch lands one page further; for example, a request for 21 becomes
     * 22.
     */
    private void goToPage(int page) {
        int currentPage = viewPager.getCurrentItem();
        // Skip one page when neither switch has a ground wire
        if (!hasGroundWire() && currentPage == 20) {
            page++;
        }
        viewPager.setCurrentItem(page, false);
        if (page == 10) {
            isFirstPageWiring = true;
        } else if (page == 16) {
            isFirstPageWiring = false;
        }
    }

    private void loadGuideItems() {
        ((TPActivity) r()).i().c();

        guideItems = GuideItemFactory.createGuideItems(DeviceType.SMART_SWITCH,
                AddDeviceViewType.DEVICE_SMART_SWITCH_210_SERIES_WIRE);
        viewPager.setAdapter(createAdapter(r(), guideItems));
        // Starting at page 2 skips the intro pages; this must run after the adapter is set.
        if (skipIntroPages) {
            setCurrentPage(2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.a(inflater, container, savedInstanceState);
        loadGuideItems();
        pageNavigator = new PageStateNavigator();
        return rootView;
    }

    @Override
    protected <T> AbstractIxvaFenFragment.GuidePagerAdapter createAdapter(Context context, List<T> list) {
        return new TWSWireIxvaFenFragment.WireGuidePagerAdapter(context, (List) list);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (activity instanceof FragmentHost) {
            host = (FragmentHost) activity;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
    }

    @Override
    public boolean onBackPressed() {
        int currentPage = viewPager.getCurrentItem();
        int previousState = pageNavigator.getNextPage(currentPage, SWPageState.BACK, isFirstPageWiring);
        boolean result = true;
        // A negative result means the navigator has no back target for this page.
        if (previousState >= 0) {
            goToPage(previousState);
        } else {
            // Go back two pages when no switch has a ground wire
            int navigTo = viewPager.getCurrentItem();
            // Mirrors the forward skip from page 20: page 22 goes back to page 20 when no ground
            // wire page was shown.
            if (!hasGroundWire() && viewPager.getCurrentItem() == 22) {
                viewPager.setCurrentItem(navigTo - 2, false);
            } else {
                result = super.onBackPressed();
            }
        }
        return result;
    }

    class WireGuidePagerAdapter extends AbstractIxvaFenFragment.GuidePagerAdapter {


        public WireGuidePagerAdapter(Context context, List<BaseIxvaFenViewModel> items) {
            super(context, items);
        }


        private PageWiringCallback wiringCallback = new PageWiringCallback() {

            @Override
            public void onGroundWireSelected(int currentPagerIndex, boolean importState, boolean groundWiring) {

                if (importState) {
                    firstSwitchHasGroundWire = groundWiring;
                }
                if (!importState) {
                    secondSwitchHasGroundWire = groundWiring;
                }
                if (!handleSpecialPage(currentPagerIndex)) {
                    goToPage(currentPagerIndex);
                }
            }
        };

        @Override
        public Object a(ViewGroup container, int position) {
            BaseIxvaFenViewModel ixvaFenViewModel = items.get(position);
            ViewPager pager = (ViewPager) container;
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View pageItemView = inflater.inflate(GuideItemFactory.getLayoutId(ixvaFenViewModel), container, false);
            // The next button is required in every layout, while sub text and the second button
            // are optional. The delegate is set after bind.
            AbstractInstallItemView ixvaFenItemView = (AbstractInstallItemView) pageItemView;
            //next button
            Button button = (Button) pageItemView.findViewById(R.id.install_guide_next_button);
            button.setOnClickListener(nextButtonListener);

            //sub text
            View subText = pageItemView.findViewById(R.id.sub_text);
            if (null != subText) {
                subText.setOnClickListener(subTextListener);
            }

            View secondButton = pageItemView.findViewById(R.id.sec_button);

            if (null != secondButton) {
                secondButton.setOnClickListener(secondButtonListener);
            }

            ixvaFenItemView.bind(ixvaFenViewModel);
            ixvaFenItemView.setDelegate(wiringCallback);
            pager.addView(pageItemView);
            return pageItemView;
        }

        /**
         * Click first button on page
         */
        private View.OnClickListener nextButtonListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                navigateByState(SWPageState.BUTTON);
            }
        };
        /**
         * Click text link on page
         */
        private View.OnClickListener subTextListener = new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                navigateByState(SWPageState.SUBTEXT);
            }
        };
        /**
         * Click second button on page
         */
        private View.OnClickListener secondButtonListener = new View.OnClickListener() {
            @Override
            public void onClick(View paramView) {
                navigateByState(SWPageState.SECOND_BUTTON);
            }
        };

        private void navigateByState(SWPageState state) {
            int currentPagerIndex = viewPager.getCurrentItem();
            // When the navigator returns a negative value that is not a special action, the
            // fallback is the next page.
            int navigTo = pageNavigator.getNextPage(viewPager.getCurrentItem(), state, isFirstPageWiring);
            if (!handleSpecialPage(navigTo)) {
                if (navigTo >= 0) {
                    goToPage(navigTo);
                } else {
                    goToPage(currentPagerIndex + 1);
                }
            }
        }

        /**
         * Returns true when the value was an action code and handling is done. Unlisted values,
         * including -2, return false and are treated as page numbers. -4 restarts the first wiring
         * pass at page 1 without the ground wire skip in goToPage. -1 needs the host activity to
         * be a FragmentHost, or host is null.
         */
        private boolean handleSpecialPage(int page) {
            Bundle extras;
            boolean result = true;
            switch (page) {
                case -6:
                    extras = new Bundle();
                    extras.putString(IxvaFenWithWebViewFragment.EXTRA_URL, "http://www.vendor.example/en/faq-2009.html");
                    IxvaFenWithWebViewFragment fragment = IxvaFenWithWebViewFragment.newInstance(extras);
                    fragment.a(getContext(), IxvaFenWithWebViewFragment.TAG);
                    break;
                case -5:
                    extras = new Bundle();
                    extras.putInt("TWSSafetyInfoDialogFragment.EXTRA_LAYOUT_ID", R.layout.view_tws_safety_info);
                    IxvaFenWithExitDialogFragment fragment1 = IxvaFenWithExitDialogFragment.newInstance(extras);
                    fragment1.a(getContext(), "TWSSafetyInfoDialogFragment");
                    break;
                case -4:
                    isFirstPageWiring = true;
                    viewPager.setCurrentItem(1, false);
                    break;
                case -3:
                    HomeActivity.start(r());
                    break;
                case -1:
                    host.onGuideFinished();
                    break;
                default:
                    result = false;
            }
            return result;
        }
    }
}
