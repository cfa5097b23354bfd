/*
 * Shows the Wi-Fi networks from a scan as a sectioned list during device onboarding, and sends the
 * user's choices back to the hosting activity. onCreateView gets the scan, the device context and
 * the saved-network cache from the hosts, builds the views, then calls showNetworks. showNetworks
 * puts previously used (or else currently connected) networks first, sets matching section
 * headings and fills the row adapter. Row taps go through networkItemListener to the
 * AccessPointListener host or open full-screen dialogs, and swipe-to-refresh and the cannot-find
 * dialog ask the presenter to rescan. attachView must be called before onCreateView, or the device
 * hint and device context are missing.
 */
package com.jaltatia.hellotp.features.onboarding.wifisetup.networklist;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.jaltatia.hellotp.features.device.base.BaseDeviceSectionedAdapter;
import com.jaltatia.hellotp.model.DeviceType;
import com.jaltatia.hellotp.model.ScanNetwork;
import com.jaltatia.hellotp.tpanalytics.AnalyticsUtil;
import com.jaltatia.hellotp.ui.adapter.SimpleSectionedRecyclerViewAdapter;
import com.jaltatia.hellotp.ui.adapter.decoration.DividerItemDecoration;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.jaltatia.libbaseui.utils.accessibility.AccessibilityUtilsKt;
import com.midetec.iot.UserContext;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.AccessPoint;

import app.config.AppConfig;

import devicesetup.AccessPointListener;
import devicesetup.AddDeviceContract;
import devicesetup.AddDevicePresenter;
import devicesetup.ScanNetworkView;

import app.dialog2.ProgressHelper;

import app.device.util.AppIotUtils;

import java.util.ArrayList;
import java.util.List;

import app.resources4.ColorRes2;
import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import onboarding.wifi.AccessPointItem;
import onboarding.wifi.AccessPointSorter;
import onboarding.wifi.AddOtherNetworkItem;
import onboarding.wifi.NetworkItem;
import onboarding.wifi.NetworkListListener;

