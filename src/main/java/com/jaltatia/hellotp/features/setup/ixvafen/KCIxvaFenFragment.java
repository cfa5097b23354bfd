/*
 * Camera guide on the base layout and pager. onCreateView calls super for the root and pager, then
 * initPager installs an adapter over the IP_CAMERA items and opens on the last page when
 * startFromEnd is set. Next and sub_text advance one page from the pager's current item, Next on
 * pages 3 and 4 finishes through the host, and back from page 2 returns to page 0.
 */
package com.jaltatia.hellotp.features.setup.ixvafen;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import app.presenter.PresenterLifecycle;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.features.onboarding.softap.SoftAPSetupActivity;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.AbstractInstallItemView;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.BaseIxvaFenViewModel;
import com.jaltatia.hellotp.features.setup.ixvafen.installguideitems.DeviceInstallItemResolver;
import com.jaltatia.hellotp.model.DeviceType;

import java.util.List;

public class KCIxvaFenFragment extends AbstractIxvaFenFragment {


    protected PresenterLifecycle host;
    private SoftAPSetupActivity softApActivity;
   private String tag;


    public KCIxvaFenFragment() {
        super();
        this.tag = KCIxvaFenFragment.class.getSimpleName();
    }

    private void initPager() {
        ((TPActivity) getActivity()).getSupportActionBar().hide();
        List items = DeviceInstallItemResolver.getInstallItems(DeviceType.IP_CAMERA);
        viewPager.setAdapter(createPagerAdapter(getActivity(), items));
        if(startFromEnd) {
            // For example, a five-item list opens on index 4.
            setCurrentPage(items.size() - 1);
        }
    }

    protected AbstractIxvaFenPagerAdapter createPagerAdapter(Context context, List items) {
        return new KCIxvaFenPagerAdapter(context, items);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // host stays null unless the activity implements PresenterLifecycle; only then does Next
        // on pages 3 and 4 hand off instead of advancing.
        if(activity instanceof PresenterLifecycle) {
            this.host = (PresenterLifecycle) activity;
        }
        if(activity instanceof  SoftAPSetupActivity) {
            this.softApActivity = (SoftAPSetupActivity) activity;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Super sets both rootView and viewPager, and initPager needs the pager, so these two
        // calls must stay in this order.
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        initPager();
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public boolean handleBack() {
        int currentPage = getCurrentPage();
        // Back on page 2 jumps to page 0; other pages step back one, and page 0 returns false.
        if(currentPage == 2) {
            setCurrentPage(0);
            return true;
        }

        return super.handleBack();
    }


    class KCIxvaFenPagerAdapter extends AbstractIxvaFenPagerAdapter {
        public KCIxvaFenPagerAdapter(Context context, List items) {
            super(context, items);
        }

        
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The inflated root must be an AbstractInstallItemView and must hold the Next button;
            // sub_text is optional.
            BaseIxvaFenViewModel item = (BaseIxvaFenViewModel) items.get(position);
            ViewPager pager = (ViewPager)container;
            LayoutInflater inf = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
            View view = inf.inflate(DeviceInstallItemResolver.getLayoutResId(item), container, false);
            ((AbstractInstallItemView) view).bind(item);
            view.findViewById(ViewIds.install_guide_next_button).setOnClickListener(new View.OnClickListener() {


                @Override
                  public void onClick(View v) {
                    // Pages 3 and 4 finish the guide when a host is attached
                    if((position == 3 || position == 4) && host != null) {
                        host.onResume2();
                        return;
                    }
                    // Advances from the pager's current item, not the captured position; past the
                    // last page, ViewPager clamps the index.
                    setCurrentPage(getCurrentPage() + 1);
                }
            });

            View subView = view.findViewById(ViewIds.sub_text);
            if(subView != null) {
                subView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                            setCurrentPage(getCurrentPage() + 1);
                    }
                });
            }

            // The same view is added and returned, so destroyItem and isViewFromObject can match
            // it.
            pager.addView(view);

            return view;
        }
    }
}
