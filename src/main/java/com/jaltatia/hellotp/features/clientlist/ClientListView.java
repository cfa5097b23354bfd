/*
 * Lists the callbacks the presenter makes into the client list screen: the two list loads, the
 * block and unblock results, and short messages for errors and failures.
 */
package com.jaltatia.hellotp.features.clientlist;

import com.jaltatia.hellotp.features.clientlist.view.ClientViewModel;
import com.jaltatia.hellotp.ui.mvp.MvpView;

import app.brivalor.AccessControlEntry;

import java.util.List;

/** Defines the UI for client lists. */
interface ClientListView extends MvpView {

    void onClientsLoaded(List<ClientViewModel> clients);

    void showMessage(String message);

    void onBlockedClientsLoaded(List<AccessControlEntry> list);

    void onClientUnblocked(AccessControlEntry entry);

    void onClientBlocked(ClientViewModel model);
}
