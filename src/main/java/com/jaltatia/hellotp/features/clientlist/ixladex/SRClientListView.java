/*
 * Callbacks the presenter uses to push the connected clients, the blocked clients and error codes
 * to the client list screen.
 */
package com.jaltatia.hellotp.features.clientlist.ixladex;

import java.util.List;

import app.client.list.ClientListItem;

import com.jaltatia.hellotp.features.clientlist.ixladex.itemview.SRClientItemViewModel;
import com.jaltatia.hellotp.ui.mvp.MvpView;

interface SRClientListView extends MvpView {

	void showClients(List<SRClientItemViewModel> clients);

	void showError(String errorCode);

	void showBlockedClients(List<ClientListItem> blockedClient);
}
