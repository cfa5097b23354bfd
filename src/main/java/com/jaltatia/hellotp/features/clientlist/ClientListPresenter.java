package com.jaltatia.hellotp.features.clientlist;

import com.jaltatia.hellotp.features.clientlist.view.ClientViewModel;
import com.jaltatia.hellotp.ui.mvp.MvpPresenter;

import app.brivalor.AccessControlEntry;

/** Defines the methods required to handle the client list. */
interface ClientListPresenter extends MvpPresenter<ClientListView> {

    /**
     * Reloads clients, ACL lists and ACL settings from the device.
     */
    void refresh();

    /**
     * Removes the entry from the device blacklist.
     */
    void unblockClient(AccessControlEntry accessControlEntry);

    /**
     * Adds the client to the device blacklist by MAC address.
     */
    void blockClient(ClientViewModel clientViewModel);
}
