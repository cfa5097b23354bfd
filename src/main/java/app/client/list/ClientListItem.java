package app.client.list;

import app.clientlist.ClientItem;

import android.text.TextUtils;

import com.jaltatia.hellotp.features.clientlist.ixladex.itemview.SRClientItemViewModel;
import com.midetec.iot.devices.router.impl.Client;

/**
 * List entry identified by MAC address; the display name takes no part in equality.
 */
public class ClientListItem implements ClientItem {

    private String name;
    private String macAddress;

    public static ClientListItem fromViewModel(SRClientItemViewModel viewModel) {
        ClientListItem clientItem = new ClientListItem();
        // Empty or null nickname falls back to hostname, which may itself be null.
        clientItem.setName(TextUtils.isEmpty(viewModel.getNickname()) ? viewModel.getHostname() : viewModel.getNickname());
        clientItem.setMacAddress(viewModel.getMacAddress());
        return clientItem;
    }

    public static ClientListItem fromClient(Client client) {
        ClientListItem clientItem = new ClientListItem();
        clientItem.setName(TextUtils.isEmpty(client.getNickname()) ? client.getHostname() : client.getNickname());
        clientItem.setMacAddress(client.getMacAddress());
        return clientItem;
    }

    /**
     * Gets the macAddress of the client.
     *
     * @return the macAddress
     */
    public String getMacAddress() {
        return macAddress;
    }

    /**
     * Gets the name of the client. The factory methods default it to the hostname if no nickname is set.
     *
     * @return the client name
     */
    public String getName() {
        return name;
    }

    /**
     * Sets the macAddress of the client.
     *
     * @param macAddress the macAddress
     */
    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ClientListItem that = (ClientListItem) o;

        // Two items with null MAC addresses compare equal, so they collapse to one in sets.
        return macAddress != null ? macAddress.equals(that.macAddress) : that.macAddress == null;

    }

    /**
     * Sets the name of the client.
     *
     * @param name the client name
     */
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int hashCode() {
        // Must stay consistent with equals: hashed on MAC only, 0 when null.
        return macAddress != null ? macAddress.hashCode() : 0;
    }
}
