/*
 * Creates a connection of type T for the URL given to setURL beforehand, with optional
 * KASATlsPskBean and Network hooks.
 */
package com.midetec.network.transport;

import android.net.Network;

import com.midetec.camera.network.KASATlsPskBean;

import java.net.URL;

public interface URLConnectionProvider<T>
{
    void setURL(URL url);

    void setTlsPSKBean(KASATlsPskBean tlsPSKBean);

    T getUrlConnection();

    Network getNetWork();
}
