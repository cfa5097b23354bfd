/*
 * Holds one router client for the list UI and carries it between components as a Parcelable.
 * fromClient copies a device Client into it, and toClient builds a new Client from it, with the
 * same seven fields both ways. writeToParcel and the Parcel constructor must read and write the
 * fields in the same order. Equality and hashing use only the MAC address.
 */
package com.jaltatia.hellotp.features.clientlist.ixladex.itemview;

import app.clientlist.ClientItem;

import android.os.Parcel;
import android.os.Parcelable;

import com.midetec.iot.devices.common.NetworkType;
import com.midetec.iot.devices.router.impl.Client;

public class SRClientItemViewModel implements ClientItem, Parcelable {

    /**
     * Used by Android to rebuild instances from a Parcel, as in the dialog's arguments Bundle.
     */
    public static final Creator<SRClientItemViewModel> CREATOR = new Creator<SRClientItemViewModel>() {
        @Override
        public SRClientItemViewModel createFromParcel(Parcel source) {
            return new SRClientItemViewModel(source);
        }

        @Override
        public SRClientItemViewModel[] newArray(int size) {
            return new SRClientItemViewModel[size];
        }
    };

    private String hostname;
    private String macAddress;
    private NetworkType networkType;
    private int pauseRemainSeconds;
    private boolean paused;
    private String ipAddress;
    private String nickname;

    /**
     * Leaves every field at its default; fromClient fills them through the setters.
     */
    public SRClientItemViewModel() {}

    /**
     * Use this to map the information we get from the device
     * @param client the client object we get from the device
     * @return SRClientItemViewModel
     */
    public static SRClientItemViewModel fromClient(Client client) {
        SRClientItemViewModel clientItem = new SRClientItemViewModel();

        // Copies field by field into a fresh model, so later setter calls on the model do not
        // touch this Client object.
        clientItem.setMacAddress(client.getMacAddress());
        clientItem.setHostname(client.getHostname());
        clientItem.setIpAddress(client.getIpAddress());
        clientItem.setNetworkType(client.getNetworkType());
        clientItem.setPaused(client.isPaused());
        clientItem.setPauseRemainSeconds(client.getPauseRemainSeconds());
        clientItem.setNickname(client.getNickname());

        return clientItem;
    }

    /**
     * Use this to convert the information from the local to device
     * @return Client
     */
    public Client toClient() {
        // Builds a new Client from the current field values for sending back to the device side.
        Client client = new Client();

        client.setMacAddress(this.getMacAddress());
        client.setHostname(this.getHostname());
        client.setIpAddress(this.getIpAddress());
        client.setNetworkType(this.getNetworkType());
        client.setIsPaused(this.isPaused());
        client.setPauseRemainSeconds(this.getPauseRemainSeconds());
        client.setNickname(this.getNickname());

        return client;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    public String getMacAddress() {
        return macAddress;
    }

    public String getHostname() {
        return hostname;
    }

    public String getIpAddress() {
        return ipAddress;
    }

    public NetworkType getNetworkType() {
        return networkType;
    }

    public String getNickname() {
        return nickname;
    }

    public int getPauseRemainSeconds() {
        return pauseRemainSeconds;
    }

    public boolean isPaused() {
        return paused;
    }

    public void setMacAddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setIpAddress(String ipAddress) {
        this.ipAddress = ipAddress;
    }

    public void setNetworkType(NetworkType networkType) {
        this.networkType = networkType;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void setPauseRemainSeconds(int pauseRemainSeconds) {
        this.pauseRemainSeconds = pauseRemainSeconds;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order written here must match the read order in the Parcel constructor, or
        // values end up in the wrong fields.
        dest.writeString(this.hostname);
        dest.writeString(this.macAddress);
        // Stores the enum ordinal, with -1 standing for null. Because of this, reordering
        // NetworkType constants changes how stored values are read back.
        dest.writeInt(this.networkType == null ? -1 : this.networkType.ordinal());
        dest.writeInt(this.pauseRemainSeconds);
        dest.writeByte(this.paused ? (byte) 1 : (byte) 0);
        dest.writeString(this.ipAddress);
        dest.writeString(this.nickname);
    }

    protected SRClientItemViewModel(Parcel in) {
        this.hostname = in.readString();
        this.macAddress = in.readString();
        int tmpNetworkType = in.readInt();
        // Turns -1 back into null; any other value indexes NetworkType.values().
        this.networkType = tmpNetworkType == -1 ? null : NetworkType.values()[tmpNetworkType];
        this.pauseRemainSeconds = in.readInt();
        // Any nonzero byte reads as true, matching the 1 or 0 written for the boolean.
        this.paused = in.readByte() != 0;
        this.ipAddress = in.readString();
        this.nickname = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        SRClientItemViewModel that = (SRClientItemViewModel) o;

        return macAddress != null ? macAddress.equals(that.macAddress) : that.macAddress == null;
    }

    @Override
    public int hashCode() {
        // Uses the MAC address only, consistent with equals; a null MAC hashes to 0.
        return macAddress != null ? macAddress.hashCode() : 0;
    }
}
