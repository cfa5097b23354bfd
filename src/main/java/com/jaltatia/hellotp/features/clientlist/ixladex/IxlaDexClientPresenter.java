/*
 * Drives a router client-list screen. subscribe() sends two independent asynchronous requests, one
 * for wireless clients and one for blocked clients, and each success callback replaces the
 * matching list field and passes it to the view. Pause, resume, block and unblock each build one
 * request and resolve the device from deviceContext. On a success response of the expected type,
 * they edit the shared lists or view models in place and redraw. A one-second countdown posted on
 * the Handler lowers pause times until no client is flagged paused, refreshClients() starts a
 * 30-second loop that repeats subscribe(), and unsubscribe() removes both pending runnables.
 */
package com.jaltatia.hellotp.features.clientlist.ixladex;

import app.client.list.ClientListItem;
import app.clientlist.LocalDeviceInfo;
import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.resources4.StringIds;

import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;

import com.jaltatia.hellotp.features.clientlist.ixladex.itemview.SRClientItemViewModel;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.iot.IOTContext;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.router.impl.BlockClientRequest;
import com.midetec.iot.devices.router.impl.BlockClientResponse;
import com.midetec.iot.devices.router.impl.Client;
import com.midetec.iot.devices.router.impl.ConnectionMode;
import com.midetec.iot.devices.router.impl.GetClientsRequest;
import com.midetec.iot.devices.router.impl.GetClientsResponse;
import com.midetec.iot.devices.router.impl.ListBlockedClientsRequest;
import com.midetec.iot.devices.router.impl.ListBlockedClientsResponse;
import com.midetec.iot.devices.router.impl.PauseClientInternetAccessRequest;
import com.midetec.iot.devices.router.impl.PauseClientInternetAccessResponse;
import com.midetec.iot.devices.router.impl.ResumeClientInternetAccessRequest;
import com.midetec.iot.devices.router.impl.ResumeClientInternetAccessResponse;
import com.midetec.iot.devices.router.impl.UnblockClientRequest;
import com.midetec.iot.devices.router.impl.UnblockClientResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the smart router's client list: loads connected wireless clients and blocked
 * clients, and pauses, resumes, blocks and unblocks them. Every router call is asynchronous, and
 * each callback only touches the view while isViewAttached() is true.
 */
