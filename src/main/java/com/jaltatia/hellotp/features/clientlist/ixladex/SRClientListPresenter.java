/*
 * Operations the client list fragment asks of its presenter: refreshing, block, unblock, pause and
 * resume requests, and subscription tied to the fragment's lifecycle.
 */
package com.jaltatia.hellotp.features.clientlist.ixladex;

import app.client.list.ClientListItem;

import com.jaltatia.hellotp.features.clientlist.ixladex.itemview.SRClientItemViewModel;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

interface SRClientListPresenter extends MvpPresenter<SRClientListView> {

	/**
	 * Called from onResume and paired with unsubscribe in onPause.
	 */
	void subscribe();

	void refreshClients();

	void unsubscribe();

	void updateClientOption(SRClientItemViewModel client, int pauseOption);

	void blockClient(SRClientItemViewModel client);

	void handleClientSelected(SRClientItemViewModel client);

	void unblockClient(ClientListItem client);
}
