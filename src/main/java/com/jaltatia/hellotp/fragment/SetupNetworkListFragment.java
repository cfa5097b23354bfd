package com.jaltatia.hellotp.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import app.presenter.BaseListAdapter;
import app.notify.CredentialEvent;
import app.notify.Timeouts;
import app.resources4.ColorRes2;
import app.resources4.LayoutRes2;
import app.resources4.MenuIds;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.activity.REReconfigActivity;
import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.model.WirelessBand;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.iot.devices.common.APInfo;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * Lists scanned networks for one band, with the SSID that matches selectedSsid highlighted. The
 * listener is optional in onAttach, but the exit and troubleshooting buttons call it without a
 * null check.
 */
public class SetupNetworkListFragment extends TPFragment {

    public static interface NetworkListListener {

        public void onExitClicked();

        public void onTroubleshootingClick();

        public void onNetworkSelected(APInfo selectedAP);
    }

    /**
     * The context argument is ignored; inflation uses the fragment's activity, so the adapter
     * needs the fragment to be attached.
     */
    private class NetworkAdapter extends BaseListAdapter {

        @SuppressWarnings({ "rawtypes", "unchecked" })
        public NetworkAdapter(Context context, List list) {
            super(list);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            APInfo item = (APInfo) getItem(position);

            View view;
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(LayoutRes2.view_network_list_item, parent, false);
            } else {
                view = convertView;
            }

            ((TextView) view.findViewById(ViewIds.ssid)).setText(item.getSSID());
            ((TextView) view.findViewById(ViewIds.ssid)).setTextColor(getResources().getColor(ColorRes2.brownish_grey));

            if (selectedSsid != null && selectedSsid.equals(item.getSSID())) {
                ((TextView) view.findViewById(ViewIds.ssid)).setTextColor(getResources().getColor(ColorRes2.light_blue));
            }

            return view;
        }
    }

    /**
     * setNetworkList, setSelectedSsid and setBand are meant to be called before the view is
     * created. The list is handed to the adapter in setupViews and again in onResume.
     */
    private List networkList = new ArrayList();
    private String selectedSsid = null;
    private WirelessBand band = null;

    private NetworkAdapter adapter;
    private NetworkListListener listener;

    private Handler handler = new Handler();

    private void setupViews() {
        ((TPActivity) getActivity()).getSupportActionBar().hide();

        adapter = new NetworkAdapter(getActivity(), networkList);
        ListView listView = (ListView) rootView.findViewById(ViewIds.network_listview);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView parent, View view, int position, long id) {
                APInfo selectedAP = (APInfo) adapter.getItem(position);
                if (listener != null) {
                    listener.onNetworkSelected(selectedAP);
                }
            }
        });

        rootView.findViewById(ViewIds.choose_network_refresh).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showProgressDialog3(getString(StringIds.toast_waiting),
                        "SetupNetworkListFragment.TAG_PROGRESS_DIALOG_FRAGMENT");
                // Results are fetched after DEFAULT_CONNECT_TIMEOUT. The dialog is closed only
                // when a matching DISCOVER event arrives for this band, so if none comes, it stays
                // open.
                app.getWifiScanner().startScan(band);

                // This delayed fetch is not cancelled when the fragment stops.
                handler.postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        app.getWifiScanner().fetchResults(band);
                    }
                }, Timeouts.DEFAULT_CONNECT_TIMEOUT);
            }
        });

        rootView.findViewById(ViewIds.choose_network_exit).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onExitClicked();
            }
        });

        Button troubleshootingButton = (Button) rootView.findViewById(ViewIds.can_not_find_button);
        troubleshootingButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                listener.onTroubleshootingClick();
            }
        });
    }

    public void setNetworkList(List networkList) {
        this.networkList = networkList;
    }

    public void setSelectedSsid(String selectedSsid) {
        this.selectedSsid = selectedSsid;
    }

    public void setBand(WirelessBand band) {
        this.band = band;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        if (activity instanceof NetworkListListener) {
            listener = (NetworkListListener) activity;
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(MenuIds.menu_sp_setup_network_list, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes2.fragment_setup_network_list, container, false);

        setupViews();

        return rootView;
    }

    public void onEventMainThread(CredentialEvent event) {
        AppLog.info("SetupNetworkListFragment", "on event: " + event.type);

        switch (event.type) {
            case DISCOVER_WIFI_2G_HOSTS:
                // Events for the other band are ignored, so each fragment updates only its own
                // list.
                if (band == WirelessBand.BAND_2G) {
                    networkList = app.getState().getWifi2GList();
                    adapter.setItems(networkList);
                    adapter.notifyDataSetChanged();

                    cancelProgressDialog3("SetupNetworkListFragment.TAG_PROGRESS_DIALOG_FRAGMENT");
                }
                break;
            case DISCOVER_WIFI_5G_HOSTS:
                if (band == WirelessBand.BAND_5G) {
                    networkList = app.getState().getWifi5GList();
                    adapter.setItems(networkList);
                    adapter.notifyDataSetChanged();

                    cancelProgressDialog3("SetupNetworkListFragment.TAG_PROGRESS_DIALOG_FRAGMENT");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppLog.info("SetupNetworkListFragment", "onOptionsItemSelected()");

        if (item.getItemId() == ViewIds.action_refresh) {
            // send to parent
            ((REReconfigActivity)getActivity()).onRescan();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.setItems(networkList);
    }

    @Override
    public void onStart() {
        super.onStart();

        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        // Unregistering happens before super.onStop, so no events reach the fragment while it is
        // stopping.
        EventBus.getDefault().unregister(this);

        super.onStop();
    }

}
