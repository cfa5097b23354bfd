/*
 * Talks to one device for the client list screen. refresh sends three requests at once, for
 * connected clients, for the ACL black and white lists, and for the ACL settings, and each reply
 * arrives in its own handler. The clients reply rebuilds the shared clients list, the other two
 * replies are cached and stamped onto those models, and only the client and blacklist results are
 * passed to the view. blockClient and unblockClient each send one ACL rule request and report
 * success to the view; errors and failures from every request become a message through showMessage
 * while the view is attached.
 */
package com.jaltatia.hellotp.features.clientlist;

import com.jaltatia.hellotp.features.clientlist.view.ClientViewModel;
import com.jaltatia.hellotp.ui.mvp.WeakViewPresenter;
import com.jaltatia.hellotp.util.AppLog;
import com.midetec.android.AndroidResponseHandler;
import com.midetec.factory.device.DeviceFactory;
import com.midetec.factory.device.UnknownDeviceException;
import com.midetec.iot.IOTRequest;
import com.midetec.iot.IOTResponse;
import com.midetec.iot.IOTResponseStatus;
import com.midetec.iot.devices.AbstractSmartDevice;
import com.midetec.iot.devices.DeviceContext;
import com.midetec.iot.devices.common.NetworkType;
import com.midetec.iot.devices.brivalor.impl.AddACLRuleRequest;
import com.midetec.iot.devices.brivalor.impl.Client;
import com.midetec.iot.devices.brivalor.impl.DeleteACLRuleRequest;
import com.midetec.iot.devices.brivalor.impl.GetACLRequest;
import com.midetec.iot.devices.brivalor.impl.GetACLResponse;
import com.midetec.iot.devices.brivalor.impl.GetACLSettingsRequest;
import com.midetec.iot.devices.brivalor.impl.GetACLSettingsResponse;
import com.midetec.iot.devices.brivalor.impl.GetClientsRequest;
import com.midetec.iot.devices.brivalor.impl.GetClientsResponse;
import com.midetec.iot.devices.brivalor.model.AccessControlInfo;
import com.midetec.iot.devices.brivalor.model.AccessControlMode;

import app.config.AppConfig;
import app.device.util.AppIotUtils;
import app.brivalor.AccessControlEntry;

import java.util.ArrayList;
import java.util.List;

