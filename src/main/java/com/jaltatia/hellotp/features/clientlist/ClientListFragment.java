/*
 * Shows one device's connected clients and blocked clients on two pages of a ViewSwitcher, with
 * per-band client counts above them. onResume asks the presenter to refresh and repeats that every
 * 30 seconds until onStop. Replies come back as onClientsLoaded and onBlockedClientsLoaded, which
 * swap in the new lists and hand them to the adapter of the page on screen. Tapping a row opens a
 * dialog whose confirm button shows a progress dialog and asks the presenter to block or unblock.
 * The matching callback closes the progress dialog, edits the local lists at once and refreshes
 * again.
 */
package com.jaltatia.hellotp.features.clientlist;

import app.clientlist.BlockListAdapter;
import app.clientlist.ClientListAdapter;
import app.brivalor.AccessControlEntry;
import app.config.AppConfig;
import app.device.util.DeviceUtils;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import androidx.appcompat.widget.Toolbar;

import com.jaltatia.hellotp.dialogfragment.ActionDialogFragment;
import com.jaltatia.hellotp.features.clientlist.dialogs.ClientInfoDialog;
import com.jaltatia.hellotp.features.clientlist.view.ClientCountView;
import com.jaltatia.hellotp.features.clientlist.view.ClientViewModel;
import com.jaltatia.hellotp.ui.mvp.AbstractMvpFragment;
import com.midetec.common.utils.Utils;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.NetworkType;
import com.midetec.iot.devices.brivalor.impl.BrivaLorDeviceState;

import app.resources4.DrawableIds;
import app.resources4.ViewIds;
import resources.LayoutIds;
import app.resources4.StringIds;

import java.util.ArrayList;
import java.util.List;

