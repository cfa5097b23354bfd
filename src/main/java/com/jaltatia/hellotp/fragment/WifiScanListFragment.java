/*
 * Shows newly found hosts as swipeable pages, one per HostInfo, with a dot indicator under the
 * pager. onCreateView inflates the layout and then calls setupDevicePager. That method takes the
 * host list from the app manager, hands it to DeviceScanPagerAdapter, and links the
 * CirclePageIndicator to the pager. Each page shows the host's BSSID and status text, and its
 * configure button passes that host to onDeviceConfigure.
 */
package com.jaltatia.hellotp.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.Objects;
import com.jaltatia.hellotp.model.HostInfo;
import com.viewpagerindicator.CirclePageIndicator;

import resources.LayoutRes;
import app.resources4.ViewIds;

import java.util.List;

/**
 * Screen to show Wifi available device list
 */
public class WifiScanListFragment extends TPFragment {

    private DeviceScanPagerAdapter adapter;

    private ViewPager devicesPager;

    private class DeviceScanPagerAdapter extends PagerAdapter {

        private Context context;
        /**
         * This is a raw List and is held by reference, not copied. instantiateItem casts each
         * element to HostInfo, so an element of any other type fails there.
         */
        private List hosts;

        public DeviceScanPagerAdapter(Context context, List hosts) {
            this.context = context;
            this.hosts = hosts;
        }

        @Override
        public int getCount() {
            return hosts.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the page key, so an identity check
            // matches a view to its key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same view that instantiateItem added, since that view is the page
            // object.
            container.removeView((LinearLayout) object);
        }

        @Override
        public Object instantiateItem(final ViewGroup container, int position) {
            final HostInfo host = (HostInfo) hosts.get(position);
            // The container here is the ViewPager. The row is inflated without attaching to it and
            // is then added explicitly. The added view is returned as the page key.
            ViewPager pager = (ViewPager) container;
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View itemView = inflater.inflate(LayoutRes.view_device_scan_row, container, false);

            ((TextView) itemView.findViewById(ViewIds.device_mac_addr))
                    .setText(host.getAnyBSSID());
            ((ImageButton) itemView.findViewById(ViewIds.button_configure)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDeviceConfigure(host);
                }
            });

            ((TextView) itemView.findViewById(ViewIds.device_type)).setText(app.getAppManager().getDeviceStatusText(host));
            // The pager owns the view from here until destroyItem removes it.
            pager.addView(itemView);
            return itemView;
        }
    }

    private void setupDevicePager() {

        List<HostInfo> hosts = app.getAppManager().getNewHostList();
        devicesPager = (ViewPager) rootView.findViewById(ViewIds.devices_listview);
        adapter = new DeviceScanPagerAdapter(getActivity(), hosts);
        devicesPager.setAdapter(adapter);
        // Starts on the first host. An empty list gives zero pages.
        devicesPager.setCurrentItem(0);

        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) rootView.findViewById(ViewIds.devices_indicator);
        // Bound after setAdapter because the indicator reads its page count through the pager's
        // adapter.
        circlePageIndicator.setViewPager(devicesPager);
    }

    public void onDeviceConfigure(HostInfo host) {
        throw null;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Fails at once with NullPointerException if no activity is passed.
        Objects.requireNonNull(activity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes.fragment_wifi_scan_list, container, false);
        setupDevicePager();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
