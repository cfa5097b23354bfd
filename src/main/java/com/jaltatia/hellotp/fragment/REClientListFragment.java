/*
 * Shows a device's clients in two tabs: connected clients with counts per band, and blocked
 * clients. The user can block or unblock a client through dialogs. Data is read synchronously from
 * app.getBrivaLorManager(), while requests go through app.getTaskManager(), and their outcomes
 * come back as CredentialEvent objects handled on the main thread. A Timer started in onStart
 * re-requests access control info every pollIntervalMs, and each successful result re-reads the
 * manager and rebinds whichever tab is selected. Each adapter is created once and later only
 * handed new lists, and the selected state of the two tab views decides which list a refresh may
 * touch.
 */
package com.jaltatia.hellotp.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.notify.CredentialEvent;

import app.resources4.DrawableIds;
import app.resources4.LayoutRes2;
import app.resources4.StringIds;
import app.resources4.ViewIds;

import com.jaltatia.hellotp.activity.TPActivity;
import com.jaltatia.hellotp.dialogfragment.ActionDialogFragment;
import com.jaltatia.hellotp.dialogfragment.InfoDialogFragment;
import com.jaltatia.hellotp.dialogfragment.REClientDetailsDialogFragment;
import com.jaltatia.hellotp.model.AccessCtlInfo;
import com.jaltatia.hellotp.model.ClientInfo;
import com.jaltatia.hellotp.model.NetworkType;
import com.jaltatia.hellotp.shared.StatusType;
import com.jaltatia.hellotp.util.AppLog;
import com.jaltatia.smarthome.model.TpTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import de.greenrobot.event.EventBus;

/**
 * Implements ClientBlockListener so the client details dialog can call back into this fragment
 * through onBlockClient and onUnblockClient.
 */
public class REClientListFragment extends TPFragment implements REClientDetailsDialogFragment.ClientBlockListener {
    private static String logTag = "REClientListFragment";
    private static String progressDialogTag = "REClientListFragment.TAG_PROGRESS_DIALOG_FRAGMENT";
    /**
     * Created together in setPollingEnabled(true) and cleared in setPollingEnabled(false). A
     * cancelled java.util.Timer cannot schedule again, so each start builds a new one.
     */
    private Timer pollTimer;
    private TimerTask pollTask;

    private ListView connectedListView = null;
    private ListView blockedListView = null;

    private ClientListAdapter clientAdapter = null;
    private BlockedClientAdapter blockedAdapter = null;

    private boolean unblockSucceeded = false;

    /**
     * Poll period in milliseconds. The first run has delay 0, so with 15000 requests go out at 0
     * s, 15 s, 30 s and so on while the fragment is started.
     */
    private int pollIntervalMs = 15000;
    /**
     * Delay after which showProgressDialog closes the dialog it opened: 10000 ms, or 10 s.
     */
    private long retryDelayMs = 10000;

    private View rootView;

