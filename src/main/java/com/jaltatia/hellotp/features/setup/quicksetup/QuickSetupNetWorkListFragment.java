package com.jaltatia.hellotp.features.setup.quicksetup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jaltatia.hellotp.features.setup.smartre.SmartREReconfigActivity;
import com.jaltatia.hellotp.fragment.TPFragment;
import com.jaltatia.hellotp.model.HostAP;
import com.jaltatia.hellotp.model.WirelessBand;
import com.jaltatia.kasa_android.R;
import com.jaltatia.softapconfig.TPScanResult;
import com.midetec.iot.devices.common.AccessPoint;

import app.quicksetup2.QuickSetupWifiListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Network list page of the quick setups. The hosting activity passes the networks as "num" plus
 * one entry per index key ("0" .. "num-1"): hosts (HostAP / AccessPoint) scanned by a range
 * extender for HOST_AP_LIST, or TPScanResult for TPSCANRESULT_LIST. The network the current SSID
 * names is listed first; a tap hands the chosen network back to the activity.
 */
public class QuickSetupNetWorkListFragment extends TPFragment {

    private static final String ARG_LIST_TYPE = "QuickSetupNetWorkListFragment.ARG_LIST_TYPE";
    private static final String ARG_WIRELESS_BAND = "QuickSetupNetWorkListFragment.ARG_WIRELESS_BAND";
    private static final String TAG_CURRENT_SSID = "QuickSetupNetWorkListFragment.TAG_CURRENT_SSID";

    public enum ListType {
        HOST_AP_LIST, TPSCANRESULT_LIST
    }

    private final List<Serializable> networks = new ArrayList<>();
    private final List<String> names = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private WirelessBand band;
    private String currentSsid;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_quick_setup_network_list, container, false);

        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        band = args.getString(ARG_WIRELESS_BAND) != null
                ? WirelessBand.valueOf(args.getString(ARG_WIRELESS_BAND)) : WirelessBand.BAND_2G;
        currentSsid = args.getString(TAG_CURRENT_SSID);

        List<Serializable> list = new ArrayList<>();
        for (int i = 0; i < args.getInt("num"); i++) {
            list.add(args.getSerializable(String.valueOf(i)));
        }

        ListView listView = (ListView) rootView.findViewById(R.id.lv_quick_setup_networks);
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onNetworkClicked(networks.get(position), band);
            }
        });
        setAccessPoints(list);
        return rootView;
    }

    /**
     * Replaces the listed networks, e.g. with the results of a new scan.
     */
    public void setAccessPoints(List accessPoints) {
        networks.clear();
        names.clear();
        for (Object item : accessPoints) {
            Serializable network = (Serializable) item;
            String ssid = getSsid(network, band);
            if (ssid != null && ssid.equals(currentSsid)) {
                networks.add(0, network);
                names.add(0, ssid);
            } else {
                networks.add(network);
                names.add(ssid);
            }
        }
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    private void onNetworkClicked(Serializable network, WirelessBand band) {
        if (network instanceof TPScanResult) {
            if (getActivity() instanceof QuickSetupHost) {
                ((QuickSetupHost) getActivity()).onNetworkSelected((TPScanResult) network);
            }
            return;
        }
        AccessPoint accessPoint = getAccessPoint(network, band);
        if (getActivity() instanceof QuickSetupWifiListener) {
            // As the wifi info pages hand their networks on: the 5 GHz one as selected, the
            // 2.4 GHz one as connected; then back to the page that asked for the list.
            if (band == WirelessBand.BAND_5G) {
                ((QuickSetupWifiListener) getActivity()).onAccessPointSelected(accessPoint);
            } else {
                ((QuickSetupWifiListener) getActivity()).onAccessPointConnected(accessPoint);
            }
            getActivity().onBackPressed();
        } else if (getActivity() instanceof SmartREReconfigActivity) {
            ((SmartREReconfigActivity) getActivity()).connectToAccessPoint(accessPoint);
        }
    }

    /**
     * A host gives its access point of the listed band, or any of its access points.
     */
    private static AccessPoint getAccessPoint(Serializable network, WirelessBand band) {
        if (network instanceof HostAP) {
            HostAP hostAP = (HostAP) network;
            AccessPoint accessPoint = band == WirelessBand.BAND_5G ? hostAP.getWireless5() : hostAP.getWireless24();
            return accessPoint != null ? accessPoint : hostAP.getAvailableAP();
        }
        return network instanceof AccessPoint ? (AccessPoint) network : null;
    }

    private static String getSsid(Serializable network, WirelessBand band) {
        if (network instanceof TPScanResult) {
            return ((TPScanResult) network).getSsid();
        }
        AccessPoint accessPoint = getAccessPoint(network, band);
        return accessPoint != null ? accessPoint.getSsid() : null;
    }
}