public class ClientListFragment extends AbstractMvpFragment<ClientListView, ClientListPresenter>
        implements ClientListView, View.OnClickListener {

    private static final String EXTRA_KEY_DEVICE_ID = "ClientListFragment.EXTRA_KEY_DEVICE_ID";

    private static final String TAG_UNBLOCK_DIALOG = "ClientListFragment.TAG_UNBLOCK_DIALOG";
    private static final String TAG_CONFIRM_BLOCK_DIALOG = "ClientListFragment.TAG_CONFIRM_BLOCK_DIALOG";
    private static final String TAG_PROGRESS_DIALOG_FRAGMENT = "ClientListFragment.TAG_PROGRESS_DIALOG_FRAGMENT";

    /**
     * Thirty seconds in milliseconds (30 * 1000 = 30000), the delay between automatic refreshes.
     */
    private static final long REFRESH_INTERVAL = 30 * 1000;

    ClientCountView band2gInfo;
    ClientCountView band5gInfo;
    ClientCountView bandTotalInfo;

    RadioButton clientListTab;
    RadioButton blockListTab;

    ListView clientsListView;
    ListView blockedListView;

    ViewSwitcher listSwitcher;

    View emptyView;
    View blockedEmptyView;

    /**
     * Replaced by whatever list the presenter delivers; for clients that is the presenter's own
     * list, so a change made here, such as the removal after blocking, changes the same list the
     * presenter clears and refills on its next reply.
     */
    List<ClientViewModel> clients;
    List<AccessControlEntry> blockedClients;

    /**
     * Messages are toasted only while the screen is resumed.
     */
    private boolean toastEnabled;

    DeviceContext deviceContext;
    /**
     * Stays null when the device is not found; every use checks for null before reading or writing
     * counts.
     */
    BrivaLorDeviceState brivaLorState;

    ClientListAdapter clientAdapter;
    BlockListAdapter blockedAdapter;

    Handler handler = new Handler();

    private Toolbar toolbar;

    /**
     * Counts clients per band and writes the counts both to the cached device state and to the
     * three count views. Only WIFI2G and WIFI5G clients are counted, so any other network type
     * adds to neither; for example, two 2G clients and one 5G client give 2, 1 and a total of 3.
     */
    private void updateClientCounts() {
        int client2GCount = 0;
        int client5GCount = 0;
        for (ClientViewModel model : clients) {
            if (model.getNetworkType().equals(NetworkType.WIFI2G)) {
                client2GCount++;
            } else if (model.getNetworkType().equals(NetworkType.WIFI5G)) {
                client5GCount++;
            }
        }

        if (brivaLorState != null) {
            brivaLorState.setClientNum2G(client2GCount);
            brivaLorState.setClientNum5G(client5GCount);
        }
        band2gInfo.setClientNum(client2GCount);
        band5gInfo.setClientNum(client5GCount);
        bandTotalInfo.setClientNum(client2GCount + client5GCount);
    }

    private AdapterView.OnItemClickListener clickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // position indexes the list the fragment holds now, which matches the rows because the
            // client adapter is handed this same list whenever the client page is shown or a reply
            // arrives while it is shown.
            ClientViewModel model = clients.get(position);
            showClientInfoDialog(model);
        }
    };

    private AdapterView.OnItemClickListener blockedClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AccessControlEntry entry = blockedClients.get(position);
            showUnblockDialog(entry);
        }
    };

    /**
     * Only the device id goes into the arguments; readArguments turns it back into a DeviceContext
     * when the view is created, so a restored fragment can rebuild itself from its arguments.
     */
    public static ClientListFragment newInstance(DeviceContext deviceContext) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_KEY_DEVICE_ID, deviceContext.getDeviceId());

        ClientListFragment fragment = new ClientListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Arguments are read before bindViews, because bindViews fills the count views from
        // brivaLorState when it is known.
        readArguments();
        rootView = inflater.inflate(LayoutIds.fragment_client_list, container, false);

        bindViews();

        return rootView;
    }

    private void readArguments() {
        final Bundle args = getArguments();
        // Without a device id, both deviceContext and brivaLorState stay null, and the count code
        // and the presenter's refresh both check for that.
        if (args == null || !args.containsKey(EXTRA_KEY_DEVICE_ID)) {
            return;
        }

        String deviceId = args.getString(EXTRA_KEY_DEVICE_ID);
        deviceContext = application.getDeviceManager().getDeviceContext(deviceId);

        if (deviceContext != null) {
            brivaLorState = (BrivaLorDeviceState) DeviceUtils.getStateOrVirtualState(deviceContext, BrivaLorDeviceState.class,
                    "IOT.BRIVALOR.SMARTPLUG");
        }
    }

    @Override
    public ClientListPresenter createPresenter() {
        // The presenter keeps the deviceContext held at the moment of this call; if it is null,
        // refresh sends no request.
        return new ClientListPresenterImpl(AppConfig.getOrCreateInstance(application), deviceContext);
    }

    private void bindViews() {
        band2gInfo = rootView.findViewById(ViewIds.band_2g_info);
        band5gInfo = rootView.findViewById(ViewIds.band_5g_info);
        bandTotalInfo = rootView.findViewById(ViewIds.band_total_info);

        clientListTab = rootView.findViewById(ViewIds.page_tab_client_list);
        blockListTab = rootView.findViewById(ViewIds.page_tab_block_list);

        clientsListView = rootView.findViewById(ViewIds.clients_listview);
        blockedListView = rootView.findViewById(ViewIds.clients_block_listview);

        listSwitcher = rootView.findViewById(ViewIds.device_list_switcher);

        emptyView = rootView.findViewById(ViewIds.client_empty_view);
        blockedEmptyView = rootView.findViewById(ViewIds.client_blocked_empty_view);

        clients = new ArrayList<>();
        blockedClients = new ArrayList<>();
        clientAdapter = new ClientListAdapter(getActivity(), clients);
        blockedAdapter = new BlockListAdapter(getActivity(), blockedClients);

        clientsListView.setEmptyView(emptyView);
        clientsListView.setAdapter(clientAdapter);
        blockedListView.setEmptyView(blockedEmptyView);
        blockedListView.setAdapter(blockedAdapter);

        blockedEmptyView.setVisibility(View.GONE);

        clientsListView.setOnItemClickListener(this.clickListener);
        blockedListView.setOnItemClickListener(this.blockedClickListener);

        clientListTab.setOnClickListener(this);
        blockListTab.setOnClickListener(this);
        clientListTab.toggle();

        listSwitcher.setDisplayedChild(0);

        band2gInfo.setBandTextView(getString(StringIds.text_two_g_label));
        band5gInfo.setBandTextView(getString(StringIds.text_five_g_label));
        bandTotalInfo.setBandTextView(getString(StringIds.re_client_list_total_title));

        // Shows counts from the cached device state before the first clients reply arrives, after
        // which updateClientCounts replaces them.
        if (brivaLorState != null) {
            int client2GCount = Utils.get(brivaLorState.getClientNum2G(), 0);
            int client5GCount = Utils.get(brivaLorState.getClientNum5G(), 0);
            band2gInfo.setClientNum(client2GCount);
            band5gInfo.setClientNum(client5GCount);
            bandTotalInfo.setClientNum(client2GCount + client5GCount);
        }

        toolbar = rootView.findViewById(ViewIds.toolbar);
        setupToolbar();
    }

    private void setupToolbar() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().onBackPressed();
            }
        });

        toolbar.setNavigationIcon(DrawableIds.icon_back);
        toolbar.setTitle(StringIds.re_client_list_title);
    }

    /**
     * Hiding the blocked empty view keeps it off the client page. Passing clients again picks up
     * any list that arrived while the blocked page was shown, since onClientsLoaded only updates
     * the adapter while page 0 is on screen.
     */
    private void showClientList() {
        listSwitcher.setDisplayedChild(0);
        blockedEmptyView.setVisibility(View.GONE);
        clientAdapter.setItems(clients);
    }

    /**
     * Mirrors showClientList for page 1. Setting the empty view again makes the ListView decide
     * afresh whether to show it, after showClientList had set it to GONE.
     */
    private void showBlockedList() {
        listSwitcher.setDisplayedChild(1);
        emptyView.setVisibility(View.GONE);
        blockedListView.setEmptyView(blockedEmptyView);
        blockedAdapter.setItems(blockedClients);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.page_tab_client_list) {
            showClientList();

        } else if (id == ViewIds.page_tab_block_list) {
            showBlockedList();
        }
    }

    private void showClientInfoDialog(final ClientViewModel model) {
        ClientInfoDialog dialog = ClientInfoDialog.newInstance(model);
        // Blocking needs a second confirmation, so the info dialog's block action only opens
        // showBlockDialog for the same model.
        dialog.setBlockListener(new ClientInfoDialog.BlockListener() {
            @Override
            public void onBlocked() {
                showBlockDialog(model);
            }
        });

        // Showing a dialog can throw once the fragment's state is saved; the exception is printed
        // and no dialog appears.
        try {
            dialog.show(getChildFragmentManager(), "ClientInfoDialog");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void showBlockDialog(final ClientViewModel model) {
        final ActionDialogFragment dialog = new ActionDialogFragment();

        Bundle bundle = new Bundle();
        int blockStringId = StringIds.re_client_list_block;
        bundle.putString("InfoDialogFragment.ARGS_TITLE", getString(blockStringId));
        bundle.putString("InfoDialogFragment.ARGS_MESSAGE",
                String.format(getString(StringIds.re_client_details_block_client_prompt),
                        deviceContext.getDeviceAlias()));
        dialog.setArguments(bundle);
        dialog.setOkTextId(blockStringId);
        // The progress dialog is shown before the request goes out and is closed by
        // onClientBlocked under the same tag; the confirm dialog closes right away.
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog(getString(StringIds.re_client_list_blocking), TAG_PROGRESS_DIALOG_FRAGMENT);
                getPresenter().blockClient(model);
                dialog.dismiss();
            }
        });
        try {
            dialog.show(getChildFragmentManager(), TAG_CONFIRM_BLOCK_DIALOG);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Works like showBlockDialog, but sends an unblock request for a blocked entry, and
     * onClientUnblocked closes its progress dialog.
     */
    private void showUnblockDialog(final AccessControlEntry entry) {
        final ActionDialogFragment dialog = new ActionDialogFragment();

        Bundle bundle = new Bundle();
        int unblockStringId = StringIds.re_client_list_unblock;
        bundle.putString("InfoDialogFragment.ARGS_TITLE", getString(unblockStringId));
        bundle.putString("InfoDialogFragment.ARGS_MESSAGE",
                String.format(getString(StringIds.alert_unblock_client_title),
                        deviceContext.getDeviceAlias()));
        dialog.setArguments(bundle);
        dialog.setOkTextId(unblockStringId);
        dialog.setOkListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showProgressDialog(getString(StringIds.re_client_list_unblocking), TAG_PROGRESS_DIALOG_FRAGMENT);
                getPresenter().unblockClient(entry);
                dialog.dismiss();
            }
        });
        try {
            dialog.show(getChildFragmentManager(), TAG_UNBLOCK_DIALOG);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Refreshes and then posts itself again, so once started it repeats every REFRESH_INTERVAL
     * until removeCallbacks runs in onResume or onStop.
     */
    private Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            getPresenter().refresh();
            handler.postDelayed(this, REFRESH_INTERVAL);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        toastEnabled = true;
        // Refreshes at once on each resume; the timed task takes over after the first interval.
        getPresenter().refresh();
        // Clears any cycle still queued from a pause without a stop, so only one cycle runs.
        handler.removeCallbacks(refreshTask);
        handler.postDelayed(refreshTask, REFRESH_INTERVAL);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Toasts stop here, so messages that arrive after the screen stops are dropped.
        toastEnabled = false;
        application.getAppManager().getDiscoveryManager().stopDiscovery();
        handler.removeCallbacks(refreshTask);
    }

    @Override
    public void showMessage(String message) {
        if (toastEnabled) {
            Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onClientsLoaded(List<ClientViewModel> clients) {
        // Keeps the delivered list itself rather than a copy, so edits made here and the
        // presenter's next reload act on the same list.
        this.clients = clients;
        updateClientCounts();

        // Only a page that is on screen gets the new list at once; the other page picks it up when
        // its tab is chosen.
        if (listSwitcher.getDisplayedChild() == 0) {
            clientAdapter.setItems(this.clients);
        }
    }

    @Override
    public void onBlockedClientsLoaded(List<AccessControlEntry> list) {
        this.blockedClients = list;
        // The blocked adapter is updated only while page 1 is shown; otherwise showBlockedList
        // passes this list when that tab is chosen.
        if (listSwitcher.getDisplayedChild() == 1) {
            blockedAdapter.setItems(blockedClients);
        }
    }

    /**
     * Edits the local lists at once, so the change shows before the refresh started here replies
     * and replaces both lists. The new entry carries the client's MAC address and hostname;
     * removing the model and recounting takes it out of the band totals, and the client page is
     * shown again.
     */
    @Override
    public void onClientBlocked(final ClientViewModel model) {
        cancelProgressDialog(TAG_PROGRESS_DIALOG_FRAGMENT);
        getPresenter().refresh();
        AccessControlEntry entry = new AccessControlEntry();
        entry.setMacAddress(model.getMacAddress());
        entry.setName(model.getHostname());
        blockedClients.add(entry);
        clients.remove(model);
        updateClientCounts();
        showClientList();
    }

    /**
     * Removes the exact entry that was tapped and redraws the blocked page; the refresh started
     * here replaces the list when it replies.
     */
    @Override
    public void onClientUnblocked(AccessControlEntry entry) {
        cancelProgressDialog(TAG_PROGRESS_DIALOG_FRAGMENT);
        getPresenter().refresh();
        blockedClients.remove(entry);
        showBlockedList();
    }
}