public class IxlaDexClientPresenter extends WeakViewPresenter<SRClientListView>
        implements SRClientListPresenter {

    /**
     * Log tag passed to AppLog.warn by every error and failure callback.
     */
    private static final String TAG = "d";
    /**
     * 30000 ms is 30 seconds: the gap between refresh runs, and also the delay before the first
     * one.
     */
    private static final int REFRESH_TIME_MS = 30000;

    /**
     * Passed to AppIotUtils.newIotContext for every request this presenter sends.
     */
    private final AppConfig session;
    private Resources resources;
    /**
     * Raw list that holds SRClientItemViewModel entries; fetchClients replaces it whole, while
     * pause, resume and block change it or its entries in place, and the countdown reads it.
     */
    List clientList;
    /**
     * Holds ClientListItem entries; fetchBlockedClients replaces it whole, and blockClient and
     * unblockClient add to it or remove from it.
     */
    List blockedClientList;

    /**
     * Stays null when the constructor receives null; subscribe() then skips both fetches.
     */
    private DeviceContext deviceContext;

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so both
     * runnables run on that thread.
     */
    Handler handler = new Handler();

    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            // Drops any other pending copy of this runnable, so repeated refreshClients() calls
            // leave only one refresh queued after each run.
            handler.removeCallbacks(this);
            subscribe();
            // Re-posting at the end keeps the loop going every 30 seconds until unsubscribe()
            // removes it.
            handler.postDelayed(this, REFRESH_TIME_MS);
        }
    };

    /**
     * One tick per second while any client is paused. It reads and changes the same view models
     * that the pause and resume callbacks set.
     */
    private Runnable countdownRunnable = new Runnable() {
        @Override
        public void run() {
            // postCountdown() does not clear earlier posts, so one pause plus one fetch can queue
            // two ticks; whichever runs first removes the other and posts a single new one,
            // keeping the rate at one step per second.
            handler.removeCallbacks(this);
            decrementPauseMinutes();
            if (isViewAttached()) {
                getView().showClients(clientList);
            }
            // This tests isPaused(), not the remaining time. A client that reaches zero is
            // unflagged by decrementPauseMinutes(), so it no longer keeps the loop running.
            if (containsPausedClient()) {
                handler.postDelayed(countdownRunnable, 1000);
            }
        }

    };

    /**
     * Both lists start empty rather than null, so the view methods and the countdown have a list
     * to use before the first fetch returns.
     */
    public IxlaDexClientPresenter(AppConfig session,
                                      DeviceContext deviceContext,
                                      Resources resources) {
        this.session = session;

        if (deviceContext != null) {
            this.deviceContext = deviceContext;
        }
        this.clientList = new ArrayList();
        this.blockedClientList = new ArrayList();
        this.resources = resources;
    }


    /**
     * Works in seconds: each client with time left loses one second per tick. For example, a
     * client at 60 reaches 0 after 60 ticks and is unflagged on that tick; clients already at 0 or
     * below are left alone.
     */
    private void decrementPauseMinutes() {
        if (clientList != null) {
            // Unchecked cast; it holds because clientList is only ever the empty list from the
            // constructor or a list of SRClientItemViewModel built in fetchClients.
            for (SRClientItemViewModel client : (List<SRClientItemViewModel>) clientList) {
                if (client.getPauseRemainSeconds() > 0) {
                    client.setPauseRemainSeconds(client.getPauseRemainSeconds() - 1);
                    if (client.getPauseRemainSeconds() == 0) {
                        client.setPaused(false);
                    }
                }
            }
        }
    }

    /**
     * Stops at the first paused client; returns false for a null or empty list, which ends the
     * countdown loop.
     */
    private boolean containsPausedClient() {
        if (clientList == null) {
            return false;
        }

        for (SRClientItemViewModel client : (List<SRClientItemViewModel>) clientList) {
            if (client.isPaused()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Check if the provided macAddress matches the local device's MAC address.
     */
    private boolean isLocalClient(String macAddress) {
        // Both addresses pass through the same formatMacAddress call, and equalsIgnoreCase then
        // lets hex letters differ in case.
        String localMac = AppIotUtils.formatMacAddress(LocalDeviceInfo.getLocalMacAddress());
        String formattedMacAddress = AppIotUtils.formatMacAddress(macAddress);
        return localMac.equalsIgnoreCase(formattedMacAddress);
    }

    /**
     * Get the list of blocked clients from the smart router device.
     */
    private void fetchBlockedClients() {
        // Takes no parameters; the router returns every blocked client.
        ListBlockedClientsRequest request = new ListBlockedClientsRequest();

        IOTContext iotContext = AppIotUtils.newIotContext(session, deviceContext);
        IOTRequest iotRequest = AppIotUtils.newIotRequest(iotContext, request);

        // The device is resolved again for each request from the context's device type and model;
        // the result is cast to AbstractSmartDevice to call invoke.
        AbstractSmartDevice device = (AbstractSmartDevice) DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());

        device.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                // A missing payload, or a payload of another type, is dropped with no view change
                // and no error shown.
                if (iotResponse == null || iotResponse.getData() == null
                        || !(iotResponse.getData() instanceof ListBlockedClientsResponse)) {
                    return;
                }

                ListBlockedClientsResponse response = (ListBlockedClientsResponse) iotResponse.getData();

                // A null listing, or one with no Client entries, yields an empty list, so the view
                // is shown an empty blocked list.
                List<ClientListItem> clientItems = new ArrayList<>();
                if (response.getListing() != null) {
                    for (Object listable : response.getListing()) {
                        if (listable instanceof Client) {
                            clientItems.add(ClientListItem.fromClient((Client) listable));
                        }
                    }
                }

                // The field is updated even while the view is detached; only the redraw depends on
                // attachment.
                blockedClientList = clientItems;
                if (isViewAttached()) {
                    getView().showBlockedClients(blockedClientList);
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                // Shows the exception message; nothing happens when the view is detached or no
                // exception is set.
                if (iotResponse != null && iotResponse.getException() != null && isViewAttached()) {
                    AppLog.warn(TAG, iotResponse.getException().getMessage());
                    getView().showError(iotResponse.getException().getMessage());
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                // Uses the response message instead of an exception; a null response or an empty
                // message is dropped without logging.
                if (iotResponse != null && !TextUtils.isEmpty(iotResponse.getMsg()) && isViewAttached()) {
                    AppLog.warn(TAG, iotResponse.getMsg());
                    getView().showError(iotResponse.getMsg());
                }
            }
        });
    }

    /**
     * Get the list of connected clients from the smart router device.
     */
    private void fetchClients() {
        GetClientsRequest request = new GetClientsRequest();
        // Only wireless clients are requested, so other clients never reach clientList.
        request.setConnectionMode(ConnectionMode.WIRELESS);

        IOTContext iotContext = AppIotUtils.newIotContext(session, deviceContext);
        IOTRequest iotRequest = AppIotUtils.newIotRequest(iotContext, request);

        AbstractSmartDevice device = (AbstractSmartDevice) DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());

        device.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                if (iotResponse == null || iotResponse.getData() == null
                        || !(iotResponse.getData() instanceof GetClientsResponse)) {
                    return;
                }

                GetClientsResponse response = (GetClientsResponse) iotResponse.getData();
                List<SRClientItemViewModel> clientItems = new ArrayList<>();

                // Each listing entry is taken as a Client and turned into a fresh view model.
                for (Client client : (List<Client>) response.getListing()) {
                    clientItems.add(SRClientItemViewModel.fromClient(client));
                }

                // The previous view models are discarded, including any countdown values counted
                // locally since the last fetch.
                clientList = clientItems;
                if (isViewAttached()) {
                    getView().showClients(clientList);
                    // Restarts the countdown when the router reports a paused client; this runs on
                    // every 30-second refresh, and duplicate ticks are collapsed by
                    // countdownRunnable.
                    if (containsPausedClient()) {
                        postCountdown();
                    }
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                if (iotResponse != null && iotResponse.getException() != null && isViewAttached()) {
                    AppLog.warn(TAG, iotResponse.getException().getMessage());
                    getView().showError(iotResponse.getException().getMessage());
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                if (iotResponse != null && !TextUtils.isEmpty(iotResponse.getMsg()) && isViewAttached()) {
                    AppLog.warn(TAG, iotResponse.getMsg());
                    getView().showError(iotResponse.getMsg());
                }
            }
        });
    }

    /**
     * Shared by blockClient and updateClientOption, which both refuse to act on this device's own
     * MAC address.
     */
    private void showCannotBlockSelfError() {
        if (isViewAttached()) {
            getView().showError(resources
                    .getString(StringIds.smart_router_client_cant_block_yourself));
        }
    }

    /**
     * Schedules one tick a second later without removing pending ones; the runnable removes extra
     * copies itself.
     */
    private void postCountdown() {
        if (handler != null) {
            handler.postDelayed(countdownRunnable, 1000);
        }
    }

    /*
        --------------------------
        SRClientListPresenter Impl
        --------------------------
     */

    @Override
    public void subscribe() {
        // The two requests run in parallel, and their callbacks may arrive in either order; each
        // touches only its own list.
        if (deviceContext != null) {
            fetchClients();
            fetchBlockedClients();
        }
    }

    @Override
    public void refreshClients() {
        // The first refresh comes 30 seconds after this call, not at once; the initial data must
        // come from a separate subscribe() call.
        if (handler != null) {
            handler.postDelayed(refreshRunnable, REFRESH_TIME_MS);
        }
    }

    @Override
    public void handleClientSelected(final SRClientItemViewModel viewModel) {
        // Sends resume for a single client, wrapped in a one-element list because the request
        // takes a list.
        ResumeClientInternetAccessRequest request = new ResumeClientInternetAccessRequest();
        List<Client> clients = new ArrayList<>();
        clients.add(viewModel.toClient());
        request.setClientList(clients);

        IOTContext iotContext = AppIotUtils.newIotContext(session, deviceContext);
        IOTRequest iotRequest = AppIotUtils.newIotRequest(iotContext, request);

        AbstractSmartDevice device = (AbstractSmartDevice) DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());

        device.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                if (iotResponse == null || iotResponse.getData() == null
                        || !(iotResponse.getData() instanceof ResumeClientInternetAccessResponse)) {
                    return;
                }

                // Clears the timer on the same view model held in clientList, so the countdown
                // sees it as unpaused and stops at its next tick if no other client is paused.
                if (isViewAttached()) {
                    viewModel.setPauseRemainSeconds(0);
                    viewModel.setPaused(false);
                    getView().showClients(clientList);
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                if (iotResponse != null && iotResponse.getException() != null && isViewAttached()) {
                    AppLog.warn(TAG, iotResponse.getException().getMessage());
                    getView().showError(iotResponse.getException().getMessage());
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                if (iotResponse != null && !TextUtils.isEmpty(iotResponse.getMsg()) && isViewAttached()) {
                    AppLog.warn(TAG, iotResponse.getMsg());
                    getView().showError(iotResponse.getMsg());
                }
            }
        });
    }

    @Override
    public void unblockClient(final ClientListItem item) {
        // Identifies the client to unblock only by its MAC address.
        UnblockClientRequest request = new UnblockClientRequest();
        request.setMacAddress(item.getMacAddress());

        IOTContext iotContext = AppIotUtils.newIotContext(session, deviceContext);
        IOTRequest iotRequest = AppIotUtils.newIotRequest(iotContext, request);

        AbstractSmartDevice device = (AbstractSmartDevice) DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());

        device.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                if (iotResponse == null || iotResponse.getData() == null
                        || !(iotResponse.getData() instanceof UnblockClientResponse)) {
                    return;
                }

                // contains and remove match by equals, so the item must equal an entry of the
                // current blockedClientList; otherwise the change shows only after the next fetch.
                if (isViewAttached() && blockedClientList.contains(item)) {
                    blockedClientList.remove(item);
                    getView().showBlockedClients(blockedClientList);
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                // Same error handling as the other requests: an exception message is shown only
                // while the view is attached.
                if (iotResponse != null && iotResponse.getException() != null && isViewAttached()) {
                    AppLog.warn(TAG, iotResponse.getException().getMessage());
                    getView().showError(iotResponse.getException().getMessage());
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                if (iotResponse != null && !TextUtils.isEmpty(iotResponse.getMsg()) && isViewAttached()) {
                    AppLog.warn(TAG, iotResponse.getMsg());
                    getView().showError(iotResponse.getMsg());
                }
            }
        });
    }

    @Override
    public void unsubscribe() {
        // Stops both the periodic refresh and the countdown. Requests already in flight still
        // complete, but their view updates are skipped because of the isViewAttached() checks.
        if (handler != null) {
            // Removing by runnable instance clears every pending copy of each, including
            // duplicates queued by postCountdown().
            handler.removeCallbacks(refreshRunnable);
            handler.removeCallbacks(countdownRunnable);
        }
    }

    @Override
    public void updateClientOption(final SRClientItemViewModel viewModel, final int minutes) {
        // The check runs before any request is built, so pausing this device never reaches the
        // router.
        if (isLocalClient(viewModel.getMacAddress())) {
            showCannotBlockSelfError();
            return;
        }
        PauseClientInternetAccessRequest request = new PauseClientInternetAccessRequest();
        // The router receives minutes; the local countdown below uses seconds.
        request.setBlockMinutes(minutes);
        List<Client> clients = new ArrayList<>();
        clients.add(viewModel.toClient());
        request.setClientList(clients);

        IOTContext iotContext = AppIotUtils.newIotContext(session, deviceContext);
        IOTRequest iotRequest = AppIotUtils.newIotRequest(iotContext, request);

        AbstractSmartDevice device = (AbstractSmartDevice) DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());

        device.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                if (iotResponse == null || iotResponse.getData() == null
                        || !(iotResponse.getData() instanceof PauseClientInternetAccessResponse)) {
                    return;
                }

                if (isViewAttached()) {
                    // Converts to seconds for the per-second countdown: 15 minutes gives 900
                    // ticks. This local timer is not checked against the router until the next
                    // fetch replaces the models.
                    viewModel.setPauseRemainSeconds(minutes * 60);
                    viewModel.setPaused(true);
                    getView().showClients(clientList);
                    // Starts the tick loop; if it is already running, the extra post is collapsed
                    // on the next tick.
                    postCountdown();
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                if (iotResponse != null && iotResponse.getException() != null && isViewAttached()) {
                    AppLog.warn(TAG, iotResponse.getException().getMessage());
                    getView().showError(iotResponse.getException().getMessage());
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                if (iotResponse != null && !TextUtils.isEmpty(iotResponse.getMsg()) && isViewAttached()) {
                    AppLog.warn(TAG, iotResponse.getMsg());
                    getView().showError(iotResponse.getMsg());
                }
            }
        });
    }

    @Override
    public void blockClient(final SRClientItemViewModel viewModel) {

        // The request is created before the self-check, but a local-device match returns before it
        // is filled or sent.
        BlockClientRequest request = new BlockClientRequest();

        if (isLocalClient(viewModel.getMacAddress())) {
            showCannotBlockSelfError();
            return;
        }
        // Blocking uses only the MAC address, unlike pause and resume, which send a full Client.
        request.setMacAddress(viewModel.getMacAddress());

        IOTContext iotContext = AppIotUtils.newIotContext(session, deviceContext);
        IOTRequest iotRequest = AppIotUtils.newIotRequest(iotContext, request);

        AbstractSmartDevice device = (AbstractSmartDevice) DeviceFactory.resolve(deviceContext.getDeviceType(), deviceContext.getModel());

        device.invoke(iotRequest, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iotResponse) {
                if (iotResponse == null || iotResponse.getData() == null
                        || !(iotResponse.getData() instanceof BlockClientResponse)) {
                    return;
                }

                // Moves the client from the connected list to the blocked list locally. Both
                // lists are redrawn.
                if (isViewAttached() && clientList.contains(viewModel)) {
                    clientList.remove(viewModel);
                    // The blocked list holds ClientListItem, so the view model is converted before
                    // it is added.
                    blockedClientList.add(ClientListItem.fromViewModel(viewModel));
                    getView().showClients(clientList);
                    getView().showBlockedClients(blockedClientList);
                }
            }

            @Override
            public void onError(IOTResponse iotResponse) {
                if (iotResponse != null && iotResponse.getException() != null && isViewAttached()) {
                    AppLog.warn(TAG, iotResponse.getException().getMessage());
                    getView().showError(iotResponse.getException().getMessage());
                }
            }

            @Override
            public void onFailure2(IOTResponse iotResponse) {
                // A failure leaves both lists unchanged; the client stays in clientList.
                if (iotResponse != null && !TextUtils.isEmpty(iotResponse.getMsg()) && isViewAttached()) {
                    AppLog.warn(TAG, iotResponse.getMsg());
                    getView().showError(iotResponse.getMsg());
                }
            }
        });
    }
}
