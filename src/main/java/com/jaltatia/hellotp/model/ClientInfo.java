/*
 * Describes one network client, with connection state, network type, IP, MAC, host name,
 * connection time, a color tag and link speed. Identity is based on the MAC alone, compared
 * ignoring case, so the same client reported with different letter case counts once in sets and
 * maps.
 */
package com.jaltatia.hellotp.model;

import java.io.Serializable;

/**
 * Changing the MAC with setMacAddress changes hashCode, so a client should not be changed that way
 * while it is held in a hash-based collection.
 */
public class ClientInfo implements Serializable {

    // Instance Variable
    private boolean    mIsConnected  = false;
    private NetworkType mNetworkType = null;
    private String     mIpAddress    = null;
    private String     mMacAddress   = null;
    private String     mHostName     = null;
    private String     mConnTime     = null;
    private String     mIdColor      = null;
    private int        mLinkSpeed    = 0;

    /**
     * A client with a null MAC is equal only to itself. hashCode uses the same upper-cased MAC, so
     * equal clients land in the same hash bucket.
     */
    @Override
    public int hashCode () {
        return mMacAddress == null ? 0 : mMacAddress.toUpperCase().hashCode();
    }

    @Override
    public boolean equals (Object obj) {
        if (obj == null) {
            return false;
        }
        if ( obj instanceof ClientInfo ) {
            String otherMac = ((ClientInfo) obj).getMacAddress();
            // Without a MAC on either side there is nothing to compare, so only the very same
            // object counts as equal.
            if (mMacAddress == null || otherMac == null) {
                return this == obj;
            }
            // Example: "aa:bb:cc:dd:ee:ff" and "AA:BB:CC:DD:EE:FF" both upper-case to the same
            // string and are equal.
            return (mMacAddress.toUpperCase())
                    .equals(otherMac.toUpperCase()) ? true
                    : false;
        } else {
            // Falls back to Object identity, which is always false here because obj is not a
            // ClientInfo and so cannot be this object.
            return super.equals(obj);
        }
    }

    public String getConnTime () {
        return mConnTime;
    }

    public String getHostName () {
        return mHostName;
    }

    public String getIdColor () {
        return mIdColor;
    }

    public String getIpAddress () {
        return mIpAddress;
    }

    public int getLinkSpeed () {
        return mLinkSpeed;
    }

    public String getMacAddress () {
        return mMacAddress;
    }

    public NetworkType getNetworkType () {
        return mNetworkType;
    }

    public boolean isConnected () {
        return mIsConnected;
    }

    public void setConnTime ( String time ) {
        mConnTime = time;
    }

    public void setHostName ( String hostName ) {
        mHostName = hostName;
    }

    public void setIdColor ( String idColor ) {
        mIdColor = idColor;
    }

    public void setIpAddress ( String ipAddress ) {
        mIpAddress = ipAddress;
    }

    public void setIsConnected ( boolean isConnected ) {
        mIsConnected = isConnected;
    }

    public void setLinkSpeed ( int linkSpeed ) {
        mLinkSpeed = linkSpeed;
    }

    public void setMacAddress ( String macAddress ) {
        mMacAddress = macAddress;
    }

    public void setNetworkType ( NetworkType networkType ) {
        mNetworkType = networkType;
    }

}