public class NetworkListFragment extends AbstractMvpFragment<WifiNetworkListView,NetworkListPresenter>
                                implements WifiNetworkListView,AddDevicePresenter {

    /**
     * Returned by getFragmentTag.
     */
    public static final String TAG = NetworkListFragment.class.getSimpleName();

    /**
     * The same tag is passed to ProgressHelper both to show and to hide, so the hide call finds
     * the dialog the show call created.
     */
    private static final String progressDialogTag = NetworkListFragment.class.getSimpleName()+".TAG_PROGRESS_DIALOG";

    /**
     * Set through attachView rather than onAttach; it supplies the device context and is handed to
     * CannotFindNetworkFragment.
     */
    private AddDeviceContract deviceHost;
    private ScanNetworkView scanNetworkHost;

    /**
     * Stays null when the activity does not implement AccessPointListener; every row callback
     * below that reaches the host goes through it.
     */
    private AccessPointListener networkListHost;

    /**
     * Created on the first populateSections call and reused afterwards; it wraps
     * networkListAdapter and replaces it as the RecyclerView adapter.
     */
    private SimpleSectionedRecyclerViewAdapter sectionedAdapter;
    private NetworkListAdapter networkListAdapter;
    /**
     * Source of previous network names, currently connected names and saved passwords; rebuilt in
     * initFromHost on each onCreateView.
     */
    private NetworkInfoCache savedNetworks;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;

    private ScanNetwork scanNetwork;
    private DeviceContext deviceContext;

    /**
     * Given to NetworkListAdapter in setupViews, so rows report taps here rather than to the
     * presenter.
     */
    private NetworkListListener networkItemListener = new NetworkListListener() {
        @Override
        public void onStartScan() {
            // Logs the event, then shows UnsecuredNetworkFragment as a child dialog of this
            // fragment.
            trackEvent("open_network_not_supported");
            FragmentManager fragmentManager = getChildFragmentManager();
            UnsecuredNetworkFragment unsecuredFragment = new UnsecuredNetworkFragment();
            unsecuredFragment.show(fragmentManager, UnsecuredNetworkFragment.TAG);
        }

        @Override
        public void onNetworkSelected(AccessPoint accessPoint) {
            networkListHost.onAccessPointAdded(accessPoint);
        }

        @Override
        public void onOtherNetworkSelected() {
            FragmentManager fragmentManager = getChildFragmentManager();
            Wpa3NetworkNotSupportFragment wpa3FocusLostFragment = new Wpa3NetworkNotSupportFragment();
            wpa3FocusLostFragment.show(fragmentManager, Wpa3NetworkNotSupportFragment.TAG);
        }

        @Override
        public void onCancel() {
            // Hands control to the host's manual network entry.
            networkListHost.showManualJoinNetwork();
        }

        @Override
        public void onNetworkForget(AccessPoint accessPoint) {
            String ssid = accessPoint.getSsid();
            // Copies the cached password for this SSID onto the access point before the host
            // receives it, so the host gets the previous password with the removal.
            accessPoint.setPassword(savedNetworks.getPreviousNetworkPassword(ssid));
            networkListHost.onAccessPointRemoved(accessPoint);
        }
    };


    private CannotFindNetworkFragment.RefreshListener cannotFindListener = new CannotFindNetworkFragment.RefreshListener() {
        @Override
        public void onRefresh() {
            // The refresh comes from the dialog and not from a swipe, so the swipe spinner is
            // cleared before the presenter rescans.
            setRefreshing(false);
            getPresenter().refreshNetworks();
        }
    };

    /**
     * Sets up the section headings of the {@link androidx.recyclerview.widget.RecyclerView RecyclerView}.
     * When known networks were moved to the top of the list, they get their own heading (previous or
     * recommended) followed by a heading for the other networks. Otherwise a single heading asks to
     * select a network.
     * @param previous the number of previous networks at the top of the list
     * @param other the number of recommended networks at the top of the list
     */
    private void populateSections(int previous, int other) {
        List<SimpleSectionedRecyclerViewAdapter.SectionedItem> sections = new ArrayList<>();

        if (previous > 0 || other > 0) {
            String header = previous > 0?
                    getString(StringIds.choose_network_previous_uppercase)
                    : getString(StringIds.choose_network_recommended_uppercase);

            sections.add(new SimpleSectionedRecyclerViewAdapter
                    .SectionedItem(0, header));
            // The second heading sits right after the moved rows: with previous = 2 the headings
            // fall at positions 0 and 2; with previous = 0 and other = 3 they fall at 0 and 3.
            sections.add(new SimpleSectionedRecyclerViewAdapter
                    .SectionedItem(previous<=0?other:previous,
                    getResources().getString(StringIds.choose_network_other_uppercase)));
        } else {
            // Reached when no known network was found in the scan, so the whole list gets one
            // heading.
            sections.add(new SimpleSectionedRecyclerViewAdapter
                        .SectionedItem(0, getResources()
                            .getString(StringIds.choose_network_select_a_network_uppercase)));
        }

        // Sized to the list so that toArray fills this array instead of allocating another one.
        SimpleSectionedRecyclerViewAdapter.SectionedItem[] dummy =
                new SimpleSectionedRecyclerViewAdapter.SectionedItem[sections.size()];

        if (sectionedAdapter == null) {
            sectionedAdapter = new BaseDeviceSectionedAdapter(getContext(),
                    LayoutRes2.view_network_list_section_header,
                    networkListAdapter);
        }

        // Only the sections change on later scans; the wrapped row adapter stays the same object.
        sectionedAdapter
                .setSections(sections.toArray(dummy));
        sectionedAdapter.notifyDataSetChanged();
        // Set on every call, which swaps out the plain adapter that setupViews installed.
        recyclerView.setAdapter(sectionedAdapter);
    }

    /**
     * Sorts and filters the list in place, then moves networks to the top and passes their count
     * to populateSections. Only one source is tried: if there are previous names but none of them
     * is in the scan, the count is 0, the single "select a network" heading is shown, and
     * connected networks are not moved.
     */
    private void arrangeNetworks(List<AccessPoint> access) {

        AccessPointSorter.sortAndFilter(access);
        List<String> previousList = savedNetworks.getPreviousNetworkNames();

        if (previousList.size() > 0) {
            // we have previous networks
            List<AccessPoint> previousAccessPoints = moveKnownNetworksToTop(access, previousList);

            populateSections(previousAccessPoints.size(), 0);

        } else {
            // no previous networks, so move the current connected ones to the top
            List<String> currentConnected = savedNetworks.getCurrentConnectedNetworks();
            List<AccessPoint> currentAccessPoints = moveKnownNetworksToTop(access, currentConnected);

            populateSections(0, currentAccessPoints.size());

        }

    }

    /**
     * Moves the {@link com.midetec.iot.devices.common.AccessPoint AccessPoint}s that have names
     * available at the <code>knownNetworkNames</code> list to the top of the <code>access</code>
     * @param access a {@link java.util.List List} of {@link com.midetec.iot.devices.common.AccessPoint AccessPoint}
     * @param knownNetworkNames the list of {@link com.midetec.iot.devices.common.AccessPoint AccessPoint} names
     * @return a list of {@link com.midetec.iot.devices.common.AccessPoint AccessPoint} that have known names
     */
    private List<AccessPoint> moveKnownNetworksToTop(List<AccessPoint> access,
                                                     List<String> knownNetworkNames) {
        List<AccessPoint> knownNetworkAccessPoints = new ArrayList<>();

        // The outer loop runs over names, so the moved networks keep the order of the known-name
        // list. A name listed twice adds nothing the second time, because its matches were already
        // removed from access.
        for (int i = 0; i < knownNetworkNames.size() ; i++) {
            String name = knownNetworkNames.get(i);
            for (int j = 0; j < access.size(); j++) {
                AccessPoint accessPoint = access.get(j);
                if (name.equals(accessPoint.getSsid())) {
                    access.remove(accessPoint);
                    knownNetworkAccessPoints.add(accessPoint);
                }
            }
        }

        // Now we can move the previous to the top
        access.addAll(0, knownNetworkAccessPoints);

        // Its size becomes the section boundary in populateSections.
        return knownNetworkAccessPoints;
    }


    private void trackEvent(String name) {
        // Reports through the onboarding error tracker, using whatever deviceContext holds at call
        // time.
        AnalyticsUtil.trackOnboardingError(deviceContext, null, name);
    }

    @Override
    public void attachView(AddDeviceContract addDeviceContract) {
        this.deviceHost = addDeviceContract;
    }

    @Override
    public String getFragmentTag() {
        return TAG;
    }

    @Override
    public NetworkListPresenter createPresenter() {
        // Passes the deviceContext field as it stands now; initFromHost is what fills it from the
        // host.
        UserContext userContext = AppIotUtils.newUserContext(AppConfig.getInstanceFromApp(app));
        return new WifiNetworkListPresenter(deviceContext, userContext);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that implements neither interface leaves both fields null; with no scan host,
        // scanNetwork stays null and showNetworks returns without filling the list.
        if (activity instanceof ScanNetworkView) {
            scanNetworkHost = (ScanNetworkView) activity;
        }
        if (activity instanceof AccessPointListener) {
            networkListHost = (AccessPointListener ) activity;
        }
    }

    @Override
    public boolean onBackPressed() {
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_wifi_network_list,
                container, false);

        // The order matters: initFromHost supplies deviceContext for the hint and savedNetworks
        // for sorting, and setupViews creates the adapter and RecyclerView that showNetworks
        // fills.
        initFromHost();

        setupViews();

        setupAccessibility();

        showNetworks(scanNetwork);

        // Returning true consumes every touch that reaches the root, so it is not passed on to
        // whatever lies beneath this fragment.
        rootView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Just eat the event
                return true;
            }
        });

        return rootView;
    }

    @Override
    public void setScanInProgress(boolean scanning) {
        // Always stops the swipe spinner; false shows the progress dialog under progressDialogTag
        // and true hides it. The cast requires the activity to be an AppCompatActivity.
        setRefreshing(false);
        if (!scanning) {
            ProgressHelper.showProgress((AppCompatActivity) getActivity(), progressDialogTag);
        } else {
            ProgressHelper.hideMessage((AppCompatActivity) getActivity(), progressDialogTag);
        }
    }

    @Override
    public void showNetworks(ScanNetwork scanNetwork_) {
        // With no scan the list keeps the empty adapter from setupViews.
        if (scanNetwork_ == null)
            return;

        // Organize the adapter so that the networks are presented in an orderly manner
        arrangeNetworks(scanNetwork_.getAccessPointList());

        // Now build the items for the other adapter
        List<NetworkItem> networkItems = buildItems(scanNetwork_.getAccessPointList(), scanNetwork_.getWpa3Support());

        // this is the regular adapter for items other than the sections
        networkListAdapter.setNetworks(networkItems);
        // Row data is set after arrangeNetworks has installed the headings, and then the change is
        // announced.
        networkListAdapter.notifyDataSetChanged();

    }

    public void setRefreshing(final boolean refreshing) {
        // Null until setupViews runs, so calls that arrive earlier are ignored.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

    /**
     * Transforms a {@link java.util.List List} of {@link com.midetec.iot.devices.common.AccessPoint AccessPoint}
     * into a {@link java.util.List List} of {@link NetworkItem NetworkItem}
     * so that can be bound to the regular adapter (ie. the one that contains the networks listed in rows).
     * @param accessPoints the {@link java.util.List List} of {@link com.midetec.iot.devices.common.AccessPoint AccessPoint}
     * @return {@link java.util.List List} of {@link NetworkItem} built out of
     * the <code>AccessPoint</code>s. The final entry into the {@link java.util.List List} is an Item that allows the
     * selection of another network.
     */
    private List<NetworkItem> buildItems(List<AccessPoint> accessPoints, Boolean wpa3Support) {
        // return a list of wrappers for the networks we have found;
        List<NetworkItem> items = new ArrayList<>();

        // One row per access point, in list order, and then one extra row. For example, 3 access
        // points give 4 items, and the "other network" row is last, after every section.
        for (AccessPoint accessPoint : accessPoints) {
            items.add(new AccessPointItem(deviceContext, accessPoint, wpa3Support));
        }

        // Finally, add the option to select a different network
        items.add(new AddOtherNetworkItem());

        return items;
    }

    private void setupAccessibility() {

        // the title
        AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(ViewIds.tv_title))
                .description(this::getTitleText);


        // Reports the cannot-find control with Button's class name, together with its text.
        AccessibilityUtilsKt.defaultDelegate(rootView.findViewById(ViewIds.button_cant_find_network))
                .description(this::getCannotFindButtonText)
                .withClassName(Button.class.getName());

    }

    private void initFromHost() {
        if (scanNetworkHost != null) {
            scanNetwork = scanNetworkHost.getScanNetwork();
        }

        if (deviceHost != null) {
            deviceContext = deviceHost.getDeviceContext();
        }

        // Built from the current context each time the view is created.
        savedNetworks = new NetworkInfoCache(getContext());
    }

    private void setupViews() {
        // with our hint
        if (deviceContext != null) {
            // The hint names the device type's display string and is only set when a device
            // context exists; otherwise the subtext keeps its layout text.
            String type = DeviceType.getDeviceTypeFrom(deviceContext).
                    getDisplayString(getContext(), deviceContext);
            String hint = getString(StringIds.choose_a_network_message, type);
            TextView subtext = (TextView) rootView.findViewById(ViewIds.tv_subtext_1);
            subtext.setText(hint);
        }

        recyclerView = (RecyclerView) rootView.findViewById(ViewIds.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Starts empty; showNetworks fills it and populateSections wraps it in the sectioned
        // adapter.
        networkListAdapter = new NetworkListAdapter(new ArrayList<NetworkItem>(), networkItemListener);
        recyclerView.setAdapter(networkListAdapter);

        DividerItemDecoration decoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL,
                DrawableIds.list_divider_with_margin_20);
        recyclerView.addItemDecoration(decoration);

        swipeRefreshLayout = (SwipeRefreshLayout) rootView.findViewById(ViewIds.container_swipe);
        swipeRefreshLayout.setColorSchemeResources(ColorRes2.spinning_phase1,
                ColorRes2.spinning_phase2, ColorRes2.spinning_phase3);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getPresenter().refreshNetworks();
                // Runs after the rescan request; the false branch clears the spinner and shows the
                // progress dialog instead.
                setScanInProgress(false);

            }
        });

        rootView.findViewById(ViewIds.button_cant_find_network)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        trackEvent("home_network_not_found");
                        FragmentManager fm = getChildFragmentManager();
                        CannotFindNetworkFragment cannotFindNetworkFragment = new CannotFindNetworkFragment();
                        // The dialog gets the same device host as this fragment, and
                        // cannotFindListener brings its refresh back here.
                        cannotFindNetworkFragment.attachView(deviceHost);
                        cannotFindNetworkFragment.setRefreshListener(cannotFindListener);
                        // Not cancelable, so back presses and outside touches don't dismiss it.
                        cannotFindNetworkFragment.setCancelable(false);
                        cannotFindNetworkFragment.show(fm,CannotFindNetworkFragment.TAG);
                    }
                });

    }

    private String getTitleText() {
        return getString(StringIds.choose_a_network_title);
    }

    private String getCannotFindButtonText() {
        return getString(StringIds.choose_network_button_can_not_find);
    }


}
