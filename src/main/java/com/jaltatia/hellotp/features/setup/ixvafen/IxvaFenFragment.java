/*
 * Default paged install guide. onAttach keeps the activity as host when it implements
 * PresenterLifecycle. onCreateView reads the device type and an optional add-device view type from
 * the arguments, then initPager fetches the page list, installs the adapter from the overridable
 * createPagerAdapter, picks a start page and binds the circle indicator. The inner adapter
 * inflates one bound view per page and wires Next and the optional sub_text link, which move the
 * pager forward or hand control to the host through onResume2().
 */
package com.jaltatia.hellotp.features.setup.ixvafen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import app.presenter.PresenterLifecycle;
import app.resources4.LayoutRes2;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.device.deviceavailability.AddDeviceViewType;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.AbstractInstallItemView;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.BaseIxvaFenViewModel;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.DeviceInstallItemResolver;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.ui.NonSwipeableViewPager;
import com.jaltatia.hellotp.util.AppLog;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.List;

public class IxvaFenFragment extends AbstractIxvaFenFragment {

    /**
     * Static bridge that lets the sub_text listener reach the adapter's private advancePage.
     */
    static void advanceFromAdapter(IxvaFenPagerAdapter adapter) {
                adapter.advancePage();
     }


    protected class IxvaFenPagerAdapter extends AbstractIxvaFenPagerAdapter {

        public IxvaFenPagerAdapter(Context context, List items) {
            super(context, items);
        }


        private View.OnClickListener nextClickListener = new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // One listener instance serves every page, so it branches on the pager's current
                // item, not a captured position: page 0 goes to 1, page 1 goes to 2 only for
                // MOTION_SENSOR and otherwise finishes, and any later page finishes.
                int currentPage = viewPager.getCurrentItem();
                if(currentPage == 0) {
                    viewPager.setCurrentItem(1, false);
                }
                else if(currentPage == 1) {
                    if(deviceType == DeviceType.MOTION_SENSOR) {
                        viewPager.setCurrentItem(2, false);
                    }
                    else {
                        host.onResume2();
                    }
                }
                else {
                    host.onResume2();
                }
            }
        };

       private void advancePage() {
           ViewPager pager;
           // On any page but the first, sub_text simply advances; ViewPager clamps an index past
           // the last page to the last page.
           if(viewPager.getCurrentItem() != 0) {
               pager = viewPager;
               pager.setCurrentItem(pager.getCurrentItem() + 1, false);
           }
           else if(deviceType == DeviceType.SMART_BULB) {
               Bundle args = new Bundle();
               args.putInt("TWSSafetyInfoDialogFragment.EXTRA_LAYOUT_ID", LayoutRes2.view_sb_helpful_tips);
               String tag = "TWSSafetyInfoDialogFragment";
               IxvaFenWithExitDialogFragment.newInstance(args).show(getChildFragmentManager(), tag);
           }
           else {
               pager = viewPager;
               pager.setCurrentItem(pager.getCurrentItem() + 1, false);
           }
       }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Each page's layout is chosen from its view model, and its root must be an
            // AbstractInstallItemView; the layout must hold the Next button, while sub_text is
            // optional.
            BaseIxvaFenViewModel item = (BaseIxvaFenViewModel) items.get(position);
            ViewPager pager = (ViewPager) container;
            LayoutInflater inflater = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            View layout = inflater.inflate(DeviceInstallItemResolver.getLayoutResId(item), container, false);
            AbstractInstallItemView itemView = (AbstractInstallItemView)layout;
            itemView.bind(item);
            ((Button) layout.findViewById(ViewIds.install_guide_next_button)).setOnClickListener(this.nextClickListener);
            View subView = layout.findViewById(ViewIds.sub_text);
            if(subView != null) {
                subView.setOnClickListener(new View.OnClickListener() {
                      @Override
                      public void onClick(View view) {
                            advanceFromAdapter(IxvaFenPagerAdapter.this);
                  }
                 });
            }

            // Adding the page and returning that same view is what destroyItem and
            // isViewFromObject rely on.
            pager.addView(layout);

            return layout;
        }
    }


    private AddDeviceViewType addDeviceViewType;
    private View rootView4;
     private boolean startPastIntro;
    private IxvaFenFragment.IxvaFenPagerAdapter pagerAdapter;
    /**
     * Set in onAttach only when the activity implements PresenterLifecycle; otherwise it stays
     * null.
     */
    protected PresenterLifecycle host;

    protected DeviceType deviceType;

    
       private void initPager() {
                   ((TPActivity) getActivity()).getSupportActionBar().hide();
        List items = DeviceInstallItemResolver.getInstallItemsForType(deviceType, addDeviceViewType);
        viewPager = (NonSwipeableViewPager) (((View) rootView4.findViewById(ViewIds.install_guide_view)));
        pagerAdapter = this.createPagerAdapter(this.getContext(), items);
        viewPager.setAdapter(pagerAdapter);
        // startPastIntro wins over startFromEnd. Past the intro, a smart bulb opens on page 2 and
        // other types on page 1; from the end, an extender smart plug opens on page 3 and other
        // types on page 2.
        if(this.startPastIntro) {
            if(deviceType == DeviceType.SMART_BULB) {
                viewPager.setCurrentItem(2);
            }
            else {
                viewPager.setCurrentItem(1);
            }
        }
        else if(this.startFromEnd) {
            if(deviceType == DeviceType.EXTENDER_SMART_PLUG) {
                viewPager.setCurrentItem(3);
            }
            else {
                viewPager.setCurrentItem(2);
            }
        }

        // The indicator below is bound after the adapter and start page are set, since it follows
        // the pager's adapter and current item.
        viewPager.setScrollDurationFactor(4.0);
        ((CirclePageIndicator)((View)rootView4.findViewById(ViewIds.guide_indicator))).setViewPager(viewPager);
    }

    /**
     * Hook for subclasses to supply their own adapter; initPager calls it with the list already
     * resolved.
     */
    protected IxvaFenPagerAdapter createPagerAdapter(Context context, List items) {
        return new IxvaFenPagerAdapter(context, items);
    }

    public void setStartPastIntro(boolean startPastIntro) {
        this.startPastIntro = startPastIntro;
    }

    @Override
    public void onAttach(Activity activity) {
        AppLog.info("IxvaFenFragment", "onAttach");
        super.onAttach(activity);
        if((activity instanceof PresenterLifecycle)) {
            this.host = (PresenterLifecycle) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        AppLog.info("IxvaFenFragment", "onCreateView");
        this.rootView4 = inflater.inflate(LayoutRes2.fragment_install_guide, container, false);
        Bundle arguments = this.getArguments();
        if(arguments != null) {
            this.deviceType = (DeviceType) arguments.getSerializable("IxvaFenFragment_deviceType");
            if(arguments.containsKey("IxvaFenFragment_addDeviceViewType")) {
                this.addDeviceViewType = AddDeviceViewType.fromValue(arguments.getString("IxvaFenFragment_addDeviceViewType"));
            }
        }

        // Missing arguments or a missing type both fall back to SMART_BULB, so initPager has a
        // type.
        if(this.deviceType == null) {
            this.deviceType = DeviceType.SMART_BULB;
        }

        this.initPager();
        return this.rootView4;
    }

  
}