    /**
     * Tab headers do more than toggle visibility: each show method reloads its list from the
     * manager before showing it.
     */
    private OnClickListener clientTabClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            showConnectedClientsTab();
        }
    };

    private OnClickListener blockedTabClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            showBlockedClientsTab();
        }

    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because later refreshes look up the count labels and tab views through
        // it. Events only arrive after onStart, which runs after this method has set it.
        rootView = inflater.inflate(LayoutRes2.activity_re_client_list, container, false);

        connectedListView = rootView.findViewById(ViewIds.clients_listview);
        blockedListView = rootView.findViewById(ViewIds.clients_block_listview);
        // Setting a list to GONE does not hide its empty view, so each show*Tab method hides the
        // other tab's empty view explicitly.
        connectedListView.setEmptyView(rootView.findViewById(ViewIds.client_empty_view));
        blockedListView.setEmptyView(rootView.findViewById(ViewIds.client_blocked_empty_view));
        // Opens on the connected tab. This also creates clientAdapter, so the refresh in onResume
        // takes the rebind branch instead of the create branch.
        showConnectedClientsTab();

        rootView.findViewById(ViewIds.page_tab_client_list).setOnClickListener(clientTabClickListener);
        rootView.findViewById(ViewIds.page_tab_block_list).setOnClickListener(blockedTabClickListener);

        setupActionBar();

        return rootView;
    }

    private void setupActionBar() {
        // Assumes the host activity is a TPActivity; the cast throws otherwise.
        TPActivity tpActivity = (TPActivity) getActivity();
        if (tpActivity.getSupportActionBar() != null) {
            tpActivity.getSupportActionBar().show();
            tpActivity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            tpActivity.getSupportActionBar().setHomeAsUpIndicator(DrawableIds.icon_back);
            tpActivity.getSupportActionBar().setTitle(StringIds.re_client_list_title);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Refreshes both tabs at once from the manager's current data, without waiting for a poll
        // result. Each refresh only rebinds the tab that is selected.
        updateClientListAndCounts();

        refreshBlockedList();

    }

    @Override
    public void onStart() {
        super.onStart();

        // onStop undoes these two steps in reverse order, so polling and event delivery are both
        // active only between onStart and onStop.
        setPollingEnabled(true);

        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        EventBus.getDefault().unregister(this);

        setPollingEnabled(false);

        super.onStop();
    }

    /**
     * greenrobot EventBus delivers methods named onEventMainThread on the main thread, so the
     * handlers below may touch views directly. Sub-tasks not listed in the switch are only logged.
     */
    public void onEventMainThread(CredentialEvent event) {
        AppLog.info(logTag, "on event");
        StatusType status = event.status;
        String eventMsg = event.message;

        switch (event.subTask) {
            case GET_CLIENT_LIST:
                onClientListResult(status, eventMsg);
                break;

            case GET_ACCESS_CONTROL_SETTING:
                onAccessControlSettingResult(status, eventMsg);
                break;
            case GET_ACCESS_CONTROL_LIST:
                onAccessControlListResult(status, eventMsg);
                break;
            case BLOCK_CLIENT:
                onBlockResult(status, eventMsg);
                break;

            case UNBLOCK_CLIENT:
                onUnblockResult(status, eventMsg);
                break;
        }
    }

    private void onClientListResult(StatusType status, String eventMsg) {
        // On success the new list is read from the manager, not from the event, which here
        // supplies only status and message.
        if (status == StatusType.SUCCESS) {
            AppLog.fatal(logTag, "get client list success");
            updateClientListAndCounts();
        } else {
            AppLog.fatal(logTag, "get client list error: " + eventMsg);
        }
    }

    private void onAccessControlSettingResult(StatusType status, String eventMsg) {
        if (status == StatusType.SUCCESS) {
            AppLog.fatal(logTag, "get access control setting success");
            // The setting result and the list result lead to the same refresh, because the blocked
            // items depend on the enabled flags as well as on the list.
            refreshBlockedList();
        } else {
            AppLog.fatal(logTag, "get access control setting error: " + eventMsg);

        }
    }

    private void onAccessControlListResult(StatusType status, String eventMsg) {
        if (status == StatusType.SUCCESS) {
            AppLog.fatal(logTag, "get access control list success");
            refreshBlockedList();
        } else {
            AppLog.fatal(logTag, "get access control list error: " + eventMsg);

        }
    }

    private void onUnblockResult(StatusType status, String eventMsg) {
        // The blocked list is not edited locally. Access control info is requested again, and the
        // blocked tab changes only when a GET_ACCESS_CONTROL_SETTING or GET_ACCESS_CONTROL_LIST
        // success reaches refreshBlockedList. No result handler closes the progress dialog; it
        // closes on the timer in showProgressDialog.
        if (status == StatusType.SUCCESS) {
            AppLog.fatal(logTag, "get access control unblock success");
            app.getTaskManager().getAccessControlInfo();
            unblockSucceeded = true;
        } else {
            AppLog.fatal(logTag, "get access control unblock error: " + eventMsg);
        }
    }

    private void onBlockResult(StatusType status, String eventMsg) {
        if (status == StatusType.SUCCESS) {
            AppLog.fatal(logTag, "get access control block success");
            // Same follow-up as an unblock: the blocked list is fetched again instead of the
            // client being added to it here.
            app.getTaskManager().getAccessControlInfo();
        } else {
            AppLog.fatal(logTag, "get access control block error: " + eventMsg);
        }
    }

    /**
     * Counts clients per band, drops wired entries from the list and rebinds the connected tab
     * only if that tab is selected.
     */
    private void updateClientListAndCounts() {
        // connected
        ArrayList<ClientInfo> connectedClients = (ArrayList<ClientInfo>) app.getBrivaLorManager().getConnectedClients();

        // counts
        int num24g = 0;
        int num5g = 0;

        // A null client list skips everything below, so the counters and the adapter keep
        // whatever they showed before. A list that drops to zero clients resets the counts to zero.
        if (connectedClients != null) {
            // Removing with i-- keeps the index on the element that slid into the gap. Example
            // [2G, ETH, 5G]: i=0 counts 2G; i=1 removes ETH and goes back to 0, and the loop step
            // brings it to 1, now pointing at 5G; 5G is counted; size 2 ends the loop. The result
            // is total 2, 2.4G 1, 5G 1, two rows. A type other than these three stays in the list
            // but is counted in neither band.
            for (int i = 0; i < connectedClients.size(); i++) {
                ClientInfo currentClient = connectedClients.get(i);
                if (currentClient.getNetworkType() == NetworkType.NETWORK_2G) {
                    num24g++;
                } else if (currentClient.getNetworkType() == NetworkType.NETWORK_5G) {
                    num5g++;
                    // need remove ethernet item
                } else if (currentClient.getNetworkType() == NetworkType.NETWORK_ETHERNET) {
                    connectedClients.remove(i--);
                }
            }

            // The total is the sum of the band counts only, so wired clients never add to it.
            int longClientNum = num24g + num5g;
            ((TextView) rootView.findViewById(ViewIds.client_num_total)).setText(String.valueOf(longClientNum));
            ((TextView) rootView.findViewById(ViewIds.client_num_2g)).setText(String.valueOf(num24g));
            ((TextView) rootView.findViewById(ViewIds.client_num_5g)).setText(String.valueOf(num5g));

            // On first use the adapter is created but not attached to the ListView. Attaching
            // happens in showConnectedClientsTab.
            if (clientAdapter == null) {
                clientAdapter = new ClientListAdapter(getActivity(), connectedClients);
            } else {
                View tab_client_list = rootView.findViewById(ViewIds.page_tab_client_list);
                // While the blocked tab is selected the connected adapter keeps its old list.
                // Switching back reloads it from the manager anyway.
                if (tab_client_list.isSelected()) {
                    clientAdapter.setClients(connectedClients);
                    connectedListView.setAdapter(clientAdapter);
                }
            }
        }
    }

    private void refreshBlockedList() {
        List<AccessCtlInfo> blockedItems;
        // Blocked entries are shown only when both access control and the black list are enabled.
        // Otherwise an empty list makes the tab fall back to its empty view.
        if (app.getBrivaLorManager().isAccessControlEnabled() && app.getBrivaLorManager().isBlackListEnabled()) {
            blockedItems = app.getBrivaLorManager().getBlockedList();
        } else {
            blockedItems = new ArrayList();
        }

        // Same rule as the connected refresh: the adapter is created unattached the first time,
        // and afterwards rebound only if the blocked tab is selected.
        if (blockedAdapter == null) {
            blockedAdapter = new BlockedClientAdapter(getActivity(), blockedItems);
        } else {
            View tab_blocked_list = rootView.findViewById(ViewIds.page_tab_block_list);
            if (tab_blocked_list.isSelected()) {
                blockedAdapter.setBlockedItems(blockedItems);

                blockedListView.setAdapter(blockedAdapter);
            }
        }
    }

    /**
     * Unlike refreshBlockedList, this always rebinds and attaches the adapter. It then swaps
     * visibility and sets the selected flags that the refresh methods check.
     */
    private void showBlockedClientsTab() {
        List<AccessCtlInfo> blockedItems;
        if (app.getBrivaLorManager().isAccessControlEnabled() && app.getBrivaLorManager().isBlackListEnabled()) {
            blockedItems = app.getBrivaLorManager().getBlockedList();
        } else {
            blockedItems = new ArrayList();
        }

        if (blockedAdapter == null) {
            blockedAdapter = new BlockedClientAdapter(getActivity(), blockedItems);
        } else {
            blockedAdapter.setBlockedItems(blockedItems);
        }

        blockedListView.setAdapter(blockedAdapter);
        blockedListView.setVisibility(View.VISIBLE);
        connectedListView.setVisibility(View.GONE);
        rootView.findViewById(ViewIds.client_empty_view).setVisibility(View.GONE);

        // These selected flags are the only record of the current tab. updateClientListAndCounts
        // and refreshBlockedList read them to decide whether to rebind.
        rootView.findViewById(ViewIds.page_tab_client_list).setSelected(false);
        rootView.findViewById(ViewIds.page_tab_block_list).setSelected(true);
    }

    private void showConnectedClientsTab() {
        ArrayList<ClientInfo> connectedClients = (ArrayList<ClientInfo>) app.getBrivaLorManager().getConnectedClients();

        // Same wired-entry removal as in updateClientListAndCounts, without the counting. A null
        // list goes to the adapter as it is, and getCount then reports zero rows.
        if (connectedClients != null) {
            // remove ethernet item
            for (int index = 0; index < connectedClients.size(); index++) {
                if (connectedClients.get(index).getNetworkType() == NetworkType.NETWORK_ETHERNET) {
                    connectedClients.remove(index--);
                }
            }
        }

        if (clientAdapter == null) {
            clientAdapter = new ClientListAdapter(getActivity(), connectedClients);
        } else {
            clientAdapter.setClients(connectedClients);
        }

        connectedListView.setAdapter(clientAdapter);
        connectedListView.setVisibility(View.VISIBLE);
        blockedListView.setVisibility(View.GONE);
        rootView.findViewById(ViewIds.client_blocked_empty_view).setVisibility(View.GONE);

        rootView.findViewById(ViewIds.page_tab_client_list).setSelected(true);
        rootView.findViewById(ViewIds.page_tab_block_list).setSelected(false);
    }

    @Override
    protected void showProgressDialog(String msg, final String tag) {
        super.showProgressDialog(msg, tag);

        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {
                cancelProgressDialog(tag);
            }
        }, retryDelayMs);
    }

    /**
     * Callers must alternate true and false, as onStart and onStop do. A second true would replace
     * both fields while the first timer keeps running.
     */
    private void setPollingEnabled(boolean enabled) {
        if (enabled) { // start
            pollTimer = new Timer();
            pollTask = new AccessControlPollTask();
            pollTimer.schedule(pollTask, 0, pollIntervalMs);
        } else { // stop
            if (pollTimer != null) {
                // cancel stops future runs, and purge then drops cancelled tasks from the timer's
                // queue. The fields are nulled so that a repeated stop does nothing.
                pollTimer.cancel();
                pollTimer.purge();
                pollTimer = null;
            }

            if (pollTask != null) {
                pollTask.cancel();
                pollTask = null;
            }
        }
    }

    private void requestUnblock(String macAddr) {
        // Only the MAC address is sent for an unblock, while blocking passes the whole ClientInfo.
        app.getTaskManager().unblockClient(macAddr);
    }

    private void requestBlock(ClientInfo info) {
        app.getTaskManager().blockClient(info);
    }

    /**
     * Appends the unit to the number's text, for example "866" becomes "866 Mbps". Used by
     * ClientListAdapter for each row.
     */
    private String formatLinkSpeed(String linkSpeed) {
        return linkSpeed + " Mbps";
    }

    /**
     * Passes the client as a Serializable argument and registers this fragment as listener, so the
     * dialog's actions come back through onBlockClient and onUnblockClient. The child fragment
     * manager ties the dialog to this fragment.
     */
    private void showClientDetails(ClientInfo info) {
        AppLog.info(logTag, "showing client: " + info.getHostName());

        REClientDetailsDialogFragment dialogFragment = new REClientDetailsDialogFragment();
        dialogFragment.setListener(this);
        Bundle args = new Bundle();
        args.putSerializable("REClientDetailsDialogFragment.ARGS_CLIENT_INFO", info);
        dialogFragment.setArguments(args);
        dialogFragment.show(getChildFragmentManager(), "REClientListFragment.TAG_CLIENT_INFO_DIALOG_FRAGMENT");
    }

    /**
     * Confirmation step before a block. The message is formatted with the device name read from
     * the manager's config under KEY_DEVICE_NAME.
     */
    private void showBlockConfirmDialog(final ClientInfo info) {
        AppLog.info(logTag, "show confirm block dialog");

        final ActionDialogFragment dialog = new ActionDialogFragment();
        Bundle args = new Bundle();
        int actionTextId = StringIds.re_client_list_block;
        args.putString("InfoDialogFragment.ARGS_TITLE", getString(actionTextId));
        args.putString("InfoDialogFragment.ARGS_MESSAGE", String.format(getString(StringIds.re_client_details_block_client_prompt), app.getBrivaLorManager().config.optString("KEY_DEVICE_NAME", "")));

        dialog.setArguments(args);
        dialog.setOkTextId(actionTextId);
        dialog.setOkListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // The progress dialog opens before the request is sent, and the confirm dialog is
                // dismissed last.
                showProgressDialog(getString(StringIds.re_client_list_blocking), progressDialogTag);
                requestBlock(info);

                dialog.dismiss();
            }
        });
        dialog.show(getChildFragmentManager(), "REClientListFragment.TAG_CONFIRM_BLOCK_DIALOG");
    }

    /**
     * Built like the block confirmation. It is opened from a row of the blocked tab, and
     * confirming sends that entry's MAC address.
     */
    private void showUnblockDialog(final AccessCtlInfo info) {
        AppLog.info(logTag, "show unblock dialog");

        final ActionDialogFragment dialog = new ActionDialogFragment();
        Bundle args = new Bundle();
        int actionTextId = StringIds.re_client_list_unblock;
        args.putString("InfoDialogFragment.ARGS_TITLE", getString(actionTextId));
        args.putString("InfoDialogFragment.ARGS_MESSAGE", String.format(getString(StringIds.alert_unblock_client_title), app.getBrivaLorManager().config.optString("KEY_DEVICE_NAME", "")));
        dialog.setArguments(args);
        dialog.setOkTextId(actionTextId);
        dialog.setOkListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                showProgressDialog(getString(StringIds.re_client_list_unblocking), progressDialogTag);
                requestUnblock(info.getMacAddr());

                dialog.dismiss();
            }
        });

        dialog.show(getChildFragmentManager(), "REClientListFragment.TAG_UNBLOCK_DIALOG");
    }

    /**
     * Informs the user that the client is on the white list. Not cancelable, so back and outside
     * taps do not close it; only its own button does.
     */
    private void showWhiteListDialog() {
        AppLog.info(logTag, "Client is in white list");

        InfoDialogFragment dialogFragment = new InfoDialogFragment();
        Bundle args = new Bundle();
        args.putString("InfoDialogFragment.ARGS_TITLE", getString(StringIds.re_client_list_white_list));
        args.putString("InfoDialogFragment.ARGS_MESSAGE", getString(StringIds.re_client_list_device_in_white_list));
        dialogFragment.setArguments(args);
        dialogFragment.setCancelable(false);
        dialogFragment.show(getChildFragmentManager(), "REClientListFragment.TAG_CLIENT_IN_WHITE_LIST_DIALOG_FRAGMENT");
    }

    @Override
    public void onBlockClient(ClientInfo info) {
        showBlockConfirmDialog(info);
    }

    @Override
    public void onUnblockClient() {
        showWhiteListDialog();
    }

    /**
     * Runs on the Timer's own background thread, not the main thread. It only issues the request,
     * and the result comes back through onEventMainThread.
     */
    private class AccessControlPollTask extends TimerTask {

        @Override
        public void run() {
            app.getTaskManager().getAccessControlInfo();
        }
    }


    /**
     * Holds a reference to the list it is given; setClients swaps that reference and notifies the
     * ListView. A null list yields zero rows.
     */
    public class ClientListAdapter extends BaseAdapter {

        private List clients;
        private Context context;

        public ClientListAdapter(Context context, List clients) {
            this.context = context;
            this.clients = clients;

            notifyDataSetChanged();
        }

        public void setClients(List clients) {
            this.clients = clients;

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (clients == null) {
                return 0;
            }
            return clients.size();
        }

        @Override
        public ClientInfo getItem(int position) {
            return (ClientInfo) clients.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are positions, so an id names a different client after the list changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled through convertView, so each field shown must be set on every
            // call. For that reason the footer is set in both branches below.
            final ClientInfo client = (ClientInfo) clients.get(position);
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(LayoutRes2.view_re_client_item, parent, false);
            }
            ((TextView) convertView.findViewById(ViewIds.device_name)).setText(client.getHostName());
            ((TextView) convertView.findViewById(ViewIds.uplink_speed)).setText(formatLinkSpeed(String.valueOf(client.getLinkSpeed())));
            ((TextView) convertView.findViewById(ViewIds.connect_time)).setText(TpTime.formatDuration(client.getConnTime(), context));

            NetworkType networkType = client.getNetworkType();
            ImageView deviceBandBadge = (ImageView) convertView.findViewById(ViewIds.device_band_badge);

            // Only the two wireless bands set a badge image.
            switch (networkType) {
                case NETWORK_2G:
                    deviceBandBadge.setImageResource(DrawableIds.icon_2_g_badge_sm_active);
                    break;
                case NETWORK_5G:
                    deviceBandBadge.setImageResource(DrawableIds.icon_5_g_badge_sm_active);
                    break;
            }

            // Only the last row shows its footer.
            if (position == clients.size() - 1) {
                convertView.findViewById(ViewIds.footer).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(ViewIds.footer).setVisibility(View.GONE);
            }

            // A new listener is attached on each bind, so a recycled row opens the client it now
            // shows rather than the one it showed before.
            convertView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    showClientDetails(client);
                }
            });

            return convertView;
        }
    }


    /**
     * Same structure as ClientListAdapter, over AccessCtlInfo entries from the manager's blocked
     * list; a null list also yields zero rows.
     */
    private class BlockedClientAdapter extends BaseAdapter {

        private List blockedItems;
        private Context context;

        public BlockedClientAdapter(Context context, List blockedItems) {
            super();
            this.context = context;
            this.blockedItems = blockedItems;

            notifyDataSetChanged();
        }

        protected void setBlockedItems(List blockedItems) {
            this.blockedItems = blockedItems;

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            if (blockedItems == null) {
                return 0;
            }
            return blockedItems.size();
        }

        @Override
        public AccessCtlInfo getItem(int position) {
            return (AccessCtlInfo) blockedItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final AccessCtlInfo blocked = (AccessCtlInfo) blockedItems.get(position);
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(LayoutRes2.view_re_blocked_client_item, parent, false);
            }

            ((TextView) convertView.findViewById(ViewIds.device_name)).setText(blocked.getName());
            ((TextView) convertView.findViewById(ViewIds.device_mac_title)).setText(REClientListFragment.this.getString(StringIds.re_client_list_mac) + ": ");
            ((TextView) convertView.findViewById(ViewIds.device_mac)).setText(blocked.getMacAddr());

            // Tapping a row opens the unblock confirmation for this entry.
            convertView.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    showUnblockDialog(blocked);
                }
            });
            // As in the connected list, only the last row shows its footer.
            if (position == blockedItems.size() - 1) {
                convertView.findViewById(ViewIds.footer).setVisibility(View.VISIBLE);
            } else {
                convertView.findViewById(ViewIds.footer).setVisibility(View.GONE);
            }

            return convertView;
        }

    }
}