/** Implements the methods required to load lists of clients. */
public class ClientListPresenterImpl extends WeakViewPresenter<ClientListView>
        implements ClientListPresenter {

    private static final String TAG = "c";

    /**
     * Combined with the device context to build the IoT context of every request.
     */
    private final AppConfig requestContext;

    /**
     * Owned here, and cleared and refilled on each clients reply; the view receives this same list
     * object, so models changed by the ACL replies are the ones the view holds.
     */
    List<ClientViewModel> clients = new ArrayList<>();

    private DeviceContext deviceContext;

    /**
     * Last ACL settings and whitelist of the current refresh round, or null until they arrive;
     * refresh clears both before sending new requests.
     */
    private GetACLSettingsResponse aclSettings;

    private List<AccessControlInfo> whiteList;

    /**
     * deviceContext may be null, in which case refresh sends nothing.
     */
    public ClientListPresenterImpl(AppConfig requestContext, DeviceContext deviceContext) {
        this.requestContext = requestContext;
        this.deviceContext = deviceContext;
    }

    /**
     * Copies blacklist mode and the ACL enable flag onto every loaded client; the values are kept
     * and applied again to clients loaded after this reply.
     */
    private void loadAclSettings() {
        GetACLSettingsRequest aclSettingsRequest = new GetACLSettingsRequest();
        IOTRequest request = AppIotUtils.newIotRequest(
                AppIotUtils.newIotContext(this.requestContext, deviceContext), aclSettingsRequest);
        AbstractSmartDevice smartDevice = resolveDevice(deviceContext);
        if (smartDevice == null) {
            return;
        }
        smartDevice.invoke(request, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iOTResponse) {
                // A reply without SUCCESS status is ignored and leaves the cached settings
                // unchanged.
                if (iOTResponse == null || !IOTResponseStatus.SUCCESS.equals(iOTResponse.getStatus())) {
                    return;
                }
                aclSettings = (GetACLSettingsResponse) iOTResponse.getData();
                // The view is not called here; the flags land on model objects the view already
                // holds.
                applyAclSettings(aclSettings);
            }

            @Override
            public void onError(IOTResponse iOTResponse) {
                // An error with no exception, or one arriving after the view has detached, is
                // dropped without a message.
                if (iOTResponse == null || iOTResponse.getException() == null || !isViewAttached()) {
                    return;
                }

                getView().showMessage(iOTResponse.getException().getMessage());
            }

            @Override
            public void onFailure2(IOTResponse iOTResponse) {
                if (iOTResponse == null || !isViewAttached()) {
                    return;
                }

                // Failures show the response's own message rather than an exception message.
                getView().showMessage(iOTResponse.getMsg());
            }
        });
    }

    private void loadAclLists() {
        GetACLRequest aclRequest = new GetACLRequest();
        IOTRequest request = AppIotUtils.newIotRequest(
                AppIotUtils.newIotContext(this.requestContext, deviceContext), aclRequest);
        AbstractSmartDevice smartDevice = resolveDevice(deviceContext);
        if (smartDevice == null) {
            return;
        }
        // Only the blacklist goes to the view; the whitelist marks clients and is kept for clients
        // loaded later.
        smartDevice.invoke(request, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iOTResponse) {
                // Any payload other than a GetACLResponse is ignored, leaving the blocked list and
                // the whitelist untouched.
                if (iOTResponse == null || iOTResponse.getData() == null
                        || !(iOTResponse.getData() instanceof GetACLResponse)) {
                    return;
                }
                GetACLResponse aclResponse = (GetACLResponse) iOTResponse.getData();
                List<AccessControlEntry> blackList = new ArrayList<>();
                // A missing blacklist becomes an empty list, so the view is still told that
                // nothing is blocked.
                if (aclResponse.getBlackList() != null) {
                    for (AccessControlInfo entry : aclResponse.getBlackList()) {
                        blackList.add(AccessControlEntry.fromAccessControlInfo(entry));
                    }
                }

                if (aclResponse.getWhiteList() != null) {
                    whiteList = aclResponse.getWhiteList();
                    markWhiteListed(whiteList);
                }
                if (isViewAttached()) {
                    getView().onBlockedClientsLoaded(blackList);
                }
            }

            @Override
            public void onError(IOTResponse iOTResponse) {
                if (iOTResponse == null || iOTResponse.getException() == null || !isViewAttached()) {
                    return;
                }

                getView().showMessage(iOTResponse.getException().getMessage());
            }

            @Override
            public void onFailure2(IOTResponse iOTResponse) {
                if (iOTResponse == null || !isViewAttached()) {
                    return;
                }

                getView().showMessage(iOTResponse.getMsg());
            }
        });
    }

    /**
     * Loads the connected clients and hands them to the view after stamping any cached ACL data
     * onto them.
     */
    private void loadClients() {
        GetClientsRequest clientsRequest = new GetClientsRequest();
        IOTRequest request = AppIotUtils.newIotRequest(
                AppIotUtils.newIotContext(this.requestContext, deviceContext), clientsRequest);
        AbstractSmartDevice smartDevice = resolveDevice(deviceContext);
        if (smartDevice == null) {
            return;
        }
        smartDevice.invoke(request, new AndroidResponseHandler() {
            @Override
            public void onSuccess2(IOTResponse iOTResponse) {
                if (iOTResponse == null || iOTResponse.getData() == null
                        || !(iOTResponse.getData() instanceof GetClientsResponse)) {
                    return;
                }
                GetClientsResponse clientResponse = (GetClientsResponse) iOTResponse.getData();
                // Clearing in place keeps the view's reference pointing at the current clients.
                clients.clear();
                for (Client client : clientResponse.getClients()) {
                    // Wired Ethernet clients are left out; for example, a reply with one 2G, one
                    // Ethernet and one 5G client yields two models.
                    if (!client.getNetworkType().equals(NetworkType.ETHERNET)) {
                        clients.add(ClientViewModel.fromClient(client));
                    }
                }
                // Settings and a whitelist that replied before this clients reply are stamped onto
                // the new models here, since the models were just rebuilt without them.
                if (aclSettings != null) {
                    applyAclSettings(aclSettings);
                }
                if (whiteList != null) {
                    markWhiteListed(whiteList);
                }
                if (isViewAttached()) {
                    getView().onClientsLoaded(clients);
                }
            }

            @Override
            public void onError(IOTResponse iOTResponse) {
                if (iOTResponse == null || iOTResponse.getException() == null || !isViewAttached()) {
                    return;
                }

                getView().showMessage(iOTResponse.getException().getMessage());
            }

            @Override
            public void onFailure2(IOTResponse iOTResponse) {
                if (iOTResponse == null || !isViewAttached()) {
                    return;
                }

                getView().showMessage(iOTResponse.getMsg());
            }
        });
    }

    /**
     * Returns null when the factory does not know the device's type and model; every caller then
     * sends nothing, and the view gets no message.
     */
    private AbstractSmartDevice resolveDevice(DeviceContext context) {
        try {
            return (AbstractSmartDevice) DeviceFactory.resolve(context.getDeviceType(), context.getModel());
        } catch (UnknownDeviceException e) {
            AppLog.error(TAG, "Failed to resolve device", e);
            return null;
        }
    }

    /**
     * Sets the same two flags on every current model: blacklist mode is true only when the mode
     * equals BLACK_LIST, and the enable value is passed through as is.
     */
    private void applyAclSettings(GetACLSettingsResponse settingsResponse) {
        for (ClientViewModel model : clients) {
            model.setInBlackListMode(settingsResponse.getAccessControlMode().equals(AccessControlMode.BLACK_LIST));
            model.setAclEnabled(settingsResponse.getEnable());
        }
    }

    /**
     * Marks a model when any whitelist MAC matches its MAC, ignoring letter case. It only ever
     * sets the flag and never clears it; each clients reply rebuilds the models through
     * fromClient.
     */
    private void markWhiteListed(List<AccessControlInfo> whiteList) {
        for (AccessControlInfo client : whiteList) {
            for (ClientViewModel model : clients) {
                if (client.getMacAddress().equalsIgnoreCase(model.getMacAddress())) {
                    model.setInWhiteList(true);
                }
            }
        }
    }

    /**
     * The three loads run concurrently. Whitelist and ACL settings replies are kept and applied
     * again to the clients that loadClients builds, so the order of the replies does not matter.
     */
    @Override
    public void refresh() {
        // With no device context, nothing is sent and the view receives no callbacks.
        if (deviceContext != null) {
            aclSettings = null;
            whiteList = null;
            loadClients();
            loadAclLists();
            loadAclSettings();
        }
    }

    /**
     * Removes the blacklist rule for the entry's MAC address. Only a reply with SUCCESS status
     * reaches onClientUnblocked.
     */
    @Override
    public void unblockClient(final AccessControlEntry entry) {
        DeleteACLRuleRequest deleteACLRuleRequest = new DeleteACLRuleRequest();
        deleteACLRuleRequest.setMacAddress(entry.getMacAddress());
        deleteACLRuleRequest.setType(AccessControlMode.BLACK_LIST);
        IOTRequest request = AppIotUtils.newIotRequest(
                AppIotUtils.newIotContext(this.requestContext, deviceContext), deleteACLRuleRequest);
        AbstractSmartDevice smartDevice = resolveDevice(deviceContext);
        if (smartDevice == null) {
            return;
        }
        smartDevice.invoke(request, new AndroidResponseHandler() {

            @Override
            public void onSuccess2(IOTResponse iOTResponse) {
                if (iOTResponse == null || !IOTResponseStatus.SUCCESS.equals(iOTResponse.getStatus())) {
                    return;
                }

                if (isViewAttached()) {
                    // The same entry object is passed back, so the view can remove that exact
                    // entry from its list.
                    getView().onClientUnblocked(entry);
                }
            }

            @Override
            public void onError(IOTResponse iOTResponse) {
                if (iOTResponse == null || iOTResponse.getException() == null || !isViewAttached()) {
                    return;
                }

                getView().showMessage(iOTResponse.getException().getMessage());
            }

            @Override
            public void onFailure2(IOTResponse iOTResponse) {
                if (iOTResponse == null || !isViewAttached()) {
                    return;
                }

                getView().showMessage(iOTResponse.getMsg());
            }
        });
    }

    /**
     * Adds a blacklist rule for the client's MAC address, named with its hostname; on a SUCCESS
     * reply the same model is passed back to onClientBlocked.
     */
    @Override
    public void blockClient(final ClientViewModel client) {
        AddACLRuleRequest addACLRuleRequest = new AddACLRuleRequest();
        addACLRuleRequest.setMacAddress(client.getMacAddress());
        addACLRuleRequest.setType(AccessControlMode.BLACK_LIST);
        addACLRuleRequest.setName(client.getHostname());
        IOTRequest request = AppIotUtils.newIotRequest(
                AppIotUtils.newIotContext(this.requestContext, deviceContext), addACLRuleRequest);
        AbstractSmartDevice smartDevice = resolveDevice(deviceContext);
        if (smartDevice == null) {
            return;
        }
        smartDevice.invoke(request, new AndroidResponseHandler() {

            @Override
            public void onSuccess2(IOTResponse iOTResponse) {
                if (iOTResponse == null || !IOTResponseStatus.SUCCESS.equals(iOTResponse.getStatus())) {
                    return;
                }

                if (isViewAttached()) {
                    getView().onClientBlocked(client);
                }
            }

            @Override
            public void onError(IOTResponse iOTResponse) {
                if (iOTResponse == null || iOTResponse.getException() == null || !isViewAttached()) {
                    return;
                }

                getView().showMessage(iOTResponse.getException().getMessage());
            }

            @Override
            public void onFailure2(IOTResponse iOTResponse) {
                if (iOTResponse == null || !isViewAttached()) {
                    return;
                }

                getView().showMessage(iOTResponse.getMsg());
            }
        });
    }
}
